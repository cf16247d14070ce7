/*
 * Lifecycle contract with two parameterless methods, init() and recycle(), for implementing
 * modules.
 */
package com.lanmenix.smartdrive.media.ablity

interface IOCarModule {
    fun init()
    fun recycle()
}
