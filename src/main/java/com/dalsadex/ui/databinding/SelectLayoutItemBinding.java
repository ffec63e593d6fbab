/*
 * Wraps the select_layout_item layout, a FrameLayout root with one required child view, so callers
 * reach both through typed fields. The inflate overloads create the tree and pass it to bind. bind
 * checks for the child and then builds the instance, so no instance exists without that child.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectLayoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View selectLayoutItem;

  /**
   * Same object as rootView and as getRoot's result. bind sets it by casting the root, not by an
   * id lookup.
   */
  @NonNull
  public final FrameLayout selectLayoutItemRoot;

  private SelectLayoutItemBinding(@NonNull FrameLayout rootView, @NonNull View selectLayoutItem,
      @NonNull FrameLayout selectLayoutItemRoot) {
    this.rootView = rootView;
    this.selectLayoutItem = selectLayoutItem;
    this.selectLayoutItemRoot = selectLayoutItemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is this layout's own FrameLayout. Attaching happens below
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.select_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLayoutItemBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed: a missing child throws right here,
    // and the message names select_layout_item.
    int id = R.id.select_layout_item;
    View selectLayoutItem = ViewBindings.findChildViewById(rootView, id);
    if (selectLayoutItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }
    // This cast runs after the lookup, so a missing child is reported before a root of the wrong
    // type would raise a ClassCastException.
    FrameLayout selectLayoutItemRoot = (FrameLayout) rootView;

    return new SelectLayoutItemBinding((FrameLayout) rootView, selectLayoutItem, selectLayoutItemRoot
       );
  }
}
