/*
 * Attaches press feedback to a view: touch down starts the pressed animation, up or cancel
 * reverses it, and a release inside the view's bounds triggers performClick.
 */
package com.lanmenix.smartdrive.utils

import android.view.MotionEvent
import android.view.View
import com.garberex.appcompat.pressfeedback.COUIPressFeedbackHelper

internal object PressUtils {

    private const val TAG = "PressUtils"

    @JvmStatic
    fun initPressFeedback(
        clickView: View?,
        feedbackView: View? = null,
        consumeTouchEven: Boolean = true,
        type: Int = 0
    ) {
        // Animates feedbackView when one is given, otherwise the clicked view itself.
        val helper =
            COUIPressFeedbackHelper(
                feedbackView ?: clickView,
                type
            )
        clickView?.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    helper.executeFeedbackAnimator(true)
                }

                MotionEvent.ACTION_UP -> {
                    helper.executeFeedbackAnimator(false)
                    val startX = 0f
                    val startY = 0f
                    val endX = startX + clickView.width
                    val endY = startY + clickView.height
                    val eventX = event.x
                    val eventY = event.y
                    LogUtils.d(
                        TAG,
                        "startX = $startX, startY = $startY, endX = $endX, endY = $endY, eventX = $eventX, eventY = $eventY"
                    )
                    // Bounds are strict, so a release exactly on an edge (x = 0 or x = width)
                    // doesn't click; it also clicks only when the listener consumes touches.
                    if (consumeTouchEven && eventX > startX && eventX < endX && eventY > startY && eventY < endY) {
                        clickView.performClick()
                    }
                }
                // 3
                MotionEvent.ACTION_CANCEL -> {
                    helper.executeFeedbackAnimator(false)
                }

                else -> Unit
            }

            // Returning true consumes the gesture, so the view's own click handling never runs and
            // performClick above is the only click; false leaves normal handling in place and
            // skips the manual click.
            return@setOnTouchListener consumeTouchEven
        }
    }


}
