// Stand-in for the platform self-update core's InternalSauWaitProgressDialog: the "please wait" dialog's logic;
// the subclass builds the dialog (createDialog, which sets mDialog).
package com.valberen.sau.common.compatible;

import android.app.Dialog;
import android.content.Context;

public abstract class InternalSauWaitProgressDialog {
    protected final Context mContext;
    protected Dialog mDialog;

    public InternalSauWaitProgressDialog(Context context) {
        mContext = context;
    }

    public abstract void createDialog(int theme, String message);

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }
}
