/*
 * Gives typed access to the application info layout: a ConstraintLayout root holding a round image
 * view and two TextViews, aboutAppName and aboutAppVersion. inflate turns the layout resource into
 * views and passes the root to bind. bind checks the icon, name and version in that order and
 * stops at the first one that is absent.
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

public final class CouiComponentPreferenceApplicationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final COUIRoundImageView aboutAppIcon;

  @NonNull
  public final TextView aboutAppName;

  @NonNull
  public final TextView aboutAppVersion;

  private CouiComponentPreferenceApplicationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull COUIRoundImageView aboutAppIcon, @NonNull TextView aboutAppName,
      @NonNull TextView aboutAppVersion) {
    this.rootView = rootView;
    this.aboutAppIcon = aboutAppIcon;
    this.aboutAppName = aboutAppName;
    this.aboutAppVersion = aboutAppVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouiComponentPreferenceApplicationInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouiComponentPreferenceApplicationInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation only borrows parent for layout params. Attaching is done separately below, so a
    // null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.coui_component_preference_application_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouiComponentPreferenceApplicationInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the error.
    int id;
    // If about_app_icon is found but about_app_name is not, the break leaves id at
    // R.id.about_app_name. The version lookup then never runs, so the message names only the name
    // view even when both are missing.
    missingId: {
      id = R.id.about_app_icon;
      COUIRoundImageView aboutAppIcon = rootView.findViewById(id);
      if (aboutAppIcon == null) {
        break missingId;
      }

      id = R.id.about_app_name;
      TextView aboutAppName = rootView.findViewById(id);
      if (aboutAppName == null) {
        break missingId;
      }

      id = R.id.about_app_version;
      TextView aboutAppVersion = rootView.findViewById(id);
      if (aboutAppVersion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new CouiComponentPreferenceApplicationInfoBinding((ConstraintLayout) rootView,
          aboutAppIcon, aboutAppName, aboutAppVersion);
    }
    // The name is resolved through the root's Resources. If the ID is not found there,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
