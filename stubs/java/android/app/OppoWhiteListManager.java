// Stand-in for the platform's pre-R android.app.OppoWhiteListManager: the same white lists as
// android.app.OplusWhiteListManager under its older name.
package android.app;

import android.content.Context;

public class OppoWhiteListManager extends OplusWhiteListManager {
    public OppoWhiteListManager(Context context) {
        super(context);
    }
}
