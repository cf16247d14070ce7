/*
 * Inflates or wraps the card instruction selector page layout and exposes its ConstraintLayout
 * root and its container view as typed fields. Both inflate overloads end in bind, which looks the
 * container up by id and either builds the holder or throws, so every instance holds non-null
 * views.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.support.component.R;

public final class CouiComponentCardInstructionSelectorPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Private so that bind is the only way to build one, and it calls this only after every lookup
   * has succeeded.
   */
  private CouiComponentCardInstructionSelectorPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentCardInstructionSelectorPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentCardInstructionSelectorPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout parameters; attaching
    // happens on the next line, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.coui_component_card_instruction_selector_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentCardInstructionSelectorPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new CouiComponentCardInstructionSelectorPageBinding((ConstraintLayout) rootView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
