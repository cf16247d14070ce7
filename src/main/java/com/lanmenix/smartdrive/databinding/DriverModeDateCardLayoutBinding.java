/*
 * Declares the abstract binding for the date card layout, with its more button image and week day
 * text held in final fields set once by the constructor. Every static inflate or bind overload
 * ends in ViewDataBinding.inflateInternal or the base bind with
 * R.layout.driver_mode_date_card_layout. When no component is given, it passes DataBindingUtil's
 * default component. The object returned is a concrete subclass, such as the two implementations
 * in this package.
 */
package com.lanmenix.smartdrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenix.smartdrive.R;

public abstract class DriverModeDateCardLayoutBinding extends ViewDataBinding {
  /**
   * Found in the inflated hierarchy by a subclass and never reassigned, so it stays valid for the
   * whole life of the binding.
   */
  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView weekDay;

  /**
   * Subclasses pass in views they have already resolved from the layout. _localFieldCount is the
   * number of observer slots the base class reserves, and both subclasses shown pass 0.
   */
  protected DriverModeDateCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView moreBtn, TextView weekDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreBtn = moreBtn;
    this.weekDay = weekDay;
  }

  @NonNull
  public static DriverModeDateCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default component, so a component
    // set through DataBindingUtil also applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DriverModeDateCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path ends here, naming the layout resource explicitly so the matching
    // binding class can be created.
    return ViewDataBinding.<DriverModeDateCardLayoutBinding>inflateInternal(inflater, R.layout.driver_mode_date_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DriverModeDateCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DriverModeDateCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied and the caller must add
    // the returned root itself.
    return ViewDataBinding.<DriverModeDateCardLayoutBinding>inflateInternal(inflater, R.layout.driver_mode_date_card_layout, null, false, component);
  }

  public static DriverModeDateCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DriverModeDateCardLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast expects the view to be the root of
    // driver_mode_date_card_layout.
    return (DriverModeDateCardLayoutBinding)bind(component, view, R.layout.driver_mode_date_card_layout);
  }
}
