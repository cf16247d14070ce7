/*
 * Holds typed references to the privacy checkbox layout's views: the checkbox, its container, a
 * line, the summary and the title. Both inflate overloads create the view tree and pass the root
 * to bind, which looks up each child by ID and builds the instance. bind can also wrap a tree that
 * was inflated elsewhere.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garberex.appcompat.checkbox.COUICheckBox;
import com.support.component.R;

public final class CouiComponentLayoutPrivacyCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUICheckBox checkbox;

  @NonNull
  public final ConstraintLayout checkboxLayout;

  @NonNull
  public final View checkboxLine;

  @NonNull
  public final TextView checkboxSummary;

  @NonNull
  public final TextView checkboxTitle;

  private CouiComponentLayoutPrivacyCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull COUICheckBox checkbox, @NonNull ConstraintLayout checkboxLayout,
      @NonNull View checkboxLine, @NonNull TextView checkboxSummary,
      @NonNull TextView checkboxTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxLayout = checkboxLayout;
    this.checkboxLine = checkboxLine;
    this.checkboxSummary = checkboxSummary;
    this.checkboxTitle = checkboxTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentLayoutPrivacyCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentLayoutPrivacyCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params. Attaching is left to addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.coui_component_layout_privacy_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentLayoutPrivacyCheckboxBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the error.
    int id;
    // A break skips the return and falls through to the error, with id still holding the failed
    // lookup. For example, if checkbox_line is absent, checkbox and checkbox_layout are found
    // first, id is left at R.id.checkbox_line, and summary and title are never searched.
    missingId: {
      id = R.id.checkbox;
      COUICheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_layout;
      ConstraintLayout checkboxLayout = rootView.findViewById(id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.checkbox_line;
      View checkboxLine = rootView.findViewById(id);
      if (checkboxLine == null) {
        break missingId;
      }

      id = R.id.checkbox_summary;
      TextView checkboxSummary = rootView.findViewById(id);
      if (checkboxSummary == null) {
        break missingId;
      }

      id = R.id.checkbox_title;
      TextView checkboxTitle = rootView.findViewById(id);
      if (checkboxTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type fails here with ClassCastException
      // rather than the missing-view error.
      return new CouiComponentLayoutPrivacyCheckboxBinding((LinearLayout) rootView, checkbox,
          checkboxLayout, checkboxLine, checkboxSummary, checkboxTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
