/*
 * Binds the paypal_pay_later layout, which consists of a single TextView. bind casts the given
 * view and passes the same object both as the root and as payLaterPaypal, so the two references
 * are always identical.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class PaypalPayLaterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView payLaterPaypal;

  private PaypalPayLaterBinding(@NonNull TextView rootView, @NonNull TextView payLaterPaypal) {
    this.rootView = rootView;
    this.payLaterPaypal = payLaterPaypal;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaypalPayLaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaypalPayLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paypal_pay_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaypalPayLaterBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because the annotation alone is not enforced at runtime. A
    // root that is not a TextView fails on the casts below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaypalPayLaterBinding((TextView) rootView, (TextView) rootView);
  }
}
