/*
 * Wraps one select_address_item view tree, whose root is a FrameLayout, and gives typed access to
 * its card, text lines, containers, buttons and selector image. Both inflate overloads build the
 * tree and hand it to bind, and bind can also be called on a tree inflated elsewhere. bind looks
 * up each child by id in a fixed order, throws at the first one it cannot find, and otherwise
 * passes every view to the private constructor. So an instance exists only when all nine children
 * were found. The fields are final, so one instance stays tied to one view tree for its whole
 * life.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectAddressItemBinding implements ViewBinding {
  /**
   * Top view of the layout, handed out only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView selectAddressCard;

  @NonNull
  public final TextView selectAddressItemAddress1;

  @NonNull
  public final TextView selectAddressItemAddress2;

  @NonNull
  public final ConstraintLayout selectAddressItemContent;

  @NonNull
  public final LinearLayout selectAddressItemControls;

  @NonNull
  public final ImageButton selectAddressItemDelete;

  @NonNull
  public final Button selectAddressItemEdit;

  @NonNull
  public final TextView selectAddressItemName;

  @NonNull
  public final ImageView selectAddressItemSelector;

  /**
   * Private, so bind is the only place an instance is made, and it passes only views it has
   * already checked for null.
   */
  private SelectAddressItemBinding(@NonNull FrameLayout rootView, @NonNull CardView selectAddressCard,
      @NonNull TextView selectAddressItemAddress1, @NonNull TextView selectAddressItemAddress2,
      @NonNull ConstraintLayout selectAddressItemContent,
      @NonNull LinearLayout selectAddressItemControls, @NonNull ImageButton selectAddressItemDelete,
      @NonNull Button selectAddressItemEdit, @NonNull TextView selectAddressItemName,
      @NonNull ImageView selectAddressItemSelector) {
    this.rootView = rootView;
    this.selectAddressCard = selectAddressCard;
    this.selectAddressItemAddress1 = selectAddressItemAddress1;
    this.selectAddressItemAddress2 = selectAddressItemAddress2;
    this.selectAddressItemContent = selectAddressItemContent;
    this.selectAddressItemControls = selectAddressItemControls;
    this.selectAddressItemDelete = selectAddressItemDelete;
    this.selectAddressItemEdit = selectAddressItemEdit;
    this.selectAddressItemName = selectAddressItemName;
    this.selectAddressItemSelector = selectAddressItemSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the XML
    // root's layout attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own FrameLayout root,
    // which bind casts, rather than the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.select_address_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a non-null parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddressItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    // id is reassigned just before each lookup, so after a break it still holds the id that
    // failed. The checks run in the order below, so if both address lines were missing, the
    // message would name select_address_item_address1.
    missingId: {
      id = R.id.select_address_card;
      CardView selectAddressCard = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressCard == null) {
        break missingId;
      }

      id = R.id.select_address_item_address1;
      TextView selectAddressItemAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressItemAddress1 == null) {
        break missingId;
      }

      id = R.id.select_address_item_address2;
      TextView selectAddressItemAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressItemAddress2 == null) {
        break missingId;
      }

      id = R.id.select_address_item_content;
      ConstraintLayout selectAddressItemContent = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressItemContent == null) {
        break missingId;
      }

      id = R.id.select_address_item_controls;
      LinearLayout selectAddressItemControls = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressItemControls == null) {
        break missingId;
      }

      id = R.id.select_address_item_delete;
      ImageButton selectAddressItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressItemDelete == null) {
        break missingId;
      }

      id = R.id.select_address_item_edit;
      Button selectAddressItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressItemEdit == null) {
        break missingId;
      }

      id = R.id.select_address_item_name;
      TextView selectAddressItemName = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressItemName == null) {
        break missingId;
      }

      id = R.id.select_address_item_selector;
      ImageView selectAddressItemSelector = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressItemSelector == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout. Any other root type ends in a
      // ClassCastException, and that happens only after every child lookup has succeeded.
      return new SelectAddressItemBinding((FrameLayout) rootView, selectAddressCard,
          selectAddressItemAddress1, selectAddressItemAddress2, selectAddressItemContent,
          selectAddressItemControls, selectAddressItemDelete, selectAddressItemEdit,
          selectAddressItemName, selectAddressItemSelector);
    }
    // getResourceName turns the int id into a readable package:id/entry string, for example one
    // ending in id/select_address_item_name when that view was the first one missing. The failure
    // is raised as a NullPointerException that carries this name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
