/*
 * Declares the typed view references for the activity_driver_mode layout and the static factories
 * that create them. Each inflate and bind method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_driver_mode. Those calls produce the concrete
 * subclass, which fills these fields from the layout's mapped views. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.lanmenix.smartdrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.lanmenix.smartdrive.R;

public abstract class ActivityDriverModeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout fragmentVpFull;
    @NonNull
    public final TextView mainTitle;
    @NonNull
    public final FrameLayout mainTitleLayout;
    @NonNull
    public final FrameLayout navBarContainer;
    @NonNull
    public final COUIToolbar toolbar;
    @NonNull
    public final ConstraintLayout topDateMenuLayout;





    /**
     * Subclasses pass each view already cast from the mapped layout, so every field is set once
     * here and never reassigned; _localFieldCount is the number of observable fields the subclass
     * tracks.
     */
    protected ActivityDriverModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ConstraintLayout container, FrameLayout fragmentVpFull, TextView mainTitle,
                                        FrameLayout mainTitleLayout, FrameLayout navBarContainer, COUIToolbar toolbar,
                                        ConstraintLayout topDateMenuLayout) {
      super(_bindingComponent, _root, _localFieldCount);
      this.container = container;
      this.fragmentVpFull = fragmentVpFull;
      this.mainTitle = mainTitle;
      this.mainTitleLayout = mainTitleLayout;
      this.navBarContainer = navBarContainer;
      this.toolbar = toolbar;
      this.topDateMenuLayout = topDateMenuLayout;
    }


    @NonNull
    public static ActivityDriverModeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDriverModeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is
        // returned unattached; with true it is added to root.
        return ViewDataBinding.<ActivityDriverModeBinding>inflateInternal(inflater, R.layout.activity_driver_mode, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDriverModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDriverModeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view itself, and it
        // has no parent layout parameters until then.
        return ViewDataBinding.<ActivityDriverModeBinding>inflateInternal(inflater, R.layout.activity_driver_mode, null, false, component);
    }

    public static ActivityDriverModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDriverModeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of activity_driver_mode, since the binding is
        // looked up by that layout id.
        return (ActivityDriverModeBinding)bind(component, view, R.layout.activity_driver_mode);
    }
}
