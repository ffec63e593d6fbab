/*
 * Binds the my_subscription_details layout, a LinearLayout root holding a nested LinearLayout and
 * three text views, into one object with a field per view. An instance is made either by inflate,
 * which builds the layout and calls bind, or by MySubscriptionBinding.bind, which finds the
 * included view and passes it straight to bind here. bind checks the four children in order and
 * throws naming the first one missing.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class MySubscriptionDetailsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; when bound from MySubscriptionBinding, this is
   * the included view itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mySubscriptionDetailsDate;

  @NonNull
  public final TextView mySubscriptionExpiryDate;

  @NonNull
  public final TextView mySubscriptionRemainingItems;

  @NonNull
  public final TextView mySubscriptionRemainingShipping;

  private MySubscriptionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mySubscriptionDetailsDate,
      @NonNull TextView mySubscriptionExpiryDate,
      @NonNull TextView mySubscriptionRemainingItems,
      @NonNull TextView mySubscriptionRemainingShipping) {
    this.rootView = rootView;
    this.mySubscriptionDetailsDate = mySubscriptionDetailsDate;
    this.mySubscriptionExpiryDate = mySubscriptionExpiryDate;
    this.mySubscriptionRemainingItems = mySubscriptionRemainingItems;
    this.mySubscriptionRemainingShipping = mySubscriptionRemainingShipping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the optional attach happens on the next lines, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.my_subscription_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySubscriptionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.my_subscription_details_date;
      // Only descendants of rootView are searched, so the included root's own id can never satisfy
      // one of these lookups.
      LinearLayout mySubscriptionDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionDetailsDate == null) {
        break missingId;
      }

      id = R.id.my_subscription_expiry_date;
      TextView mySubscriptionExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionExpiryDate == null) {
        break missingId;
      }

      id = R.id.my_subscription_remaining_items;
      TextView mySubscriptionRemainingItems = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionRemainingItems == null) {
        break missingId;
      }

      id = R.id.my_subscription_remaining_shipping;
      TextView mySubscriptionRemainingShipping = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionRemainingShipping == null) {
        break missingId;
      }

      // The cast means the root must be a LinearLayout; a root of another type fails here with
      // ClassCastException, also when bind is called from MySubscriptionBinding.
      return new MySubscriptionDetailsBinding((LinearLayout) rootView, mySubscriptionDetailsDate,
          mySubscriptionExpiryDate, mySubscriptionRemainingItems, mySubscriptionRemainingShipping);
    }
    // Turns the failing id into its full resource name for the message; for instance, if only the
    // remaining-shipping view is absent, the three earlier lookups succeed and
    // R.id.my_subscription_remaining_shipping is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
