/*
 * Restores ride-mode settings from a backup XML file under the restore root. Each parsed entry is
 * written into the ride-mode settings provider row and one global setting. onPrepare runs onStart,
 * which reads and parses the file into mRideModeSettingsInfoList and resets the counters; the list
 * size then becomes the max count reported to the host. onRestore walks the list using
 * mRideModeSettingsCompletedCount as the index and reports progress after each entry, while
 * onPause, onContinue and onCancel flip flags and wake the worker through mProgressLock. onDestroy
 * reports a cancelled or success result with both counts and switches ride mode off if it is on.
 */
package com.lanmenix.smartdrive.support;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.compat.DataSizeUtils;
import com.oplus.backup.sdk.component.BRPluginHandler;
import com.oplus.backup.sdk.component.plugin.RestorePlugin;
import com.oplus.backup.sdk.host.listener.ProgressHelper;
import com.lanmenix.smartdrive.data.RideConst;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RideModeRestorePlugin extends RestorePlugin {

    private static final String TAG = "RideModeRestorePlugin";
    private static final String RIDE_MODE_SETTINGS_FILE = "ridemode_settings.backup.xml";
    private static final String DATA_FOLDER = "Setting/RideMode";
    /**
     * Chunk size for reading the backup file: a 1,300-byte file is read as 512 + 512 + 276 bytes.
     */
    static final int DEFAULT_ENCODE_BUFFER_SIZE = 512;

    private Context mContext;
    private BRPluginHandler mBRPluginHandler;
    /**
     * Set by onPause and cleared by onContinue and onCancel; while true, the restore loop blocks
     * on mProgressLock before taking the next entry.
     */
    private boolean mIsPause;
    /**
     * Once set, the restore loop stops before the next entry and onDestroy reports result 3
     * instead of 1.
     */
    private boolean mIsCancel;
    private String mRootPath = "";
    /**
     * Count of entries taken so far, which is also the index of the next entry in
     * mRideModeSettingsInfoList.
     */
    private int mRideModeSettingsCompletedCount = 0;
    /**
     * -1 means not yet computed; getRideModeMaxCount fills it from the list size only while it is
     * still -1.
     */
    private int mRideModeSettingsMaxCount = -1;
    private ArrayList<RideModeSettingsInfo> mRideModeSettingsInfoList;
    /**
     * Monitor the paused restore loop waits on; onContinue and onCancel call notifyAll on it.
     */
    private Object mProgressLock = new Object();

    public void onCreate(Context context, BRPluginHandler handler, BREngineConfig config) {
        Utils.logd(TAG, "onCreate");
        mContext = context;
        try {
            super.onCreate(context, handler, config);
            // Assigned only if super.onCreate returns normally; on an exception it stays null.
            mBRPluginHandler = handler;
        } catch (Exception e) {
            Utils.loge(TAG, "onCreate", e);
        }
    }

    public void onCancel(Bundle bundle) {
        Utils.logd(TAG, "onCancel");
        mIsCancel = true;
        // Clearing the pause along with setting cancel lets a waiting restore loop leave its wait
        // and then see the cancel flag.
        mIsPause = false;
        synchronized (mProgressLock) {
            mProgressLock.notifyAll();
            Utils.logd(TAG, "onContinue mProgressLock.notifyAll()");
        }
    }

    public void onPause(Bundle bundle) {
        Utils.logd(TAG, "onPause");
        mIsPause = true;
    }

    public Bundle onPrepare(Bundle bundle) {
        Utils.logd(TAG, "onPrepare");
        // Re-running onStart reloads the file and resets the max count to -1, so the count
        // computed next matches the list just parsed.
        onStart(bundle);
        if (mRideModeSettingsMaxCount < 0) {
            mRideModeSettingsMaxCount = getRideModeMaxCount();
        }
        Bundle result = new Bundle();
        ProgressHelper.putMaxCount(result, mRideModeSettingsMaxCount);
        return result;
    }

    public Bundle onPreview(Bundle bundle) {
        Utils.logd(TAG, "onPreview");
        // If onStart has not run, the list is null and getRideModeMaxCount leaves the value at -1,
        // so -1 is what gets reported and estimated.
        if (mRideModeSettingsMaxCount < 0) {
            mRideModeSettingsMaxCount = getRideModeMaxCount();
        }
        Bundle result = new Bundle();
        ProgressHelper.putMaxCount(result, mRideModeSettingsMaxCount);
        long dataSize = DataSizeUtils.estimateSize(RideModeBackupPlugin.TYPE_SMARTDRIVE, mRideModeSettingsMaxCount);
        try {
            ProgressHelper.putPreviewDataSize(result, dataSize);
        } catch (Exception e) {
            Utils.loge(TAG, "onPreview", e);
        }
        return result;
    }

    public boolean onEnd() {
        if (null != mRideModeSettingsInfoList) {
            mRideModeSettingsInfoList.clear();
        }
        Utils.logd(TAG, "onEnd");
        return true;
    }

    public void onContinue(Bundle bundle) {
        Utils.logd(TAG, "onContinue");
        mIsPause = false;
        synchronized (mProgressLock) {
            mProgressLock.notifyAll();
            Utils.logd(TAG, "onContinue mProgressLock.notifyAll()");
        }
    }

    public Bundle onDestroy(Bundle bundle) {
        Utils.logd(TAG, "onDestroy() ");
        onEnd();
        Bundle result = new Bundle();
        // 3 = cancelled, 1 = success
        ProgressHelper.putBRResult(result, mIsCancel ? 3 : 1);
        ProgressHelper.putMaxCount(result, mRideModeSettingsMaxCount);
        ProgressHelper.putCompletedCount(result, mRideModeSettingsCompletedCount);
        // Ride mode is always switched off at the end of a restore if its switch reads as on.
        if (RideModeUtils.getRideModeSwitch(mContext)) {
            CommonUtils.quitDriveMode(true);
            RideModeUtils.setRideModeSwitch(mContext, "0");
        }
        return result;
    }

    public boolean onStart(Bundle bundle) {
        Utils.logd(TAG, "onStart");
        mRideModeSettingsMaxCount = -1;
        // Resolves to restore root + "/Setting/RideMode/ridemode_settings.backup.xml"; if
        // getFolder fails, its previous mRootPath is used, which is "" the first time.
        String bluetoothPath = getFolder(bundle) + File.separator + RIDE_MODE_SETTINGS_FILE;
        Utils.logd(TAG, "onStart bluetoothPath = " + bluetoothPath);
        String info = getXmlInfo(bluetoothPath);
        // getXmlInfo returns null on read failure, and an empty list is used then, so the max
        // count becomes 0 and onRestore logs an error instead of restoring.
        if (null != info) {
            mRideModeSettingsInfoList = RideModeSettingsXmlParser.parse(info);
        } else {
            mRideModeSettingsInfoList = new ArrayList<RideModeSettingsInfo>();
        }
        mRideModeSettingsCompletedCount = 0;
        return true;
    }

    private int getRideModeMaxCount() {
        if (mRideModeSettingsMaxCount == -1 && null != mRideModeSettingsInfoList) {
            mRideModeSettingsMaxCount = mRideModeSettingsInfoList.size();
        }
        return mRideModeSettingsMaxCount;
    }

    private String getFolder(Bundle bundle) {
        try {
            mRootPath = getBREngineConfig().getRestoreRootPath() + File.separator
                    + DATA_FOLDER;
        } catch (Exception e) {
            Utils.loge(TAG, "onPreview", e);
        }
        return mRootPath;
    }

    private String getXmlInfo(String path) {
        String strInfo = null;
        FileInputStream inputStream = null;
        try {
            // IO, null-pointer and index errors are all caught below, and any of them leaves
            // strInfo null.
            inputStream = new FileInputStream(getFileDescriptor(path, ParcelFileDescriptor.MODE_READ_WRITE));
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[DEFAULT_ENCODE_BUFFER_SIZE];
            int readToBufferNum = 0;
            while ((readToBufferNum = inputStream.read(buffer, 0, buffer.length)) != -1) {
                byteOutputStream.write(buffer, 0, readToBufferNum);
            }
            // Decoding only after all chunks are collected keeps a multi-byte UTF-8 character that
            // spans a 512-byte boundary intact.
            strInfo = byteOutputStream.toString("utf-8");
            Utils.logd(TAG, "getXmlInfo: " + strInfo);
        } catch (IOException e) {
            Utils.loge(TAG, "IOException", e);
        } catch (NullPointerException e) {
            Utils.loge(TAG, "NullPointerException", e);
        } catch (IndexOutOfBoundsException e) {
            Utils.loge(TAG, "IndexOutOfBoundsException", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Utils.loge(TAG, "IOException", e);
                }
            }
        }
        return strInfo;
    }

    public void onRestore(Bundle bundle) {
        Utils.logd(TAG, "onRestore");
        if (null != mRideModeSettingsInfoList && mRideModeSettingsInfoList.size() > 0) {
            restoreRideModeSettings();
        } else {
            Utils.loge(TAG, "onRestore Error: mRideModeSettingsInfoList size is 0");
        }
    }

    private void restoreRideModeSettings() {
        Utils.logd(TAG, "restoreRideModeSettings");
        try {
            while (true) {
                // The loop ends on cancel, on a max count of 0 or -1, or once every entry has been
                // taken; with 3 entries it runs for indexes 0, 1 and 2, then returns.
                if (!mIsCancel && mRideModeSettingsMaxCount > 0 && mRideModeSettingsCompletedCount < mRideModeSettingsMaxCount) {
                    synchronized (mProgressLock) {
                        // The pause flag is re-checked after every wake-up, so a notify from
                        // onContinue or onCancel resumes the loop only when the pause is actually
                        // cleared.
                        while (mIsPause) {
                            try {
                                Utils.logd(TAG, "restoreRideModeSettings on pause wait lock here");
                                mProgressLock.wait();
                            } catch (InterruptedException e) {
                                Utils.loge(TAG, e.toString());
                            }
                        }
                    }
                    RideModeSettingsInfo info = mRideModeSettingsInfoList.get(mRideModeSettingsCompletedCount);
                    // The counter advances before the entry is applied, so a null entry still
                    // counts as completed and progress still reaches the max count.
                    mRideModeSettingsCompletedCount++;
                    if (null != info) {
                        updateTableRideModeSettings(mContext, info);
                        Utils.logd(TAG, info.toString());
                    }
                    Bundle bundle = new Bundle();
                    ProgressHelper.putMaxCount(bundle, mRideModeSettingsMaxCount);
                    ProgressHelper.putCompletedCount(bundle, mRideModeSettingsCompletedCount);
                    mBRPluginHandler.updateProgress(bundle);
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            Utils.loge(TAG, "implementComposeOneEntiry error", e);
        }
    }

    private void updateTableRideModeSettings(Context context, RideModeSettingsInfo settingsInfo) {
        Utils.logd(TAG, "updateTableRideModeSettings");
        ContentValues values = new ContentValues();
        try {
            String settings;
            // Starts at index 1, so the first column of GET_PROJECTION_SETTINGS is never written;
            // only null values are skipped, so a column getRideModeSettings does not know is
            // written as "".
            for (int i = 1; i < RideModeSettingsInfo.SettingsXml.GET_PROJECTION_SETTINGS.size(); i++) {
                settings = getRideModeSettings(settingsInfo, RideModeSettingsInfo.SettingsXml.GET_PROJECTION_SETTINGS.get(i));
                if (settings != null) {
                    values.put(RideModeSettingsInfo.SettingsXml.GET_PROJECTION_SETTINGS.get(i), settings);
                }
            }
            Utils.logd(TAG, "updateTableRideModeSettings values=" + values.toString());
            // Only the row with _id 1 is updated; the same values are reapplied for every list
            // entry.
            context.getContentResolver().update(RideConst.URI_RIDE_MODE_SETTINGS, values,
                    "_id=1", null);
            settings = getRideModeSettings(settingsInfo, "ride_mode_block_banner_notification");
            // The banner value also goes to Settings.Global as an int; a non-numeric value throws
            // NumberFormatException, which is caught after the provider update has already
            // happened.
            Settings.Global.putInt(context.getContentResolver(), "ride_mode_block_banner_notification", Integer.parseInt(settings));
        } catch (Exception e) {
            Utils.loge(TAG, e.toString());
        }
    }

    /**
     * Maps a column name to the matching getter of the info object, turning numbers into text with
     * String.valueOf; unknown columns give "", and the two text getters are returned as they are.
     */
    private String getRideModeSettings(RideModeSettingsInfo settingsInfo, String column) {
        String ret = "";
        if ("_id".equals(column)) {
            ret = String.valueOf(settingsInfo.getmRowID());
        } else if ("ride_mode_allow_calls_from".equals(column)) {
            ret = String.valueOf(settingsInfo.getmAllowCallsFrom());
        } else if ("ride_mode_repeat_ringing".equals(column)) {
            ret = String.valueOf(settingsInfo.getmRepeatRinging());
        } else if ("ride_mode_auto_reply_sms".equals(column)) {
            ret = String.valueOf(settingsInfo.getmAutoReplySms());
        } else if ("ride_mode_auto_reply_sms_msg".equals(column)) {
            ret = settingsInfo.getmAutoReplySmsMsg();
        } else if ("ride_mode_speed_switch".equals(column)) {
            ret = String.valueOf(settingsInfo.getmSpeedWhenCall());
        } else if ("ride_mode_speed_from".equals(column)) {
            ret = settingsInfo.getmSetSpeed();
        } else if ("ride_mode_speed_calls_all".equals(column)) {
            ret = String.valueOf(settingsInfo.getmSpeedCallsAll());
        } else if ("ride_mode_block_banner_notification".equals(column)) {
            ret = String.valueOf(settingsInfo.getmSettingsBlockBanner());
        } else if ("ride_mode_auto_call".equals(column)) {
            ret = String.valueOf(settingsInfo.getSettingsAutoCall());
        } else if ("ride_mode_auto_brightness".equals(column)) {
            ret = String.valueOf(settingsInfo.getSettingsBrightness());
        } else if ("ride_mode_auto_screen_off".equals(column)) {
            ret = String.valueOf(settingsInfo.getSettingsAutoScreenOff());
        } else if ("ride_mode_smart_open_method".equals(column)) {
            ret = String.valueOf(settingsInfo.getSettingsSmartOnOff());
        } else if ("ride_mode_smart_clock_open".equals(column)) {
            ret = String.valueOf(settingsInfo.getSettingsSmartClockOn());
        } else if ("ride_mode_zero_auto_off".equals(column)) {
            ret = String.valueOf(settingsInfo.getSettingsZeroAutoOff());
        } else if ("ride_mode_auto_max_volume".equals(column)) {
            ret = String.valueOf(settingsInfo.getSettingsAutoMaxVolume());
        } else if ("ride_mode_focus_ride_off".equals(column)) {
            ret = String.valueOf(settingsInfo.getSettingsFocusRideOff());
        } else if ("ride_mode_order_fast".equals(column)) {
            ret = String.valueOf(settingsInfo.getSettingsOrderFast());
        } else if ("ride_performance_optimization".equals(column)) {
            ret = String.valueOf(settingsInfo.getmSettingsPerformanceOptimization());
        }
        return ret;
    }

}
