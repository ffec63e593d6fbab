/*
 * Binds the select_relay_point_item layout, a CardView root holding seven required children: name,
 * address, postal code and city, and distance texts, an image, a details button and an inner
 * ConstraintLayout. inflate creates the view tree and passes it to bind, which resolves every
 * child by id in a fixed order and constructs the holder only when all seven are present. The
 * returned object's public fields then stand in for repeated findViewById lookups.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectRelayPointItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView relayPointItemAddress;

  @NonNull
  public final AppCompatImageButton relayPointItemDetails;

  @NonNull
  public final TextView relayPointItemDistance;

  @NonNull
  public final ImageView relayPointItemImageView;

  @NonNull
  public final ConstraintLayout relayPointItemLayout;

  @NonNull
  public final TextView relayPointItemName;

  @NonNull
  public final TextView relayPointItemPostalCodeCity;

  private SelectRelayPointItemBinding(@NonNull CardView rootView,
      @NonNull TextView relayPointItemAddress, @NonNull AppCompatImageButton relayPointItemDetails,
      @NonNull TextView relayPointItemDistance, @NonNull ImageView relayPointItemImageView,
      @NonNull ConstraintLayout relayPointItemLayout, @NonNull TextView relayPointItemName,
      @NonNull TextView relayPointItemPostalCodeCity) {
    this.rootView = rootView;
    this.relayPointItemAddress = relayPointItemAddress;
    this.relayPointItemDetails = relayPointItemDetails;
    this.relayPointItemDistance = relayPointItemDistance;
    this.relayPointItemImageView = relayPointItemImageView;
    this.relayPointItemLayout = relayPointItemLayout;
    this.relayPointItemName = relayPointItemName;
    this.relayPointItemPostalCodeCity = relayPointItemPostalCodeCity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRelayPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated card gets no layout parameters from a container; the
    // three-argument overload takes the parent that will hold it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRelayPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so inflate returns the CardView itself instead of the
    // parent; when the caller asks for attachment, addView does it afterwards.
    View root = inflater.inflate(R.layout.select_relay_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRelayPointItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in declaration order, so when both the address and the name are missing, the
    // exception names relay_point_item_address, the first one checked.
    missingId: {
      id = R.id.relay_point_item_address;
      TextView relayPointItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (relayPointItemAddress == null) {
        break missingId;
      }

      id = R.id.relay_point_item_details;
      AppCompatImageButton relayPointItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (relayPointItemDetails == null) {
        break missingId;
      }

      id = R.id.relay_point_item_distance;
      TextView relayPointItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (relayPointItemDistance == null) {
        break missingId;
      }

      id = R.id.relay_point_item_image_view;
      ImageView relayPointItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (relayPointItemImageView == null) {
        break missingId;
      }

      id = R.id.relay_point_item_layout;
      ConstraintLayout relayPointItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (relayPointItemLayout == null) {
        break missingId;
      }

      id = R.id.relay_point_item_name;
      TextView relayPointItemName = ViewBindings.findChildViewById(rootView, id);
      if (relayPointItemName == null) {
        break missingId;
      }

      id = R.id.relay_point_item_postal_code_city;
      TextView relayPointItemPostalCodeCity = ViewBindings.findChildViewById(rootView, id);
      if (relayPointItemPostalCodeCity == null) {
        break missingId;
      }

      // The cast requires rootView to be a CardView, as the root of select_relay_point_item is; a
      // view of another type throws ClassCastException here, after all seven lookups have
      // succeeded.
      return new SelectRelayPointItemBinding((CardView) rootView, relayPointItemAddress,
          relayPointItemDetails, relayPointItemDistance, relayPointItemImageView,
          relayPointItemLayout, relayPointItemName, relayPointItemPostalCodeCity);
    }
    // getResourceName converts the int id held in id, which is the one that failed, back into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
