/*
 * Wraps the checkout layout, a FrameLayout root containing a ProgressBar, as a typed binding. The
 * inflate overloads inflate the layout and pass the root to bind. bind exposes the root itself as
 * the content container and finds the progress bar by id, throwing with that id's name if it is
 * absent.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CheckoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so views added here sit alongside the progress bar in
   * the root.
   */
  @NonNull
  public final FrameLayout checkoutContent;

  @NonNull
  public final ProgressBar checkoutPreloader;

  private CheckoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout checkoutContent,
      @NonNull ProgressBar checkoutPreloader) {
    this.rootView = rootView;
    this.checkoutContent = checkoutContent;
    this.checkoutPreloader = checkoutPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content container is the root itself, so it needs no lookup and cannot be missing; a
      // non-FrameLayout root throws ClassCastException here.
      FrameLayout checkoutContent = (FrameLayout) rootView;

      // checkout_preloader is the only lookup that can break, so it is the only id the exception
      // can name.
      id = R.id.checkout_preloader;
      ProgressBar checkoutPreloader = rootView.findViewById(id);
      if (checkoutPreloader == null) {
        break missingId;
      }

      return new CheckoutBinding((FrameLayout) rootView, checkoutContent, checkoutPreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
