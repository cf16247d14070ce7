/*
 * Contact card binding that carries @RequiresApi(17). Apart from that annotation and the class
 * name, its code matches CarModeContactCardLayoutBindingImpl. It finds the root and three
 * clickable layouts by binding tag, and nine further views by id. It tracks goContact, goDial and
 * goRecords with one dirty bit each, plus a refresh-all bit. Setters record the value, flag it,
 * notify observers and request a rebind. executeBindings then sets click listeners only on layouts
 * whose bits changed.
 */
package com.lanmenix.smartdrive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.lanmenix.smartdrive.R;

/**
 * Lint requires callers to be on API level 17 or higher before constructing this class.
 */
@RequiresApi(17)
public class CarModeContactCardLayoutBindingLdrtlImpl extends CarModeContactCardLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Resource id to slot, for slots 4 to 12. The contact, dial and records layouts and the
        // root are not listed because they are found by tag in slots 0 to 3.
        sViewsWithIds.put(R.id.card_contact_avatar, 4);
        sViewsWithIds.put(R.id.card_contact_dial, 5);
        sViewsWithIds.put(R.id.iv_dialer_icon, 6);
        sViewsWithIds.put(R.id.card_contact_space, 7);
        sViewsWithIds.put(R.id.card_contact_recent_call, 8);
        sViewsWithIds.put(R.id.iv_card_recent_call, 9);
        sViewsWithIds.put(R.id.card_contact_missed_call, 10);
        sViewsWithIds.put(R.id.card_contact_label, 11);
        sViewsWithIds.put(R.id.card_contact_number, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CarModeContactCardLayoutBindingLdrtlImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 13 covers the root, the three tagged layouts and the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CarModeContactCardLayoutBindingLdrtlImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.Space) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tags on the three layouts that get click listeners later, and then the root's
        // tag.
        this.cardContactContactLayout.setTag(null);
        this.cardContactDialLayout.setTag(null);
        this.cardContactRecordsLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Starts with the refresh-all bit set so the first executeBindings pass writes all three
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x10 alone. That bit is present in every mask below,
                // so one pass refreshes all three layouts.
                mDirtyFlags = 0x10L;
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
        // The ids 1 to 4 select endCall, goContact, goDial and goRecords. An unknown id leaves
        // variableSet false, and a value that is not an OnClickListener fails at the cast.
        if (2 == variableId) {
            setGoContact((android.view.View.OnClickListener) variable);
        }
        else if (1 == variableId) {
            setEndCall((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setGoDial((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setGoRecords((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the field first and then sets bit 0x1 under the lock, so any pass that sees the bit
     * reads this listener. Then it tells observers about property 2 and schedules a pass.
     */
    public void setGoContact(@Nullable android.view.View.OnClickListener GoContact) {
        this.mGoContact = GoContact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setEndCall(@Nullable android.view.View.OnClickListener EndCall) {
        this.mEndCall = EndCall;
    }
    public void setGoDial(@Nullable android.view.View.OnClickListener GoDial) {
        this.mGoDial = GoDial;
        // Bit 0x4 belongs to goDial and is tested by the 0x14 mask below.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setGoRecords(@Nullable android.view.View.OnClickListener GoRecords) {
        this.mGoRecords = GoRecords;
        synchronized(this) {
            // Bit 0x8 belongs to goRecords and is tested by the 0x18 mask below.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step lets setters that arrive later set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies are taken once, so each layout below gets the value read at this moment
        // even if a setter runs during the pass.
        android.view.View.OnClickListener goContact = mGoContact;
        android.view.View.OnClickListener goDial = mGoDial;
        android.view.View.OnClickListener goRecords = mGoRecords;
        // Worked case: after setGoContact and setGoRecords, dirtyFlags is 0x9. 0x9 & 0x11 is 0x1
        // and 0x9 & 0x18 is 0x8, but 0x9 & 0x14 is 0, so the dial layout keeps its current
        // listener.
        if ((dirtyFlags & 0x11) != 0) {
            this.cardContactContactLayout.setOnClickListener(goContact);
        }
        if ((dirtyFlags & 0x14) != 0) {
            this.cardContactDialLayout.setOnClickListener(goDial);
        }
        if ((dirtyFlags & 0x18) != 0) {
            this.cardContactRecordsLayout.setOnClickListener(goRecords);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goContact
        flag 1 (0x2L): endCall
        flag 2 (0x4L): goDial
        flag 3 (0x8L): goRecords
        flag 4 (0x10L): null
    flag mapping end*/
}
