/*
 * Gives typed access to the place_autocomplete_item layout: a ConstraintLayout holding an
 * ImageView and two TextViews, primary and secondary. inflate creates the tree and hands it to
 * bind. bind looks up the three children in turn, reuses the root itself as placeItemLayout and
 * builds the holder through the private constructor. Any absent child aborts with a
 * NullPointerException naming its id, so a binding exists only when all four views do.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class PlaceAutocompleteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView placeAutocompleteItemImageView;

  @NonNull
  public final TextView placeAutocompleteItemPrimary;

  @NonNull
  public final TextView placeAutocompleteItemSecondary;

  /**
   * Refers to the root ConstraintLayout, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout placeItemLayout;

  private PlaceAutocompleteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView placeAutocompleteItemImageView,
      @NonNull TextView placeAutocompleteItemPrimary,
      @NonNull TextView placeAutocompleteItemSecondary,
      @NonNull ConstraintLayout placeItemLayout) {
    this.rootView = rootView;
    this.placeAutocompleteItemImageView = placeAutocompleteItemImageView;
    this.placeAutocompleteItemPrimary = placeAutocompleteItemPrimary;
    this.placeAutocompleteItemSecondary = placeAutocompleteItemSecondary;
    this.placeItemLayout = placeItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, yielding a standalone view whose root layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, not by the inflater, so setting it
    // with a null parent is outside what this method accepts.
    View root = inflater.inflate(R.layout.place_autocomplete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceAutocompleteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id is rewritten before each lookup and still holds the failing one after a break; for
    // example, a missing secondary text reports place_autocomplete_item_secondary.
    missingId: {
      id = R.id.place_autocomplete_item_image_view;
      ImageView placeAutocompleteItemImageView = rootView.findViewById(id);
      if (placeAutocompleteItemImageView == null) {
        break missingId;
      }

      id = R.id.place_autocomplete_item_primary;
      TextView placeAutocompleteItemPrimary = rootView.findViewById(id);
      if (placeAutocompleteItemPrimary == null) {
        break missingId;
      }

      id = R.id.place_autocomplete_item_secondary;
      TextView placeAutocompleteItemSecondary = rootView.findViewById(id);
      if (placeAutocompleteItemSecondary == null) {
        break missingId;
      }

      // The cast runs only after the three lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout placeItemLayout = (ConstraintLayout) rootView;

      return new PlaceAutocompleteItemBinding((ConstraintLayout) rootView,
          placeAutocompleteItemImageView, placeAutocompleteItemPrimary,
          placeAutocompleteItemSecondary, placeItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
