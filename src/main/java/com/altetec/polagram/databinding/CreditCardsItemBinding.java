/*
 * Wraps the credit_cards_item layout: a FrameLayout root with a number TextView, an ImageView and
 * a remove ImageButton. The inflate overloads create the tree and delegate to bind. bind resolves
 * the three views in order and returns the binding only when none is missing.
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
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CreditCardsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView creditCardsItemNumber;

  @NonNull
  public final ImageView creditCardsItemPic;

  @NonNull
  public final ImageButton creditCardsItemRemove;

  private CreditCardsItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView creditCardsItemNumber, @NonNull ImageView creditCardsItemPic,
      @NonNull ImageButton creditCardsItemRemove) {
    this.rootView = rootView;
    this.creditCardsItemNumber = creditCardsItemNumber;
    this.creditCardsItemPic = creditCardsItemPic;
    this.creditCardsItemRemove = creditCardsItemRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent, if given, only supplies the root's layout params;
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.credit_cards_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the last lookup tried, so the error path reports, e.g.,
    // credit_cards_item_pic when the number view was found but the picture was not.
    missingId: {
      id = R.id.credit_cards_item_number;
      TextView creditCardsItemNumber = (TextView) rootView.findViewById(id);
      if (creditCardsItemNumber == null) {
        break missingId;
      }

      id = R.id.credit_cards_item_pic;
      ImageView creditCardsItemPic = (ImageView) rootView.findViewById(id);
      if (creditCardsItemPic == null) {
        break missingId;
      }

      id = R.id.credit_cards_item_remove;
      ImageButton creditCardsItemRemove = (ImageButton) rootView.findViewById(id);
      if (creditCardsItemRemove == null) {
        break missingId;
      }

      // All three views were found; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new CreditCardsItemBinding((FrameLayout) rootView, creditCardsItemNumber, creditCardsItemPic, creditCardsItemRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
