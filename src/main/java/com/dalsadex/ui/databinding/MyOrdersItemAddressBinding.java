/*
 * Holds direct references to the five child views of the my_orders_item_address layout, so callers
 * can read or set them without repeated lookups. An instance comes from inflate, which builds the
 * layout and hands its root to bind, or from bind on a view that already exists. bind finds each
 * child by id and then calls the private constructor. If any child is absent, it throws with the
 * name of the first id it could not find.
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

public final class MyOrdersItemAddressBinding implements ViewBinding {
  /**
   * The view passed to bind, held as a LinearLayout after the cast there; getRoot hands back this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myOrdersItemAddressLine;

  @NonNull
  public final ShapeableImageView myOrdersItemAddressLocation;

  @NonNull
  public final ImageView myOrdersItemAddressLocationPin;

  @NonNull
  public final TextView myOrdersItemAddressRecipient;

  @NonNull
  public final TextView myOrdersItemAddressStreet;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private MyOrdersItemAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myOrdersItemAddressLine,
      @NonNull ShapeableImageView myOrdersItemAddressLocation,
      @NonNull ImageView myOrdersItemAddressLocationPin,
      @NonNull TextView myOrdersItemAddressRecipient, @NonNull TextView myOrdersItemAddressStreet) {
    this.rootView = rootView;
    this.myOrdersItemAddressLine = myOrdersItemAddressLine;
    this.myOrdersItemAddressLocation = myOrdersItemAddressLocation;
    this.myOrdersItemAddressLocationPin = myOrdersItemAddressLocationPin;
    this.myOrdersItemAddressRecipient = myOrdersItemAddressRecipient;
    this.myOrdersItemAddressStreet = myOrdersItemAddressStreet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrdersItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrdersItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done in the next step
    // instead.
    View root = inflater.inflate(R.layout.my_orders_item_address, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrdersItemAddressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.my_orders_item_address_line;
      // findChildViewById searches the descendants of rootView, not rootView itself, so an id on
      // the root would not match.
      TextView myOrdersItemAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (myOrdersItemAddressLine == null) {
        break missingId;
      }

      id = R.id.my_orders_item_address_location;
      ShapeableImageView myOrdersItemAddressLocation = ViewBindings.findChildViewById(rootView, id);
      if (myOrdersItemAddressLocation == null) {
        break missingId;
      }

      id = R.id.my_orders_item_address_location_pin;
      ImageView myOrdersItemAddressLocationPin = ViewBindings.findChildViewById(rootView, id);
      if (myOrdersItemAddressLocationPin == null) {
        break missingId;
      }

      id = R.id.my_orders_item_address_recipient;
      TextView myOrdersItemAddressRecipient = ViewBindings.findChildViewById(rootView, id);
      if (myOrdersItemAddressRecipient == null) {
        break missingId;
      }

      id = R.id.my_orders_item_address_street;
      TextView myOrdersItemAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (myOrdersItemAddressStreet == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException even after all five children were found.
      return new MyOrdersItemAddressBinding((LinearLayout) rootView, myOrdersItemAddressLine,
          myOrdersItemAddressLocation, myOrdersItemAddressLocationPin,
          myOrdersItemAddressRecipient, myOrdersItemAddressStreet);
    }
    // Reached only by a break, so id holds the lookup that failed; for example, if the line and
    // location views exist but the pin does not, the message names
    // R.id.my_orders_item_address_location_pin and the later two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
