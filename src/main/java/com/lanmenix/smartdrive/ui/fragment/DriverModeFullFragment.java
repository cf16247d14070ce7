/*
 * Preference fragment whose change listener returns false for every change, so no preference takes
 * a new value, and whose getTitle returns null.
 */
package com.lanmenix.smartdrive.ui.fragment;

import androidx.preference.Preference;

import com.lanmenix.smartdrive.common.BasePreferenceFragment;

/**
 * Drive mode fragment.
 */
@SuppressWarnings({"checkstyle:TypeName", "PMD.UnusedFormalParameter"})
public class DriverModeFullFragment extends BasePreferenceFragment
        implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }

}
