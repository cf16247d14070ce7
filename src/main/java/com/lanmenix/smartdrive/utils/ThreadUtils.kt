package com.lanmenix.smartdrive.utils

import android.os.Looper

/**
 * @return True if current thread is main thread.
 */
fun isMainThread(): Boolean {
    // myLooper() is null on threads without a Looper, giving false.
    return Looper.getMainLooper() == Looper.myLooper()
}
