/*
 * Wraps the kiosk_cart_edit_footer layout, whose FrameLayout root exposes no child views, so the
 * binding holds only that root. inflate funnels into bind, which rejects null and casts.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class KioskCartEditFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private KioskCartEditFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KioskCartEditFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KioskCartEditFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kiosk_cart_edit_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KioskCartEditFooterBinding bind(@NonNull View rootView) {
    // No child lookup runs here to dereference rootView, so this explicit check is what turns a
    // null root into a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new KioskCartEditFooterBinding((FrameLayout) rootView);
  }
}
