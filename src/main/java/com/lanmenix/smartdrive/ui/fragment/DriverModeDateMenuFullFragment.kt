/*
 * Shows the current date and weekday in a card and keeps that text current. onCreateView inflates
 * the layout, stores the weekday view, registers a receiver for the date-changed broadcast on the
 * application context and writes the text. onResume rewrites the text, and onDestroyView
 * unregisters the receiver. Each view creation registers the receiver once, and each view
 * destruction unregisters it once.
 */
package com.lanmenix.smartdrive.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.lanmenix.smartdrive.SmartDriveFullApp
import com.lanmenix.smartdrive.databinding.DriverModeDateCardLayoutBinding

import java.util.Date

class DriverModeDateMenuFullFragment : Fragment() {
    /**
     * Set in initBinding, so it must not be read before onCreateView has run.
     */
    private lateinit var weekDay: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DriverModeDateCardLayoutBinding.inflate(layoutInflater, container, false)
        initBinding(binding)
        return binding.root
    }

    private fun initBinding(binding: DriverModeDateCardLayoutBinding) {
        weekDay = binding.weekDay
        registerDaTeChangeReceiver()
        weekDay.setText(getSystemWeek())
    }

    override fun onResume() {
        super.onResume()
        // Rewrites the text on every resume, independent of the broadcast, so the card matches the
        // current clock whenever it becomes visible.
        weekDay.setText(getSystemWeek())
    }

    private fun registerDaTeChangeReceiver() {
        var intentFilter = IntentFilter()
        intentFilter.addAction(DATE_CHANGED)
        // The receiver is registered on the application context rather than the fragment, so it
        // stays registered until onDestroyView removes it. RECEIVER_EXPORTED lets the system-sent
        // date broadcast reach it.
        SmartDriveFullApp.getContext().registerReceiver(statusBarReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
    }

    private val statusBarReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Drops broadcasts that arrive while the fragment is not added, before weekDay is
            // touched.
            if (!isAdded) return
            when (intent?.action) {
                DATE_CHANGED -> {
                    val week = getSystemWeek()
                    weekDay.setText(week)
                }
            }
        }
    }

    /**
     * Formats one timestamp twice and joins the results with a comma: first a locale date with an
     * abbreviated month, then the weekday name. Reading the time once keeps both parts on the same
     * day.
     */
    private fun getSystemWeek(): String {
        val currentTime = Date().time
        // abbreviated date, weekday
        return DateUtils.formatDateTime(SmartDriveFullApp.getContext(), currentTime, DateUtils.FORMAT_ABBREV_MONTH) + ", " +
                DateUtils.formatDateTime(
            SmartDriveFullApp.getContext(),
            currentTime, DateUtils.FORMAT_SHOW_WEEKDAY
        )
    }

    override fun onDestroyView() {
        SmartDriveFullApp.getContext().unregisterReceiver(statusBarReceiver)
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "CarModeDateMenuFragment"
        private const val DATE_CHANGED = "android.intent.action.DATE_CHANGED"
    }

}
