/*
 * Binds the views of the sign-in layout to typed fields so callers can reach them without looking
 * each one up. Both inflate overloads inflate the layout and pass its root to bind. bind finds
 * each required view by id, wraps the preloader in its own binding and builds the instance. bind
 * can also be called on a root that was inflated elsewhere. If a required view is absent, no
 * instance is built and an exception names the missing id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalsadex.ui.R;

public final class AuthorizeSigninBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText authorizeEmail;

  @NonNull
  public final TextInputLayout authorizeEmailLayout;

  /**
   * Holds a nested binding for the preloader layout rather than a plain view, so the preloader's
   * inner views are reached through this object.
   */
  @NonNull
  public final PreloaderBinding authorizePreloader;

  @NonNull
  public final LinearLayout authorizeProviders;

  @NonNull
  public final Button authorizeSign;

  @NonNull
  public final Button authorizeSignup;

  @NonNull
  public final TextView signInDescription;

  private AuthorizeSigninBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText authorizeEmail, @NonNull TextInputLayout authorizeEmailLayout,
      @NonNull PreloaderBinding authorizePreloader, @NonNull LinearLayout authorizeProviders,
      @NonNull Button authorizeSign, @NonNull Button authorizeSignup,
      @NonNull TextView signInDescription) {
    this.rootView = rootView;
    this.authorizeEmail = authorizeEmail;
    this.authorizeEmailLayout = authorizeEmailLayout;
    this.authorizePreloader = authorizePreloader;
    this.authorizeProviders = authorizeProviders;
    this.authorizeSign = authorizeSign;
    this.authorizeSignup = authorizeSignup;
    this.signInDescription = signInDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizeSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizeSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it and still return the layout root itself, which bind needs; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.authorize_signin, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizeSigninBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the first id found missing.
    int id;
    missingId: {
      id = R.id.authorize_email;
      TextInputEditText authorizeEmail = ViewBindings.findChildViewById(rootView, id);
      if (authorizeEmail == null) {
        break missingId;
      }

      id = R.id.authorize_email_layout;
      TextInputLayout authorizeEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorizeEmailLayout == null) {
        break missingId;
      }

      id = R.id.authorize_preloader;
      // Typed as a plain View because the preloader has its own binding, built from this view on
      // the next step.
      View authorizePreloader = ViewBindings.findChildViewById(rootView, id);
      if (authorizePreloader == null) {
        break missingId;
      }
      PreloaderBinding binding_authorizePreloader = PreloaderBinding.bind(authorizePreloader);

      id = R.id.authorize_providers;
      LinearLayout authorizeProviders = ViewBindings.findChildViewById(rootView, id);
      if (authorizeProviders == null) {
        break missingId;
      }

      id = R.id.authorize_sign;
      Button authorizeSign = ViewBindings.findChildViewById(rootView, id);
      if (authorizeSign == null) {
        break missingId;
      }

      id = R.id.authorize_signup;
      Button authorizeSignup = ViewBindings.findChildViewById(rootView, id);
      if (authorizeSignup == null) {
        break missingId;
      }

      id = R.id.sign_in_description;
      TextView signInDescription = ViewBindings.findChildViewById(rootView, id);
      if (signInDescription == null) {
        break missingId;
      }

      // The inflated root must be a FrameLayout; any other root type fails this cast.
      return new AuthorizeSigninBinding((FrameLayout) rootView, authorizeEmail,
          authorizeEmailLayout, binding_authorizePreloader, authorizeProviders, authorizeSign,
          authorizeSignup, signInDescription);
    }
    // Reached only through a break, and it turns the failing id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
