/*
 * Binds the settings_account_item layout, a LinearLayout root holding a logo image, a name text
 * and a logout button. inflate creates the views and calls bind, which checks the three children
 * in the order logo, logout, name and returns a holder with typed public fields, or throws
 * NullPointerException carrying the resource name of the first child it could not find.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SettingsAccountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingsAccountItemLogo;

  @NonNull
  public final Button settingsAccountItemLogout;

  @NonNull
  public final TextView settingsAccountItemName;

  /**
   * Private, so an instance exists only after bind has found all three child views.
   */
  private SettingsAccountItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settingsAccountItemLogo, @NonNull Button settingsAccountItemLogout,
      @NonNull TextView settingsAccountItemName) {
    this.rootView = rootView;
    this.settingsAccountItemLogo = settingsAccountItemLogo;
    this.settingsAccountItemLogout = settingsAccountItemLogout;
    this.settingsAccountItemName = settingsAccountItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call so inflate returns the item's LinearLayout root, not
    // the parent; addView attaches it afterwards when the caller asks.
    View root = inflater.inflate(R.layout.settings_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAccountItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If the logout button and the name are both missing, the message names
    // settings_account_item_logout, because the logo, then the logout button, is checked first.
    missingId: {
      id = R.id.settings_account_item_logo;
      ImageView settingsAccountItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountItemLogo == null) {
        break missingId;
      }

      id = R.id.settings_account_item_logout;
      Button settingsAccountItemLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountItemLogout == null) {
        break missingId;
      }

      id = R.id.settings_account_item_name;
      TextView settingsAccountItemName = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountItemName == null) {
        break missingId;
      }

      // The cast expects the LinearLayout root of settings_account_item; a view of another type
      // throws ClassCastException here.
      return new SettingsAccountItemBinding((LinearLayout) rootView, settingsAccountItemLogo,
          settingsAccountItemLogout, settingsAccountItemName);
    }
    // id still holds the failing lookup's id, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
