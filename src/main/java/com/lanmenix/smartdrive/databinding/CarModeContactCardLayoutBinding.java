/*
 * Base binding for a contact card layout. It holds twelve non-null view references and four
 * bindable click-listener properties. The listener setters are abstract, so a concrete subclass
 * decides how a new listener reaches the views, while the getters here just read the shared
 * protected fields. Every static factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.car_mode_contact_card_layout. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanmenix.smartdrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenix.smartdrive.R;

public abstract class CarModeContactCardLayoutBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once in the constructor, so each reference stays fixed for
     * the life of the binding.
     */
    @NonNull
    public final AppCompatImageView cardContactAvatar;
    @NonNull
    public final ConstraintLayout cardContactContactLayout;
    @NonNull
    public final LinearLayout cardContactDial;
    @NonNull
    public final ConstraintLayout cardContactDialLayout;
    @NonNull
    public final TextView cardContactLabel;
    @NonNull
    public final LinearLayout cardContactMissedCall;
    @NonNull
    public final TextView cardContactNumber;
    @NonNull
    public final LinearLayout cardContactRecentCall;
    @NonNull
    public final ConstraintLayout cardContactRecordsLayout;
    @NonNull
    public final Space cardContactSpace;
    @NonNull
    public final ImageView ivCardRecentCall;
    @NonNull
    public final ImageView ivDialerIcon;
    /**
     * Listener fields are protected so subclass setters can write them directly. The getters below
     * return whatever was last stored, and that is null until a setter runs.
     */
    @Bindable
    protected View.OnClickListener mGoContact;
    @Bindable
    protected View.OnClickListener mGoDial;
    @Bindable
    protected View.OnClickListener mEndCall;
    @Bindable
    protected View.OnClickListener mGoRecords;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The view arguments
     * must arrive in this exact order, because each one is assigned positionally to the field of
     * the same name.
     */
    protected CarModeContactCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView cardContactAvatar, ConstraintLayout cardContactContactLayout, LinearLayout cardContactDial, ConstraintLayout cardContactDialLayout, TextView cardContactLabel, LinearLayout cardContactMissedCall, TextView cardContactNumber, LinearLayout cardContactRecentCall, ConstraintLayout cardContactRecordsLayout, Space cardContactSpace, ImageView ivCardRecentCall, ImageView ivDialerIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContactAvatar = cardContactAvatar;
        this.cardContactContactLayout = cardContactContactLayout;
        this.cardContactDial = cardContactDial;
        this.cardContactDialLayout = cardContactDialLayout;
        this.cardContactLabel = cardContactLabel;
        this.cardContactMissedCall = cardContactMissedCall;
        this.cardContactNumber = cardContactNumber;
        this.cardContactRecentCall = cardContactRecentCall;
        this.cardContactRecordsLayout = cardContactRecordsLayout;
        this.cardContactSpace = cardContactSpace;
        this.ivCardRecentCall = ivCardRecentCall;
        this.ivDialerIcon = ivDialerIcon;
    }

    /**
     * Abstract, so whether a new listener also marks the binding dirty and triggers a rebind
     * depends on the subclass.
     */
    public abstract void setGoContact(@Nullable View.OnClickListener goContact);

    @Nullable
    public View.OnClickListener getGoContact() {
        return mGoContact;
    }

    public abstract void setGoDial(@Nullable View.OnClickListener goDial);

    @Nullable
    public View.OnClickListener getGoDial() {
        return mGoDial;
    }

    public abstract void setEndCall(@Nullable View.OnClickListener endCall);

    @Nullable
    public View.OnClickListener getEndCall() {
        return mEndCall;
    }

    public abstract void setGoRecords(@Nullable View.OnClickListener goRecords);

    @Nullable
    public View.OnClickListener getGoRecords() {
        return mGoRecords;
    }

    /**
     * Convenience form that fills in the default component and keeps the caller's parent and
     * attach choice.
     */
    @NonNull
    public static CarModeContactCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.car_mode_contact_card_layout, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static CarModeContactCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the card layout into root and returns its binding typed as this
        // class. With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<CarModeContactCardLayoutBinding>inflateInternal(inflater, R.layout.car_mode_contact_card_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the result is detached and the caller must add its root view to
     * a hierarchy.
     */
    @NonNull
    public static CarModeContactCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.car_mode_contact_card_layout, null, false, component)
     */
    @Deprecated
    @NonNull
    public static CarModeContactCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, matching the detached inflate above.
        return ViewDataBinding.<CarModeContactCardLayoutBinding>inflateInternal(inflater, R.layout.car_mode_contact_card_layout, null, false, component);
    }

    /**
     * Wraps a view that is already inflated. The view must be the root of the card layout for the
     * lookup by layout id to succeed.
     */
    public static CarModeContactCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static CarModeContactCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast ties the returned binding to this class.
        return (CarModeContactCardLayoutBinding)bind(component, view, R.layout.car_mode_contact_card_layout);
    }
}
