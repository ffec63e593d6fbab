/*
 * Wraps the base_faq layout's FragmentContainerView root in a ViewBinding: both inflate overloads
 * end in bind, which null-checks and casts the root before storing it for getRoot.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class BaseFaqBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private BaseFaqBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view afterwards; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.base_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFaqBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a FragmentContainerView.
    return new BaseFaqBinding((FragmentContainerView) rootView);
  }
}
