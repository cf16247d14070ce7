/*
 * Controls per-package downloads of install packages and reports in-progress downloads as a
 * StateFlow, as a snapshot list, or as a per-package lookup that returns null when nothing
 * matches. Only those three queries are abstract; every other method defaults to a no-op or false.
 */
package com.lanmenix.smartdrive.media.internal

import kotlinx.coroutines.flow.StateFlow

interface IOCarAppInstaller : IAppOpManager {
    /**
     * 当前是否正在下载中
     * 参数：包名
     */
    fun isDownloading(packageName: String) : Boolean {
        // Defaults to false, so without an override no package ever reads as downloading.
        return false
    }

    /**
     * 开始或继续下载安装包
     * 参数：包名
     */
    fun start(packageName: String) {
        // 空实现
    }

    /**
     * 暂停下载安装包
     * 参数：包名
     */
    fun pause(packageName: String) {
        // 空实现
    }

    /**
     * 取消下载安装包
     * 参数：包名
     */
    fun cancel(packageName: String) {
        // 空实现
    }

    fun refreshAppStoreSupportStatusIfNeeded() {
        // 空实现
    }

    fun isSupportAppStore() : Boolean {
        return false
    }

    /**
     * 下载中的应用
     */
    fun getDownloadingAppListFlow(): StateFlow<List<OCarDownloadAppInfo>>

    /**
     * 下载中的应用
     */
    fun getDownloadingAppList(): List<OCarDownloadAppInfo>

    /**
     * 查询指定包名的安装包下载信息
     */
    fun getDownloadingAppInfo(packageName: String): OCarDownloadAppInfo?

}
