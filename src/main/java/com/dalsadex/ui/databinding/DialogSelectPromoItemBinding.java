/*
 * Wraps one dialog_select_promo_item view, a ConstraintLayout holding a discount label and a pick
 * button, in a holder with direct field access. The inflate overloads create the view and pass it
 * to bind. bind finds both children by id and throws if either is absent, so a returned holder
 * always has both fields set.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DialogSelectPromoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectPromoPackDiscount;

  @NonNull
  public final Button selectPromoPickPack;

  /**
   * Private; bind calls it only after both lookups have succeeded, so neither field can hold null.
   */
  private DialogSelectPromoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectPromoPackDiscount, @NonNull Button selectPromoPickPack) {
    this.rootView = rootView;
    this.selectPromoPackDiscount = selectPromoPackDiscount;
    this.selectPromoPickPack = selectPromoPickPack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root; the
    // following addView does any attaching.
    View root = inflater.inflate(R.layout.dialog_select_promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPromoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The discount label is looked up first, so when both views are missing the exception reports
    // select_promo_pack_discount.
    missingId: {
      id = R.id.select_promo_pack_discount;
      TextView selectPromoPackDiscount = ViewBindings.findChildViewById(rootView, id);
      if (selectPromoPackDiscount == null) {
        break missingId;
      }

      id = R.id.select_promo_pick_pack;
      Button selectPromoPickPack = ViewBindings.findChildViewById(rootView, id);
      if (selectPromoPickPack == null) {
        break missingId;
      }

      return new DialogSelectPromoItemBinding((ConstraintLayout) rootView,
          selectPromoPackDiscount, selectPromoPickPack);
    }
    // id still holds the failing lookup after the break, which is why it is declared outside the
    // labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
