/*
 * Binds an activity layout that has no binding variables: the static table gives ten view ids
 * slots 1 to 10 of the binding array, slot 0 holds the root CoordinatorLayout, and the constructor
 * passes the cast views up to the superclass. Rebinding state is a single dirty bit. invalidateAll
 * sets it and schedules a pass, and executeBindings clears it. executeBindings then forwards the
 * pass to the binding of the layout behind the ViewStub at slot 10, but only once that stub has
 * been inflated.
 */
package com.lanmenix.smartdrive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenix.smartdrive.R;

public class ActivityRidemodeClockRulesBindingImpl extends ActivityRidemodeClockRulesBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a resource id to the array slot where mapBindings stores the matching view. For
     * example, R.id.toolbar2 lands in slot 8, and the constructor casts that slot to the second
     * toolbar.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_parent, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.zen_navigation_tool, 3);
        sViewsWithIds.put(R.id.emptyContainer, 4);
        sViewsWithIds.put(R.id.effect_view, 5);
        sViewsWithIds.put(R.id.appbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbar2, 8);
        sViewsWithIds.put(R.id.divider_line, 9);
        sViewsWithIds.put(R.id.layout_floating_button, 10);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityRidemodeClockRulesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: slot 0 for the root plus the ten ids above, so any index passed
        // below must stay under 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRidemodeClockRulesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero says this binding watches no observable fields. The views follow the superclass
        // parameter order, not slot order, so each cast must match the slot the table assigned.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (com.oplus.anim.EffectiveAnimationView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.COUIRecyclerView) bindings[2]
            , (com.garberex.appcompat.toolbar.COUIToolbar) bindings[7]
            , (com.garberex.appcompat.toolbar.COUIToolbar) bindings[8]
            , (com.garberex.appcompat.bottomnavigation.COUINavigationView) bindings[3]
            );
        // Links the stub's future binding to this one, so that binding can be handled as part of
        // this one.
        this.layoutFloatingButton.setContainingBinding(this);

        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag, the marker mapBindings reads to find bound views.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks the binding dirty so the first pass runs even though nothing has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means "refresh everything".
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
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so the nested pass is skipped until
        // then; a later pass reaches it.
        if (layoutFloatingButton.getBinding() != null) {
            executeBindingsOn(layoutFloatingButton.getBinding());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
