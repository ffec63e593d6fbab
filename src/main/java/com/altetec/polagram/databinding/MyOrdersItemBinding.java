/*
 * Binds the my_orders_item layout's eight views to typed public fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes its root to
 * bind. Callers can also call bind directly on a view that is already inflated. bind looks up each
 * view by ID in a fixed order and builds the binding only when all are found. Otherwise it throws
 * a NullPointerException naming the first ID it could not find.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class MyOrdersItemBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because bind casts the given root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button myOrdersItemAction;

  @NonNull
  public final TextView myOrdersItemDate;

  @NonNull
  public final TextView myOrdersItemNumber;

  @NonNull
  public final LinearLayout myOrdersItemProducts;

  @NonNull
  public final TextView myOrdersItemShippingAddress;

  @NonNull
  public final TextView myOrdersItemShippingRecipient;

  @NonNull
  public final TextView myOrdersItemStatus;

  @NonNull
  public final Button myOrdersItemTracking;

  private MyOrdersItemBinding(@NonNull FrameLayout rootView, @NonNull Button myOrdersItemAction,
      @NonNull TextView myOrdersItemDate, @NonNull TextView myOrdersItemNumber,
      @NonNull LinearLayout myOrdersItemProducts, @NonNull TextView myOrdersItemShippingAddress,
      @NonNull TextView myOrdersItemShippingRecipient, @NonNull TextView myOrdersItemStatus,
      @NonNull Button myOrdersItemTracking) {
    this.rootView = rootView;
    this.myOrdersItemAction = myOrdersItemAction;
    this.myOrdersItemDate = myOrdersItemDate;
    this.myOrdersItemNumber = myOrdersItemNumber;
    this.myOrdersItemProducts = myOrdersItemProducts;
    this.myOrdersItemShippingAddress = myOrdersItemShippingAddress;
    this.myOrdersItemShippingRecipient = myOrdersItemShippingRecipient;
    this.myOrdersItemStatus = myOrdersItemStatus;
    this.myOrdersItemTracking = myOrdersItemTracking;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrdersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrdersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater would otherwise return the parent,
    // not the inflated layout. Passing the parent anyway still gives the root layout parameters
    // suited to it.
    View root = inflater.inflate(R.layout.my_orders_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrdersItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the view that was missing. For
    // example, if only the date view is absent, the action lookup succeeds and id becomes
    // my_orders_item_date. That lookup then returns null, and the break keeps that ID for the
    // message.
    missingId: {
      id = R.id.my_orders_item_action;
      Button myOrdersItemAction = rootView.findViewById(id);
      if (myOrdersItemAction == null) {
        break missingId;
      }

      id = R.id.my_orders_item_date;
      TextView myOrdersItemDate = rootView.findViewById(id);
      if (myOrdersItemDate == null) {
        break missingId;
      }

      id = R.id.my_orders_item_number;
      TextView myOrdersItemNumber = rootView.findViewById(id);
      if (myOrdersItemNumber == null) {
        break missingId;
      }

      id = R.id.my_orders_item_products;
      LinearLayout myOrdersItemProducts = rootView.findViewById(id);
      if (myOrdersItemProducts == null) {
        break missingId;
      }

      id = R.id.my_orders_item_shipping_address;
      TextView myOrdersItemShippingAddress = rootView.findViewById(id);
      if (myOrdersItemShippingAddress == null) {
        break missingId;
      }

      id = R.id.my_orders_item_shipping_recipient;
      TextView myOrdersItemShippingRecipient = rootView.findViewById(id);
      if (myOrdersItemShippingRecipient == null) {
        break missingId;
      }

      id = R.id.my_orders_item_status;
      TextView myOrdersItemStatus = rootView.findViewById(id);
      if (myOrdersItemStatus == null) {
        break missingId;
      }

      id = R.id.my_orders_item_tracking;
      Button myOrdersItemTracking = rootView.findViewById(id);
      if (myOrdersItemTracking == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new MyOrdersItemBinding((FrameLayout) rootView, myOrdersItemAction, myOrdersItemDate,
          myOrdersItemNumber, myOrdersItemProducts, myOrdersItemShippingAddress,
          myOrdersItemShippingRecipient, myOrdersItemStatus, myOrdersItemTracking);
    }
    // getResourceName turns the numeric ID into its full resource name so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
