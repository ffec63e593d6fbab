/*
 * Gives typed access to the select_check_background_item layout: a FrameLayout root holding a
 * check mark, a preview view and an image. The inflate overloads create the view tree and pass it
 * to bind, which can also take a tree inflated elsewhere. bind looks up the three children by id,
 * throws at the first one that is absent, and otherwise calls the private constructor. The root is
 * exposed twice: as getRoot's value and as selectProductBackgroundItem.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectCheckBackgroundItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by looking up
   * an id.
   */
  @NonNull
  public final FrameLayout selectProductBackgroundItem;

  /**
   * Typed as a plain View, like the preview below, so using any widget-specific method needs a
   * cast.
   */
  @NonNull
  public final View selectProductBackgroundItemCheckMark;

  @NonNull
  public final View selectProductBackgroundItemPreview;

  @NonNull
  public final ImageView selectProductBackgroundItemText;

  private SelectCheckBackgroundItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout selectProductBackgroundItem,
      @NonNull View selectProductBackgroundItemCheckMark,
      @NonNull View selectProductBackgroundItemPreview,
      @NonNull ImageView selectProductBackgroundItemText) {
    this.rootView = rootView;
    this.selectProductBackgroundItem = selectProductBackgroundItem;
    this.selectProductBackgroundItemCheckMark = selectProductBackgroundItemCheckMark;
    this.selectProductBackgroundItemPreview = selectProductBackgroundItemPreview;
    this.selectProductBackgroundItemText = selectProductBackgroundItemText;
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

  @NonNull
  public static SelectCheckBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view. Attaching happens on the next
    // line only if asked, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.select_check_background_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCheckBackgroundItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    // Because id is set just before each lookup, a break leaves it naming the view that was not
    // found. For example, with the check mark present but the preview absent, the message names
    // select_product_background_item_preview.
    missingId: {
      // Taken from the root by cast, so no id check is needed. A root that is not a FrameLayout
      // fails here with a ClassCastException, before any child is looked up.
      FrameLayout selectProductBackgroundItem = (FrameLayout) rootView;

      id = R.id.select_product_background_item_check_mark;
      View selectProductBackgroundItemCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (selectProductBackgroundItemCheckMark == null) {
        break missingId;
      }

      id = R.id.select_product_background_item_preview;
      View selectProductBackgroundItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (selectProductBackgroundItemPreview == null) {
        break missingId;
      }

      id = R.id.select_product_background_item_text;
      ImageView selectProductBackgroundItemText = ViewBindings.findChildViewById(rootView, id);
      if (selectProductBackgroundItemText == null) {
        break missingId;
      }

      return new SelectCheckBackgroundItemBinding((FrameLayout) rootView, selectProductBackgroundItem,
          selectProductBackgroundItemCheckMark, selectProductBackgroundItemPreview,
          selectProductBackgroundItemText);
    }
    // Resolves the failing int id to its package:id/entry name, so the exception message shows
    // which child view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
