/*
 * Holds typed references to the back button, list container and title of the
 * select_product_paper_type layout, whose root is a LinearLayout. Both inflate overloads end in
 * bind, which looks up each child by id and either builds the holder or throws naming the first
 * absent id. A view already inflated from that layout can also be passed to bind directly.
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

public final class SelectProductPaperTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton selectPaperTypeBack;

  @NonNull
  public final LinearLayout selectPaperTypeList;

  @NonNull
  public final TextView selectPaperTypeTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private SelectProductPaperTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton selectPaperTypeBack,
      @NonNull LinearLayout selectPaperTypeList, @NonNull TextView selectPaperTypeTitle) {
    this.rootView = rootView;
    this.selectPaperTypeBack = selectPaperTypeBack;
    this.selectPaperTypeList = selectPaperTypeList;
    this.selectPaperTypeTitle = selectPaperTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductPaperTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProductPaperTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the layout's own root rather than the
    // parent, which bind needs for its LinearLayout cast; the parent still supplies layout
    // parameters, and attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.select_product_paper_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductPaperTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.select_paper_type_back;
      AppCompatImageButton selectPaperTypeBack = ViewBindings.findChildViewById(rootView, id);
      if (selectPaperTypeBack == null) {
        break missingId;
      }

      id = R.id.select_paper_type_list;
      LinearLayout selectPaperTypeList = ViewBindings.findChildViewById(rootView, id);
      if (selectPaperTypeList == null) {
        break missingId;
      }

      id = R.id.select_paper_type_title;
      TextView selectPaperTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectPaperTypeTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout root of select_product_paper_type;
      // another view type throws ClassCastException here.
      return new SelectProductPaperTypeBinding((LinearLayout) rootView, selectPaperTypeBack,
          selectPaperTypeList, selectPaperTypeTitle);
    }
    // Turns the numeric id back into its resource name, so the message ends with a name of the
    // form package:id/select_paper_type_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
