/*
 * Wraps the LinearLayout root of the rail header layout and an optional logo image view inside it.
 * The inflate overloads inflate the layout, attach it to a parent if asked, and then call bind.
 * bind never fails because of a missing view; callers must handle homeLogoImageview being null.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class RailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final ImageView homeLogoImageview;

  private RailHeaderBinding(@NonNull LinearLayout rootView, @Nullable ImageView homeLogoImageview) {
    this.rootView = rootView;
    this.homeLogoImageview = homeLogoImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RailHeaderBinding bind(@NonNull View rootView) {
    // There is only one lookup, so there is no labelled block. The ID is assigned once and never
    // reported.
    int id = R.id.home_logo_imageview;
    // The logo is optional in this layout, so it may be null.
    ImageView homeLogoImageview = ViewBindings.findChildViewById(rootView, id);

    // No missing-view exception can happen here. The only way this fails is a ClassCastException
    // when the root is not a LinearLayout.
    return new RailHeaderBinding((LinearLayout) rootView, homeLogoImageview);
  }
}
