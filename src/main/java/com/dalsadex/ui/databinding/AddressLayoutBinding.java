/*
 * Holds typed views of address_layout: an arrow icon, a map image with a pin, and three text views
 * for recipient, street, and postal code with city, all under a LinearLayout root. inflate()
 * inflates without attaching, adds the root to the parent if asked, and calls bind(). bind() looks
 * up six children by ID and throws with the name of the first one absent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class AddressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressArrow;

  /**
   * Refers to the same LinearLayout as rootView; bind() fills it from the root instead of from an
   * ID lookup.
   */
  @NonNull
  public final LinearLayout addressEditLayout;

  @NonNull
  public final ShapeableImageView addressMapImageView;

  @NonNull
  public final ImageView addressMapPin;

  /**
   * Postal code and city share this one text view rather than having one view each.
   */
  @NonNull
  public final TextView addressPostalcodeAndCityTextView;

  @NonNull
  public final TextView addressRecipientTextView;

  @NonNull
  public final TextView addressStreetTextView;

  private AddressLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView addressArrow,
      @NonNull LinearLayout addressEditLayout, @NonNull ShapeableImageView addressMapImageView,
      @NonNull ImageView addressMapPin, @NonNull TextView addressPostalcodeAndCityTextView,
      @NonNull TextView addressRecipientTextView, @NonNull TextView addressStreetTextView) {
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
  public static AddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind() receives the layout root; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is set before every lookup. If the arrow is present but the map image is not, the break
      // leaves id at address_map_image_view and that name is reported.
      id = R.id.address_arrow;
      ImageView addressArrow = ViewBindings.findChildViewById(rootView, id);
      if (addressArrow == null) {
        break missingId;
      }

      // The edit-layout field is the root cast to LinearLayout, so it can never be missing; a root
      // of another type throws ClassCastException instead.
      LinearLayout addressEditLayout = (LinearLayout) rootView;

      id = R.id.address_map_image_view;
      ShapeableImageView addressMapImageView = ViewBindings.findChildViewById(rootView, id);
      if (addressMapImageView == null) {
        break missingId;
      }

      id = R.id.address_map_pin;
      ImageView addressMapPin = ViewBindings.findChildViewById(rootView, id);
      if (addressMapPin == null) {
        break missingId;
      }

      id = R.id.address_postalcode_and_city_text_view;
      TextView addressPostalcodeAndCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressPostalcodeAndCityTextView == null) {
        break missingId;
      }

      id = R.id.address_recipient_text_view;
      TextView addressRecipientTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressRecipientTextView == null) {
        break missingId;
      }

      id = R.id.address_street_text_view;
      TextView addressStreetTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressStreetTextView == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null; rootView and addressEditLayout are
      // the same object.
      return new AddressLayoutBinding((LinearLayout) rootView, addressArrow, addressEditLayout,
          addressMapImageView, addressMapPin, addressPostalcodeAndCityTextView,
          addressRecipientTextView, addressStreetTextView);
    }
    // The failing int ID becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
