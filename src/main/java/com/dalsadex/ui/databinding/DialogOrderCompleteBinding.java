/*
 * Wraps the dialog_order_complete layout, whose root is a ScrollView holding three buttons, a
 * title and message, and a thank-you container with a LottieAnimationView, an image and a
 * FrameLayout. inflate builds the tree and delegates to bind, which checks nine ids beneath the
 * root in order and throws on the first absent one. The tenth view reference, thankYouScrollview,
 * is not looked up: it is the root itself, so it and getRoot() return the same object.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsadex.ui.R;

public final class DialogOrderCompleteBinding implements ViewBinding {
  /**
   * Same object as thankYouScrollview; both fields are assigned from casts of one rootView in
   * bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button dialogOrderCompleteActivateNotifications;

  @NonNull
  public final Button dialogOrderCompleteClose;

  @NonNull
  public final Button dialogOrderCompleteRefuseNotifications;

  @NonNull
  public final TextView orderCompleteMessage;

  @NonNull
  public final TextView orderCompleteTitle;

  @NonNull
  public final LottieAnimationView thankYouAnimation;

  @NonNull
  public final LinearLayout thankYouContainer;

  @NonNull
  public final FrameLayout thankYouIllustration;

  @NonNull
  public final ImageView thankYouImage;

  /**
   * Holds the root, not a child, since bind fills it by casting rootView rather than by an id
   * lookup.
   */
  @NonNull
  public final ScrollView thankYouScrollview;

  /**
   * Private so that only bind builds an instance, after all nine lookups have succeeded.
   */
  private DialogOrderCompleteBinding(@NonNull ScrollView rootView,
      @NonNull Button dialogOrderCompleteActivateNotifications,
      @NonNull Button dialogOrderCompleteClose,
      @NonNull Button dialogOrderCompleteRefuseNotifications, @NonNull TextView orderCompleteMessage,
      @NonNull TextView orderCompleteTitle, @NonNull LottieAnimationView thankYouAnimation,
      @NonNull LinearLayout thankYouContainer, @NonNull FrameLayout thankYouIllustration,
      @NonNull ImageView thankYouImage, @NonNull ScrollView thankYouScrollview) {
    this.rootView = rootView;
    this.dialogOrderCompleteActivateNotifications = dialogOrderCompleteActivateNotifications;
    this.dialogOrderCompleteClose = dialogOrderCompleteClose;
    this.dialogOrderCompleteRefuseNotifications = dialogOrderCompleteRefuseNotifications;
    this.orderCompleteMessage = orderCompleteMessage;
    this.orderCompleteTitle = orderCompleteTitle;
    this.thankYouAnimation = thankYouAnimation;
    this.thankYouContainer = thankYouContainer;
    this.thankYouIllustration = thankYouIllustration;
    this.thankYouImage = thankYouImage;
    this.thankYouScrollview = thankYouScrollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the returned root is detached and has no container layout params.
   */
  @NonNull
  public static DialogOrderCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching under this method's control;
    // the parent is still passed so layout params can be taken from it.
    View root = inflater.inflate(R.layout.dialog_order_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderCompleteBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The three buttons are checked before the text and illustration views, so if a button and
    // thank_you_image are both absent the message names the button.
    missingId: {
      id = R.id.dialog_order_complete_activate_notifications;
      Button dialogOrderCompleteActivateNotifications = ViewBindings.findChildViewById(rootView, id);
      if (dialogOrderCompleteActivateNotifications == null) {
        break missingId;
      }

      id = R.id.dialog_order_complete_close;
      Button dialogOrderCompleteClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogOrderCompleteClose == null) {
        break missingId;
      }

      id = R.id.dialog_order_complete_refuse_notifications;
      Button dialogOrderCompleteRefuseNotifications = ViewBindings.findChildViewById(rootView, id);
      if (dialogOrderCompleteRefuseNotifications == null) {
        break missingId;
      }

      id = R.id.order_complete_message;
      TextView orderCompleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (orderCompleteMessage == null) {
        break missingId;
      }

      id = R.id.order_complete_title;
      TextView orderCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderCompleteTitle == null) {
        break missingId;
      }

      // The Lottie view is required like any other child; a layout without it fails here even if
      // the static image exists.
      id = R.id.thank_you_animation;
      LottieAnimationView thankYouAnimation = ViewBindings.findChildViewById(rootView, id);
      if (thankYouAnimation == null) {
        break missingId;
      }

      id = R.id.thank_you_container;
      LinearLayout thankYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (thankYouContainer == null) {
        break missingId;
      }

      id = R.id.thank_you_illustration;
      FrameLayout thankYouIllustration = ViewBindings.findChildViewById(rootView, id);
      if (thankYouIllustration == null) {
        break missingId;
      }

      id = R.id.thank_you_image;
      ImageView thankYouImage = ViewBindings.findChildViewById(rootView, id);
      if (thankYouImage == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is cast rather than searched for among the
      // children.
      ScrollView thankYouScrollview = (ScrollView) rootView;

      // This cast repeats the one above; both fail with ClassCastException if the root is not a
      // ScrollView.
      return new DialogOrderCompleteBinding((ScrollView) rootView,
          dialogOrderCompleteActivateNotifications, dialogOrderCompleteClose,
          dialogOrderCompleteRefuseNotifications, orderCompleteMessage, orderCompleteTitle,
          thankYouAnimation, thankYouContainer, thankYouIllustration, thankYouImage,
          thankYouScrollview);
    }
    // Reached only via a break, with id holding one of the nine lookup ids, never one for the
    // scroll view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
