/*
 * Holds typed references to the four child views of the select_concerned_order layout, which sits
 * under a LinearLayout root: a button, an empty-state text, a RecyclerView and a progress bar.
 * Both inflate overloads produce the tree and delegate to bind. bind looks each child up by id in
 * a fixed order and either builds the instance through the private constructor or throws, naming
 * the first id it did not find.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectConcernedOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button iDontHaveMyOrderNumber;

  @NonNull
  public final TextView ordersEmpty;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final ProgressBar ordersProgressBar;

  private SelectConcernedOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button iDontHaveMyOrderNumber, @NonNull TextView ordersEmpty,
      @NonNull RecyclerView ordersList, @NonNull ProgressBar ordersProgressBar) {
    this.rootView = rootView;
    this.iDontHaveMyOrderNumber = iDontHaveMyOrderNumber;
    this.ordersEmpty = ordersEmpty;
    this.ordersList = ordersList;
    this.ordersProgressBar = ordersProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectConcernedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectConcernedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own LinearLayout. Attaching is
    // then done manually, and only when attachToParent is true, which also requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.select_concerned_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectConcernedOrderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    // id always holds the most recently tried id, so a break reports the first missing view in
    // lookup order. If the button and the list were both absent, only i_dont_have_my_order_number
    // would appear in the message.
    missingId: {
      id = R.id.i_dont_have_my_order_number;
      Button iDontHaveMyOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (iDontHaveMyOrderNumber == null) {
        break missingId;
      }

      id = R.id.orders_empty;
      TextView ordersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ordersEmpty == null) {
        break missingId;
      }

      id = R.id.orders_list;
      RecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
      if (ordersList == null) {
        break missingId;
      }

      id = R.id.orders_progress_bar;
      ProgressBar ordersProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ordersProgressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws a
      // ClassCastException even after all four children were found.
      return new SelectConcernedOrderBinding((LinearLayout) rootView, iDontHaveMyOrderNumber,
          ordersEmpty, ordersList, ordersProgressBar);
    }
    // The numeric id is converted to its package:id/entry resource name, so the
    // NullPointerException message names the missing view, for example one ending in
    // id/orders_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
