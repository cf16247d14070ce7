package com.lanmenix.smartdrive.data

/**
 * window size, screen width, screen height and density
 * width and height is not effective in some case, only density is required
 */
data class AppDisplayMetrics @JvmOverloads constructor(
    val width: Int? = null,
    val height: Int? = null,
    val dpi: Int
) {
    fun isValid(): Boolean {
        if (dpi <= 0) {
            return false
        }
        // Width and height must be both null or both positive. For example, (null, null, 480) is
        // valid but (null, 1080, 480) is not.
        return if (width == null && height == null) {
            true
        } else {
            if (width == null || height == null) {
                false
            } else {
                width > 0 && height > 0
            }
        }
    }

    /**
     * This also needs both dimensions present, so (null, null, 480) is valid but not whole.
     */
    fun isWhole(): Boolean {
        return width != null && height != null && isValid()
    }
}
