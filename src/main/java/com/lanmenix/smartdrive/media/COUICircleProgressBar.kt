/*
 * Draws a progress ring: a translucent full circle in the accent colour, with an opaque arc over
 * it whose sweep is progress/max of a turn. The progress and max setters clamp their values and
 * redraw only when the stored value really changes. onDraw recomputes the ring's square bounds
 * from the current size and padding on each draw and reuses one RectF for them.
 */
package com.lanmenix.smartdrive.media

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * A ring that shows [progress] out of [max]: a faint full track with the played part drawn over it
 * clockwise from twelve o'clock, in the theme's accent colour.
 */
class COUICircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val STROKE_WIDTH_DP = 3f
        private const val TRACK_ALPHA = 0x33
        private const val START_ANGLE = -90f
        private const val FULL_ANGLE = 360f
    }

    /**
     * Kept within 0..max; a change redraws the ring.
     */
    var progress: Int = 0
        set(value) {
            // Clamping against the current max keeps progress in range. For example, with max 100
            // a value of 150 stores 100 and a value of -5 stores 0.
            val newValue = value.coerceIn(0, max)
            if (field != newValue) {
                field = newValue
                invalidate()
            }
        }

    /**
     * Below 1 counts as 1. A smaller max clamps the current progress.
     */
    var max: Int = 100
        set(value) {
            val newValue = value.coerceAtLeast(1)
            if (field != newValue) {
                field = newValue
                // The new max is stored before this assignment, so the progress setter clamps
                // against it and calls invalidate itself. The invalidate below covers the case
                // where progress already fit.
                if (progress > newValue) {
                    progress = newValue
                }
                invalidate()
            }
        }

    private val strokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP, resources.displayMetrics,
    )

    /**
     * The resolved data is used as a packed ARGB colour, and white is used when the theme does not
     * resolve colorAccent.
     */
    private val progressColor = TypedValue().let {
        if (context.theme.resolveAttribute(android.R.attr.colorAccent, it, true)) it.data else Color.WHITE
    }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@COUICircleProgressBar.strokeWidth
        // Keeps the accent's RGB and replaces its alpha with 0x33, so the track has the same hue
        // at about a fifth of full opacity. For example, 0xFF2196F3 becomes 0x332196F3.
        color = (progressColor and 0x00FFFFFF) or (TRACK_ALPHA shl 24)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@COUICircleProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = progressColor
    }

    private val ringBounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke straddles the arc path, so insetting each edge by half the stroke keeps the
        // whole stroke inside the padded area.
        val half = strokeWidth / 2
        val left = paddingLeft + half
        val top = paddingTop + half
        val right = width - paddingRight - half
        val bottom = height - paddingBottom - half
        val size = minOf(right - left, bottom - top)
        // Nothing is drawn, not even the track, when padding and stroke leave no room.
        if (size <= 0) {
            return
        }
        // A square ring centred in the content area.
        val cx = (left + right) / 2
        val cy = (top + bottom) / 2
        ringBounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2)
        canvas.drawArc(ringBounds, 0f, FULL_ANGLE, false, trackPaint)
        // The sweep is computed in floats. Progress 25 of max 100 gives 90 degrees from -90, which
        // runs from twelve to three o'clock. Since max is at least 1, there is no division by
        // zero.
        val sweep = FULL_ANGLE * progress / max
        // Skipping a zero sweep leaves only the track when progress is 0.
        if (sweep > 0) {
            canvas.drawArc(ringBounds, START_ANGLE, sweep, false, progressPaint)
        }
    }
}
