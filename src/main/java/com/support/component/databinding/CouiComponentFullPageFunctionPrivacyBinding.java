/*
 * Inflates the full-page function privacy layout and binds nine child views under its LinearLayout
 * root: a confirm button, a scrolling statement area and its inner layout, exit, statement and
 * title texts, and a second confirm and exit button pair with its button layout. Both inflate
 * overloads funnel into bind, which requires all nine ids to be present, so a layout without
 * either of the two button sets cannot be bound.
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
import com.garberex.appcompat.statement.COUIComponentMaxHeightScrollView;
import com.support.component.R;

public final class CouiComponentFullPageFunctionPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIButton btnConfirm;

  @NonNull
  public final LinearLayout layoutScrollText;

  @NonNull
  public final COUIComponentMaxHeightScrollView scrollText;

  @NonNull
  public final COUIButton smallLandBtnConfirm;

  @NonNull
  public final COUIButton smallLandBtnExit;

  @NonNull
  public final COUIButtonLayout smallLandButtonLayout;

  @NonNull
  public final TextView txtExit;

  @NonNull
  public final TextView txtStatement;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, after each lookup has returned non-null, so every public field is
   * non-null for the holder's lifetime.
   */
  private CouiComponentFullPageFunctionPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull COUIButton btnConfirm, @NonNull LinearLayout layoutScrollText,
      @NonNull COUIComponentMaxHeightScrollView scrollText,
      @NonNull COUIButton smallLandBtnConfirm, @NonNull COUIButton smallLandBtnExit,
      @NonNull COUIButtonLayout smallLandButtonLayout, @NonNull TextView txtExit,
      @NonNull TextView txtStatement, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutScrollText = layoutScrollText;
    this.scrollText = scrollText;
    this.smallLandBtnConfirm = smallLandBtnConfirm;
    this.smallLandBtnExit = smallLandBtnExit;
    this.smallLandButtonLayout = smallLandButtonLayout;
    this.txtExit = txtExit;
    this.txtStatement = txtStatement;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentFullPageFunctionPrivacyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentFullPageFunctionPrivacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout parameters for
    // the root from parent without adding it; addView below attaches it and needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.coui_component_full_page_function_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentFullPageFunctionPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow the order of the constructor parameters, so when several ids are missing the
    // earliest is reported: with btn_confirm present and both scroll_text and txt_title absent,
    // the message names scroll_text.
    missingId: {
      id = R.id.btn_confirm;
      COUIButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_scroll_text;
      LinearLayout layoutScrollText = rootView.findViewById(id);
      if (layoutScrollText == null) {
        break missingId;
      }

      id = R.id.scroll_text;
      COUIComponentMaxHeightScrollView scrollText = rootView.findViewById(id);
      if (scrollText == null) {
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

      id = R.id.txt_statement;
      TextView txtStatement = rootView.findViewById(id);
      if (txtStatement == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; binding a view of any other type throws
      // ClassCastException even after all nine lookups succeed.
      return new CouiComponentFullPageFunctionPrivacyBinding((LinearLayout) rootView, btnConfirm,
          layoutScrollText, scrollText, smallLandBtnConfirm, smallLandBtnExit, smallLandButtonLayout,
          txtExit, txtStatement, txtTitle);
    }
    // The message carries the full resource name, in the form package:id/scroll_text for the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
