/*
 * Binds the select_product_background layout, whose LinearLayout root holds a background list and
 * loader, a frame list, three titles, a back image button and an all button. inflate creates the
 * tree and passes its root to bind, which checks the eight children in a fixed order and throws
 * NullPointerException naming the first absent id. A returned binding always has all eight fields
 * set, and they are final, so a newly inflated layout needs a new binding.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectProductBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectBackgroundList;

  @NonNull
  public final ProgressBar selectBackgroundLoader;

  @NonNull
  public final TextView selectBackgroundTitle;

  @NonNull
  public final Button selectColorAll;

  @NonNull
  public final AppCompatImageButton selectColorBack;

  @NonNull
  public final TextView selectColorTitle;

  @NonNull
  public final RecyclerView selectFrameList;

  @NonNull
  public final TextView selectFrameTitle;

  /**
   * Private; the arguments arrive in the same order bind looks them up, each already checked
   * against null.
   */
  private SelectProductBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectBackgroundList, @NonNull ProgressBar selectBackgroundLoader,
      @NonNull TextView selectBackgroundTitle, @NonNull Button selectColorAll,
      @NonNull AppCompatImageButton selectColorBack, @NonNull TextView selectColorTitle,
      @NonNull RecyclerView selectFrameList, @NonNull TextView selectFrameTitle) {
    this.rootView = rootView;
    this.selectBackgroundList = selectBackgroundList;
    this.selectBackgroundLoader = selectBackgroundLoader;
    this.selectBackgroundTitle = selectBackgroundTitle;
    this.selectColorAll = selectColorAll;
    this.selectColorBack = selectColorBack;
    this.selectColorTitle = selectColorTitle;
    this.selectFrameList = selectFrameList;
    this.selectFrameTitle = selectFrameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, with attach false. The root joins
   * parent through addView only when attachToParent is true, so that case requires a non-null
   * parent.
   */
  @NonNull
  public static SelectProductBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_product_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductBackgroundBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is reassigned before every lookup, so on a break it holds the first missing view's id.
    // For example, if select_color_back is absent, the four earlier lookups have passed and
    // select_color_title, select_frame_list and select_frame_title are never searched.
    missingId: {
      id = R.id.select_background_list;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type. A view with this id but a different class therefore throws ClassCastException rather
      // than reaching the missing-id path.
      RecyclerView selectBackgroundList = ViewBindings.findChildViewById(rootView, id);
      if (selectBackgroundList == null) {
        break missingId;
      }

      id = R.id.select_background_loader;
      ProgressBar selectBackgroundLoader = ViewBindings.findChildViewById(rootView, id);
      if (selectBackgroundLoader == null) {
        break missingId;
      }

      id = R.id.select_background_title;
      TextView selectBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectBackgroundTitle == null) {
        break missingId;
      }

      id = R.id.select_color_all;
      Button selectColorAll = ViewBindings.findChildViewById(rootView, id);
      if (selectColorAll == null) {
        break missingId;
      }

      id = R.id.select_color_back;
      AppCompatImageButton selectColorBack = ViewBindings.findChildViewById(rootView, id);
      if (selectColorBack == null) {
        break missingId;
      }

      id = R.id.select_color_title;
      TextView selectColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectColorTitle == null) {
        break missingId;
      }

      id = R.id.select_frame_list;
      RecyclerView selectFrameList = ViewBindings.findChildViewById(rootView, id);
      if (selectFrameList == null) {
        break missingId;
      }

      id = R.id.select_frame_title;
      TextView selectFrameTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectFrameTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast requires a LinearLayout
      // root.
      return new SelectProductBackgroundBinding((LinearLayout) rootView, selectBackgroundList,
          selectBackgroundLoader, selectBackgroundTitle, selectColorAll, selectColorBack,
          selectColorTitle, selectFrameList, selectFrameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
