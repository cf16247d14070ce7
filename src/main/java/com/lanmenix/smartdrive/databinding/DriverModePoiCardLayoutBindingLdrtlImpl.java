package com.lanmenix.smartdrive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Variant for the right-to-left (ldrtl) layout resources. The ldrtl layout has the same tags and
 * ids as the default one, so the default variant's slots, setters and dirty bits serve it as they
 * are: viewModel.showIcons sets the visibility of the icon row, and goSearch becomes the click
 * handler of mboundView2.
 */
@androidx.annotation.RequiresApi(17)
public class DriverModePoiCardLayoutBindingLdrtlImpl extends DriverModePoiCardLayoutBindingImpl {

    public DriverModePoiCardLayoutBindingLdrtlImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
