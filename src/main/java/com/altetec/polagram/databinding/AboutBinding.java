/*
 * Wraps the about layout, whose root must be a ScrollView, and returns that root from getRoot.
 * Both inflate overloads end in bind, which checks for null and casts the root; no child views are
 * looked up or held.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private AboutBinding(@NonNull final ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, but attaching waits for
    // the next step. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    final View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ScrollView makes this cast throw ClassCastException.
    return new AboutBinding((ScrollView) rootView);
  }
}
