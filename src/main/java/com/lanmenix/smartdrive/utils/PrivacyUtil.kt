/*
 * Keeps an in-memory copy of two flags stored as boolean entries through OCarAppConfigUtil:
 * whether the privacy statement was accepted, and whether the privacy dialog is shown by the
 * launcher. init starts the work: it migrates a legacy DataStore flag, registers a content
 * observer on the provider authority, and launches a first refresh. A refresh queries both
 * entries, copies the accepted value into OCarTracker, and publishes changed values into the two
 * StateFlows. The public getter without refresh only returns the cached flow value.
 * setPrivacyState writes only the stored entry, so privacyStateFlow changes on a later refresh,
 * for example one started by a getBoolean change notification.
 */
package com.lanmenix.smartdrive.utils

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.util.Log
import com.lanmenix.smartdrive.common.context as appContext
import com.lanmenix.smartdrive.media.internal.OCarAppConfigProvider
import com.lanmenix.smartdrive.media.internal.OCarTracker
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 应用声明的相关方法收口.
 *
 * 注意：对于OCarAppConfigProvider中的数据，需要将全局变量存一份，不应每次都直接取.
 */
class PrivacyUtil {
    /**
     * Both flows start at false, so anyone reading before the first refresh finishes sees false.
     */
    private val _privacyStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _privacyDialogShowByLauncherStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val privacyStateFlow: StateFlow<Boolean> = _privacyStateFlow.asStateFlow()
    val privacyDialogShowByLauncherStateFlow: StateFlow<Boolean> =
        _privacyDialogShowByLauncherStateFlow.asStateFlow()

    companion object {
        private const val TAG = "PrivacyUtil"
        private const val HAS_ALLOWED_STATEMENT = "ocar_privacy"
        private const val STATEMENT_DIALOG_SHOW_BY_LAUNCHER = "ocar_privacy_dialog_show_by_launcher"

        // Provider里的数据更新通知到达后，延迟100毫秒再读取值
        private const val REFRESH_PRIVACY_STATE_DELAY_TIME = 100L

        // 兼容旧版本用户之前暂存的隐私声明状态，用于判断dataStore数据是否要更新到车机侧
        private const val DRIVE_MODE_HAS_ALLOWED_STATEMENT = "driveModeHasAllowedStatement"
        // Created eagerly with the companion; get always returns this one instance, so the flows
        // are shared process-wide.
        private val INSTANCE = PrivacyUtil()

        fun get(): PrivacyUtil {
            return INSTANCE
        }
    }

    /**
     * Migration and the first refresh each run in their own GlobalScope coroutine, so the order in
     * which they finish is not fixed.
     */
    fun init(context: Context) {
        Log.d(TAG, "init")
        // 兼容旧版本用户之前暂存的隐私声明状态
        adjustPrivacyState(context)
        // 监听Provider中隐私声明数据的变化
        registerPrivacyStateObserver(context)
        // 首次读取并刷新状态
        GlobalScope.launch {
            // refresh = true replaces the initial false values with what the provider currently
            // holds.
            getPrivacyState(context, true)
        }
    }

    /**
     * 获取车机侧隐私声明的状态.
     * 返回缓存的状态，不刷新.
     */
    fun getPrivacyState(context: Context = appContext()) : Boolean = getPrivacyState(context, false)

    /**
     * 手动刷新一次，获取车机侧隐私声明的最真实的状态.
     */
    fun getPrivacyStateRefresh(context: Context = appContext()): Boolean {
        // Queries the provider on the caller's thread and updates both flows before returning the
        // accepted value.
        return getPrivacyState(context, true)
    }

    /**
     * 设置隐私声明状态.
     */
    fun setPrivacyState(context: Context = appContext(), value: Boolean) {
        // Does not touch _privacyStateFlow; the cached value stays as it was until a refresh
        // re-reads this key.
        OCarAppConfigUtil.updateBoolean(context, HAS_ALLOWED_STATEMENT, value)
    }

