package com.oplus.compat.preference;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;

/**
 * This class is responsible for providing the native implementation of {@link android.preference.Preference}.
 */
public class PreferenceNative {

    /**
     * Static helpers only; the private constructor keeps this class from being instantiated.
     */
    private PreferenceNative() {
    }

    /**
     * Performs a click on this preference from code.
     *
     * @param preference The preference that performClick belong to.
     * @param preferenceScreen The higher level of this preference.
     * @throws UnSupportedApiVersionException If the API level is below O.
     */
    public static void performClick(Preference preference, PreferenceScreen preferenceScreen)
            throws UnSupportedApiVersionException {
        // Below O the preference is never clicked; callers get UnSupportedApiVersionException and
        // must handle it.
        if (!VersionUtils.isO()) {
            throw new UnSupportedApiVersionException();
        }

        preference.performClick(preferenceScreen);
    }
}
