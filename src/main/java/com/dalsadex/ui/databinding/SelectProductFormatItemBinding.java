package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * Holds the views of the select_product_format_item layout, whose root is a FrameLayout.
 */
public final class SelectProductFormatItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout selectProductFormatItemContent;

  @NonNull
  public final TextView selectProductFormatItemDesc;

  @NonNull
  public final ImageView selectProductFormatItemIcon;

  private SelectProductFormatItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout selectProductFormatItemContent,
      @NonNull TextView selectProductFormatItemDesc,
      @NonNull ImageView selectProductFormatItemIcon) {
    this.rootView = rootView;
    this.selectProductFormatItemContent = selectProductFormatItemContent;
    this.selectProductFormatItemDesc = selectProductFormatItemDesc;
    this.selectProductFormatItemIcon = selectProductFormatItemIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductFormatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProductFormatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_product_format_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductFormatItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_product_format_item_content;
      LinearLayout selectProductFormatItemContent = ViewBindings.findChildViewById(rootView, id);
      if (selectProductFormatItemContent == null) {
        break missingId;
      }

      id = R.id.select_product_format_item_desc;
      TextView selectProductFormatItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (selectProductFormatItemDesc == null) {
        break missingId;
      }

      id = R.id.select_product_format_item_icon;
      ImageView selectProductFormatItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectProductFormatItemIcon == null) {
        break missingId;
      }

      return new SelectProductFormatItemBinding((FrameLayout) rootView,
          selectProductFormatItemContent, selectProductFormatItemDesc, selectProductFormatItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
