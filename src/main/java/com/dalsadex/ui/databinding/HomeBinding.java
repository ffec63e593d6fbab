/*
 * Binds the home layout: a root FrameLayout with a toolbar, a logo image, a tab content container,
 * bottom navigation and a nested preloader binding. inflate builds the tree and passes it to bind.
 * bind casts the root, then resolves each child by ID, stopping with a NullPointerException that
 * names the first missing one. The preloader view is wrapped by PreloaderBinding, so its own
 * children are reachable through homePreloader.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalsadex.ui.R;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and getRoot(); it is not looked up by ID.
   */
  @NonNull
  public final FrameLayout base;

  /**
   * Typed as a plain View, so callers must cast it to use any more specific API.
   */
  @NonNull
  public final View bottomNavigation;

  @NonNull
  public final ImageView homeLogoImageview;

  @NonNull
  public final PreloaderBinding homePreloader;

  @NonNull
  public final FrameLayout homeTabContent;

  @NonNull
  public final MaterialToolbar homeToolbar;

  private HomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout base,
      @NonNull View bottomNavigation, @NonNull ImageView homeLogoImageview,
      @NonNull PreloaderBinding homePreloader, @NonNull FrameLayout homeTabContent,
      @NonNull MaterialToolbar homeToolbar) {
    this.rootView = rootView;
    this.base = base;
    this.bottomNavigation = bottomNavigation;
    this.homeLogoImageview = homeLogoImageview;
    this.homePreloader = homePreloader;
    this.homeTabContent = homeTabContent;
    this.homeToolbar = homeToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs layout params here; attaching happens below if requested.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child exists.
      FrameLayout base = (FrameLayout) rootView;

      id = R.id.bottom_navigation;
      View bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.home_logo_imageview;
      ImageView homeLogoImageview = ViewBindings.findChildViewById(rootView, id);
      if (homeLogoImageview == null) {
        break missingId;
      }

      id = R.id.home_preloader;
      View homePreloader = ViewBindings.findChildViewById(rootView, id);
      if (homePreloader == null) {
        break missingId;
      }
      // Called only after the null check above. An exception from PreloaderBinding.bind propagates
      // and stops the remaining lookups.
      PreloaderBinding binding_homePreloader = PreloaderBinding.bind(homePreloader);

      id = R.id.home_tab_content;
      FrameLayout homeTabContent = ViewBindings.findChildViewById(rootView, id);
      if (homeTabContent == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      MaterialToolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      // rootView and base are passed as the same instance, once as the private root and once as
      // the public field.
      return new HomeBinding((FrameLayout) rootView, base, bottomNavigation, homeLogoImageview,
          binding_homePreloader, homeTabContent, homeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
