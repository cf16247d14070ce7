/*
 * Supplies a rounded-rectangle outline that covers the whole view with a fixed corner radius. A
 * null view gives a 0x0 rectangle, and a null outline is left unset.
 */
package com.lanmenix.smartdrive.ui.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class OutlineProvider(private val radius: Float) : ViewOutlineProvider() {

    /**
     * 给view设置圆角的ViewOutlineProvider
     */
    override fun getOutline(view: View?, outline: Outline?) {
        // view可能为空
        val width = view?.width ?: 0
        val height = view?.height ?: 0
        // The rectangle always starts at 0,0 in the view's own coordinates.
        val rect = Rect(0, 0, width, height)
        outline?.setRoundRect(rect, radius)
    }
}
