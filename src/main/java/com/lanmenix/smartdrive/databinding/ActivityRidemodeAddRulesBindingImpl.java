/*
 * Concrete binding for activity_ridemode_add_rules that declares no variables and observes no
 * fields. Construction maps the layout's views into a 14-slot array and passes them to the
 * superclass in its parameter order. It then tags the root and requests a rebind, and each later
 * binding pass only clears the dirty flag.
 */
package com.lanmenix.smartdrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenix.smartdrive.R;

public class ActivityRidemodeAddRulesBindingImpl extends ActivityRidemodeAddRulesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // One slot per view id, numbered 1 to 13; slot 0 is the root LinearLayout, linRoot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_clock_star, 2);
        sViewsWithIds.put(R.id.tv_start, 3);
        sViewsWithIds.put(R.id.img_alert_type, 4);
        sViewsWithIds.put(R.id.ll_clock_end, 5);
        sViewsWithIds.put(R.id.tv_end, 6);
        sViewsWithIds.put(R.id.lin_week_day, 7);
        sViewsWithIds.put(R.id.bell_repeat_data_text, 8);
        sViewsWithIds.put(R.id.add_clock_repeat_des, 9);
        sViewsWithIds.put(R.id.add_alarm_holiday_switch_text, 10);
        sViewsWithIds.put(R.id.add_clock_week_picker, 11);
        sViewsWithIds.put(R.id.alarm_label, 12);
        sViewsWithIds.put(R.id.panel_container, 13);
    }
    /**
     * Starts with all bits set, so the binding counts as pending before invalidateAll() narrows
     * the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityRidemodeAddRulesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRidemodeAddRulesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from the id table, not from parameter order: tv_start was put at 3 and
        // tv_end at 6, so bindings[6] goes to tvEnd and bindings[3] to tvStart in the last two
        // positions.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.lanmenix.smartdrive.ui.view.WeekPicker) bindings[11]
            , (com.garberex.appcompat.edittext.COUIEditText) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.garberex.appcompat.cardlist.COUICardListSelectedItemLayout) bindings[7]
            , (com.garberex.appcompat.cardlist.COUICardListSelectedItemLayout) bindings[5]
            , (com.garberex.appcompat.cardlist.COUICardListSelectedItemLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[13]
            , (com.garberex.appcompat.toolbar.COUIToolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the layout tag from the root before setRootTag ties this binding to it.
        this.linRoot.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending; only executeBindings() resets it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
