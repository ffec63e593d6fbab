/*
 * Wraps a layout consisting only of a MaterialButton, so there are no child lookups. inflate()
 * inflates without attaching, adds the root to the parent if asked, and calls bind(), which throws
 * on null and casts the root to MaterialButton.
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

public final class AuthorizeProviderHuaweiBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private AuthorizeProviderHuaweiBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizeProviderHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizeProviderHuaweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the button itself for bind(); a null parent combined
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.authorize_provider_huawei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizeProviderHuaweiBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so this check is what stops a binding from holding a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AuthorizeProviderHuaweiBinding((MaterialButton) rootView);
  }
}
