/*
 * Tracks the smart-drive service's running mode and a list of holder references, and ends the
 * process once no reference is held and the mode is idle. The public entry points launch their
 * work in mainImmediateScope, so the mode, the reference list and the alarm state are changed
 * inside the coroutines launched there. Setting any mode, or removing the last reference, sets an
 * AlarmManager alarm five minutes ahead, while adding a new reference cancels it. When the alarm
 * broadcast arrives, the receiver waits one second and checks again; only if references are still
 * empty and the mode is still idle is the process killed.
 */
package com.lanmenix.smartdrive.media

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.utils.LogUtils
import com.lanmenix.smartdrive.utils.mainImmediateScope
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 定义智慧行车服务运行模式
 */
object RunningMode {
    //空闲模式
    const val OCAR_RUNNING_MODE_IDLE = 1000

    //投屏模式
    const val OCAR_RUNNING_MODE_CAST = 1001

    //行车模式
    const val OCAR_RUNNING_MODE_DRIVE_MODE = 1002

    //车辆融合模式
    const val OCAR_RUNNING_MODE_CAR_FUSION = 1003

    //退出进程
    const val OCAR_ACTION_ALARM_PROCESS_QUIT = "oplus.intent.action.OCAR_PROCESS_QUIT"

    //5分钟后退出进程
    private const val DELAY_TIME_IN_MS = 5 * 60 * 1000L

    const val TAG = "RunningMode"

    private const val PROCESS_QUIT_TIME_MILLIS: Long = 1000

    /**
     * Starts as idle, so getMode's non-null assertion holds from the start, and observers of this
     * LiveData see each mode change.
     */
    @JvmField
    val runningMode = MutableLiveData<Int>(OCAR_RUNNING_MODE_IDLE)

    /**
     * Created on the first alarm, registered once, and cleared only in quitProcess.
     */
    private var processQuitReceiver: BroadcastReceiver? = null

    /**
     * Non-null while an alarm set by setProcessQuitAlarm has not yet been cancelled.
     */
    private var pendingIntent: PendingIntent? = null

    /**
     * Stores the hashCode of each holder, not the object itself, so two objects with equal hash
     * codes count as one reference.
     */
    @JvmField
    var references = LinkedList<Int>()
    /**
     * 是否为行车模式
     */
    @JvmStatic
    fun isDriveMode(): Boolean {
        return runningMode.value == OCAR_RUNNING_MODE_DRIVE_MODE
    }

    /**
     * 是否为投屏模式
     */
    @JvmStatic
    fun isCastMode(): Boolean {
        return runningMode.value == OCAR_RUNNING_MODE_CAST
    }

    /**
     * 是否为车辆融合模式
     */
    @JvmStatic
    fun isCarFusionMode(): Boolean {
        return runningMode.value == OCAR_RUNNING_MODE_CAR_FUSION
    }

    /**
     * 是否为空闲模式
     */
    @JvmStatic
    fun isIdle(): Boolean {
        return runningMode.value == OCAR_RUNNING_MODE_IDLE
    }

    @JvmStatic
    fun getMode(): Int {
        return runningMode.value!!
    }

    /**
     * Runs inside the main-scope coroutine because it assigns LiveData.value. Every mode change
     * passes through the quit check, which sets the alarm only when the new mode is idle and no
     * reference is held.
     */
    private fun setMode(mode: Int) {
        LogUtils.i(TAG, "setRunningMode mode[$mode] cur[${runningMode.value}]")
        runningMode.value = mode

        // 尝试退出服务
        tryToExitOCarProcessIfNeeded()
    }

    /**
     * 主动设置当前运行模式
     *
     * @param mode
     */
    @JvmStatic
    fun setRunningMode(mode: Int) {
        mainImmediateScope().launch {
            setMode(mode)
        }
    }

    /**
     * 立即尝试退出服务
     *
     */
    fun tryToExitOCarProcessDirectly() {
        mainImmediateScope().launch {
            tryToExitOCarProcessDirectlyImpl()
        }
    }
    /**
     * Cancels any pending alarm first, so an exit attempt that fails because a reference is held
     * or the mode is not idle leaves no alarm running.
     */
    internal fun tryToExitOCarProcessDirectlyImpl(){
        LogUtils.d(TAG, "tryToExitOCarProcessDirectlyImpl, [${getMode()}][${references.size}]")
        cancelProcessQuitAlarm()
        //不存在引用，且智慧行车处于空闲模式，服务退出
        if (references.isEmpty() && isIdle()) {
            quitProcess()
        }
    }

