/*
 * Binds the checkout_payment_flyer_item_actions_view layout: a FrameLayout root holding add,
 * delete and edit controls. bind uses the root itself as the actions container, so rootView and
 * checkoutPaymentFlyerItemActions refer to the same FrameLayout object. It then looks up the three
 * buttons in order and throws NullPointerException naming the first missing ID.
 * CheckoutPaymentFlyerItemBinding.bind creates this binding for its actions container child, so
 * getRoot returns that child.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * A view binding for the {@code checkout_payment_flyer_item_actions_view} layout.
 */
public final class CheckoutPaymentFlyerItemActionsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed a second time under the container's own name.
   */
  @NonNull
  public final FrameLayout checkoutPaymentFlyerItemActions;

  @NonNull
  public final Button checkoutPaymentFlyerItemAdd;

  /**
   * An ImageButton, unlike the add and edit controls, which are Buttons; the view found by this ID
   * must match this type, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton checkoutPaymentFlyerItemDelete;

  @NonNull
  public final Button checkoutPaymentFlyerItemEdit;

  private CheckoutPaymentFlyerItemActionsViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout checkoutPaymentFlyerItemActions, @NonNull Button checkoutPaymentFlyerItemAdd,
      @NonNull ImageButton checkoutPaymentFlyerItemDelete, @NonNull Button checkoutPaymentFlyerItemEdit) {
    this.rootView = rootView;
    this.checkoutPaymentFlyerItemActions = checkoutPaymentFlyerItemActions;
    this.checkoutPaymentFlyerItemAdd = checkoutPaymentFlyerItemAdd;
    this.checkoutPaymentFlyerItemDelete = checkoutPaymentFlyerItemDelete;
    this.checkoutPaymentFlyerItemEdit = checkoutPaymentFlyerItemEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentFlyerItemActionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentFlyerItemActionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_payment_flyer_item_actions_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentFlyerItemActionsViewBinding bind(@NonNull View rootView) {
    // Left unset until the first lookup; each break happens only after an assignment, so the error
    // path always has an ID to name.
    int id;
    missingId: {
      // No lookup happens here, so this step can never take the missing-ID path. A root that is
      // not a FrameLayout throws ClassCastException before any child is searched.
      FrameLayout checkoutPaymentFlyerItemActions = (FrameLayout) rootView;

      id = R.id.checkout_payment_flyer_item_add;
      // Searches only below rootView; the three buttons are all required, and the first null one
      // ends the process.
      Button checkoutPaymentFlyerItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentFlyerItemAdd == null) {
        break missingId;
      }

      id = R.id.checkout_payment_flyer_item_delete;
      ImageButton checkoutPaymentFlyerItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentFlyerItemDelete == null) {
        break missingId;
      }

      id = R.id.checkout_payment_flyer_item_edit;
      Button checkoutPaymentFlyerItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentFlyerItemEdit == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object as the container argument.
      return new CheckoutPaymentFlyerItemActionsViewBinding((FrameLayout) rootView,
          checkoutPaymentFlyerItemActions, checkoutPaymentFlyerItemAdd, checkoutPaymentFlyerItemDelete,
          checkoutPaymentFlyerItemEdit);
    }
    // getResourceName gives the readable name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
