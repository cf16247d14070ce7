/*
 * Wraps the privacy policy article heading layout, a single TextView that serves as the root.
 * inflate creates it and calls bind, which rejects null, casts the view and stores it for getRoot.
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

public final class CouiComponentPrivacyPolicyArticleHeadingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CouiComponentPrivacyPolicyArticleHeadingBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentPrivacyPolicyArticleHeadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentPrivacyPolicyArticleHeadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params. The addView below
    // does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.coui_component_privacy_policy_article_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentPrivacyPolicyArticleHeadingBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a TextView.
    return new CouiComponentPrivacyPolicyArticleHeadingBinding((TextView) rootView);
  }
}
