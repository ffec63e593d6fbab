/*
 * Gives typed access to the six child views of the select_payment_method_item layout under a
 * FrameLayout root: a content container, a logo, a remove button and three text views. The two
 * inflate overloads create the tree and delegate to bind, and bind can also be called directly on
 * an existing tree. bind resolves the children by id in a fixed order and throws at the first
 * absent one, so a returned instance always has all six views. The final fields keep each instance
 * bound to the tree it was built from.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectPaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout selectPaymentMethodItemContent;

  @NonNull
  public final TextView selectPaymentMethodItemExpirationDate;

  @NonNull
  public final ImageView selectPaymentMethodItemLogo;

  @NonNull
  public final ImageButton selectPaymentMethodItemRemove;

  @NonNull
  public final TextView selectPaymentMethodItemSubtitle;

  @NonNull
  public final TextView selectPaymentMethodItemTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private SelectPaymentMethodItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout selectPaymentMethodItemContent,
      @NonNull TextView selectPaymentMethodItemExpirationDate,
      @NonNull ImageView selectPaymentMethodItemLogo,
      @NonNull ImageButton selectPaymentMethodItemRemove,
      @NonNull TextView selectPaymentMethodItemSubtitle,
      @NonNull TextView selectPaymentMethodItemTitle) {
    this.rootView = rootView;
    this.selectPaymentMethodItemContent = selectPaymentMethodItemContent;
    this.selectPaymentMethodItemExpirationDate = selectPaymentMethodItemExpirationDate;
    this.selectPaymentMethodItemLogo = selectPaymentMethodItemLogo;
    this.selectPaymentMethodItemRemove = selectPaymentMethodItemRemove;
    this.selectPaymentMethodItemSubtitle = selectPaymentMethodItemSubtitle;
    this.selectPaymentMethodItemTitle = selectPaymentMethodItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the XML root's layout attributes are not turned into layout params and the
    // view is left unattached, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the item's own FrameLayout rather than the parent. Any attaching
    // happens on the next line, and only then must parent be non-null.
    View root = inflater.inflate(R.layout.select_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaymentMethodItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    // Because id is overwritten just before each lookup, a break leaves it on the view that
    // failed. If the logo and the title were both missing, the message would name
    // select_payment_method_item_logo, since the logo is checked first.
    missingId: {
      id = R.id.select_payment_method_item_content;
      LinearLayout selectPaymentMethodItemContent = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodItemContent == null) {
        break missingId;
      }

      id = R.id.select_payment_method_item_expiration_date;
      TextView selectPaymentMethodItemExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodItemExpirationDate == null) {
        break missingId;
      }

      id = R.id.select_payment_method_item_logo;
      ImageView selectPaymentMethodItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodItemLogo == null) {
        break missingId;
      }

      id = R.id.select_payment_method_item_remove;
      ImageButton selectPaymentMethodItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodItemRemove == null) {
        break missingId;
      }

      id = R.id.select_payment_method_item_subtitle;
      TextView selectPaymentMethodItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodItemSubtitle == null) {
        break missingId;
      }

      id = R.id.select_payment_method_item_title;
      TextView selectPaymentMethodItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Otherwise a ClassCastException is
      // thrown after all six children were found.
      return new SelectPaymentMethodItemBinding((FrameLayout) rootView,
          selectPaymentMethodItemContent, selectPaymentMethodItemExpirationDate,
          selectPaymentMethodItemLogo, selectPaymentMethodItemRemove,
          selectPaymentMethodItemSubtitle, selectPaymentMethodItemTitle);
    }
    // getResourceName gives the package:id/entry form of the failing id, for example one ending in
    // id/select_payment_method_item_remove, and that name is appended to the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
