/*
 * Gives typed, non-null access to the views of the dialog_accessory_details layout: accept and
 * decline buttons, name, description and price text views, and a nested product preview wrapped in
 * its own ProductPreviewBinding. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * child by id and builds the instance through the private constructor. All fields are final, so
 * the binding reflects the view tree only as it stood when bind ran.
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

public final class DialogAccessoryDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogAccessoryDetailsAccept;

  @NonNull
  public final Button dialogAccessoryDetailsDecline;

  @NonNull
  public final TextView dialogAccessoryDetailsDescription;

  @NonNull
  public final TextView dialogAccessoryDetailsName;

  /**
   * Held as a binding rather than a plain View, so the preview's own children are reached through
   * this object; bind fills it from ProductPreviewBinding.bind.
   */
  @NonNull
  public final ProductPreviewBinding dialogAccessoryDetailsPreview;

  @NonNull
  public final TextView dialogAccessoryDetailsPrice;

  private DialogAccessoryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogAccessoryDetailsAccept, @NonNull Button dialogAccessoryDetailsDecline,
      @NonNull TextView dialogAccessoryDetailsDescription, @NonNull TextView dialogAccessoryDetailsName,
      @NonNull ProductPreviewBinding dialogAccessoryDetailsPreview,
      @NonNull TextView dialogAccessoryDetailsPrice) {
    this.rootView = rootView;
    this.dialogAccessoryDetailsAccept = dialogAccessoryDetailsAccept;
    this.dialogAccessoryDetailsDecline = dialogAccessoryDetailsDecline;
    this.dialogAccessoryDetailsDescription = dialogAccessoryDetailsDescription;
    this.dialogAccessoryDetailsName = dialogAccessoryDetailsName;
    this.dialogAccessoryDetailsPreview = dialogAccessoryDetailsPreview;
    this.dialogAccessoryDetailsPrice = dialogAccessoryDetailsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccessoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccessoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater can use the parent to build
    // the root's layout params while still returning the layout's own root; attaching is done by
    // hand below so that bind never receives the parent instead.
    View root = inflater.inflate(R.layout.dialog_accessory_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccessoryDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported;
    // for example, with both decline and price absent, the message names
    // dialog_accessory_details_decline and the price is never checked.
    missingId: {
      id = R.id.dialog_accessory_details_accept;
      Button dialogAccessoryDetailsAccept = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccessoryDetailsAccept == null) {
        break missingId;
      }

      id = R.id.dialog_accessory_details_decline;
      Button dialogAccessoryDetailsDecline = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccessoryDetailsDecline == null) {
        break missingId;
      }

      id = R.id.dialog_accessory_details_description;
      TextView dialogAccessoryDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccessoryDetailsDescription == null) {
        break missingId;
      }

      id = R.id.dialog_accessory_details_name;
      TextView dialogAccessoryDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccessoryDetailsName == null) {
        break missingId;
      }

      id = R.id.dialog_accessory_details_preview;
      View dialogAccessoryDetailsPreview = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccessoryDetailsPreview == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view; whatever it
      // throws leaves this bind as well.
      ProductPreviewBinding binding_dialogAccessoryDetailsPreview = ProductPreviewBinding.bind(dialogAccessoryDetailsPreview);

      id = R.id.dialog_accessory_details_price;
      TextView dialogAccessoryDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccessoryDetailsPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogAccessoryDetailsBinding((ConstraintLayout) rootView,
          dialogAccessoryDetailsAccept, dialogAccessoryDetailsDecline,
          dialogAccessoryDetailsDescription, dialogAccessoryDetailsName,
          binding_dialogAccessoryDetailsPreview, dialogAccessoryDetailsPrice);
    }
    // Turns the numeric id into its package:type/name form so the exception text says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
