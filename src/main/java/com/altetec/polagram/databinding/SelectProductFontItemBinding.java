/*
 * Binds a single row: a FrameLayout root holding one title view of the app's FontTextView type.
 * Both inflate overloads lead to bind, which finds the title by ID and returns the holder. If the
 * title is absent, bind throws with the title's resource name.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.FontTextView;

public final class SelectProductFontItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView selectProductFontItemTitle;

  private SelectProductFontItemBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView selectProductFontItemTitle) {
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

  @NonNull
  public static SelectProductFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so layout params come from parent. addView attaches
    // it afterwards only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.select_product_font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductFontItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      // With one required view, the only ID that can reach the exception is the title's.
      id = R.id.select_product_font_item_title;
      FontTextView selectProductFontItemTitle = rootView.findViewById(id);
      if (selectProductFontItemTitle == null) {
        break missingId;
      }

      return new SelectProductFontItemBinding((FrameLayout) rootView, selectProductFontItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
