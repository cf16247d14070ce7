/*
 * Shows a non-cancelable waiting dialog in the rotating COUI style, titled with the given message,
 * and starts its progress animation once shown; show does nothing until createDialog has run.
 */
package com.valberen.sauaar.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.sauaar.R;
import com.valberen.sau.common.compatible.InternalSauWaitProgressDialog;

public class SauWaitProgressDialog extends InternalSauWaitProgressDialog {

    private AlertDialog alertDialog;

    public SauWaitProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void createDialog(int theme, String message) {
        AlertDialog dialog = new COUIAlertDialogBuilder(mContext, theme, R.style.COUIAlertDialog_Rotating)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle(message).setCancelable(false).create();
        alertDialog = dialog;
        // The parent class keeps its own reference to the same dialog.
        mDialog = dialog;
    }

    @Override
    public void show() {
        if (alertDialog != null) {
            alertDialog.show();
            // The animation view exists only after show() inflates the layout; if it is not found
            // the dialog appears without animation.
            EffectiveAnimationView effectiveAnimationView = alertDialog.findViewById(R.id.progress);
            if (effectiveAnimationView != null) {
                effectiveAnimationView.playAnimation();
            }
        }
    }
}
