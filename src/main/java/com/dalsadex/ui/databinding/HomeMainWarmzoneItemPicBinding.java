/*
 * Binds the home_main_warmzone_item_pic layout, a FrameLayout root holding a ShapeableImageView
 * and a text. inflate inflates the layout and hands the root to bind, which finds the picture and
 * then the text. bind builds the instance only when both exist. Fields are final, so binding
 * another view means calling bind again.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class HomeMainWarmzoneItemPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView homeWarmzoneItemPic;

  @NonNull
  public final TextView homeWarmzoneItemText;

  private HomeMainWarmzoneItemPicBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView homeWarmzoneItemPic, @NonNull TextView homeWarmzoneItemText) {
    this.rootView = rootView;
    this.homeWarmzoneItemPic = homeWarmzoneItemPic;
    this.homeWarmzoneItemText = homeWarmzoneItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainWarmzoneItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainWarmzoneItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the result is the layout root rather than parent; attaching, when asked,
    // is done by addView below.
    View root = inflater.inflate(R.layout.home_main_warmzone_item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainWarmzoneItemPicBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with the id that was not found.
    int id;
    missingId: {
      id = R.id.home_warmzone_item_pic;
      ShapeableImageView homeWarmzoneItemPic = ViewBindings.findChildViewById(rootView, id);
      if (homeWarmzoneItemPic == null) {
        break missingId;
      }

      id = R.id.home_warmzone_item_text;
      TextView homeWarmzoneItemText = ViewBindings.findChildViewById(rootView, id);
      if (homeWarmzoneItemText == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, matching getRoot.
      return new HomeMainWarmzoneItemPicBinding((FrameLayout) rootView, homeWarmzoneItemPic,
          homeWarmzoneItemText);
    }
    // For example, a layout missing only home_warmzone_item_text passes the picture check and
    // breaks out with id set to the text's id, so that name follows the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
