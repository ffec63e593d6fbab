package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

/**
 * Holds the views of the my_order_item layout, whose root must be a FrameLayout. Every field is
 * non-null once bind returns, because any missing view throws instead.
 */
public final class MyOrderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final AddressLayoutBinding myOrderItemAddress;

  @NonNull
  public final TextView myOrderItemOrderDate;

  @NonNull
  public final TextView myOrderItemOrderNumber;

  @NonNull
  public final RecyclerView myOrderItemProducts;

  @NonNull
  public final TextView myOrderItemStatus;

  @NonNull
  public final CardView myOrderItemStatusCard;

  @NonNull
  public final TextView myOrderItemTracking;

  @NonNull
  public final TextView myOrderProductsTitle;

  @NonNull
  public final TextView myOrderShippedTitle;

  private MyOrderItemBinding(@NonNull FrameLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull AddressLayoutBinding myOrderItemAddress,
      @NonNull TextView myOrderItemOrderDate, @NonNull TextView myOrderItemOrderNumber,
      @NonNull RecyclerView myOrderItemProducts, @NonNull TextView myOrderItemStatus,
      @NonNull CardView myOrderItemStatusCard, @NonNull TextView myOrderItemTracking,
      @NonNull TextView myOrderProductsTitle, @NonNull TextView myOrderShippedTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.myOrderItemAddress = myOrderItemAddress;
    this.myOrderItemOrderDate = myOrderItemOrderDate;
    this.myOrderItemOrderNumber = myOrderItemOrderNumber;
    this.myOrderItemProducts = myOrderItemProducts;
    this.myOrderItemStatus = myOrderItemStatus;
    this.myOrderItemStatusCard = myOrderItemStatusCard;
    this.myOrderItemTracking = myOrderItemTracking;
    this.myOrderProductsTitle = myOrderProductsTitle;
    this.myOrderShippedTitle = myOrderShippedTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes have no layout params to become until
    // the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params and attaching happens
    // below. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.my_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so leaving the block reports the
    // first missing view in the order listed here.
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.my_order_item_address;
      View myOrderItemAddress = rootView.findViewById(id);
      if (myOrderItemAddress == null) {
        break missingId;
      }
      // The address view is wrapped in its own binding only after its presence check, so a missing
      // include is reported as my_order_item_address.
      AddressLayoutBinding binding_myOrderItemAddress = AddressLayoutBinding.bind(myOrderItemAddress);

      id = R.id.my_order_item_order_date;
      TextView myOrderItemOrderDate = rootView.findViewById(id);
      if (myOrderItemOrderDate == null) {
        break missingId;
      }

      id = R.id.my_order_item_order_number;
      TextView myOrderItemOrderNumber = rootView.findViewById(id);
      if (myOrderItemOrderNumber == null) {
        break missingId;
      }

      id = R.id.my_order_item_products;
      RecyclerView myOrderItemProducts = rootView.findViewById(id);
      if (myOrderItemProducts == null) {
        break missingId;
      }

      id = R.id.my_order_item_status;
      TextView myOrderItemStatus = rootView.findViewById(id);
      if (myOrderItemStatus == null) {
        break missingId;
      }

      id = R.id.my_order_item_status_card;
      CardView myOrderItemStatusCard = rootView.findViewById(id);
      if (myOrderItemStatusCard == null) {
        break missingId;
      }

      id = R.id.my_order_item_tracking;
      TextView myOrderItemTracking = rootView.findViewById(id);
      if (myOrderItemTracking == null) {
        break missingId;
      }

      id = R.id.my_order_products_title;
      TextView myOrderProductsTitle = rootView.findViewById(id);
      if (myOrderProductsTitle == null) {
        break missingId;
      }

      id = R.id.my_order_shipped_title;
      TextView myOrderShippedTitle = rootView.findViewById(id);
      if (myOrderShippedTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MyOrderItemBinding((FrameLayout) rootView, divider1, divider2,
          binding_myOrderItemAddress, myOrderItemOrderDate, myOrderItemOrderNumber,
          myOrderItemProducts, myOrderItemStatus, myOrderItemStatusCard, myOrderItemTracking,
          myOrderProductsTitle, myOrderShippedTitle);
    }
    // Reached only through a break, with id still holding the missing view's ID. That ID is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
