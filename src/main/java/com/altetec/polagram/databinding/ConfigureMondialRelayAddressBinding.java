/*
 * Binds the configure_mondial_relay_address layout, a ConstraintLayout root holding a search field
 * with a clear icon, a result list, an empty-state text, a progress bar, a divider, a frame and a
 * next button. Either inflate overload inflates the layout and passes its root to bind. bind looks
 * up all eight ids in declaration order and returns a binding only when every one resolves;
 * otherwise it throws, naming the missing id. The binding exposes each view as a public final
 * field and the root through getRoot.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class ConfigureMondialRelayAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the view with this id may be of any View subclass.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView searchRelayClear;

  @NonNull
  public final EditText searchRelayEditText;

  @NonNull
  public final TextView searchRelayEmptyView;

  @NonNull
  public final RecyclerView searchRelayList;

  @NonNull
  public final ProgressBar searchRelayProgressBar;

  @NonNull
  public final Button selectRelayPointNext;

  private ConfigureMondialRelayAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull FrameLayout frameLayout, @NonNull ImageView searchRelayClear,
      @NonNull EditText searchRelayEditText, @NonNull TextView searchRelayEmptyView,
      @NonNull RecyclerView searchRelayList, @NonNull ProgressBar searchRelayProgressBar,
      @NonNull Button selectRelayPointNext) {
    this.rootView = rootView;
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.searchRelayClear = searchRelayClear;
    this.searchRelayEditText = searchRelayEditText;
    this.searchRelayEmptyView = searchRelayEmptyView;
    this.searchRelayList = searchRelayList;
    this.searchRelayProgressBar = searchRelayProgressBar;
    this.selectRelayPointNext = selectRelayPointNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureMondialRelayAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureMondialRelayAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the step that builds layout
    // params apart from the step that attaches the view.
    View root = inflater.inflate(R.layout.configure_mondial_relay_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureMondialRelayAddressBinding bind(@NonNull View rootView) {
    int id;
    // There are eight lookups, each one starting only after the one before it succeeds; e.g. if
    // search_relay_list is absent, the first five views are found, the list lookup breaks out, and
    // the progress bar and next button are never searched.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      // The result is assigned to FrameLayout, so a view with this id of another type causes a
      // ClassCastException rather than a break.
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.search_relay_clear;
      ImageView searchRelayClear = rootView.findViewById(id);
      if (searchRelayClear == null) {
        break missingId;
      }

      id = R.id.search_relay_edit_text;
      EditText searchRelayEditText = rootView.findViewById(id);
      if (searchRelayEditText == null) {
        break missingId;
      }

      id = R.id.search_relay_empty_view;
      TextView searchRelayEmptyView = rootView.findViewById(id);
      if (searchRelayEmptyView == null) {
        break missingId;
      }

      id = R.id.search_relay_list;
      RecyclerView searchRelayList = rootView.findViewById(id);
      if (searchRelayList == null) {
        break missingId;
      }

      id = R.id.search_relay_progress_bar;
      ProgressBar searchRelayProgressBar = rootView.findViewById(id);
      if (searchRelayProgressBar == null) {
        break missingId;
      }

      id = R.id.select_relay_point_next;
      Button selectRelayPointNext = rootView.findViewById(id);
      if (selectRelayPointNext == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, the type getRoot returns.
      return new ConfigureMondialRelayAddressBinding((ConstraintLayout) rootView, divider,
          frameLayout, searchRelayClear, searchRelayEditText, searchRelayEmptyView,
          searchRelayList, searchRelayProgressBar, selectRelayPointNext);
    }
    // getResourceName reads id, which still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
