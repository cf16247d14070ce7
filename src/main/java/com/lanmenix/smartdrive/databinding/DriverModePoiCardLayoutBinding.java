/*
 * Declares the views and bindable variables of the POI card layout and the static ways to obtain a
 * binding for it. inflate builds the view tree from R.layout.driver_mode_poi_card_layout and bind
 * wraps an existing view; both go through ViewDataBinding, which supplies the concrete binding for
 * that layout. A subclass fills the five view fields once in its constructor and implements
 * setGoSearch and setViewModel, while the getters return the protected fields those setters store.
 */
package com.lanmenix.smartdrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.poi.DriverModePoiFullCardViewModel;

/**
 * mGoSearch and mViewModel change only through the abstract setters, so a subclass can mark them
 * dirty and rebind.
 */
public abstract class DriverModePoiCardLayoutBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout cardIconsLayout;
  @NonNull
  public final LinearLayout cardLoadingLayout;
  @NonNull
  public final COUIRoundImageView cardPoiSearchIcon;
  @NonNull
  public final ImageView driverModeLoading;
  @NonNull
  public final ConstraintLayout rootLayout;
  // variables
  @Bindable
  protected View.OnClickListener mGoSearch;
  @Bindable
  protected DriverModePoiFullCardViewModel mViewModel;

  protected DriverModePoiCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardIconsLayout, LinearLayout cardLoadingLayout,
      COUIRoundImageView cardPoiSearchIcon, ImageView driverModeLoading,
      ConstraintLayout rootLayout) {
    // _localFieldCount tells the base class how many observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIconsLayout = cardIconsLayout;
    this.cardLoadingLayout = cardLoadingLayout;
    this.cardPoiSearchIcon = cardPoiSearchIcon;
    this.driverModeLoading = driverModeLoading;
    this.rootLayout = rootLayout;
  }

  /**
   * An implementation stores the listener and schedules a rebind so it reaches the view.
   */
  public abstract void setGoSearch(@Nullable View.OnClickListener goSearch);

  @Nullable
  public View.OnClickListener getGoSearch() {
    return mGoSearch;
  }

  public abstract void setViewModel(@Nullable DriverModePoiFullCardViewModel viewModel);

  @Nullable
  public DriverModePoiFullCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DriverModePoiCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DriverModePoiCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload lets a caller pass its own component instead of the default.
    return ViewDataBinding.<DriverModePoiCardLayoutBinding>inflateInternal(inflater, R.layout.driver_mode_poi_card_layout, root, attachToRoot, component);
  }
  @NonNull
  public static DriverModePoiCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DriverModePoiCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached and its layout params are not resolved
    // against any container.
    return ViewDataBinding.<DriverModePoiCardLayoutBinding>inflateInternal(inflater, R.layout.driver_mode_poi_card_layout, null, false, component);
  }
  @NonNull
  public static DriverModePoiCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DriverModePoiCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of driver_mode_poi_card_layout for the cast to hold.
    return (DriverModePoiCardLayoutBinding)bind(component, view, R.layout.driver_mode_poi_card_layout);
  }
}