    /**
     * 设置隐私声明弹窗是否由Launcher显示的状态.
     */
    fun setPrivacyDialogShowByLauncherState(context: Context = appContext(), value : Boolean) {
        // Unlike setPrivacyState, this updates the local flow at once, before the stored entry is
        // written.
        _privacyDialogShowByLauncherStateFlow.value = value
        OCarAppConfigUtil.updateBoolean(context, STATEMENT_DIALOG_SHOW_BY_LAUNCHER, value)
    }

    /**
     * 兼容老用户：旧逻辑在dataStore中存的已同意状态为true时，同步到车机侧.
     */
    private fun adjustPrivacyState(context: Context) {
        GlobalScope.launch {
            // 用于判断dataStore数据是否要更新到车机侧
            // 适配成功后，不能再set同样的状态了
            val driveModeHasAllowedStatement = OCarDataStore.get(context)
                .getValue(DRIVE_MODE_HAS_ALLOWED_STATEMENT, false)

            // Legacy true and provider false: the provider entry is set to true and the legacy
            // flag is cleared, so later launches skip this. Legacy true and provider already true:
            // only the legacy flag is cleared. Legacy false: nothing is done.
            if (driveModeHasAllowedStatement) {
                val privacyState = OCarAppConfigUtil.queryBoolean(context, HAS_ALLOWED_STATEMENT, false)
                // 然后车机侧更新设置为true；
                if (!privacyState) {
                    setPrivacyState(context, true)
                }
                // 同时将旧的暂存的数据修改为false
                OCarDataStore.get(context).setValue(DRIVE_MODE_HAS_ALLOWED_STATEMENT, false)
            }
        }
    }

    private fun registerPrivacyStateObserver(context: Context) {
        // 这个是通过OCarAppConfigProvider中的AUTHORITY_URI的notifyChange后
        // 回调过来的数据存储变化的通知
        val privacyObserver = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                // 这个获取boolean值的地址的changed，代表着存在更新
                if (uri == Uri.withAppendedPath(OCarAppConfigProvider.AUTHORITY_URI, "getBoolean")) {
                    // The observer is registered for the whole authority, but only the getBoolean
                    // URI starts a refresh; other child URIs are ignored.
                    GlobalScope.launch {
                        delay(REFRESH_PRIVACY_STATE_DELAY_TIME)
                        Log.d(TAG, "refresh privacy state")
                        // 拿到最新的状态并更新
                        getPrivacyState(context, true)
                    }
                }
            }
        }
        // notifyForDescendants is true so changes on child paths such as the getBoolean URI are
        // delivered.
        context.contentResolver.registerContentObserver(
            OCarAppConfigProvider.AUTHORITY_URI, true, privacyObserver
        )
    }

    /**
     * 获取车机侧隐私声明的状态.
     * refresh为true时先从车机侧重新读取.
     */
    private fun getPrivacyState(context: Context = appContext(), refresh: Boolean = false): Boolean {
        // With refresh false the provider is not queried and only the cached value is returned.
        if (refresh) {
            // 1. 拉取隐私状态
            val privacyState = OCarAppConfigUtil.queryBoolean(context, HAS_ALLOWED_STATEMENT, false)
            // 2. 存储并赋值.
            OCarTracker.ocar_privacy_status = privacyState
            if (privacyState != _privacyStateFlow.value) {
                _privacyStateFlow.value = privacyState
            }

            // 查询隐私声明弹窗是否由Launcher显示
            val privacyDialogShowByLauncherState = OCarAppConfigUtil.queryBoolean(
                context, STATEMENT_DIALOG_SHOW_BY_LAUNCHER, true)
            // 2. 存储并赋值.
            if (privacyDialogShowByLauncherState != _privacyDialogShowByLauncherStateFlow.value) {
                // This key is read with a default of true, unlike the accepted flag's false, so a
                // missing entry turns this flow true after a refresh even though it starts false.
                _privacyDialogShowByLauncherStateFlow.value = privacyDialogShowByLauncherState
            }
        }
        // Returns the flow value in both modes, which after a refresh equals the value just
        // queried.
        return _privacyStateFlow.value
    }

}
