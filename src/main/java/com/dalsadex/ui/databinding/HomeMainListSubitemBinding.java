/*
 * Binds the home_main_list_subitem layout, whose root is itself a CardView wrapping a FrameLayout
 * content area, a ConstraintLayout overlay, a ShapeableImageView preview and two texts. inflate
 * passes the root to bind, which resolves the five children in order and returns an instance only
 * when all are present. Unlike HomeMainItemBinding, the card is the root rather than a child, so
 * home_item_content here is a FrameLayout and getRoot returns a CardView.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class HomeMainListSubitemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field shares its id with the CardView field of the same name in other item bindings, but
   * its type differs. Code moved between layouts must not assume a CardView.
   */
  @NonNull
  public final FrameLayout homeItemContent;

  @NonNull
  public final ConstraintLayout homeItemOverlay;

  @NonNull
  public final ShapeableImageView homeItemPreview;

  @NonNull
  public final TextView homeItemSticker;

  @NonNull
  public final TextView homeItemTitle;

  private HomeMainListSubitemBinding(@NonNull CardView rootView,
      @NonNull FrameLayout homeItemContent, @NonNull ConstraintLayout homeItemOverlay,
      @NonNull ShapeableImageView homeItemPreview, @NonNull TextView homeItemSticker,
      @NonNull TextView homeItemTitle) {
    this.rootView = rootView;
    this.homeItemContent = homeItemContent;
    this.homeItemOverlay = homeItemOverlay;
    this.homeItemPreview = homeItemPreview;
    this.homeItemSticker = homeItemSticker;
    this.homeItemTitle = homeItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainListSubitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainListSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the CardView as the returned root. When attachToParent is
    // true, the root is added to parent with the params taken from parent.
    View root = inflater.inflate(R.layout.home_main_list_subitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainListSubitemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with the id that was not found.
    int id;
    // Lookups run content, overlay, preview, sticker, title; when several are missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.home_item_content;
      FrameLayout homeItemContent = ViewBindings.findChildViewById(rootView, id);
      if (homeItemContent == null) {
        break missingId;
      }

      id = R.id.home_item_overlay;
      ConstraintLayout homeItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (homeItemOverlay == null) {
        break missingId;
      }

      id = R.id.home_item_preview;
      ShapeableImageView homeItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (homeItemPreview == null) {
        break missingId;
      }

      id = R.id.home_item_sticker;
      TextView homeItemSticker = ViewBindings.findChildViewById(rootView, id);
      if (homeItemSticker == null) {
        break missingId;
      }

      id = R.id.home_item_title;
      TextView homeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeItemTitle == null) {
        break missingId;
      }

      // The cast to CardView fails with ClassCastException if the layout root is changed to
      // another type.
      return new HomeMainListSubitemBinding((CardView) rootView, homeItemContent, homeItemOverlay,
          homeItemPreview, homeItemSticker, homeItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
