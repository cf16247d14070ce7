/*
 * Keeps one process-wide snapshot of the current car-cast session (display, car id, protocol,
 * capabilities, dock bounds, mini-map display, modal flag) in a StateFlow that observers can
 * collect. Snapshots are immutable: each companion updater reads current, copies it with the
 * changed fields and publishes the copy through set(). set() drops values equal to the stored one,
 * so collectors see only real changes. create() must run first, because every updater logs a
 * warning and returns while current is null; clear() puts it back to null.
 */
package com.lanmenix.smartdrive.media.ablity

import android.graphics.Rect
import com.lanmenix.smartdrive.utils.LogUtils
import com.lanmenix.smartdrive.utils.mainImmediateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class CarCastRunningInfo(
    val displayId: Int,
    val carId: String? = null,
    val protocol: CarCastProtocol? = null,
    val supportFocus: Boolean? = null,
    val supportVoiceWaken: Boolean? = null,
    val supportExperimentalApp: Boolean? = supportFocus == false, // 默认仅在不支持焦点时启用
    val dockWindowBounds: Rect? = null, // 全局 dock window 大小和位置
    val miniMapDisplayId: Int? = null, //全局 miniMapDisplayId
    private val isInModalMode: Boolean = false,
) {

    companion object {
        private const val TAG = "CarCastRunningInfo"

        /**
         * Only this class writes the mutable flow; outside code gets the read-only currentFlow
         * view.
         */
        private val _currentFlow = MutableStateFlow<CarCastRunningInfo?>(null)
        val currentFlow: StateFlow<CarCastRunningInfo?> = _currentFlow

        val myScope: CoroutineScope = mainImmediateScope()

        /**
         * Reads the flow value on every access, so it always reflects the latest set() or clear().
         */
        val current get() = currentFlow.value

        fun create(
            displayId: Int,
            carId: String? = null,
            protocol: CarCastProtocol? = null,
            supportFocus: Boolean? = null,
            supportVoiceWaken: Boolean? = null,
            supportExperimentalApp: Boolean? = supportFocus == false,
        ) {
            CarCastRunningInfo(
                displayId,
                carId,
                protocol,
                supportFocus,
                supportVoiceWaken,
                supportExperimentalApp
            ).set()
        }

        fun updateCarConfig(
            carId: String? = current?.carId,
            protocol: CarCastProtocol? = current?.protocol,
            supportFocus: Boolean? = current?.supportFocus,
            supportVoiceWaken: Boolean? = current?.supportVoiceWaken,
            supportExperimentalApp: Boolean? = supportFocus == false,
        ) {
            val oldValue = current
            if (oldValue == null) {
                LogUtils.w(TAG, "can not update when current info doesn't exist")
                return
            }


            // A stored supportFocus that is not null wins, so a stored true stays true even if
            // false is passed; only a null stored value takes the argument.
            oldValue.copy(
                carId = carId,
                protocol = protocol,
                // 之前已经有了，那么就不再更新了。
                supportFocus = oldValue.supportFocus ?: supportFocus,
                supportVoiceWaken = supportVoiceWaken,
                supportExperimentalApp = supportExperimentalApp,
            ).set()
        }

        fun updateDockWindowBounds(bounds: Rect) {
            val oldValue = current
            if (oldValue == null) {
                LogUtils.w(TAG, "can not update when current info doesn't exist")
                return
            }

            // Rect equality compares coordinates, so identical bounds cause no copy and no
            // emission.
            if (bounds == oldValue.dockWindowBounds) return

            oldValue.copy(
                dockWindowBounds = bounds
            ).set()
        }

        fun setFocusSupported() {
            val oldValue = current
            if (oldValue == null) {
                LogUtils.w(TAG, "can not update when current info doesn't exist")
                return
            }

            // Only ever moves supportFocus to true; it never clears it.
            if (oldValue.supportFocus == true) return

            oldValue.copy(
                supportFocus = true
            ).set()
        }

        /**
         * current changes before set() returns, so a read right after set() sees the new value.
         */
        private fun CarCastRunningInfo.set() {
            // Equality is the data-class equals, which includes the private isInModalMode, so a
            // modal-only change still emits.
            val newInfo = this
            // 与当前值相同则不发送
            if (newInfo == current) return

            LogUtils.d(TAG, "update: $newInfo")
            _currentFlow.value = newInfo
        }

        fun get() = current

        fun clear() {
            LogUtils.d(TAG, "clear")
            _currentFlow.value = null
        }

        fun getModalFlag(): Boolean {
            val value = current
            // No session means not modal.
            return value != null && value.isInModalMode
        }

        fun setModalFlag(inModalMode: Boolean) {
            val value = current
            if (value == null) {
                LogUtils.w(TAG, "can not set modal flag when current info doesn't exist")
                return
            }

            if (value.isInModalMode == inModalMode) return

            value.copy(
                isInModalMode = inModalMode
            ).set()
        }

        fun setMiniMapDisplayId(id: Int) {
            val value = current
            if (value == null) {
                LogUtils.w(TAG, "can not setMiniMapDisplayId when current info doesn't exist")
                return
            }

            // Publishes whenever the id differs from the stored one, including when none is stored
            // yet.
            if (value.miniMapDisplayId == null || value.miniMapDisplayId != id) {
                value.copy(
                    miniMapDisplayId = id
                ).set()
            }
        }

    }


    /**
     * False when protocol is null.
     */
    val isCarLifeProtocol: Boolean
        get() = protocol == CarCastProtocol.CARLIFE

    /**
     * Reads this instance's flag, whereas getModalFlag() reads from current.
     */
    val modalFlag get() = isInModalMode

    enum class CarCastProtocol {
        ICCOA, EC, CARLIFE
    }

}
