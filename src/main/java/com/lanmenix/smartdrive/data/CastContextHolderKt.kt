@file:JvmName("CastContextHolderKt")

package com.lanmenix.smartdrive.data

import android.content.Context
import com.lanmenix.smartdrive.common.context

/**
 * 返回当前可用的投屏上下文，系统状态变更，上下文会更新
 */
fun castContext(): Context = CastContextHolder.getCastContext() ?: context()

/**
 * 返回当前可用的投屏上下文，系统状态变更，上下文会更新
 */
fun castContextOrNull(): Context? = CastContextHolder.getCastContext()


/**
 * 返回按车中屏幕设置的投屏上下文
 */
fun castDisplayContext(): Context = CastContextHolder.getCastDisplayContext() ?: context()

/**
 * 返回按车中屏幕设置的投屏上下文
 */
fun castDisplayContextOrNull(): Context? = CastContextHolder.getCastDisplayContext()
