/*
 * Binds the select_product_border layout: an all button, a back image button, a LinearLayout with
 * id select_border_list, a progress bar and a title. inflate produces the tree, and bind resolves
 * the five children by id in order, throwing NullPointerException at the first missing one. Every
 * field of a built binding is therefore non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectProductBorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button selectBorderAll;

  @NonNull
  public final AppCompatImageButton selectBorderBack;

  /**
   * Typed LinearLayout, so bind fails with ClassCastException if the view with this id is not a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout selectBorderList;

  @NonNull
  public final ProgressBar selectBorderLoader;

  @NonNull
  public final TextView selectBorderTitle;

  private SelectProductBorderBinding(@NonNull LinearLayout rootView,
      @NonNull Button selectBorderAll, @NonNull AppCompatImageButton selectBorderBack,
      @NonNull LinearLayout selectBorderList, @NonNull ProgressBar selectBorderLoader,
      @NonNull TextView selectBorderTitle) {
    this.rootView = rootView;
    this.selectBorderAll = selectBorderAll;
    this.selectBorderBack = selectBorderBack;
    this.selectBorderList = selectBorderList;
    this.selectBorderLoader = selectBorderLoader;
    this.selectBorderTitle = selectBorderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent reaches parent.addView and throws NullPointerException.
   * With false, parent only shapes the root's layout params.
   */
  @NonNull
  public static SelectProductBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_product_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductBorderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Setting id before each lookup keeps it equal to the view being searched. The message names
    // select_border_list, for example, if the first two views were found and it was not.
    missingId: {
      id = R.id.select_border_all;
      Button selectBorderAll = ViewBindings.findChildViewById(rootView, id);
      if (selectBorderAll == null) {
        break missingId;
      }

      id = R.id.select_border_back;
      AppCompatImageButton selectBorderBack = ViewBindings.findChildViewById(rootView, id);
      if (selectBorderBack == null) {
        break missingId;
      }

      id = R.id.select_border_list;
      LinearLayout selectBorderList = ViewBindings.findChildViewById(rootView, id);
      if (selectBorderList == null) {
        break missingId;
      }

      id = R.id.select_border_loader;
      ProgressBar selectBorderLoader = ViewBindings.findChildViewById(rootView, id);
      if (selectBorderLoader == null) {
        break missingId;
      }

      id = R.id.select_border_title;
      TextView selectBorderTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectBorderTitle == null) {
        break missingId;
      }

      return new SelectProductBorderBinding((LinearLayout) rootView, selectBorderAll,
          selectBorderBack, selectBorderList, selectBorderLoader, selectBorderTitle);
    }
    // Converts the numeric id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
