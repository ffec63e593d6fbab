/*
 * Binds the home_projects layout, a FrameLayout holding a RecyclerView and an empty-state group.
 * The group is a LinearLayout plus an illustration, a title, a subtitle and an add-products
 * button. inflate turns the layout into views and calls bind. bind resolves each id below the root
 * and builds the object only if all six views exist. Both the list and the empty-state views are
 * required, so a layout that drops either one fails in bind with the missing view's name.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class HomeProjectsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button homeProjectsEmptyAddProductsButton;

  @NonNull
  public final ImageView homeProjectsEmptyIllustration;

  @NonNull
  public final TextView homeProjectsEmptySubtitle;

  @NonNull
  public final TextView homeProjectsEmptyTitle;

  /**
   * This is a separate field from the title, subtitle, illustration and button; bind looks up each
   * of those on its own from the root.
   */
  @NonNull
  public final LinearLayout homeProjectsEmptyView;

  @NonNull
  public final RecyclerView homeProjectsRecyclerView;

  private HomeProjectsBinding(@NonNull FrameLayout rootView,
      @NonNull Button homeProjectsEmptyAddProductsButton,
      @NonNull ImageView homeProjectsEmptyIllustration,
      @NonNull TextView homeProjectsEmptySubtitle, @NonNull TextView homeProjectsEmptyTitle,
      @NonNull LinearLayout homeProjectsEmptyView,
      @NonNull RecyclerView homeProjectsRecyclerView) {
    this.rootView = rootView;
    this.homeProjectsEmptyAddProductsButton = homeProjectsEmptyAddProductsButton;
    this.homeProjectsEmptyIllustration = homeProjectsEmptyIllustration;
    this.homeProjectsEmptySubtitle = homeProjectsEmptySubtitle;
    this.homeProjectsEmptyTitle = homeProjectsEmptyTitle;
    this.homeProjectsEmptyView = homeProjectsEmptyView;
    this.homeProjectsRecyclerView = homeProjectsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is this layout's FrameLayout, which
    // bind casts. A given parent only provides layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.home_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProjectsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The button is checked first, so a tree lacking every view reports
      // home_projects_empty_add_products_button.
      id = R.id.home_projects_empty_add_products_button;
      Button homeProjectsEmptyAddProductsButton = rootView.findViewById(id);
      if (homeProjectsEmptyAddProductsButton == null) {
        break missingId;
      }

      id = R.id.home_projects_empty_illustration;
      ImageView homeProjectsEmptyIllustration = rootView.findViewById(id);
      if (homeProjectsEmptyIllustration == null) {
        break missingId;
      }

      id = R.id.home_projects_empty_subtitle;
      TextView homeProjectsEmptySubtitle = rootView.findViewById(id);
      if (homeProjectsEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.home_projects_empty_title;
      TextView homeProjectsEmptyTitle = rootView.findViewById(id);
      if (homeProjectsEmptyTitle == null) {
        break missingId;
      }

      id = R.id.home_projects_empty_view;
      LinearLayout homeProjectsEmptyView = rootView.findViewById(id);
      if (homeProjectsEmptyView == null) {
        break missingId;
      }

      id = R.id.home_projects_recycler_view;
      RecyclerView homeProjectsRecyclerView = rootView.findViewById(id);
      if (homeProjectsRecyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all six lookups. A root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new HomeProjectsBinding((FrameLayout) rootView, homeProjectsEmptyAddProductsButton,
          homeProjectsEmptyIllustration, homeProjectsEmptySubtitle, homeProjectsEmptyTitle,
          homeProjectsEmptyView, homeProjectsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
