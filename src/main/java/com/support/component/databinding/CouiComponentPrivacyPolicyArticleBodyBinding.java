/*
 * Binds the privacy policy article body layout, whose root is itself a TextView with no children
 * to look up. inflate creates that view and hands it to bind, which checks it for null, casts it
 * and builds the instance.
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

public final class CouiComponentPrivacyPolicyArticleBodyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CouiComponentPrivacyPolicyArticleBodyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentPrivacyPolicyArticleBodyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentPrivacyPolicyArticleBodyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. It must be non-null if attachToParent is true, because
    // addView is called on it next.
    View root = inflater.inflate(R.layout.coui_component_privacy_policy_article_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentPrivacyPolicyArticleBodyBinding bind(@NonNull View rootView) {
    // Null input fails here with a NullPointerException naming rootView, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a TextView throws ClassCastException.
    return new CouiComponentPrivacyPolicyArticleBodyBinding((TextView) rootView);
  }
}
