/*
 * Wraps the search-history item layout, whose root is itself a COUIChip, so the holder has no
 * child views and bind only checks and casts the root.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garberex.appcompat.chip.COUIChip;
import com.support.component.R;

public final class CouiComponentItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final COUIChip rootView;

  private CouiComponentItemSearchHistoryBinding(@NonNull COUIChip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public COUIChip getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coui_component_item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentItemSearchHistoryBinding bind(@NonNull View rootView) {
    // The non-null annotation is not checked at runtime, so a null root fails here with message
    // "rootView" instead of producing a holder with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a COUIChip throws ClassCastException; there are no ids to look up, so
    // no missing-view error can arise.
    return new CouiComponentItemSearchHistoryBinding((COUIChip) rootView);
  }
}
