package com.lanmenix.smartdrive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Variant for the right-to-left (ldrtl) layout resources. The ldrtl layout has the same tags and
 * ids as the default one, so the default variant serves it as it is.
 */
@RequiresApi(17)
public class RideModeBottomBarLayoutBindingLdrtlImpl extends RideModeBottomBarLayoutBindingImpl {

    public RideModeBottomBarLayoutBindingLdrtlImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
