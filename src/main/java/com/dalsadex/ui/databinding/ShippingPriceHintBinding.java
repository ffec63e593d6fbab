/*
 * Binds the shipping_price_hint layout, whose root is a FrameLayout, as a ViewBinding; inflate
 * delegates to bind, which rejects null and keeps the cast root returned by getRoot.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class ShippingPriceHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShippingPriceHintBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingPriceHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is created detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingPriceHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipping_price_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingPriceHintBinding bind(@NonNull View rootView) {
    // Checked at runtime because the annotation alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShippingPriceHintBinding((FrameLayout) rootView);
  }
}
