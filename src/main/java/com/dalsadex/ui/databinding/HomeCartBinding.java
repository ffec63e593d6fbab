/*
 * Binds the home_cart layout, whose FrameLayout root holds one nested view wrapped by
 * HomeCartEmptyViewBinding. bind finds that child by ID and binds it. If the child is missing, it
 * throws a NullPointerException whose message carries the resource name of home_cart_empty_view.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class HomeCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Gives access to the empty-state animation and the add-product button through the nested
   * binding's fields.
   */
  @NonNull
  public final HomeCartEmptyViewBinding homeCartEmptyView;

  private HomeCartBinding(@NonNull FrameLayout rootView,
      @NonNull HomeCartEmptyViewBinding homeCartEmptyView) {
    this.rootView = rootView;
    this.homeCartEmptyView = homeCartEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.home_cart_empty_view;
      View homeCartEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (homeCartEmptyView == null) {
        break missingId;
      }
      // HomeCartEmptyViewBinding.bind checks its own two children and its LinearLayout cast, so a
      // problem inside the nested layout surfaces here as that method's exception.
      HomeCartEmptyViewBinding binding_homeCartEmptyView = HomeCartEmptyViewBinding.bind(homeCartEmptyView);

      // Reached only when the nested binding succeeded; the root must be a FrameLayout.
      return new HomeCartBinding((FrameLayout) rootView, binding_homeCartEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
