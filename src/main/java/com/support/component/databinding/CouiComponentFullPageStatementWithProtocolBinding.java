/*
 * Inflates the full-page statement-with-protocol layout and binds seven views under its
 * LinearLayout root: a confirm button, a statement content layout and a nested max-height scroll
 * view, a second confirm and exit button pair with their button layout, and an exit text. The
 * inflate overloads and bind form one path: inflate detached, optionally attach to parent, then
 * resolve each id in turn and construct the holder only when none is missing.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.button.COUIButtonLayout;
import com.garberex.appcompat.dialog.widget.COUIMaxHeightNestedScrollView;
import com.support.component.R;

public final class CouiComponentFullPageStatementWithProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIButton btnConfirm;

  @NonNull
  public final LinearLayout llStatementContentLayout;

  @NonNull
  public final COUIMaxHeightNestedScrollView slStatementContentLayout;

  @NonNull
  public final COUIButton smallLandBtnConfirm;

  @NonNull
  public final COUIButton smallLandBtnExit;

  @NonNull
  public final COUIButtonLayout smallLandButtonLayout;

  @NonNull
  public final TextView txtExit;

  /**
   * Private, so a holder exists only after bind has found all seven views; callers never see a
   * partly filled instance.
   */
  private CouiComponentFullPageStatementWithProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull COUIButton btnConfirm, @NonNull LinearLayout llStatementContentLayout,
      @NonNull COUIMaxHeightNestedScrollView slStatementContentLayout,
      @NonNull COUIButton smallLandBtnConfirm, @NonNull COUIButton smallLandBtnExit,
      @NonNull COUIButtonLayout smallLandButtonLayout, @NonNull TextView txtExit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.llStatementContentLayout = llStatementContentLayout;
    this.slStatementContentLayout = slStatementContentLayout;
    this.smallLandBtnConfirm = smallLandBtnConfirm;
    this.smallLandBtnExit = smallLandBtnExit;
    this.smallLandButtonLayout = smallLandButtonLayout;
    this.txtExit = txtExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentFullPageStatementWithProtocolBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the attachment branch is skipped and
    // no parent is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentFullPageStatementWithProtocolBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs;
    // attaching inside the inflater would return parent instead.
    View root = inflater.inflate(R.layout.coui_component_full_page_statement_with_protocol, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException; the root is
    // added with the layout parameters generated from parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentFullPageStatementWithProtocolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For a layout missing only txt_exit, all six earlier lookups succeed, id ends as
    // R.id.txt_exit, and the block breaks to the throw with that id's name.
    missingId: {
      id = R.id.btn_confirm;
      COUIButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_statement_content_layout;
      LinearLayout llStatementContentLayout = rootView.findViewById(id);
      if (llStatementContentLayout == null) {
        break missingId;
      }

      id = R.id.sl_statement_content_layout;
      COUIMaxHeightNestedScrollView slStatementContentLayout = rootView.findViewById(id);
      if (slStatementContentLayout == null) {
        break missingId;
      }

      id = R.id.small_land_btn_confirm;
      COUIButton smallLandBtnConfirm = rootView.findViewById(id);
      if (smallLandBtnConfirm == null) {
        break missingId;
      }

      id = R.id.small_land_btn_exit;
      COUIButton smallLandBtnExit = rootView.findViewById(id);
      if (smallLandBtnExit == null) {
        break missingId;
      }

      id = R.id.small_land_button_layout;
      COUIButtonLayout smallLandButtonLayout = rootView.findViewById(id);
      if (smallLandButtonLayout == null) {
        break missingId;
      }

      id = R.id.txt_exit;
      TextView txtExit = rootView.findViewById(id);
      if (txtExit == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a LinearLayout, matching getRoot's declared type.
      return new CouiComponentFullPageStatementWithProtocolBinding((LinearLayout) rootView,
          btnConfirm, llStatementContentLayout, slStatementContentLayout, smallLandBtnConfirm,
          smallLandBtnExit, smallLandButtonLayout, txtExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
