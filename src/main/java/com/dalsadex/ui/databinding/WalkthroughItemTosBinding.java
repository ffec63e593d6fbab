/*
 * Binds the views of the walkthrough_item_tos layout to typed fields: a content LinearLayout,
 * three CheckBoxes, two ImageViews, two TextViews and a Button. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated view to bind. Both paths end in
 * bind, which looks up each view by id and throws as soon as one is absent. The object only holds
 * references; whoever owns it wires up the checkboxes, link icons and button.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class WalkthroughItemTosBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout walkthroughItemContent;

  @NonNull
  public final CheckBox walkthroughTosAnalytics;

  @NonNull
  public final ImageView walkthroughTosAnalyticsLink;

  @NonNull
  public final CheckBox walkthroughTosNotifications;

  @NonNull
  public final CheckBox walkthroughTosService;

  @NonNull
  public final ImageView walkthroughTosServiceLink;

  @NonNull
  public final TextView walkthroughTosSubtitleTextview;

  @NonNull
  public final TextView walkthroughTosTitleTextview;

  @NonNull
  public final Button walkthroughTosValidate;

  /**
   * Private so that only bind can construct the binding, which guarantees every field is non-null
   * once an instance exists.
   */
  private WalkthroughItemTosBinding(@NonNull View rootView,
      @NonNull LinearLayout walkthroughItemContent, @NonNull CheckBox walkthroughTosAnalytics,
      @NonNull ImageView walkthroughTosAnalyticsLink,
      @NonNull CheckBox walkthroughTosNotifications, @NonNull CheckBox walkthroughTosService,
      @NonNull ImageView walkthroughTosServiceLink, @NonNull TextView walkthroughTosSubtitleTextview,
      @NonNull TextView walkthroughTosTitleTextview, @NonNull Button walkthroughTosValidate) {
    this.rootView = rootView;
    this.walkthroughItemContent = walkthroughItemContent;
    this.walkthroughTosAnalytics = walkthroughTosAnalytics;
    this.walkthroughTosAnalyticsLink = walkthroughTosAnalyticsLink;
    this.walkthroughTosNotifications = walkthroughTosNotifications;
    this.walkthroughTosService = walkthroughTosService;
    this.walkthroughTosServiceLink = walkthroughTosServiceLink;
    this.walkthroughTosSubtitleTextview = walkthroughTosSubtitleTextview;
    this.walkthroughTosTitleTextview = walkthroughTosTitleTextview;
    this.walkthroughTosValidate = walkthroughTosValidate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughItemTosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, so
    // Android drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughItemTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams come from the XML; attaching is done by hand
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.walkthrough_item_tos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so the same missing-view check applies however the
    // binding is created.
    return bind(root);
  }

  @NonNull
  public static WalkthroughItemTosBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view not found; the order of the lookups decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.walkthrough_item_content;
      LinearLayout walkthroughItemContent = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughItemContent == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_analytics;
      CheckBox walkthroughTosAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTosAnalytics == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_analytics_link;
      ImageView walkthroughTosAnalyticsLink = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTosAnalyticsLink == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_notifications;
      CheckBox walkthroughTosNotifications = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTosNotifications == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_service;
      CheckBox walkthroughTosService = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTosService == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_service_link;
      ImageView walkthroughTosServiceLink = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTosServiceLink == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_subtitle_textview;
      TextView walkthroughTosSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTosSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_title_textview;
      TextView walkthroughTosTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTosTitleTextview == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_validate;
      Button walkthroughTosValidate = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTosValidate == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed.
      return new WalkthroughItemTosBinding(rootView, walkthroughItemContent, walkthroughTosAnalytics,
          walkthroughTosAnalyticsLink, walkthroughTosNotifications, walkthroughTosService,
          walkthroughTosServiceLink, walkthroughTosSubtitleTextview, walkthroughTosTitleTextview,
          walkthroughTosValidate);
    }
    // Converts the numeric id into its full resource name, in the form
    // package:id/walkthrough_tos_validate, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
