/*
 * Wraps the select_address layout: an add button, a RecyclerView list and a next button under a
 * LinearLayout root. Both inflate overloads end in bind, which looks the three up in that order
 * and throws with the first missing id's name if any is absent. No adapter is attached here.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class SelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button selectAddressAdd;

  /**
   * Holds the list view as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView selectAddressList;

  @NonNull
  public final Button selectAddressNext;

  private SelectAddressBinding(@NonNull LinearLayout rootView, @NonNull Button selectAddressAdd,
      @NonNull RecyclerView selectAddressList, @NonNull Button selectAddressNext) {
    this.rootView = rootView;
    this.selectAddressAdd = selectAddressAdd;
    this.selectAddressList = selectAddressList;
    this.selectAddressNext = selectAddressNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params without attaching; attaching happens only via addView, which
   * needs a non-null parent.
   */
  @NonNull
  public static SelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The lookup order is add, list, next, so with several views missing the error names the
    // earliest in that order.
    missingId: {
      id = R.id.select_address_add;
      Button selectAddressAdd = rootView.findViewById(id);
      if (selectAddressAdd == null) {
        break missingId;
      }

      id = R.id.select_address_list;
      RecyclerView selectAddressList = rootView.findViewById(id);
      if (selectAddressList == null) {
        break missingId;
      }

      id = R.id.select_address_next;
      Button selectAddressNext = rootView.findViewById(id);
      if (selectAddressNext == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, throwing ClassCastException for any other root type.
      return new SelectAddressBinding((LinearLayout) rootView, selectAddressAdd, selectAddressList,
          selectAddressNext);
    }
    // Maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
