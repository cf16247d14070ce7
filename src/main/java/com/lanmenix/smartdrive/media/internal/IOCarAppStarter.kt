/*
 * Launches apps by package name, optionally with a deep-link URI, an Intent, or an action plus
 * data, and each variant returns a Boolean. Registered AppStartInterceptors can return true to
 * replace the default launch.
 */
package com.lanmenix.smartdrive.media.internal

import android.content.Intent
import android.net.Uri

interface IOCarAppStarter : IAppOpManager {
    /**
     * 启动指定包名的应用
     */
    fun startApp(packageName: String, deeplinkUri: Uri): Boolean

    /**
     * 启动指定包名的应用
     */
    fun startApp(packageName: String, intent: Intent): Boolean

    /**
     * 启动指定包名的应用
     */
    fun startApp(packageName: String, action: String, data: Uri? = null): Boolean

    /**
     * 启动指定包名的应用
     */
    fun startApp(packageName: String): Boolean

    /**
     * 注册应用启动拦截器
     */
    fun registerAppStartInterceptor(interceptor: AppStartInterceptor)

    /**
     * 注销应用启动拦截器
     */
    fun unregisterAppStartInterceptor(interceptor: AppStartInterceptor)
}
