package com.lanmenix.smartdrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenix.smartdrive.R;

/**
 * Base type for the drive screen bottom bar: the settings and exit entries. It declares no
 * variables; the fragment sets the click listeners itself.
 */
public abstract class RideModeBottomBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linRideModeExit;

  @NonNull
  public final LinearLayout linRideModeSetting;

  protected RideModeBottomBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linRideModeExit, LinearLayout linRideModeSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linRideModeExit = linRideModeExit;
    this.linRideModeSetting = linRideModeSetting;
  }

  @NonNull
  public static RideModeBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RideModeBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RideModeBottomBarLayoutBinding>inflateInternal(inflater, R.layout.ride_mode_bottom_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RideModeBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RideModeBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RideModeBottomBarLayoutBinding>inflateInternal(inflater, R.layout.ride_mode_bottom_bar_layout, null, false, component);
  }

  public static RideModeBottomBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RideModeBottomBarLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RideModeBottomBarLayoutBinding)bind(component, view, R.layout.ride_mode_bottom_bar_layout);
  }
}
