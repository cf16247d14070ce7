/*
 * Binds the lock screen password view layout, a ConstraintLayout root with three LinearLayout
 * containers, a CheckBox, a COUICardListSelectedItemLayout and three text views, to a holder with
 * final fields. The inflate overloads build the tree from its layout resource and delegate to
 * bind. bind looks up all eight children by id in a fixed order and constructs the holder, or
 * throws on the first id that matches nothing. The holder keeps no further state and does no
 * lookups after construction.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garberex.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.support.component.R;

public final class CouiInputLockScreenPwdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final CheckBox checkboxPassword;

  @NonNull
  public final LinearLayout edittextContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final COUICardListSelectedItemLayout lockScreenPwdCard;

  @NonNull
  public final TextView textInputError;

  /**
   * Bound to the generic id R.id.title; findViewById returns the first match in a depth-first
   * search from the root, so a nested view reusing that id earlier in the tree would be bound here
   * instead.
   */
  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind; three LinearLayout and three TextView parameters share types, so the
   * argument order in that call must match this list or fields silently point at the wrong views.
   */
  private CouiInputLockScreenPwdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull CheckBox checkboxPassword,
      @NonNull LinearLayout edittextContainer, @NonNull LinearLayout headerContainer,
      @NonNull TextView inputCount, @NonNull COUICardListSelectedItemLayout lockScreenPwdCard,
      @NonNull TextView textInputError, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.checkboxPassword = checkboxPassword;
    this.edittextContainer = edittextContainer;
    this.headerContainer = headerContainer;
    this.inputCount = inputCount;
    this.lockScreenPwdCard = lockScreenPwdCard;
    this.textInputError = textInputError;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiInputLockScreenPwdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from the inflater and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiInputLockScreenPwdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root for bind; the parent
    // only shapes layout params, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.coui_input_lock_screen_pwd_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks button_layout first and title last; if only text_input_error and title are missing, the
   * error names text_input_error. A view of the wrong class under a correct id throws
   * ClassCastException instead of this method's error.
   */
  @NonNull
  public static CouiInputLockScreenPwdViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.checkbox_password;
      CheckBox checkboxPassword = rootView.findViewById(id);
      if (checkboxPassword == null) {
        break missingId;
      }

      id = R.id.edittext_container;
      LinearLayout edittextContainer = rootView.findViewById(id);
      if (edittextContainer == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.input_count;
      TextView inputCount = rootView.findViewById(id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.lock_screen_pwd_card;
      COUICardListSelectedItemLayout lockScreenPwdCard = rootView.findViewById(id);
      if (lockScreenPwdCard == null) {
        break missingId;
      }

      id = R.id.text_input_error;
      TextView textInputError = rootView.findViewById(id);
      if (textInputError == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the root must be a ConstraintLayout
      // or this cast throws.
      return new CouiInputLockScreenPwdViewBinding((ConstraintLayout) rootView, buttonLayout,
          checkboxPassword, edittextContainer, headerContainer, inputCount, lockScreenPwdCard,
          textInputError, title);
    }
    // Only a break reaches here, so id holds the first id with no match; getResourceName turns it
    // into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
