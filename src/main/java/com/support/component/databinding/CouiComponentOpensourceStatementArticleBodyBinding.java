/*
 * Wraps the open source statement body layout, whose root is itself its only view, a TextView, so
 * the binding exposes nothing beyond getRoot. inflate creates the view and hands it to bind, which
 * casts it and builds the instance.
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

public final class CouiComponentOpensourceStatementArticleBodyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CouiComponentOpensourceStatementArticleBodyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentOpensourceStatementArticleBodyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentOpensourceStatementArticleBodyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent. Attaching happens through addView below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.coui_component_opensource_statement_article_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentOpensourceStatementArticleBodyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    return new CouiComponentOpensourceStatementArticleBodyBinding((TextView) rootView);
  }
}
