/*
 * Keeps one shared in-memory list of ride mode clocks in step with a content provider. register
 * hooks a content observer on ClockConst.URI_RIDE_MODE_CLOCK and starts a background load. Each
 * load result refills safeClocks in place and tells every ClockDataChangeListener to update.
 * Screens turn clocks on through updateClockInfo, which first runs calculationEnable to reject a
 * window that overlaps an already chosen clock. Clocks are marked for removal through isDelete,
 * and deleteChoice deletes them in the background; unRegister drops list, context and observer so
 * register can run again.
 */
package com.lanmenix.smartdrive.ui.clock

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.widget.Toast
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.data.ClockConst
import com.lanmenix.smartdrive.utils.LogUtils
import java.time.LocalTime
import java.util.ArrayList
import java.util.Calendar

class ClockManager {



    /**
     * Localized repeat labels, filled from string resources by register; they stay null until
     * then.
     */
    var oneTime:String?= null
    var oneToFive:String?= null
    var oneToSix:String?= null
    var everyDay:String?= null
    private var wContext: Context? = null
    private var mAlarmContentObserver: AlarmContentObserver? = null
    private val dataChangeListeners: MutableList<ClockDataChangeListener> = ArrayList()
    /**
     * Backing list for safeClocks; null before register and after unRegister, and recreated empty
     * by the getter on next access.
     */
    private var allClocks: MutableList<ClockInfo>? = null
    /**
     * Maps the day numbers used in repeatTime, "1" to "7", to short weekday names, with "7" taking
     * index 0 of the resource array; null until register runs.
     */
    private var relationdata:HashMap<String,String>?=null

    /**
     * Only the first call takes effect until unRegister clears wContext, yet a
     * RideModeClockRulesActivity passed in is recorded on every call. The observer is registered
     * with descendants enabled, so changes under sub-URIs also trigger a reload.
     */
    fun register(context: Context) {
        if (context is RideModeClockRulesActivity){
            mModeClockRulesActivity = context
        }
        if (wContext != null) {
            LogUtils.d(TAG, "already registered, please do not register again.")
            return
        }
        wContext = context
        mAlarmContentObserver = AlarmContentObserver()
        allClocks = safeClocks
        wContext?.contentResolver
            ?.registerContentObserver(ClockConst.URI_RIDE_MODE_CLOCK, true, mAlarmContentObserver!!)
        val weekDays = context.resources.getStringArray(R.array.days_of_week_short)
        oneTime = context.resources.getString(R.string.ring_once);
        oneToFive = context.resources.getString(R.string.monday_to_friday);
        oneToSix = context.resources.getString(R.string.monday_to_saturday);
        everyDay = context.resources.getString(R.string.every_day);
        relationdata = hashMapOf("7" to weekDays[0], "1" to weekDays[1],"2" to weekDays[2],"3" to weekDays[3]
        ,"4" to weekDays[4],"5" to weekDays[5],"6" to weekDays[6]);
            fetchClockDataInBackground()
    }
    fun getContext():Context?{
        return wContext;
    }
    /**
     * Throws NullPointerException through the !! if called before register.
     */
    fun getRelationData():HashMap<String,String>{
        return relationdata!!;
    }
    fun fetchClockDataInBackground(){
        // run loads the alarms, and getAction then refills the shared list on the UI thread, where
        // the screen reads it, and notifies listeners.
        ClockUtils.fetchResultAsync(object : RunAction <MutableList<ClockInfo>> {
            // The list is replaced first, so listeners already see the new data when updateView
            // runs.
            override fun getAction(workAlarms: MutableList<ClockInfo>) {
                resetAlarms(workAlarms);
                updateListener();
            }

            override fun run(): MutableList<ClockInfo>{
                val alarmLists = ClockUtils.fetchLatestAlarmData(wContext,null,null);
                LogUtils.d(TAG, "fetchClockDataInBackground fetchLatestAlarmData result=$alarmLists")
                return alarmLists
            }
        })
    }


