/*
 * Supplies the COUI-styled alert dialog behind the shared update dialog logic. createDialog must
 * run before setButtons and show, which do nothing while alertDialog is null; show then gives the
 * panel holding the content view a layout weight of 1.
 */
package com.valberen.sauaar.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.garberex.appcompat.theme.COUIThemeOverlay;
import com.oplus.sauaar.R;
import com.valberen.sau.common.compatible.InternalSAUAlertDialog;

public class SAUAlertDialog extends InternalSAUAlertDialog {

    private AlertDialog alertDialog;

    public SAUAlertDialog(Context context) {
        super(context);
    }

    public SAUAlertDialog(Context context, Integer theme) {
        super(context, theme);
    }

    /**
     * LinearLayout and LinearLayoutCompat params are separate classes, so each is checked on its
     * own; setLayoutParams is called again so the changed weight is applied in the next layout
     * pass.
     */
    private void adjustCustomPanelWeight() {
        View customView = alertDialog.findViewById(R.id.customPanel);
        if (customView != null) {
            ViewGroup.LayoutParams layoutParams = customView.getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).weight = 1;
                }

                if (layoutParams instanceof LinearLayoutCompat.LayoutParams) {
                    ((LinearLayoutCompat.LayoutParams) layoutParams).weight = 1;
                }
                customView.setLayoutParams(layoutParams);
            }
        }

    }

    @Override
    protected void createDialog(View contentView, int theme) {
        // The builder gets a context wrapped in the main COUI theme with its overlays applied,
        // while the theme argument is passed to the builder as the dialog style.
        Context themeContext = new ContextThemeWrapper(mContext, R.style.Theme_COUI_Main);
        COUIThemeOverlay.getInstance().applyThemeOverlays(themeContext);
        alertDialog = new COUIAlertDialogBuilder(themeContext, theme).setTitle(R.string.sau_dialog_new_version).setView(contentView).create();
        // The inherited field gets the same dialog so the parent class can reach it.
        mOriginAlertDialog = alertDialog;
    }

    @Override
    protected void setButtons(String negativeButtonText, String positiveButtonText) {
        if (alertDialog != null) {
            // Both buttons share the listener from getButtonAction, which receives the clicked
            // button's constant.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, getButtonAction());
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, getButtonAction());
        }
    }

    @Override
    public void show() {
        if (alertDialog != null) {
            alertDialog.show();
            // Runs after show() because the dialog's views, including the custom panel, are only
            // inflated once it is shown.
            adjustCustomPanelWeight();
        }
    }
}
