/*
 * Binds a CardView-rooted list entry with a ConstraintLayout, an image and four text views. The
 * inflate overloads create the tree and pass it to bind, which looks up the six children in a
 * fixed order. bind returns a holder only when all six are found. The first miss ends the search
 * and its resource name goes into the exception, so every field of a built binding is non-null and
 * fixed for its life.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class SelectRelayPointItemBinding implements ViewBinding {
  /**
   * Unlike the other row bindings here, the root is a CardView, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView relayPointItemAddress;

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
      @NonNull TextView relayPointItemAddress, @NonNull TextView relayPointItemDistance,
      @NonNull ImageView relayPointItemImageView, @NonNull ConstraintLayout relayPointItemLayout,
      @NonNull TextView relayPointItemName, @NonNull TextView relayPointItemPostalCodeCity) {
    this.rootView = rootView;
    this.relayPointItemAddress = relayPointItemAddress;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRelayPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below applies attachToParent, not the inflater, so with the flag true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.select_relay_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRelayPointItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      // Lookups run in the order address, distance, image, layout, name, then postal code and
      // city. For example, if both the distance and the name are absent, the exception names only
      // the distance ID.
      id = R.id.relay_point_item_address;
      TextView relayPointItemAddress = rootView.findViewById(id);
      if (relayPointItemAddress == null) {
        break missingId;
      }

      id = R.id.relay_point_item_distance;
      TextView relayPointItemDistance = rootView.findViewById(id);
      if (relayPointItemDistance == null) {
        break missingId;
      }

      id = R.id.relay_point_item_image_view;
      ImageView relayPointItemImageView = rootView.findViewById(id);
      if (relayPointItemImageView == null) {
        break missingId;
      }

      id = R.id.relay_point_item_layout;
      ConstraintLayout relayPointItemLayout = rootView.findViewById(id);
      if (relayPointItemLayout == null) {
        break missingId;
      }

      id = R.id.relay_point_item_name;
      TextView relayPointItemName = rootView.findViewById(id);
      if (relayPointItemName == null) {
        break missingId;
      }

      id = R.id.relay_point_item_postal_code_city;
      TextView relayPointItemPostalCodeCity = rootView.findViewById(id);
      if (relayPointItemPostalCodeCity == null) {
        break missingId;
      }

      return new SelectRelayPointItemBinding((CardView) rootView, relayPointItemAddress,
          relayPointItemDistance, relayPointItemImageView, relayPointItemLayout, relayPointItemName,
          relayPointItemPostalCodeCity);
    }
    // getResourceName turns the failing ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
