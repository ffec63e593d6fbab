/*
 * Wraps the photobook page layout, a ConstraintLayout root with thirteen required descendant
 * views, as public final fields. Either inflate overload produces the view tree and passes it to
 * bind. bind resolves the thirteen ids in declaration order and builds the object through the
 * private constructor only when every one is present. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsadex.ui.R;

public final class EditPhotobookItemPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout editPhotobookItemPageBg;

  @NonNull
  public final ImageView editPhotobookItemPageBgOverlay;

  @NonNull
  public final FrameLayout editPhotobookItemPageContent;

  @NonNull
  public final ImageView editPhotobookItemPageDecoration;

  @NonNull
  public final ImageButton editPhotobookItemPageDelete;

  @NonNull
  public final FrameLayout editPhotobookItemPageItems;

  @NonNull
  public final FrameLayout editPhotobookItemPageLayout;

  /**
   * An ImageButton here, whereas the cover binding's layout-delete field is an ImageView. Because
   * ImageButton extends ImageView, code shared between cover and page can hold either as
   * ImageView.
   */
  @NonNull
  public final ImageButton editPhotobookItemPageLayoutDelete;

  /**
   * A Lottie animation view. A layout declaring another class under this id makes bind fail with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LottieAnimationView editPhotobookItemPageLayoutIcon;

  @NonNull
  public final ImageView editPhotobookItemPageLock;

  @NonNull
  public final TextView editPhotobookItemPageNumber;

  @NonNull
  public final FrameLayout editPhotobookItemPageOverlay;

  @NonNull
  public final FrameLayout editPhotobookItemPageTitles;

  /**
   * The only constructor is private and is called solely from bind, which guarantees that none of
   * the thirteen references is null.
   */
  private EditPhotobookItemPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout editPhotobookItemPageBg,
      @NonNull ImageView editPhotobookItemPageBgOverlay,
      @NonNull FrameLayout editPhotobookItemPageContent,
      @NonNull ImageView editPhotobookItemPageDecoration,
      @NonNull ImageButton editPhotobookItemPageDelete,
      @NonNull FrameLayout editPhotobookItemPageItems,
      @NonNull FrameLayout editPhotobookItemPageLayout,
      @NonNull ImageButton editPhotobookItemPageLayoutDelete,
      @NonNull LottieAnimationView editPhotobookItemPageLayoutIcon,
      @NonNull ImageView editPhotobookItemPageLock, @NonNull TextView editPhotobookItemPageNumber,
      @NonNull FrameLayout editPhotobookItemPageOverlay,
      @NonNull FrameLayout editPhotobookItemPageTitles) {
    this.rootView = rootView;
    this.editPhotobookItemPageBg = editPhotobookItemPageBg;
    this.editPhotobookItemPageBgOverlay = editPhotobookItemPageBgOverlay;
    this.editPhotobookItemPageContent = editPhotobookItemPageContent;
    this.editPhotobookItemPageDecoration = editPhotobookItemPageDecoration;
    this.editPhotobookItemPageDelete = editPhotobookItemPageDelete;
    this.editPhotobookItemPageItems = editPhotobookItemPageItems;
    this.editPhotobookItemPageLayout = editPhotobookItemPageLayout;
    this.editPhotobookItemPageLayoutDelete = editPhotobookItemPageLayoutDelete;
    this.editPhotobookItemPageLayoutIcon = editPhotobookItemPageLayoutIcon;
    this.editPhotobookItemPageLock = editPhotobookItemPageLock;
    this.editPhotobookItemPageNumber = editPhotobookItemPageNumber;
    this.editPhotobookItemPageOverlay = editPhotobookItemPageOverlay;
    this.editPhotobookItemPageTitles = editPhotobookItemPageTitles;
  }

  /**
   * Returns the ConstraintLayout type itself, so constraint-specific calls on the root need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is free-standing until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. Attachment uses addView so that bind always runs
    // on the root view, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_photobook_item_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup exit to the shared throw below with id still
    // holding the failing value.
    missingId: {
      id = R.id.edit_photobook_item_page_bg;
      FrameLayout editPhotobookItemPageBg = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageBg == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_bg_overlay;
      ImageView editPhotobookItemPageBgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageBgOverlay == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_content;
      FrameLayout editPhotobookItemPageContent = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageContent == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_decoration;
      ImageView editPhotobookItemPageDecoration = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageDecoration == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_delete;
      ImageButton editPhotobookItemPageDelete = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageDelete == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_items;
      FrameLayout editPhotobookItemPageItems = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageItems == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_layout;
      FrameLayout editPhotobookItemPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageLayout == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_layout_delete;
      ImageButton editPhotobookItemPageLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageLayoutDelete == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_layout_icon;
      LottieAnimationView editPhotobookItemPageLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageLayoutIcon == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_lock;
      ImageView editPhotobookItemPageLock = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageLock == null) {
        break missingId;
      }

      // For example, if every view through page_lock is found but page_number is absent, the
      // message names edit_photobook_item_page_number. The overlay and titles lookups never run.
      id = R.id.edit_photobook_item_page_number;
      TextView editPhotobookItemPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageNumber == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_overlay;
      FrameLayout editPhotobookItemPageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageOverlay == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_titles;
      FrameLayout editPhotobookItemPageTitles = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageTitles == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Arguments must keep the
      // constructor's order, because several share the FrameLayout or ImageView type and a swap
      // would still compile.
      return new EditPhotobookItemPageBinding((ConstraintLayout) rootView, editPhotobookItemPageBg,
          editPhotobookItemPageBgOverlay, editPhotobookItemPageContent,
          editPhotobookItemPageDecoration, editPhotobookItemPageDelete, editPhotobookItemPageItems,
          editPhotobookItemPageLayout, editPhotobookItemPageLayoutDelete,
          editPhotobookItemPageLayoutIcon, editPhotobookItemPageLock, editPhotobookItemPageNumber,
          editPhotobookItemPageOverlay, editPhotobookItemPageTitles);
    }
    // getResourceName converts the failing integer id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
