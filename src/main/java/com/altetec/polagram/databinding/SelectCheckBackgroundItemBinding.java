/*
 * Wraps the select_check_background_item layout: a FrameLayout root with a check-mark image and a
 * preview view. The ids and fields carry a select_product_background_item prefix that differs from
 * the class name, so a search by the class name will not find them. Both inflate overloads end in
 * bind, which looks up the check mark, then the preview, and throws with the first missing id's
 * name.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class SelectCheckBackgroundItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView selectProductBackgroundItemCheckMark;

  /**
   * Typed as plain View, so any view class at this id passes the lookup; callers needing a subtype
   * must cast.
   */
  @NonNull
  public final View selectProductBackgroundItemPreview;

  private SelectCheckBackgroundItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView selectProductBackgroundItemCheckMark,
      @NonNull View selectProductBackgroundItemPreview) {
    this.rootView = rootView;
    this.selectProductBackgroundItemCheckMark = selectProductBackgroundItemCheckMark;
    this.selectProductBackgroundItemPreview = selectProductBackgroundItemPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCheckBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params without attaching; a true attachToParent needs a non-null
   * parent for addView.
   */
  @NonNull
  public static SelectCheckBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_check_background_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCheckBackgroundItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // If both views are missing, only the check mark's id is reported, since it is searched first.
    missingId: {
      id = R.id.select_product_background_item_check_mark;
      ImageView selectProductBackgroundItemCheckMark = rootView.findViewById(id);
      if (selectProductBackgroundItemCheckMark == null) {
        break missingId;
      }

      id = R.id.select_product_background_item_preview;
      View selectProductBackgroundItemPreview = rootView.findViewById(id);
      if (selectProductBackgroundItemPreview == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, throwing ClassCastException for any other root type.
      return new SelectCheckBackgroundItemBinding((FrameLayout) rootView,
          selectProductBackgroundItemCheckMark, selectProductBackgroundItemPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
