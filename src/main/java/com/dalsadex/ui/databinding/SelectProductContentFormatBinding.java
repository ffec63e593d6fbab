/*
 * Binds the select_product_content_format layout: a back image button, a LinearLayout with id
 * select_content_format_list, and a title. bind finds the three children in order and throws
 * NullPointerException naming the first missing one. inflate creates the tree first and optionally
 * attaches it to a parent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectProductContentFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton selectContentFormatBack;

  @NonNull
  public final LinearLayout selectContentFormatList;

  @NonNull
  public final TextView selectContentFormatTitle;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private SelectProductContentFormatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton selectContentFormatBack,
      @NonNull LinearLayout selectContentFormatList, @NonNull TextView selectContentFormatTitle) {
    this.rootView = rootView;
    this.selectContentFormatBack = selectContentFormatBack;
    this.selectContentFormatList = selectContentFormatList;
    this.selectContentFormatTitle = selectContentFormatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductContentFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false keeps parent's layout params on the root. Adding it by hand
   * afterwards makes attachment depend on attachToParent.
   */
  @NonNull
  public static SelectProductContentFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_product_content_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductContentFormatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // On a break, id is the view that failed. For example, a missing select_content_format_title
    // leaves id at that value after the back button and list were already found.
    missingId: {
      id = R.id.select_content_format_back;
      AppCompatImageButton selectContentFormatBack = ViewBindings.findChildViewById(rootView, id);
      if (selectContentFormatBack == null) {
        break missingId;
      }

      id = R.id.select_content_format_list;
      LinearLayout selectContentFormatList = ViewBindings.findChildViewById(rootView, id);
      if (selectContentFormatList == null) {
        break missingId;
      }

      id = R.id.select_content_format_title;
      TextView selectContentFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectContentFormatTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException here.
      return new SelectProductContentFormatBinding((LinearLayout) rootView,
          selectContentFormatBack, selectContentFormatList, selectContentFormatTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
