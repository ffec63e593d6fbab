/*
 * Holds typed references to the FrameLayout root of the reorder cart layout and its three
 * children: a button, a recycler view and a progress bar. The inflate overloads inflate the
 * layout, attach it to a parent if asked, and pass the root to bind. bind resolves the three
 * children in order and throws a NullPointerException naming the first missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class ReorderCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button reorderCartButton;

  @NonNull
  public final RecyclerView reorderProductsList;

  @NonNull
  public final ProgressBar reorderProgressBar;

  private ReorderCartBinding(@NonNull FrameLayout rootView, @NonNull Button reorderCartButton,
      @NonNull RecyclerView reorderProductsList, @NonNull ProgressBar reorderProgressBar) {
    this.rootView = rootView;
    this.reorderCartButton = reorderCartButton;
    this.reorderProductsList = reorderProductsList;
    this.reorderProgressBar = reorderProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReorderCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here. Attachment is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reorder_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReorderCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Example: if reorder_cart_button is found but reorder_products_list is not, id holds
    // R.id.reorder_products_list at the break, and the progress bar is never looked up.
    missingId: {
      id = R.id.reorder_cart_button;
      Button reorderCartButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderCartButton == null) {
        break missingId;
      }

      id = R.id.reorder_products_list;
      RecyclerView reorderProductsList = ViewBindings.findChildViewById(rootView, id);
      if (reorderProductsList == null) {
        break missingId;
      }

      id = R.id.reorder_progress_bar;
      ProgressBar reorderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (reorderProgressBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; another type throws a
      // ClassCastException.
      return new ReorderCartBinding((FrameLayout) rootView, reorderCartButton, reorderProductsList,
          reorderProgressBar);
    }
    // id still holds the ID assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
