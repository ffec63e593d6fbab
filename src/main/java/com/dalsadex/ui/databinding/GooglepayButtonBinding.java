/*
 * Wraps the googlepay_button layout. Its root RelativeLayout is the only bound view, so binding
 * needs no child lookups.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class GooglepayButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private GooglepayButtonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglepayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GooglepayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached and attaches it by hand only when asked; attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.googlepay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GooglepayButtonBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, the only check left is a null root, reported by the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RelativeLayout.
    return new GooglepayButtonBinding((RelativeLayout) rootView);
  }
}
