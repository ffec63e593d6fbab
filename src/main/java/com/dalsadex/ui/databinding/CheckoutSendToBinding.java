/*
 * Binds the send-to screen layout: a FrameLayout root containing a container FrameLayout, a next
 * Button and a preloader FrameLayout. inflate inflates the layout and hands the root to bind. bind
 * resolves the three views by id in order. It either returns a binding holding all of them or
 * throws a NullPointerException naming the first id it did not find.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CheckoutSendToBinding implements ViewBinding {
  /**
   * The root is taken from the argument by a cast, while checkoutSendToContainer is found among
   * the root's descendants. The two are therefore always different views.
   */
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

  @NonNull
  public static CheckoutSendToBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached in this case. The caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutSendToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that layout params are built from it. Attaching happens only through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_send_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutSendToBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides what gets reported. With the container present but both next
      // and preloader missing, the exception names checkout_send_to_next.
      id = R.id.checkout_send_to_container;
      FrameLayout checkoutSendToContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSendToContainer == null) {
        break missingId;
      }

      id = R.id.checkout_send_to_next;
      Button checkoutSendToNext = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSendToNext == null) {
        break missingId;
      }

      id = R.id.checkout_send_to_preloader;
      FrameLayout checkoutSendToPreloader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSendToPreloader == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root that is not a FrameLayout
      // and is also missing a child reports the missing id rather than a ClassCastException.
      return new CheckoutSendToBinding((FrameLayout) rootView, checkoutSendToContainer,
          checkoutSendToNext, checkoutSendToPreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
