/*
 * Four action values, with NONE meaning no action applies.
 */
package com.lanmenix.smartdrive.data

enum class AppAction {
    ADD, REMOVE, DELETE, NONE
}
