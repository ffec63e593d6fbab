/*
 * Gives typed access to the single RadioButton inside the drawer_filter_option layout, whose root
 * is a FrameLayout. inflate builds the layout and calls bind, which requires the radio button to
 * be present under the root.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DrawerFilterOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton drawerFilterOption;

  private DrawerFilterOptionBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton drawerFilterOption) {
    this.rootView = rootView;
    this.drawerFilterOption = drawerFilterOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerFilterOptionBinding bind(@NonNull View rootView) {
    // With only one view to find, the check throws directly instead of using a labeled block to
    // carry the failing id.
    int id = R.id.drawer_filter_option;
    RadioButton drawerFilterOption = ViewBindings.findChildViewById(rootView, id);
    if (drawerFilterOption == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a FrameLayout; anything else throws ClassCastException here.
    return new DrawerFilterOptionBinding((FrameLayout) rootView, drawerFilterOption);
  }
}
