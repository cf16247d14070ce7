/*
 * Declares typed references to the fourteen views of the activity_ridemode_add_rules layout, among
 * them a WeekPicker, a COUIEditText and three COUICardListSelectedItemLayout rows. It also holds
 * the static factories that build the binding. Each inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_ridemode_add_rules, which returns the concrete subclass. That subclass maps
 * the layout's views and passes them to the protected constructor, and the overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.lanmenix.smartdrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.garberex.appcompat.edittext.COUIEditText;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.ui.view.WeekPicker;

public abstract class ActivityRidemodeAddRulesBinding extends ViewDataBinding {
    /**
     * Each field is public, final and non-null, holding a view found once when the binding is
     * created, so no later findViewById is needed.
     */
    @NonNull
    public final TextView addAlarmHolidaySwitchText;
    @NonNull
    public final TextView addClockRepeatDes;
    @NonNull
    public final WeekPicker addClockWeekPicker;
    @NonNull
    public final COUIEditText alarmLabel;
    @NonNull
    public final TextView bellRepeatDataText;
    @NonNull
    public final ImageView imgAlertType;
    @NonNull
    public final LinearLayout linRoot;
    @NonNull
    public final COUICardListSelectedItemLayout linWeekDay;
    @NonNull
    public final COUICardListSelectedItemLayout llClockEnd;
    @NonNull
    public final COUICardListSelectedItemLayout llClockStar;
    @NonNull
    public final FrameLayout panelContainer;
    @NonNull
    public final COUIToolbar toolbar;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final TextView tvStart;





    /**
     * Parameters follow the fields in alphabetical order rather than layout order, so a subclass
     * must pass each view in the matching position; swapping two of the same type, such as tvEnd
     * and tvStart, would still compile but bind the wrong view.
     */
    protected ActivityRidemodeAddRulesBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, TextView addAlarmHolidaySwitchText,
                                              TextView addClockRepeatDes, WeekPicker addClockWeekPicker,
                                              COUIEditText alarmLabel, TextView bellRepeatDataText,
                                              ImageView imgAlertType, LinearLayout linRoot,
                                              COUICardListSelectedItemLayout linWeekDay,
                                              COUICardListSelectedItemLayout llClockEnd,
                                              COUICardListSelectedItemLayout llClockStar,
                                              FrameLayout panelContainer, COUIToolbar toolbar, TextView tvEnd,
                                              TextView tvStart) {
      super(_bindingComponent, _root, _localFieldCount);
      this.addAlarmHolidaySwitchText = addAlarmHolidaySwitchText;
      this.addClockRepeatDes = addClockRepeatDes;
      this.addClockWeekPicker = addClockWeekPicker;
      this.alarmLabel = alarmLabel;
      this.bellRepeatDataText = bellRepeatDataText;
      this.imgAlertType = imgAlertType;
      this.linRoot = linRoot;
      this.linWeekDay = linWeekDay;
      this.llClockEnd = llClockEnd;
      this.llClockStar = llClockStar;
      this.panelContainer = panelContainer;
      this.toolbar = toolbar;
      this.tvEnd = tvEnd;
      this.tvStart = tvStart;
    }


    @NonNull
    public static ActivityRidemodeAddRulesBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRidemodeAddRulesBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object component) {
        // root may be null; when attachToRoot is true the new view is added to root, otherwise
        // root only supplies layout parameters.
        return ViewDataBinding.<ActivityRidemodeAddRulesBinding>inflateInternal(inflater, R.layout.activity_ridemode_add_rules, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRidemodeAddRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRidemodeAddRulesBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the caller must attach the returned root
        // view, for example with setContentView.
        return ViewDataBinding.<ActivityRidemodeAddRulesBinding>inflateInternal(inflater, R.layout.activity_ridemode_add_rules, null, false, component);
    }

    public static ActivityRidemodeAddRulesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRidemodeAddRulesBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an activity_ridemode_add_rules layout for the cast to succeed.
        return (ActivityRidemodeAddRulesBinding)bind(component, view, R.layout.activity_ridemode_add_rules);
    }
}
