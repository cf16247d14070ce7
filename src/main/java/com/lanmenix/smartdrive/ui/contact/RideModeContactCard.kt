/*
 * The card offers shortcuts to the contacts list, the dialer, ending the current call and the call
 * records, and swaps its recent-call view for a missed-call view when the newest call-log entry is
 * a missed call. createView inflates the binding, wires the click listeners, builds a child
 * coroutine scope under the owner fragment's view lifecycle and registers a call-log content
 * observer. onShow reads the newest call-log row to restore or refresh the missed-call view, and
 * onRemove unregisters the observer and cancels the child scope. The missedCalls counter is state
 * shared by all of these paths: each pending hold timer raises it, and only its return to zero
 * brings back the recent-call view. createView must run before onShow or onRemove, since the
 * binding and both scopes are set there.
 */
package com.lanmenix.smartdrive.ui.contact

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.CallLog
import android.telecom.TelecomManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.lanmenix.smartdrive.CardType
import com.lanmenix.smartdrive.DriverModeFullCard
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.databinding.CarModeContactCardLayoutBinding
import com.lanmenix.smartdrive.utils.EventBlocker
import com.lanmenix.smartdrive.utils.IntentUtils
import com.lanmenix.smartdrive.utils.LogUtils
import com.lanmenix.smartdrive.utils.PressUtils
import com.lanmenix.smartdrive.utils.PreventRepeatClickFullListener
import com.lanmenix.smartdrive.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RideModeContactCard : DriverModeFullCard {

    companion object {
        private const val TAG = "CarModeContactCard"
        /**
         * Window in milliseconds for the one eventBlocker that all four click listeners consult,
         * so its state is shared across the buttons rather than kept per button.
         */
        private const val BLOCKER_TIME = 1000L
        /**
         * Package names used only to look up installed app icons; when the lookup returns null the
         * layout's own image stays.
         */
        private const val SYSTEM_APP_CONTACT_ICON = "com.google.android.contacts"
        private const val SYSTEM_APP_DIALER_ICON = "com.google.android.dialer"
        private const val CONTACT_INTENT_TYPE = "vnd.android.cursor.dir/contact"
        private const val INTENT_RECORD_TYPE = "android.intent.action.CALL_BUTTON"
        private const val CARD_ASPECT_RATIO = 1.93F

        /**
         * Both call-log queries use this projection, and columns are read by name through
         * getColumnIndex, so their order here does not matter.
         */
        private val PROJECT = arrayOf(
            CallLog.Calls.TYPE, CallLog.Calls.NEW, CallLog.Calls.CACHED_NAME,
            CallLog.Calls.CACHED_FORMATTED_NUMBER, CallLog.Calls.DATE
        )

        /**
         * 15 * 60 * 1000 = 900,000 ms, how long a missed call keeps the missed-call view up.
         */
        private const val MISSED_CALL_REMAIN_TIME = 15 * 60 * 1000L
    }

    override val id: String = this.javaClass.canonicalName
    override val cardType = CardType.CONTACT
    override val aspectRatio = CARD_ASPECT_RATIO
    override val marginSize = R.dimen.dp_32
    /**
     * Never set to true by the shown code; the private setter keeps callers from changing it.
     */
    override var canResize = false
        private set

    internal lateinit var binding: CarModeContactCardLayoutBinding

    private lateinit var cardOwnerFragment: Fragment

    private val eventBlocker = EventBlocker(BLOCKER_TIME)

    private lateinit var lifecycleScope: LifecycleCoroutineScope

    /**
     * Null until createView runs; every launch goes through a safe call, so a launch before then
     * is skipped.
     */
    private var missedCallScope: CoroutineScope? = null

    private var missedCallObserver: RideMissedCallContentObserver? = null

    /**
     * Number of hold timers still waiting; reset to 0 in createView because the timers of an
     * earlier view lived in an earlier scope.
     */
    internal var missedCalls = 0

    private val goContact = object : PreventRepeatClickFullListener() {
        override fun onPreventRepeatClickListener(view: View?) {
            if (!eventBlocker.isBlocked()) {
                goContact()
            } else {
                LogUtils.d(TAG, "ignore when fast click go contact")
            }
        }
    }

    private val goDial = object : PreventRepeatClickFullListener() {
        override fun onPreventRepeatClickListener(view: View?) {
            if (!eventBlocker.isBlocked()) {
                goDial()
            } else {
                LogUtils.d(TAG, "ignore when fast click go dial")
            }
        }
    }

    private val endCall = object : PreventRepeatClickFullListener() {
        override fun onPreventRepeatClickListener(view: View?) {      //结束通话的点击监听
            if (!eventBlocker.isBlocked()) {
                endCall()
            } else {
                LogUtils.d(TAG, "ignore when fast click end call")
            }
        }
    }

    private val goRecords = object : PreventRepeatClickFullListener() {     //     通话界面的点击监听
        override fun onPreventRepeatClickListener(view: View?) {
            if (!eventBlocker.isBlocked()) {
                goRecords()
            } else {
                LogUtils.d(TAG, "ignore when fast click go records")
            }
        }
    }

    /**
     * The NEW_TASK flag is needed when an activity is started from a context that is not an
     * Activity; the same holds in goDial and goRecords.
     */
    private fun goContact() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.type = CONTACT_INTENT_TYPE
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        IntentUtils.startActivitySafely(context(), intent, null)
    }

    private fun goDial() {  //点击去拨号或者呼叫的方法
        val intent = Intent(Intent.ACTION_DIAL)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        IntentUtils.startActivitySafely(context(), intent, null)
    }

    /**
     * Ends the call only when ANSWER_PHONE_CALLS is granted; without it the click does nothing,
     * and a SecurityException from the telecom service is logged instead of thrown.
     */
    private fun endCall() {
        try {
            val telecomManager = cardOwnerFragment.context?.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            if (ActivityCompat.checkSelfPermission(context(), Manifest.permission.ANSWER_PHONE_CALLS)
                == PackageManager.PERMISSION_GRANTED) {
                telecomManager.endCall()
            }
        } catch (e: SecurityException) {
            LogUtils.d(TAG, "endCall failed ${e.message}")
        }
    }

    private fun goRecords() {
        val intent = Intent()
        intent.action = INTENT_RECORD_TYPE
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        IntentUtils.startActivitySafely(context(), intent, null)
    }

    /**
     * Order matters: binding must exist before initBinding, lifecycleScope before missedCallScope,
     * and missedCallScope before the observer, whose callback launches into it.
     */
    override fun createView(layoutInflater: LayoutInflater, cardOwner: Fragment): View {
        LogUtils.d(TAG, "createView")
        this.cardOwnerFragment = cardOwner
        binding = CarModeContactCardLayoutBinding.inflate(layoutInflater)
        initBinding()
        lifecycleScope = cardOwner.viewLifecycleOwner.lifecycleScope
        missedCalls = 0
        // The SupervisorJob's parent is the view lifecycle's Job, so this scope is cancelled when
        // the fragment view is destroyed, a failed launch does not cancel its siblings, and
        // cancelling it in onRemove leaves the fragment's own scope running.
        missedCallScope = CoroutineScope(lifecycleScope.coroutineContext + SupervisorJob(lifecycleScope.coroutineContext[Job]))
        registerMissedCallObserver()
        return binding.root
    }

    private fun initBinding() {
        binding.goContact = goContact
        binding.goDial = goDial
        binding.endCall = endCall
        binding.goRecords = goRecords
        // Gives the contact number view input focus once the card is built.
        binding.cardContactNumber.requestFocus()   // 将输入焦点请求到指定的contactNumber控件上
        Utils.getAppIcon(context(), SYSTEM_APP_DIALER_ICON)?.let {
            binding.ivDialerIcon.setImageDrawable(it)
        }
        Utils.getAppIcon(context(), SYSTEM_APP_CONTACT_ICON)?.let {
            binding.cardContactAvatar.setImageDrawable(it)
        }
        PressUtils.initPressFeedback(binding.cardContactContactLayout)
        PressUtils.initPressFeedback(binding.cardContactDialLayout)
        PressUtils.initPressFeedback(binding.cardContactRecordsLayout)
    }

    /**
     * Counts one pending timer that holds the missed-call view for time ms. The recent-call view
     * comes back when the last pending timer ends.
     */
    private suspend fun holdMissedCallView(time: Long) {
        // Example: missed calls at minute 0 and minute 5 raise the count to 2; at minute 15 it
        // drops to 1 and the missed-call view stays; at minute 20 it reaches 0 and the recent-call
        // view returns.
        missedCalls += 1
        delay(time)
        missedCalls -= 1
        LogUtils.d(TAG, "missedCalls = $missedCalls")
        if (missedCalls == 0) {
            binding.run {
                cardContactRecentCall.visibility = View.VISIBLE
                cardContactMissedCall.visibility = View.GONE
            }
        }
    }

    /**
     * The observer is always built, but it is registered only when both READ_CALL_LOG and
     * WRITE_CALL_LOG are granted; otherwise the card never reacts to new calls.
     */
    private fun registerMissedCallObserver() {
        missedCallObserver = RideMissedCallContentObserver(context(), null) { name, number ->
            LogUtils.d(TAG, "name = $name, number = $number")
            // The callback may arrive off the main thread; the card's scope runs the view updates
            // and the delay on the main dispatcher.
            missedCallScope?.launch {
                // With neither a name nor a number there is nothing to show, so the card goes back
                // to the recent-call view without starting a timer.
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(number)) {
                    binding.cardContactRecentCall.visibility = View.VISIBLE
                    binding.cardContactMissedCall.visibility = View.GONE
                    return@launch
                }
                binding.run {
                    // The cached name is preferred; the number is shown only when the name is
                    // empty.
                    if (TextUtils.isEmpty(name)) {
                        cardContactNumber.text = number
                    } else {
                        cardContactNumber.text = name
                    }
                    cardContactRecentCall.visibility = View.GONE
                    cardContactMissedCall.visibility = View.VISIBLE
                }
                // Each callback starts its own 15-minute timer, so overlapping missed calls stack
                // in missedCalls instead of cutting each other short.
                holdMissedCallView(MISSED_CALL_REMAIN_TIME)
            }
        }
        if (ContextCompat.checkSelfPermission(context(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context(), Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            context().contentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI, false, missedCallObserver!!)
        }
    }

    /**
     * initMissedCall runs first, because it may make the missed-call view visible, and
     * refreshMissedCall acts only while that view is visible.
     */
    override fun onShow() {
        initMissedCall()
        refreshMissedCall()
    }

    //遗漏联系人信息
    private fun refreshMissedCall() {
        // Only updates the text or hides the view and never starts a timer; hold timing is left to
        // initMissedCall and the observer.
        if (binding.cardContactMissedCall.visibility == View.VISIBLE) {
            val cursor = context().contentResolver.query(CallLog.Calls.CONTENT_URI,
                PROJECT, null, null, "date DESC")

            cursor?.let {
                if (it.moveToFirst()) {
                    // Sorting by date DESC and reading only the first row means just the newest
                    // call-log entry is checked.
                    val type = it.getInt(it.getColumnIndex(CallLog.Calls.TYPE))  // 存值
                    if (type == CallLog.Calls.MISSED_TYPE) {
                        val name = it.getString(it.getColumnIndex(CallLog.Calls.CACHED_NAME))
                        val number = it.getString(it.getColumnIndex(CallLog.Calls.CACHED_FORMATTED_NUMBER))
                        LogUtils.d(TAG, "refresh name = $name, number = $number")
                        // Skips the update when the shown text already equals the cached name.
                        if (binding.cardContactNumber.text != name) {
                            // An entry with a blank name and a blank number drops the card back to
                            // the recent-call view.
                            if (name.isNullOrBlank() && number.isNullOrBlank()) {
                                LogUtils.d(TAG, "refresh missed call contact info")
                                binding.cardContactRecentCall.visibility = View.VISIBLE
                                binding.cardContactMissedCall.visibility = View.GONE
                            } else {
                                LogUtils.d(TAG, "refresh missed call contact info")
                                if (!name.isNullOrBlank()) {
                                    binding.cardContactNumber.setText(name)
                                } else {
                                    binding.cardContactNumber.setText(number)
                                }
                            }
                        }
                    }
                }
                it.close()
            }
        }
    }

    /**
     * Works out the remaining hold time from the newest entry's date, so a missed call that
     * arrived while the card was hidden still keeps the view up for the rest of its 15 minutes.
     */
    private fun initMissedCall() {
        val cursor = context().contentResolver.query(CallLog.Calls.CONTENT_URI,
            PROJECT, null, null, "date DESC")

        cursor?.let {
            if (it.moveToFirst()) {
                val type = it.getInt(it.getColumnIndex(CallLog.Calls.TYPE))  // 存值
                if (type == CallLog.Calls.MISSED_TYPE) {
                    val name = it.getString(it.getColumnIndex(CallLog.Calls.CACHED_NAME))
                    val number = it.getString(it.getColumnIndex(CallLog.Calls.CACHED_FORMATTED_NUMBER))
                    LogUtils.d(TAG, "refresh name = $name, number = $number")
                    // Example: a missed call 10 minutes old gives 900,000 - 600,000 = 300,000 ms,
                    // a further 5 minutes; one 20 minutes old gives -300,000 ms.
                    val remain = MISSED_CALL_REMAIN_TIME - (System.currentTimeMillis() - it.getLong(it.getColumnIndex(CallLog.Calls.DATE)))
                    if (remain <= 0) {
                        // When the entry has expired, the view reverts only if no timer is
                        // pending, so a timer started by the observer is not overridden.
                        if (missedCalls == 0) {
                            binding.cardContactRecentCall.visibility = View.VISIBLE
                            binding.cardContactMissedCall.visibility = View.GONE
                        }
                    } else if (binding.cardContactNumber.text != name) {
                        if (name.isNullOrBlank() && number.isNullOrBlank()) {
                            LogUtils.d(TAG, "refresh missed call contact info")
                            binding.cardContactRecentCall.visibility = View.VISIBLE
                            binding.cardContactMissedCall.visibility = View.GONE
                        } else {
                            binding.cardContactRecentCall.visibility = View.GONE
                            binding.cardContactMissedCall.visibility = View.VISIBLE
                            missedCallScope?.launch {
                                holdMissedCallView(remain)
                            }
                            LogUtils.d(TAG, "refresh missed call contact info")
                            if (!name.isNullOrBlank()) {
                                binding.cardContactNumber.setText(name)
                            } else {
                                binding.cardContactNumber.setText(number)
                            }
                        }
                    }
                }
            }
            // The cursor is closed only when it has been read; a null query result is ignored.
            it.close()
        }
    }

    /**
     * Stops call-log updates and cancels every pending hold timer; the binding is left as it is.
     */
    override fun onRemove() {
        LogUtils.d(TAG, "onRemove")
        missedCallObserver?.let {
            context().contentResolver.unregisterContentObserver(it)
        }
        missedCallScope?.cancel()
    }
}
