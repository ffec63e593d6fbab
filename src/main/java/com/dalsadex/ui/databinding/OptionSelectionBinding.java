/*
 * Binds the option_selection layout, a LinearLayout root holding a hint and a title text view, a
 * RecyclerView, a button and two image views, into one object with a field per view. inflate
 * builds the layout and passes its root to bind, or bind is called directly on a view that already
 * exists. bind finds the six children in a fixed order and only calls the private constructor once
 * all are present. Otherwise it stops at the first missing id and throws with its resource name.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class OptionSelectionBinding implements ViewBinding {
  /**
   * The view given to bind, typed as LinearLayout by the cast there and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionSelectionHint;

  @NonNull
  public final RecyclerView optionSelectionItems;

  @NonNull
  public final TextView optionSelectionItemsTitle;

  @NonNull
  public final Button optionSelectionNext;

  @NonNull
  public final ImageView optionSelectionPreviewBackground;

  @NonNull
  public final ImageView optionSelectionPreviewOverlay;

  /**
   * Private, so instances are built only by bind after all six lookups returned non-null.
   */
  private OptionSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionSelectionHint, @NonNull RecyclerView optionSelectionItems,
      @NonNull TextView optionSelectionItemsTitle, @NonNull Button optionSelectionNext,
      @NonNull ImageView optionSelectionPreviewBackground,
      @NonNull ImageView optionSelectionPreviewOverlay) {
    this.rootView = rootView;
    this.optionSelectionHint = optionSelectionHint;
    this.optionSelectionItems = optionSelectionItems;
    this.optionSelectionItemsTitle = optionSelectionItemsTitle;
    this.optionSelectionNext = optionSelectionNext;
    this.optionSelectionPreviewBackground = optionSelectionPreviewBackground;
    this.optionSelectionPreviewOverlay = optionSelectionPreviewOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params; attaching is decided by attachToParent
    // below.
    View root = inflater.inflate(R.layout.option_selection, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSelectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.option_selection_hint;
      // The search covers the descendants of rootView but not rootView itself.
      TextView optionSelectionHint = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionHint == null) {
        break missingId;
      }

      id = R.id.option_selection_items;
      RecyclerView optionSelectionItems = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionItems == null) {
        break missingId;
      }

      id = R.id.option_selection_items_title;
      TextView optionSelectionItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionItemsTitle == null) {
        break missingId;
      }

      id = R.id.option_selection_next;
      Button optionSelectionNext = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionNext == null) {
        break missingId;
      }

      id = R.id.option_selection_preview_background;
      ImageView optionSelectionPreviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionPreviewBackground == null) {
        break missingId;
      }

      id = R.id.option_selection_preview_overlay;
      ImageView optionSelectionPreviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionPreviewOverlay == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here
      // even when every child was found.
      return new OptionSelectionBinding((LinearLayout) rootView, optionSelectionHint,
          optionSelectionItems, optionSelectionItemsTitle, optionSelectionNext,
          optionSelectionPreviewBackground, optionSelectionPreviewOverlay);
    }
    // id holds the lookup that broke out; for example, with the hint, list and title present but
    // no next button, the message names R.id.option_selection_next and the two preview images are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
