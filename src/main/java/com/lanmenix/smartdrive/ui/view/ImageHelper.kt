/*
 * Scales an image view and places a content view vertically inside a root view once both have been
 * laid out. init registers one-shot layout listeners on root and image; each sets its ready flag,
 * the image listener also records its laid-out size, and each posts calculate. calculate does
 * nothing until both flags are set. It then shrinks the image to 60% of the recorded size when the
 * root is under either bound and sets the content's top margin so the content sits around 45% of
 * the root height. onConfigurationChange adds a single listener that recalculates after the root's
 * next bound change.
 */
package com.lanmenix.smartdrive.ui.view

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.roundToInt

class ImageHelper(
    private var mWidthBound: Int,
    private var mHeightBound: Int,
) {

    companion object {
        private const val DENSITY_3 = 3.0f
        private const val HEIGHT_PROPORTION = 0.45
        private const val MUL_SMALL = 0.6f
    }

    var mImageWidth = 0
    var mImageHeight = 0

    private var rootHasInit = false
    var imageHasInit = false

    fun init(root: View?, content: View?, image: View?, activity: Activity) {
        root?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, l: Int, t: Int, r: Int, b: Int,
                oldL: Int, oldT: Int, oldR: Int, oldB: Int
            ) {
                // Skips zero-width or zero-height layouts (t - b is zero only when the height is
                // zero) and passes whose bounds did not change.
                if (r - l == 0 || t - b == 0 || (l == oldL && r == oldR && b == oldB && t == oldT)) {
                    return
                }
                rootHasInit = true
                // Removing the listener makes it fire once, and posting runs calculate after the
                // current layout pass finishes.
                root.removeOnLayoutChangeListener(this)
                root.post {
                    calculate(root, content, image, activity)
                }
            }
        })
        image?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, l: Int, t: Int, r: Int, b: Int,
                oldL: Int, oldT: Int, oldR: Int, oldB: Int
            ) {
                if (r - l == 0 || t - b == 0 || (l == oldL && r == oldR && b == oldB && t == oldT)) {
                    return
                }
                image.removeOnLayoutChangeListener(this)
                imageHasInit = true
                // The recorded size is the base for scaling, so later calculate calls scale from
                // it rather than from an already shrunk size.
                mImageWidth = image.width
                mImageHeight = image.height
                image.post {
                    calculate(root, content, image, activity)
                }
            }
        })
    }

    fun calculate(root: View?, content: View?, image: View?, activity: Activity) {
        if (root == null || content == null || image == null
            || !imageHasInit || !rootHasInit
        ) {
            return
        }
        val isSmallSize = isSmallSize(root, activity)
        // Starts as the current image height; subtracting the new height leaves how much the image
        // shrinks, which is taken off the content's height below.
        var realContentHeight = image.height
        val oldHeight = content.height
        val layoutParams = image.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams != null) {
            layoutParams.width = if (isSmallSize) {
                (mImageWidth * MUL_SMALL).roundToInt()
            } else {
                mImageWidth
            }
            layoutParams.height = if (isSmallSize) {
                (mImageHeight * MUL_SMALL).roundToInt()
            } else {
                mImageHeight
            }
            realContentHeight -= layoutParams.height
        }
        image.layoutParams = layoutParams
        // Example: root 1000, content 400, image 200 shrunk to 120 gives realContentHeight 80 and
        // a margin of 450 - (320 / 2) = 290.
        var topMargin = root.height * HEIGHT_PROPORTION - (oldHeight - realContentHeight) / 2
        // Clamped so that tall content never gets a negative margin.
        if (topMargin < 0) {
            topMargin = 0.0
        }
        val contengLayoutParams = content.layoutParams
        // The margin is applied only when the content's parent uses FrameLayout params.
        if (contengLayoutParams is FrameLayout.LayoutParams) {
            contengLayoutParams.topMargin = topMargin.roundToInt()
            content.layoutParams = contengLayoutParams
        }
    }

    fun isSmallSize(root: View?, activity: Activity): Boolean {
        if (root == null) return false
        // The root counts as small if either its width or its height falls below its converted
        // bound.
        return root.getWidth() < convertToPixelWithDensityEquals3(mWidthBound, activity)
                || root.getHeight() < convertToPixelWithDensityEquals3(mHeightBound, activity)
    }

    fun onConfigurationChange(root: View?, content: View?, image: View?, activity: Activity) {
        root?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, l: Int, t: Int, r: Int, b: Int,
                oldL: Int, oldT: Int, oldR: Int, oldB: Int
            ) {
                // Unlike init, this listener has no zero-size check; it reacts to any change in
                // bounds.
                if (l == oldL && r == oldR && b == oldB && t == oldT) {
                    return
                }
                root.removeOnLayoutChangeListener(this)
                calculate(root, content, image, activity)
            }
        })
    }

    fun convertToPixelWithDensityEquals3(value: Int, activity: Activity): Int {
        // Divides by the display density, multiplies by 3 and truncates; at density 2.0 a bound of
        // 1080 becomes 1620.
        return (value / activity.resources.displayMetrics.density * DENSITY_3).toInt()
    }
}
