/*
 * Builds synthetic key events stamped with the current uptime, and cancels and drops an optional
 * coroutine scope held by this singleton.
 */
package com.lanmenix.smartdrive.media.ablity

import android.os.SystemClock
import android.view.KeyEvent
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

object InputEventUtils {
    private const val TAG = "InputEventUtils"
    const val FLAG_TARGET_ACCESSIBILITY_FOCUS: Int = 1 shl 30
    private var coroutineScope: CoroutineScope? = null

    @JvmStatic
    fun createKeyEvent(action: Int,keycode:Int,metaState:Int = -1):KeyEvent{
        val now = SystemClock.uptimeMillis()
        // A metaState of -1 means none: createKeyEvent(ACTION_DOWN, KEYCODE_MEDIA_PLAY) takes the
        // five-argument constructor, with repeat count 0.
        return if(metaState != -1){
            KeyEvent(now,now,action,keycode,0,metaState)
        }else{
            KeyEvent(now,now,action,keycode,0)
        }
    }
    @JvmStatic
    fun recycle(){
        coroutineScope?.cancel()
        coroutineScope = null
    }
}
