/*
 * Binds a layout whose root is itself a single TextView, with no child lookups: inflate creates
 * the view, and bind only wraps it and exposes it through getRoot.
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

/**
 * Wrapper class for the layout resource {@code R.layout.settings_currency_item}. This class provides fields to
 * reference every view with an ID, as well as a root View.
 */
public final class SettingsCurrencyItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SettingsCurrencyItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_currency_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCurrencyItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null view, and it
    // throws before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new SettingsCurrencyItemBinding((TextView) rootView);
  }
}
