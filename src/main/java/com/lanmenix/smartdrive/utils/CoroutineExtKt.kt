/*
 * Coroutine helpers that suspend on a callback with a timeout, resume continuations on the main
 * thread while skipping inactive ones, and launch on Dispatchers.Main.immediate.
 */
package com.lanmenix.smartdrive.utils

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 带超时挂起协程，超时返回 null
 */
suspend inline fun <T> suspendCoroutineWithTimeout(
    timeMillis: Long,
    crossinline block: (CancellableContinuation<T>) -> Unit
): T? {
    // After timeMillis the inner suspension is cancelled and null is returned. block must resume
    // the continuation it receives, and a null result cannot be told apart from a timeout.
    return withTimeoutOrNull(timeMillis) {
        suspendCancellableCoroutine<T?> {
            block(it)
        }
    }
}

/**
 * 在主线程回调
 */
fun <T> Continuation<T>.resumeOnMainThread(result: T) {
    if (isMainThread()) {
        resumeWith(Result.success(result))
    } else {
        // Off the main thread, resumption is posted through a new MainScope.
        MainScope().launch {
            resumeWith(Result.success(result))
        }
    }
}

fun <T> CancellableContinuation<T>.resumeOnMainThreadSafely(result: T) {
    // Skips continuations that are no longer active, such as one cancelled by the timeout above,
    // so nothing is resumed twice.
    if (!isActive) {
        return
    }

    resumeOnMainThread(result)
}

fun <T> CancellableContinuation<T>.resumeSafely(result: T) {
    if (!isActive) {
        return
    }

    resumeWith(Result.success(result))
}

fun CoroutineScope.launchOnMainImmediate(block: suspend CoroutineScope.() -> Unit) {
    launch(
        context = Dispatchers.Main.immediate,
        block = block
    )
}

/**
 * 主线程作用域
 */
fun mainImmediateScope(): CoroutineScope {
    // Main.immediate runs code without redispatching when the caller is already on the main
    // thread.
    return CoroutineScope(Dispatchers.Main.immediate)
}
