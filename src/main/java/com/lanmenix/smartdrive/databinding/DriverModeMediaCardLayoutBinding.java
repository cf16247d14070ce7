/*
 * Declares the abstract binding for the media card layout. It has nine view fields, covering the
 * play, previous and next buttons, icon, source image, title, subtitle, circular progress bar and
 * root, plus the bound CarModeMediaCardViewModel. The abstract setVm is the only way to supply the
 * view model. DriverModeMediaCardLayoutBindingImpl's version stores it, marks the expressions
 * dirty and schedules a rebind, while getVm returns the stored reference. All static inflate and
 * bind overloads resolve to R.layout.driver_mode_media_card_layout, substituting DataBindingUtil's
 * default component when none is passed.
 */
package com.lanmenix.smartdrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.media.COUICircleProgressBar;
import com.lanmenix.smartdrive.media.CarModeMediaCardViewModel;

public abstract class DriverModeMediaCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView mediaCardControlNext;

  @NonNull
  public final AppCompatImageView mediaCardControlPlay;

  @NonNull
  public final AppCompatImageView mediaCardControlPrev;

  @NonNull
  public final COUIRoundImageView mediaCardIcon;

  @NonNull
  public final ConstraintLayout mediaCardRoot;

  @NonNull
  public final COUIRoundImageView mediaCardSource;

  @NonNull
  public final TextView mediaCardSubtitle;

  @NonNull
  public final AppCompatTextView mediaCardTitle;

  @NonNull
  public final COUICircleProgressBar mediaProgressBar;

  /**
   * Null until setVm is called. The subclass reads it during each binding pass and again on every
   * click, and treats null as having no view model.
   */
  @Bindable
  protected CarModeMediaCardViewModel mVm;

  /**
   * Views arrive already resolved from the inflated layout. _localFieldCount sizes the observer
   * slots; the shown subclass passes 5, one for each LiveData value of the view model it watches.
   */
  protected DriverModeMediaCardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView mediaCardControlNext,
      AppCompatImageView mediaCardControlPlay, AppCompatImageView mediaCardControlPrev,
      COUIRoundImageView mediaCardIcon, ConstraintLayout mediaCardRoot,
      COUIRoundImageView mediaCardSource, TextView mediaCardSubtitle,
      AppCompatTextView mediaCardTitle, COUICircleProgressBar mediaProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaCardControlNext = mediaCardControlNext;
    this.mediaCardControlPlay = mediaCardControlPlay;
    this.mediaCardControlPrev = mediaCardControlPrev;
    this.mediaCardIcon = mediaCardIcon;
    this.mediaCardRoot = mediaCardRoot;
    this.mediaCardSource = mediaCardSource;
    this.mediaCardSubtitle = mediaCardSubtitle;
    this.mediaCardTitle = mediaCardTitle;
    this.mediaProgressBar = mediaProgressBar;
  }

  /**
   * In the shown subclass this stores the model, sets the view-model dirty bit and requests a
   * rebind; the views change only during the next binding pass.
   */
  public abstract void setVm(@Nullable CarModeMediaCardViewModel vm);

  @Nullable
  public CarModeMediaCardViewModel getVm() {
    // Returns null while no view model has been set.
    return mVm;
  }

  @NonNull
  public static DriverModeMediaCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload with the default component; with attachToRoot true, the
    // inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DriverModeMediaCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path ends here with the media card layout resource.
    return ViewDataBinding.<DriverModeMediaCardLayoutBinding>inflateInternal(inflater, R.layout.driver_mode_media_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DriverModeMediaCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DriverModeMediaCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the caller must attach the returned root view.
    return ViewDataBinding.<DriverModeMediaCardLayoutBinding>inflateInternal(inflater, R.layout.driver_mode_media_card_layout, null, false, component);
  }

  public static DriverModeMediaCardLayoutBinding bind(@NonNull View view) {
    // Uses the default component; see the two-argument overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DriverModeMediaCardLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to be the root of driver_mode_media_card_layout.
    return (DriverModeMediaCardLayoutBinding)bind(component, view, R.layout.driver_mode_media_card_layout);
  }
}
