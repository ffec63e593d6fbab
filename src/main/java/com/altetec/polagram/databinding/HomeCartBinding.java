/*
 * Inflates or wraps the home cart layout and exposes its root FrameLayout and the add-product
 * Button. inflate attaches to parent only on request, then hands the view to bind. bind throws
 * NullPointerException naming the resource when the button cannot be found.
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

public final class HomeCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button homeCartAddProduct;

  private HomeCartBinding(@NonNull FrameLayout rootView, @NonNull Button homeCartAddProduct) {
    this.rootView = rootView;
    this.homeCartAddProduct = homeCartAddProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.home_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCartBinding bind(@NonNull View rootView) {
    int id;
    // A missing button breaks to the shared error path, with id still naming
    // R.id.home_cart_add_product.
    missingId: {
      id = R.id.home_cart_add_product;
      Button homeCartAddProduct = rootView.findViewById(id);
      if (homeCartAddProduct == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new HomeCartBinding((FrameLayout) rootView, homeCartAddProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
