/*
 * Binds a FrameLayout-rooted screen that holds a ListView, a Button and a nested FrameLayout. Each
 * inflate overload leads into bind, which finds the three views in a fixed order and stores them
 * in final fields. A binding therefore stays tied to one inflated view tree for its whole life.
 * When a lookup fails, the search stops and an exception carrying that view's resource name is
 * raised.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class SelectPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView selectPaymentMethodList;

  @NonNull
  public final Button selectPaymentMethodNext;

  @NonNull
  public final FrameLayout selectPaymentMethodPreloader;

  private SelectPaymentMethodBinding(@NonNull FrameLayout rootView,
      @NonNull ListView selectPaymentMethodList, @NonNull Button selectPaymentMethodNext,
      @NonNull FrameLayout selectPaymentMethodPreloader) {
    this.rootView = rootView;
    this.selectPaymentMethodList = selectPaymentMethodList;
    this.selectPaymentMethodNext = selectPaymentMethodNext;
    this.selectPaymentMethodPreloader = selectPaymentMethodPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated with default layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The explicit addView applies it, so parent
    // must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaymentMethodBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      // id is set before each lookup, so when the break fires it still holds the ID that just
      // failed. For example, a missing button leaves id at the button's ID even though the list
      // was found.
      id = R.id.select_payment_method_list;
      ListView selectPaymentMethodList = rootView.findViewById(id);
      if (selectPaymentMethodList == null) {
        break missingId;
      }

      id = R.id.select_payment_method_next;
      Button selectPaymentMethodNext = rootView.findViewById(id);
      if (selectPaymentMethodNext == null) {
        break missingId;
      }

      id = R.id.select_payment_method_preloader;
      FrameLayout selectPaymentMethodPreloader = rootView.findViewById(id);
      if (selectPaymentMethodPreloader == null) {
        break missingId;
      }

      return new SelectPaymentMethodBinding((FrameLayout) rootView, selectPaymentMethodList,
          selectPaymentMethodNext, selectPaymentMethodPreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
