/*
 * Binds one subscription option row: a LinearLayout root with a checkbox, title, price, full price
 * and details text, plus an inner LinearLayout. inflate builds the row from
 * R.layout.subscription_item, and bind finds the six children by ID and throws on the first one
 * missing; the binding then gives direct typed access to each. Nothing here sets text or checked
 * state.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * Wrapper class for the layout resource {@code R.layout.subscription_item}.
 * This class provides fields to reference every view with an ID, as well as a root View.
 */
public final class SubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox selectSubscriptionChoice;

  @NonNull
  public final TextView selectSubscriptionDetails;

  @NonNull
  public final TextView selectSubscriptionFullPrice;

  /**
   * Held in a field separate from rootView; getRoot returns rootView, not this layout.
   */
  @NonNull
  public final LinearLayout selectSubscriptionItemLayout;

  @NonNull
  public final TextView selectSubscriptionPrice;

  @NonNull
  public final TextView selectSubscriptionTitle;

  /**
   * Private, so rows are created only by bind after every view has passed its null check.
   */
  private SubscriptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox selectSubscriptionChoice, @NonNull TextView selectSubscriptionDetails,
      @NonNull TextView selectSubscriptionFullPrice,
      @NonNull LinearLayout selectSubscriptionItemLayout,
      @NonNull TextView selectSubscriptionPrice, @NonNull TextView selectSubscriptionTitle) {
    this.rootView = rootView;
    this.selectSubscriptionChoice = selectSubscriptionChoice;
    this.selectSubscriptionDetails = selectSubscriptionDetails;
    this.selectSubscriptionFullPrice = selectSubscriptionFullPrice;
    this.selectSubscriptionItemLayout = selectSubscriptionItemLayout;
    this.selectSubscriptionPrice = selectSubscriptionPrice;
    this.selectSubscriptionTitle = selectSubscriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout params from XML are not applied and the row is not
    // attached; the caller must add getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row take layout params from that container
    // while still returning the row itself for bind.
    View root = inflater.inflate(R.layout.subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Lookup order is choice, details, full price, item layout, price, title; when several IDs are
    // missing, the exception names only the earliest, such as select_subscription_choice when it
    // and select_subscription_title are both gone.
    missingId: {
      id = R.id.select_subscription_choice;
      CheckBox selectSubscriptionChoice = ViewBindings.findChildViewById(rootView, id);
      if (selectSubscriptionChoice == null) {
        break missingId;
      }

      id = R.id.select_subscription_details;
      TextView selectSubscriptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (selectSubscriptionDetails == null) {
        break missingId;
      }

      id = R.id.select_subscription_full_price;
      TextView selectSubscriptionFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (selectSubscriptionFullPrice == null) {
        break missingId;
      }

      id = R.id.select_subscription_item_layout;
      LinearLayout selectSubscriptionItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectSubscriptionItemLayout == null) {
        break missingId;
      }

      id = R.id.select_subscription_price;
      TextView selectSubscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (selectSubscriptionPrice == null) {
        break missingId;
      }

      id = R.id.select_subscription_title;
      TextView selectSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectSubscriptionTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the row's root is not a LinearLayout.
      return new SubscriptionItemBinding((LinearLayout) rootView, selectSubscriptionChoice,
          selectSubscriptionDetails, selectSubscriptionFullPrice, selectSubscriptionItemLayout,
          selectSubscriptionPrice, selectSubscriptionTitle);
    }
    // The id left by the failed lookup becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
