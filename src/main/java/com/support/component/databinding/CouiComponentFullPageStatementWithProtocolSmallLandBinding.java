/*
 * Inflates the coui_component_full_page_statement_with_protocol_small_land layout and binds
 * fifteen views under its LinearLayout root: the round image view ivLogo with its name, subtitle
 * and message texts, list and relative layouts, two max-height scroll views and a nested one, the
 * statement and protocol texts, and the confirm and exit buttons with their layout. The inflate
 * overloads create the root detached, optionally add it to parent, and pass it to bind; bind
 * checks all fifteen ids one after another and only then calls the private constructor, so either
 * every field is set or a NullPointerException naming the first missing id is thrown.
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

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.button.COUIButtonLayout;
import com.garberex.appcompat.dialog.widget.COUIMaxHeightNestedScrollView;
import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.garberex.appcompat.statement.COUIComponentMaxHeightScrollView;
import com.support.component.R;

public final class CouiComponentFullPageStatementWithProtocolSmallLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIRoundImageView ivLogo;

  @NonNull
  public final LinearLayout llListLayout;

  @NonNull
  public final RelativeLayout rlCustomLayout;

  /**
   * rlCustomParentLayout and rlCustomLayout are looked up independently by id, so bind checks only
   * that each exists somewhere under the root, not that one contains the other.
   */
  @NonNull
  public final RelativeLayout rlCustomParentLayout;

  /**
   * Uses the same id scroll_text as the function privacy holder's scrollText; findViewById returns
   * the first match under this root, so the id must appear once in this layout for the intended
   * view to be bound.
   */
  @NonNull
  public final COUIComponentMaxHeightScrollView scrollText;

  @NonNull
  public final COUIComponentMaxHeightScrollView scrollTextStatementProtocol;

  @NonNull
  public final COUIMaxHeightNestedScrollView slStatementContentLayout;

  @NonNull
  public final COUIButton smallLandBtnConfirm;

  @NonNull
  public final COUIButton smallLandBtnExit;

  @NonNull
  public final COUIButtonLayout smallLandButtonLayout;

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
   * Parameter order matches the field order and the lookup order in bind, so adding a view means
   * updating the field list, this signature, the lookup chain and the constructor call together.
   */
  private CouiComponentFullPageStatementWithProtocolSmallLandBinding(
      @NonNull LinearLayout rootView, @NonNull COUIRoundImageView ivLogo,
      @NonNull LinearLayout llListLayout, @NonNull RelativeLayout rlCustomLayout,
      @NonNull RelativeLayout rlCustomParentLayout,
      @NonNull COUIComponentMaxHeightScrollView scrollText,
      @NonNull COUIComponentMaxHeightScrollView scrollTextStatementProtocol,
      @NonNull COUIMaxHeightNestedScrollView slStatementContentLayout,
      @NonNull COUIButton smallLandBtnConfirm, @NonNull COUIButton smallLandBtnExit,
      @NonNull COUIButtonLayout smallLandButtonLayout, @NonNull TextView statementProtocol,
      @NonNull TextView tvLogoMessage, @NonNull TextView tvLogoName,
      @NonNull TextView tvLogoSubTitle, @NonNull TextView txtStatement) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llListLayout = llListLayout;
    this.rlCustomLayout = rlCustomLayout;
    this.rlCustomParentLayout = rlCustomParentLayout;
    this.scrollText = scrollText;
    this.scrollTextStatementProtocol = scrollTextStatementProtocol;
    this.slStatementContentLayout = slStatementContentLayout;
    this.smallLandBtnConfirm = smallLandBtnConfirm;
    this.smallLandBtnExit = smallLandBtnExit;
    this.smallLandButtonLayout = smallLandButtonLayout;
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
  public static CouiComponentFullPageStatementWithProtocolSmallLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; the caller attaches getRoot() itself when it needs it in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentFullPageStatementWithProtocolSmallLandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout's LinearLayout root rather than
    // parent, which is what bind casts.
    View root = inflater.inflate(R.layout.coui_component_full_page_statement_with_protocol_small_land, parent, false);
    // parent may be null only when this flag is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentFullPageStatementWithProtocolSmallLandBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With fifteen sequential checks, the reported id is always the first absent one in this
    // order: a layout lacking both tv_logo_name and iv_logo reports iv_logo, since iv_logo is
    // checked first.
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

      id = R.id.sl_statement_content_layout;
      COUIMaxHeightNestedScrollView slStatementContentLayout = rootView.findViewById(id);
      if (slStatementContentLayout == null) {
        break missingId;
      }

      id = R.id.small_land_btn_confirm;
      COUIButton smallLandBtnConfirm = rootView.findViewById(id);
      if (smallLandBtnConfirm == null) {
        break missingId;
      }

      id = R.id.small_land_btn_exit;
      COUIButton smallLandBtnExit = rootView.findViewById(id);
      if (smallLandBtnExit == null) {
        break missingId;
      }

      id = R.id.small_land_button_layout;
      COUIButtonLayout smallLandButtonLayout = rootView.findViewById(id);
      if (smallLandButtonLayout == null) {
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

      // The cast to LinearLayout happens only after all fifteen lookups pass, so a root of the
      // wrong type surfaces as ClassCastException rather than the missing-view message.
      return new CouiComponentFullPageStatementWithProtocolSmallLandBinding(
          (LinearLayout) rootView, ivLogo, llListLayout, rlCustomLayout, rlCustomParentLayout,
          scrollText, scrollTextStatementProtocol, slStatementContentLayout, smallLandBtnConfirm,
          smallLandBtnExit, smallLandButtonLayout, statementProtocol, tvLogoMessage, tvLogoName,
          tvLogoSubTitle, txtStatement);
    }
    // The root view's resources turn the numeric id back into a name such as package:id/iv_logo
    // for the message; an id unknown to those resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
