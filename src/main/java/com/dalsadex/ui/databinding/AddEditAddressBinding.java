/*
 * Binds the add_edit_address layout: content, preloader and toolbar FrameLayouts and a save button
 * inside a FrameLayout root, which also fills the addEditAddressRoot field. inflate() inflates
 * without attaching, adds the root to the parent if asked, and calls bind(). bind() checks the
 * four looked-up children in order and throws with the name of the first missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class AddEditAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addEditAddressContent;

  /**
   * Held as a plain FrameLayout here, unlike the nested PreloaderBinding used in
   * ActivateSubscriptionBinding.
   */
  @NonNull
  public final FrameLayout addEditAddressPreloader;

  @NonNull
  public final FrameLayout addEditAddressRoot;

  @NonNull
  public final Button addEditAddressSave;

  @NonNull
  public final FrameLayout addEditAddressToolbar;

  private AddEditAddressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addEditAddressContent, @NonNull FrameLayout addEditAddressPreloader,
      @NonNull FrameLayout addEditAddressRoot, @NonNull Button addEditAddressSave,
      @NonNull FrameLayout addEditAddressToolbar) {
    this.rootView = rootView;
    this.addEditAddressContent = addEditAddressContent;
    this.addEditAddressPreloader = addEditAddressPreloader;
    this.addEditAddressRoot = addEditAddressRoot;
    this.addEditAddressSave = addEditAddressSave;
    this.addEditAddressToolbar = addEditAddressToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is what bind() receives; attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.add_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEditAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in the order content, preloader, save, toolbar. If both preloader and toolbar
      // are missing, only the preloader's ID is reported, because the block exits at the first
      // null.
      id = R.id.add_edit_address_content;
      FrameLayout addEditAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (addEditAddressContent == null) {
        break missingId;
      }

      id = R.id.add_edit_address_preloader;
      FrameLayout addEditAddressPreloader = ViewBindings.findChildViewById(rootView, id);
      if (addEditAddressPreloader == null) {
        break missingId;
      }

      // Taken from the root itself rather than by ID, so it needs no null check; it throws
      // ClassCastException if the root is another type.
      FrameLayout addEditAddressRoot = (FrameLayout) rootView;

      id = R.id.add_edit_address_save;
      Button addEditAddressSave = ViewBindings.findChildViewById(rootView, id);
      if (addEditAddressSave == null) {
        break missingId;
      }

      id = R.id.add_edit_address_toolbar;
      FrameLayout addEditAddressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addEditAddressToolbar == null) {
        break missingId;
      }

      return new AddEditAddressBinding((FrameLayout) rootView, addEditAddressContent,
          addEditAddressPreloader, addEditAddressRoot, addEditAddressSave, addEditAddressToolbar);
    }
    // Reached only through a break, with id holding the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
