/*
 * Gives typed access to the select_payment_method layout: a FrameLayout root holding a
 * RecyclerView list, a next button and a second FrameLayout named as a preloader. The inflate
 * overloads inflate the tree and forward it to bind. bind finds the three children by id in a
 * fixed order, throws at the first one missing, and otherwise passes them to the private
 * constructor.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView selectPaymentMethodList;

  @NonNull
  public final Button selectPaymentMethodNext;

  /**
   * A separate FrameLayout found by id inside the layout, not the root. The root is held only in
   * rootView.
   */
  @NonNull
  public final FrameLayout selectPaymentMethodPreloader;

  private SelectPaymentMethodBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView selectPaymentMethodList, @NonNull Button selectPaymentMethodNext,
      @NonNull FrameLayout selectPaymentMethodPreloader) {
    this.rootView = rootView;
    this.selectPaymentMethodList = selectPaymentMethodList;
    this.selectPaymentMethodNext = selectPaymentMethodNext;
    this.selectPaymentMethodPreloader = selectPaymentMethodPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own FrameLayout even when a parent is given.
    // Attaching is done on the next line, and only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaymentMethodBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    // id is set before each lookup, so after a break it holds the failing id. With the list found
    // but the button missing, the message names select_payment_method_next.
    missingId: {
      id = R.id.select_payment_method_list;
      RecyclerView selectPaymentMethodList = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodList == null) {
        break missingId;
      }

      id = R.id.select_payment_method_next;
      Button selectPaymentMethodNext = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodNext == null) {
        break missingId;
      }

      id = R.id.select_payment_method_preloader;
      FrameLayout selectPaymentMethodPreloader = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodPreloader == null) {
        break missingId;
      }

      // Casting requires a FrameLayout root. Another root type throws a ClassCastException only
      // after all three lookups succeed.
      return new SelectPaymentMethodBinding((FrameLayout) rootView, selectPaymentMethodList,
          selectPaymentMethodNext, selectPaymentMethodPreloader);
    }
    // The int id is turned into its package:id/entry resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
