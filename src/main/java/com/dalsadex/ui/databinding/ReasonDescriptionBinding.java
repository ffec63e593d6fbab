/*
 * Wraps a layout whose root is itself a single text view, exposing it both as the root and as
 * reasonDescription. The inflate overloads inflate the layout, attach it to a parent if asked, and
 * pass the root to bind.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class ReasonDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView reasonDescription;

  private ReasonDescriptionBinding(@NonNull TextView rootView, @NonNull TextView reasonDescription) {
    this.rootView = rootView;
    this.reasonDescription = reasonDescription;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reason_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonDescriptionBinding bind(@NonNull View rootView) {
    // The explicit check gives a clear NullPointerException for a null root, even though the
    // parameter is annotated as non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the text view. The field and getRoot()
    // therefore return the same object, and a root of any other type throws a ClassCastException.
    TextView reasonDescription = (TextView) rootView;

    return new ReasonDescriptionBinding((TextView) rootView, reasonDescription);
  }
}
