/*
 * Gives typed access to the select_payment_method_new_item layout: a FrameLayout root with a
 * content container, a logo and two text views. It looks these up by the same four R.id constants
 * that SelectPaymentMethodItemBinding uses, but has no expiration date or remove button fields.
 * The inflate overloads create the tree and forward it to bind. bind checks each child in a fixed
 * order and throws at the first one missing.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectPaymentMethodNewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout selectPaymentMethodItemContent;

  @NonNull
  public final ImageView selectPaymentMethodItemLogo;

  @NonNull
  public final TextView selectPaymentMethodItemSubtitle;

  @NonNull
  public final TextView selectPaymentMethodItemTitle;

  /**
   * Private, so bind, after checking every view for null, is the only way to obtain an instance.
   */
  private SelectPaymentMethodNewItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout selectPaymentMethodItemContent,
      @NonNull ImageView selectPaymentMethodItemLogo,
      @NonNull TextView selectPaymentMethodItemSubtitle,
      @NonNull TextView selectPaymentMethodItemTitle) {
    this.rootView = rootView;
    this.selectPaymentMethodItemContent = selectPaymentMethodItemContent;
    this.selectPaymentMethodItemLogo = selectPaymentMethodItemLogo;
    this.selectPaymentMethodItemSubtitle = selectPaymentMethodItemSubtitle;
    this.selectPaymentMethodItemTitle = selectPaymentMethodItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPaymentMethodNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPaymentMethodNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is this layout's FrameLayout. Attaching is done manually
    // below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.select_payment_method_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaymentMethodNewItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    // id tracks the lookup in progress, so a break reports the first missing view. With the
    // content container present and the logo absent, the message names
    // select_payment_method_item_logo.
    missingId: {
      id = R.id.select_payment_method_item_content;
      LinearLayout selectPaymentMethodItemContent = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodItemContent == null) {
        break missingId;
      }

      id = R.id.select_payment_method_item_logo;
      ImageView selectPaymentMethodItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodItemLogo == null) {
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

      // The cast requires a FrameLayout root. Another root type fails with a ClassCastException
      // after all four lookups succeed.
      return new SelectPaymentMethodNewItemBinding((FrameLayout) rootView,
          selectPaymentMethodItemContent, selectPaymentMethodItemLogo, selectPaymentMethodItemSubtitle,
          selectPaymentMethodItemTitle);
    }
    // The failing int id becomes a package:id/entry name, so the NullPointerException states which
    // view this layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
