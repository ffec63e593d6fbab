/*
 * Inflates the edit_address_item layout, whose root is itself a single TextView, and wraps that
 * view. bind does no child lookups: it only checks for null and casts the root.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

public final class EditAddressItemBinding {
  @NonNull
  private final TextView rootView;

  private EditAddressItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddressItemBinding bind(@NonNull View rootView) {
    // Explicit null check with the parameter name as the message, because there are no child
    // lookups that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view passed in must be a TextView, or the cast throws ClassCastException.
    return new EditAddressItemBinding((TextView) rootView);
  }
}
