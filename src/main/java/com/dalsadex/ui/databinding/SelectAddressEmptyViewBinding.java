/*
 * Binds the select_address_empty_view layout: a LinearLayout root that also serves as the
 * selectAddressListEmpty reference and contains a button with ID empty_select_address_add. It can
 * be inflated alone, or bound from an existing view, as SelectAddressBinding.bind does for its
 * included empty view.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectAddressEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button emptySelectAddressAdd;

  /**
   * Same object as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout selectAddressListEmpty;

  private SelectAddressEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button emptySelectAddressAdd, @NonNull LinearLayout selectAddressListEmpty) {
    this.rootView = rootView;
    this.emptySelectAddressAdd = emptySelectAddressAdd;
    this.selectAddressListEmpty = selectAddressListEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAddressEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAddressEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attachToParent the view is only given parent-specific LayoutParams, not added.
    View root = inflater.inflate(R.layout.select_address_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddressEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_select_address_add;
      // The only child lookup; when it returns null, control jumps to the throw.
      Button emptySelectAddressAdd = ViewBindings.findChildViewById(rootView, id);
      if (emptySelectAddressAdd == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so a non-LinearLayout root fails here with
      // ClassCastException, but only after the button lookup has succeeded.
      LinearLayout selectAddressListEmpty = (LinearLayout) rootView;

      return new SelectAddressEmptyViewBinding((LinearLayout) rootView, emptySelectAddressAdd,
          selectAddressListEmpty);
    }
    // id can only be empty_select_address_add here, since the root reference needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
