/*
 * Holds typed references to the add_address layout's views: a LinearLayout content container and
 * three text inputs, each paired with a TextInputLayout, under a FrameLayout root. inflate()
 * inflates without attaching, adds the root to the parent if asked, then calls bind(). bind()
 * finds the seven children by ID in declaration order and fails on the first absent one, giving
 * its resource name.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalsadex.ui.R;

public final class AddAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addAddressContent;

  /**
   * Each input has two fields, the edit text and its paired TextInputLayout, and bind() looks them
   * up by separate IDs.
   */
  @NonNull
  public final TextInputEditText addAddressFirstName;

  @NonNull
  public final TextInputLayout addAddressFirstNameLayout;

  @NonNull
  public final TextInputEditText addAddressLastName;

  @NonNull
  public final TextInputLayout addAddressLastNameLayout;

  @NonNull
  public final TextInputEditText addAddressLine;

  @NonNull
  public final TextInputLayout addAddressLineLayout;

  private AddAddressBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addAddressContent,
      @NonNull TextInputEditText addAddressFirstName,
      @NonNull TextInputLayout addAddressFirstNameLayout,
      @NonNull TextInputEditText addAddressLastName,
      @NonNull TextInputLayout addAddressLastNameLayout,
      @NonNull TextInputEditText addAddressLine,
      @NonNull TextInputLayout addAddressLineLayout) {
    this.rootView = rootView;
    this.addAddressContent = addAddressContent;
    this.addAddressFirstName = addAddressFirstName;
    this.addAddressFirstNameLayout = addAddressFirstNameLayout;
    this.addAddressLastName = addAddressLastName;
    this.addAddressLastNameLayout = addAddressLastNameLayout;
    this.addAddressLine = addAddressLine;
    this.addAddressLineLayout = addAddressLineLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned View is the layout root that bind() casts; if attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Each step sets id first, so a break leaves id at the lookup that failed. For example, if
      // every view except add_address_line_layout is present, six lookups succeed and the message
      // names that seventh ID.
      id = R.id.add_address_content;
      LinearLayout addAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (addAddressContent == null) {
        break missingId;
      }

      id = R.id.add_address_first_name;
      TextInputEditText addAddressFirstName = ViewBindings.findChildViewById(rootView, id);
      if (addAddressFirstName == null) {
        break missingId;
      }

      id = R.id.add_address_first_name_layout;
      TextInputLayout addAddressFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAddressFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.add_address_last_name;
      TextInputEditText addAddressLastName = ViewBindings.findChildViewById(rootView, id);
      if (addAddressLastName == null) {
        break missingId;
      }

      id = R.id.add_address_last_name_layout;
      TextInputLayout addAddressLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAddressLastNameLayout == null) {
        break missingId;
      }

      id = R.id.add_address_line;
      TextInputEditText addAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (addAddressLine == null) {
        break missingId;
      }

      id = R.id.add_address_line_layout;
      TextInputLayout addAddressLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAddressLineLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, after every child was found.
      return new AddAddressBinding((FrameLayout) rootView, addAddressContent, addAddressFirstName,
          addAddressFirstNameLayout, addAddressLastName, addAddressLastNameLayout, addAddressLine,
          addAddressLineLayout);
    }
    // Only reached via a break; the int ID is turned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not a lookup-specific type, so code catching it
    // must read the message to learn which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
