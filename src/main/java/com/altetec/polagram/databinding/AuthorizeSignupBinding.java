/*
 * Binds the authorize_signup layout: a FrameLayout root with email, first-name and last-name
 * fields, an error LinearLayout, a button for that error state, three FontIconButtons, two Buttons
 * and a nested preloader layout. inflate builds the tree and hands it to bind. bind checks eleven
 * ids in a labeled block and constructs the binding only when all are found; otherwise the first
 * missing one is named in a NullPointerException. Like the sign-in binding, it keeps the preloader
 * as a PreloaderBinding made from its view rather than as the view itself, so callers reach the
 * preloader's inner views through that object.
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

public final class AuthorizeSignupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText authorizeEmail;

  @NonNull
  public final LinearLayout authorizeError;

  @NonNull
  public final Button authorizeErrorSignin;

  @NonNull
  public final FontIconButton authorizeFacebook;

  @NonNull
  public final TextInputEditText authorizeFirstName;

  @NonNull
  public final FontIconButton authorizeGoogle;

  @NonNull
  public final FontIconButton authorizeHuawei;

  @NonNull
  public final TextInputEditText authorizeLastName;

  /**
   * Holds what PreloaderBinding.bind returned for the authorize_preloader view. The view itself is
   * not kept as a field.
   */
  @NonNull
  public final PreloaderBinding authorizePreloader;

  @NonNull
  public final Button authorizeSign;

  @NonNull
  public final Button authorizeSignin;

  private AuthorizeSignupBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextInputEditText authorizeEmail,
      @NonNull final LinearLayout authorizeError, @NonNull final Button authorizeErrorSignin,
      @NonNull final FontIconButton authorizeFacebook,
      @NonNull final TextInputEditText authorizeFirstName,
      @NonNull final FontIconButton authorizeGoogle,
      @NonNull final FontIconButton authorizeHuawei,
      @NonNull final TextInputEditText authorizeLastName,
      @NonNull final PreloaderBinding authorizePreloader, @NonNull final Button authorizeSign,
      @NonNull final Button authorizeSignin) {
    this.rootView = rootView;
    this.authorizeEmail = authorizeEmail;
    this.authorizeError = authorizeError;
    this.authorizeErrorSignin = authorizeErrorSignin;
    this.authorizeFacebook = authorizeFacebook;
    this.authorizeFirstName = authorizeFirstName;
    this.authorizeGoogle = authorizeGoogle;
    this.authorizeHuawei = authorizeHuawei;
    this.authorizeLastName = authorizeLastName;
    this.authorizePreloader = authorizePreloader;
    this.authorizeSign = authorizeSign;
    this.authorizeSignin = authorizeSignin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizeSignupBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizeSignupBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed for layout params only, and the root is attached below if asked. A null
    // parent combined with attachToParent true throws at addView.
    final View root = inflater.inflate(R.layout.authorize_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizeSignupBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The eleven lookups run in the order written, so when several views are absent the message
    // names the earliest. For example, if the first-name and last-name fields are both missing,
    // authorize_first_name is reported.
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

      id = R.id.authorize_error_signin;
      final Button authorizeErrorSignin = rootView.findViewById(id);
      if (authorizeErrorSignin == null) {
        break missingId;
      }

      id = R.id.authorize_facebook;
      final FontIconButton authorizeFacebook = rootView.findViewById(id);
      if (authorizeFacebook == null) {
        break missingId;
      }

      id = R.id.authorize_first_name;
      final TextInputEditText authorizeFirstName = rootView.findViewById(id);
      if (authorizeFirstName == null) {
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

      id = R.id.authorize_last_name;
      final TextInputEditText authorizeLastName = rootView.findViewById(id);
      if (authorizeLastName == null) {
        break missingId;
      }

      id = R.id.authorize_preloader;
      // A plain View is enough here because it is only passed on to the nested binding. The null
      // check keeps a missing preloader on the same missing-view path as the other children.
      final View authorizePreloader = rootView.findViewById(id);
      if (authorizePreloader == null) {
        break missingId;
      }
      // The nested binding is created before authorize_sign and authorize_signin are checked. Only
      // this binding is passed to the constructor.
      final PreloaderBinding binding_authorizePreloader = PreloaderBinding.bind(authorizePreloader);

      id = R.id.authorize_sign;
      final Button authorizeSign = rootView.findViewById(id);
      if (authorizeSign == null) {
        break missingId;
      }

      id = R.id.authorize_signin;
      final Button authorizeSignin = rootView.findViewById(id);
      if (authorizeSignin == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup succeeds. A root of another type then
      // throws ClassCastException instead of the missing-view error.
      return new AuthorizeSignupBinding((FrameLayout) rootView, authorizeEmail, authorizeError,
          authorizeErrorSignin, authorizeFacebook, authorizeFirstName, authorizeGoogle,
          authorizeHuawei, authorizeLastName, binding_authorizePreloader, authorizeSign,
          authorizeSignin);
    }
    // getResourceName turns the id of the failed lookup into its full resource name, which is
    // appended to the fixed message text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
