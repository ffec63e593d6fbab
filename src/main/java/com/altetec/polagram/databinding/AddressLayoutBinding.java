/*
 * Binds the address_layout view tree: a LinearLayout root with an arrow ImageView, a
 * ShapeableImageView, a pin ImageView and three TextViews, so callers can fill and style them
 * directly. inflate creates the tree and hands it to bind. bind fetches each child by id in a
 * labeled block, and the first one not found ends the block with a NullPointerException carrying
 * its resource name. The root is exposed twice, through getRoot and as addressEditLayout.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.altetec.polagram.R;

public final class AddressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressArrow;

  /**
   * The same object as rootView. bind assigns it from the root and does no id lookup for it.
   */
  @NonNull
  public final LinearLayout addressEditLayout;

  @NonNull
  public final ShapeableImageView addressMapImageView;

  @NonNull
  public final ImageView addressMapPin;

  @NonNull
  public final TextView addressPostalcodeAndCityTextView;

  @NonNull
  public final TextView addressRecipientTextView;

  @NonNull
  public final TextView addressStreetTextView;

  private AddressLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView addressArrow, @NonNull final LinearLayout addressEditLayout,
      @NonNull final ShapeableImageView addressMapImageView,
      @NonNull final ImageView addressMapPin,
      @NonNull final TextView addressPostalcodeAndCityTextView,
      @NonNull final TextView addressRecipientTextView,
      @NonNull final TextView addressStreetTextView) {
    this.rootView = rootView;
    this.addressArrow = addressArrow;
    this.addressEditLayout = addressEditLayout;
    this.addressMapImageView = addressMapImageView;
    this.addressMapPin = addressMapPin;
    this.addressPostalcodeAndCityTextView = addressPostalcodeAndCityTextView;
    this.addressRecipientTextView = addressRecipientTextView;
    this.addressStreetTextView = addressStreetTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used for layout params only; attaching is done explicitly below. A null parent
    // with attachToParent true throws at addView.
    final View root = inflater.inflate(R.layout.address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressLayoutBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups follow the order written here. For example, if the arrow is present but the pin and
    // the street text view are both absent, the message names address_map_pin, since it is checked
    // before the street text view.
    missingId: {
      id = R.id.address_arrow;
      final ImageView addressArrow = rootView.findViewById(id);
      if (addressArrow == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id stays address_arrow until the next assignment.
      // A root that is not a LinearLayout throws ClassCastException here, before the remaining
      // five lookups run.
      final LinearLayout addressEditLayout = (LinearLayout) rootView;

      id = R.id.address_map_image_view;
      final ShapeableImageView addressMapImageView = rootView.findViewById(id);
      if (addressMapImageView == null) {
        break missingId;
      }

      id = R.id.address_map_pin;
      final ImageView addressMapPin = rootView.findViewById(id);
      if (addressMapPin == null) {
        break missingId;
      }

      id = R.id.address_postalcode_and_city_text_view;
      final TextView addressPostalcodeAndCityTextView = rootView.findViewById(id);
      if (addressPostalcodeAndCityTextView == null) {
        break missingId;
      }

      id = R.id.address_recipient_text_view;
      final TextView addressRecipientTextView = rootView.findViewById(id);
      if (addressRecipientTextView == null) {
        break missingId;
      }

      id = R.id.address_street_text_view;
      final TextView addressStreetTextView = rootView.findViewById(id);
      if (addressStreetTextView == null) {
        break missingId;
      }

      // This cast repeats the one made for addressEditLayout, so both references point to the same
      // root.
      return new AddressLayoutBinding((LinearLayout) rootView, addressArrow, addressEditLayout,
          addressMapImageView, addressMapPin, addressPostalcodeAndCityTextView,
          addressRecipientTextView, addressStreetTextView);
    }
    // The resource name of the last id assigned, the one whose lookup failed, goes into the
    // exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
