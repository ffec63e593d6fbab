/*
 * Holds typed references to the views of the walkthrough_item_tos layout: two check boxes, two
 * link buttons, a title, a subtitle and a validate button. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up every child by ID and builds the binding only
 * if all seven are found; otherwise it throws. Callers then reach the views through the public
 * fields and the FrameLayout root through getRoot.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class WalkthroughItemTosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox walkthroughTosAnalytics;

  @NonNull
  public final Button walkthroughTosAnalyticsLink;

  @NonNull
  public final CheckBox walkthroughTosService;

  @NonNull
  public final Button walkthroughTosServiceLink;

  @NonNull
  public final TextView walkthroughTosSubtitleTextview;

  @NonNull
  public final TextView walkthroughTosTitleTextview;

  @NonNull
  public final Button walkthroughTosValidate;

  /**
   * Private, so bind is the only way an instance is created, and every field is known to be
   * non-null.
   */
  private WalkthroughItemTosBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox walkthroughTosAnalytics, @NonNull Button walkthroughTosAnalyticsLink,
      @NonNull CheckBox walkthroughTosService, @NonNull Button walkthroughTosServiceLink,
      @NonNull TextView walkthroughTosSubtitleTextview,
      @NonNull TextView walkthroughTosTitleTextview, @NonNull Button walkthroughTosValidate) {
    this.rootView = rootView;
    this.walkthroughTosAnalytics = walkthroughTosAnalytics;
    this.walkthroughTosAnalyticsLink = walkthroughTosAnalyticsLink;
    this.walkthroughTosService = walkthroughTosService;
    this.walkthroughTosServiceLink = walkthroughTosServiceLink;
    this.walkthroughTosSubtitleTextview = walkthroughTosSubtitleTextview;
    this.walkthroughTosTitleTextview = walkthroughTosTitleTextview;
    this.walkthroughTosValidate = walkthroughTosValidate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughItemTosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent's layout parameters
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughItemTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters, and attaching is done by
    // hand below. When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.walkthrough_item_tos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughItemTosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before calling findViewById. When one lookup returns null,
    // the break leaves the block with id still holding that view's ID. The code after the block
    // turns it into a resource name for the exception message.
    missingId: {
      id = R.id.walkthrough_tos_analytics;
      CheckBox walkthroughTosAnalytics = rootView.findViewById(id);
      if (walkthroughTosAnalytics == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_analytics_link;
      Button walkthroughTosAnalyticsLink = rootView.findViewById(id);
      if (walkthroughTosAnalyticsLink == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_service;
      CheckBox walkthroughTosService = rootView.findViewById(id);
      if (walkthroughTosService == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_service_link;
      Button walkthroughTosServiceLink = rootView.findViewById(id);
      if (walkthroughTosServiceLink == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_subtitle_textview;
      TextView walkthroughTosSubtitleTextview = rootView.findViewById(id);
      if (walkthroughTosSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_title_textview;
      TextView walkthroughTosTitleTextview = rootView.findViewById(id);
      if (walkthroughTosTitleTextview == null) {
        break missingId;
      }

      id = R.id.walkthrough_tos_validate;
      Button walkthroughTosValidate = rootView.findViewById(id);
      if (walkthroughTosValidate == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException even though all
      // the children were found.
      return new WalkthroughItemTosBinding((FrameLayout) rootView, walkthroughTosAnalytics,
          walkthroughTosAnalyticsLink, walkthroughTosService, walkthroughTosServiceLink,
          walkthroughTosSubtitleTextview, walkthroughTosTitleTextview, walkthroughTosValidate);
    }
    // Reached only through a break. For example, a missing validate button gives a message ending
    // in the full resource name of walkthrough_tos_validate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
