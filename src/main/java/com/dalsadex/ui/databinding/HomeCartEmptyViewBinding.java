/*
 * Binds the home_cart_empty_view layout: a LinearLayout with a LottieAnimationView and a Button.
 * It can be inflated on its own or bound to an existing view; HomeCartBinding binds it from the
 * child it finds inside the cart layout. bind requires both children and throws a
 * NullPointerException naming the first missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsadex.ui.R;

public final class HomeCartEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LottieAnimationView, so the view at this ID must be that class or a subclass.
   */
  @NonNull
  public final LottieAnimationView cartEmptyImage;

  @NonNull
  public final Button homeCartAddProduct;

  private HomeCartEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView cartEmptyImage, @NonNull Button homeCartAddProduct) {
    this.rootView = rootView;
    this.cartEmptyImage = cartEmptyImage;
    this.homeCartAddProduct = homeCartAddProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCartEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCartEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_cart_empty_view, parent, false);
    // Throws NullPointerException when attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCartEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The image is checked before the button, so if both are missing the message names
      // cart_empty_image.
      id = R.id.cart_empty_image;
      LottieAnimationView cartEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (cartEmptyImage == null) {
        break missingId;
      }

      id = R.id.home_cart_add_product;
      Button homeCartAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (homeCartAddProduct == null) {
        break missingId;
      }

      // When this binding comes from HomeCartBinding, rootView is the child found there, so this
      // cast requires that child to be a LinearLayout.
      return new HomeCartEmptyViewBinding((LinearLayout) rootView, cartEmptyImage,
          homeCartAddProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
