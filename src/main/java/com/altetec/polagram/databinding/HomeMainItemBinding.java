/*
 * Inflates or wraps one home list item and exposes its card, preview image, title and subtitle
 * texts, tap target and root ConstraintLayout. bind resolves the child views by id in a fixed
 * order. It stops at the first one missing and throws NullPointerException with that view's
 * resource name. A returned binding therefore holds non-null views only.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class HomeMainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView homeItemCardView;

  @NonNull
  public final ConstraintLayout homeItemConstraintLayout;

  @NonNull
  public final ImageView homeItemPreviewImageview;

  @NonNull
  public final TextView homeItemSubTitleTextview;

  @NonNull
  public final ConstraintLayout homeItemTapListener;

  @NonNull
  public final TextView homeItemTitleTextview;

  private HomeMainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView homeItemCardView, @NonNull ConstraintLayout homeItemConstraintLayout,
      @NonNull ImageView homeItemPreviewImageview, @NonNull TextView homeItemSubTitleTextview,
      @NonNull ConstraintLayout homeItemTapListener, @NonNull TextView homeItemTitleTextview) {
    this.rootView = rootView;
    this.homeItemCardView = homeItemCardView;
    this.homeItemConstraintLayout = homeItemConstraintLayout;
    this.homeItemPreviewImageview = homeItemPreviewImageview;
    this.homeItemSubTitleTextview = homeItemSubTitleTextview;
    this.homeItemTapListener = homeItemTapListener;
    this.homeItemTitleTextview = homeItemTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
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
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup failure breaks out of this block to the shared error path after the block.
    missingId: {
      id = R.id.home_item_card_view;
      CardView homeItemCardView = rootView.findViewById(id);
      if (homeItemCardView == null) {
        break missingId;
      }

      // homeItemConstraintLayout is the root itself, so it needs no lookup or null check. It and
      // rootView refer to the same view, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout homeItemConstraintLayout = (ConstraintLayout) rootView;

      // id is updated before each lookup. Example: if the card view is found but the preview image
      // is not, id holds R.id.home_item_preview_imageview when the break runs, and the message
      // names that view.
      id = R.id.home_item_preview_imageview;
      ImageView homeItemPreviewImageview = rootView.findViewById(id);
      if (homeItemPreviewImageview == null) {
        break missingId;
      }

      id = R.id.home_item_sub_title_textview;
      TextView homeItemSubTitleTextview = rootView.findViewById(id);
      if (homeItemSubTitleTextview == null) {
        break missingId;
      }

      id = R.id.home_item_tap_listener;
      ConstraintLayout homeItemTapListener = rootView.findViewById(id);
      if (homeItemTapListener == null) {
        break missingId;
      }

      id = R.id.home_item_title_textview;
      TextView homeItemTitleTextview = rootView.findViewById(id);
      if (homeItemTitleTextview == null) {
        break missingId;
      }

      return new HomeMainItemBinding((ConstraintLayout) rootView, homeItemCardView,
          homeItemConstraintLayout, homeItemPreviewImageview, homeItemSubTitleTextview,
          homeItemTapListener, homeItemTitleTextview);
    }
    // Only the first missing view in lookup order is reported, because later ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
