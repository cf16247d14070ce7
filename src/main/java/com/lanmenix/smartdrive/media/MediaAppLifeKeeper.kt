/*
 * Reference-counts keep-alive holds per package by media scene. The first scene for a package asks
 * AppstatusUtils to keep it alive. The package is released only when its last scene goes.
 * releaseAll drops every hold at once.
 */
package com.lanmenix.smartdrive.media

import android.content.Context
import android.util.Log
import com.lanmenix.smartdrive.utils.AppstatusUtils

object MediaAppLifeKeeper {
    private const val TAG = "MediaCore|MediaAppLiveKeeper"
    /**
     * A set per package makes a repeated acquire for one scene count once; acquiring CONNECTION
     * twice and releasing it once still frees the package.
     */
    private var keepAliveApps = mutableMapOf<String, MutableSet<MediaScene>>()

    fun acquire(context: Context, packageName: String, scene: MediaScene) {
        val scenes = keepAliveApps[packageName]
        if (scenes != null) {
            scenes += scene
            Log.d(TAG, "$packageName already kept alive, just add scene ($scene)")
            return
        }
        keepAliveApps[packageName] = mutableSetOf(scene)
        Log.d(TAG, "acquire for $packageName")
        AppstatusUtils.acquireKeepAlive(context, packageName)
    }

    fun release(context: Context, packageName: String, scene: MediaScene) {
        val scenes = keepAliveApps[packageName]
        if (scenes == null) {
            Log.d(TAG, "$packageName hasn't kept alive")
            return
        }
        // Removing a scene that is not in the set changes nothing.
        scenes -= scene
        if (scenes.isEmpty()) {
            Log.d(TAG, "release for $packageName")
            keepAliveApps.remove(packageName)
            AppstatusUtils.releaseKeepAlive(context, packageName)
            return
        }
        // Reached when another scene still holds the package, so the keep-alive stays.
        Log.d(TAG, "$packageName kept by (${scenes.joinToString(",") { it.name }}), can not release now")
    }

    fun releaseAll(context: Context) {
        Log.d(TAG, "release all: ${keepAliveApps.keys}")
        keepAliveApps.keys.forEach { packageName ->
            AppstatusUtils.releaseKeepAlive(context, packageName)
        }
        keepAliveApps.clear()
    }

    enum class MediaScene {
        CONNECTION,
        SESSION
    }
}
