/*
 * Wraps the cart_edit_item_option layout, whose root is itself a single TextView, so the binding
 * has no child fields and getRoot is its only view handle. inflate builds the layout, optionally
 * attaches it, and passes it to bind, which casts the root. Given a null root, bind throws a
 * NullPointerException with the message rootView; a root that is not a TextView fails the cast.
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

public final class CartEditItemOptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CartEditItemOptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartEditItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartEditItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_edit_item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartEditItemOptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CartEditItemOptionBinding((TextView) rootView);
  }
}
