/*
 * Exception type that carries only a message, with no cause.
 */
package com.lanmenix.smartdrive.media.interceptor

class CipherException(message: String) : Exception(message)
