/*
 * Backs up the ride mode settings table through the backup SDK's plugin callbacks. It reads each
 * row into a RideModeSettingsInfo and writes all of them as one XML file under the backup root.
 * onCreate opens the cursor and fixes the row count, and onPrepare (through onStart) creates the
 * XML composer and target folder. onBackup walks the cursor and feeds the rows to the composer,
 * then onDestroy (through onEnd) closes the XML, writes it and reports the result. onPause,
 * onContinue and onCancel flip shared flags and wake the backup loop through mProgressLock.
 */
package com.lanmenix.smartdrive.support;

import static com.lanmenix.smartdrive.utils.Utils.logd;
import static com.lanmenix.smartdrive.utils.Utils.loge;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.compat.DataSizeUtils;
import com.oplus.backup.sdk.component.BRPluginHandler;
import com.oplus.backup.sdk.component.plugin.BackupPlugin;
import com.oplus.backup.sdk.host.listener.ProgressHelper;
import com.lanmenix.smartdrive.data.RideConst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class RideModeBackupPlugin extends BackupPlugin {

    /**
     * Relative folder appended to the engine's backup root in startRideModeSettingsXml; the XML
     * file goes inside it.
     */
    public static final String SMARTDRIVE_FOLDER = "Setting/RideMode";

    /**
     * Data type code passed to DataSizeUtils.estimateSize in onPreview.
     */
    public static final int TYPE_SMARTDRIVE = 1740;

    public static final String RIDE_MODE_SETTINGS_XML = "ridemode_settings.backup.xml";

    public static final String TAG = "RideModeBackupPlugin";

    private BRPluginHandler mBRPluginHandler;

    private Context mContext;

    /**
     * Opened in onCreate and closed, then set to null, both at the end of onBackup and in onEnd,
     * so the second close is skipped.
     */
    private Cursor mRideModeSettingsCursor = null;

    /**
     * Rows read in onBackup collect here before they reach the composer; onEnd writes the file
     * only when this is non-empty, then clears it.
     */
    private ArrayList<RideModeSettingsInfo> mRideModeSettingsInfoList = null;

    /**
     * Created only by startRideModeSettingsXml, so it stays null when onStart sees no rows, and
     * both onBackup and onEnd then skip the XML steps.
     */
    private RideModeSettingsXmlComposer mRideModeSettingsXmlComposer;

    /**
     * -1 means not yet known; onCreate sets it to the cursor's row count, and
     * getRideModeSettingsMaxCount falls back to 1 when there is no cursor.
     */
    private int mRideModeSettingsMaxCount = -1;

    /**
     * Monitor the backup loop waits on while paused; onContinue and onCancel notify it.
     */
    private Object mProgressLock = new Object();

    /**
     * Rows read so far, reset in onStart and reported in every progress update and in onDestroy.
     */
    private int mCompeletedCount = 0;

    /**
     * Total reported to the engine, fixed in onCreate from the cursor count, so it stays -1 when
     * the query returned null even after the settings count falls back to 1.
     */
    private int mMaxCount = -1;

    private boolean mIsCancel;

    private boolean mIsPause;

    /**
     * Set only by writeToFile when writing the XML throws an IOException; onDestroy then reports 2
     * unless the backup was cancelled.
     */
    private boolean mWriteFailed;

    /**
     * Folder the XML file is written into; stays null if reading the engine config fails in
     * startRideModeSettingsXml.
     */
    private String mRootPath;

    @Override
    public void onCreate(Context context, BRPluginHandler handler, BREngineConfig config) {
        this.mContext = context;
        try {
            // If the super call throws, the error is logged and the handler is not stored, but the
            // query below still runs.
            super.onCreate(context, handler, config);
            mBRPluginHandler = handler;
        } catch (Exception e) {
            loge(TAG,"onCreate", e);
        }
        mRideModeSettingsMaxCount = -1;
        // The projection comes from the settings XML schema, and all other query arguments are
        // null, so every row of the table is read.
        mRideModeSettingsCursor = mContext.getContentResolver().query(RideConst.URI_RIDE_MODE_SETTINGS,
                RideModeSettingsInfo.SettingsXml.GET_PROJECTION_SETTINGS.toArray(new String[0]), null,
                null, null);
        mRideModeSettingsInfoList = new ArrayList<RideModeSettingsInfo>();
        if (mRideModeSettingsCursor != null) {
            mRideModeSettingsMaxCount = mRideModeSettingsCursor.getCount();
        }
        // With no cursor both counts stay -1; onPrepare and onPreview later replace the settings
        // count, not this one.
        mMaxCount = mRideModeSettingsMaxCount;
    }

    @Override
    public void onCancel(Bundle bundle) {
        logd(TAG,"onCancel");
        mIsCancel = true;
        // Clearing the pause flag before notifying lets a loop waiting in onBackup leave its wait;
        // it then reads the row it already moved to and stops at the next check of mIsCancel.
        mIsPause = false;
        synchronized (mProgressLock) {
            mProgressLock.notifyAll();
            logd(TAG,"onContinue mProgressLock.notifyAll()");
        }
    }

    @Override
    public void onPause(Bundle bundle) {
        logd(TAG,"onPause");
        // Only a flag: the backup loop checks it before reading each row, so a row already being
        // read finishes first.
        mIsPause = true;
    }

    @Override
    public Bundle onPrepare(Bundle bundle) {
        logd(TAG,"onPrepare");
        // True only when the query returned no cursor; the count then becomes 1, which still makes
        // onStart create the composer.
        if (mRideModeSettingsMaxCount < 0) {
            mRideModeSettingsMaxCount = getRideModeSettingsMaxCount();
        }
        // onStart resets the completed count and, for a positive count, creates the composer and
        // root path that onBackup and onEnd rely on.
        onStart(bundle);
        Bundle settings = new Bundle();
        ProgressHelper.putMaxCount(settings, mMaxCount);
        return settings;
    }

    @Override
    public Bundle onPreview(Bundle bundle) {
        logd(TAG,"onPreview");
        if (mRideModeSettingsMaxCount < 0) {
            mRideModeSettingsMaxCount = getRideModeSettingsMaxCount();
        }
        Bundle result = new Bundle();
        ProgressHelper.putMaxCount(result, mMaxCount);
        // The estimate is asked for this plugin's type code and the row count fixed in onCreate.
        long estimateSize = DataSizeUtils.estimateSize(TYPE_SMARTDRIVE, mMaxCount);
        // A failure storing the size is logged, and the bundle is still returned with its max
        // count.
        try {
            ProgressHelper.putPreviewDataSize(result, estimateSize);
        } catch (Exception e) {
            loge(TAG,"onCreate", e);
        }
        return result;
    }

    /**
     * Closes and writes the XML, then releases the cursor and the list; onDestroy calls it, and
     * its null check skips the close when onBackup already closed the cursor.
     */
    public boolean onEnd() {
        logd(TAG,"onEnd");
        if (mRideModeSettingsInfoList != null && mRideModeSettingsInfoList.size() > 0) {
            // A cancelled backup writes no file, and the composer is null when onStart saw no
            // rows.
            if (!mIsCancel && mRideModeSettingsXmlComposer != null) {
                mRideModeSettingsXmlComposer.endCompose();
                String settingsXmlInfo = mRideModeSettingsXmlComposer.getXmlInfo();
                loge(TAG, "settingsXmlInfo=" + settingsXmlInfo.toString());
                // Example: after three rows are read, mCompeletedCount is 3 and the XML goes as
                // UTF-8 bytes to mRootPath, separator, ridemode_settings.backup.xml.
                if (mCompeletedCount > 0 && settingsXmlInfo != null) {
                    writeToFile(mRootPath + File.separator + RIDE_MODE_SETTINGS_XML, settingsXmlInfo.getBytes(Charset.forName("UTF-8")));
                }
            }
        }
        if (this.mRideModeSettingsCursor != null) {
            this.mRideModeSettingsCursor.close();
            this.mRideModeSettingsCursor = null;
        }
        if (this.mRideModeSettingsInfoList != null) {
            // A second onEnd call finds the list empty and skips the write.
            this.mRideModeSettingsInfoList.clear();
        }
        logd(TAG, "onEnd close");
        return true;
    }

    @Override
    public void onContinue(Bundle bundle) {
        logd(TAG,"onContinue");
        // Clearing the flag before notifyAll makes the woken loop in onBackup stop waiting instead
        // of going back to wait.
        mIsPause = false;
        synchronized (mProgressLock) {
            mProgressLock.notifyAll();
            logd(TAG,"onContinue mProgressLock.notifyAll()");
        }
    }

    @Override
    public Bundle onDestroy(Bundle bundle) {
        logd(TAG,"onDestroy() ");
        // onEnd runs first so the file is written, and mWriteFailed set, before the result code is
        // chosen.
        onEnd();
        Bundle destroyBundle = new Bundle();
        logd(TAG,"onDestroy mIsCancel="+mIsCancel+",mMaxCount="
                +mMaxCount+",mCompeletedCount="+mCompeletedCount);
        // A cancel reports 3 and a failed file write 2. An empty table or a row that failed to
        // read still reports 1.
        if (mIsCancel) {
            ProgressHelper.putBRResult(destroyBundle, 3);
        } else if (mWriteFailed) {
            ProgressHelper.putBRResult(destroyBundle, 2);
        } else {
            ProgressHelper.putBRResult(destroyBundle, 1);
        }
        // Example: with max 5, a read error on the fourth row leaves completed at 3 in this
        // bundle.
        ProgressHelper.putMaxCount(destroyBundle, mMaxCount);
        ProgressHelper.putCompletedCount(destroyBundle, mCompeletedCount);
        return destroyBundle;
    }

    @Override
    public void onBackup(Bundle bundle) {
        logd(TAG,"onBackup");
        // A null cursor skips the loop, leaving the list empty so onEnd writes nothing.
        if (this.mRideModeSettingsCursor != null) {
            try {
                // The loop ends on cancel, after the last row through the break below, or when
                // reading a column throws.
                runLoop:while (!mIsCancel) {
                    if (mRideModeSettingsCursor.moveToNext()) {
                        // Block here while paused until onContinue or onCancel wakes us up
                        synchronized (mProgressLock) {
                            // Waiting inside a while loop re-checks the flag after every wake-up,
                            // so a swallowed interrupt or a notify while still paused goes back to
                            // waiting.
                            while (mIsPause) {
                                try {
                                    logd(TAG,"onBackup on pause wait lock here");
                                    mProgressLock.wait();
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                        logd(TAG, "onBackup  count" + mRideModeSettingsCursor.getCount());
                        // getColumnIndexOrThrow throws when a column is missing; the catch below
                        // then ends the loop and keeps the rows already read.
                        int rowId = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("_id"));
                        int allowCallFrom = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_allow_calls_from"));
                        int repeatRinging = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_repeat_ringing"));
                        int autoSms = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_auto_reply_sms"));
                        // The two text columns can be null; replaceNullString turns them into
                        // empty strings.
                        String autoSmsMsg = mRideModeSettingsCursor.getString(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_auto_reply_sms_msg"));
                        int speedSwitch = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_speed_switch"));
                        String speedFrom = mRideModeSettingsCursor.getString(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_speed_from"));
                        int speedCallAll = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_speed_calls_all"));
                        int blockBanner = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_block_banner_notification"));
                        int autoCall = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_auto_call"));
                        int brightnessOn = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_auto_brightness"));
                        int autoOff = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_auto_screen_off"));
                        int zeroAutoOff = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_zero_auto_off"));
                        int smartOnOff = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_smart_open_method"));
                        int smartClockOn = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_smart_clock_open"));
                        int autoMaxVolume = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_auto_max_volume"));
                        int focusRideOff = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_focus_ride_off"));
                        int orderFast = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_mode_order_fast"));
                        int performanceOptimizationSettings = mRideModeSettingsCursor.getInt(
                                mRideModeSettingsCursor.getColumnIndexOrThrow("ride_performance_optimization"));

                        RideModeSettingsInfo settingsInfo = new RideModeSettingsInfo();
                        // getInt returns a primitive, so replaceNullInt receives a boxed non-null
                        // value and returns it unchanged.
                        settingsInfo.setmRowID(replaceNullInt(rowId));
                        settingsInfo.setmAllowCallsFrom(replaceNullInt(allowCallFrom));
                        settingsInfo.setmRepeatRinging(replaceNullInt(repeatRinging));
                        settingsInfo.setmAutoReplySms(replaceNullInt(autoSms));
                        settingsInfo.setmAutoReplySmsMsg(replaceNullString(autoSmsMsg));
                        settingsInfo.setmSpeedWhenCall(replaceNullInt(speedSwitch));
                        settingsInfo.setmSetSpeed(replaceNullString(speedFrom));
                        settingsInfo.setmSpeedCallsAll(replaceNullInt(speedCallAll));
                        settingsInfo.setmSettingsBlockBanner(replaceNullInt(blockBanner));
                        settingsInfo.setSettingsAutoCall(replaceNullInt(autoCall));
                        settingsInfo.setSettingsBrightness(replaceNullInt(brightnessOn));
                        settingsInfo.setSettingsAutoScreenOff(replaceNullInt(autoOff));
                        settingsInfo.setSettingsZeroAutoOff(replaceNullInt(zeroAutoOff));
                        settingsInfo.setSettingsSmartOnOff(replaceNullInt(smartOnOff));
                        settingsInfo.setSettingsSmartClockOn(replaceNullInt(smartClockOn));
                        settingsInfo.setSettingsAutoMaxVolume(replaceNullInt(autoMaxVolume));
                        settingsInfo.setSettingsFocusRideOff(replaceNullInt(focusRideOff));
                        settingsInfo.setSettingsOrderFast(replaceNullInt(orderFast));
                        settingsInfo.setSettingsPerformanceOptimization(replaceNullInt(performanceOptimizationSettings));
                        mRideModeSettingsInfoList.add(settingsInfo);
                        mCompeletedCount = mCompeletedCount + 1;
                        logd(TAG, settingsInfo.toString());

                        Bundle progressBundle = new Bundle();
                        ProgressHelper.putMaxCount(progressBundle, mMaxCount);
                        ProgressHelper.putCompletedCount(progressBundle, mCompeletedCount);
                        // A progress bundle goes out after every row, e.g. completed 2 of max 4.
                        this.mBRPluginHandler.updateProgress(progressBundle);
                        continue;
                    }
                    break runLoop;
                }
            } catch (Exception e) {
                loge(TAG,"implementComposeOneEntiry error", e);
            } finally {
                // The cursor is closed here whether the loop ended normally, by cancel or by an
                // exception.
                if (this.mRideModeSettingsCursor != null) {
                    this.mRideModeSettingsCursor.close();
                    this.mRideModeSettingsCursor = null;
                }
            }
        }
        // Rows reach the composer only after the whole loop, also after a caught exception, and
        // only when not cancelled; onEnd later closes and writes the XML.
        if (!mIsCancel && mRideModeSettingsInfoList != null) {
            if (mRideModeSettingsXmlComposer != null) {
                for (int i = 0; i < mRideModeSettingsInfoList.size(); i++) {
                    RideModeSettingsInfo info = mRideModeSettingsInfoList.get(i);
                    mRideModeSettingsXmlComposer.addSettings(info);
                }
            }
        }
    }

    public boolean onStart(Bundle bundle) {
        logd(TAG, "onStart");
        // Resetting here makes a repeat onPrepare count from zero.
        mCompeletedCount = 0;
        // With zero rows no composer is created, so nothing is written later.
        if (mRideModeSettingsMaxCount > 0) {
            startRideModeSettingsXml(bundle);
        }
        logd(TAG,"onStart end");
        return true;
    }

    private int getRideModeSettingsMaxCount() {
        // Only the unset value -1 triggers a lookup; any value already set is returned as is.
        if (mRideModeSettingsMaxCount == -1) {
            if (mRideModeSettingsCursor != null) {
                mRideModeSettingsMaxCount = mRideModeSettingsCursor.getCount();
            } else {
                // No cursor counts as 1: a failed query yields 1 here while mMaxCount stays -1.
                mRideModeSettingsMaxCount = 1;
            }
        }
        return mRideModeSettingsMaxCount;
    }

    private void startRideModeSettingsXml(Bundle bundle) {
        mRideModeSettingsXmlComposer = new RideModeSettingsXmlComposer();
        // The composer is started before the path lookup, so it exists even when that lookup
        // fails.
        mRideModeSettingsXmlComposer.startCompose();
        try {
            // The path is the engine's backup root, a separator, then Setting/RideMode.
            mRootPath = this.getBREngineConfig().getBackupRootPath()
                    + File.separator + RideModeBackupPlugin.SMARTDRIVE_FOLDER;
            logd(TAG,"startSettingsXml mRootPath=" + mRootPath);
        } catch (Exception e) {
            loge(TAG,"startSettingsXml", e);
        }

    }

    /**
     * Writes the buffer to the backup file at the given path.
     */
    private void writeToFile(String path, byte[] buffer) {
        FileOutputStream fileOutputStream = null;
        try {
            // A write error is logged and makes onDestroy report a failure.
            fileOutputStream = new FileOutputStream(getFileDescriptor(path));
            fileOutputStream.write(buffer, 0, buffer.length);
            fileOutputStream.flush();
            logd(TAG,"write " + path + " size:" + buffer.length);
        } catch (IOException e) {
            mWriteFailed = true;
            loge(TAG,"IOException",e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    // A failure to close is only logged and does not set mWriteFailed.
                    fileOutputStream.close();
                } catch (IOException e) {
                    loge(TAG,"IOException",e);
                }
            }
        }
    }

    private String replaceNullString(Object obj) {
        // Null becomes the empty string; any other value is cast, so a non-String argument throws
        // ClassCastException.
        return (obj == null) ? "" : ((String) obj);
    }

    private int replaceNullInt(Object obj) {
        // Null becomes 0; otherwise the argument must be an Integer, which is unboxed.
        return (obj == null) ? 0 : ((Integer) obj).intValue();
    }

}
