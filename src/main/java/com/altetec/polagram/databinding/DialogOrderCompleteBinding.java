/*
 * Inflates the dialog_order_complete layout and binds a close button, two text views and a Lottie
 * animation view under a LinearLayout root. inflate hands the inflated root to bind. bind checks
 * each required id in turn and builds the holder only when all four views exist.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.altetec.polagram.R;

public final class DialogOrderCompleteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogOrderCompleteClose;

  @NonNull
  public final TextView orderCompleteMessage;

  @NonNull
  public final TextView orderCompleteTitle;

  @NonNull
  public final LottieAnimationView saveAnimationView;

  /**
   * Reached only through bind, after all four lookups have returned non-null views.
   */
  private DialogOrderCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogOrderCompleteClose, @NonNull TextView orderCompleteMessage,
      @NonNull TextView orderCompleteTitle, @NonNull LottieAnimationView saveAnimationView) {
    this.rootView = rootView;
    this.dialogOrderCompleteClose = dialogOrderCompleteClose;
    this.orderCompleteMessage = orderCompleteMessage;
    this.orderCompleteTitle = orderCompleteTitle;
    this.saveAnimationView = saveAnimationView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and passed to
    // bind. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_order_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderCompleteBinding bind(@NonNull View rootView) {
    // Updated before every findViewById, so on failure it names the lookup that returned null.
    int id;
    missingId: {
      id = R.id.dialog_order_complete_close;
      Button dialogOrderCompleteClose = rootView.findViewById(id);
      if (dialogOrderCompleteClose == null) {
        break missingId;
      }

      id = R.id.order_complete_message;
      TextView orderCompleteMessage = rootView.findViewById(id);
      if (orderCompleteMessage == null) {
        break missingId;
      }

      id = R.id.order_complete_title;
      TextView orderCompleteTitle = rootView.findViewById(id);
      if (orderCompleteTitle == null) {
        break missingId;
      }

      id = R.id.save_animation_view;
      // The Lottie view is found like any other view; a missing save_animation_view fails the
      // whole bind.
      LottieAnimationView saveAnimationView = rootView.findViewById(id);
      if (saveAnimationView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogOrderCompleteBinding((LinearLayout) rootView, dialogOrderCompleteClose,
          orderCompleteMessage, orderCompleteTitle, saveAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the close button and both text views exist but save_animation_view does not, the
    // message names save_animation_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
