/*
 * Screen for creating or editing one timed rule (a ClockInfo with start time, end time, label and
 * weekday repeat). onCreate inflates the binding and calls initData, which wires the toolbar's
 * cancel and save items, the two time rows and the week picker, then calls defaultDate to load the
 * edit target from ClockManager. Weekday choices live in the 7-bit mask mStatus (bit 0 Sunday
 * through bit 6 Saturday), and updateWeekInfo turns it into the summary text and into
 * clockInfo.repeatTime. Save hands ClockUtils.fetchResultAsync a run step that writes the clock
 * and returns a Long, and a getAction step that receives that Long, toasts and closes. isChange
 * records edits so that saving an existing, unedited clock performs no write.
 */
package com.lanmenix.smartdrive.ui.clock

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.garberex.appcompat.cardlist.COUICardListHelper
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.panel.COUIPanelMultiWindowUtils
import com.garberex.appcompat.picker.COUITimeLimitPicker
import com.garberex.appcompat.theme.COUIThemeOverlay
import com.garberex.appcompat.toolbar.COUIToolbar
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.common.BaseActivity
import com.lanmenix.smartdrive.databinding.ActivityRidemodeAddRulesBinding
import com.lanmenix.smartdrive.ui.view.WeekPicker
import com.lanmenix.smartdrive.utils.DoubleClickUtils
import com.lanmenix.smartdrive.utils.LogUtils

/**
 * Implements the week picker listener so that onClick receives each tapped day index.
 */
class RideModeClockAddActivity : BaseActivity(), WeekPicker.OnWeekPickerClickListener {
    private var mBottomAlertDialog: AlertDialog? = null
    private var mBottomAlertDialogBuilder: COUIAlertDialogBuilder? = null
    /**
     * Indexed by bit position 0..6 in updateWeekInfo, so its order must match the INDEX_
     * constants, Sunday first.
     */
    private lateinit var weekDayNames: Array<String>
    /**
     * Maps a bit position to the digit stored in repeatTime: Sunday is 7, Monday to Saturday are 1
     * to 6.
     */
    private lateinit var repeatDayValues: Array<Int>
    /**
     * Bitmask of selected days; bit i is set when day index i is chosen.
     */
    private var mStatus: Int = STATUS_NONE
    var picker: COUITimeLimitPicker? = null
    /**
     * Replaced by ClockManager's edit info in defaultDate; an id of -1 marks a clock not yet
     * stored.
     */
    private var clockInfo = ClockInfo()
    /**
     * Set by label, time or weekday edits; read only when saving a clock that already has an id.
     */
    private var isChange = false

    companion object {
        private const val INDEX_SUNDAY = 0
        private const val INDEX_MONDAY = 1
        private const val INDEX_TUESDAY = 2
        private const val INDEX_WEDNESDAY = 3
        private const val INDEX_THURSDAY = 4
        private const val INDEX_FRIDAY = 5
        private const val INDEX_SATURDAY = 6
        private const val STATUS_NONE: Int = 0
        /**
         * 62 = 2+4+8+16+32, the bits for Monday through Friday.
         */
        private const val MONDAY_TO_FRIDAY: Int = 62
        /**
         * Adds the Saturday bit 64, giving 126.
         */
        private const val MONDAY_TO_SIX: Int = 62+64
        /**
         * All seven bits set (1+2+...+64).
         */
        private const val STATUS_EVERYDAY = 127
        private const val TAG = "RideModeClockAddActivity"


    }

