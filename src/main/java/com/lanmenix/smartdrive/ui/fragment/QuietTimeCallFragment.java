/*
 * Shows a single switch backed by the ride-mode table entry ride_mode_auto_call. onCreate inflates
 * the XML, finds the switch by key, registers this fragment as its change listener and then loads
 * the stored state. Each toggle writes "1" or "0" back to the same entry.
 */
package com.lanmenix.smartdrive.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUISwitchPreference;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.common.BasePreferenceFragment;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.Utils;

/**
 * 自动接听设置
 */
@SuppressWarnings("PMD.UnusedPrivateField")
public class QuietTimeCallFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener {

    private static final String TAG = "QuietTimeCallFragment";

    private static final String KEY_AUTO_CALL_SWITCH = "ride_speed_hand_call";

    private Context mContext;

    private COUISwitchPreference couiSwitchCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();

        // Preferences must be inflated before findPreference, or the lookup below returns null and
        // the cast switch cannot be wired.
        addPreferencesFromResource(R.xml.smart_driver_call_settings);
        couiSwitchCall = (COUISwitchPreference) findPreference(KEY_AUTO_CALL_SWITCH);
        couiSwitchCall.setOnPreferenceChangeListener(this);
        initDate();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        String objToString = String.valueOf(newValue);
        // Booleans are stored as the strings "1" and "0"; the converted flag is written, while
        // objToString is used only for logging.
        String booleanToStr = Utils.convertObjectToBoolean(newValue) ? "1" : "0";
        LogUtils.d(TAG, "indexvalue" + objToString + "value" + booleanToStr);
        if (KEY_AUTO_CALL_SWITCH.equals(key)) {
            RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_auto_call", booleanToStr);
        }
        // Returning true lets the switch keep its new state, for this key and for any other.
        return true;
    }

    private void initDate() {
        String value = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_auto_call");
        // Any stored value other than "1", including null or empty, shows the switch off.
        couiSwitchCall.setChecked("1".equals(value));
    }

    @Override
    public String getTitle() {
        return getString(R.string.smart_driver_call);
    }
}
