/*
 * Wraps the home main layout, whose root is itself the RecyclerView. The binding exposes that one
 * view both as getRoot() and as homeRecyclerView. inflate optionally adds the root to parent and
 * then calls bind.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class HomeMainBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView homeRecyclerView;

  private HomeMainBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView homeRecyclerView) {
    this.rootView = rootView;
    this.homeRecyclerView = homeRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainBinding bind(@NonNull View rootView) {
    // No child lookup is needed, so only a null root is rejected, with a NullPointerException
    // naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself. A root that is not a RecyclerView fails with
    // ClassCastException.
    RecyclerView homeRecyclerView = (RecyclerView) rootView;

    return new HomeMainBinding((RecyclerView) rootView, homeRecyclerView);
  }
}
