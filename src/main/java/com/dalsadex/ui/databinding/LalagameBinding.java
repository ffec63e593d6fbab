/*
 * Wraps the lalagame layout, whose root is a FrameLayout, holding typed references to twelve views
 * from several libraries. These are a KonfettiView, a Material TextInputLayout and
 * TextInputEditText, a LottieAnimationView and a nested PreloaderBinding, plus three text views, a
 * LinearLayout and three buttons. inflate produces the root and passes it to bind. bind checks the
 * ids in field-name order and stops at the first absent one with a NullPointerException carrying
 * its resource name, so a returned instance has every field non-null.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalsadex.ui.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class LalagameBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout, the type bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KonfettiView konfettiView;

  /**
   * Looked up by its own id, separately from lalagameFieldLayout, so both ids must exist in the
   * layout.
   */
  @NonNull
  public final TextInputEditText lalagameCodeField;

  @NonNull
  public final TextInputLayout lalagameFieldLayout;

  @NonNull
  public final LottieAnimationView lalagameImage;

  /**
   * A binding rather than a view; its root is reached through getRoot on it.
   */
  @NonNull
  public final PreloaderBinding lalagamePreloader;

  @NonNull
  public final TextView lalagamePromoCode;

  @NonNull
  public final LinearLayout lalagamePromoCodeContainer;

  @NonNull
  public final Button lalagamePromoCodeCopy;

  @NonNull
  public final TextView lalagameSubtitle;

  @NonNull
  public final TextView lalagameTitle;

  @NonNull
  public final Button lalagameUseAnother;

  @NonNull
  public final Button lalagameUseButton;

  /**
   * Private; bind is the only caller and passes only lookups that returned non-null.
   */
  private LalagameBinding(@NonNull FrameLayout rootView, @NonNull KonfettiView konfettiView,
      @NonNull TextInputEditText lalagameCodeField,
      @NonNull TextInputLayout lalagameFieldLayout, @NonNull LottieAnimationView lalagameImage,
      @NonNull PreloaderBinding lalagamePreloader, @NonNull TextView lalagamePromoCode,
      @NonNull LinearLayout lalagamePromoCodeContainer, @NonNull Button lalagamePromoCodeCopy,
      @NonNull TextView lalagameSubtitle, @NonNull TextView lalagameTitle,
      @NonNull Button lalagameUseAnother, @NonNull Button lalagameUseButton) {
    this.rootView = rootView;
    this.konfettiView = konfettiView;
    this.lalagameCodeField = lalagameCodeField;
    this.lalagameFieldLayout = lalagameFieldLayout;
    this.lalagameImage = lalagameImage;
    this.lalagamePreloader = lalagamePreloader;
    this.lalagamePromoCode = lalagamePromoCode;
    this.lalagamePromoCodeContainer = lalagamePromoCodeContainer;
    this.lalagamePromoCodeCopy = lalagamePromoCodeCopy;
    this.lalagameSubtitle = lalagameSubtitle;
    this.lalagameTitle = lalagameTitle;
    this.lalagameUseAnother = lalagameUseAnother;
    this.lalagameUseButton = lalagameUseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout_ attributes on the layout's root are not applied.
   */
  @NonNull
  public static LalagameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LalagameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only; attaching is done by addView so bind gets the
    // inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.lalagame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LalagameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Lookup order follows the field names, starting with konfettiView. If lalagame_title and
    // lalagame_use_button are both absent, the title is checked first, so only lalagame_title is
    // reported.
    missingId: {
      id = R.id.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.lalagame_code_field;
      TextInputEditText lalagameCodeField = ViewBindings.findChildViewById(rootView, id);
      if (lalagameCodeField == null) {
        break missingId;
      }

      id = R.id.lalagame_field_layout;
      TextInputLayout lalagameFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (lalagameFieldLayout == null) {
        break missingId;
      }

      id = R.id.lalagame_image;
      LottieAnimationView lalagameImage = ViewBindings.findChildViewById(rootView, id);
      if (lalagameImage == null) {
        break missingId;
      }

      id = R.id.lalagame_preloader;
      View lalagamePreloader = ViewBindings.findChildViewById(rootView, id);
      if (lalagamePreloader == null) {
        break missingId;
      }
      // The preloader layout is bound immediately, so anything PreloaderBinding.bind throws
      // propagates before the promo code views are looked up.
      PreloaderBinding binding_lalagamePreloader = PreloaderBinding.bind(lalagamePreloader);

      id = R.id.lalagame_promo_code;
      TextView lalagamePromoCode = ViewBindings.findChildViewById(rootView, id);
      if (lalagamePromoCode == null) {
        break missingId;
      }

      id = R.id.lalagame_promo_code_container;
      LinearLayout lalagamePromoCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (lalagamePromoCodeContainer == null) {
        break missingId;
      }

      id = R.id.lalagame_promo_code_copy;
      Button lalagamePromoCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (lalagamePromoCodeCopy == null) {
        break missingId;
      }

      id = R.id.lalagame_subtitle;
      TextView lalagameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lalagameSubtitle == null) {
        break missingId;
      }

      id = R.id.lalagame_title;
      TextView lalagameTitle = ViewBindings.findChildViewById(rootView, id);
      if (lalagameTitle == null) {
        break missingId;
      }

      id = R.id.lalagame_use_another;
      Button lalagameUseAnother = ViewBindings.findChildViewById(rootView, id);
      if (lalagameUseAnother == null) {
        break missingId;
      }

      id = R.id.lalagame_use_button;
      Button lalagameUseButton = ViewBindings.findChildViewById(rootView, id);
      if (lalagameUseButton == null) {
        break missingId;
      }

      // The cast to FrameLayout occurs only once all twelve lookups pass; any other root type
      // throws ClassCastException.
      return new LalagameBinding((FrameLayout) rootView, konfettiView, lalagameCodeField,
          lalagameFieldLayout, lalagameImage, binding_lalagamePreloader, lalagamePromoCode,
          lalagamePromoCodeContainer, lalagamePromoCodeCopy, lalagameSubtitle, lalagameTitle,
          lalagameUseAnother, lalagameUseButton);
    }
    // The message uses the resource name, not the integer id, so it can be matched against the
    // layout by entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
