/*
 * Exposes the views of the full-screen rotating scan container: the cancel area, album and torch
 * animation views, title, description, finder holder and icon container. inflate creates the tree
 * and passes it to bind. bind looks up seven children by ID in declaration order and fails on the
 * first one missing. The rotate container is not looked up; it is the root itself. The binding
 * therefore holds two references to one ConstraintLayout.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garberex.appcompat.scanview.RotateLottieAnimationView;
import com.support.component.R;

public final class CouiComponentScanFullscreenRotateContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout couiComponentScanCancel;

  @NonNull
  public final RotateLottieAnimationView couiComponentScanViewAlbum;

  @NonNull
  public final TextView couiComponentScanViewDescription;

  @NonNull
  public final FrameLayout couiComponentScanViewFinderHolder;

  @NonNull
  public final ConstraintLayout couiComponentScanViewIconContainer;

  /**
   * This is the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout couiComponentScanViewRotateContainer;

  @NonNull
  public final TextView couiComponentScanViewTitle;

  @NonNull
  public final RotateLottieAnimationView couiComponentScanViewTorch;

  private CouiComponentScanFullscreenRotateContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout couiComponentScanCancel,
      @NonNull RotateLottieAnimationView couiComponentScanViewAlbum,
      @NonNull TextView couiComponentScanViewDescription,
      @NonNull FrameLayout couiComponentScanViewFinderHolder,
      @NonNull ConstraintLayout couiComponentScanViewIconContainer,
      @NonNull ConstraintLayout couiComponentScanViewRotateContainer,
      @NonNull TextView couiComponentScanViewTitle,
      @NonNull RotateLottieAnimationView couiComponentScanViewTorch) {
    this.rootView = rootView;
    this.couiComponentScanCancel = couiComponentScanCancel;
    this.couiComponentScanViewAlbum = couiComponentScanViewAlbum;
    this.couiComponentScanViewDescription = couiComponentScanViewDescription;
    this.couiComponentScanViewFinderHolder = couiComponentScanViewFinderHolder;
    this.couiComponentScanViewIconContainer = couiComponentScanViewIconContainer;
    this.couiComponentScanViewRotateContainer = couiComponentScanViewRotateContainer;
    this.couiComponentScanViewTitle = couiComponentScanViewTitle;
    this.couiComponentScanViewTorch = couiComponentScanViewTorch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentScanFullscreenRotateContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentScanFullscreenRotateContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are built from parent, but attaching is done by addView below. That call
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.coui_component_scan_fullscreen_rotate_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentScanFullscreenRotateContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the error.
    int id;
    // A break leaves id at the lookup that failed and jumps to the error after this block. For
    // example, if the album view and description exist but the finder holder does not, id stays
    // R.id.coui_component_scan_view_finder_holder. The icon container, title and torch are then
    // never checked.
    missingId: {
      id = R.id.coui_component_scan_cancel;
      RelativeLayout couiComponentScanCancel = rootView.findViewById(id);
      if (couiComponentScanCancel == null) {
        break missingId;
      }

      id = R.id.coui_component_scan_view_album;
      RotateLottieAnimationView couiComponentScanViewAlbum = rootView.findViewById(id);
      if (couiComponentScanViewAlbum == null) {
        break missingId;
      }

      id = R.id.coui_component_scan_view_description;
      TextView couiComponentScanViewDescription = rootView.findViewById(id);
      if (couiComponentScanViewDescription == null) {
        break missingId;
      }

      id = R.id.coui_component_scan_view_finder_holder;
      FrameLayout couiComponentScanViewFinderHolder = rootView.findViewById(id);
      if (couiComponentScanViewFinderHolder == null) {
        break missingId;
      }

      id = R.id.coui_component_scan_view_icon_container;
      ConstraintLayout couiComponentScanViewIconContainer = rootView.findViewById(id);
      if (couiComponentScanViewIconContainer == null) {
        break missingId;
      }

      // The root is taken as the rotate container without a lookup, so id is not updated and this
      // step cannot send control to the error path. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException before the title is searched.
      ConstraintLayout couiComponentScanViewRotateContainer = (ConstraintLayout) rootView;

      id = R.id.coui_component_scan_view_title;
      TextView couiComponentScanViewTitle = rootView.findViewById(id);
      if (couiComponentScanViewTitle == null) {
        break missingId;
      }

      // The torch is the last required view. Once it is found, every field has a non-null value
      // for the constructor.
      id = R.id.coui_component_scan_view_torch;
      RotateLottieAnimationView couiComponentScanViewTorch = rootView.findViewById(id);
      if (couiComponentScanViewTorch == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the rotate container, so getRoot
      // and couiComponentScanViewRotateContainer return the same object.
      return new CouiComponentScanFullscreenRotateContainerBinding((ConstraintLayout) rootView,
          couiComponentScanCancel, couiComponentScanViewAlbum, couiComponentScanViewDescription,
          couiComponentScanViewFinderHolder, couiComponentScanViewIconContainer,
          couiComponentScanViewRotateContainer, couiComponentScanViewTitle,
          couiComponentScanViewTorch);
    }
    // The ID is turned into its package:type/entry resource name, so the exception names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
