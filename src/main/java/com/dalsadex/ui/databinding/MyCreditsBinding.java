/*
 * Wraps the my_credits view tree and exposes its one required child, the credits_list
 * RecyclerView. inflate creates the tree from the layout and passes it to bind. bind looks the
 * list up by id and throws a NullPointerException naming the id when the list is absent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * Holds the views of the my_credits layout, whose root is a LinearLayout.
 */
public final class MyCreditsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView creditsList;

  private MyCreditsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView creditsList) {
    this.rootView = rootView;
    this.creditsList = creditsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params; the view joins parent only
    // on the next line, when requested.
    View root = inflater.inflate(R.layout.my_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCreditsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.credits_list;
      RecyclerView creditsList = ViewBindings.findChildViewById(rootView, id);
      if (creditsList == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; any other root type fails this cast.
      return new MyCreditsBinding((LinearLayout) rootView, creditsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
