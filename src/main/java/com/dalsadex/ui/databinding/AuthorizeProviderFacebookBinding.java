/*
 * Wraps a layout whose root is a single MaterialButton, with no child views to look up. inflate()
 * inflates without attaching, adds the root to the parent if asked, and passes it to bind(), which
 * rejects null and casts the root.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dalsadex.ui.R;

public final class AuthorizeProviderFacebookBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private AuthorizeProviderFacebookBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizeProviderFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizeProviderFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind() receives the button itself; attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.authorize_provider_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizeProviderFacebookBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and give a binding whose getRoot()
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AuthorizeProviderFacebookBinding((MaterialButton) rootView);
  }
}
