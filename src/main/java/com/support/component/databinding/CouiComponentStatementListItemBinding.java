/*
 * Wraps the statement list item layout, a ConstraintLayout root with an icon and two text views,
 * in a binding whose final fields point at those views. inflate builds the tree and hands it to
 * bind, which checks the three ids in turn and either constructs the binding or throws naming the
 * first id it could not find.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.support.component.R;

public final class CouiComponentStatementListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final COUIRoundImageView ivStatementListIcon;

  @NonNull
  public final TextView tvStatementListMessage;

  @NonNull
  public final TextView tvStatementListTitle;

  /**
   * Reachable only from bind; the two TextView parameters share a type, so swapping message and
   * title in the call would compile and bind them the wrong way round.
   */
  private CouiComponentStatementListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull COUIRoundImageView ivStatementListIcon,
      @NonNull TextView tvStatementListMessage, @NonNull TextView tvStatementListTitle) {
    this.rootView = rootView;
    this.ivStatementListIcon = ivStatementListIcon;
    this.tvStatementListMessage = tvStatementListMessage;
    this.tvStatementListTitle = tvStatementListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentStatementListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentStatementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens afterwards so bind always receives
    // the item's own root, never the parent.
    View root = inflater.inflate(R.layout.coui_component_statement_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is icon, message, title, so a tree missing both the message and the title is
   * reported as missing tv_statement_list_message.
   */
  @NonNull
  public static CouiComponentStatementListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
      id = R.id.iv_statement_list_icon;
      COUIRoundImageView ivStatementListIcon = rootView.findViewById(id);
      if (ivStatementListIcon == null) {
        break missingId;
      }

      id = R.id.tv_statement_list_message;
      TextView tvStatementListMessage = rootView.findViewById(id);
      if (tvStatementListMessage == null) {
        break missingId;
      }

      id = R.id.tv_statement_list_title;
      TextView tvStatementListTitle = rootView.findViewById(id);
      if (tvStatementListTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, only after all
      // three children were found.
      return new CouiComponentStatementListItemBinding((ConstraintLayout) rootView,
          ivStatementListIcon, tvStatementListMessage, tvStatementListTitle);
    }
    // id keeps the value set just before the failing lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
