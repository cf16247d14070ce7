package com.lanmenix.smartdrive.data

/**
 * A place in the address lists: its name and its street line (may be empty).
 */
data class Address(
    val name: String,
    val street: String?
)
