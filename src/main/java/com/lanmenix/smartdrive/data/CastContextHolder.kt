/*
 * Caches Contexts for cast use that DisplayContextHelper builds for the display id from
 * getDisplayId, and holds them only through WeakReferences so the garbage collector can reclaim
 * them. Both getters run their lookup on the main thread, so the shared fields are only touched
 * there. The cast context is also rebuilt when the app context's first locale differs from the
 * cached one. Creating either context registers one forever-observer on RunningMode, and any later
 * mode change clears both caches, the locale and that observer.
 */
package com.lanmenix.smartdrive.data

import android.content.Context
import androidx.lifecycle.Observer
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.media.RunningMode
import com.lanmenix.smartdrive.utils.DisplayContextHelper
import com.lanmenix.smartdrive.utils.LogUtils
import com.lanmenix.smartdrive.utils.isMainThread
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * 投屏上下文管理器
 */
object CastContextHolder {

    private const val TAG = "CastContextHolder"

    private var castContextRef: WeakReference<Context>? = null
    private var castDisplayContextRef: WeakReference<Context>? = null
    private var currentLanguage: Locale? = null
    private var modeObserver: Observer<Int?>? = null

    internal fun getCastContext(): Context? {
        // A background caller blocks in runBlocking until the main thread has finished the lookup.
        return if (isMainThread()) getCastContextInternal() else runBlocking {
            withContext(Dispatchers.Main) { getCastContextInternal() }
        }
    }

    private fun getCastContextInternal(): Context? {
        val systemLocale = getContextLocale(context())
        LogUtils.d(TAG, "currentLocale:$currentLanguage, systemLocale:$systemLocale, same:${currentLanguage == systemLocale}")
        // With zh_CN cached and the system now en_US, the context is rebuilt. If creation returns
        // null, apply is skipped, so the old reference and locale stay as they were.
        return if (castContextRef?.get() == null || currentLanguage != systemLocale) {
            createCastContext()?.apply {
                castContextRef = WeakReference(this)
                scheduleAutoRecycle()
                currentLanguage = systemLocale
            }
        } else {
            castContextRef?.get()
        }
    }

    internal fun getCastDisplayContext(): Context? {
        return if (isMainThread()) getCastDisplayContextInternal() else runBlocking {
            withContext(Dispatchers.Main) { getCastDisplayContextInternal() }
        }
    }

    private fun getCastDisplayContextInternal(): Context? {
        return castDisplayContextRef?.get() ?: run {
            createCastDisplayContext()?.apply {
                castDisplayContextRef = WeakReference(this)
                scheduleAutoRecycle()
            }
        }
    }

    /**
     * 自动释放（运行模式变了）
     */
    private fun scheduleAutoRecycle() {
        // Only one observer exists at a time, so the mode compared against is the one current when
        // the first context was created.
        if (modeObserver != null) return
        val mode = RunningMode.getMode()
        val observer = Observer<Int?> {
            // observeForever delivers the current value right away; that value equals mode, so no
            // recycle happens at registration, while a null value does trigger one.
            if (it == null || it != mode) recycle("running mode changed")
        }
        RunningMode.runningMode.observeForever(observer)
        modeObserver = observer
    }

    private fun getContextLocale(context: Context?): Locale? {
        val locales = context?.resources?.configuration?.locales
        // An empty LocaleList gives null, which then differs from any cached locale.
        return if (locales != null && !locales.isEmpty) {
            locales[0]
        } else {
            null
        }
    }

    private fun recycle(reason: String) {
        LogUtils.d(TAG, "recycle($reason)")
        castContextRef = null
        castDisplayContextRef = null
        currentLanguage = null
        // Removing the observer lets the next creation capture the new mode.
        modeObserver?.let {
            RunningMode.runningMode.removeObserver(it)
            modeObserver = null
        }
    }

    private fun createCastContext(): Context? {
        return getDisplayId()?.let {
            LogUtils.d(TAG, "createCastContext ${RunningMode.runningMode.value} $it")
            DisplayContextHelper.getCompatContextOrNull(context(), it, false)
        }
    }

    private fun createCastDisplayContext(): Context? {
        val displayId = getDisplayId()
        LogUtils.d(TAG, "createCastDisplayContext ${RunningMode.runningMode.value} $displayId")
        return displayId?.let { DisplayContextHelper.getSpecificDisplayContextOrNull(context(), it, false) }
    }

    private fun getDisplayId(): Int? {
        RunningMode.runningMode.value
        return null
    }
}
