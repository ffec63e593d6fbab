/*
 * Binds the views of the edit_product_gallery layout to typed final fields, so callers can reach
 * them without doing their own id lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated tree straight to
 * bind. bind looks up fifteen child views by id in a fixed order. Only when every one is found
 * does it build the binding through the private constructor; otherwise it throws, naming the first
 * id that was absent. An instance holds nothing but these view references.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * Instances never look views up again, so the fields stay tied to the tree that was passed to bind
 * even if that tree changes later.
 */
public final class EditProductGalleryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the CoordinatorLayout type, which bind obtains
   * by casting the view it was given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field below, this is non-null once the binding exists, because bind returns
   * a binding only after each lookup succeeded; each field type matches the type bind asked
   * ViewBindings for.
   */
  @NonNull
  public final RecyclerView editProductGallery;

  @NonNull
  public final Button editProductGalleryAddPhotos;

  @NonNull
  public final ImageButton editProductGalleryBack;

  @NonNull
  public final FrameLayout editProductGalleryContent;

  @NonNull
  public final FrameLayout editProductGalleryEmpty;

  @NonNull
  public final LinearLayout editProductGalleryEmptyUnused;

  @NonNull
  public final TextView editProductGalleryEmptyUsed;

  @NonNull
  public final RadioGroup editProductGalleryFilter;

  @NonNull
  public final RadioButton editProductGalleryFilterAll;

  @NonNull
  public final RadioButton editProductGalleryFilterUnused;

  @NonNull
  public final RadioButton editProductGalleryFilterUsed;

  @NonNull
  public final ImageButton editProductGalleryShowTutorial;

  @NonNull
  public final TextView editProductGalleryTitle;

  @NonNull
  public final LinearLayout editProductGalleryToolbar;

  @NonNull
  public final FrameLayout editProductGalleryTutorial;

  /**
   * Private, so the only path to an instance is bind, which ensures each argument was found; the
   * constructor stores the arguments as given and does no checks of its own.
   */
  private EditProductGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView editProductGallery, @NonNull Button editProductGalleryAddPhotos,
      @NonNull ImageButton editProductGalleryBack, @NonNull FrameLayout editProductGalleryContent,
      @NonNull FrameLayout editProductGalleryEmpty,
      @NonNull LinearLayout editProductGalleryEmptyUnused,
      @NonNull TextView editProductGalleryEmptyUsed, @NonNull RadioGroup editProductGalleryFilter,
      @NonNull RadioButton editProductGalleryFilterAll,
      @NonNull RadioButton editProductGalleryFilterUnused,
      @NonNull RadioButton editProductGalleryFilterUsed,
      @NonNull ImageButton editProductGalleryShowTutorial,
      @NonNull TextView editProductGalleryTitle, @NonNull LinearLayout editProductGalleryToolbar,
      @NonNull FrameLayout editProductGalleryTutorial) {
    this.rootView = rootView;
    this.editProductGallery = editProductGallery;
    this.editProductGalleryAddPhotos = editProductGalleryAddPhotos;
    this.editProductGalleryBack = editProductGalleryBack;
    this.editProductGalleryContent = editProductGalleryContent;
    this.editProductGalleryEmpty = editProductGalleryEmpty;
    this.editProductGalleryEmptyUnused = editProductGalleryEmptyUnused;
    this.editProductGalleryEmptyUsed = editProductGalleryEmptyUsed;
    this.editProductGalleryFilter = editProductGalleryFilter;
    this.editProductGalleryFilterAll = editProductGalleryFilterAll;
    this.editProductGalleryFilterUnused = editProductGalleryFilterUnused;
    this.editProductGalleryFilterUsed = editProductGalleryFilterUsed;
    this.editProductGalleryShowTutorial = editProductGalleryShowTutorial;
    this.editProductGalleryTitle = editProductGalleryTitle;
    this.editProductGalleryToolbar = editProductGalleryToolbar;
    this.editProductGalleryTutorial = editProductGalleryTutorial;
  }

  /**
   * Returns the same CoordinatorLayout object that bind received, so this is the view to place
   * into the screen's hierarchy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is built with no parent, so its root
   * gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static EditProductGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.edit_product_gallery and binds it; when attachToParent is true, parent must
   * be non-null, because it is dereferenced to add the new root.
   */
  @NonNull
  public static EditProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit parent without
    // attaching the root; attaching happens separately below, so the root is added at most once.
    View root = inflater.inflate(R.layout.edit_product_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same id checks as a direct bind call, so a layout missing any required view fails
    // here with the exception from bind.
    return bind(root);
  }

  @NonNull
  public static EditProductGalleryBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up; when the block is left early, this is exactly the id
    // that was not found, and the code after the block turns it into a name.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the error path, while
    // full success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.edit_product_gallery;
      // findChildViewById searches beneath rootView; a null result means no view with this id
      // exists there.
      RecyclerView editProductGallery = ViewBindings.findChildViewById(rootView, id);
      if (editProductGallery == null) {
        break missingId;
      }

      // Lookups run in this order, so if several ids are absent, only the first one in this
      // sequence is reported.
      id = R.id.edit_product_gallery_add_photos;
      Button editProductGalleryAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryAddPhotos == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_back;
      ImageButton editProductGalleryBack = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryBack == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_content;
      FrameLayout editProductGalleryContent = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryContent == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_empty;
      FrameLayout editProductGalleryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryEmpty == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_empty_unused;
      LinearLayout editProductGalleryEmptyUnused = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryEmptyUnused == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_empty_used;
      TextView editProductGalleryEmptyUsed = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryEmptyUsed == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_filter;
      RadioGroup editProductGalleryFilter = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryFilter == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_filter_all;
      RadioButton editProductGalleryFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryFilterAll == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_filter_unused;
      RadioButton editProductGalleryFilterUnused = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryFilterUnused == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_filter_used;
      RadioButton editProductGalleryFilterUsed = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryFilterUsed == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_show_tutorial;
      ImageButton editProductGalleryShowTutorial = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryShowTutorial == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_title;
      TextView editProductGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryTitle == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_toolbar;
      LinearLayout editProductGalleryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryToolbar == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_tutorial;
      FrameLayout editProductGalleryTutorial = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryTutorial == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, even after all lookups succeeded.
      return new EditProductGalleryBinding((CoordinatorLayout) rootView, editProductGallery,
          editProductGalleryAddPhotos, editProductGalleryBack, editProductGalleryContent,
          editProductGalleryEmpty, editProductGalleryEmptyUnused, editProductGalleryEmptyUsed,
          editProductGalleryFilter, editProductGalleryFilterAll, editProductGalleryFilterUnused,
          editProductGalleryFilterUsed, editProductGalleryShowTutorial, editProductGalleryTitle,
          editProductGalleryToolbar, editProductGalleryTutorial);
    }
    // getResourceName turns the int id into its package:type/entry name; for the title view, for
    // example, the name ends in id/edit_product_gallery_title, so the message shows which view was
    // missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; nothing catches the exception here,
    // so it reaches whichever inflate or bind call started the lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
