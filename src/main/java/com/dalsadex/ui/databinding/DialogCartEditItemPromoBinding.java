/*
 * Binds dialog_cart_edit_item_promo: a LinearLayout root holding a close image, a RecyclerView
 * list, and title and subtitle text views. Construction goes through bind, which checks the four
 * ids in field order and throws a NullPointerException naming the first one absent. The list is
 * handed back exactly as inflated, with no adapter set here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DialogCartEditItemPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cartPromoClose;

  /**
   * Returned as found; callers must attach an adapter before the list can show rows.
   */
  @NonNull
  public final RecyclerView cartPromoList;

  @NonNull
  public final TextView cartPromoSubtitle;

  @NonNull
  public final TextView cartPromoTitle;

  private DialogCartEditItemPromoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cartPromoClose, @NonNull RecyclerView cartPromoList,
      @NonNull TextView cartPromoSubtitle, @NonNull TextView cartPromoTitle) {
    this.rootView = rootView;
    this.cartPromoClose = cartPromoClose;
    this.cartPromoList = cartPromoList;
    this.cartPromoSubtitle = cartPromoSubtitle;
    this.cartPromoTitle = cartPromoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartEditItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartEditItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.dialog_cart_edit_item_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartEditItemPromoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The close image is checked first, so a layout lacking both the close image and the title
    // reports cart_promo_close.
    missingId: {
      id = R.id.cart_promo_close;
      ImageView cartPromoClose = ViewBindings.findChildViewById(rootView, id);
      if (cartPromoClose == null) {
        break missingId;
      }

      id = R.id.cart_promo_list;
      RecyclerView cartPromoList = ViewBindings.findChildViewById(rootView, id);
      if (cartPromoList == null) {
        break missingId;
      }

      id = R.id.cart_promo_subtitle;
      TextView cartPromoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cartPromoSubtitle == null) {
        break missingId;
      }

      id = R.id.cart_promo_title;
      TextView cartPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartPromoTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogCartEditItemPromoBinding((LinearLayout) rootView, cartPromoClose,
          cartPromoList, cartPromoSubtitle, cartPromoTitle);
    }
    // The id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
