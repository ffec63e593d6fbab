/*
 * Wraps the project_item layout so callers reach its eleven child views through typed final fields
 * instead of repeated lookups. Each inflate overload ends in bind, which looks up each child id in
 * turn under the root. Only when all of them are found does it call the private constructor;
 * otherwise it throws, naming the first absent id. The root must be a FrameLayout, since bind
 * casts it. The preloader child is kept as a nested PreloaderBinding built from the view found
 * under project_item_preloader, not as a raw View.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.altetec.polagram.R;

public final class ProjectItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView projectItemCard;

  @NonNull
  public final TextView projectItemDate;

  @NonNull
  public final FrameLayout projectItemEdit;

  @NonNull
  public final Button projectItemEditButton;

  @NonNull
  public final LinearLayout projectItemLayout;

  @NonNull
  public final TextView projectItemOptions;

  /**
   * Nested binding built over the preloader view rather than the view itself.
   */
  @NonNull
  public final PreloaderBinding projectItemPreloader;

  @NonNull
  public final ShapeableImageView projectItemPreview;

  @NonNull
  public final TextView projectItemSize;

  @NonNull
  public final TextView projectItemTitle;

  @NonNull
  public final ImageButton projectItemTrash;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * present, so none of the fields is null after construction.
   */
  private ProjectItemBinding(@NonNull FrameLayout rootView, @NonNull CardView projectItemCard,
      @NonNull TextView projectItemDate, @NonNull FrameLayout projectItemEdit,
      @NonNull Button projectItemEditButton, @NonNull LinearLayout projectItemLayout,
      @NonNull TextView projectItemOptions, @NonNull PreloaderBinding projectItemPreloader,
      @NonNull ShapeableImageView projectItemPreview, @NonNull TextView projectItemSize,
      @NonNull TextView projectItemTitle, @NonNull ImageButton projectItemTrash) {
    this.rootView = rootView;
    this.projectItemCard = projectItemCard;
    this.projectItemDate = projectItemDate;
    this.projectItemEdit = projectItemEdit;
    this.projectItemEditButton = projectItemEditButton;
    this.projectItemLayout = projectItemLayout;
    this.projectItemOptions = projectItemOptions;
    this.projectItemPreloader = projectItemPreloader;
    this.projectItemPreview = projectItemPreview;
    this.projectItemSize = projectItemSize;
    this.projectItemTitle = projectItemTitle;
    this.projectItemTrash = projectItemTrash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to the inflater with attach false lets the root take layout params from
   * that parent, while the inflater still returns the inflated root rather than the parent.
   * Attachment, if asked for, is done afterwards by addView. When attachToParent is true the
   * parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root whether or not it was attached, so the result always wraps the
    // layout's own root.
    return bind(root);
  }

  /**
   * Looks children up in field order and stops at the first absent one. If both project_item_card
   * and project_item_trash were missing, only project_item_card would appear in the error.
   */
  @NonNull
  public static ProjectItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that failed; the success path returns from inside the block and never
    // reaches it.
    missingId: {
      id = R.id.project_item_card;
      CardView projectItemCard = rootView.findViewById(id);
      if (projectItemCard == null) {
        break missingId;
      }

      id = R.id.project_item_date;
      TextView projectItemDate = rootView.findViewById(id);
      if (projectItemDate == null) {
        break missingId;
      }

      id = R.id.project_item_edit;
      FrameLayout projectItemEdit = rootView.findViewById(id);
      if (projectItemEdit == null) {
        break missingId;
      }

      id = R.id.project_item_edit_button;
      Button projectItemEditButton = rootView.findViewById(id);
      if (projectItemEditButton == null) {
        break missingId;
      }

      id = R.id.project_item_layout;
      LinearLayout projectItemLayout = rootView.findViewById(id);
      if (projectItemLayout == null) {
        break missingId;
      }

      id = R.id.project_item_options;
      TextView projectItemOptions = rootView.findViewById(id);
      if (projectItemOptions == null) {
        break missingId;
      }

      id = R.id.project_item_preloader;
      View projectItemPreloader = rootView.findViewById(id);
      if (projectItemPreloader == null) {
        break missingId;
      }
      // Built only after the null check, so PreloaderBinding.bind always receives an existing
      // view.
      PreloaderBinding binding_projectItemPreloader = PreloaderBinding.bind(projectItemPreloader);

      id = R.id.project_item_preview;
      ShapeableImageView projectItemPreview = rootView.findViewById(id);
      if (projectItemPreview == null) {
        break missingId;
      }

      id = R.id.project_item_size;
      TextView projectItemSize = rootView.findViewById(id);
      if (projectItemSize == null) {
        break missingId;
      }

      id = R.id.project_item_title;
      TextView projectItemTitle = rootView.findViewById(id);
      if (projectItemTitle == null) {
        break missingId;
      }

      id = R.id.project_item_trash;
      ImageButton projectItemTrash = rootView.findViewById(id);
      if (projectItemTrash == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout, even when
      // all children were found.
      return new ProjectItemBinding((FrameLayout) rootView, projectItemCard, projectItemDate,
          projectItemEdit, projectItemEditButton, projectItemLayout, projectItemOptions,
          binding_projectItemPreloader, projectItemPreview, projectItemSize, projectItemTitle,
          projectItemTrash);
    }
    // Turns the numeric id into its resource name so the message names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
