/*
 * Wraps the about layout, whose root is a ScrollView with no child views bound. Both inflate
 * overloads inflate without attaching, add the root to the parent afterward if asked, and pass it
 * to bind(), which casts it.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private AboutBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root rather than the
    // parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and yield a binding whose getRoot()
    // is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AboutBinding((ScrollView) rootView);
  }
}
