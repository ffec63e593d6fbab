/*
 * Wraps one select_address_item row: a FrameLayout root with seven children. They are an image, a
 * name, two address lines, a content container, a delete button and an edit container. Both
 * inflate overloads end in bind, which finds each child in field order and either passes all seven
 * to the private constructor or throws with the first absent id's resource name.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class SelectAddressItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Named directly after the layout id imageView, the only child here whose id lacks the
   * select_address_item prefix.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView selectAddressItemAddress1;

  @NonNull
  public final TextView selectAddressItemAddress2;

  @NonNull
  public final ConstraintLayout selectAddressItemContent;

  @NonNull
  public final ImageButton selectAddressItemDelete;

  /**
   * Typed as FrameLayout, unlike the delete ImageButton; the layout must hold a FrameLayout at
   * this id or the assignment in bind fails.
   */
  @NonNull
  public final FrameLayout selectAddressItemEdit;

  @NonNull
  public final TextView selectAddressItemName;

  /**
   * Private; only bind constructs it, after all seven views have passed the null check.
   */
  private SelectAddressItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView selectAddressItemAddress1, @NonNull TextView selectAddressItemAddress2,
      @NonNull ConstraintLayout selectAddressItemContent, @NonNull ImageButton selectAddressItemDelete,
      @NonNull FrameLayout selectAddressItemEdit, @NonNull TextView selectAddressItemName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.selectAddressItemAddress1 = selectAddressItemAddress1;
    this.selectAddressItemAddress2 = selectAddressItemAddress2;
    this.selectAddressItemContent = selectAddressItemContent;
    this.selectAddressItemDelete = selectAddressItemDelete;
    this.selectAddressItemEdit = selectAddressItemEdit;
    this.selectAddressItemName = selectAddressItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent gives the root that parent's layout params while returning the root itself;
   * attaching through addView needs a non-null parent.
   */
  @NonNull
  public static SelectAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddressItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Looked up first, so if it and a later view are both absent, the error names imageView.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.select_address_item_address1;
      TextView selectAddressItemAddress1 = rootView.findViewById(id);
      if (selectAddressItemAddress1 == null) {
        break missingId;
      }

      id = R.id.select_address_item_address2;
      TextView selectAddressItemAddress2 = rootView.findViewById(id);
      if (selectAddressItemAddress2 == null) {
        break missingId;
      }

      id = R.id.select_address_item_content;
      ConstraintLayout selectAddressItemContent = rootView.findViewById(id);
      if (selectAddressItemContent == null) {
        break missingId;
      }

      id = R.id.select_address_item_delete;
      ImageButton selectAddressItemDelete = rootView.findViewById(id);
      if (selectAddressItemDelete == null) {
        break missingId;
      }

      id = R.id.select_address_item_edit;
      FrameLayout selectAddressItemEdit = rootView.findViewById(id);
      if (selectAddressItemEdit == null) {
        break missingId;
      }

      id = R.id.select_address_item_name;
      TextView selectAddressItemName = rootView.findViewById(id);
      if (selectAddressItemName == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, which throws ClassCastException for any other root type.
      return new SelectAddressItemBinding((FrameLayout) rootView, imageView, selectAddressItemAddress1,
          selectAddressItemAddress2, selectAddressItemContent, selectAddressItemDelete,
          selectAddressItemEdit, selectAddressItemName);
    }
    // Reached only by a break, with id naming the failed lookup in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