    /**
     * The list is refilled in place, so anything holding safeClocks keeps seeing current data. The
     * list's lock keeps MyAlarmReceiver's background filter from reading it half refilled.
     */
    fun resetAlarms(newAlarms: MutableList<ClockInfo>): Unit = synchronized(safeClocks) {
        if (safeClocks.size > 0) {
            safeClocks.clear()
        }
        safeClocks.addAll(newAlarms);

    }

    /**
     *  本地的闹钟数据变化就通知listeners
     */
    fun updateListener() {
        // Listeners are called in the order they were added, on the calling thread.
        if (dataChangeListeners.size > 0) {
            for (clockDataChangeListener in dataChangeListeners) {
                clockDataChangeListener.updateView()
            }
        }
    }

    /**
     * Asks every listener to rebuild its whole list; used after choiceALL changes every clock's
     * isDelete flag.
     */
    private fun refreshAll() {
        if (dataChangeListeners.size > 0) {
            for (clockDataChangeListener in dataChangeListeners) {
                clockDataChangeListener.refreshAdapter()
            }
        }
    }

    /**
     * position is passed through unchanged; it is not checked against the list size here.
     */
    private fun refreshItem(position: Int) {
        LogUtils.d(TAG, "refreshItem position=$position")
        if (dataChangeListeners.size > 0) {
            for (clockDataChangeListener in dataChangeListeners) {
                clockDataChangeListener.refreshItem(position)
            }
        }
    }

    /**
     * No duplicate check: a listener added twice is called twice per notification, and remove
     * drops only one of the two entries.
     */
    fun addClockDataChangeListener(clockDataChangeListener: ClockDataChangeListener) {
        dataChangeListeners.add(clockDataChangeListener)
    }

    fun deleteClockDataChangeListener(clockDataChangeListener: ClockDataChangeListener) {
        dataChangeListeners.remove(clockDataChangeListener)
        LogUtils.d(TAG, "deleteClockDataChangeListener  ${dataChangeListeners.size}")
    }

    /**
     * Never returns null; after unRegister it hands out a new empty list, not the one callers held
     * before.
     */
    val safeClocks: MutableList<ClockInfo>
        get() {
            if (allClocks == null) {
                allClocks = ArrayList()
            }
            return allClocks!!
        }



    /**
     * Counts clocks whose isChoice is true; a null isChoice counts as not chosen, and an empty
     * list gives 0.
     */
    fun getChoiceClocksSize(): Int {
        if (allClocks == null) {
            allClocks = ArrayList()
        }
        var count = 0
        for (clockInfo in allClocks!!) {
            if (clockInfo.isChoice==true){
                count++
            }
        }
        return count
    }

