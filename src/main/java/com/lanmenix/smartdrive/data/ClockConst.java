package com.lanmenix.smartdrive.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Names of the ride mode clock table served by DataProvider.
 */
public class ClockConst {

    public static final String TABLE_RIDE_MODE_CLOCK = "ride_mode_clock";

    public static final Uri URI_RIDE_MODE_CLOCK = Uri.withAppendedPath(RideConst.AUTHORITY_URI,
            TABLE_RIDE_MODE_CLOCK);

    /**
     * The row id comes first: ClockUtils reads column 0 as the id.
     */
    public static final String[] PROJECTION_RIDE_CLOCK_NUMBER = {
            BaseColumns._ID,
            "ride_start_hour",
            "ride_end_hour",
            "ride_clock_name",
            "ride_clock_repeat",
            "ride_clock_check"
    };
}
