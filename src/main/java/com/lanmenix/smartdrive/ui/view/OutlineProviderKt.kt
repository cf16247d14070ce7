/*
 * Clips a view to rounded corners through OutlineProvider and can first switch the view to a
 * software layer. The Int overload reads the radius from a dimension resource. The Float overload
 * uses the value directly as the radius and only needs resources to be non-null.
 */
@file:JvmName("OutlineProviderKt")

package com.lanmenix.smartdrive.ui.view

import android.content.res.Resources
import android.view.View

fun setViewOutlineRoundCorner(
    resources: Resources?,
    view: View,
    resDimenDp: Int,
    needOpenSoftWare: Boolean = false
) {
    if (needOpenSoftWare) {
        view.openSoftWare()
    }
    // getDimension returns pixels, so the resource's value scaled for the display is used as the
    // radius.
    val dimen = resources?.getDimension(resDimenDp)
    if (dimen != null) {
        view.apply {
            outlineProvider = OutlineProvider(dimen)
            clipToOutline = true
        }
    }
}

fun setViewOutlineRoundCorner(
    resources: Resources?,
    view: View, resDimenDp: Float,
    needOpenSoftWare: Boolean = false
) {
    if (needOpenSoftWare) {
        view.openSoftWare()
    }
    // The software layer has already been set by this point, even when resources is null and the
    // function returns early.
    resources ?: return
    view.apply {
        outlineProvider = OutlineProvider(resDimenDp)
        clipToOutline = true
    }
}

private fun View.openSoftWare() {

    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
}
