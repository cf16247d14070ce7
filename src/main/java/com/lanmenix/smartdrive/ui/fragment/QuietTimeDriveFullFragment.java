/*
 * Runs a ride-mode settings screen with several switches, two list preferences and a reply-message
 * entry, each mirrored in the ride-mode table through RideModeUtils. onCreate inflates the XML,
 * then initPreference looks up each preference and registers this fragment as change listener, and
 * setPreference fills them from stored values. onPreferenceChange writes each user change back.
 * onPreferenceTreeClick records the stored list values on click so that onPreferenceChange can
 * skip a pick equal to them. The reply text is edited in a dialog and saved only when it is not
 * empty.
 */
package com.lanmenix.smartdrive.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.garberex.appcompat.preference.COUIListPreference;
import com.garberex.appcompat.preference.COUISwitchPreference;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.common.BasePreferenceFragment;
import com.lanmenix.smartdrive.common.LengthFilter;
import com.lanmenix.smartdrive.common.ThreadUtil;
import com.lanmenix.smartdrive.support.UserActionStatistics;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.LocationMonitor;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.SpUtils;
import com.lanmenix.smartdrive.utils.Utils;

/**
 * 自动设置 子页面
 */
@SuppressWarnings("PMD")
public class QuietTimeDriveFullFragment extends BasePreferenceFragment
        implements Preference.OnPreferenceChangeListener {
    private static final String TAG = "QuietTimeDriveFullFragment";
    /**
     * Preference keys from quiet_time_drive_settings; the ride-mode table columns they are stored
     * in have different names, such as ride_mode_allow_calls_from.
     */
    private static final String KEY_ALLOW_CALLS_FROM_PREF = "quiet_time_ride_allow_calls_from";
    private static final String KEY_AUTO_REPLY_SMS_SWITCH = "ride_auto_reply_sms_switch";
    private static final String KEY_AUTO_REPLY_SMS_MSG_PREF = "ride_auto_reply_sms_msg_title";
    private static final String KEY_REPEAT_RINGING_SWITCH = "ride_repeat_ringing";
    private static final String KEY_BLOCK_BANNER_NOTIFICATION_SWITCH = "block_banner_notification";
    //开车模式设置限制车速
    private static final String KEY_SPEED_WHEN_CALL_PREF = "ride_speed_when_call";
    private static final String KEY_RIDE_SET_SPEED_PREF = "ride_set_speed";
    /**
     * Maximum text length passed to LengthFilter for the reply message.
     */
    private static final int DEFAULT_LENGTH = 200;
    /**
     * Maximum height, in pixels, of the reply edit box.
     */
    private static final int DEFAULT_HEIGHT = 500;
    private COUISwitchPreference mRepeatRingingSwitch;
    private COUISwitchPreference mAutoReplySmsSwitch;

    private com.garberex.appcompat.preference.COUIPreference mAutoReplySmsMsgPref;

    private Context mContext;
    private int mRadioIndex = 0;
    /**
     * Allow-calls value read when that list is clicked; it is null until the first click.
     */
    private String mAllowCallsFromPrefIndex;
    private COUIListPreference mAllowCallsFromPref;
    private COUISwitchPreference mBlockBannerNotificationSwitch;

    private COUISwitchPreference mSpeedWhenCallPref;
    private COUIListPreference mSetSpeedPref;
    /**
     * Speed value read when the speed list is clicked; it is null until the first click.
     */
    private String mSetSpeedPrefIndex;

    private LocationMonitor mLocationMonitor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        addPreferencesFromResource(R.xml.quiet_time_drive_settings);
        initPreference();
        setPreference();
        mLocationMonitor = new LocationMonitor();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each findPreference result is cast and used at once, so every key must exist in
     * quiet_time_drive_settings with the matching type or onCreate fails.
     */
    private void initPreference() {
        //来电限速开关
        mSpeedWhenCallPref = (COUISwitchPreference) findPreference(KEY_SPEED_WHEN_CALL_PREF);
        mSpeedWhenCallPref.setOnPreferenceChangeListener(this);

        // 初始化 Repeat ringing
        mRepeatRingingSwitch = (COUISwitchPreference) findPreference(KEY_REPEAT_RINGING_SWITCH);
        mRepeatRingingSwitch.setOnPreferenceChangeListener(this);
        //短信自动回复
        mAutoReplySmsSwitch = (COUISwitchPreference) findPreference(KEY_AUTO_REPLY_SMS_SWITCH);
        mAutoReplySmsSwitch.setOnPreferenceChangeListener(this);

        // 允许来电
        mAllowCallsFromPref = (COUIListPreference) findPreference(KEY_ALLOW_CALLS_FROM_PREF);
        mAllowCallsFromPref.setOnPreferenceChangeListener(this);
        mAllowCallsFromPref.setNegativeButtonText(null);
        // The reply-message entry gets no change listener; it is handled as a click in
        // onPreferenceTreeClick.
        mAutoReplySmsMsgPref = (com.garberex.appcompat.preference.COUIPreference) findPreference(KEY_AUTO_REPLY_SMS_MSG_PREF);

        // 屏蔽横幅通知
        mBlockBannerNotificationSwitch = (COUISwitchPreference) findPreference(
                KEY_BLOCK_BANNER_NOTIFICATION_SWITCH);
        mBlockBannerNotificationSwitch.setOnPreferenceChangeListener(this);
        //开车模式的设置车速
        mSetSpeedPref = (COUIListPreference) findPreference(KEY_RIDE_SET_SPEED_PREF);
        mSetSpeedPref.setOnPreferenceChangeListener(this);
        mSetSpeedPref.setJump(R.drawable.coui_btn_next);

    }

    private void setPreference() {
        Utils.logd(TAG, "initPreference");

        // When SMS is disallowed, the stored auto-reply flag is forced to "0", the switch is shown
        // off and disabled, and the message entry is hidden. Otherwise the entry is visible only
        // while the stored flag is "1".
        if (Utils.isDisallowSms(mContext)) {
            RideModeUtils.setValueToRideModeTable(mContext,
                    "ride_mode_auto_reply_sms", "0");
            mAutoReplySmsSwitch.setChecked(false);
            mAutoReplySmsSwitch.setEnabled(false);
            mAutoReplySmsMsgPref.setVisible(false);
        } else {
            String auto_reply_sms = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_auto_reply_sms");
            boolean auto_reply_sms_boolean = "1".equals(auto_reply_sms);
            mAutoReplySmsSwitch.setChecked(auto_reply_sms_boolean);
            if (!auto_reply_sms_boolean) {
                mAutoReplySmsMsgPref.setVisible(false);
            } else {
                mAutoReplySmsMsgPref.setVisible(true);
            }
        }

        String value = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_repeat_ringing");
        mRepeatRingingSwitch.setChecked("1".equals(value));

        String allowCallsFromValue = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_allow_calls_from");

        // The stored allow-calls string is the list value, and its integer form indexes the entry
        // labels, so a stored "2" shows allowValues[2].
        int allowCallsFromIntValue = Utils.covertStringToInt(allowCallsFromValue);
        String[] allowValues = mContext.getResources()
                .getStringArray(
                        R.array.quiet_time_drive_allow_calls_from_entry);
        mAllowCallsFromPref.setValue(allowCallsFromValue);
        mAllowCallsFromPref.setAssignment(allowValues[allowCallsFromIntValue]);
        Utils.logd(TAG, "allowCallsFromValue key=" + allowCallsFromValue + "value" + allowValues[allowCallsFromIntValue]);
        String allow_reply_sms_msg = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_auto_reply_sms_msg");
        // The stored reply text is shown on the entry and later seeds the edit dialog.
        mAutoReplySmsMsgPref.setAssignment(allow_reply_sms_msg);

        String blockNotificationValue = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_block_banner_notification");
        mBlockBannerNotificationSwitch.setChecked("1".equals(blockNotificationValue));

        String speedStatus = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_speed_switch");
        mSpeedWhenCallPref.setChecked("1".equals(speedStatus));
        //驾驶模式的预置车速
        String speedSet = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_speed_from");
        mSetSpeedPref.setValue(speedSet);
        // The stored speed string becomes the list value, while Utils.getSpeedIndex maps it to the
        // position of its label in smart_drive_speed_entry.
        int speedSetValue = Utils.getSpeedIndex(speedSet);
        String[] speedSetEntries = mContext.getResources().getStringArray(R.array.smart_drive_speed_entry);
        mSetSpeedPref.setAssignment(speedSetEntries[speedSetValue]);


        // ride_mode_speed_switch is read again to decide visibility: the speed list shows only
        // while the stored flag is "1".
        String speedSwitch = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_speed_switch");
        boolean speedCallSwitch = "1".equals(speedSwitch);
        Utils.logd(TAG, "onPreferenceTreeClick smartSpeed speedSet="
                + speedSet + "speedCallSwitch：" + speedCallSwitch);
        if (speedCallSwitch) {
            mSetSpeedPref.setVisible(true);
        } else {
            mSetSpeedPref.setVisible(false);
        }

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        // newValue is converted two ways up front. For list changes, its string (such as "1") and
        // that string's integer are used as the value and the array index. For switches, its
        // boolean reading becomes "1" or "0". Each branch uses only the form it needs.
        String indexValue = String.valueOf(newValue);
        int intValue = Utils.covertStringToInt(indexValue);
        String isCheck;
        isCheck = Utils.convertObjectToBoolean(newValue) ? "1" : "0";
        Utils.logd(TAG, "onPreferenceChange key=" + key + ",isCheck:" + isCheck + ",o:" + newValue);
        if (KEY_REPEAT_RINGING_SWITCH.equals(key)) {
            RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_repeat_ringing", isCheck);
            // Reports the new state to UserActionStatistics under fixed event ids.
            UserActionStatistics.onCommon("201550202",
                    "201550114", isCheck, false);
        } else if (KEY_AUTO_REPLY_SMS_SWITCH.equals(key)) {
            RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_auto_reply_sms", isCheck);
            // Shows the message entry only while auto-reply is on.
            if ("0".equals(isCheck)) {
                mAutoReplySmsMsgPref.setVisible(false);
            } else if ("1".equals(isCheck)) {
                mAutoReplySmsMsgPref.setVisible(true);
            }
        } else if (KEY_ALLOW_CALLS_FROM_PREF.equals(key)) {
            try {
                // A pick equal to the value recorded on click is not written again. Otherwise the
                // value is stored and the shown text becomes the label at that index, e.g. picking
                // "0" shows allowValues[0]. Any throwable is logged and the method returns false
                // instead of true.
                if (!indexValue.equals(mAllowCallsFromPrefIndex)) {
                    mAllowCallsFromPref.setValue(indexValue);
                    RideModeUtils.setValueToRideModeTable(mContext,
                            "ride_mode_allow_calls_from",
                            indexValue);
                    String[] allowValues = mContext.getResources()
                            .getStringArray(R.array.quiet_time_drive_allow_calls_from_entry);
                    mAllowCallsFromPref.setAssignment(allowValues[intValue]);
                }
            } catch (Throwable t) {
                LogUtils.e(TAG, t.toString());
                return false;
            }
        } else if (KEY_BLOCK_BANNER_NOTIFICATION_SWITCH.equals(key)) {
            // The writes are handed to ThreadUtil as one task, in this order: the table entry,
            // then the global setting of the same name as an int, then a notification through
            // RideModeUtils.
            final String blockValue = isCheck;
            ThreadUtil.getInstance().addTask(() -> {
                RideModeUtils.setValueToRideModeTableDirectly(
                        mContext,
                        "ride_mode_block_banner_notification",
                        blockValue);
                Settings.Global.putInt(mContext.getContentResolver(),
                        "ride_mode_block_banner_notification",
                        Utils.covertStringToInt(blockValue));
                RideModeUtils.notifyBannerNotification(mContext);
            });
        } else if (KEY_SPEED_WHEN_CALL_PREF.equals(key)) {
            // setSpeedSwitch stores the flag and shows or hides the speed list to match.
            setSpeedSwitch(isCheck);
        } else if (KEY_RIDE_SET_SPEED_PREF.equals(key)) {
            try {
                Utils.logd(TAG, "onPreferenceChange smartSpeed key="
                        + key + ",indexValue:" + indexValue + ",mSetSpeedPrefIndex:" + mSetSpeedPrefIndex);
                // As with allowed calls, an unchanged pick is skipped. Otherwise
                // RideModeUtils.getSpeedIndex gives the label position, the value is stored, and
                // it is posted to CommonUtils.limitSpeed.
                if (!indexValue.equals(mSetSpeedPrefIndex)) {
                    mSetSpeedPref.setValue(indexValue);
                    String[] arraySpeedSet = mContext.getResources().getStringArray(R.array.smart_drive_speed_entry);
                    int indexSpeedSet = RideModeUtils.getSpeedIndex(indexValue);
                    mSetSpeedPref.setAssignment(arraySpeedSet[indexSpeedSet]);
                    RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_speed_from", indexValue);
                    CommonUtils.limitSpeed.postValue(indexValue);
                }
            } catch (Throwable t) {
                LogUtils.e(TAG, t.toString());
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        Utils.logd(TAG, "onPreferenceTreeClick key=" + key);
        // 点击快速回复消息
        if (KEY_AUTO_REPLY_SMS_MSG_PREF.equals(key)) {
            try {
                showReplyDialog();
            } catch (Exception e) {
                Utils.logd(TAG, "onPreferenceTreeClick error:" + e.getMessage());
            }
        } else if (KEY_ALLOW_CALLS_FROM_PREF.equals(key)) {
            // Records the stored value at click time; onPreferenceChange compares the user's pick
            // with it.
            mAllowCallsFromPrefIndex = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_allow_calls_from");
        } else if (KEY_RIDE_SET_SPEED_PREF.equals(key)) {
            mSetSpeedPrefIndex = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_speed_from");
        }
        // Every click is passed to super, which keeps the default handling for the list
        // preferences.
        return super.onPreferenceTreeClick(preference);
    }

    private void showReplyDialog() {
        // The dialog is shown before its views are looked up. Its save button gets its own click
        // listener below, so saving happens before the dialog is dismissed.
        final AlertDialog alertDialog = new COUIAlertDialogBuilder(mContext, R.style.replyDialogStyle)
                .setTitle(R.string.smart_edit_sms)
                .setPositiveButton(R.string.menu_save, null)
                .setNegativeButton(R.string.cancel, null)
                .show();
        // The edit box is looked up in the shown dialog; if it is absent, the dialog stays open
        // with none of the handling below.
        final EditText etReplyContext = alertDialog.findViewById(R.id.bottom_sheet_edit_text);
        if (etReplyContext == null) {
            return;
        }
        final Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQuickReplyContent(etReplyContext.getText().toString());
                alertDialog.dismiss();
            }
        });
        final TextWatcher etReplyTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Save is disabled while the text is empty or only whitespace: "  " disables it,
                // while " hi" enables it.
                if (TextUtils.isEmpty(etReplyContext.getText().toString().trim())) {
                    positiveButton.setEnabled(false);
                } else {
                    positiveButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        etReplyContext.addTextChangedListener(etReplyTextWatcher);
        // Detaches the watcher whenever the dialog closes, whether by save, cancel or back.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                alertDialog.setOnDismissListener(null);
                etReplyContext.removeTextChangedListener(etReplyTextWatcher);
            }
        });
        // Caps input at DEFAULT_LENGTH through the project's LengthFilter, which also takes the
        // context.
        etReplyContext.setFilters(
                new InputFilter[]{new LengthFilter(mContext, DEFAULT_LENGTH)});
        etReplyContext.setMaxHeight(DEFAULT_HEIGHT);
        // The watcher is already attached, so this setText also sets the save button's first
        // state: an empty stored message leaves it disabled.
        etReplyContext.setText(mAutoReplySmsMsgPref.getAssignment());
        etReplyContext.requestFocus();
        // Focusing and selecting everything lets typing replace the whole old message.
        etReplyContext.selectAll();

        // Touching outside does not close the dialog, so it closes only through its buttons or
        // back.
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        );

    }

    private void saveQuickReplyContent(String str) {
        // Only non-empty text is stored; str is not trimmed here. After storing, the entry's shown
        // text is updated, an analytics event is sent and SpUtils records that the reply message
        // was changed.
        if (!TextUtils.isEmpty(str)) {
            RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_auto_reply_sms_msg", str);
            mAutoReplySmsMsgPref.setAssignment(str);
            UserActionStatistics.onCommon("201550202", "ride_mode_auto_reply_sms_msg_source", "1", false);
            SpUtils.setIsUpdatedReplyMsg(mContext); // 用来判定是否更新
        }
    }


    @Override
    public String getTitle() {
        return getString(R.string.smart_drive_not_disturb);
    }


    /**
     * Stores the flag first. For "1" it shows the speed list and checks the switch; for "0" it
     * hides the list and unchecks it. RideModeUtils.getRideModeSwitch is called in both branches.
     */
    private void setSpeedSwitch(String switchValue) {
        RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_speed_switch", switchValue);
        if ("1".equals(switchValue)) {
            RideModeUtils.getRideModeSwitch(mContext);
            mSetSpeedPref.setVisible(true);
            mSpeedWhenCallPref.setChecked(true);
        } else if ("0".equals(switchValue)) {
            RideModeUtils.getRideModeSwitch(mContext);
            mSetSpeedPref.setVisible(false);
            mSpeedWhenCallPref.setChecked(false);
        }
    }
}
