package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * Holds the views of the select_product_format layout, whose root is a LinearLayout.
 */
public final class SelectProductFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectProductFormatItems;

  @NonNull
  public final Button selectProductFormatNext;

  private SelectProductFormatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectProductFormatItems, @NonNull Button selectProductFormatNext) {
    this.rootView = rootView;
    this.selectProductFormatItems = selectProductFormatItems;
    this.selectProductFormatNext = selectProductFormatNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProductFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_product_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductFormatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_product_format_items;
      LinearLayout selectProductFormatItems = ViewBindings.findChildViewById(rootView, id);
      if (selectProductFormatItems == null) {
        break missingId;
      }

      id = R.id.select_product_format_next;
      Button selectProductFormatNext = ViewBindings.findChildViewById(rootView, id);
      if (selectProductFormatNext == null) {
        break missingId;
      }

      return new SelectProductFormatBinding((LinearLayout) rootView, selectProductFormatItems,
          selectProductFormatNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
