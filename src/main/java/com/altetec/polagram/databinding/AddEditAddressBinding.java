/*
 * Binds the add_edit_address layout: a LinearLayout root holding a content FrameLayout, a toolbar
 * FrameLayout and a save Button. inflate creates the view tree and passes it to bind. bind checks
 * the three children by id in a labeled block and throws a NullPointerException naming the first
 * one it cannot find. The root is exposed twice, through getRoot and as the public
 * addEditAddressRoot field.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class AddEditAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addEditAddressContent;

  /**
   * The same object as rootView. bind takes it from the root itself and does no id lookup for it.
   */
  @NonNull
  public final LinearLayout addEditAddressRoot;

  @NonNull
  public final Button addEditAddressSave;

  @NonNull
  public final FrameLayout addEditAddressToolbar;

  private AddEditAddressBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout addEditAddressContent,
      @NonNull final LinearLayout addEditAddressRoot, @NonNull final Button addEditAddressSave,
      @NonNull final FrameLayout addEditAddressToolbar) {
    this.rootView = rootView;
    this.addEditAddressContent = addEditAddressContent;
    this.addEditAddressRoot = addEditAddressRoot;
    this.addEditAddressSave = addEditAddressSave;
    this.addEditAddressToolbar = addEditAddressToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditAddressBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditAddressBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below. A null parent with
    // attachToParent true throws at addView.
    final View root = inflater.inflate(R.layout.add_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEditAddressBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_edit_address_content;
      final FrameLayout addEditAddressContent = rootView.findViewById(id);
      if (addEditAddressContent == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps add_edit_address_content and this step cannot trigger
      // the missing-view path. A root that is not a LinearLayout throws ClassCastException here,
      // before the save and toolbar lookups.
      final LinearLayout addEditAddressRoot = (LinearLayout) rootView;

      id = R.id.add_edit_address_save;
      final Button addEditAddressSave = rootView.findViewById(id);
      if (addEditAddressSave == null) {
        break missingId;
      }

      // If both the save button and the toolbar are absent, only add_edit_address_save is
      // reported, because it is checked first.
      id = R.id.add_edit_address_toolbar;
      final FrameLayout addEditAddressToolbar = rootView.findViewById(id);
      if (addEditAddressToolbar == null) {
        break missingId;
      }

      // This cast yields the same object already held in addEditAddressRoot.
      return new AddEditAddressBinding((LinearLayout) rootView, addEditAddressContent,
          addEditAddressRoot, addEditAddressSave, addEditAddressToolbar);
    }
    // getResourceName converts the numeric id of the failed lookup into a readable name for the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
