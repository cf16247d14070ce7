/*
 * Binds the tiny-screen variant of the fixed-protocol statement layout, a LinearLayout root whose
 * nine required children include two COUIButton views, three LinearLayoutCompat containers, a
 * RelativeLayout, a ScrollView and two text views. inflate creates the tree from its layout
 * resource and passes it to bind. bind looks each child up by id in a fixed order and builds a
 * holder with final fields, or throws naming the first id that is absent. The binding keeps no
 * other state.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.garberex.appcompat.button.COUIButton;
import com.support.component.R;

public final class CouiComponentStatementWithProtocolFixedTinyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIButton btnConfirmTiny;

  /**
   * Found independently of customFunctionalAreaWrapper; bind does not check that one is nested in
   * the other.
   */
  @NonNull
  public final LinearLayoutCompat customFunctionalArea;

  @NonNull
  public final LinearLayoutCompat customFunctionalAreaWrapper;

  @NonNull
  public final RelativeLayout rlTextTiny;

  /**
   * A plain ScrollView, so it offers none of the methods of the scroll view type used in the other
   * statement bindings.
   */
  @NonNull
  public final ScrollView scrollButtonTiny;

  @NonNull
  public final LinearLayoutCompat statementContentWrapperTiny;

  /**
   * Declared and looked up as COUIButton, not TextView, despite its txt prefix; a layout with a
   * plain TextView under txt_exit_tiny fails in bind with ClassCastException.
   */
  @NonNull
  public final COUIButton txtExitTiny;

  @NonNull
  public final TextView txtStatementTiny;

  @NonNull
  public final TextView txtTitleTiny;

  /**
   * Reachable only from bind; three parameters are LinearLayoutCompat and two are COUIButton, so a
   * swapped argument in that call compiles and binds the wrong container or button.
   */
  private CouiComponentStatementWithProtocolFixedTinyBinding(@NonNull LinearLayout rootView,
      @NonNull COUIButton btnConfirmTiny, @NonNull LinearLayoutCompat customFunctionalArea,
      @NonNull LinearLayoutCompat customFunctionalAreaWrapper,
      @NonNull RelativeLayout rlTextTiny, @NonNull ScrollView scrollButtonTiny,
      @NonNull LinearLayoutCompat statementContentWrapperTiny,
      @NonNull COUIButton txtExitTiny, @NonNull TextView txtStatementTiny,
      @NonNull TextView txtTitleTiny) {
    this.rootView = rootView;
    this.btnConfirmTiny = btnConfirmTiny;
    this.customFunctionalArea = customFunctionalArea;
    this.customFunctionalAreaWrapper = customFunctionalAreaWrapper;
    this.rlTextTiny = rlTextTiny;
    this.scrollButtonTiny = scrollButtonTiny;
    this.statementContentWrapperTiny = statementContentWrapperTiny;
    this.txtExitTiny = txtExitTiny;
    this.txtStatementTiny = txtStatementTiny;
    this.txtTitleTiny = txtTitleTiny;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentStatementWithProtocolFixedTinyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from the inflater and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentStatementWithProtocolFixedTinyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind needs; the
    // parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.coui_component_statement_with_protocol_fixed_tiny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is btn_confirm_tiny first and txt_title_tiny last; a tree lacking both
   * scroll_button_tiny and txt_exit_tiny is reported as missing scroll_button_tiny, the earlier of
   * the two.
   */
  @NonNull
  public static CouiComponentStatementWithProtocolFixedTinyBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
      id = R.id.btn_confirm_tiny;
      COUIButton btnConfirmTiny = rootView.findViewById(id);
      if (btnConfirmTiny == null) {
        break missingId;
      }

      id = R.id.custom_functional_area;
      LinearLayoutCompat customFunctionalArea = rootView.findViewById(id);
      if (customFunctionalArea == null) {
        break missingId;
      }

      id = R.id.custom_functional_area_wrapper;
      LinearLayoutCompat customFunctionalAreaWrapper = rootView.findViewById(id);
      if (customFunctionalAreaWrapper == null) {
        break missingId;
      }

      id = R.id.rl_text_tiny;
      RelativeLayout rlTextTiny = rootView.findViewById(id);
      if (rlTextTiny == null) {
        break missingId;
      }

      id = R.id.scroll_button_tiny;
      ScrollView scrollButtonTiny = rootView.findViewById(id);
      if (scrollButtonTiny == null) {
        break missingId;
      }

      id = R.id.statement_content_wrapper_tiny;
      LinearLayoutCompat statementContentWrapperTiny = rootView.findViewById(id);
      if (statementContentWrapperTiny == null) {
        break missingId;
      }

      id = R.id.txt_exit_tiny;
      COUIButton txtExitTiny = rootView.findViewById(id);
      if (txtExitTiny == null) {
        break missingId;
      }

      id = R.id.txt_statement_tiny;
      TextView txtStatementTiny = rootView.findViewById(id);
      if (txtStatementTiny == null) {
        break missingId;
      }

      id = R.id.txt_title_tiny;
      TextView txtTitleTiny = rootView.findViewById(id);
      if (txtTitleTiny == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the root must be a LinearLayout or
      // this cast throws ClassCastException.
      return new CouiComponentStatementWithProtocolFixedTinyBinding((LinearLayout) rootView,
          btnConfirmTiny, customFunctionalArea, customFunctionalAreaWrapper, rlTextTiny,
          scrollButtonTiny, statementContentWrapperTiny, txtExitTiny, txtStatementTiny,
          txtTitleTiny);
    }
    // Only a break reaches here, so id holds the first id with no match; its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
