/*
 * Wraps the contact_us_reason layout, a ScrollView holding ten TextViews, so callers reach each
 * view through a final field instead of repeated lookups. Either inflate overload creates the view
 * tree and hands it to bind. bind finds every TextView by id, checks that each is present, and
 * only then builds the object through the private constructor. The binding keeps no state beyond
 * these references, and they stay tied to the one inflated tree they were found in.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

/**
 * Every field is final and set only by the private constructor, which bind reaches only after all
 * ten lookups succeed.
 */
public final class ContactUsReasonBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView contactUsReason1;

  /**
   * Declared and looked up right after contactUsReason1 and ahead of contactUsReason2, so bind
   * reports a missing contact_us_reason_10 before any missing reason 2 through 9.
   */
  @NonNull
  public final TextView contactUsReason10;

  @NonNull
  public final TextView contactUsReason2;

  @NonNull
  public final TextView contactUsReason3;

  @NonNull
  public final TextView contactUsReason4;

  @NonNull
  public final TextView contactUsReason5;

  @NonNull
  public final TextView contactUsReason6;

  @NonNull
  public final TextView contactUsReason7;

  @NonNull
  public final TextView contactUsReason8;

  @NonNull
  public final TextView contactUsReason9;

  private ContactUsReasonBinding(@NonNull ScrollView rootView, @NonNull TextView contactUsReason1,
      @NonNull TextView contactUsReason10, @NonNull TextView contactUsReason2,
      @NonNull TextView contactUsReason3, @NonNull TextView contactUsReason4,
      @NonNull TextView contactUsReason5, @NonNull TextView contactUsReason6,
      @NonNull TextView contactUsReason7, @NonNull TextView contactUsReason8,
      @NonNull TextView contactUsReason9) {
    this.rootView = rootView;
    this.contactUsReason1 = contactUsReason1;
    this.contactUsReason10 = contactUsReason10;
    this.contactUsReason2 = contactUsReason2;
    this.contactUsReason3 = contactUsReason3;
    this.contactUsReason4 = contactUsReason4;
    this.contactUsReason5 = contactUsReason5;
    this.contactUsReason6 = contactUsReason6;
    this.contactUsReason7 = contactUsReason7;
    this.contactUsReason8 = contactUsReason8;
    this.contactUsReason9 = contactUsReason9;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ContactUsReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below, so the parent only supplies layout
    // params for the root; with attachToParent true the parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.contact_us_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required TextView is absent from the freshly inflated tree.
    return bind(root);
  }

  @NonNull
  public static ContactUsReasonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break jumps past the return to the error path with id still holding the lookup that
    // failed; e.g. if contact_us_reason_3 is missing, ids 1, 10 and 2 were found, id equals
    // contact_us_reason_3, and the message names that resource.
    missingId: {
      id = R.id.contact_us_reason_1;
      TextView contactUsReason1 = (TextView) rootView.findViewById(id);
      if (contactUsReason1 == null) {
        break missingId;
      }

      id = R.id.contact_us_reason_10;
      TextView contactUsReason10 = (TextView) rootView.findViewById(id);
      if (contactUsReason10 == null) {
        break missingId;
      }

      id = R.id.contact_us_reason_2;
      TextView contactUsReason2 = (TextView) rootView.findViewById(id);
      if (contactUsReason2 == null) {
        break missingId;
      }

      id = R.id.contact_us_reason_3;
      TextView contactUsReason3 = (TextView) rootView.findViewById(id);
      if (contactUsReason3 == null) {
        break missingId;
      }

      id = R.id.contact_us_reason_4;
      TextView contactUsReason4 = (TextView) rootView.findViewById(id);
      if (contactUsReason4 == null) {
        break missingId;
      }

      id = R.id.contact_us_reason_5;
      TextView contactUsReason5 = (TextView) rootView.findViewById(id);
      if (contactUsReason5 == null) {
        break missingId;
      }

      id = R.id.contact_us_reason_6;
      TextView contactUsReason6 = (TextView) rootView.findViewById(id);
      if (contactUsReason6 == null) {
        break missingId;
      }

      id = R.id.contact_us_reason_7;
      TextView contactUsReason7 = (TextView) rootView.findViewById(id);
      if (contactUsReason7 == null) {
        break missingId;
      }

      id = R.id.contact_us_reason_8;
      TextView contactUsReason8 = (TextView) rootView.findViewById(id);
      if (contactUsReason8 == null) {
        break missingId;
      }

      id = R.id.contact_us_reason_9;
      TextView contactUsReason9 = (TextView) rootView.findViewById(id);
      if (contactUsReason9 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast throws ClassCastException if
      // the root is not a ScrollView.
      return new ContactUsReasonBinding((ScrollView) rootView, contactUsReason1, contactUsReason10,
          contactUsReason2, contactUsReason3, contactUsReason4, contactUsReason5, contactUsReason6,
          contactUsReason7, contactUsReason8, contactUsReason9);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
