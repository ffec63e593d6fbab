/*
 * Binds the home_main_list_item layout, whose root is a LinearLayout holding a nested RecyclerView
 * plus sticker and title texts. inflate inflates and then calls bind, and bind finds the three
 * children in order and throws on the first one missing. The nested list is exposed as-is, so its
 * adapter and layout manager are left to the caller.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class HomeMainListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested inside the row layout; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView homeItemList;

  @NonNull
  public final TextView homeItemSticker;

  @NonNull
  public final TextView homeItemTitle;

  private HomeMainListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeItemList, @NonNull TextView homeItemSticker,
      @NonNull TextView homeItemTitle) {
    this.rootView = rootView;
    this.homeItemList = homeItemList;
    this.homeItemSticker = homeItemSticker;
    this.homeItemTitle = homeItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout root itself, not the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.home_main_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainListItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with the id that was not found.
    int id;
    missingId: {
      id = R.id.home_item_list;
      RecyclerView homeItemList = ViewBindings.findChildViewById(rootView, id);
      if (homeItemList == null) {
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

      // Requires the root to be a LinearLayout, matching getRoot's return type.
      return new HomeMainListItemBinding((LinearLayout) rootView, homeItemList, homeItemSticker,
          homeItemTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
