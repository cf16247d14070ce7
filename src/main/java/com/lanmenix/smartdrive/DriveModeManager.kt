/*
 * Holds process-wide drive-mode hooks as a singleton. Two settings ContentObservers are registered
 * and unregistered by callers with a Context. A LiveData observer on RunningMode.runningMode is
 * added by register. When the mode goes from drive mode to idle and stays idle, that observer
 * pauses every active media session that is playing or buffering. It then removes itself, so a
 * later register is needed to watch again.
 */
package com.lanmenix.smartdrive

import android.app.Activity
import android.content.Context
import android.database.ContentObserver
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.media.RunningMode
import com.lanmenix.smartdrive.utils.LogUtils
import com.lanmenix.smartdrive.utils.RideModeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DriveModeManager {
    private const val TAG = "DriveModeManager"
    private const val DELAY_TIME = 300L
    /**
     * Set by register and cleared by unregister.
     */
    private var driveModeActivity: Activity? = null
    private var mIsFront = false
    /**
     * Mode from the previous emission; comparing it with the new value is how the drive-to-idle
     * transition is found.
     */
    private var currentMode: Int = RunningMode.OCAR_RUNNING_MODE_IDLE
    /**
     * When the "op_voice_call_nc_enabled" system setting reads 0 (also its default), it records
     * the change by writing 1 through setVoiceChanged.
     */
    private val mContentObserver: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            var anc: Int = Settings.System.getInt(context().contentResolver, "op_voice_call_nc_enabled", 0)
            if (anc == 0) {
                setVoiceChanged(1)
                LogUtils.d(TAG, "SETTING_VOICE_CALL_NC_SWITCH change OFF")
            }
        }
    }
    private val mSpeakerContentObserver: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // The two-argument Settings.Global.getInt has no default and throws
            // SettingNotFoundException if the key is absent.
            var mPlaySpeakerStatus = Settings.Global.getInt(context().contentResolver, "oplus_open_speaker_when_call")
            // The value is copied into the ride mode table only while the ride mode switch is on.
            if (RideModeUtils.getRideModeSwitch(context())) {
                RideModeUtils.setValueToRideModeTable(context(), "ride_mode_auto_call", mPlaySpeakerStatus.toString())
            }
            LogUtils.d(TAG, "mSpeakerContentObserver change$mPlaySpeakerStatus")
        }
    }
    @JvmStatic
    fun register(activity: AppCompatActivity?) {
        LogUtils.d(TAG, "register: activity is $activity")
        activity?.run {
            driveModeActivity = this
            registerRunningModeObserver()
        }
    }

    @JvmStatic
    fun registerVoiceCallNcObserver(context: Context) {
        context.getContentResolver().registerContentObserver(
            Settings.System.getUriFor("op_voice_call_nc_enabled"),
            true,
            mContentObserver
        )
    }

    @JvmStatic
    fun setVoiceChanged(voiceChanged: Int) {
        Settings.Global.putInt(context().contentResolver, "op_voice_call_nc_changed", voiceChanged)
    }

    @JvmStatic
    fun registerSpeakerWhenCall(context: Context) {
        context.getContentResolver().registerContentObserver(
            Settings.Global.getUriFor("oplus_open_speaker_when_call"),
            true,
            mSpeakerContentObserver
        )
    }

    @JvmStatic
    fun unRegisterSpeakerWhenCall(context: Context) {
        context.getContentResolver().unregisterContentObserver(
            mSpeakerContentObserver
        )
    }

    @JvmStatic
    fun getVoiceChanged(): Int {
        return Settings.Global.getInt(context().contentResolver, "op_voice_call_nc_changed", 0)
    }

    @JvmStatic
    fun unRegisterVoiceCallNcObserver(context: Context) {
        context.getContentResolver().unregisterContentObserver(
            mContentObserver
        )
    }

    /**
     * Null means no observer is attached, which lets register add a fresh one.
     */
    private var runningModeObserver: Observer<Int>? = null
    private fun registerRunningModeObserver() {
        runningModeObserver ?: run {
            runningModeObserver = Observer {
                LogUtils.d(TAG, "observe mode change: mode = $it, current = $currentMode")
                // Only the exact drive-mode to idle transition triggers the pause; any other
                // change just updates currentMode.
                if (currentMode == RunningMode.OCAR_RUNNING_MODE_DRIVE_MODE && it != null && it == RunningMode.OCAR_RUNNING_MODE_IDLE) {
                    // Pause playing media sessions shortly after switching to idle
                    MainScope().launch {
                        // Waits 300 ms and pauses only if the mode is still idle, so a brief idle
                        // between modes pauses nothing.
                        delay(DELAY_TIME)
                        if (RunningMode.isIdle()) {
                            withContext(Dispatchers.IO) {
                                (context().getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager)
                                    .getActiveSessions(null).forEach {
                                        val state = it.playbackState
                                        val pause =
                                            (state != null) && (state.state == PlaybackState.STATE_BUFFERING || state.state == PlaybackState.STATE_PLAYING)
                                        if (pause) {
                                            it?.transportControls?.pause()
                                        }
                                    }
                                // Removal is posted back to the main thread inside removeObserver.
                                removeObserver()
                            }
                        }
                    }
                }
                currentMode = it
            }
            // LiveData observers must be added on the main thread, which MainScope provides.
            MainScope().launch {
                // 监听模式变化
                RunningMode.runningMode.observeForever(runningModeObserver!!)
            }
        }
    }

    internal fun removeObserver() {
        // Runs on the main thread because LiveData observers must be removed there; clearing the
        // field lets the next register add one again.
        MainScope().launch {
            runningModeObserver?.let {
                LogUtils.d(TAG, "remove runningMode observer")
                RunningMode.runningMode.removeObserver(it)
                runningModeObserver = null
            }
        }
    }

    @JvmStatic
    fun unregister() {
        driveModeActivity = null
    }
}
