/*
 * Collects the views of the statement content item layout into one object whose final fields point
 * straight at them, so callers need no lookups of their own. Both inflate overloads build the tree
 * from its layout resource and end in bind. bind resolves twelve children by id and takes the root
 * itself as a thirteenth view, then either passes them all to the private constructor or throws on
 * the first id that finds nothing. Instances share no state, and no field changes after
 * construction.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.garberex.appcompat.statement.COUIComponentMaxHeightScrollView;
import com.support.component.R;

public final class CouiComponentStatementContentItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same LinearLayout in llStatementContentLayoutChild,
   * so the two fields are one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIRoundImageView ivLogo;

  @NonNull
  public final LinearLayout llListLayout;

  /**
   * Not found by id: bind fills it with the root view cast to LinearLayout, so anything done to it
   * is done to getRoot().
   */
  @NonNull
  public final LinearLayout llStatementContentLayoutChild;

  @NonNull
  public final RelativeLayout rlCustomLayout;

  @NonNull
  public final RelativeLayout rlCustomParentLayout;

  @NonNull
  public final COUIComponentMaxHeightScrollView scrollCustomLayout;

  @NonNull
  public final COUIComponentMaxHeightScrollView scrollText;

  @NonNull
  public final COUIComponentMaxHeightScrollView scrollTextStatementProtocol;

  @NonNull
  public final TextView statementProtocol;

  @NonNull
  public final TextView tvLogoMessage;

  @NonNull
  public final TextView tvLogoName;

  @NonNull
  public final TextView tvLogoSubTitle;

  @NonNull
  public final TextView txtStatement;

  /**
   * Called only from bind, after every lookup has returned a view; most parameters share a type
   * with another, so a reordered argument list would still compile and quietly bind the wrong
   * views.
   */
  private CouiComponentStatementContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull COUIRoundImageView ivLogo, @NonNull LinearLayout llListLayout,
      @NonNull LinearLayout llStatementContentLayoutChild, @NonNull RelativeLayout rlCustomLayout,
      @NonNull RelativeLayout rlCustomParentLayout,
      @NonNull COUIComponentMaxHeightScrollView scrollCustomLayout,
      @NonNull COUIComponentMaxHeightScrollView scrollText,
      @NonNull COUIComponentMaxHeightScrollView scrollTextStatementProtocol,
      @NonNull TextView statementProtocol, @NonNull TextView tvLogoMessage,
      @NonNull TextView tvLogoName, @NonNull TextView tvLogoSubTitle,
      @NonNull TextView txtStatement) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llListLayout = llListLayout;
    this.llStatementContentLayoutChild = llStatementContentLayoutChild;
    this.rlCustomLayout = rlCustomLayout;
    this.rlCustomParentLayout = rlCustomParentLayout;
    this.scrollCustomLayout = scrollCustomLayout;
    this.scrollText = scrollText;
    this.scrollTextStatementProtocol = scrollTextStatementProtocol;
    this.statementProtocol = statementProtocol;
    this.tvLogoMessage = tvLogoMessage;
    this.tvLogoName = tvLogoName;
    this.tvLogoSubTitle = tvLogoSubTitle;
    this.txtStatement = txtStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentStatementContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no layout params for the root and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentStatementContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attachToRoot is false so
    // the call returns the inflated root itself, which bind needs, and attaching is done by the
    // step below.
    View root = inflater.inflate(R.layout.coui_component_statement_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants in a fixed order and reports only the first miss, e.g. a
   * tree lacking both iv_logo and txt_statement fails naming iv_logo; a view under the right id
   * but of another class fails with ClassCastException at its assignment instead.
   */
  @NonNull
  public static CouiComponentStatementContentItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
      id = R.id.iv_logo;
      COUIRoundImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_list_layout;
      LinearLayout llListLayout = rootView.findViewById(id);
      if (llListLayout == null) {
        break missingId;
      }

      // The root itself serves as the statement content child; this cast runs after just two
      // lookups, so a root that is not a LinearLayout throws ClassCastException even when later
      // views are also missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rl_custom_layout;
      RelativeLayout rlCustomLayout = rootView.findViewById(id);
      if (rlCustomLayout == null) {
        break missingId;
      }

      id = R.id.rl_custom_parent_layout;
      RelativeLayout rlCustomParentLayout = rootView.findViewById(id);
      if (rlCustomParentLayout == null) {
        break missingId;
      }

      id = R.id.scroll_custom_layout;
      COUIComponentMaxHeightScrollView scrollCustomLayout = rootView.findViewById(id);
      if (scrollCustomLayout == null) {
        break missingId;
      }

      id = R.id.scroll_text;
      COUIComponentMaxHeightScrollView scrollText = rootView.findViewById(id);
      if (scrollText == null) {
        break missingId;
      }

      id = R.id.scroll_text_statement_protocol;
      COUIComponentMaxHeightScrollView scrollTextStatementProtocol = rootView.findViewById(id);
      if (scrollTextStatementProtocol == null) {
        break missingId;
      }

      id = R.id.statement_protocol;
      TextView statementProtocol = rootView.findViewById(id);
      if (statementProtocol == null) {
        break missingId;
      }

      id = R.id.tv_logo_message;
      TextView tvLogoMessage = rootView.findViewById(id);
      if (tvLogoMessage == null) {
        break missingId;
      }

      id = R.id.tv_logo_name;
      TextView tvLogoName = rootView.findViewById(id);
      if (tvLogoName == null) {
        break missingId;
      }

      id = R.id.tv_logo_sub_title;
      TextView tvLogoSubTitle = rootView.findViewById(id);
      if (tvLogoSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_statement;
      TextView txtStatement = rootView.findViewById(id);
      if (txtStatement == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new CouiComponentStatementContentItemBinding((LinearLayout) rootView, ivLogo,
          llListLayout, rootView_, rlCustomLayout, rlCustomParentLayout, scrollCustomLayout,
          scrollText, scrollTextStatementProtocol, statementProtocol, tvLogoMessage, tvLogoName,
          tvLogoSubTitle, txtStatement);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null;
    // getResourceName turns that integer into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
