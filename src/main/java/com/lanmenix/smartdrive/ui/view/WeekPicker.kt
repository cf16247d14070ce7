/*
 * A row of weekday chips inflated from week_picker_layout. Each child of root_view that is a
 * LinearLayout with children gets its first child, a COUIChip, labelled with the narrow standalone
 * weekday name and wired to report its child index to the listener. Child index n is day n with
 * Sunday as 0, which matches SUN to SAT. setChecked reads a 7-bit mask, bit n for day n, and only
 * ever checks chips; it never unchecks them.
 */
package com.lanmenix.smartdrive.ui.view

import android.content.Context
import android.icu.text.DateFormatSymbols
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.garberex.appcompat.chip.COUIChip
import com.garberex.appcompat.darkmode.COUIDarkModeUtil
import com.lanmenix.smartdrive.R

/**
 * Week day picker
 */
class WeekPicker @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {

    companion object {
        const val DAYS_IN_WEEK = 7

        const val SUN = 0
        const val MON = 1
        const val TUE = 2
        const val WED = 3
        const val THU = 4
        const val FRI = 5
        const val SAT = 6
    }


    private val mRootView: LinearLayout
    private var mWeekPickerListener: OnWeekPickerClickListener? = null

    init {
        // Inflating with this as parent attaches the layout, so findViewById can find root_view
        // right afterwards.
        inflate(context, R.layout.week_picker_layout, this)
        mRootView = findViewById<LinearLayout>(R.id.root_view)
        initChip()
    }

    private fun initChip() {
        val weekdaysStr = DateFormatSymbols().getWeekdays(DateFormatSymbols.STANDALONE, DateFormatSymbols.NARROW)
        // This is the last child index, because the range below includes both ends.
        val count = mRootView.childCount - 1
        for (i in 0..count) {
            val child = mRootView.getChildAt(i)
            if (child is LinearLayout && child.childCount > 0) {
                val chip = child.getChildAt(0) as COUIChip
                // The DateFormatSymbols weekdays array starts Sunday at index 1, so child i uses
                // entry i + 1.
                chip.text = weekdaysStr[i + 1]
                chip.setOnClickListener {
                    // The click is ignored when no listener has been set.
                    mWeekPickerListener?.onClick(it, i)
                }
                COUIDarkModeUtil.setForceDarkAllow(chip, false)
            }
        }
    }

    /**
     * Week status format, from the highest bit to the lowest
     * sat|fri|thu|wed|tue|mon|sun
     *
     * exp.     0x7F
     *          0x01 set sun
     *          0x02 set mon
     *          0x03 set sun,mon
     *
     * @param status [Int]
     */
    fun setChecked(status: Int) {
        repeat(DAYS_IN_WEEK) {
            // Example: status 0x05 sets bits 0 and 2, so Sunday and Tuesday are checked. Bits
            // above 6 are ignored.
            val i = (1 shl it)
            val child = i and status
            // Child it must be a LinearLayout whose first child is a COUIChip, otherwise the !! or
            // the cast throws.
            if (child != 0) {
                ((mRootView.getChildAt(it) as? LinearLayout)!!.getChildAt(0) as COUIChip).isChecked =
                    true
            }
        }
    }

    fun setOnWeekPickerClickListener(listener: OnWeekPickerClickListener) {
        mWeekPickerListener = listener
    }

    interface OnWeekPickerClickListener {
        /**
         * day is the chip's child index, 0 (Sunday) to 6 (Saturday).
         */
        fun onClick(view: View, day: Int)
    }
}
