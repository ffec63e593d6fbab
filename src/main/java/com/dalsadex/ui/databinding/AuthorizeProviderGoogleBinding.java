/*
 * Wraps a layout made of one MaterialButton, which is the whole view tree. inflate() inflates
 * without attaching, attaches to the parent by hand if asked, and hands the root to bind(), which
 * checks for null and casts it.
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

public final class AuthorizeProviderGoogleBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private AuthorizeProviderGoogleBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizeProviderGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizeProviderGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the button rather than the parent; if attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.authorize_provider_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizeProviderGoogleBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed, so it is rejected here with an exception
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AuthorizeProviderGoogleBinding((MaterialButton) rootView);
  }
}
