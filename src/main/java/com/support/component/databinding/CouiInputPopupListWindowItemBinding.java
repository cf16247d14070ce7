/*
 * Gives typed access to the views of the coui_input_popup_list_window_item layout. inflate builds
 * the view tree from that layout and passes its root to bind. bind finds the five child views by
 * id and wraps them, with the root, in one immutable holder. Callers either inflate a new item or
 * bind a root they already have, then reach the child views through the public fields and the
 * whole tree through getRoot.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.support.component.R;

public final class CouiInputPopupListWindowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popupListWindowDelete;

  @NonNull
  public final ImageView popupListWindowItemIcon;

  @NonNull
  public final TextView popupListWindowItemSummary;

  @NonNull
  public final TextView popupListWindowItemTitle;

  @NonNull
  public final LinearLayout popupListWindowLayout;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private CouiInputPopupListWindowItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView popupListWindowDelete, @NonNull ImageView popupListWindowItemIcon,
      @NonNull TextView popupListWindowItemSummary, @NonNull TextView popupListWindowItemTitle,
      @NonNull LinearLayout popupListWindowLayout) {
    this.rootView = rootView;
    this.popupListWindowDelete = popupListWindowDelete;
    this.popupListWindowItemIcon = popupListWindowItemIcon;
    this.popupListWindowItemSummary = popupListWindowItemSummary;
    this.popupListWindowItemTitle = popupListWindowItemTitle;
    this.popupListWindowLayout = popupListWindowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiInputPopupListWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiInputPopupListWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent still lets it build matching layout
    // params, and the root is added afterwards when attachToParent is true. In that case parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.coui_input_popup_list_window_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiInputPopupListWindowItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below. The lookups run in field order, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.popup_list_window_delete;
      ImageView popupListWindowDelete = rootView.findViewById(id);
      if (popupListWindowDelete == null) {
        break missingId;
      }

      id = R.id.popup_list_window_item_icon;
      ImageView popupListWindowItemIcon = rootView.findViewById(id);
      if (popupListWindowItemIcon == null) {
        break missingId;
      }

      id = R.id.popup_list_window_item_summary;
      TextView popupListWindowItemSummary = rootView.findViewById(id);
      if (popupListWindowItemSummary == null) {
        break missingId;
      }

      id = R.id.popup_list_window_item_title;
      TextView popupListWindowItemTitle = rootView.findViewById(id);
      if (popupListWindowItemTitle == null) {
        break missingId;
      }

      id = R.id.popup_list_window_layout;
      LinearLayout popupListWindowLayout = rootView.findViewById(id);
      if (popupListWindowLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new CouiInputPopupListWindowItemBinding((LinearLayout) rootView, popupListWindowDelete,
          popupListWindowItemIcon, popupListWindowItemSummary, popupListWindowItemTitle,
          popupListWindowLayout);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
