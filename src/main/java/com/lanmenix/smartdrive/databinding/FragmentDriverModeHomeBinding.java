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
 * Base type for the drive screen home page. It exposes the card container and declares no
 * variables.
 */
public abstract class FragmentDriverModeHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout driverModeCardContainer;

  protected FragmentDriverModeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout driverModeCardContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverModeCardContainer = driverModeCardContainer;
  }

  @NonNull
  public static FragmentDriverModeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentDriverModeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDriverModeHomeBinding>inflateInternal(inflater, R.layout.fragment_driver_mode_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDriverModeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentDriverModeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDriverModeHomeBinding>inflateInternal(inflater, R.layout.fragment_driver_mode_home, null, false, component);
  }

  public static FragmentDriverModeHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentDriverModeHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDriverModeHomeBinding)bind(component, view, R.layout.fragment_driver_mode_home);
  }
}
