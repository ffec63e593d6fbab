/*
 * Holds typed references to the FrameLayout root of the redeem credits layout and its children: a
 * learn-more button, a code text field with its wrapping input layout, an included preloader, and
 * a use button. inflate creates the tree and passes it to bind, which resolves the five children
 * in a fixed order and throws with the first missing ID. The preloader is stored as a nested
 * binding, so its inner views are reached through it.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalsadex.ui.R;

public final class RedeemCreditsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button giftCardLearnMore;

  @NonNull
  public final TextInputEditText redeemCreditsCode;

  @NonNull
  public final TextInputLayout redeemCreditsCodeLayout;

  /**
   * A nested binding for the included preloader layout, built in bind only after the include
   * itself has been found.
   */
  @NonNull
  public final PreloaderBinding redeemCreditsPreloader;

  @NonNull
  public final Button redeemCreditsUse;

  private RedeemCreditsBinding(@NonNull FrameLayout rootView, @NonNull Button giftCardLearnMore,
      @NonNull TextInputEditText redeemCreditsCode,
      @NonNull TextInputLayout redeemCreditsCodeLayout,
      @NonNull PreloaderBinding redeemCreditsPreloader, @NonNull Button redeemCreditsUse) {
    this.rootView = rootView;
    this.giftCardLearnMore = giftCardLearnMore;
    this.redeemCreditsCode = redeemCreditsCode;
    this.redeemCreditsCodeLayout = redeemCreditsCodeLayout;
    this.redeemCreditsPreloader = redeemCreditsPreloader;
    this.redeemCreditsUse = redeemCreditsUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; when attachToParent is true, it is attached by the
    // addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.redeem_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemCreditsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Example: if gift_card_learn_more and redeem_credits_code are present but
    // redeem_credits_code_layout is missing, the exception names redeem_credits_code_layout, and
    // the preloader and use button are never looked up.
    missingId: {
      id = R.id.gift_card_learn_more;
      Button giftCardLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (giftCardLearnMore == null) {
        break missingId;
      }

      id = R.id.redeem_credits_code;
      TextInputEditText redeemCreditsCode = ViewBindings.findChildViewById(rootView, id);
      if (redeemCreditsCode == null) {
        break missingId;
      }

      id = R.id.redeem_credits_code_layout;
      TextInputLayout redeemCreditsCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemCreditsCodeLayout == null) {
        break missingId;
      }

      id = R.id.redeem_credits_preloader;
      // The include is checked for null as a plain View before being bound, so its absence is
      // reported by ID like any other view.
      View redeemCreditsPreloader = ViewBindings.findChildViewById(rootView, id);
      if (redeemCreditsPreloader == null) {
        break missingId;
      }
      PreloaderBinding binding_redeemCreditsPreloader = PreloaderBinding.bind(redeemCreditsPreloader);

      id = R.id.redeem_credits_use;
      Button redeemCreditsUse = ViewBindings.findChildViewById(rootView, id);
      if (redeemCreditsUse == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other type throws a
      // ClassCastException.
      return new RedeemCreditsBinding((FrameLayout) rootView, giftCardLearnMore, redeemCreditsCode,
          redeemCreditsCodeLayout, binding_redeemCreditsPreloader, redeemCreditsUse);
    }
    // id here is the ID whose lookup returned null, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
