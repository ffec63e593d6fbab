/*
 * Binds the select_product_font_item layout, a FrameLayout root with one title TextView. bind
 * requires that single child and throws NullPointerException with its resource name if it is
 * absent. inflate wraps layout inflation around bind.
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

import com.dalsadex.ui.R;

public final class SelectProductFontItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView selectProductFontItemTitle;

  /**
   * Private; bind supplies a root already cast to FrameLayout and a title already checked against
   * null.
   */
  private SelectProductFontItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView selectProductFontItemTitle) {
    this.rootView = rootView;
    this.selectProductFontItemTitle = selectProductFontItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static SelectProductFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_product_font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductFontItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // With only one lookup, id can only be select_product_font_item_title when the block is left
    // by break.
    missingId: {
      id = R.id.select_product_font_item_title;
      TextView selectProductFontItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectProductFontItemTitle == null) {
        break missingId;
      }

      return new SelectProductFontItemBinding((FrameLayout) rootView, selectProductFontItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
