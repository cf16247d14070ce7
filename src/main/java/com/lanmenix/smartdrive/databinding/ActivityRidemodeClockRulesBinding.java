/*
 * Declares typed references to the views of the activity_ridemode_clock_rules layout. These
 * include an app bar with two COUIToolbars, a COUIRecyclerView inside a LinearLayout, an
 * empty-state RelativeLayout and an EffectiveAnimationView. There are also a COUINavigationView
 * and a ViewStub wrapped in a ViewStubProxy. The static inflate and bind overloads delegate to
 * ViewDataBinding with R.layout.activity_ridemode_clock_rules and return the generated subclass,
 * which supplies the views through the protected constructor. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanmenix.smartdrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.anim.EffectiveAnimationView;
import com.lanmenix.smartdrive.R;

public abstract class ActivityRidemodeClockRulesBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarLayout;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View dividerLine;
    @NonNull
    public final EffectiveAnimationView effectView;
    @NonNull
    public final RelativeLayout emptyContainer;
    /**
     * A ViewStubProxy rather than a view: the floating button exists only after the stub is
     * inflated, so its view is read through the proxy's getRoot() once isInflated() is true.
     */
    @NonNull
    public final ViewStubProxy layoutFloatingButton;
    @NonNull
    public final LinearLayout recyclerParent;
    @NonNull
    public final COUIRecyclerView recyclerView;
    @NonNull
    public final COUIToolbar toolbar;
    @NonNull
    public final COUIToolbar toolbar2;
    @NonNull
    public final COUINavigationView zenNavigationTool;





    /**
     * Views arrive in alphabetical field order; toolbar and toolbar2 share a type, so passing them
     * swapped would compile but bind each field to the other toolbar.
     */
    protected ActivityRidemodeClockRulesBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, AppBarLayout appbarLayout, View dividerLine,
                                                EffectiveAnimationView effectView, RelativeLayout emptyContainer,
                                                ViewStubProxy layoutFloatingButton, LinearLayout recyclerParent,
                                                COUIRecyclerView recyclerView, COUIToolbar toolbar,
                                                COUIToolbar toolbar2, COUINavigationView zenNavigationTool) {
      super(_bindingComponent, _root, _localFieldCount);
      this.appbarLayout = appbarLayout;
      this.dividerLine = dividerLine;
      this.effectView = effectView;
      this.emptyContainer = emptyContainer;
      this.layoutFloatingButton = layoutFloatingButton;
      this.recyclerParent = recyclerParent;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.toolbar2 = toolbar2;
      this.zenNavigationTool = zenNavigationTool;
    }


    @NonNull
    public static ActivityRidemodeClockRulesBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Short form for callers that use the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRidemodeClockRulesBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot,
                                                            @Nullable Object component) {
        // Returns the subclass chosen for R.layout.activity_ridemode_clock_rules; attachToRoot
        // true adds the new view to root.
        return ViewDataBinding.<ActivityRidemodeClockRulesBinding>inflateInternal(inflater, R.layout.activity_ridemode_clock_rules, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRidemodeClockRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRidemodeClockRulesBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root view.
        return ViewDataBinding.<ActivityRidemodeClockRulesBinding>inflateInternal(inflater, R.layout.activity_ridemode_clock_rules, null, false, component);
    }

    public static ActivityRidemodeClockRulesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRidemodeClockRulesBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // Casts the binding found for this layout id, so view must be the root of that layout.
        return (ActivityRidemodeClockRulesBinding)bind(component, view, R.layout.activity_ridemode_clock_rules);
    }
}
