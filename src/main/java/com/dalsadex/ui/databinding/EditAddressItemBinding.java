/*
 * Wraps the edit_address_item layout, whose root is itself a TextView with no bound children, so
 * the holder exposes only getRoot.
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

public final class EditAddressItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EditAddressItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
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
    // Follows the same detached inflate-then-bind path, but nothing here is searched by id.
    View root = inflater.inflate(R.layout.edit_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddressItemBinding bind(@NonNull View rootView) {
    // No child lookups are needed, so null is the only input checked; the exception message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    return new EditAddressItemBinding((TextView) rootView);
  }
}
