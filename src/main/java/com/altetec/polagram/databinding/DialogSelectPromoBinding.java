/*
 * Inflates the dialog_select_promo layout, whose root is a ConstraintLayout, and binds ten child
 * views: five text views and four buttons in between, read in a fixed order. Both inflate
 * overloads route through bind. bind requires every one of the ten ids to be present and otherwise
 * throws, naming the first id it misses.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.altetec.polagram.R;

public final class DialogSelectPromoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fontTextView;

  @NonNull
  public final TextView info;

  /**
   * The three discount text views are separate, independently required views; dropping any of them
   * from the layout makes bind fail.
   */
  @NonNull
  public final TextView selectPromoPackDiscount;

  @NonNull
  public final TextView selectPromoPackDiscount1;

  @NonNull
  public final TextView selectPromoPackDiscount2;

  /**
   * Likewise, each of the four pick buttons must be present for bind to succeed.
   */
  @NonNull
  public final Button selectPromoPickPack;

  @NonNull
  public final Button selectPromoPickPack1;

  @NonNull
  public final Button selectPromoPickPack2;

  @NonNull
  public final Button selectPromoPickStandard;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind constructs a holder, and only after all ten views were found.
   */
  private DialogSelectPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fontTextView, @NonNull TextView info,
      @NonNull TextView selectPromoPackDiscount, @NonNull TextView selectPromoPackDiscount1,
      @NonNull TextView selectPromoPackDiscount2, @NonNull Button selectPromoPickPack,
      @NonNull Button selectPromoPickPack1, @NonNull Button selectPromoPickPack2,
      @NonNull Button selectPromoPickStandard, @NonNull TextView title) {
    this.rootView = rootView;
    this.fontTextView = fontTextView;
    this.info = info;
    this.selectPromoPackDiscount = selectPromoPackDiscount;
    this.selectPromoPackDiscount1 = selectPromoPackDiscount1;
    this.selectPromoPackDiscount2 = selectPromoPackDiscount2;
    this.selectPromoPickPack = selectPromoPickPack;
    this.selectPromoPickPack1 = selectPromoPickPack1;
    this.selectPromoPickPack2 = selectPromoPickPack2;
    this.selectPromoPickStandard = selectPromoPickStandard;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller is responsible for adding it to a parent or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root, rather than the parent, reaches bind.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPromoBinding bind(@NonNull View rootView) {
    // Set before each of the ten lookups, so when the block is left early it names the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.fontTextView;
      TextView fontTextView = rootView.findViewById(id);
      if (fontTextView == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.select_promo_pack_discount;
      TextView selectPromoPackDiscount = rootView.findViewById(id);
      if (selectPromoPackDiscount == null) {
        break missingId;
      }

      id = R.id.select_promo_pack_discount1;
      TextView selectPromoPackDiscount1 = rootView.findViewById(id);
      if (selectPromoPackDiscount1 == null) {
        break missingId;
      }

      id = R.id.select_promo_pack_discount2;
      TextView selectPromoPackDiscount2 = rootView.findViewById(id);
      if (selectPromoPackDiscount2 == null) {
        break missingId;
      }

      id = R.id.select_promo_pick_pack;
      Button selectPromoPickPack = rootView.findViewById(id);
      if (selectPromoPickPack == null) {
        break missingId;
      }

      id = R.id.select_promo_pick_pack1;
      Button selectPromoPickPack1 = rootView.findViewById(id);
      if (selectPromoPickPack1 == null) {
        break missingId;
      }

      id = R.id.select_promo_pick_pack2;
      Button selectPromoPickPack2 = rootView.findViewById(id);
      if (selectPromoPickPack2 == null) {
        break missingId;
      }

      id = R.id.select_promo_pick_standard;
      Button selectPromoPickStandard = rootView.findViewById(id);
      if (selectPromoPickStandard == null) {
        break missingId;
      }

      // findViewById returns the first view it finds with this id, searching the root and its
      // descendants.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      return new DialogSelectPromoBinding((ConstraintLayout) rootView, fontTextView, info,
          selectPromoPackDiscount, selectPromoPackDiscount1, selectPromoPackDiscount2,
          selectPromoPickPack, selectPromoPickPack1, selectPromoPickPack2, selectPromoPickStandard,
          title);
    }
    // Reports the resource name of the missing id, such as com.altetec.polagram:id/title, not
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if every view up to select_promo_pick_pack1 exists but select_promo_pick_pack2 does
    // not, the exception names select_promo_pick_pack2 and no later ids are checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
