/*
 * Holds typed references to the eight required views of the home_projects layout, whose root is a
 * LinearLayout. The inflate overloads create that layout and pass its root to bind. bind looks up
 * each child by id and either builds the binding through the private constructor or, at the first
 * missing id, throws a NullPointerException naming it. There are no optional views, so every field
 * is non-null once bind returns.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.dalsadex.ui.R;

public final class HomeProjectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button homeProjectsEmptyAddProductsButton;

  /**
   * Typed as a Lottie animation view, so the view at this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView homeProjectsEmptyIllustration;

  @NonNull
  public final TextView homeProjectsEmptySubtitle;

  @NonNull
  public final TextView homeProjectsEmptyTitle;

  @NonNull
  public final LinearLayout homeProjectsEmptyView;

  @NonNull
  public final RecyclerView homeProjectsRecyclerView;

  @NonNull
  public final ScrollView homeProjectsScrollview;

  @NonNull
  public final MaterialToolbar homeToolbar;

  private HomeProjectsBinding(@NonNull LinearLayout rootView,
      @NonNull Button homeProjectsEmptyAddProductsButton,
      @NonNull LottieAnimationView homeProjectsEmptyIllustration,
      @NonNull TextView homeProjectsEmptySubtitle, @NonNull TextView homeProjectsEmptyTitle,
      @NonNull LinearLayout homeProjectsEmptyView, @NonNull RecyclerView homeProjectsRecyclerView,
      @NonNull ScrollView homeProjectsScrollview, @NonNull MaterialToolbar homeToolbar) {
    this.rootView = rootView;
    this.homeProjectsEmptyAddProductsButton = homeProjectsEmptyAddProductsButton;
    this.homeProjectsEmptyIllustration = homeProjectsEmptyIllustration;
    this.homeProjectsEmptySubtitle = homeProjectsEmptySubtitle;
    this.homeProjectsEmptyTitle = homeProjectsEmptyTitle;
    this.homeProjectsEmptyView = homeProjectsEmptyView;
    this.homeProjectsRecyclerView = homeProjectsRecyclerView;
    this.homeProjectsScrollview = homeProjectsScrollview;
    this.homeToolbar = homeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes get no LayoutParams until some container
    // assigns them.
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static HomeProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back rather than the parent; the parent
    // only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.home_projects, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a missing required id throws while the view is already
      // in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProjectsBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so the error can name the missing view.
    int id;
    // The first null lookup breaks out with id naming that view; for example, if only the toolbar
    // is missing, all seven earlier lookups succeed and the message names home_toolbar.
    missingId: {
      id = R.id.home_projects_empty_add_products_button;
      Button homeProjectsEmptyAddProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (homeProjectsEmptyAddProductsButton == null) {
        break missingId;
      }

      id = R.id.home_projects_empty_illustration;
      LottieAnimationView homeProjectsEmptyIllustration = ViewBindings.findChildViewById(rootView, id);
      if (homeProjectsEmptyIllustration == null) {
        break missingId;
      }

      id = R.id.home_projects_empty_subtitle;
      TextView homeProjectsEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (homeProjectsEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.home_projects_empty_title;
      TextView homeProjectsEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeProjectsEmptyTitle == null) {
        break missingId;
      }

      id = R.id.home_projects_empty_view;
      LinearLayout homeProjectsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (homeProjectsEmptyView == null) {
        break missingId;
      }

      id = R.id.home_projects_recycler_view;
      RecyclerView homeProjectsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeProjectsRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_projects_scrollview;
      ScrollView homeProjectsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (homeProjectsScrollview == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      MaterialToolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new HomeProjectsBinding((LinearLayout) rootView, homeProjectsEmptyAddProductsButton,
          homeProjectsEmptyIllustration, homeProjectsEmptySubtitle, homeProjectsEmptyTitle,
          homeProjectsEmptyView, homeProjectsRecyclerView, homeProjectsScrollview, homeToolbar);
    }
    // Converts the recorded id to its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
