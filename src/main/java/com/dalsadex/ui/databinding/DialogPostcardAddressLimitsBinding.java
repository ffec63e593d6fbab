/*
 * Binds the dialog_postcard_address_limits layout, exposing its ScrollView root and a single
 * accept button found by id.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DialogPostcardAddressLimitsBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a root that is not a ScrollView fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button postcardAddressLimitsAccept;

  private DialogPostcardAddressLimitsBinding(@NonNull ScrollView rootView,
      @NonNull Button postcardAddressLimitsAccept) {
    this.rootView = rootView;
    this.postcardAddressLimitsAccept = postcardAddressLimitsAccept;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostcardAddressLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostcardAddressLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches with addView afterwards, so the returned view is
    // always the layout's own root.
    View root = inflater.inflate(R.layout.dialog_postcard_address_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostcardAddressLimitsBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block; the null check throws directly.
    int id = R.id.postcard_address_limits_accept;
    Button postcardAddressLimitsAccept = ViewBindings.findChildViewById(rootView, id);
    if (postcardAddressLimitsAccept == null) {
      // Reports the missing view by its resource name rather than its numeric id.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // Reached only when the button exists; the returned binding then has both fields non-null.
    return new DialogPostcardAddressLimitsBinding((ScrollView) rootView,
        postcardAddressLimitsAccept);
  }
}
