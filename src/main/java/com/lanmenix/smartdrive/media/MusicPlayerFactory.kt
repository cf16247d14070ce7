/*
 * Chooses a MusicPlayer for each package. One hard-coded package gets MediaButtonMusicPlayer;
 * every other package gets MediaSessionMusicPlayer, driven by the session's transport controls.
 */
package com.lanmenix.smartdrive.media

import android.media.session.MediaController
import com.lanmenix.smartdrive.common.context

object MusicPlayerFactory {
    private const val PACKAGE_NAME_QQ_MUSIC = "com.tencent.qqmusic"

    fun create(packageName: String, session: MediaController): MusicPlayer {
        return if (needUseMediaButtonMusicPlayer(packageName)) {
            MediaButtonMusicPlayer(context(), packageName)
        } else {
            MediaSessionMusicPlayer(context(), packageName, session.transportControls)
        }
    }

    /**
     * Only an exact match on PACKAGE_NAME_QQ_MUSIC returns true, and in that case create ignores
     * its session argument.
     */
    private fun needUseMediaButtonMusicPlayer(packageName: String): Boolean {
        return when (packageName) {
            PACKAGE_NAME_QQ_MUSIC -> true
            else -> false
        }
    }
}
