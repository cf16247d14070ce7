/*
 * Runs the full-screen drive mode screen. On create it inflates the layout, takes the running mode
 * only if it is idle, and mounts the home, navigation bar and title fragments. After a 500 ms
 * delay it starts the shared modules, checks a fixed list of nine runtime permissions and
 * registers the drive state module. With every permission granted, startRideMode starts the
 * monitor service and writes the ride mode switch as "1". Otherwise the system request runs, and
 * anything still missing is listed in a guide dialog that can open app settings. The isNeedReload
 * flag makes onResume recheck after that. exitRideMode undoes the setup and writes "0".
 */
package com.lanmenix.smartdrive.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.lanmenix.smartdrive.DriveModeManager
import com.lanmenix.smartdrive.DriverModeFullActivityViewModel
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.databinding.ActivityDriverModeBinding
import com.lanmenix.smartdrive.floatwindow.FloatingUtils
import com.lanmenix.smartdrive.media.MediaManager
import com.lanmenix.smartdrive.media.RunningMode
import com.lanmenix.smartdrive.media.ablity.OCarAbilityModule
import com.lanmenix.smartdrive.observer.CarModeActivityLifecycleObserver
import com.lanmenix.smartdrive.service.ServiceUtils
import com.lanmenix.smartdrive.ui.fragment.DriverModeDateMenuFullFragment
import com.lanmenix.smartdrive.ui.fragment.DriverModeHomeFullFragment
import com.lanmenix.smartdrive.ui.navbar.RideModeNavBarFragment
import com.lanmenix.smartdrive.utils.CommonUtils
import com.lanmenix.smartdrive.utils.IntentUtils
import com.lanmenix.smartdrive.utils.LogUtils
import com.lanmenix.smartdrive.utils.OCarDataStore
import com.lanmenix.smartdrive.utils.RideModeUtils
import com.lanmenix.smartdrive.utils.Utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DriverModeFullActivity : DriverModeFullBaseActivity() {
    lateinit var binding: ActivityDriverModeBinding
    /**
     * Set only by the guide dialog's settings button. onResume then runs checkPermissions once and
     * clears it, so coming back from settings either starts ride mode or shows the dialog again.
     */
    private var isNeedReload = false

    /**
     * Stays empty until initRequiredPermissions fills it. The emptiness check there makes the fill
     * happen only once, so call that method before reading this list.
     */
    private var requiredPermissions: MutableList<String> = ArrayList()
    private var permissionGuideDialog: AlertDialog? = null
    /**
     * Created once per activity instance, so every replace transaction mounts these same fragment
     * objects.
     */
    private val dateMenuFragment = DriverModeDateMenuFullFragment()
    private val driverModeHomeFullFragment = DriverModeHomeFullFragment()
    private val navBarFragment = RideModeNavBarFragment()
    val viewModel: DriverModeFullActivityViewModel by viewModels()

    // 对话权限键值映射, 用于获取表述词条
    private var permissionToDesc = HashMap<String, Int>()

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        binding = ActivityDriverModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        setRunningModeState()
        lifecycle.addObserver(CarModeActivityLifecycleObserver(intent, this))

        initView()
        // Runs on lifecycleScope, so if the activity is destroyed before the 500 ms delay ends,
        // the coroutine is cancelled and none of these registrations happen.
        lifecycleScope.launch {
            delay(500)
            CommonUtils.register(this@DriverModeFullActivity)
            MediaManager.init()
            OCarAbilityModule.getInstance().init()
            // Either shows the system permission request or starts ride mode. The request does not
            // block, so DriveModeManager.register follows in both cases.
            checkPermissions()
            // Step1: 启动驾驶状态模块
            DriveModeManager.register(this@DriverModeFullActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // On first launch this runs after initView's false, so the flag follows the grant state
        // once the activity is resumed.
        initRequiredPermissions()
        CommonUtils.setIsPassPermission(checkSelfPermissions(requiredPermissions.toTypedArray()).isEmpty())
        lifecycleScope.launch {
            // Cleared only after checkPermissions returns, so one trip to settings causes exactly
            // one recheck.
            if (isNeedReload) {
                checkPermissions()
                isNeedReload = false
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        Log.d(TAG, "onRestart")
        FloatingUtils.hideFloatWindow(this)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    private fun setRunningModeState() {
        // When another mode is already running, no reference is added here, yet exitRideMode still
        // calls removeReference.
        if (RunningMode.isIdle()) {
            RunningMode.setRunningMode(RunningMode.OCAR_RUNNING_MODE_DRIVE_MODE)
            RunningMode.addReference(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the settings screen with reorder flags and leaves this activity and its
            // modules running.
            R.id.menu_settings -> {
                val intent = Intent(this, SmartDriveFullActivity::class.java)
                Log.d(TAG, "startActivity + SmartDriveFullActivity")
                intent.putExtra("start_from_focus_mode", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
                return true
            }
            R.id.menu_off -> {
                // Writes "0" to the focus ride key, opens settings and finishes only this
                // activity. Unlike menu_exit, it does not release the drive modules or the running
                // mode reference.
                RideModeUtils.setValueToRideModeTableDirectly(this, "ride_mode_focus_ride_off", "0")
                val intent = Intent(this, SmartDriveFullActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.putExtra("start_from_focus_mode", true)
                startActivity(intent)
                finish()
                return true
            }
            R.id.menu_exit -> {
                // exitRideMode already calls finishAffinity; finishAndRemoveTask also removes the
                // task from recents.
                exitRideMode()
                finishAndRemoveTask()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the default media page action is acted on; a missing or different action is just
        // logged.
        val action = IntentUtils.getStringExtra(intent, "KEY_NEW_INTENT_ACTION")
        Log.d(TAG, "onNewIntent: action = $action")
        lifecycleScope.launch {
            when (action) {
                "NEW_INTENT_ACTION_SHOW_DEFAULT_MEDIA_APP_PAGE" -> openDefaultMediaApp()
                else -> null
            }
        }
    }

    /**
     * 按 Back 键退出页面时, 不销毁 Activity
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The activity stays alive with its modules, so only exitRideMode tears them down.
        moveTaskToBack(true)
    }

    /**
     * 退出驾驶模式
     */
    fun exitRideMode() {
        Log.d(TAG, "exitRideMode:")
        // 清理
        RunningMode.removeReference(this)
        DriveModeManager.unregister()
        MediaManager.recycle()
        OCarAbilityModule.getInstance().recycle()
        RideModeUtils.setRideModeSwitch(this, "0")
        CommonUtils.quitDriveMode(true)
        finishAffinity()
    }

    private fun showMainTitle() {
        supportFragmentManager.beginTransaction()
            .replace(binding.mainTitleLayout.id, dateMenuFragment)
            .commit()
    }

    /**
     * 默认展示首页
     */
    private fun initView() {
        // Stays false until onResume or startRideMode sets it from the real grant state.
        CommonUtils.setIsPassPermission(false)
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentVpFull.id, driverModeHomeFullFragment)
            .replace(binding.navBarContainer.id, navBarFragment)
            .commit()
        showMainTitle()
    }

    /**
     * Only CommonUtils is unregistered here; the other modules are released solely by
     * exitRideMode.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonUtils.unRegister()
    }

    internal fun openDefaultMediaApp() {
        LogUtils.d(TAG, "not MEDIA_BROWSER_SERVICE, open HeyTap music")
        Toast.makeText(this, R.string.play_fail_tip, Toast.LENGTH_LONG).show()
        // The toast is always shown. getLaunchIntentForPackage returns null when that package has
        // no launch activity.
        IntentUtils.startActivitySafely(this, packageManager.getLaunchIntentForPackage(HAYTAP_MUSIC_PACKAGE_NAME), null)
    }

    private fun initRequiredPermissions() {
        if (requiredPermissions.isEmpty()) {
            requiredPermissions = mutableListOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.READ_CALL_LOG,
                android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ANSWER_PHONE_CALLS,
                android.Manifest.permission.SEND_SMS,
                android.Manifest.permission.WRITE_CALL_LOG
            )
            // These values are row indexes into the permission title and description string
            // arrays. READ_CALL_LOG and WRITE_CALL_LOG share 3, and READ_PHONE_STATE and
            // ANSWER_PHONE_CALLS share 5, so seven rows cover nine permissions.
            permissionToDesc[android.Manifest.permission.ACCESS_COARSE_LOCATION] = COARSE_LOCATION_DESC_INDEX
            permissionToDesc[android.Manifest.permission.ACCESS_FINE_LOCATION] = FINE_LOCATION_DESC_INDEX
            permissionToDesc[android.Manifest.permission.POST_NOTIFICATIONS] = NOTIFICATIONS_DESC_INDEX
            permissionToDesc[android.Manifest.permission.READ_CALL_LOG] = CALL_LOG_DESC_INDEX
            permissionToDesc[android.Manifest.permission.READ_CONTACTS] = CONTACTS_STATE_DESC_INDEX
            permissionToDesc[android.Manifest.permission.READ_PHONE_STATE] = PHONE_STATE_DESC_INDEX
            permissionToDesc[android.Manifest.permission.ANSWER_PHONE_CALLS] = PHONE_STATE_DESC_INDEX
            permissionToDesc[android.Manifest.permission.SEND_SMS] = SEND_SMS_DESC_INDEX
            permissionToDesc[android.Manifest.permission.WRITE_CALL_LOG] = CALL_LOG_DESC_INDEX
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Utils.logd(TAG, "onRequestPermissionsResult: " +
            "permissions: $permissions " +
            "grantResults: $grantResults"
        )
        // The passed grantResults are ignored and all nine permissions are checked again, so
        // permissions refused earlier count as missing too.
        val notGranted = checkSelfPermissions(requiredPermissions.toTypedArray())
        Utils.logd(TAG, "onAllRequiredPermissionsGranted :${notGranted.isEmpty()}")
        if (notGranted.isNotEmpty()) {
            // Example: if READ_CALL_LOG and WRITE_CALL_LOG are both missing, the set is {3}, so
            // the dialog lists that entry only once.
            showPermissionGuideDialog(hashToSet(notGranted))
        } else {
            startRideMode()
        }
    }

    fun startRideMode() {
        CommonUtils.setIsPassPermission(true)
        // The pass flag and the float window change happen at once. The monitor service start and
        // the switch write happen later, inside the coroutine.
        FloatingUtils.hideFloatWindow(this)
        OCarDataStore.get(this)
        val speed = RideModeUtils.getValueFromRideModeTable(this, "ride_mode_speed_switch")
        lifecycleScope.launch {
            if (speed == "1") {
                // 速度开关状态不影响下面的启动流程
            }
            LogUtils.d(TAG, "monitor启动了")
            ServiceUtils.startMonitorService(this@DriverModeFullActivity, false)
            RideModeUtils.setRideModeSwitch(this@DriverModeFullActivity, "1")
        }
    }

    private fun checkPermissions() {
        initRequiredPermissions()
        val notGranted = checkSelfPermissions(requiredPermissions.toTypedArray())
        Utils.logd(TAG, " checkPermissions: ${notGranted.isNotEmpty()}")
        if (notGranted.isNotEmpty()) {
            // The whole list is requested, not just the missing entries. Already granted ones are
            // not prompted again, and the outcome arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, requiredPermissions.toTypedArray(), PERMISSION_REQUEST_CODE)
        } else {
            startRideMode()
        }
    }

    /**
     * Returns the permissions that are not granted, in input order; an empty array means all are
     * granted.
     */
    private fun checkSelfPermissions(permissions: Array<String>): Array<String> {
        val permissionList = ArrayList<String>()
        for (element in permissions) {
            if (ContextCompat.checkSelfPermission(this, element) != PackageManager.PERMISSION_GRANTED) {
                Utils.logd(TAG, "checkSelfPermissions: $element does not granted")
                permissionList.add(element)
            }
        }
        return permissionList.toTypedArray()
    }

    /**
     * 根据 set 内的权限描述索引来添加权限描述
     */
    private fun showPermissionGuideDialog(set: HashSet<Int>) {
        // The dialog is built once and reused, but its message is rebuilt on every call from the
        // current set.
        if (permissionGuideDialog == null) {
            permissionGuideDialog = buildDialog()
        }
        val permissionTitleArray = resources.getStringArray(R.array.drive_mode_permission_title)
        val permissionDescArray = resources.getStringArray(R.array.drive_mode_permission_description)
        val permissionTitleText: String = getString(R.string.open_permission_title)
        val spannableString = SpannableStringBuilder(getString(R.string.drive_mode_open_permission_title_new))
            .append("\n\n")
        // Each entry adds a bold title and its newline, then a plain description and a blank line.
        // HashSet order is not defined, so entries need not appear in index order. Example: {0, 2}
        // gives the intro, then title 0 with its text, then title 2 with its text.
        for (index in set) {
            // 标题需要加粗
            val boldSpan = StyleSpan(Typeface.BOLD)
            val start = spannableString.length
            spannableString
                .append(permissionTitleArray[index]).append("\n")
            val end = spannableString.length
            spannableString.append(permissionDescArray[index]).append("\n\n")
            spannableString.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        permissionGuideDialog?.setMessage(spannableString)
        permissionGuideDialog?.setCanceledOnTouchOutside(false)
        permissionGuideDialog?.setTitle(permissionTitleText)

        // Shown only while the activity is alive and the dialog is not already visible. The
        // message view is looked up after show, because AlertDialog creates its views when first
        // shown.
        if (!isFinishing && !isDestroyed && permissionGuideDialog?.isShowing == false) {
            permissionGuideDialog?.show()
            val messageView = permissionGuideDialog?.findViewById<View>(R.id.message)
            if(messageView is TextView) {
                messageView.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    private fun buildDialog(): AlertDialog {
        return COUIAlertDialogBuilder(this)
            .setPositiveButton(
                R.string.settings
            ) { di, _ ->
                val settingsIntent = Intent()
                // Opens this package's app details page. Setting isNeedReload makes onResume
                // recheck permissions when the user returns.
                settingsIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri = Uri.fromParts("package", packageName, null)
                settingsIntent.data = uri
                IntentUtils.startActivitySafely(this, settingsIntent, null)
                isNeedReload = true
                di.dismiss()
            }
            .setNegativeButton(
                R.string.cancel
            ) { di, _ ->
                di.dismiss()
                // The dialog cannot be cancelled by back or an outside touch, so leaving it means
                // choosing settings or this cancel, which finishes the activity.
                finish()
            }
            .setCancelable(false)
            .create()
    }

    /**
     * Maps missing permissions to description rows; permissions without a mapping are skipped and
     * shared rows collapse into one.
     */
    private fun hashToSet(notGranted: Array<String>): HashSet<Int> {
        val set = HashSet<Int>()
        for (item in notGranted) {
            if(permissionToDesc.containsKey(item)) {
                permissionToDesc[item]?.let { set.add(it) }
            }
        }
        return set
    }


    companion object {
        private const val HAYTAP_MUSIC_PACKAGE_NAME = "com.heytap.music"
        private const val TAG = "DriverModeFullActivity"

        /**
         * Each value must match a position in both the title array and the description array used
         * by showPermissionGuideDialog.
         */
        private const val COARSE_LOCATION_DESC_INDEX = 0
        private const val FINE_LOCATION_DESC_INDEX = 1
        private const val NOTIFICATIONS_DESC_INDEX = 2
        private const val CALL_LOG_DESC_INDEX = 3
        private const val CONTACTS_STATE_DESC_INDEX = 4
        private const val PHONE_STATE_DESC_INDEX = 5
        private const val SEND_SMS_DESC_INDEX = 6

        const val ACTION_START_MONITOR_SERVICE = "com.lanmenix.smart.intent.action.monitor"
        /**
         * Passed with the request in checkPermissions; onRequestPermissionsResult does not check
         * the request code.
         */
        private const val PERMISSION_REQUEST_CODE = 100
    }
}
