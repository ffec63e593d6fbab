/*
 * Binds the views of the sign-up layout to typed fields. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up thirteen required views in a fixed order, wraps the
 * preloader in its own binding and only then constructs the instance. After construction the
 * fields do not change. If any required view is missing, no instance is built and an exception
 * names the first id that could not be found.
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

public final class AuthorizeSignupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout authDivider;

  @NonNull
  public final TextInputEditText authorizeEmail;

  @NonNull
  public final TextInputLayout authorizeEmailLayout;

  @NonNull
  public final TextInputEditText authorizeFirstName;

  @NonNull
  public final TextInputLayout authorizeFirstNameLayout;

  @NonNull
  public final TextInputEditText authorizeLastName;

  @NonNull
  public final TextInputLayout authorizeLastNameLayout;

  /**
   * A nested binding for the preloader layout, not a view; its own views are reached through this
   * object.
   */
  @NonNull
  public final PreloaderBinding authorizePreloader;

  @NonNull
  public final LinearLayout authorizeProviders;

  /**
   * Unlike the sign-in binding, this layout has both authorizeSign and authorizeSignin as separate
   * buttons, and both are required.
   */
  @NonNull
  public final Button authorizeSign;

  @NonNull
  public final Button authorizeSignin;

  @NonNull
  public final LinearLayout signInBlock;

  @NonNull
  public final TextView signInDescription;

  private AuthorizeSignupBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout authDivider,
      @NonNull TextInputEditText authorizeEmail, @NonNull TextInputLayout authorizeEmailLayout,
      @NonNull TextInputEditText authorizeFirstName,
      @NonNull TextInputLayout authorizeFirstNameLayout,
      @NonNull TextInputEditText authorizeLastName,
      @NonNull TextInputLayout authorizeLastNameLayout,
      @NonNull PreloaderBinding authorizePreloader, @NonNull LinearLayout authorizeProviders,
      @NonNull Button authorizeSign, @NonNull Button authorizeSignin,
      @NonNull LinearLayout signInBlock, @NonNull TextView signInDescription) {
    this.rootView = rootView;
    this.authDivider = authDivider;
    this.authorizeEmail = authorizeEmail;
    this.authorizeEmailLayout = authorizeEmailLayout;
    this.authorizeFirstName = authorizeFirstName;
    this.authorizeFirstNameLayout = authorizeFirstNameLayout;
    this.authorizeLastName = authorizeLastName;
    this.authorizeLastNameLayout = authorizeLastNameLayout;
    this.authorizePreloader = authorizePreloader;
    this.authorizeProviders = authorizeProviders;
    this.authorizeSign = authorizeSign;
    this.authorizeSignin = authorizeSignin;
    this.signInBlock = signInBlock;
    this.signInDescription = signInDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizeSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets layout params only when a caller later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizeSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root instead of the parent; the
    // parent still supplies layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.authorize_signup, parent, false);
    // When this flag is true, parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizeSignupBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so when a lookup fails and breaks out, this value is the
    // one reported.
    int id;
    // The labeled block gives every failed lookup one exit; only a complete set of views reaches
    // the return inside it.
    missingId: {
      id = R.id.auth_divider;
      LinearLayout authDivider = ViewBindings.findChildViewById(rootView, id);
      if (authDivider == null) {
        break missingId;
      }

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

      // The lookup order decides which id is reported: if both name fields were absent, the
      // message would name authorize_first_name, because it is checked before authorize_last_name.
      id = R.id.authorize_first_name;
      TextInputEditText authorizeFirstName = ViewBindings.findChildViewById(rootView, id);
      if (authorizeFirstName == null) {
        break missingId;
      }

      id = R.id.authorize_first_name_layout;
      TextInputLayout authorizeFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorizeFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.authorize_last_name;
      TextInputEditText authorizeLastName = ViewBindings.findChildViewById(rootView, id);
      if (authorizeLastName == null) {
        break missingId;
      }

      id = R.id.authorize_last_name_layout;
      TextInputLayout authorizeLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorizeLastNameLayout == null) {
        break missingId;
      }

      id = R.id.authorize_preloader;
      // Looked up as a plain View, then handed to the preloader's own binding; a null result stops
      // here before that binding is built.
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

      id = R.id.authorize_signin;
      Button authorizeSignin = ViewBindings.findChildViewById(rootView, id);
      if (authorizeSignin == null) {
        break missingId;
      }

      id = R.id.sign_in_block;
      LinearLayout signInBlock = ViewBindings.findChildViewById(rootView, id);
      if (signInBlock == null) {
        break missingId;
      }

      id = R.id.sign_in_description;
      TextView signInDescription = ViewBindings.findChildViewById(rootView, id);
      if (signInDescription == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new AuthorizeSignupBinding((FrameLayout) rootView, authDivider, authorizeEmail,
          authorizeEmailLayout, authorizeFirstName, authorizeFirstNameLayout, authorizeLastName,
          authorizeLastNameLayout, binding_authorizePreloader, authorizeProviders, authorizeSign,
          authorizeSignin, signInBlock, signInDescription);
    }
    // Only a break reaches this line; getResourceName gives the full name of the failing id for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
