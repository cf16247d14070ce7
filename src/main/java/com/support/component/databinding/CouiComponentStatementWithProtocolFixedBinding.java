/*
 * Binds the fixed-protocol statement layout, a LinearLayout root holding three COUIButton fields,
 * a COUIButtonLayout, a scroll view and four text views, to one immutable holder. The inflate
 * overloads create the tree from its layout resource and delegate to bind. bind resolves nine
 * required children in a fixed order and builds the holder, or throws on the first id it cannot
 * find. After construction nothing is looked up again, so views added or replaced later are not
 * reflected in these fields.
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

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.button.COUIButtonLayout;
import com.garberex.appcompat.statement.COUIComponentMaxHeightScrollView;
import com.support.component.R;

public final class CouiComponentStatementWithProtocolFixedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIButton btnConfirm;

  @NonNull
  public final COUIComponentMaxHeightScrollView scrollText;

  /**
   * A separate view from btnConfirm under its own id; a listener or text set on one does not reach
   * the other.
   */
  @NonNull
  public final COUIButton smallLandBtnConfirm;

  @NonNull
  public final COUIButton smallLandBtnExit;

  @NonNull
  public final COUIButtonLayout smallLandButtonLayout;

  @NonNull
  public final TextView statementProtocol;

  /**
   * A TextView, unlike smallLandBtnExit which is a COUIButton, so button-specific calls apply only
   * to the latter.
   */
  @NonNull
  public final TextView txtExit;

  @NonNull
  public final TextView txtStatement;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reachable only from bind; three COUIButton and four TextView parameters each share a type, so
   * the argument order there must match this list exactly or views are bound to the wrong fields
   * without a compile error.
   */
  private CouiComponentStatementWithProtocolFixedBinding(@NonNull LinearLayout rootView,
      @NonNull COUIButton btnConfirm, @NonNull COUIComponentMaxHeightScrollView scrollText,
      @NonNull COUIButton smallLandBtnConfirm, @NonNull COUIButton smallLandBtnExit,
      @NonNull COUIButtonLayout smallLandButtonLayout, @NonNull TextView statementProtocol,
      @NonNull TextView txtExit, @NonNull TextView txtStatement, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.scrollText = scrollText;
    this.smallLandBtnConfirm = smallLandBtnConfirm;
    this.smallLandBtnExit = smallLandBtnExit;
    this.smallLandButtonLayout = smallLandButtonLayout;
    this.statementProtocol = statementProtocol;
    this.txtExit = txtExit;
    this.txtStatement = txtStatement;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentStatementWithProtocolFixedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the inflater builds no layout params for the root and the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentStatementWithProtocolFixedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root for bind; the
    // parent only shapes its layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.coui_component_statement_with_protocol_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order starting at btn_confirm; if txt_title is the only missing view, all
   * eight earlier lookups succeed and id ends as R.id.txt_title. A view of the wrong class under a
   * correct id fails with ClassCastException rather than this method's error.
   */
  @NonNull
  public static CouiComponentStatementWithProtocolFixedBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
      id = R.id.btn_confirm;
      COUIButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.scroll_text;
      COUIComponentMaxHeightScrollView scrollText = rootView.findViewById(id);
      if (scrollText == null) {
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

      id = R.id.txt_exit;
      TextView txtExit = rootView.findViewById(id);
      if (txtExit == null) {
        break missingId;
      }

      id = R.id.txt_statement;
      TextView txtStatement = rootView.findViewById(id);
      if (txtStatement == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; a root that is not a LinearLayout
      // fails this cast.
      return new CouiComponentStatementWithProtocolFixedBinding((LinearLayout) rootView, btnConfirm,
          scrollText, smallLandBtnConfirm, smallLandBtnExit, smallLandButtonLayout,
          statementProtocol, txtExit, txtStatement, txtTitle);
    }
    // Reached only via break, so id is the first id that matched nothing; getResourceName gives
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
