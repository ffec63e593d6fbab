/*
 * Wraps the checkout_send_to layout, holding typed references to its root FrameLayout, a container
 * frame, a next button and a preloader frame. Both inflate overloads end in bind, which looks up
 * each view by id and builds an instance only when all three are found. The fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CheckoutSendToBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout checkoutSendToContainer;

  @NonNull
  public final Button checkoutSendToNext;

  @NonNull
  public final FrameLayout checkoutSendToPreloader;

  private CheckoutSendToBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout checkoutSendToContainer, @NonNull Button checkoutSendToNext,
      @NonNull FrameLayout checkoutSendToPreloader) {
    this.rootView = rootView;
    this.checkoutSendToContainer = checkoutSendToContainer;
    this.checkoutSendToNext = checkoutSendToNext;
    this.checkoutSendToPreloader = checkoutSendToPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the inflated root gets no layout params from a parent and is not
   * attached to anything.
   */
  @NonNull
  public static CheckoutSendToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutSendToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params suited to it, while attaching is
    // done by hand below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_send_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutSendToBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left through break at the first view not found, and id still holds
    // that view's id; e.g. if the container and button are found but the preloader is not, the
    // message names checkout_send_to_preloader.
    missingId: {
      id = R.id.checkout_send_to_container;
      FrameLayout checkoutSendToContainer = rootView.findViewById(id);
      if (checkoutSendToContainer == null) {
        break missingId;
      }

      id = R.id.checkout_send_to_next;
      Button checkoutSendToNext = rootView.findViewById(id);
      if (checkoutSendToNext == null) {
        break missingId;
      }

      id = R.id.checkout_send_to_preloader;
      FrameLayout checkoutSendToPreloader = rootView.findViewById(id);
      if (checkoutSendToPreloader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new CheckoutSendToBinding((FrameLayout) rootView, checkoutSendToContainer,
          checkoutSendToNext, checkoutSendToPreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
