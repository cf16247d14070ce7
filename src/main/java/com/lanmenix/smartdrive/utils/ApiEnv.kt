package com.lanmenix.smartdrive.utils

/**
 * SmartDrive server API environment enumeration.
 */
enum class ApiEnv(val value: Int) {
    PRODUCTION(0),
    TEST(1);

    companion object {
        /**
         * Get ApiEnv value by int value.
         */
        fun fromValue(value: Int): ApiEnv {
            // Only 1 maps to TEST. Any other value, including an unknown stored one, yields
            // PRODUCTION.
            return if (value == TEST.value) {
                TEST
            } else {
                PRODUCTION
            }
        }
    }
}
