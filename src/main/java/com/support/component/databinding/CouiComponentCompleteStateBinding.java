/*
 * Inflates the complete-state layout directly into a caller-supplied parent and binds the
 * animation view and the title and subtitle text views found under it. Unlike the other holders
 * here, the root it reports is that parent itself, so getRoot returns the caller's view group
 * rather than a view created by the inflater.
 */
package com.support.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.oplus.anim.EffectiveAnimationView;
import com.support.component.R;

public final class CouiComponentCompleteStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EffectiveAnimationView completeAnim;

  @NonNull
  public final TextView completeSubtitle;

  @NonNull
  public final TextView completeTitle;

  private CouiComponentCompleteStateBinding(@NonNull View rootView,
      @NonNull EffectiveAnimationView completeAnim, @NonNull TextView completeSubtitle,
      @NonNull TextView completeTitle) {
    this.rootView = rootView;
    this.completeAnim = completeAnim;
    this.completeSubtitle = completeSubtitle;
    this.completeTitle = completeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentCompleteStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected explicitly before
    // inflation, giving a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null,
    // which is why bind then searches parent rather than a returned view.
    inflater.inflate(R.layout.coui_component_complete_state, parent);
    return bind(parent);
  }

  @NonNull
  public static CouiComponentCompleteStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.complete_anim;
      EffectiveAnimationView completeAnim = rootView.findViewById(id);
      if (completeAnim == null) {
        break missingId;
      }

      id = R.id.complete_subtitle;
      TextView completeSubtitle = rootView.findViewById(id);
      if (completeSubtitle == null) {
        break missingId;
      }

      id = R.id.complete_title;
      TextView completeTitle = rootView.findViewById(id);
      if (completeTitle == null) {
        break missingId;
      }

      return new CouiComponentCompleteStateBinding(rootView, completeAnim, completeSubtitle,
          completeTitle);
    }
    // getResourceName gives a name of the form package:id/entry, so a layout lacking only the
    // title view yields a message ending in "id/complete_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
