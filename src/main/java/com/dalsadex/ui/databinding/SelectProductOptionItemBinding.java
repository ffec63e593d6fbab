/*
 * Binds the select_product_option_item layout, a LinearLayout row with a CheckBox and a title
 * TextView. bind looks up the checkbox first and the title second, throwing NullPointerException
 * naming the first absent id. inflate builds the row and then calls bind.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectProductOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view with this id is not a CheckBox, bind throws ClassCastException at the lookup, not
   * the missing-id error.
   */
  @NonNull
  public final CheckBox selectProductOptionItemChoice;

  @NonNull
  public final TextView selectProductOptionItemTitle;

  private SelectProductOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox selectProductOptionItemChoice,
      @NonNull TextView selectProductOptionItemTitle) {
    this.rootView = rootView;
    this.selectProductOptionItemChoice = selectProductOptionItemChoice;
    this.selectProductOptionItemTitle = selectProductOptionItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. The row is added through addView when attachToParent is
   * true, and that path needs a non-null parent.
   */
  @NonNull
  public static SelectProductOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_product_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductOptionItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Because id is set before each lookup, a missing title leaves id at
    // select_product_option_item_title after the checkbox was found.
    missingId: {
      id = R.id.select_product_option_item_choice;
      CheckBox selectProductOptionItemChoice = ViewBindings.findChildViewById(rootView, id);
      if (selectProductOptionItemChoice == null) {
        break missingId;
      }

      id = R.id.select_product_option_item_title;
      TextView selectProductOptionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectProductOptionItemTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null.
      return new SelectProductOptionItemBinding((LinearLayout) rootView,
          selectProductOptionItemChoice, selectProductOptionItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
