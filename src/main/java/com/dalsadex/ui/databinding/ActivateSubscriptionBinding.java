/*
 * Holds typed references to the activate_subscription layout's views: the code input and its
 * layout, two buttons, a scroll view, the root FrameLayout and a nested preloader binding.
 * inflate() inflates without attaching, adds the root to the parent if asked, then calls bind().
 * bind() looks up each child by ID in a fixed order and either builds the binding or throws with
 * the name of the first missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalsadex.ui.R;

public final class ActivateSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText activateSubscriptionCode;

  @NonNull
  public final TextInputLayout activateSubscriptionCodeLayout;

  @NonNull
  public final Button activateSubscriptionLearnMore;

  /**
   * This is a binding, not a View: bind() wraps the preloader child with PreloaderBinding.bind.
   */
  @NonNull
  public final PreloaderBinding activateSubscriptionPreloader;

  /**
   * Same object as rootView; bind() assigns the cast root here instead of looking it up by ID.
   */
  @NonNull
  public final FrameLayout activateSubscriptionRootView;

  @NonNull
  public final ScrollView activateSubscriptionScrollView;

  @NonNull
  public final Button activateSubscriptionUse;

  private ActivateSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText activateSubscriptionCode,
      @NonNull TextInputLayout activateSubscriptionCodeLayout,
      @NonNull Button activateSubscriptionLearnMore,
      @NonNull PreloaderBinding activateSubscriptionPreloader,
      @NonNull FrameLayout activateSubscriptionRootView,
      @NonNull ScrollView activateSubscriptionScrollView, @NonNull Button activateSubscriptionUse) {
    this.rootView = rootView;
    this.activateSubscriptionCode = activateSubscriptionCode;
    this.activateSubscriptionCodeLayout = activateSubscriptionCodeLayout;
    this.activateSubscriptionLearnMore = activateSubscriptionLearnMore;
    this.activateSubscriptionPreloader = activateSubscriptionPreloader;
    this.activateSubscriptionRootView = activateSubscriptionRootView;
    this.activateSubscriptionScrollView = activateSubscriptionScrollView;
    this.activateSubscriptionUse = activateSubscriptionUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivateSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's own root, which bind() needs.
    // Attaching is done by hand below, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activate_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivateSubscriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is updated before each lookup so that after a break it holds the ID that failed. For
      // example, if the learn-more button is absent, id equals
      // R.id.activate_subscription_learn_more and the message names it.
      id = R.id.activate_subscription_code;
      TextInputEditText activateSubscriptionCode = ViewBindings.findChildViewById(rootView, id);
      if (activateSubscriptionCode == null) {
        break missingId;
      }

      id = R.id.activate_subscription_code_layout;
      TextInputLayout activateSubscriptionCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateSubscriptionCodeLayout == null) {
        break missingId;
      }

      id = R.id.activate_subscription_learn_more;
      Button activateSubscriptionLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (activateSubscriptionLearnMore == null) {
        break missingId;
      }

      id = R.id.activate_subscription_preloader;
      View activateSubscriptionPreloader = ViewBindings.findChildViewById(rootView, id);
      if (activateSubscriptionPreloader == null) {
        break missingId;
      }
      // Runs only after the preloader root was found; if PreloaderBinding.bind throws, that
      // exception leaves this method directly rather than through the message below.
      PreloaderBinding binding_activateSubscriptionPreloader = PreloaderBinding.bind(activateSubscriptionPreloader);

      // No lookup here because the root itself is this view, so it cannot be missing; a root that
      // is not a FrameLayout throws ClassCastException.
      FrameLayout activateSubscriptionRootView = (FrameLayout) rootView;

      id = R.id.activate_subscription_scroll_view;
      ScrollView activateSubscriptionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (activateSubscriptionScrollView == null) {
        break missingId;
      }

      id = R.id.activate_subscription_use;
      Button activateSubscriptionUse = ViewBindings.findChildViewById(rootView, id);
      if (activateSubscriptionUse == null) {
        break missingId;
      }

      // The root is cast again for rootView; both this argument and activateSubscriptionRootView
      // refer to the same object.
      return new ActivateSubscriptionBinding((FrameLayout) rootView, activateSubscriptionCode,
          activateSubscriptionCodeLayout, activateSubscriptionLearnMore,
          binding_activateSubscriptionPreloader, activateSubscriptionRootView,
          activateSubscriptionScrollView, activateSubscriptionUse);
    }
    // Reached only by a break; getResourceName turns the failing int ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
