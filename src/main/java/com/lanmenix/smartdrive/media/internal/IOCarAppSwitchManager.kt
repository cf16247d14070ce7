/*
 * Declares queries and notifications about which app is in the foreground, on top of
 * IAppOpManager. Every member has a default that answers false, null or an empty list, or does
 * nothing, so an implementer overrides only what it can report.
 */
package com.lanmenix.smartdrive.media.internal

interface IOCarAppSwitchManager : IAppOpManager {
    /**
     * 导航应用是否在顶上
     */
    fun isMapAppOnTop(): Boolean = false

    /**
     * Launcher 是否在顶上
     */
    fun isLauncherOnTop(): Boolean = false

    /**
     * Dialer 应用是否在顶上
     */
    fun isInCallUiAppOnTop(): Boolean = false

    /**
     * AiAssistant 应用是否在顶上
     */
    fun isVoiceAssistantAppOnTop(): Boolean = false

    /**
     * 通知 AI 上岗了
     */
    fun notifyVoiceAssistantLaunched() {}

    /**
     * 通知 AI 下岗了
     */
    fun notifyVoiceAssistantQuit() {}

    /**
     * 音乐应用是否在顶上
     */
    fun isMediaAppOnTop(): Boolean = false

    /**
     * 其他应用是否在顶上
     */
    fun isOtherAppOnTop(): Boolean = false

    /**
     * 联系人应用是否在顶上
     */
    fun isContactsAppOnTop(): Boolean = false

    /**
     * 获取当前栈顶 app
     */
    fun getTopApp(): OCarTopAppInfo? = null

    /**
     * 获取切换应用的堆栈
     */
    fun getTopAppHistory(): List<OCarTopAppInfo> = emptyList()

    /**
     * The default body does nothing, so unless an implementer overrides these two, no listener is
     * kept and none hears of app switches.
     */
    fun unregisterOCarAppSwitchListener(listener: OCarAppSwitchListener) {}

    fun registerOCarAppSwitchListener(listener: OCarAppSwitchListener) {}
}
