/*
 * Binds a LinearLayout-rooted panel with a back button and a RecyclerView list; the back button is
 * the app's own ImageButton widget type. Both inflate overloads finish in bind, which resolves the
 * two views by ID in order. bind then either builds the holder or throws with the resource name of
 * the first missing view.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ImageButton;

public final class SelectProductBackgroundBinding implements ViewBinding {
  /**
   * The root type here is LinearLayout, so getRoot and the cast in bind use that type rather than
   * FrameLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton selectColorBack;

  @NonNull
  public final RecyclerView selectColorList;

  private SelectProductBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton selectColorBack, @NonNull RecyclerView selectColorList) {
    this.rootView = rootView;
    this.selectColorBack = selectColorBack;
    this.selectColorList = selectColorList;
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

  @NonNull
  public static SelectProductBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below applies attachToParent, not the inflater, so true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.select_product_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductBackgroundBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      // If selectColorBack is missing, the list is never looked up and the error names the back
      // button's ID.
      id = R.id.select_color_back;
      ImageButton selectColorBack = rootView.findViewById(id);
      if (selectColorBack == null) {
        break missingId;
      }

      id = R.id.select_color_list;
      RecyclerView selectColorList = rootView.findViewById(id);
      if (selectColorList == null) {
        break missingId;
      }

      return new SelectProductBackgroundBinding((LinearLayout) rootView, selectColorBack,
          selectColorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
