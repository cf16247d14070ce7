/*
 * Base binding for a list item layout with ten non-null view references and no binding variables.
 * The static inflate and bind factories all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.clock_list_item. Forms without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanmenix.smartdrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.couiswitch.COUISwitch;
import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.lanmenix.smartdrive.R;

public abstract class ClockListItemBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once by the constructor from the views passed in by
     * the subclass.
     */
    @NonNull
    public final TextView assignment;
    @NonNull
    public final CheckBox clockSelect;
    @NonNull
    public final COUIRoundImageView icon;
    @NonNull
    public final LinearLayout linSwitch;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView summary;
    @NonNull
    public final LinearLayout switchLayout;
    @NonNull
    public final COUISwitch switchWidget;
    @NonNull
    public final TextView title;

    /**
     * The view arguments are assigned positionally, so the subclass must pass them in this order.
     */
    protected ClockListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView assignment, CheckBox clockSelect, COUIRoundImageView icon, LinearLayout linSwitch, View line, LinearLayout mainLayout, TextView summary, LinearLayout switchLayout, COUISwitch switchWidget, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assignment = assignment;
        this.clockSelect = clockSelect;
        this.icon = icon;
        this.linSwitch = linSwitch;
        this.line = line;
        this.mainLayout = mainLayout;
        this.summary = summary;
        this.switchLayout = switchLayout;
        this.switchWidget = switchWidget;
        this.title = title;
    }

    /**
     * Keeps the caller's parent and attach choice and adds the default component.
     */
    @NonNull
    public static ClockListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.clock_list_item, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static ClockListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // item view itself.
        return ViewDataBinding.<ClockListItemBinding>inflateInternal(inflater, R.layout.clock_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static ClockListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent, for callers that attach the view themselves.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.clock_list_item, null, false, component)
     */
    @Deprecated
    @NonNull
    public static ClockListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag mean the returned root view is not yet in any
        // hierarchy.
        return ViewDataBinding.<ClockListItemBinding>inflateInternal(inflater, R.layout.clock_list_item, null, false, component);
    }

    /**
     * Binds a view that is already inflated. The view must be the root of the list item layout.
     */
    public static ClockListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ClockListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast types the result as this class.
        return (ClockListItemBinding)bind(component, view, R.layout.clock_list_item);
    }
}
