/*
 * Binds the scan view torch tip layout: a LinearLayout root with a TextView and an ImageView that
 * must both be present. inflate builds the tree and defers to bind. bind looks up the content view
 * and then the icon, and reuses the root as torchTipRoot.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.support.component.R;

public final class CouiComponentScanViewTorchTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView torchTipContent;

  @NonNull
  public final ImageView torchTipIcon;

  /**
   * Holds the same LinearLayout as rootView, since bind assigns the root to it directly.
   */
  @NonNull
  public final LinearLayout torchTipRoot;

  private CouiComponentScanViewTorchTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView torchTipContent, @NonNull ImageView torchTipIcon,
      @NonNull LinearLayout torchTipRoot) {
    this.rootView = rootView;
    this.torchTipContent = torchTipContent;
    this.torchTipIcon = torchTipIcon;
    this.torchTipRoot = torchTipRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentScanViewTorchTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentScanViewTorchTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. The addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.coui_component_scan_view_torch_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentScanViewTorchTipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the error.
    int id;
    // Only torch_tip_content and torch_tip_icon can send control to the error below. If the
    // content view is missing, id still names it and the icon is not looked up.
    missingId: {
      id = R.id.torch_tip_content;
      TextView torchTipContent = rootView.findViewById(id);
      if (torchTipContent == null) {
        break missingId;
      }

      id = R.id.torch_tip_icon;
      ImageView torchTipIcon = rootView.findViewById(id);
      if (torchTipIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched, so it never triggers the missing-view error. A root
      // that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout torchTipRoot = (LinearLayout) rootView;

      return new CouiComponentScanViewTorchTipBinding((LinearLayout) rootView, torchTipContent,
          torchTipIcon, torchTipRoot);
    }
    // The failing ID is resolved to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
