/*
 * Holds typed references to a FrameLayout root and the twelve views of the project item layout:
 * card, date, edit row, error icon, inner layout, options, preloader, two stacked preview images,
 * size, title and trash button. Callers inflate the layout through either inflate overload, which
 * then calls bind, or call bind directly on a root they already have. bind resolves the children
 * one by one in a fixed order and stops at the first missing one, so a holder exists only when
 * every required view is present. The preloader is held as a nested binding, so its inner views
 * are reached through that object and not through this class.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class ProjectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView projectItemCard;

  @NonNull
  public final AppCompatTextView projectItemDate;

  @NonNull
  public final LinearLayout projectItemEdit;

  @NonNull
  public final ImageView projectItemError;

  @NonNull
  public final LinearLayout projectItemLayout;

  @NonNull
  public final TextView projectItemOptions;

  /**
   * A nested binding for the included preloader layout, not a plain view, so its own children are
   * accessed through this object.
   */
  @NonNull
  public final PreloaderBinding projectItemPreloader;

  @NonNull
  public final ShapeableImageView projectItemPreview;

  @NonNull
  public final ShapeableImageView projectItemPreviewForeground;

  @NonNull
  public final TextView projectItemSize;

  @NonNull
  public final TextView projectItemTitle;

  @NonNull
  public final AppCompatImageButton projectItemTrash;

  private ProjectItemBinding(@NonNull FrameLayout rootView, @NonNull CardView projectItemCard,
      @NonNull AppCompatTextView projectItemDate, @NonNull LinearLayout projectItemEdit,
      @NonNull ImageView projectItemError, @NonNull LinearLayout projectItemLayout,
      @NonNull TextView projectItemOptions, @NonNull PreloaderBinding projectItemPreloader,
      @NonNull ShapeableImageView projectItemPreview,
      @NonNull ShapeableImageView projectItemPreviewForeground, @NonNull TextView projectItemSize,
      @NonNull TextView projectItemTitle, @NonNull AppCompatImageButton projectItemTrash) {
    this.rootView = rootView;
    this.projectItemCard = projectItemCard;
    this.projectItemDate = projectItemDate;
    this.projectItemEdit = projectItemEdit;
    this.projectItemError = projectItemError;
    this.projectItemLayout = projectItemLayout;
    this.projectItemOptions = projectItemOptions;
    this.projectItemPreloader = projectItemPreloader;
    this.projectItemPreview = projectItemPreview;
    this.projectItemPreviewForeground = projectItemPreviewForeground;
    this.projectItemSize = projectItemSize;
    this.projectItemTitle = projectItemTitle;
    this.projectItemTrash = projectItemTrash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, for example when the caller adds
    // the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view, and the parent is used only
    // for layout params. Attachment happens below through addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.project_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The lookup order decides which ID is reported. For example, if both project_item_error and
    // project_item_title were missing, the message would name project_item_error, because it is
    // checked first.
    missingId: {
      id = R.id.project_item_card;
      CardView projectItemCard = ViewBindings.findChildViewById(rootView, id);
      if (projectItemCard == null) {
        break missingId;
      }

      id = R.id.project_item_date;
      AppCompatTextView projectItemDate = ViewBindings.findChildViewById(rootView, id);
      if (projectItemDate == null) {
        break missingId;
      }

      id = R.id.project_item_edit;
      LinearLayout projectItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (projectItemEdit == null) {
        break missingId;
      }

      id = R.id.project_item_error;
      ImageView projectItemError = ViewBindings.findChildViewById(rootView, id);
      if (projectItemError == null) {
        break missingId;
      }

      id = R.id.project_item_layout;
      LinearLayout projectItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectItemLayout == null) {
        break missingId;
      }

      id = R.id.project_item_options;
      TextView projectItemOptions = ViewBindings.findChildViewById(rootView, id);
      if (projectItemOptions == null) {
        break missingId;
      }

      id = R.id.project_item_preloader;
      // The include is first found as a plain View and checked for null, so a missing include
      // reports project_item_preloader through the same path as the other views.
      View projectItemPreloader = ViewBindings.findChildViewById(rootView, id);
      if (projectItemPreloader == null) {
        break missingId;
      }
      // Wraps the found include in its own binding before the remaining lookups run. Because of
      // this order, an exception raised while binding the preloader comes ahead of any check on
      // project_item_preview and the views after it.
      PreloaderBinding binding_projectItemPreloader = PreloaderBinding.bind(projectItemPreloader);

      id = R.id.project_item_preview;
      ShapeableImageView projectItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (projectItemPreview == null) {
        break missingId;
      }

      id = R.id.project_item_preview_foreground;
      ShapeableImageView projectItemPreviewForeground = ViewBindings.findChildViewById(rootView, id);
      if (projectItemPreviewForeground == null) {
        break missingId;
      }

      id = R.id.project_item_size;
      TextView projectItemSize = ViewBindings.findChildViewById(rootView, id);
      if (projectItemSize == null) {
        break missingId;
      }

      id = R.id.project_item_title;
      TextView projectItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectItemTitle == null) {
        break missingId;
      }

      id = R.id.project_item_trash;
      AppCompatImageButton projectItemTrash = ViewBindings.findChildViewById(rootView, id);
      if (projectItemTrash == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a different root type throws a
      // ClassCastException, not the missing-view exception.
      return new ProjectItemBinding((FrameLayout) rootView, projectItemCard, projectItemDate,
          projectItemEdit, projectItemError, projectItemLayout, projectItemOptions,
          binding_projectItemPreloader, projectItemPreview, projectItemPreviewForeground,
          projectItemSize, projectItemTitle, projectItemTrash);
    }
    // Runs only after a break, so id is the last ID assigned, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
