/*
 * Binds a FrameLayout-rooted row with a LinearLayout content area, a logo image and a title text.
 * It uses the same three view IDs as SelectPaymentMethodItemBinding but has no remove button.
 * Either inflate overload leads to bind, which checks the three children in order. bind then
 * either returns the filled holder or throws an exception naming the first missing ID.
 */
package com.altetec.polagram.databinding;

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

import com.altetec.polagram.R;

public final class SelectPaymentMethodNewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout selectPaymentMethodItemContent;

  @NonNull
  public final ImageView selectPaymentMethodItemLogo;

  @NonNull
  public final TextView selectPaymentMethodItemTitle;

  private SelectPaymentMethodNewItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout selectPaymentMethodItemContent,
      @NonNull ImageView selectPaymentMethodItemLogo,
      @NonNull TextView selectPaymentMethodItemTitle) {
    this.rootView = rootView;
    this.selectPaymentMethodItemContent = selectPaymentMethodItemContent;
    this.selectPaymentMethodItemLogo = selectPaymentMethodItemLogo;
    this.selectPaymentMethodItemTitle = selectPaymentMethodItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPaymentMethodNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPaymentMethodNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The view is attached only through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.select_payment_method_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaymentMethodNewItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      // findViewById searches only rootView's own subtree, so the shared IDs cannot pick up views
      // from another row. The labeled block breaks out at the first miss with id still holding
      // that ID.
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

      id = R.id.select_payment_method_item_title;
      TextView selectPaymentMethodItemTitle = rootView.findViewById(id);
      if (selectPaymentMethodItemTitle == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new SelectPaymentMethodNewItemBinding((FrameLayout) rootView,
          selectPaymentMethodItemContent, selectPaymentMethodItemLogo, selectPaymentMethodItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
