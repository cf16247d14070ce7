package com.lanmenix.smartdrive.media.internal

import android.content.Intent

/**
 * @Description: 应用启动拦截器
 */
interface AppStartInterceptor {
    /**
     * 当拦截到启动事件后，会回调此方法
     *
     * @param appInfo 应用信息
     * @param intent 启动意图
     * @param displayId 显示器ID
     * @return true：替换默认的应用启动逻辑； false：以系统默认启动逻辑启动
     */
    suspend fun onInterceptAppStart(appInfo: OCarAppInfo, intent: Intent, displayId: Int): Boolean
}
