/*
 * Wraps the privacy policy table column body layout, whose whole tree is one TextView root.
 * inflate creates it and hands it to bind, which rejects null, casts it and stores it for getRoot.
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

public final class CouiComponentPrivacyPolicyTableColumnBodyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CouiComponentPrivacyPolicyTableColumnBodyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentPrivacyPolicyTableColumnBodyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentPrivacyPolicyTableColumnBodyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent without being attached. addView below attaches
    // it and requires a non-null parent when asked to.
    View root = inflater.inflate(R.layout.coui_component_privacy_policy_table_column_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentPrivacyPolicyTableColumnBodyBinding bind(@NonNull View rootView) {
    // A null argument throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException unless the root is a TextView.
    return new CouiComponentPrivacyPolicyTableColumnBodyBinding((TextView) rootView);
  }
}
