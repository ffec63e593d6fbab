/*
 * Binds the home_main_brief_item layout: a FrameLayout root whose card, overlay frame, preview
 * image and sticker text are found once and kept in final fields. inflate inflates the layout and
 * passes the root to bind, and bind can also be called on a view inflated elsewhere. Lookups run
 * in a fixed order and stop at the first missing view, whose id goes into the exception message.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class HomeMainBriefItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView homeItemContent;

  /**
   * Here the overlay is a FrameLayout, while the same id is bound as a ConstraintLayout in
   * HomeMainItemBinding, so each layout's XML type must match its own class.
   */
  @NonNull
  public final FrameLayout homeItemOverlay;

  @NonNull
  public final ImageView homeItemPreview;

  @NonNull
  public final TextView homeItemSticker;

  private HomeMainBriefItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView homeItemContent, @NonNull FrameLayout homeItemOverlay,
      @NonNull ImageView homeItemPreview, @NonNull TextView homeItemSticker) {
    this.rootView = rootView;
    this.homeItemContent = homeItemContent;
    this.homeItemOverlay = homeItemOverlay;
    this.homeItemPreview = homeItemPreview;
    this.homeItemSticker = homeItemSticker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainBriefItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainBriefItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root itself, so attaching happens at most
    // once, below, and only when asked.
    View root = inflater.inflate(R.layout.home_main_brief_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainBriefItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with the id that was not found.
    int id;
    missingId: {
      id = R.id.home_item_content;
      CardView homeItemContent = ViewBindings.findChildViewById(rootView, id);
      if (homeItemContent == null) {
        break missingId;
      }

      id = R.id.home_item_overlay;
      FrameLayout homeItemOverlay = ViewBindings.findChildViewById(rootView, id);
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

      return new HomeMainBriefItemBinding((FrameLayout) rootView, homeItemContent, homeItemOverlay,
          homeItemPreview, homeItemSticker);
    }
    // For example, if the card and overlay are found but home_item_preview is not, id still holds
    // R.id.home_item_preview and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
