/*
 * Gives typed access to the coui_input_popup_list_window_layout views. inflate builds the tree and
 * passes its root to bind, which finds the one required list view by id. bind pairs that list view
 * with the root in an immutable holder, and the root must be a RoundFrameLayout. Callers reach the
 * list through couiPopupListView and the whole tree through getRoot.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garberex.appcompat.list.COUIForegroundListView;
import com.garberex.appcompat.poplist.RoundFrameLayout;
import com.support.component.R;

public final class CouiInputPopupListWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final COUIForegroundListView couiPopupListView;

  /**
   * Private, so instances come only from bind, after the list view has been found.
   */
  private CouiInputPopupListWindowLayoutBinding(@NonNull RoundFrameLayout rootView,
      @NonNull COUIForegroundListView couiPopupListView) {
    this.rootView = rootView;
    this.couiPopupListView = couiPopupListView;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiInputPopupListWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiInputPopupListWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation rather than by the inflater. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.coui_input_popup_list_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiInputPopupListWindowLayoutBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id so a missing view can be reported by name.
    int id;
    // A break here skips the return and leads to the throw with the list view's resource name.
    missingId: {
      id = R.id.coui_popup_list_view;
      COUIForegroundListView couiPopupListView = rootView.findViewById(id);
      if (couiPopupListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RoundFrameLayout.
      return new CouiInputPopupListWindowLayoutBinding((RoundFrameLayout) rootView,
          couiPopupListView);
    }
    // Reached only when the list view is absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
