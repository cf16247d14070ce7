/*
 * Binds the privacy policy section heading layout, which is one TextView acting as the root.
 * inflate builds it and calls bind, which refuses null, casts the view and keeps it for getRoot.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.support.component.R;

public final class CouiComponentPrivacyPolicySectionHeadingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CouiComponentPrivacyPolicySectionHeadingBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentPrivacyPolicySectionHeadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentPrivacyPolicySectionHeadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params during inflation. It is attached through addView below,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.coui_component_privacy_policy_section_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentPrivacyPolicySectionHeadingBinding bind(@NonNull View rootView) {
    // Passing null ends here with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails with ClassCastException.
    return new CouiComponentPrivacyPolicySectionHeadingBinding((TextView) rootView);
  }
}
