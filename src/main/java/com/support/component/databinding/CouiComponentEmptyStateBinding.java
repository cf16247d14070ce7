/*
 * Inflates the empty-state layout, whose root is a LinearLayout, and binds its action, animation,
 * scrollable content, subtitle and title views. The single-argument inflate delegates with no
 * parent and no attachment; the three-argument form inflates detached, optionally adds the result
 * to parent, and then hands it to bind. bind checks the five ids in a fixed order and the private
 * constructor is reached only after all five are found, so a holder never carries a null field.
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

import com.garberex.appcompat.emptyview.EmptyStateAnimView;
import com.garberex.appcompat.statement.COUIMaxHeightScrollView;
import com.support.component.R;

public final class CouiComponentEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyViewAction;

  @NonNull
  public final EmptyStateAnimView emptyViewAnim;

  @NonNull
  public final COUIMaxHeightScrollView emptyViewContent;

  @NonNull
  public final TextView emptyViewSubtitle;

  @NonNull
  public final TextView emptyViewTitle;

  private CouiComponentEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyViewAction, @NonNull EmptyStateAnimView emptyViewAnim,
      @NonNull COUIMaxHeightScrollView emptyViewContent, @NonNull TextView emptyViewSubtitle,
      @NonNull TextView emptyViewTitle) {
    this.rootView = rootView;
    this.emptyViewAction = emptyViewAction;
    this.emptyViewAnim = emptyViewAnim;
    this.emptyViewContent = emptyViewContent;
    this.emptyViewSubtitle = emptyViewSubtitle;
    this.emptyViewTitle = emptyViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent and stays unattached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coui_component_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentEmptyStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order action, anim, content, subtitle, title; if both empty_view_anim and
    // empty_view_title are absent, the exception names empty_view_anim because its check comes
    // first.
    missingId: {
      id = R.id.empty_view_action;
      TextView emptyViewAction = rootView.findViewById(id);
      if (emptyViewAction == null) {
        break missingId;
      }

      id = R.id.empty_view_anim;
      EmptyStateAnimView emptyViewAnim = rootView.findViewById(id);
      if (emptyViewAnim == null) {
        break missingId;
      }

      id = R.id.empty_view_content;
      COUIMaxHeightScrollView emptyViewContent = rootView.findViewById(id);
      if (emptyViewContent == null) {
        break missingId;
      }

      id = R.id.empty_view_subtitle;
      TextView emptyViewSubtitle = rootView.findViewById(id);
      if (emptyViewSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_view_title;
      TextView emptyViewTitle = rootView.findViewById(id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      // Casting requires the bound root to be a LinearLayout, the type getRoot declares.
      return new CouiComponentEmptyStateBinding((LinearLayout) rootView, emptyViewAction,
          emptyViewAnim, emptyViewContent, emptyViewSubtitle, emptyViewTitle);
    }
    // Resolving the id name can itself throw Resources.NotFoundException if the id has no entry in
    // the view's resources, in which case that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
