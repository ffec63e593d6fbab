/*
 * Wraps the cart_info layout, a FrameLayout root holding one TextView, as a typed binding. The
 * inflate overloads inflate the layout and delegate to bind. bind finds that TextView by id and
 * throws naming the id if it is absent.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CartInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cartItems;

  private CartInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView cartItems) {
    this.rootView = rootView;
    this.cartItems = cartItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens via addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any break leaves id set to cart_items for the message below.
      id = R.id.cart_items;
      TextView cartItems = rootView.findViewById(id);
      if (cartItems == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new CartInfoBinding((FrameLayout) rootView, cartItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
