/*
 * Inflates or wraps the autocomplete_search_address layout and exposes nine of its descendant
 * views as typed, non-null fields, keeping the FrameLayout root private and returning it from
 * getRoot. Both inflate overloads lead into bind, which does every lookup and is the only place an
 * instance is built, through the private constructor. A caller can either inflate a fresh tree or
 * pass a root it already inflated to bind. Either way the binding holds view references only and
 * keeps no other state.
 */
package com.altetec.polagram.databinding;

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

import com.google.android.material.textfield.TextInputEditText;
import com.altetec.polagram.R;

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

  @NonNull
  public final ProgressBar searchAddressListProgressBar;

  @NonNull
  public final TextView searchAddressLocation;

  @NonNull
  public final FrameLayout searchAddressPreloader;

  @NonNull
  public final ProgressBar searchAddressProgressBar;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is set once and is never
   * null.
   */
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
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is passed only so the root's layout params are
    // built for it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.autocomplete_search_address, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteSearchAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.add_address_search_content;
      // findViewById searches rootView and all its descendants, so the view may sit at any depth
      // of the tree.
      LinearLayout addAddressSearchContent = rootView.findViewById(id);
      if (addAddressSearchContent == null) {
        break missingId;
      }

      id = R.id.search_address_clear;
      ImageView searchAddressClear = rootView.findViewById(id);
      if (searchAddressClear == null) {
        break missingId;
      }

      id = R.id.search_address_empty_view;
      TextView searchAddressEmptyView = rootView.findViewById(id);
      if (searchAddressEmptyView == null) {
        break missingId;
      }

      id = R.id.search_address_line;
      TextInputEditText searchAddressLine = rootView.findViewById(id);
      if (searchAddressLine == null) {
        break missingId;
      }

      id = R.id.search_address_list;
      RecyclerView searchAddressList = rootView.findViewById(id);
      if (searchAddressList == null) {
        break missingId;
      }

      id = R.id.search_address_list_progress_bar;
      ProgressBar searchAddressListProgressBar = rootView.findViewById(id);
      if (searchAddressListProgressBar == null) {
        break missingId;
      }

      id = R.id.search_address_location;
      TextView searchAddressLocation = rootView.findViewById(id);
      if (searchAddressLocation == null) {
        break missingId;
      }

      id = R.id.search_address_preloader;
      FrameLayout searchAddressPreloader = rootView.findViewById(id);
      if (searchAddressPreloader == null) {
        break missingId;
      }

      id = R.id.search_address_progress_bar;
      ProgressBar searchAddressProgressBar = rootView.findViewById(id);
      if (searchAddressProgressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type makes it throw
      // ClassCastException.
      return new AutocompleteSearchAddressBinding((FrameLayout) rootView, addAddressSearchContent,
          searchAddressClear, searchAddressEmptyView, searchAddressLine, searchAddressList,
          searchAddressListProgressBar, searchAddressLocation, searchAddressPreloader,
          searchAddressProgressBar);
    }
    // This line is reached only after a break, so id holds the first lookup that failed in the
    // order above. For example, if both search_address_list and search_address_location are
    // absent, only search_address_list is named in the message, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
