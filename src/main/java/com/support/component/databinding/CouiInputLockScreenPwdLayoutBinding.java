/*
 * Binds the lock screen password input layout, a ConstraintLayout root with a
 * COUILockScreenPwdInputView and an ImageView, to a holder with final fields. inflate builds the
 * tree from its layout resource and hands it to bind. bind checks both ids in order and constructs
 * the holder, or throws naming whichever id matched no view first.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garberex.appcompat.input.COUILockScreenPwdInputView;
import com.support.component.R;

public final class CouiInputLockScreenPwdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final COUILockScreenPwdInputView couiLockScreenPwdInputView;

  /**
   * Bound to the id iv_intput_next, spelled the same way; renaming the id in the layout without
   * changing bind makes every bind call throw.
   */
  @NonNull
  public final ImageView ivIntputNext;

  private CouiInputLockScreenPwdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull COUILockScreenPwdInputView couiLockScreenPwdInputView,
      @NonNull ImageView ivIntputNext) {
    this.rootView = rootView;
    this.couiLockScreenPwdInputView = couiLockScreenPwdInputView;
    this.ivIntputNext = ivIntputNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiInputLockScreenPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiInputLockScreenPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot is false so bind gets the layout's own
    // root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.coui_input_lock_screen_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The password input is checked before the image, so a tree missing both reports
   * coui_lock_screen_pwd_input_view.
   */
  @NonNull
  public static CouiInputLockScreenPwdLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
      id = R.id.coui_lock_screen_pwd_input_view;
      COUILockScreenPwdInputView couiLockScreenPwdInputView = rootView.findViewById(id);
      if (couiLockScreenPwdInputView == null) {
        break missingId;
      }

      id = R.id.iv_intput_next;
      ImageView ivIntputNext = rootView.findViewById(id);
      if (ivIntputNext == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after both
      // children were found.
      return new CouiInputLockScreenPwdLayoutBinding((ConstraintLayout) rootView,
          couiLockScreenPwdInputView, ivIntputNext);
    }
    // id holds the id of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
