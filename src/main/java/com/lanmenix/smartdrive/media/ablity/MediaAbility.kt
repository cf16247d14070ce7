/*
 * Declares the media control contract: each command has a suspend execute* variant and a plain
 * synchronous variant, both returning success as a Boolean, plus a search-driven play that reports
 * a PlayFromSearchResult.
 */
package com.lanmenix.smartdrive.media.ablity

import android.os.Bundle
import com.lanmenix.smartdrive.media.internal.OCarAppInfo

interface MediaAbility : IAbility {
    suspend fun executePlayIntent(needQuickFeedback:Boolean? = true):Boolean
    fun play():Boolean
    suspend fun executeNextIntent():Boolean
    fun next():Boolean
    suspend fun executePreviousIntent():Boolean
    fun previous():Boolean
    suspend fun executePauseIntent():Boolean
    fun pause():Boolean
    suspend fun executeSwitchPlayState():Boolean
    fun switchPlayState():Boolean
    suspend fun playFromSearch(query: String, slots: Bundle,appInfo: OCarAppInfo? = null):PlayFromSearchResult
    /**
     * Outcome categories returned by playFromSearch, one per failure cause.
     */
    enum class PlayFromSearchResult {
        SUCCESS,//成功
        NO_MATCH,//无匹配结果
        NOT_SUPPORT,//不支持语义场景
        TIMEOUT,//识别超时
        NO_PERMISSION,//无权限
        OTHERS,//其他
        ;
    }
}
