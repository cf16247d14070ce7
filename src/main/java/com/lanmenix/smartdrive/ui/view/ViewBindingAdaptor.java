package com.lanmenix.smartdrive.ui.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters used by the data-bound layouts.
 */
public class ViewBindingAdaptor {

    @BindingAdapter("isEnabled")
    public static void setIsEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
