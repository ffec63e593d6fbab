/*
 * Binds the edit_gift_card layout's thirteen required children to typed fields under a FrameLayout
 * root. inflate builds the view tree and passes its root to bind. bind looks up each child by ID
 * in a fixed order, stops at the first absent one and throws with its resource name, and otherwise
 * hands all of them to the private constructor. The preloader child is found as a plain View and
 * wrapped by PreloaderBinding.bind, so this binding holds that nested binding rather than the raw
 * view.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.dalsadex.ui.R;

public final class EditGiftCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View editGiftCardDecorationPreview;

  @NonNull
  public final TextView editGiftCardDescription;

  @NonNull
  public final ImageView editGiftCardLayerPreview;

  @NonNull
  public final Button editGiftCardNext;

  /**
   * Holds what PreloaderBinding.bind returned for the preloader view, not the view itself.
   */
  @NonNull
  public final PreloaderBinding editGiftCardPreloader;

  @NonNull
  public final ImageView editGiftCardPreview;

  @NonNull
  public final FrameLayout editGiftCardPreviewContent;

  @NonNull
  public final VideoView editGiftCardPreviewVideo;

  @NonNull
  public final TextView editGiftCardTitle;

  @NonNull
  public final TextView editGiftCardValue;

  @NonNull
  public final ImageButton editGiftCardValueDecrease;

  @NonNull
  public final ImageButton editGiftCardValueIncrease;

  @NonNull
  public final Slider editGiftCardValueSlider;

  /**
   * Private; only bind constructs it, once every required child is in hand.
   */
  private EditGiftCardBinding(@NonNull FrameLayout rootView,
      @NonNull View editGiftCardDecorationPreview, @NonNull TextView editGiftCardDescription,
      @NonNull ImageView editGiftCardLayerPreview, @NonNull Button editGiftCardNext,
      @NonNull PreloaderBinding editGiftCardPreloader, @NonNull ImageView editGiftCardPreview,
      @NonNull FrameLayout editGiftCardPreviewContent, @NonNull VideoView editGiftCardPreviewVideo,
      @NonNull TextView editGiftCardTitle, @NonNull TextView editGiftCardValue,
      @NonNull ImageButton editGiftCardValueDecrease,
      @NonNull ImageButton editGiftCardValueIncrease, @NonNull Slider editGiftCardValueSlider) {
    this.rootView = rootView;
    this.editGiftCardDecorationPreview = editGiftCardDecorationPreview;
    this.editGiftCardDescription = editGiftCardDescription;
    this.editGiftCardLayerPreview = editGiftCardLayerPreview;
    this.editGiftCardNext = editGiftCardNext;
    this.editGiftCardPreloader = editGiftCardPreloader;
    this.editGiftCardPreview = editGiftCardPreview;
    this.editGiftCardPreviewContent = editGiftCardPreviewContent;
    this.editGiftCardPreviewVideo = editGiftCardPreviewVideo;
    this.editGiftCardTitle = editGiftCardTitle;
    this.editGiftCardValue = editGiftCardValue;
    this.editGiftCardValueDecrease = editGiftCardValueDecrease;
    this.editGiftCardValueIncrease = editGiftCardValueIncrease;
    this.editGiftCardValueSlider = editGiftCardValueSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so it returns the gift card layout's root for bind,
    // while parent still supplies layout parameters; addView then attaches it. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGiftCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // Lookups follow the order below, so with both edit_gift_card_next and edit_gift_card_title
    // missing, next is the one reported.
    missingId: {
      id = R.id.edit_gift_card_decoration_preview;
      View editGiftCardDecorationPreview = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardDecorationPreview == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_description;
      TextView editGiftCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardDescription == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_layer_preview;
      ImageView editGiftCardLayerPreview = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardLayerPreview == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_next;
      Button editGiftCardNext = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardNext == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_preloader;
      // Looked up as a plain View because it serves only as the input to PreloaderBinding.bind.
      View editGiftCardPreloader = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardPreloader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even if a later child
      // turns out to be missing; any exception from PreloaderBinding.bind leaves this method
      // directly without reaching the missing-ID message.
      PreloaderBinding binding_editGiftCardPreloader = PreloaderBinding.bind(editGiftCardPreloader);

      id = R.id.edit_gift_card_preview;
      ImageView editGiftCardPreview = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardPreview == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_preview_content;
      FrameLayout editGiftCardPreviewContent = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardPreviewContent == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_preview_video;
      VideoView editGiftCardPreviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardPreviewVideo == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_title;
      TextView editGiftCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardTitle == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_value;
      TextView editGiftCardValue = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardValue == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_value_decrease;
      ImageButton editGiftCardValueDecrease = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardValueDecrease == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_value_increase;
      ImageButton editGiftCardValueIncrease = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardValueIncrease == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_value_slider;
      // A view with this ID that is not a Material Slider fails with ClassCastException at this
      // assignment.
      Slider editGiftCardValueSlider = ViewBindings.findChildViewById(rootView, id);
      if (editGiftCardValueSlider == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all lookups, so a root of another type
      // throws ClassCastException only once every child has been found.
      return new EditGiftCardBinding((FrameLayout) rootView, editGiftCardDecorationPreview,
          editGiftCardDescription, editGiftCardLayerPreview, editGiftCardNext,
          binding_editGiftCardPreloader, editGiftCardPreview, editGiftCardPreviewContent,
          editGiftCardPreviewVideo, editGiftCardTitle, editGiftCardValue, editGiftCardValueDecrease,
          editGiftCardValueIncrease, editGiftCardValueSlider);
    }
    // Only reached by a break; the message carries the package:type/name form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
