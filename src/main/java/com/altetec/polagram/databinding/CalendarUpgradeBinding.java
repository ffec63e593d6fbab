/*
 * Inflates or wraps the calendar_upgrade layout and exposes eight of its descendants as non-null
 * fields: two Buttons, a FrameLayout, two ImageViews and three TextViews. Its root is a
 * LinearLayout, and getRoot returns it with that narrower type so callers need no cast. Each
 * inflate overload ends in bind, the only code that calls the private constructor, so an instance
 * exists only when every view was found. The binding holds references only; reading or changing
 * the views is left to callers.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CalendarUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button calendarUpgradeApply;

  @NonNull
  public final Button calendarUpgradeCancel;

  @NonNull
  public final FrameLayout calendarUpgradePreview;

  @NonNull
  public final ImageView calendarUpgradePreviewMonth1;

  @NonNull
  public final ImageView calendarUpgradePreviewMonth2;

  @NonNull
  public final TextView calendarUpgradePrice;

  @NonNull
  public final TextView calendarUpgradePriceInfo;

  @NonNull
  public final TextView calendarUpgradeShortInfo;

  /**
   * Argument order must match the order in which bind passes its locals. Two ImageViews and three
   * TextViews share types, so swapping two of them would still compile but wire the wrong view to
   * a field.
   */
  private CalendarUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull Button calendarUpgradeApply, @NonNull Button calendarUpgradeCancel,
      @NonNull FrameLayout calendarUpgradePreview,
      @NonNull ImageView calendarUpgradePreviewMonth1,
      @NonNull ImageView calendarUpgradePreviewMonth2, @NonNull TextView calendarUpgradePrice,
      @NonNull TextView calendarUpgradePriceInfo, @NonNull TextView calendarUpgradeShortInfo) {
    this.rootView = rootView;
    this.calendarUpgradeApply = calendarUpgradeApply;
    this.calendarUpgradeCancel = calendarUpgradeCancel;
    this.calendarUpgradePreview = calendarUpgradePreview;
    this.calendarUpgradePreviewMonth1 = calendarUpgradePreviewMonth1;
    this.calendarUpgradePreviewMonth2 = calendarUpgradePreviewMonth2;
    this.calendarUpgradePrice = calendarUpgradePrice;
    this.calendarUpgradePriceInfo = calendarUpgradePriceInfo;
    this.calendarUpgradeShortInfo = calendarUpgradeShortInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and without attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_upgrade, parent, false);
    // addView is called on parent directly, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarUpgradeBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so both buttons are checked
      // before any of the preview or price views.
      id = R.id.calendar_upgrade_apply;
      Button calendarUpgradeApply = rootView.findViewById(id);
      if (calendarUpgradeApply == null) {
        break missingId;
      }

      id = R.id.calendar_upgrade_cancel;
      Button calendarUpgradeCancel = rootView.findViewById(id);
      if (calendarUpgradeCancel == null) {
        break missingId;
      }

      id = R.id.calendar_upgrade_preview;
      FrameLayout calendarUpgradePreview = rootView.findViewById(id);
      if (calendarUpgradePreview == null) {
        break missingId;
      }

      id = R.id.calendar_upgrade_preview_month1;
      ImageView calendarUpgradePreviewMonth1 = rootView.findViewById(id);
      if (calendarUpgradePreviewMonth1 == null) {
        break missingId;
      }

      id = R.id.calendar_upgrade_preview_month2;
      ImageView calendarUpgradePreviewMonth2 = rootView.findViewById(id);
      if (calendarUpgradePreviewMonth2 == null) {
        break missingId;
      }

      id = R.id.calendar_upgrade_price;
      TextView calendarUpgradePrice = rootView.findViewById(id);
      if (calendarUpgradePrice == null) {
        break missingId;
      }

      id = R.id.calendar_upgrade_price_info;
      TextView calendarUpgradePriceInfo = rootView.findViewById(id);
      if (calendarUpgradePriceInfo == null) {
        break missingId;
      }

      id = R.id.calendar_upgrade_short_info;
      TextView calendarUpgradeShortInfo = rootView.findViewById(id);
      if (calendarUpgradeShortInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, matching the type getRoot returns; a FrameLayout
      // root would throw ClassCastException.
      return new CalendarUpgradeBinding((LinearLayout) rootView, calendarUpgradeApply,
          calendarUpgradeCancel, calendarUpgradePreview, calendarUpgradePreviewMonth1,
          calendarUpgradePreviewMonth2, calendarUpgradePrice, calendarUpgradePriceInfo,
          calendarUpgradeShortInfo);
    }
    // For example, with calendar_upgrade_price and calendar_upgrade_short_info both absent, the
    // break happens at calendar_upgrade_price, and only its full resource name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
