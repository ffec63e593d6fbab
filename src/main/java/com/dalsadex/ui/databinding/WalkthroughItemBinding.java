/*
 * Binds the walkthrough_item layout, giving typed access to a background ImageView, a content
 * LinearLayout, and description and title TextViews. inflate builds the tree and hands its root to
 * bind. bind resolves the four children in a fixed order and throws a NullPointerException naming
 * the first missing one. Unlike the other bindings shown, the root is kept as a plain View with no
 * cast.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class WalkthroughItemBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot offers no layout-specific methods, and callers needing one must
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView walkthroughItemBg;

  @NonNull
  public final LinearLayout walkthroughItemContent;

  @NonNull
  public final TextView walkthroughItemDescription;

  @NonNull
  public final TextView walkthroughItemTitle;

  private WalkthroughItemBinding(@NonNull View rootView, @NonNull ImageView walkthroughItemBg,
      @NonNull LinearLayout walkthroughItemContent,
      @NonNull TextView walkthroughItemDescription, @NonNull TextView walkthroughItemTitle) {
    this.rootView = rootView;
    this.walkthroughItemBg = walkthroughItemBg;
    this.walkthroughItemContent = walkthroughItemContent;
    this.walkthroughItemDescription = walkthroughItemDescription;
    this.walkthroughItemTitle = walkthroughItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned, not the parent, because attachment is always passed as false. If
    // attachToParent is true, addView then puts the root under parent.
    View root = inflater.inflate(R.layout.walkthrough_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named.
    int id;
    missingId: {
      // Child lookups return null when the root is not a ViewGroup, so a root that is not a
      // container fails here, naming walkthrough_item_bg.
      id = R.id.walkthrough_item_bg;
      ImageView walkthroughItemBg = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughItemBg == null) {
        break missingId;
      }

      id = R.id.walkthrough_item_content;
      LinearLayout walkthroughItemContent = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughItemContent == null) {
        break missingId;
      }

      id = R.id.walkthrough_item_description;
      TextView walkthroughItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughItemDescription == null) {
        break missingId;
      }

      id = R.id.walkthrough_item_title;
      TextView walkthroughItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughItemTitle == null) {
        break missingId;
      }

      // No cast is applied, so any root type that contains all four children is accepted. A
      // ClassCastException can still come from a child of the wrong type at its lookup.
      return new WalkthroughItemBinding(rootView, walkthroughItemBg, walkthroughItemContent,
          walkthroughItemDescription, walkthroughItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
