/*
 * Binds the checkout_payment_flyer_item layout: a CardView root holding a content LinearLayout,
 * title, preview image, two message TextViews and an included actions view. bind finds each child
 * by ID in a fixed order, delegates the actions container to
 * CheckoutPaymentFlyerItemActionsViewBinding.bind, and throws NullPointerException naming the
 * first missing ID. CheckoutPaymentBinding.bind builds this binding for its flyer child, so the
 * chain runs from the payment screen through the flyer item down to its actions view.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

/**
 * A view binding for the {@code checkout_payment_flyer_item} layout.
 */
public final class CheckoutPaymentFlyerItemBinding implements ViewBinding {
  /**
   * The card that bind receives; it is cast to CardView only at construction, after every lookup
   * has passed.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A LinearLayout found by ID inside the card, not the card itself.
   */
  @NonNull
  public final LinearLayout checkoutPaymentFlyerItem;

  /**
   * Nested binding, so the add, delete and edit controls are reached as
   * checkoutPaymentFlyerItemActionsContainer.checkoutPaymentFlyerItemAdd and so on.
   */
  @NonNull
  public final CheckoutPaymentFlyerItemActionsViewBinding checkoutPaymentFlyerItemActionsContainer;

  @NonNull
  public final TextView checkoutPaymentFlyerItemMessage;

  /**
   * Required alongside the regular message view; both must exist in the layout, even if only one
   * is shown at a time.
   */
  @NonNull
  public final TextView checkoutPaymentFlyerItemMessageEmpty;

  /**
   * A Material Components image view; the view with this ID must be of this type.
   */
  @NonNull
  public final ShapeableImageView checkoutPaymentFlyerItemPreview;

  @NonNull
  public final TextView checkoutPaymentFlyerItemTitle;

  private CheckoutPaymentFlyerItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout checkoutPaymentFlyerItem,
      @NonNull CheckoutPaymentFlyerItemActionsViewBinding checkoutPaymentFlyerItemActionsContainer,
      @NonNull TextView checkoutPaymentFlyerItemMessage,
      @NonNull TextView checkoutPaymentFlyerItemMessageEmpty,
      @NonNull ShapeableImageView checkoutPaymentFlyerItemPreview,
      @NonNull TextView checkoutPaymentFlyerItemTitle) {
    this.rootView = rootView;
    this.checkoutPaymentFlyerItem = checkoutPaymentFlyerItem;
    this.checkoutPaymentFlyerItemActionsContainer = checkoutPaymentFlyerItemActionsContainer;
    this.checkoutPaymentFlyerItemMessage = checkoutPaymentFlyerItemMessage;
    this.checkoutPaymentFlyerItemMessageEmpty = checkoutPaymentFlyerItemMessageEmpty;
    this.checkoutPaymentFlyerItemPreview = checkoutPaymentFlyerItemPreview;
    this.checkoutPaymentFlyerItemTitle = checkoutPaymentFlyerItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentFlyerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentFlyerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand if asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.checkout_payment_flyer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentFlyerItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, for the error message.
    int id;
    missingId: {
      id = R.id.checkout_payment_flyer_item;
      LinearLayout checkoutPaymentFlyerItem = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentFlyerItem == null) {
        break missingId;
      }

      id = R.id.checkout_payment_flyer_item_actions_container;
      // Found as a plain View, because it is handed straight to the nested binding below.
      View checkoutPaymentFlyerItemActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentFlyerItemActionsContainer == null) {
        break missingId;
      }
      // Throws from inside the nested bind if the actions view lacks any of its own buttons; that
      // message names the nested ID.
      CheckoutPaymentFlyerItemActionsViewBinding checkoutPaymentFlyerItemActionsContainerBinding = CheckoutPaymentFlyerItemActionsViewBinding.bind(checkoutPaymentFlyerItemActionsContainer);

      id = R.id.checkout_payment_flyer_item_message;
      TextView checkoutPaymentFlyerItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentFlyerItemMessage == null) {
        break missingId;
      }

      id = R.id.checkout_payment_flyer_item_message_empty;
      TextView checkoutPaymentFlyerItemMessageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentFlyerItemMessageEmpty == null) {
        break missingId;
      }

      id = R.id.checkout_payment_flyer_item_preview;
      ShapeableImageView checkoutPaymentFlyerItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentFlyerItemPreview == null) {
        break missingId;
      }

      id = R.id.checkout_payment_flyer_item_title;
      TextView checkoutPaymentFlyerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentFlyerItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new CheckoutPaymentFlyerItemBinding((CardView) rootView, checkoutPaymentFlyerItem,
          checkoutPaymentFlyerItemActionsContainerBinding, checkoutPaymentFlyerItemMessage,
          checkoutPaymentFlyerItemMessageEmpty, checkoutPaymentFlyerItemPreview,
          checkoutPaymentFlyerItemTitle);
    }
    // Turns the ID that failed into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
