/*
 * Concrete contact card binding that sets three of the card's listeners on click targets. Slot 0
 * (root) and slots 1 to 3 (the contact, dial and records layouts) are found by their binding tags,
 * and nine more views are found by id in slots 4 to 12. The goContact, goDial and goRecords
 * setters store the value, set their own dirty bit, notify property observers and schedule a
 * rebind. executeBindings takes and clears the bits under the lock, then sets a click listener
 * only on the layouts whose bit, or the refresh-all bit 0x10, is set.
 */
package com.lanmenix.smartdrive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenix.smartdrive.R;

public class CarModeContactCardLayoutBindingImpl extends CarModeContactCardLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 4 to 12 only. Slots 0 to 3 are absent from this table because those views
        // carry binding tags instead.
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

    public CarModeContactCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, indices 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CarModeContactCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // These three layouts receive listeners in executeBindings. Clearing their binding tags
        // removes the markers used to find them.
        this.cardContactContactLayout.setTag(null);
        this.cardContactDialLayout.setTag(null);
        this.cardContactRecordsLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the refresh-all bit so the first pass applies every listener, even ones never set,
        // which stay null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x10. Each mask in
                // executeBindings contains 0x10, so all three layouts are updated.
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
        // Routes a numeric variable id to its setter: 1 endCall, 2 goContact, 3 goDial, 4
        // goRecords. Any other id returns false so the caller knows it was not handled. A value of
        // the wrong type throws ClassCastException at the cast.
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
     * Order matters: the field is written before the bit is set, so a pass that sees the bit also
     * sees the new value. notifyPropertyChanged(2) reports the change to property observers, and
     * requestRebind schedules executeBindings.
     */
    public void setGoContact(@Nullable android.view.View.OnClickListener GoContact) {
        this.mGoContact = GoContact;
        synchronized(this) {
            // OR keeps bits already pending from other setters.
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
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setGoRecords(@Nullable android.view.View.OnClickListener GoRecords) {
        this.mGoRecords = GoRecords;
        synchronized(this) {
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
            // Copying and clearing inside one lock means bits set by a setter after this point
            // trigger a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the bits are cleared. A setter that runs in between sets its
        // bit again, so the next pass applies its value.
        android.view.View.OnClickListener goContact = mGoContact;
        android.view.View.OnClickListener goDial = mGoDial;
        android.view.View.OnClickListener goRecords = mGoRecords;
        // Example: after only setGoDial, dirtyFlags is 0x4. 0x4 & 0x11 is 0, 0x4 & 0x14 is 0x4,
        // and 0x4 & 0x18 is 0, so only the dial layout gets a new listener.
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
