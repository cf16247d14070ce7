/*
 * Binds the popup window layout: a LinearLayout root with one required TextView, exposed as
 * popupWindowCopyBody. inflate builds the tree and defers to bind, which either returns a binding
 * holding that child or throws an exception naming the absent ID.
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

import com.support.component.R;

public final class CouiComponentPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupWindowCopyBody;

  private CouiComponentPopupWindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupWindowCopyBody) {
    this.rootView = rootView;
    this.popupWindowCopyBody = popupWindowCopyBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent to build the root's layout params. The view is attached by
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.coui_component_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the error.
    int id;
    // With a single lookup, the error path below is reached only when popup_window_copy_body is
    // missing, so id always names that view there.
    missingId: {
      id = R.id.popup_window_copy_body;
      TextView popupWindowCopyBody = rootView.findViewById(id);
      if (popupWindowCopyBody == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new CouiComponentPopupWindowLayoutBinding((LinearLayout) rootView, popupWindowCopyBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
