/*
 * Holds the FrameLayout root of the add_address layout together with its content LinearLayout and
 * three text input fields, so callers reach them without repeated lookups. inflate builds the view
 * tree and passes it to bind. bind looks up each child by id inside a labeled block and constructs
 * the binding only when all four are found. The first missing view breaks out of the block, and
 * its resource name is put into a NullPointerException.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.altetec.polagram.R;

public final class AddAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addAddressContent;

  @NonNull
  public final TextInputEditText addAddressFirstName;

  @NonNull
  public final TextInputEditText addAddressLastName;

  @NonNull
  public final TextInputEditText addAddressLine;

  private AddAddressBinding(@NonNull final FrameLayout rootView,
      @NonNull final LinearLayout addAddressContent,
      @NonNull final TextInputEditText addAddressFirstName,
      @NonNull final TextInputEditText addAddressLastName,
      @NonNull final TextInputEditText addAddressLine) {
    this.rootView = rootView;
    this.addAddressContent = addAddressContent;
    this.addAddressFirstName = addAddressFirstName;
    this.addAddressLastName = addAddressLastName;
    this.addAddressLine = addAddressLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAddressBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAddressBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed only so the inflater can size the root from its layout params; attaching
    // happens below. With attachToParent true, a null parent fails at addView with a
    // NullPointerException.
    final View root = inflater.inflate(R.layout.add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAddressBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the first is
    // reported. For example, if the content layout exists but both name fields are missing, the
    // message names add_address_first_name.
    missingId: {
      id = R.id.add_address_content;
      final LinearLayout addAddressContent = rootView.findViewById(id);
      if (addAddressContent == null) {
        break missingId;
      }

      id = R.id.add_address_first_name;
      final TextInputEditText addAddressFirstName = rootView.findViewById(id);
      if (addAddressFirstName == null) {
        break missingId;
      }

      id = R.id.add_address_last_name;
      final TextInputEditText addAddressLastName = rootView.findViewById(id);
      if (addAddressLastName == null) {
        break missingId;
      }

      id = R.id.add_address_line;
      final TextInputEditText addAddressLine = rootView.findViewById(id);
      if (addAddressLine == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a FrameLayout throws ClassCastException even after
      // every child was found.
      return new AddAddressBinding((FrameLayout) rootView, addAddressContent, addAddressFirstName,
          addAddressLastName, addAddressLine);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the full resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
