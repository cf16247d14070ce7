/*
 * Concrete binding for the date card layout under the DriverModeDateCardLayoutBindingLdrtlImpl
 * name. It resolves the root constraint layout, week day text and more button from three binding
 * slots and passes the two children to DriverModeDateCardLayoutBinding. With no variables and no
 * observed LiveData, its only state is one dirty bit, 0x1. invalidateAll raises that bit and
 * executeBindings drops it, changing no view.
 */
package com.lanmenix.smartdrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenix.smartdrive.R;

public class DriverModeDateCardLayoutBindingLdrtlImpl extends DriverModeDateCardLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // week_day goes to slot 1 and more_btn to slot 2; slot 0 is taken by the root.
        sViewsWithIds.put(R.id.week_day, 1);
        sViewsWithIds.put(R.id.more_btn, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DriverModeDateCardLayoutBindingLdrtlImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // All three slots are filled before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DriverModeDateCardLayoutBindingLdrtlImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slot 2 becomes moreBtn and slot 1 becomes weekDay.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then replaced by setRootTag, which links this binding to the
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and asks for a binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x1 rather than OR-ing it in.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every variable id without keeping a value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
