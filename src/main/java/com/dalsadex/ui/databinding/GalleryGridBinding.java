/*
 * Holds typed references to the views of the gallery_grid layout, whose root is a
 * CoordinatorLayout. A caller either inflates the layout through one of the inflate overloads,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * each required child by ID in a fixed order and nests a GalleryGridHeaderDatesBinding for the
 * dates header. It builds the instance only once every lookup has succeeded, and the first missing
 * view aborts with an exception that names its resource ID. All references are final, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class GalleryGridBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. The child views are public final
   * fields instead.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View badgeView;

  @NonNull
  public final FrameLayout galleryErrorContent;

  @NonNull
  public final RecyclerView galleryGrid;

  @NonNull
  public final FrameLayout galleryGridContent;

  @NonNull
  public final Button galleryGridEasyPickerButton;

  @NonNull
  public final FrameLayout galleryGridEasyPickerContainer;

  @NonNull
  public final TextView galleryGridEmpty;

  @NonNull
  public final FrameLayout galleryGridHeader;

  /**
   * Holds a nested binding rather than a raw view; its own fields reach the months list and the
   * year spinner inside the header.
   */
  @NonNull
  public final GalleryGridHeaderDatesBinding galleryGridHeaderDates;

  @NonNull
  public final FrameLayout galleryGridInfoContent;

  @NonNull
  public final ProgressBar galleryGridPreloader;

  @NonNull
  public final FrameLayout galleryGridTutorial;

  @NonNull
  public final LinearLayout galleryHeaderContent;

  @NonNull
  public final TextView suggestedAlbumsLoading;

  /**
   * Private, so instances come only from bind. bind calls it only after every argument has been
   * found, which keeps every field non-null.
   */
  private GalleryGridBinding(@NonNull CoordinatorLayout rootView, @NonNull View badgeView,
      @NonNull FrameLayout galleryErrorContent, @NonNull RecyclerView galleryGrid,
      @NonNull FrameLayout galleryGridContent, @NonNull Button galleryGridEasyPickerButton,
      @NonNull FrameLayout galleryGridEasyPickerContainer, @NonNull TextView galleryGridEmpty,
      @NonNull FrameLayout galleryGridHeader,
      @NonNull GalleryGridHeaderDatesBinding galleryGridHeaderDates,
      @NonNull FrameLayout galleryGridInfoContent, @NonNull ProgressBar galleryGridPreloader,
      @NonNull FrameLayout galleryGridTutorial, @NonNull LinearLayout galleryHeaderContent,
      @NonNull TextView suggestedAlbumsLoading) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.galleryErrorContent = galleryErrorContent;
    this.galleryGrid = galleryGrid;
    this.galleryGridContent = galleryGridContent;
    this.galleryGridEasyPickerButton = galleryGridEasyPickerButton;
    this.galleryGridEasyPickerContainer = galleryGridEasyPickerContainer;
    this.galleryGridEmpty = galleryGridEmpty;
    this.galleryGridHeader = galleryGridHeader;
    this.galleryGridHeaderDates = galleryGridHeaderDates;
    this.galleryGridInfoContent = galleryGridInfoContent;
    this.galleryGridPreloader = galleryGridPreloader;
    this.galleryGridTutorial = galleryGridTutorial;
    this.galleryHeaderContent = galleryHeaderContent;
    this.suggestedAlbumsLoading = suggestedAlbumsLoading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent. The root is built without layout params from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself, so the value handed to
    // bind is the layout's own root and not the parent. Passing parent still lets the inflater
    // build layout params for the root. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.gallery_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryGridBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block. The block ends in a return, so the code
    // after it runs only when a required view is missing.
    missingId: {
      id = R.id.badge_view;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.gallery_error_content;
      FrameLayout galleryErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryErrorContent == null) {
        break missingId;
      }

      id = R.id.gallery_grid;
      RecyclerView galleryGrid = ViewBindings.findChildViewById(rootView, id);
      if (galleryGrid == null) {
        break missingId;
      }

      id = R.id.gallery_grid_content;
      FrameLayout galleryGridContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridContent == null) {
        break missingId;
      }

      id = R.id.gallery_grid_easy_picker_button;
      Button galleryGridEasyPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridEasyPickerButton == null) {
        break missingId;
      }

      id = R.id.gallery_grid_easy_picker_container;
      FrameLayout galleryGridEasyPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridEasyPickerContainer == null) {
        break missingId;
      }

      id = R.id.gallery_grid_empty;
      TextView galleryGridEmpty = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridEmpty == null) {
        break missingId;
      }

      id = R.id.gallery_grid_header;
      FrameLayout galleryGridHeader = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridHeader == null) {
        break missingId;
      }

      id = R.id.gallery_grid_header_dates;
      // The header is found as a plain View by its own ID and then bound in turn. That nested bind
      // throws on its own if months_recycler or year_spinner is absent, and it does so before any
      // of the remaining lookups here run.
      View galleryGridHeaderDates = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridHeaderDates == null) {
        break missingId;
      }
      GalleryGridHeaderDatesBinding binding_galleryGridHeaderDates = GalleryGridHeaderDatesBinding.bind(galleryGridHeaderDates);

      id = R.id.gallery_grid_info_content;
      FrameLayout galleryGridInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridInfoContent == null) {
        break missingId;
      }

      id = R.id.gallery_grid_preloader;
      ProgressBar galleryGridPreloader = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridPreloader == null) {
        break missingId;
      }

      id = R.id.gallery_grid_tutorial;
      FrameLayout galleryGridTutorial = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridTutorial == null) {
        break missingId;
      }

      id = R.id.gallery_header_content;
      LinearLayout galleryHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryHeaderContent == null) {
        break missingId;
      }

      id = R.id.suggested_albums_loading;
      TextView suggestedAlbumsLoading = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAlbumsLoading == null) {
        break missingId;
      }

      // The root cast runs only after all lookups have succeeded. A root of another type therefore
      // fails with ClassCastException, not with the missing-ID message.
      return new GalleryGridBinding((CoordinatorLayout) rootView, badgeView, galleryErrorContent,
          galleryGrid, galleryGridContent, galleryGridEasyPickerButton,
          galleryGridEasyPickerContainer, galleryGridEmpty, galleryGridHeader,
          binding_galleryGridHeaderDates, galleryGridInfoContent, galleryGridPreloader,
          galleryGridTutorial, galleryHeaderContent, suggestedAlbumsLoading);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