    private lateinit var binding: ActivityRidemodeAddRulesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        COUIThemeOverlay.getInstance().applyThemeOverlays(this)
        binding = ActivityRidemodeAddRulesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
    }

    private fun initData() {
        weekDayNames = resources.getStringArray(R.array.days_of_week_short)
        // Repeat values per week index, Sunday first
        repeatDayValues = arrayOf(7, 1, 2, 3, 4, 5, 6)

        val barView = this.statusBarView
        // Inserts a spacer the height of the status bar at the top of the root layout.
        binding.linRoot.addView(barView, 0, barView.layoutParams)

        val toolbar: COUIToolbar? = binding.toolbar
        val appBarLayoutParams: LinearLayout.LayoutParams? =
            toolbar?.let { it.layoutParams as LinearLayout.LayoutParams }
        appBarLayoutParams?.setMargins(0, 0, 0, 0)

        binding.addClockWeekPicker.setOnWeekPickerClickListener(this)


        if (toolbar != null) {
            toolbar.visibility = View.VISIBLE
            toolbar.title = getString(R.string.smart_driver_timer_swtich)
            // Shared by the run and getAction steps: reset and possibly set in run, read in
            // getAction.
            var isToast = false
            toolbar.setIsTitleCenterStyle(true)

            toolbar.inflateMenu(R.menu.activity_add_alarm_menu);
            toolbar.menu.findItem(R.id.cancel).setOnMenuItemClickListener { item: MenuItem? ->
                hideSoftInput()
                finish()
                true
            }
            val menuSave = toolbar.menu.findItem(R.id.save)

            menuSave.setOnMenuItemClickListener { item: MenuItem? ->

                if (!DoubleClickUtils.isDouble()) {
                    hideSoftInput()
                    ClockUtils.fetchResultAsync(object : RunAction<Long> {
                        override fun run(): Long {

                            var resultIs: Long = 0
                            isToast = false

                            val Content = binding.alarmLabel.text.toString()
                            // An id other than -1 updates the stored clock; -1 goes to
                            // addNewAlarm.
                            if (clockInfo.id != -1L) {
                                if (Content != clockInfo.clockName) {
                                    clockInfo.clockName = Content
                                    isChange = true
                                }
                                // With no edits nothing is written, but resultIs still becomes 1
                                // so the screen closes.
                                if (isChange) {
                                    // calculationEnable decides whether the rule is switched on;
                                    // when it returns false the rule is saved switched off and the
                                    // toast is flagged.
                                    if (ClockManager.instance.calculationEnable(clockInfo)) {
                                        clockInfo.isChoice = true
                                    } else {
                                        clockInfo.isChoice = false
                                        isToast = true
                                    }
                                    val result = ClockUtils.updateClockInfo(
                                        this@RideModeClockAddActivity,
                                        clockInfo,
                                        1
                                    )
                                    if (!result) {
                                        LogUtils.d(TAG, "update clock failed " + clockInfo.toString())
                                        // Returning 0 makes getAction return early, so the screen
                                        // stays open after a failed update.
                                        return 0
                                    }
                                    LogUtils.d(TAG, "update clock success " + clockInfo.toString())
                                }
                                resultIs = 1
                            } else {
                                if (ClockManager.instance.calculationEnable(clockInfo)) {
                                    clockInfo.isChoice = true
                                } else {
                                    clockInfo.isChoice = false
                                    isToast = true
                                }
                                clockInfo.clockName = Content
                                // The Long from addNewAlarm is passed on; if it is 0, getAction
                                // keeps the screen open.
                                resultIs = ClockUtils.addNewAlarm(this@RideModeClockAddActivity, clockInfo)
                                LogUtils.d(TAG, "add clock  success " + clockInfo.toString())
                            }

                            return resultIs
                        }

                        override fun getAction(result: Long) {
                            // 0 means the write failed or nothing was returned, so neither the
                            // toast nor finish runs.
                            if (result == 0L) return
                            if (isToast) {
                                Toast.makeText(
                                    toolbar.context,
                                    R.string.conflict__timer_on,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            finish()
                        }

                    })
                }

                true
            }
        }

        binding.llClockStar.setOnClickListener {
            hideSoftInput()
            // Type 0 edits the start time, type 1 the end time.
            createDataPickerBottomDialog(this.getString(R.string.select_start_time), 0)
        }

        binding.llClockEnd.setOnClickListener {
            hideSoftInput()

            createDataPickerBottomDialog(this.getString(R.string.select_end_time), 1)
        }

        binding.linRoot.setOnClickListener {
            hideSoftInput()
        }
        COUICardListHelper.setItemCardBackground(binding.llClockStar, 1);
        COUICardListHelper.setItemCardBackground(binding.llClockEnd, 2);
        COUICardListHelper.setItemCardBackground(binding.linWeekDay, 3);
        defaultDate()
    }

    private fun defaultDate() {
        // If getEditInfo returns null, the default ClockInfo is kept and updateWeekInfo is not
        // called, so the repeat text keeps its layout value.
        val info: ClockInfo? = ClockManager.instance.getEditInfo();
        if (info != null) {
            clockInfo = info
            binding.tvStart.text = info.clockStartTime
            binding.tvEnd.text = info.clockEndTime
            // A new clock (id -1) shows only its times; mStatus stays 0.
            if (info.id != -1L) {
                val clockName = info.clockName
                if (!clockName.isNullOrEmpty()) {
                    binding.alarmLabel.setText(clockName)
                }
                val repeat: String? = info.repeatTime
                if (!repeat.isNullOrEmpty()) {
                    // Each day digit found anywhere in the string sets its bit; for example,
                    // "1,2,3,4,5" sets bits 1 to 5, giving mStatus 62 and the Monday-to-Friday
                    // text.
                    if (repeat.contains("7")) {
                        mStatus = mStatus or (0x1 shl INDEX_SUNDAY)
                    }
                    if (repeat.contains("1")) {
                        mStatus = mStatus or (0x1 shl INDEX_MONDAY)
                    }
                    if (repeat.contains("2")) {
                        mStatus = mStatus or (0x1 shl INDEX_TUESDAY)
                    }
                    if (repeat.contains("3")) {
                        mStatus = mStatus or (0x1 shl INDEX_WEDNESDAY)
                    }
                    if (repeat.contains("4")) {
                        mStatus = mStatus or (0x1 shl INDEX_THURSDAY)
                    }
                    if (repeat.contains("5")) {
                        mStatus = mStatus or (0x1 shl INDEX_FRIDAY)
                    }
                    if (repeat.contains("6")) {
                        mStatus = mStatus or (0x1 shl INDEX_SATURDAY)
                    }
                    LogUtils.d(TAG, "week check state $mStatus")
                    binding.addClockWeekPicker.setChecked(mStatus)

                }
            }

            // Called with false, so isChange stays false and repeatTime is only cleared when no
            // day is set.
            updateWeekInfo()
        }
    }

    private fun hideSoftInput() {
        val imm: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.alarmLabel.windowToken, 0)
    }

    /**
     * Builds a new view on each access, sized to the status bar height.
     */
    private val statusBarView: View
        get() {
            val statusBarHeight: Int = COUIPanelMultiWindowUtils.getStatusBarHeight(this)
            val statusBarView = ImageView(this)
            val layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
            statusBarView.layoutParams = layoutParams
            return statusBarView
        }

    /**
     * XOR toggles one bit; for example, mStatus 62 with Saturday (6) tapped becomes 62 xor 64 =
     * 126. Any other index clears the mask.
     */
    override fun onClick(view: View, day: Int) {
        hideSoftInput()
        when (day) {
            INDEX_SUNDAY -> mStatus = mStatus xor (0x1 shl INDEX_SUNDAY)
            INDEX_MONDAY -> mStatus = mStatus xor (0x1 shl INDEX_MONDAY)
            INDEX_TUESDAY -> mStatus = mStatus xor (0x1 shl INDEX_TUESDAY)
            INDEX_WEDNESDAY -> mStatus = mStatus xor (0x1 shl INDEX_WEDNESDAY)
            INDEX_THURSDAY -> mStatus = mStatus xor (0x1 shl INDEX_THURSDAY)
            INDEX_FRIDAY -> mStatus = mStatus xor (0x1 shl INDEX_FRIDAY)
            INDEX_SATURDAY -> mStatus = mStatus xor (0x1 shl INDEX_SATURDAY)
            else -> mStatus = STATUS_NONE
        }
        updateWeekInfo(true)
    }

    /**
     * isChangeRepeat is true only when called from onClick, after a tap on the week picker.
     */
    private fun updateWeekInfo(isChangeRepeat: Boolean = false) {
        if (isChangeRepeat) isChange = true
        // The named masks get fixed phrases; any other mask lists short day names.
        when (mStatus) {
            STATUS_NONE -> {
                clockInfo.repeatTime = ""
                binding.addClockRepeatDes.text =
                    resources.getString(R.string.ring_once)
            }

            MONDAY_TO_FRIDAY -> binding.addClockRepeatDes.text =
                resources.getString(R.string.monday_to_friday)

            MONDAY_TO_SIX -> binding.addClockRepeatDes.text =
                resources.getString(R.string.monday_to_saturday)

            STATUS_EVERYDAY -> binding.addClockRepeatDes.text =
                resources.getString(R.string.every_day)

            else -> {
                // For example, mStatus 5 (bits 0 and 2) yields the Sunday and Tuesday names, each
                // followed by a space.
                val sb = StringBuilder()
                for (i in 0..6) {
                    if ((mStatus and (0x1 shl i)) != 0) {
                        sb.append(weekDayNames[i])
                        sb.append(" ")
                    }
                }
                binding.addClockRepeatDes.text = sb.toString()

            }
        }
        // Rebuilds repeatTime in bit order; for example, mStatus 65 (Sunday and Saturday) gives
        // "7,6," and the trailing comma is cut to "7,6".
        if (isChangeRepeat) {
            val sb = StringBuilder()
            for (i in 0..6) {
                if ((mStatus and (0x1 shl i)) != 0) {
                    sb.append(repeatDayValues[i])
                    sb.append(",")
                }
            }
            val weekString = sb.toString()

            if (weekString.isNotEmpty()) {
                clockInfo.repeatTime = weekString.subSequence(0, weekString.length - 1).toString()
            } else {
                clockInfo.repeatTime = ""
            }
        }
    }

    private fun createDataPickerBottomDialog(title: String? = null, type: Int = 0) {
        // Any earlier builder is dropped and its dialog dismissed if showing, so each opening gets
        // a fresh title and a positive callback bound to the current type.
        if (mBottomAlertDialogBuilder != null) {
            if (mBottomAlertDialog != null && mBottomAlertDialog!!.isShowing) {
                mBottomAlertDialog!!.dismiss()
            }
            mBottomAlertDialogBuilder = null
        }
        if (mBottomAlertDialogBuilder == null) {
            val dialogBuilder =
                COUIAlertDialogBuilder(this@RideModeClockAddActivity, R.style.COUIAlertDialog_DatePicker)
            dialogBuilder.setTitle(title)
            dialogBuilder.setPositiveButton(
                R.string.gr_ok
            ) { dialog, which ->
                if (type == 0) {
                    // Confirming an unchanged time leaves isChange and clockInfo untouched.
                    if (timer == clockInfo.clockStartTime) {
                        return@setPositiveButton
                    }
                    isChange = true
                    binding.tvStart.text = timer
                    clockInfo.clockStartTime = timer
                } else {
                    if (timer == clockInfo.clockEndTime) {
                        return@setPositiveButton
                    }
                    isChange = true
                    binding.tvEnd.text = timer
                    clockInfo.clockEndTime = timer
                }
            }
            dialogBuilder.setNegativeButton(
                R.string.cancel,
                null
            )
            dialogBuilder.setWindowGravity(
                dialogBuilder.getBottomAlertDialogWindowGravity(
                    this@RideModeClockAddActivity
                )
            )
            dialogBuilder.setWindowAnimStyle(
                dialogBuilder.getBottomAlertDialogWindowAnimStyle(
                    this@RideModeClockAddActivity
                )
            )
            mBottomAlertDialogBuilder = dialogBuilder
            mBottomAlertDialog = dialogBuilder.show()
        }
        if (mBottomAlertDialog != null) {
            // The picker is looked up in the shown dialog; timer reads from it afterwards.
            val dp = mBottomAlertDialog!!.findViewById<COUITimeLimitPicker>(R.id.date_picker)
            if (dp != null) {
                this.picker = dp
                picker!!.setIs24HourView(true)
                picker!!.setTextVisibility(false)
                var timers: Array<String>
                if (type == 0) {
                    // Expects the stored time as "HH:mm"; both parts must parse as integers, or
                    // toInt throws.
                    timers = clockInfo.clockStartTime.split(":").toTypedArray()
                } else {
                    timers = clockInfo.clockEndTime!!.split(":").toTypedArray()
                }

                picker!!.setCurrentData(timers[0].toInt(), timers[1].toInt())
            }
        }
    }

    /**
     * Zero-pads the picker's hour and minute, for example 7 and 5 become "07:05"; the positive
     * button compares this with the stored string, so both must use the same format to detect an
     * unchanged time.
     */
    private val timer: String
        get() {
            val builder = StringBuilder()
            return builder.append(String.format("%02d", picker?.currentHour))
                .append(':')
                .append(String.format("%02d", picker?.currentMinute)).toString()
        }
}
