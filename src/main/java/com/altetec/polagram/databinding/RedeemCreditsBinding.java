/*
 * Wraps the redeem_credits layout, exposing its code input, use button and preloader as typed
 * fields. Both inflate overloads lead into bind, which checks the three children in order and
 * throws naming the first absent id. The root must be a FrameLayout because bind casts it. The
 * preloader is held as a nested PreloaderBinding over the found view.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class RedeemCreditsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText redeemCreditsCode;

  /**
   * Nested binding over the included preloader view rather than the view itself.
   */
  @NonNull
  public final PreloaderBinding redeemCreditsPreloader;

  @NonNull
  public final Button redeemCreditsUse;

  private RedeemCreditsBinding(@NonNull FrameLayout rootView, @NonNull EditText redeemCreditsCode,
      @NonNull PreloaderBinding redeemCreditsPreloader, @NonNull Button redeemCreditsUse) {
    this.rootView = rootView;
    this.redeemCreditsCode = redeemCreditsCode;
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
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach false gives the root that parent's layout params while
   * returning the root itself; a true attachToParent needs a non-null parent for addView.
   */
  @NonNull
  public static RedeemCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redeem_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemCreditsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.redeem_credits_code;
      EditText redeemCreditsCode = rootView.findViewById(id);
      if (redeemCreditsCode == null) {
        break missingId;
      }

      id = R.id.redeem_credits_preloader;
      View redeemCreditsPreloader = rootView.findViewById(id);
      if (redeemCreditsPreloader == null) {
        break missingId;
      }
      // Built only after its view is confirmed non-null.
      PreloaderBinding binding_redeemCreditsPreloader = PreloaderBinding.bind(redeemCreditsPreloader);

      id = R.id.redeem_credits_use;
      Button redeemCreditsUse = rootView.findViewById(id);
      if (redeemCreditsUse == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a root of any other type throws ClassCastException.
      return new RedeemCreditsBinding((FrameLayout) rootView, redeemCreditsCode,
          binding_redeemCreditsPreloader, redeemCreditsUse);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
