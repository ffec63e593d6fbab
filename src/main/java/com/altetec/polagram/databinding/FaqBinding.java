/*
 * Binds the faq layout, a ScrollView holding two contact controls and six TextView items, to typed
 * final fields. Both inflate overloads inflate the layout detached and hand it to bind. bind
 * checks the eight ids in a fixed order and throws at the first missing one; otherwise the private
 * constructor stores the views.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.FontIconButton;

public final class FaqBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button faqContactEmail;

  /**
   * This field uses the app's FontIconButton class, so the view with this id must be that widget
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final FontIconButton faqContactMessage;

  @NonNull
  public final TextView faqItemAddress;

  @NonNull
  public final TextView faqItemHelp;

  @NonNull
  public final TextView faqItemOrder;

  @NonNull
  public final TextView faqItemPp;

  @NonNull
  public final TextView faqItemPromo;

  @NonNull
  public final TextView faqItemTos;

  private FaqBinding(@NonNull ScrollView rootView, @NonNull Button faqContactEmail,
      @NonNull FontIconButton faqContactMessage, @NonNull TextView faqItemAddress,
      @NonNull TextView faqItemHelp, @NonNull TextView faqItemOrder, @NonNull TextView faqItemPp,
      @NonNull TextView faqItemPromo, @NonNull TextView faqItemTos) {
    this.rootView = rootView;
    this.faqContactEmail = faqContactEmail;
    this.faqContactMessage = faqContactMessage;
    this.faqItemAddress = faqItemAddress;
    this.faqItemHelp = faqItemHelp;
    this.faqItemOrder = faqItemOrder;
    this.faqItemPp = faqItemPp;
    this.faqItemPromo = faqItemPromo;
    this.faqItemTos = faqItemTos;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the ScrollView itself rather than parent;
    // attaching is done in a separate step.
    View root = inflater.inflate(R.layout.faq, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Each lookup searches the root and all its descendants, and the first null result ends the
      // search. For example, a tree that lacks faq_item_pp but has the rest reports faq_item_pp
      // and never looks up promo or tos.
      id = R.id.faq_contact_email;
      Button faqContactEmail = rootView.findViewById(id);
      if (faqContactEmail == null) {
        break missingId;
      }

      id = R.id.faq_contact_message;
      FontIconButton faqContactMessage = rootView.findViewById(id);
      if (faqContactMessage == null) {
        break missingId;
      }

      id = R.id.faq_item_address;
      TextView faqItemAddress = rootView.findViewById(id);
      if (faqItemAddress == null) {
        break missingId;
      }

      id = R.id.faq_item_help;
      TextView faqItemHelp = rootView.findViewById(id);
      if (faqItemHelp == null) {
        break missingId;
      }

      id = R.id.faq_item_order;
      TextView faqItemOrder = rootView.findViewById(id);
      if (faqItemOrder == null) {
        break missingId;
      }

      id = R.id.faq_item_pp;
      TextView faqItemPp = rootView.findViewById(id);
      if (faqItemPp == null) {
        break missingId;
      }

      id = R.id.faq_item_promo;
      TextView faqItemPromo = rootView.findViewById(id);
      if (faqItemPromo == null) {
        break missingId;
      }

      id = R.id.faq_item_tos;
      TextView faqItemTos = rootView.findViewById(id);
      if (faqItemTos == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every id has been found.
      return new FaqBinding((ScrollView) rootView, faqContactEmail, faqContactMessage,
          faqItemAddress, faqItemHelp, faqItemOrder, faqItemPp, faqItemPromo, faqItemTos);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.altetec.polagram:id/faq_item_tos".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
