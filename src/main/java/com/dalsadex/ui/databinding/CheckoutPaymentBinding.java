/*
 * Holds typed references to the views of the checkout_payment layout, so callers can reach them
 * without looking each one up. inflate builds the view tree and hands its root to bind. bind finds
 * each child by ID, wraps included sub-layouts by calling their own bind methods, and passes
 * everything to the private constructor. The lookups run in a fixed order, and the first required
 * view that comes back null ends the process with a NullPointerException naming its ID. The
 * methods section is the only optional part and may be null afterwards.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * A view binding for the {@code checkout_payment} layout.
 */
public final class CheckoutPaymentBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns it so callers can set it as
   * content or add it to a parent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout checkoutPaymentContent;

  /**
   * Wraps the included flyer item, so its own children are reached through this nested binding
   * rather than directly.
   */
  @NonNull
  public final CheckoutPaymentFlyerItemBinding checkoutPaymentFlyer;

  @NonNull
  public final LinearLayout checkoutPaymentFlyerTitle;

  @NonNull
  public final CheckoutPaymentInfoViewBinding checkoutPaymentInfoPanel;

  /**
   * Nullable because bind stores null here when no view with that ID exists in the tree, so every
   * caller must check it before use.
   */
  @Nullable
  public final CheckoutPaymentMethodsBinding checkoutPaymentMethodsSection;

  @NonNull
  public final PreloaderBinding checkoutPaymentPreloader;

  @NonNull
  public final CheckoutPaymentProductsBinding checkoutPaymentProductsContent;

  @NonNull
  public final TextView checkoutPaymentProductsTitle;

  @NonNull
  public final CheckoutPaymentShippingMethodsBinding checkoutPaymentShippingMethodContent;

  @NonNull
  public final TextView checkoutPaymentShippingMethodTitle;

  /**
   * Called only from bind, once every required lookup has succeeded; every field is final and set
   * only here.
   */
  private CheckoutPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout checkoutPaymentContent, @NonNull CheckoutPaymentFlyerItemBinding checkoutPaymentFlyer,
      @NonNull LinearLayout checkoutPaymentFlyerTitle,
      @NonNull CheckoutPaymentInfoViewBinding checkoutPaymentInfoPanel,
      @Nullable CheckoutPaymentMethodsBinding checkoutPaymentMethodsSection,
      @NonNull PreloaderBinding checkoutPaymentPreloader,
      @NonNull CheckoutPaymentProductsBinding checkoutPaymentProductsContent,
      @NonNull TextView checkoutPaymentProductsTitle,
      @NonNull CheckoutPaymentShippingMethodsBinding checkoutPaymentShippingMethodContent,
      @NonNull TextView checkoutPaymentShippingMethodTitle) {
    this.rootView = rootView;
    this.checkoutPaymentContent = checkoutPaymentContent;
    this.checkoutPaymentFlyer = checkoutPaymentFlyer;
    this.checkoutPaymentFlyerTitle = checkoutPaymentFlyerTitle;
    this.checkoutPaymentInfoPanel = checkoutPaymentInfoPanel;
    this.checkoutPaymentMethodsSection = checkoutPaymentMethodsSection;
    this.checkoutPaymentPreloader = checkoutPaymentPreloader;
    this.checkoutPaymentProductsContent = checkoutPaymentProductsContent;
    this.checkoutPaymentProductsTitle = checkoutPaymentProductsTitle;
    this.checkoutPaymentShippingMethodContent = checkoutPaymentShippingMethodContent;
    this.checkoutPaymentShippingMethodTitle = checkoutPaymentShippingMethodTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout_* attributes on the layout's root element cannot be resolved
    // against a parent and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root by hand below, so bind receives the layout's
    // own root rather than the parent that inflate would return when attaching. The parent is
    // still passed so matching layout params are created.
    View root = inflater.inflate(R.layout.checkout_payment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the error path can name the view
    // that was missing.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.checkout_payment_content;
      LinearLayout checkoutPaymentContent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentContent == null) {
        break missingId;
      }

      id = R.id.checkout_payment_flyer;
      // Included layouts are found as plain Views and bound next; that nested bind throws for its
      // own missing children, naming their IDs instead of this one.
      View checkoutPaymentFlyer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentFlyer == null) {
        break missingId;
      }
      CheckoutPaymentFlyerItemBinding checkoutPaymentFlyerBinding = CheckoutPaymentFlyerItemBinding.bind(checkoutPaymentFlyer);

      id = R.id.checkout_payment_flyer_title;
      LinearLayout checkoutPaymentFlyerTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentFlyerTitle == null) {
        break missingId;
      }

      id = R.id.checkout_payment_info_panel;
      View checkoutPaymentInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentInfoPanel == null) {
        break missingId;
      }
      CheckoutPaymentInfoViewBinding checkoutPaymentInfoPanelBinding = CheckoutPaymentInfoViewBinding.bind(checkoutPaymentInfoPanel);

      // Unlike the others, this ID is not stored in id and a null result does not break, so an
      // absent methods section is allowed and leaves the field null.
      View checkoutPaymentMethodsSection = ViewBindings.findChildViewById(rootView, R.id.checkout_payment_methods_section);
      CheckoutPaymentMethodsBinding checkoutPaymentMethodsSectionBinding = checkoutPaymentMethodsSection != null ? CheckoutPaymentMethodsBinding.bind(checkoutPaymentMethodsSection) : null;

      id = R.id.checkout_payment_preloader;
      View checkoutPaymentPreloader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentPreloader == null) {
        break missingId;
      }
      PreloaderBinding checkoutPaymentPreloaderBinding = PreloaderBinding.bind(checkoutPaymentPreloader);

      id = R.id.checkout_payment_products_content;
      View checkoutPaymentProductsContent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductsContent == null) {
        break missingId;
      }
      CheckoutPaymentProductsBinding checkoutPaymentProductsContentBinding = CheckoutPaymentProductsBinding.bind(checkoutPaymentProductsContent);

      id = R.id.checkout_payment_products_title;
      TextView checkoutPaymentProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentProductsTitle == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_method_content;
      View checkoutPaymentShippingMethodContent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingMethodContent == null) {
        break missingId;
      }
      CheckoutPaymentShippingMethodsBinding checkoutPaymentShippingMethodContentBinding = CheckoutPaymentShippingMethodsBinding.bind(checkoutPaymentShippingMethodContent);

      id = R.id.checkout_payment_shipping_method_title;
      TextView checkoutPaymentShippingMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingMethodTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when every child
      // was found.
      return new CheckoutPaymentBinding((FrameLayout) rootView, checkoutPaymentContent,
          checkoutPaymentFlyerBinding, checkoutPaymentFlyerTitle, checkoutPaymentInfoPanelBinding,
          checkoutPaymentMethodsSectionBinding, checkoutPaymentPreloaderBinding,
          checkoutPaymentProductsContentBinding, checkoutPaymentProductsTitle,
          checkoutPaymentShippingMethodContentBinding, checkoutPaymentShippingMethodTitle);
    }
    // getResourceName turns the numeric ID into its readable form, such as
    // package:id/checkout_payment_preloader, so the message shows the ID's name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
