/*
 * Wraps the cart_edit screen: a product list RecyclerView, a navigation view, and the cart action
 * bar, which it binds as a nested CartEditActionsBinding. bind checks and binds the action bar
 * first, so any failure inside that nested binding surfaces before the navigation view and product
 * list are looked up. The root stays a plain View, so no cast on it can fail.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CartEditBinding implements ViewBinding {
  /**
   * Same object as cartEditView; bind assigns both from the view it is given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CartEditActionsBinding cartEditActions;

  @NonNull
  public final View cartEditNavigation;

  @NonNull
  public final RecyclerView cartEditProducts;

  @NonNull
  public final View cartEditView;

  private CartEditBinding(@NonNull View rootView, @NonNull CartEditActionsBinding cartEditActions,
      @NonNull View cartEditNavigation, @NonNull RecyclerView cartEditProducts,
      @NonNull View cartEditView) {
    this.rootView = rootView;
    this.cartEditActions = cartEditActions;
    this.cartEditNavigation = cartEditNavigation;
    this.cartEditProducts = cartEditProducts;
    this.cartEditView = cartEditView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cart_edit_actions;
      View cartEditActions = ViewBindings.findChildViewById(rootView, id);
      if (cartEditActions == null) {
        break missingId;
      }
      // Runs before the remaining lookups. CartEditActionsBinding.bind throws on its own missing
      // children, so an error can name an ID from cart_edit_actions rather than from this layout.
      CartEditActionsBinding binding_cartEditActions = CartEditActionsBinding.bind(cartEditActions);

      id = R.id.cart_edit_navigation;
      View cartEditNavigation = ViewBindings.findChildViewById(rootView, id);
      if (cartEditNavigation == null) {
        break missingId;
      }

      id = R.id.cart_edit_products;
      RecyclerView cartEditProducts = ViewBindings.findChildViewById(rootView, id);
      if (cartEditProducts == null) {
        break missingId;
      }

      // No lookup or cast is made here: the root is reused as cartEditView, so it needs no ID of
      // its own.
      View cartEditView = rootView;

      return new CartEditBinding(rootView, binding_cartEditActions, cartEditNavigation,
          cartEditProducts, cartEditView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
