/*
 * Binds the authorize_signin layout: a FrameLayout root with an email field, an error
 * LinearLayout, a button for that error state, three FontIconButtons, two more Buttons and a
 * nested preloader layout. inflate builds the tree and hands it to bind. bind looks up each view
 * by id in a labeled block and builds the binding only when every one is present; the first
 * missing id is named in a NullPointerException. The preloader is stored as the PreloaderBinding
 * made from its view, so its inner views are reached through that nested binding.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.altetec.polagram.R;
import com.altetec.polagram.widget.FontIconButton;

public final class AuthorizeSigninBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText authorizeEmail;

  @NonNull
  public final LinearLayout authorizeError;

  @NonNull
  public final Button authorizeErrorSignup;

  @NonNull
  public final FontIconButton authorizeFacebook;

  @NonNull
  public final FontIconButton authorizeGoogle;

  @NonNull
  public final FontIconButton authorizeHuawei;

  /**
   * Holds the result of PreloaderBinding.bind on the authorize_preloader view, not the view
   * itself.
   */
  @NonNull
  public final PreloaderBinding authorizePreloader;

  @NonNull
  public final Button authorizeSign;

  @NonNull
  public final Button authorizeSignup;

  private AuthorizeSigninBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextInputEditText authorizeEmail,
      @NonNull final LinearLayout authorizeError, @NonNull final Button authorizeErrorSignup,
      @NonNull final FontIconButton authorizeFacebook,
      @NonNull final FontIconButton authorizeGoogle,
      @NonNull final FontIconButton authorizeHuawei,
      @NonNull final PreloaderBinding authorizePreloader, @NonNull final Button authorizeSign,
      @NonNull final Button authorizeSignup) {
    this.rootView = rootView;
    this.authorizeEmail = authorizeEmail;
    this.authorizeError = authorizeError;
    this.authorizeErrorSignup = authorizeErrorSignup;
    this.authorizeFacebook = authorizeFacebook;
    this.authorizeGoogle = authorizeGoogle;
    this.authorizeHuawei = authorizeHuawei;
    this.authorizePreloader = authorizePreloader;
    this.authorizeSign = authorizeSign;
    this.authorizeSignup = authorizeSignup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizeSigninBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizeSigninBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only provides layout params; attaching happens below. With attachToParent true, a
    // null parent throws at addView.
    final View root = inflater.inflate(R.layout.authorize_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizeSigninBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Nine lookups run in this order and stop at the first null. For example, if authorize_google
    // and authorize_sign are both missing, only authorize_google is reported.
    missingId: {
      id = R.id.authorize_email;
      final TextInputEditText authorizeEmail = rootView.findViewById(id);
      if (authorizeEmail == null) {
        break missingId;
      }

      id = R.id.authorize_error;
      final LinearLayout authorizeError = rootView.findViewById(id);
      if (authorizeError == null) {
        break missingId;
      }

      id = R.id.authorize_error_signup;
      final Button authorizeErrorSignup = rootView.findViewById(id);
      if (authorizeErrorSignup == null) {
        break missingId;
      }

      id = R.id.authorize_facebook;
      final FontIconButton authorizeFacebook = rootView.findViewById(id);
      if (authorizeFacebook == null) {
        break missingId;
      }

      id = R.id.authorize_google;
      final FontIconButton authorizeGoogle = rootView.findViewById(id);
      if (authorizeGoogle == null) {
        break missingId;
      }

      id = R.id.authorize_huawei;
      final FontIconButton authorizeHuawei = rootView.findViewById(id);
      if (authorizeHuawei == null) {
        break missingId;
      }

      id = R.id.authorize_preloader;
      // Fetched as a plain View because only the nested binding needs it. It is checked for null
      // here before it is handed on.
      final View authorizePreloader = rootView.findViewById(id);
      if (authorizePreloader == null) {
        break missingId;
      }
      // The nested binding is built before the last two buttons are checked. Only this binding,
      // not the local View, reaches the constructor.
      final PreloaderBinding binding_authorizePreloader = PreloaderBinding.bind(authorizePreloader);

      id = R.id.authorize_sign;
      final Button authorizeSign = rootView.findViewById(id);
      if (authorizeSign == null) {
        break missingId;
      }

      id = R.id.authorize_signup;
      final Button authorizeSignup = rootView.findViewById(id);
      if (authorizeSignup == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a FrameLayout throws ClassCastException only
      // after all nine lookups have passed.
      return new AuthorizeSigninBinding((FrameLayout) rootView, authorizeEmail, authorizeError,
          authorizeErrorSignup, authorizeFacebook, authorizeGoogle, authorizeHuawei,
          binding_authorizePreloader, authorizeSign, authorizeSignup);
    }
    // id names whichever lookup returned null, because each step assigns it before calling
    // findViewById.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
