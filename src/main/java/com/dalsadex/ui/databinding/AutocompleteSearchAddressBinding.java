/*
 * Binds the views of the address search layout to typed fields: an input line, a clear icon, a
 * result list, an empty-state text, two progress bars and the containers around them. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds nine required views by id in
 * a fixed order and builds the instance from them. None of the found views has a nested binding,
 * so the fields hold plain widgets. If any lookup fails, no instance is built and an exception
 * names the missing id.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dalsadex.ui.R;

public final class AutocompleteSearchAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addAddressSearchContent;

  @NonNull
  public final ImageView searchAddressClear;

  @NonNull
  public final TextView searchAddressEmptyView;

  @NonNull
  public final TextInputEditText searchAddressLine;

  @NonNull
  public final RecyclerView searchAddressList;

  /**
   * One of two ProgressBars in this layout; the other is searchAddressProgressBar, and each is
   * bound by its own id.
   */
  @NonNull
  public final ProgressBar searchAddressListProgressBar;

  @NonNull
  public final TextView searchAddressLocation;

  /**
   * Unlike the sign-in and sign-up layouts, this preloader is bound as a plain FrameLayout, not as
   * a nested binding.
   */
  @NonNull
  public final FrameLayout searchAddressPreloader;

  @NonNull
  public final ProgressBar searchAddressProgressBar;

  private AutocompleteSearchAddressBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addAddressSearchContent, @NonNull ImageView searchAddressClear,
      @NonNull TextView searchAddressEmptyView, @NonNull TextInputEditText searchAddressLine,
      @NonNull RecyclerView searchAddressList, @NonNull ProgressBar searchAddressListProgressBar,
      @NonNull TextView searchAddressLocation, @NonNull FrameLayout searchAddressPreloader,
      @NonNull ProgressBar searchAddressProgressBar) {
    this.rootView = rootView;
    this.addAddressSearchContent = addAddressSearchContent;
    this.searchAddressClear = searchAddressClear;
    this.searchAddressEmptyView = searchAddressEmptyView;
    this.searchAddressLine = searchAddressLine;
    this.searchAddressList = searchAddressList;
    this.searchAddressListProgressBar = searchAddressListProgressBar;
    this.searchAddressLocation = searchAddressLocation;
    this.searchAddressPreloader = searchAddressPreloader;
    this.searchAddressProgressBar = searchAddressProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params from the parent
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.autocomplete_search_address, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteSearchAddressBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.add_address_search_content;
      LinearLayout addAddressSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (addAddressSearchContent == null) {
        break missingId;
      }

      id = R.id.search_address_clear;
      ImageView searchAddressClear = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressClear == null) {
        break missingId;
      }

      id = R.id.search_address_empty_view;
      TextView searchAddressEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressEmptyView == null) {
        break missingId;
      }

      id = R.id.search_address_line;
      TextInputEditText searchAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressLine == null) {
        break missingId;
      }

      // If this list were missing, the four lookups above would already have succeeded and id
      // would hold search_address_list when control leaves the block.
      id = R.id.search_address_list;
      RecyclerView searchAddressList = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressList == null) {
        break missingId;
      }

      id = R.id.search_address_list_progress_bar;
      ProgressBar searchAddressListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressListProgressBar == null) {
        break missingId;
      }

      id = R.id.search_address_location;
      TextView searchAddressLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressLocation == null) {
        break missingId;
      }

      id = R.id.search_address_preloader;
      FrameLayout searchAddressPreloader = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressPreloader == null) {
        break missingId;
      }

      id = R.id.search_address_progress_bar;
      ProgressBar searchAddressProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressProgressBar == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast to succeed.
      return new AutocompleteSearchAddressBinding((FrameLayout) rootView, addAddressSearchContent,
          searchAddressClear, searchAddressEmptyView, searchAddressLine, searchAddressList,
          searchAddressListProgressBar, searchAddressLocation, searchAddressPreloader,
          searchAddressProgressBar);
    }
    // Reached only by a break; the full resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
