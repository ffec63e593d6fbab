/*
 * Binds the home_main_item layout, a FrameLayout root with a card, a ConstraintLayout overlay, a
 * preview image, and sticker and title texts. inflate produces the view tree and delegates to
 * bind, which resolves the five children in declaration order. bind builds the instance only when
 * all five exist, so every public field is non-null after construction. The binding holds no other
 * state; it only caches the lookups.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class HomeMainItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView homeItemContent;

  @NonNull
  public final ConstraintLayout homeItemOverlay;

  @NonNull
  public final ImageView homeItemPreview;

  @NonNull
  public final TextView homeItemSticker;

  @NonNull
  public final TextView homeItemTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument.
   */
  private HomeMainItemBinding(@NonNull FrameLayout rootView, @NonNull CardView homeItemContent,
      @NonNull ConstraintLayout homeItemOverlay, @NonNull ImageView homeItemPreview,
      @NonNull TextView homeItemSticker, @NonNull TextView homeItemTitle) {
    this.rootView = rootView;
    this.homeItemContent = homeItemContent;
    this.homeItemOverlay = homeItemOverlay;
    this.homeItemPreview = homeItemPreview;
    this.homeItemSticker = homeItemSticker;
    this.homeItemTitle = homeItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_main_item, parent, false);
    if (attachToParent) {
      // parent is marked nullable but must be non-null when attachToParent is true, since addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with the id that was not found.
    int id;
    // Setting id before each lookup is what lets the shared error path below name the right view.
    // A lookup added without updating id would report the previous id.
    missingId: {
      id = R.id.home_item_content;
      CardView homeItemContent = ViewBindings.findChildViewById(rootView, id);
      if (homeItemContent == null) {
        break missingId;
      }

      id = R.id.home_item_overlay;
      ConstraintLayout homeItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (homeItemOverlay == null) {
        break missingId;
      }

      id = R.id.home_item_preview;
      ImageView homeItemPreview = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast needs a FrameLayout root. A child whose XML type differs from its field type
      // fails with ClassCastException at its assignment above.
      return new HomeMainItemBinding((FrameLayout) rootView, homeItemContent, homeItemOverlay,
          homeItemPreview, homeItemSticker, homeItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
