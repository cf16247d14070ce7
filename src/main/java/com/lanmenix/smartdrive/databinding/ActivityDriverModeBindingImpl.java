/*
 * Concrete binding for activity_driver_mode with no variables and no observed fields, so its
 * rebinding cycle only moves a dirty flag. The constructor maps the layout's views into an array
 * by index and hands them to the superclass fields. It then calls invalidateAll() to request one
 * rebind, and executeBindings() clears the flag without binding anything.
 */
package com.lanmenix.smartdrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenix.smartdrive.R;

public class ActivityDriverModeBindingImpl extends ActivityDriverModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view with an id its slot in the bindings array; slot 0 is the root container,
        // which is found without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_vp_full, 1);
        sViewsWithIds.put(R.id.top_date_menu_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.nav_bar_container, 4);
        sViewsWithIds.put(R.id.main_title_layout, 5);
        sViewsWithIds.put(R.id.main_title, 6);
    }
    /**
     * Bit 0x1 marks a pending rebind; -1 sets every bit until the constructor calls
     * invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public ActivityDriverModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDriverModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots must match the indices in sViewsWithIds, e.g. R.id.toolbar was put at 3, so
        // bindings[3] becomes toolbar.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.garberex.appcompat.toolbar.COUIToolbar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the tag the layout gives the root container, then setRootTag records this binding
        // on the root view.
        this.container.setTag(null);
        setRootTag(root);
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
            // There are no expressions to evaluate, so clearing the flag is the whole binding
            // pass, after which hasPendingBindings() returns false.
            mDirtyFlags = 0;
        }
    }
}