    /**
     * 杀进程
     */
    private fun quitProcess() {
        if (references.isEmpty() && isIdle()) {
            LogUtils.i(TAG, "Kill smartdrive Process!")
            Process.killProcess(Process.myPid())
            context().unregisterReceiver(processQuitReceiver)
            processQuitReceiver = null
        }
    }

    /**
     * 如果引用为为空，且运行模式为空闲状态，则设置定时，5分钟后退出服务
     *
     */
    private fun tryToExitOCarProcessIfNeeded() {
        LogUtils.d(TAG, "tryToExitOCarProcessIfNeeded [$references][${getMode()}]")
        //不存在引用，且智慧行车处于空闲模式，设置定时
        if (references.isEmpty() && isIdle()) {
            setProcessQuitAlarm()
        }
    }

    /**
     * 广播定时退出进程
     *
     */
    private fun setProcessQuitAlarm() {
        LogUtils.d(TAG, "setProcessQuitAlarm, [${getMode()}][${references.size}] pendingIntent[$pendingIntent]")
        registerProcessQuitReceiver()

        // Cancelling the earlier alarm restarts the countdown, so each idle transition gets a
        // fresh five-minute deadline instead of keeping the old one.
        if (pendingIntent != null) {
            cancelProcessQuitAlarm()
        }
        //设置延迟退出进程累计后的退出时间
        pendingIntent = PendingIntent.getBroadcast(
            context(),
            0,
            Intent(OCAR_ACTION_ALARM_PROCESS_QUIT).setPackage(context().packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        pendingIntent?.let {
            // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the
            // device, so the broadcast fires 300000 ms later even while the device is asleep.
            alarmManager[AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + DELAY_TIME_IN_MS] = it
        }
    }

    /**
     * 注册定时退出广播
     *
     */
    private fun registerProcessQuitReceiver() {
        if (processQuitReceiver == null) {
            processQuitReceiver = object : BroadcastReceiver() {
                override fun onReceive(ctx: Context?, intent: Intent) {
                    when (intent.action) {
                        OCAR_ACTION_ALARM_PROCESS_QUIT -> {
                            // Waits 1000 ms on the IO dispatcher, then
                            // tryToExitOCarProcessDirectly returns to the main scope, where the
                            // idle and empty-reference check is made again.
                            GlobalScope.launch(Dispatchers.IO){
                                delay(PROCESS_QUIT_TIME_MILLIS)
                                tryToExitOCarProcessDirectly()
                            }
                        }
                    }
                }
            }
            processQuitReceiver?.let {
                // RECEIVER_NOT_EXPORTED, together with the package set on the alarm intent, limits
                // this receiver to broadcasts from the app itself.
                context().registerReceiver(it, IntentFilter().apply { 
                    addAction(OCAR_ACTION_ALARM_PROCESS_QUIT)
                }, Context.RECEIVER_NOT_EXPORTED)
            }
        }
    }

    /**
     * 若已存在退出进程闹钟，则关闭
     *
     */
    private fun cancelProcessQuitAlarm() {
        LogUtils.d(TAG, "cancelProcessQuitAlarm, [${getMode()}][${references.size}] [$pendingIntent]")
        pendingIntent?.let {
            val alarmManager = context().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(it)
            pendingIntent = null
        }
    }

    /**
     * 添加引用
     *
     * @param ref
     */
    private fun add(ref: Any) {
        LogUtils.d(TAG, "addReference [$ref] size[${references.size}].")
        // A repeated add of the same hash is only logged; the alarm is cancelled only when a new
        // hash enters the list.
        if(!references.contains(ref.hashCode())){
            cancelProcessQuitAlarm()
            references.add(ref.hashCode())
        }else{
            LogUtils.d(TAG, "Add: Ref [$ref] already exist.")
        }
    }

    @JvmStatic
    fun addReference(ref: Any) {
        mainImmediateScope().launch {
            add(ref)
        }
    }

    /**
     * 移除引用
     *
     * @param ref
     */
    private fun remove(ref: Any) {
        LogUtils.d(TAG, "removeReference [$ref] size[${references.size}].")
        if(references.contains(ref.hashCode())){
            references.remove(ref.hashCode())
            // Only removing the last reference sets the alarm. For example, with hashes [7, 9],
            // removing 7 leaves [9] and nothing is scheduled.
            if (references.isEmpty()) {
                tryToExitOCarProcessIfNeeded()
            }
        }else{
            LogUtils.i(TAG, "Remove: Ref [$ref] do not exist.")
        }
    }

    @JvmStatic
    fun removeReference(ref: Any) {
        mainImmediateScope().launch {
            remove(ref)
        }
    }

}
