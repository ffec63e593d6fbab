/*
 * Binds a FrameLayout-rooted row with a LinearLayout content area, a logo image, a remove button
 * and a title text. The inflate overloads produce the view tree and hand it to bind. bind resolves
 * the four children in order and only then builds the holder, so a constructed binding has every
 * field non-null. The first child not found ends the search, and its resource name goes into the
 * thrown exception.
 */
package com.altetec.polagram.databinding;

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

import com.altetec.polagram.R;

public final class SelectPaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout selectPaymentMethodItemContent;

  @NonNull
  public final ImageView selectPaymentMethodItemLogo;

  @NonNull
  public final ImageButton selectPaymentMethodItemRemove;

  @NonNull
  public final TextView selectPaymentMethodItemTitle;

  private SelectPaymentMethodItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout selectPaymentMethodItemContent,
      @NonNull ImageView selectPaymentMethodItemLogo,
      @NonNull ImageButton selectPaymentMethodItemRemove,
      @NonNull TextView selectPaymentMethodItemTitle) {
    this.rootView = rootView;
    this.selectPaymentMethodItemContent = selectPaymentMethodItemContent;
    this.selectPaymentMethodItemLogo = selectPaymentMethodItemLogo;
    this.selectPaymentMethodItemRemove = selectPaymentMethodItemRemove;
    this.selectPaymentMethodItemTitle = selectPaymentMethodItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand keeps the parent's layout params while
    // leaving attachment to the flag. With the flag true, parent must not be null.
    View root = inflater.inflate(R.layout.select_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaymentMethodItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      // Lookups run in the order content, logo, remove, title. If both the logo and the title are
      // absent, only the logo's ID is reported, because the search stops at the first miss.
      id = R.id.select_payment_method_item_content;
      LinearLayout selectPaymentMethodItemContent = rootView.findViewById(id);
      if (selectPaymentMethodItemContent == null) {
        break missingId;
      }

      id = R.id.select_payment_method_item_logo;
      ImageView selectPaymentMethodItemLogo = rootView.findViewById(id);
      if (selectPaymentMethodItemLogo == null) {
        break missingId;
      }

      id = R.id.select_payment_method_item_remove;
      ImageButton selectPaymentMethodItemRemove = rootView.findViewById(id);
      if (selectPaymentMethodItemRemove == null) {
        break missingId;
      }

      id = R.id.select_payment_method_item_title;
      TextView selectPaymentMethodItemTitle = rootView.findViewById(id);
      if (selectPaymentMethodItemTitle == null) {
        break missingId;
      }

      return new SelectPaymentMethodItemBinding((FrameLayout) rootView,
          selectPaymentMethodItemContent, selectPaymentMethodItemLogo,
          selectPaymentMethodItemRemove, selectPaymentMethodItemTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    // It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
