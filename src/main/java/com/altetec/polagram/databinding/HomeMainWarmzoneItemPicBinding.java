/*
 * Binds the home_main_warmzone_item_pic layout, whose root is a CardView, to typed fields for an
 * ImageView and a FrameLayout. inflate builds the tree from the layout resource and passes it to
 * bind. bind finds each child by id and either returns the finished object or throws an exception
 * naming the first view it could not find.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class HomeMainWarmzoneItemPicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView homeWarmzoneItemPic;

  @NonNull
  public final FrameLayout homeWarmzoneItemPicListener;

  private HomeMainWarmzoneItemPicBinding(@NonNull CardView rootView,
      @NonNull ImageView homeWarmzoneItemPic,
      @NonNull FrameLayout homeWarmzoneItemPicListener) {
    this.rootView = rootView;
    this.homeWarmzoneItemPic = homeWarmzoneItemPic;
    this.homeWarmzoneItemPicListener = homeWarmzoneItemPicListener;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainWarmzoneItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainWarmzoneItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it. false keeps the return
    // value as the CardView root, so the cast in bind holds. The manual addView then does the
    // attaching.
    View root = inflater.inflate(R.layout.home_main_warmzone_item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainWarmzoneItemPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, so if both views are absent, the home_warmzone_item_pic id
    // is the one reported.
    missingId: {
      id = R.id.home_warmzone_item_pic;
      ImageView homeWarmzoneItemPic = rootView.findViewById(id);
      if (homeWarmzoneItemPic == null) {
        break missingId;
      }

      id = R.id.home_warmzone_item_pic_listener;
      FrameLayout homeWarmzoneItemPicListener = rootView.findViewById(id);
      if (homeWarmzoneItemPicListener == null) {
        break missingId;
      }

      // The CardView cast runs only after both children are found. A root of any other type throws
      // ClassCastException rather than the missing-view message.
      return new HomeMainWarmzoneItemPicBinding((CardView) rootView, homeWarmzoneItemPic,
          homeWarmzoneItemPicListener);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
