/*
 * Binds the home_main layout, a FrameLayout holding a RecyclerView and a ProgressBar, to typed
 * references. Callers either call inflate, which inflates the layout and hands the root to bind,
 * or call bind directly on an already inflated view. bind looks up both children once and fails
 * fast if either is absent, so a returned instance always holds non-null views.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class HomeMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView homeMainList;

  @NonNull
  public final ProgressBar homeMainPreloader;

  private HomeMainBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView homeMainList,
      @NonNull ProgressBar homeMainPreloader) {
    this.rootView = rootView;
    this.homeMainList = homeMainList;
    this.homeMainPreloader = homeMainPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only so the root gets layout params from it. Attaching is
    // left to the next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with the id that was not found.
    int id;
    missingId: {
      id = R.id.home_main_list;
      RecyclerView homeMainList = ViewBindings.findChildViewById(rootView, id);
      if (homeMainList == null) {
        break missingId;
      }

      id = R.id.home_main_preloader;
      ProgressBar homeMainPreloader = ViewBindings.findChildViewById(rootView, id);
      if (homeMainPreloader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new HomeMainBinding((FrameLayout) rootView, homeMainList, homeMainPreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
