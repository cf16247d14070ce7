/*
 * Shows two ride-mode switches, one for auto brightness and one for delayed screen-off, each
 * backed by a ride-mode table entry. onCreate inflates the XML, registers this fragment as
 * listener on both switches and loads their stored states. Each toggle writes "1" or "0", and
 * while RideModeUtils.getRideModeSwitch reports true it also applies the change at once through
 * CommonUtils.
 */
package com.lanmenix.smartdrive.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUISwitchPreference;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.common.BasePreferenceFragment;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.Utils;

/**
 * 自动设置 子页面 显示设置
 */

public class QuietTimeShowFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener {

    private static final String TAG = "QuietTimeShowFragment";

    private static final String KEY_RIDE_MODE_AUTO_BRIGHTNESS = "ride_mode_auto_brightness";

    private static final String KEY_RIDE_DELAY_SCREEN_OFF = "ride_delay_screen_off";

    private Context mContext;

    private COUISwitchPreference couiSwitchBrightness;

    private COUISwitchPreference couiSwitchDelayScreenOff;

    private boolean isAuto = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();

        addPreferencesFromResource(R.xml.smart_driver_display_settings);
        couiSwitchBrightness = (COUISwitchPreference) findPreference(KEY_RIDE_MODE_AUTO_BRIGHTNESS);
        couiSwitchBrightness.setOnPreferenceChangeListener(this);
        couiSwitchDelayScreenOff = (COUISwitchPreference) findPreference(KEY_RIDE_DELAY_SCREEN_OFF);
        couiSwitchDelayScreenOff.setOnPreferenceChangeListener(this);
        initDate();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        // The stored form is "1" or "0", while the CommonUtils calls below get the boolean itself.
        String convertObjectToBoolean = Utils.convertObjectToBoolean(newValue) ? "1" : "0";
        if (KEY_RIDE_MODE_AUTO_BRIGHTNESS.equals(key)) {
            RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_auto_brightness", convertObjectToBoolean);
            // The setting is always saved first, but the live screen change happens only while
            // ride mode is on, so toggling with ride mode off just saves it.
            if (RideModeUtils.getRideModeSwitch(mContext)) {
                CommonUtils.INSTANCE.changeScreenBrightnessSwitch(mContext, Utils.convertObjectToBoolean(newValue), true);
            }
        } else {
            RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_auto_screen_off", convertObjectToBoolean);
            if (RideModeUtils.getRideModeSwitch(mContext)) {
                CommonUtils.INSTANCE.changeScreenOFFTimeSwitch(mContext, Utils.convertObjectToBoolean(newValue), true);
            }
        }
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.smart_driver_display);
    }


    private void initDate() {
        String state = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_auto_brightness");
        LogUtils.d(TAG, "value" + state);
        couiSwitchBrightness.setChecked("1".equals(state));
        // The delay switch reads ride_mode_auto_screen_off, the same entry onPreferenceChange
        // writes; only "1" shows it on.
        String screenOffState = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_auto_screen_off");
        couiSwitchDelayScreenOff.setChecked("1".equals(screenOffState));
    }
}