    /**
     * Toggles the clock at an adapter position. Turning off writes at once; turning on runs
     * calculationEnable first and shows a conflict toast when it fails. The row is redrawn only
     * when ClockUtils.updateClockInfo returns true.
     */
    fun updateClockInfo(clockInfo:ClockInfo,position: Int) {
        if (clockInfo.isChoice==true){
            clockInfo.isChoice = false
            var resulut = ClockUtils.updateClockInfo(wContext,clockInfo,0)
            if (resulut){
                refreshItem(position)
            }
        }else{
            if (calculationEnable(clockInfo)){
                clockInfo.isChoice = true
                // Runs after the flag is set, so the clock being enabled is included. Chosen
                // clocks with repeatTime "-1" get "" in memory only; just clockInfo is written
                // below, and the conflict checks treat "" and "-1" alike.
                allClocks?.filter { it.isChoice==true&&it.repeatTime.equals("-1") }?.forEach {
                    it.repeatTime=""
                }
                var resulut = ClockUtils.updateClockInfo(wContext,clockInfo,0)
                if (resulut){
                    refreshItem(position)
                }
            }else{
                Toast.makeText(wContext,R.string.conflict__timer_on,Toast.LENGTH_SHORT).show()
            }
        }

    }
    /**
     * Returns true when addinfo's window overlaps no other chosen clock with a different id,
     * stopping at the first conflict. Times must parse with LocalTime.parse, for example "08:30",
     * or it throws. A start later than its end means the window crosses midnight.
     */
    fun calculationEnable(addinfo: ClockInfo):Boolean{
        val localinfo= allClocks?.filter { it.isChoice==true && it.id!=addinfo.id }
        // If allClocks is null, localinfo is null, this test fails and the loop below is skipped,
        // so the result is still true once addinfo's times parse.
        if (localinfo?.size == 0){//本地没有选中的闹钟，可以开启
            return true
        }
        val adstime = LocalTime.parse(addinfo.clockStartTime)
        val adetime = LocalTime.parse(addinfo.clockEndTime)
        localinfo?.forEachIndexed { index, clockInfo->
            val sltime = LocalTime.parse(clockInfo.clockStartTime)
            val setime = LocalTime.parse(clockInfo.clockEndTime)
            // The digits name the four times: 1 existing start, 2 existing end, 3 added start, 4
            // added end. result1to2 > 0 means the existing clock crosses midnight, result3to4 > 0
            // that the added one does; result1to3 is only logged.
            val result1to2= sltime.compareTo(setime)
            val result1to3= sltime.compareTo(adstime)
            val result1to4= sltime.compareTo(adetime)
            val result2to3= setime.compareTo(adstime)
            val result3to4=adstime.compareTo(adetime)
            LogUtils.d(TAG, "result1to2->$result1to2\n result1to3$result1to3\n result2to3$result2to3\n result3to4$result3to4\n repeatTime${clockInfo.repeatTime}")
            if (clockInfo.repeatTime.isNullOrBlank() || clockInfo.repeatTime == "-1"){//闹钟只提醒一次(安装提醒时间正序规则)，只用考虑当前的闹钟不跨时和已有闹钟的关系
                // A one-time existing clock is checked as running today, from getWeekDay.
                if (!handleRepeat(result1to2,result1to3,result1to4,result2to3,result3to4,addinfo, getWeekDay())){
                    LogUtils.d(TAG, "current repeatTime is null ->has conflict ")
                    return false
                }

            }else{//闹钟重复提醒，需要考虑提醒时间和选择时间两部分的问题
                // Each comma-separated entry must be an integer or toInt throws
                // NumberFormatException; every entry is one day the existing clock runs, checked
                // against today by handleRepeat2.
                val repeatTime = clockInfo.repeatTime?.split(",")
                if(!repeatTime.isNullOrEmpty()){
                    repeatTime.forEach {rt->
                        var day = rt.toInt()
                        val weekDay = getWeekDay()
                        if (!handleRepeat2(result1to2,result1to3,result1to4,result2to3,result3to4,clockInfo,addinfo,day, weekDay)){
                            return false
                        }

                    }
             }
            }
            LogUtils.d(TAG, "for index=$index clock info"+"=$clockInfo"+" add info=$addinfo")
        }
        return true
    }
    /**
     * The existing clock runs on weekday. A blank or "-1" added repeatTime means the added clock
     * runs today.
     */
    private fun handleRepeat(result1to2:Int, result1to3: Int, result1to4:Int, result2to3:Int,result3to4:Int,addinfo: ClockInfo,weekday:Int):Boolean{
        LogUtils.d(TAG, "handleRepeat weekday="+weekday)
       // Day after weekday on the 1–7 scale: 3 gives 4, 7 wraps to 1.
       val  nextDay=weekday%7+1
        if (result1to2>0){//跨天
           if (addinfo.repeatTime.isNullOrBlank() || addinfo.repeatTime == "-1"){//addclock　安排在当天，判断跨天部分在安排明天的节点左边
               // Existing window crosses midnight, say 22:00–02:00. A one-time added clock
               // conflicts if it also crosses midnight or ends at or after the existing start:
               // 20:00–23:00 fails since 22:00 <= 23:00, while 10:00–12:00 passes.
               if (result3to4>0){
                   LogUtils.d(TAG, "handleRepeat repeatTime=null and  current info over day and add info exit over day")
                   return false
               }else if (result1to4<=0){
                   LogUtils.d(TAG, "handleRepeat repeatTime=null and  current info over day and add info no over day  but add start time conflict")
                   return false
               }
           }else{//addclock 安排在不为当天的其他天
               if (addinfo.repeatTime!!.contains(nextDay.toString())){//判断安装的天数为第二天，判断add的startime比旧的时间block大&&addetime比当前的时间段的sltime小
                   // Added clock runs the next day: conflict when it starts at or before the
                   // existing end. With 22:00–02:00 on day 3 and an added clock on day 4 starting
                   // 01:00, 02:00 >= 01:00 fails.
                   if (result2to3>=0){
                       LogUtils.d(TAG, "nextDay=$nextDay"+" handleRepeat  current info over day and add info repeatTime conflict ")
                       return false;
                   }
               }
               // contains tests the text, so "4" is found in "1,4,6"; this relies on day numbers
               // being single digits.
               if (addinfo.repeatTime!!.contains(weekday.toString())){
                   if (result3to4>0 || result1to4<=0){
                       LogUtils.d(TAG, "handleRepeat current info over day and add info same day conflict ")
                       return false
                   }
               }
           }
       }else{
           // Existing window stays within the day. The added clock passes if it ends before the
           // existing start or starts after the existing end. With 08:00–10:00, 06:00–07:00 and
           // 11:00–12:00 pass, 09:00–11:00 fails since 10:00 >= 09:00.
           if (addinfo.repeatTime.isNullOrBlank() || addinfo.repeatTime == "-1"){//添加的闹钟是横跨天，当前的闹钟不跨天，直接判断开始时间
               if (result1to4>0){ //定义情况　设x设为今天。sltime<adstime<adetime<setime      当前闹钟block时间sltimetoadetime   这里为负数的情况是合法的 time<adetime
               }else if (result2to3>=0){//setime <adstime  不合法          time>adsbtime && time> setime，is ok
                   LogUtils.d(TAG, "handleRepeat repeatTime=null and current info  day and add info  day conflict ")
                   return false
               }
           }else{
               // Same test as the one-time case, made only when the added clock's days include
               // weekday.
               if (addinfo.repeatTime!!.contains(weekday.toString())){
                   if (result1to4>0){//sltime<adstime<adetime<setime
                   }else if(result2to3>=0){//setime<adsbtime
                       LogUtils.d(TAG, "handleRepeat current info  day and add info  repeatTime conflict ")
                       return false;
                   }
               }
           }
       }
        return true;

    }
    /**
     * Checks addInfo against an existing repeating clock on one of its days, tempWeek, given today
     * as currentweek. The same day is handled as if the existing clock ran today. Otherwise
     * overlap comes only from an added window crossing midnight into tempWeek, or an added
     * repeating clock that also runs on tempWeek.
     */
    private fun handleRepeat2(result1to2:Int, result1to3: Int, result1to4:Int, result2to3:Int,result3to4:Int,currentinfo:ClockInfo,addInfo: ClockInfo,tempWeek:Int,currentweek:Int):Boolean{
        LogUtils.d(TAG, "handleRepeat2 tempWeek==="+tempWeek+"  currentweek="+currentweek)
        if (tempWeek == currentweek){//判断相同,当前的闹钟结束为负数不合法
            return  handleRepeat(result1to2,result1to3, result1to4, result2to3,result3to4,addInfo, currentweek)
        }else {
           if (addInfo.repeatTime.isNullOrBlank() || addInfo.repeatTime == "-1"){
               // A one-time added clock runs today; if it crosses midnight and tempWeek is
               // tomorrow, it conflicts when its end reaches the existing start. Today 3, existing
               // day 4 at 08:00–09:00, added 23:00–08:30: 08:00 <= 08:30 fails.
               if (result3to4>0 ){
                   val nextweek = currentweek%7+1
                     if (nextweek == tempWeek){
                         if (result1to4<=0){
                             LogUtils.d(TAG, "handleRepeat2  repeatTime=null and tempDay  =  add info over day conflict")
                             return false;
                         }
                     }
               }
           }else{
               if (result3to4>0 ){
                     // Added window crosses midnight and runs on tempWeek itself: conflict when
                     // the existing one also crosses midnight or ends at or after the added start.
                     if (addInfo.repeatTime!!.contains(tempWeek.toString()) && (result1to2>0 || result2to3>=0)){
                         LogUtils.d(TAG, "handleRepeat2  tempDay  =  add info same day conflict")
                         return false;
                     }
                     addInfo.repeatTime!!.split(",").forEach {
                       // Day after each added day, wrapping 7 to 1; when that is tempWeek, the
                       // added after-midnight part meets the existing clock and conflicts if the
                       // existing start is at or before the added end.
                       val tday =   it.toInt()%7+1
                       if (tday == tempWeek){
                           if (result1to4<=0){
                               LogUtils.d(TAG, "handleRepeat2  tempDay  =  add info over day conflict")
                               return false;
                           }
                       }
                   }
               }else{//当前的闹钟没有跨时，直接判断addinfo是否选择当天,方法与addinfo的闹钟是否属于当天
                 if (addInfo.repeatTime!!.contains(tempWeek.toString())){//判断时间
                     // Reuses handleRepeat with tempWeek as the day, so its weekday and nextDay
                     // tests are made relative to tempWeek rather than today.
                     return handleRepeat(result1to2,result1to3,result1to4,result2to3,result3to4,addInfo, tempWeek)
                 }
               }

           }
        }
        return true
    }
    /**
     * Converts Calendar's day of week to the 1–7 scale of repeatTime and relationdata, Monday 1
     * through Sunday 7; -1 only for a value outside the seven constants.
     */
    private fun getWeekDay():Int{
        return when(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)){
            Calendar.MONDAY->1
            Calendar.TUESDAY->2
            Calendar.WEDNESDAY->3
            Calendar.THURSDAY->4
            Calendar.FRIDAY->5
            Calendar.SATURDAY->6
            Calendar.SUNDAY->7
            else->-1
        }
    }



    /**
     * Clears the shared list before dropping it, so holders of the old safeClocks see it empty.
     * The unregister call and its argument are skipped when wContext is null, and clearing
     * wContext lets register run again.
     */
    fun unRegister() {
        LogUtils.d(TAG, "unRegister")
        if (safeClocks.size > 0) {
            safeClocks.clear()
        }
        allClocks = null
        wContext?.contentResolver?.unregisterContentObserver(mAlarmContentObserver!!)
        wContext = null
        mModeClockRulesActivity = null
    }


    /**
     * Only notifies listeners; resultAdapter is not used.
     */
    fun loadDate(resultAdapter: RideModeClockRecyclerAdapter) {
        updateListener()
    }


    /**
     * Sets isDelete on every clock to isChoiceAll, then asks listeners to rebuild their lists.
     */
    fun choiceALL(isChoiceAll: Boolean) {
        if (isChoiceAll) {
            for (clockInfo in safeClocks) {
                clockInfo.isDelete=true
            }
        } else {
            for (clockInfo in safeClocks) {
                clockInfo.isDelete=false
            }
        }
        refreshAll()
    }



    /**
     * Built with a null Handler, so callbacks are not posted to a chosen looper. Being nested
     * rather than inner, it reaches the manager through the shared instance.
     */
    private class AlarmContentObserver : ContentObserver(null) {
        /**
         * Only calls super, so no reload starts from this overload.
         */
        override fun onChange(selfChange: Boolean,uri: Uri?) {
            super.onChange(selfChange, uri)
        }

        override fun onChange(selfChange: Boolean,uri: Uri, flags: Int) {
            // Reloads only when flags has bit 0x8000 set; any other change is only logged.
            val changed = flags and 0x8000 != 0
            LogUtils.d(TAG, "observer alarm changes:   flags : " + flags + "  uri : " + uri)
            if (changed) {
                LogUtils.d(TAG, ":   flags : " + flags + "  uri : " + uri)
                ClockManager.instance.fetchClockDataInBackground();
            }
            super.onChange(selfChange, uri, flags)
        }
    }
    /**
     * True when every clock has isDelete set, and also for an empty list; a null isDelete throws
     * through the !!.
     */
    fun isDeleteAll():Boolean{
        for (clockInfo in safeClocks) {
            if (!clockInfo.isDelete!!){
                return false
            }
        }
        return true
    }
    /**
     * True as soon as any clock has isDelete true.
     */
    fun isChoice():Boolean{
        for (clockInfo in safeClocks) {
            if (clockInfo.isDelete == true){
                return true
            }
        }
        return false
    }
    /**
     * Snapshots the clocks marked isDelete and deletes them in the background; getAction then
     * removes every entry still marked from the shared list and notifies listeners. Nothing
     * happens when none is marked.
     */
    fun deleteChoice(){
        LogUtils.d(TAG, "deleteChoice before "+allClocks)
            val lists = safeClocks.filter { it.isDelete == true }
            if (lists.isNotEmpty()){
                ClockUtils.fetchResultAsync(object :RunAction<Boolean>{
                    override fun run():Boolean{
                        LogUtils.d(TAG, "star to call delete lists")
                        return ClockUtils.deleteClocks(wContext,lists)
                    }

                    override fun getAction(result: Boolean){
                        // The delete result is only logged here.
                        LogUtils.d(TAG, "get delete result $result")
                        allClocks?.let {
                            val clockInfos =  allClocks as MutableList
                            // An explicit iterator lets entries be removed while walking the list
                            // without a ConcurrentModificationException.
                            val iterator = clockInfos.iterator()
                            while (iterator.hasNext()){
                                val next = iterator.next()
                                if (next.isDelete == true){
                                    iterator.remove()
                                }
                            }
                        }
                        updateListener()

                    }
                })
         }

    }
    /**
     * Set by register when given a RideModeClockRulesActivity and cleared by unRegister.
     */
    private var mModeClockRulesActivity :RideModeClockRulesActivity? = null;
    fun checkoutContext(callBak:()->Unit){
    }

    /**
     * Holds the single ClockManager handed out as instance, so every screen shares one list and
     * one listener set.
     */
    private object ClockManagerHolder {
        var holder = ClockManager()
    }

    /**
     * Clock chosen for editing, or null for a new one; kept until setEditInfo replaces it, so each
     * getEditInfo call returns a fresh copy of the same clock.
     */
    private var oldInfo :ClockInfo ?= null
    private  var editInfo:ClockInfo ?= null
    fun setEditInfo(clock:ClockInfo?){
        oldInfo = clock
    }
    /**
     * 根据添加类型返回info信息
     * 1、旧有信息。返回编辑数据的副本，编辑页面修改时间
     * 2、没有编辑信息。创建一个新的ClockInfo
     */
    fun getEditInfo():ClockInfo{
        if (oldInfo ==null){
            editInfo = ClockInfo();
            val currentTime = Calendar.getInstance()
            val currenthour  = currentTime.get(Calendar.HOUR_OF_DAY)
            // Default window runs from now to one hour later, same minute. Calendar wraps hour 24
            // to 0, so 14:07 gives 14:07–15:07 and 23:15 gives 23:15–00:15, a window that crosses
            // midnight.
            currentTime.set(Calendar.HOUR_OF_DAY,currenthour+1)

            val hour = currentTime.get(Calendar.HOUR_OF_DAY)
            val minute = currentTime.get(Calendar.MINUTE)
            val slsHour = String.format("%02d",currenthour)
            val slsminute = String.format("%02d",minute)
            editInfo!!.clockStartTime ="$slsHour:$slsminute"
            val setHour = String.format("%02d",hour)
            val setminute = String.format("%02d",minute)
            editInfo!!.clockEndTime ="$setHour:$setminute"
        }else{
            editInfo = oldInfo?.copy()
        }
        return editInfo!!
    }
    companion object {
        private const val TAG: String = "ClockManager"
        /**
         * Every caller, including AlarmContentObserver, reaches the manager through this one
         * instance.
         */
        val instance: ClockManager = ClockManagerHolder.holder
    }


}
