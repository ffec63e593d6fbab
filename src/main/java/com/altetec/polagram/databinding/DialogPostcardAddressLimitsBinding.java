/*
 * Inflates the dialog_postcard_address_limits layout, whose root is a ScrollView, and binds its
 * single accept button. inflate passes the root to bind, which throws if the button's id is not
 * found.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

public final class DialogPostcardAddressLimitsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button postcardAddressLimitsAccept;

  private DialogPostcardAddressLimitsBinding(@NonNull ScrollView rootView,
      @NonNull Button postcardAddressLimitsAccept) {
    this.rootView = rootView;
    this.postcardAddressLimitsAccept = postcardAddressLimitsAccept;
  }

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
    // Returns the ScrollView root itself because attachToRoot is false. When attachToParent is
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_postcard_address_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostcardAddressLimitsBinding bind(@NonNull View rootView) {
    // Only one lookup is made, so on failure id can only be R.id.postcard_address_limits_accept.
    int id;
    missingId: {
      id = R.id.postcard_address_limits_accept;
      Button postcardAddressLimitsAccept = rootView.findViewById(id);
      if (postcardAddressLimitsAccept == null) {
        break missingId;
      }

      // The view passed to bind must be a ScrollView, or this cast throws ClassCastException.
      return new DialogPostcardAddressLimitsBinding((ScrollView) rootView,
          postcardAddressLimitsAccept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
