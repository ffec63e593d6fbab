/*
 * Binds the edit_gift_card layout, rooted at a LinearLayout, to nine typed views: three TextViews,
 * two ImageViews, three Buttons and a SeekBar. The one-argument inflate delegates to the
 * three-argument one with no parent; that one inflates, optionally adds the root to the parent,
 * and calls bind. bind checks the ids in the order of the fields and either returns an instance
 * holding all nine views plus the root or throws NullPointerException for the first absent one.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditGiftCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editGiftCardDescription;

  @NonNull
  public final ImageView editGiftCardLayerPreview;

  @NonNull
  public final Button editGiftCardNext;

  @NonNull
  public final ImageView editGiftCardPreview;

  @NonNull
  public final TextView editGiftCardTitle;

  @NonNull
  public final TextView editGiftCardValue;

  @NonNull
  public final Button editGiftCardValueDecrease;

  @NonNull
  public final Button editGiftCardValueIncrease;

  @NonNull
  public final SeekBar editGiftCardValueSeekView;

  /**
   * Fields are final and set once here, so a binding keeps pointing at the same views for its
   * whole life even if the hierarchy later changes.
   */
  private EditGiftCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editGiftCardDescription, @NonNull ImageView editGiftCardLayerPreview,
      @NonNull Button editGiftCardNext, @NonNull ImageView editGiftCardPreview,
      @NonNull TextView editGiftCardTitle, @NonNull TextView editGiftCardValue,
      @NonNull Button editGiftCardValueDecrease, @NonNull Button editGiftCardValueIncrease,
      @NonNull SeekBar editGiftCardValueSeekView) {
    this.rootView = rootView;
    this.editGiftCardDescription = editGiftCardDescription;
    this.editGiftCardLayerPreview = editGiftCardLayerPreview;
    this.editGiftCardNext = editGiftCardNext;
    this.editGiftCardPreview = editGiftCardPreview;
    this.editGiftCardTitle = editGiftCardTitle;
    this.editGiftCardValue = editGiftCardValue;
    this.editGiftCardValueDecrease = editGiftCardValueDecrease;
    this.editGiftCardValueIncrease = editGiftCardValueIncrease;
    this.editGiftCardValueSeekView = editGiftCardValueSeekView;
  }

  /**
   * Returns the LinearLayout that bind received as its root; the narrowed return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, addView below does it, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.edit_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGiftCardBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // If the layout lacks edit_gift_card_title, the first four lookups succeed, id is set to
    // edit_gift_card_title, the lookup returns null and the break skips the constructor; the views
    // after it, down to the SeekBar, are never searched.
    missingId: {
      id = R.id.edit_gift_card_description;
      TextView editGiftCardDescription = rootView.findViewById(id);
      if (editGiftCardDescription == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_layer_preview;
      ImageView editGiftCardLayerPreview = rootView.findViewById(id);
      if (editGiftCardLayerPreview == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_next;
      Button editGiftCardNext = rootView.findViewById(id);
      if (editGiftCardNext == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_preview;
      ImageView editGiftCardPreview = rootView.findViewById(id);
      if (editGiftCardPreview == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_title;
      TextView editGiftCardTitle = rootView.findViewById(id);
      if (editGiftCardTitle == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_value;
      TextView editGiftCardValue = rootView.findViewById(id);
      if (editGiftCardValue == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_value_decrease;
      Button editGiftCardValueDecrease = rootView.findViewById(id);
      if (editGiftCardValueDecrease == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_value_increase;
      Button editGiftCardValueIncrease = rootView.findViewById(id);
      if (editGiftCardValueIncrease == null) {
        break missingId;
      }

      id = R.id.edit_gift_card_value_seek_view;
      // A view with this id that is not a SeekBar makes the inferred cast fail with
      // ClassCastException instead of reaching the null check.
      SeekBar editGiftCardValueSeekView = rootView.findViewById(id);
      if (editGiftCardValueSeekView == null) {
        break missingId;
      }

      // Casting the root happens last, after all nine children are confirmed.
      return new EditGiftCardBinding((LinearLayout) rootView, editGiftCardDescription,
          editGiftCardLayerPreview, editGiftCardNext, editGiftCardPreview, editGiftCardTitle,
          editGiftCardValue, editGiftCardValueDecrease, editGiftCardValueIncrease,
          editGiftCardValueSeekView);
    }
    // Reached only through a break. getResourceName gives package:type/entry form, e.g.
    // com.altetec.polagram:id/edit_gift_card_next.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller that wants to catch a layout
    // mismatch around bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
