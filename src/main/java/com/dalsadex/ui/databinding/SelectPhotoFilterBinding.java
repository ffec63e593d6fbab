/*
 * Binds the select_photo_filter layout to typed fields for its back button, RecyclerView list,
 * progress bar, OK button and title. Both inflate overloads build the view tree and hand its root
 * to bind. bind finds each child by id in a fixed order and throws at the first one missing, so an
 * instance exists only when all five views were found.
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

public final class SelectPhotoFilterBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so a layout whose root is another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton selectFilterBack;

  @NonNull
  public final RecyclerView selectFilterList;

  @NonNull
  public final ProgressBar selectFilterLoader;

  @NonNull
  public final Button selectFilterOk;

  @NonNull
  public final TextView selectFilterTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private SelectPhotoFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton selectFilterBack, @NonNull RecyclerView selectFilterList,
      @NonNull ProgressBar selectFilterLoader, @NonNull Button selectFilterOk,
      @NonNull TextView selectFilterTitle) {
    this.rootView = rootView;
    this.selectFilterBack = selectFilterBack;
    this.selectFilterList = selectFilterList;
    this.selectFilterLoader = selectFilterLoader;
    this.selectFilterOk = selectFilterOk;
    this.selectFilterTitle = selectFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPhotoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed with attach false so it can supply the root's layout params. The root is
   * added by hand only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static SelectPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_photo_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPhotoFilterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the first absent view.
    // For example, with select_filter_list missing, id is R.id.select_filter_list and the later
    // three lookups never run.
    missingId: {
      id = R.id.select_filter_back;
      AppCompatImageButton selectFilterBack = ViewBindings.findChildViewById(rootView, id);
      if (selectFilterBack == null) {
        break missingId;
      }

      id = R.id.select_filter_list;
      RecyclerView selectFilterList = ViewBindings.findChildViewById(rootView, id);
      if (selectFilterList == null) {
        break missingId;
      }

      id = R.id.select_filter_loader;
      ProgressBar selectFilterLoader = ViewBindings.findChildViewById(rootView, id);
      if (selectFilterLoader == null) {
        break missingId;
      }

      id = R.id.select_filter_ok;
      Button selectFilterOk = ViewBindings.findChildViewById(rootView, id);
      if (selectFilterOk == null) {
        break missingId;
      }

      id = R.id.select_filter_title;
      TextView selectFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectFilterTitle == null) {
        break missingId;
      }

      return new SelectPhotoFilterBinding((LinearLayout) rootView, selectFilterBack,
          selectFilterList, selectFilterLoader, selectFilterOk, selectFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
