// Stand-in for the platform widget library's com.garberex.appcompat.panel.COUIBottomSheetDialog:
// the panel's dialog, a material BottomSheetDialog whose sheet can be tinted.
package com.garberex.appcompat.panel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    public COUIBottomSheetDialog(Context context) {
        super(context);
    }

    public void setPanelBackgroundTintColor(int color) {
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            ViewCompat.setBackgroundTintList(sheet, ColorStateList.valueOf(color));
        }
    }
}
