/*
 * Binds the views of one order row layout to typed fields, so callers avoid repeated lookups.
 * inflate builds the layout from R.layout.my_order_item, optionally adds it to a parent, and hands
 * the root to bind. bind looks up each of the nineteen child views by ID in a fixed order and
 * stops at the first absent one with an exception naming that ID. The address section is bound
 * through MyOrdersItemAddressBinding.bind on the view found for its ID, so its own required views
 * are checked there as well. Every field is final and set once in the private constructor, so one
 * binding instance keeps referring to the same views.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * Holds the views of the my_order_item layout, whose root is a FrameLayout.
 */
public final class MyOrderItemBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to FrameLayout; getRoot hands it out unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dividerProducts;

  @NonNull
  public final View dividerTracking;

  @NonNull
  public final TextView myOrderFnacKioskActivationCode;

  @NonNull
  public final LinearLayout myOrderFnacKioskActivationCodeLayout;

  /**
   * Holds a nested binding rather than a View, so the section's views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final MyOrdersItemAddressBinding myOrderItemAddress;

  @NonNull
  public final LinearLayout myOrderItemContentLayout;

  @NonNull
  public final TextView myOrderItemEditAddress;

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
  public final Button myOrderItemTrackingButton;

  @NonNull
  public final ImageView myOrderItemTrackingImage;

  @NonNull
  public final TextView myOrderItemTrackingPackages;

  @NonNull
  public final TextView myOrderItemTrackingTitle;

  @NonNull
  public final LinearLayout myOrderProductsContent;

  @NonNull
  public final TextView myOrderProductsReorderAvailability;

  @NonNull
  public final TextView myOrderShippedTitle;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument
   * reaching here is null.
   */
  private MyOrderItemBinding(@NonNull FrameLayout rootView, @NonNull View dividerProducts,
      @NonNull View dividerTracking, @NonNull TextView myOrderFnacKioskActivationCode,
      @NonNull LinearLayout myOrderFnacKioskActivationCodeLayout,
      @NonNull MyOrdersItemAddressBinding myOrderItemAddress,
      @NonNull LinearLayout myOrderItemContentLayout, @NonNull TextView myOrderItemEditAddress,
      @NonNull TextView myOrderItemOrderDate, @NonNull TextView myOrderItemOrderNumber,
      @NonNull RecyclerView myOrderItemProducts, @NonNull TextView myOrderItemStatus,
      @NonNull CardView myOrderItemStatusCard, @NonNull Button myOrderItemTrackingButton,
      @NonNull ImageView myOrderItemTrackingImage, @NonNull TextView myOrderItemTrackingPackages,
      @NonNull TextView myOrderItemTrackingTitle, @NonNull LinearLayout myOrderProductsContent,
      @NonNull TextView myOrderProductsReorderAvailability, @NonNull TextView myOrderShippedTitle) {
    this.rootView = rootView;
    this.dividerProducts = dividerProducts;
    this.dividerTracking = dividerTracking;
    this.myOrderFnacKioskActivationCode = myOrderFnacKioskActivationCode;
    this.myOrderFnacKioskActivationCodeLayout = myOrderFnacKioskActivationCodeLayout;
    this.myOrderItemAddress = myOrderItemAddress;
    this.myOrderItemContentLayout = myOrderItemContentLayout;
    this.myOrderItemEditAddress = myOrderItemEditAddress;
    this.myOrderItemOrderDate = myOrderItemOrderDate;
    this.myOrderItemOrderNumber = myOrderItemOrderNumber;
    this.myOrderItemProducts = myOrderItemProducts;
    this.myOrderItemStatus = myOrderItemStatus;
    this.myOrderItemStatusCard = myOrderItemStatusCard;
    this.myOrderItemTrackingButton = myOrderItemTrackingButton;
    this.myOrderItemTrackingImage = myOrderItemTrackingImage;
    this.myOrderItemTrackingPackages = myOrderItemTrackingPackages;
    this.myOrderItemTrackingTitle = myOrderItemTrackingTitle;
    this.myOrderProductsContent = myOrderProductsContent;
    this.myOrderProductsReorderAvailability = myOrderProductsReorderAvailability;
    this.myOrderShippedTitle = myOrderShippedTitle;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, so the
    // root's layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that addView below is the only place the root is attached,
    // which avoids adding it twice; passing attachToParent true with a null parent fails at that
    // addView call.
    View root = inflater.inflate(R.layout.my_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only searches inside root, so whether root was attached first does not change which
    // views are found.
    return bind(root);
  }

  @NonNull
  public static MyOrderItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each break leaves the block and skips the return, falling through to the exception at its
    // end; the return inside is the only successful exit.
    missingId: {
      id = R.id.divider_products;
      View dividerProducts = ViewBindings.findChildViewById(rootView, id);
      if (dividerProducts == null) {
        break missingId;
      }

      id = R.id.divider_tracking;
      View dividerTracking = ViewBindings.findChildViewById(rootView, id);
      if (dividerTracking == null) {
        break missingId;
      }

      id = R.id.my_order_fnac_kiosk_activation_code;
      // findChildViewById is generic, so the result is cast to the declared type here; a view of
      // another class under this ID throws ClassCastException instead of the missing-view error.
      TextView myOrderFnacKioskActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (myOrderFnacKioskActivationCode == null) {
        break missingId;
      }

      id = R.id.my_order_fnac_kiosk_activation_code_layout;
      LinearLayout myOrderFnacKioskActivationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (myOrderFnacKioskActivationCodeLayout == null) {
        break missingId;
      }

      id = R.id.my_order_item_address;
      // Kept as a plain View because the nested binding's bind takes a View and checks its own
      // root and children.
      View myOrderItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemAddress == null) {
        break missingId;
      }
      // This can throw for a view missing inside the address section, with that inner ID in the
      // message. It runs before the later lookups, so such a failure is reported ahead of any
      // absent view further down this list.
      MyOrdersItemAddressBinding binding_myOrderItemAddress = MyOrdersItemAddressBinding.bind(myOrderItemAddress);

      id = R.id.my_order_item_content_layout;
      LinearLayout myOrderItemContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemContentLayout == null) {
        break missingId;
      }

      id = R.id.my_order_item_edit_address;
      TextView myOrderItemEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemEditAddress == null) {
        break missingId;
      }

      id = R.id.my_order_item_order_date;
      TextView myOrderItemOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemOrderDate == null) {
        break missingId;
      }

      id = R.id.my_order_item_order_number;
      TextView myOrderItemOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemOrderNumber == null) {
        break missingId;
      }

      id = R.id.my_order_item_products;
      RecyclerView myOrderItemProducts = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemProducts == null) {
        break missingId;
      }

      id = R.id.my_order_item_status;
      TextView myOrderItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemStatus == null) {
        break missingId;
      }

      id = R.id.my_order_item_status_card;
      CardView myOrderItemStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemStatusCard == null) {
        break missingId;
      }

      id = R.id.my_order_item_tracking_button;
      Button myOrderItemTrackingButton = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemTrackingButton == null) {
        break missingId;
      }

      id = R.id.my_order_item_tracking_image;
      ImageView myOrderItemTrackingImage = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemTrackingImage == null) {
        break missingId;
      }

      id = R.id.my_order_item_tracking_packages;
      TextView myOrderItemTrackingPackages = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemTrackingPackages == null) {
        break missingId;
      }

      id = R.id.my_order_item_tracking_title;
      TextView myOrderItemTrackingTitle = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemTrackingTitle == null) {
        break missingId;
      }

      id = R.id.my_order_products_content;
      LinearLayout myOrderProductsContent = ViewBindings.findChildViewById(rootView, id);
      if (myOrderProductsContent == null) {
        break missingId;
      }

      id = R.id.my_order_products_reorder_availability;
      TextView myOrderProductsReorderAvailability = ViewBindings.findChildViewById(rootView, id);
      if (myOrderProductsReorderAvailability == null) {
        break missingId;
      }

      id = R.id.my_order_shipped_title;
      TextView myOrderShippedTitle = ViewBindings.findChildViewById(rootView, id);
      if (myOrderShippedTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all nineteen lookups succeed, so a wrong root
      // type surfaces only when every child is present.
      return new MyOrderItemBinding((FrameLayout) rootView, dividerProducts, dividerTracking,
          myOrderFnacKioskActivationCode, myOrderFnacKioskActivationCodeLayout,
          binding_myOrderItemAddress, myOrderItemContentLayout, myOrderItemEditAddress,
          myOrderItemOrderDate, myOrderItemOrderNumber, myOrderItemProducts, myOrderItemStatus,
          myOrderItemStatusCard, myOrderItemTrackingButton, myOrderItemTrackingImage,
          myOrderItemTrackingPackages, myOrderItemTrackingTitle, myOrderProductsContent,
          myOrderProductsReorderAvailability, myOrderShippedTitle);
    }
    // getResources().getResourceName turns the numeric ID into its full resource name for the
    // message; it throws Resources.NotFoundException instead if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than a checked exception, so
    // callers are not forced to catch it; the message carries the ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
