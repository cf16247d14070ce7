// Stand-in for the platform's pre-R com.oppo.os.LinearmotorVibrator: the same vibrator as
// com.oplus.os.LinearmotorVibrator.
package com.oppo.os;

import android.content.Context;

public class LinearmotorVibrator extends com.oplus.os.LinearmotorVibrator {
    public LinearmotorVibrator(Context context) {
        super(context);
    }
}
