/*
 * Inflates the edit_address_item_view layout, whose root is a single TextView, and wraps it.
 * inflate hands the root to bind, which only checks it for null and casts it, because there are no
 * child views to bind.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

public final class EditAddressItemViewBinding {
  @NonNull
  private final TextView rootView;

  private EditAddressItemViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAddressItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAddressItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView itself is returned. A true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.edit_address_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddressItemViewBinding bind(@NonNull View rootView) {
    // Rejects null up front with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    return new EditAddressItemViewBinding((TextView) rootView);
  }
}
