/*
 * Binds a LinearLayout-rooted panel with a back button and a LinearLayout that holds the list; the
 * back button is the app's own ImageButton type. Either inflate overload ends in bind, which
 * resolves the back button and then the list. If a view cannot be found, bind fails with that
 * view's resource name.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ImageButton;

public final class SelectProductFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton selectProductFontBack;

  /**
   * This field is typed as LinearLayout, so any entries must be added as child views rather than
   * through an adapter.
   */
  @NonNull
  public final LinearLayout selectProductFontList;

  private SelectProductFontBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton selectProductFontBack, @NonNull LinearLayout selectProductFontList) {
    this.rootView = rootView;
    this.selectProductFontBack = selectProductFontBack;
    this.selectProductFontList = selectProductFontList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProductFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. The explicit addView attaches the view when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.select_product_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductFontBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.select_product_font_back;
      ImageButton selectProductFontBack = rootView.findViewById(id);
      if (selectProductFontBack == null) {
        break missingId;
      }

      id = R.id.select_product_font_list;
      LinearLayout selectProductFontList = rootView.findViewById(id);
      if (selectProductFontList == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SelectProductFontBinding((LinearLayout) rootView, selectProductFontBack,
          selectProductFontList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
