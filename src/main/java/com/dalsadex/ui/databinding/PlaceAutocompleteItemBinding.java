/*
 * Binds the place_autocomplete_item layout, a ConstraintLayout root with an ImageView and two
 * TextViews. Both inflate overloads end in bind, which resolves the three children in order and
 * throws on the first one absent. Otherwise it returns a binding whose placeItemLayout and
 * rootView refer to the same root object.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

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
   * Not a child: bind fills this with the root view, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout placeItemLayout;

  private PlaceAutocompleteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView placeAutocompleteItemImageView,
      @NonNull TextView placeAutocompleteItemPrimary,
      @NonNull TextView placeAutocompleteItemSecondary, @NonNull ConstraintLayout placeItemLayout) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false for the inflater, so parent supplies only layout
    // parameters. The view is added by hand below, which needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.place_autocomplete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceAutocompleteItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.place_autocomplete_item_image_view;
      ImageView placeAutocompleteItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeAutocompleteItemImageView == null) {
        break missingId;
      }

      id = R.id.place_autocomplete_item_primary;
      TextView placeAutocompleteItemPrimary = ViewBindings.findChildViewById(rootView, id);
      if (placeAutocompleteItemPrimary == null) {
        break missingId;
      }

      id = R.id.place_autocomplete_item_secondary;
      TextView placeAutocompleteItemSecondary = ViewBindings.findChildViewById(rootView, id);
      if (placeAutocompleteItemSecondary == null) {
        break missingId;
      }

      // The root needs no lookup, and id keeps the secondary text's value, which does not matter
      // since no break can follow. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout placeItemLayout = (ConstraintLayout) rootView;

      return new PlaceAutocompleteItemBinding((ConstraintLayout) rootView,
          placeAutocompleteItemImageView, placeAutocompleteItemPrimary,
          placeAutocompleteItemSecondary, placeItemLayout);
    }
    // For example, if only place_autocomplete_item_primary is absent, the image lookup succeeds,
    // the second lookup breaks out, and the secondary text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
