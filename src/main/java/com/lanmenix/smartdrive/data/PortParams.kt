/*
 * Holds two boolean flags, both false by default; @JvmOverloads adds shorter constructors for Java
 * callers.
 */
package com.lanmenix.smartdrive.data

data class PortParams @JvmOverloads constructor(val keep: Boolean = false, val exp: Boolean = false)
