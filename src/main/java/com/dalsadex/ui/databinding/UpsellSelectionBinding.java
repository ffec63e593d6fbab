/*
 * Binds the upsell_selection layout: a ConstraintLayout root plus sixteen required child views.
 * They cover a bottom bar; add, next and remove buttons; a content card; text fields for name,
 * title, description, price and totals; a RadioGroup of options; a preloader frame; and a preview
 * image, its container and a PreviewVideoView. The inflate overloads create the view tree and pass
 * its root to bind, which resolves every child by ID in a fixed order and stops at the first
 * absent one with a NullPointerException naming it. The constructor is private, so instances come
 * only from bind, and every public field is final and non-null once an instance exists.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;
import com.dalsadex.view.PreviewVideoView;

public final class UpsellSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button upsellSelectionAdd;

  @NonNull
  public final CardView upsellSelectionContent;

  @NonNull
  public final TextView upsellSelectionDescription;

  @NonNull
  public final TextView upsellSelectionName;

  @NonNull
  public final Button upsellSelectionNext;

  @NonNull
  public final RadioGroup upsellSelectionOptions;

  @NonNull
  public final FrameLayout upsellSelectionPreloader;

  @NonNull
  public final ImageView upsellSelectionPreview;

  @NonNull
  public final FrameLayout upsellSelectionPreviewContent;

  /**
   * Typed as the app's own PreviewVideoView, so the value from its lookup is cast to that class on
   * assignment. A view of another class with this ID would fail there with ClassCastException.
   */
  @NonNull
  public final PreviewVideoView upsellSelectionPreviewVideo;

  @NonNull
  public final TextView upsellSelectionPrice;

  @NonNull
  public final Button upsellSelectionRemove;

  @NonNull
  public final TextView upsellSelectionTitle;

  @NonNull
  public final TextView upsellSelectionTotalInfo;

  @NonNull
  public final TextView upsellSelectionTotalPrice;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private UpsellSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull Button upsellSelectionAdd,
      @NonNull CardView upsellSelectionContent, @NonNull TextView upsellSelectionDescription,
      @NonNull TextView upsellSelectionName, @NonNull Button upsellSelectionNext,
      @NonNull RadioGroup upsellSelectionOptions, @NonNull FrameLayout upsellSelectionPreloader,
      @NonNull ImageView upsellSelectionPreview,
      @NonNull FrameLayout upsellSelectionPreviewContent,
      @NonNull PreviewVideoView upsellSelectionPreviewVideo, @NonNull TextView upsellSelectionPrice,
      @NonNull Button upsellSelectionRemove, @NonNull TextView upsellSelectionTitle,
      @NonNull TextView upsellSelectionTotalInfo, @NonNull TextView upsellSelectionTotalPrice) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.upsellSelectionAdd = upsellSelectionAdd;
    this.upsellSelectionContent = upsellSelectionContent;
    this.upsellSelectionDescription = upsellSelectionDescription;
    this.upsellSelectionName = upsellSelectionName;
    this.upsellSelectionNext = upsellSelectionNext;
    this.upsellSelectionOptions = upsellSelectionOptions;
    this.upsellSelectionPreloader = upsellSelectionPreloader;
    this.upsellSelectionPreview = upsellSelectionPreview;
    this.upsellSelectionPreviewContent = upsellSelectionPreviewContent;
    this.upsellSelectionPreviewVideo = upsellSelectionPreviewVideo;
    this.upsellSelectionPrice = upsellSelectionPrice;
    this.upsellSelectionRemove = upsellSelectionRemove;
    this.upsellSelectionTitle = upsellSelectionTitle;
    this.upsellSelectionTotalInfo = upsellSelectionTotalInfo;
    this.upsellSelectionTotalPrice = upsellSelectionTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and is not
    // attached. The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the returned view is the layout root. When attaching, addView
    // below places it in parent, which must then be non-null.
    View root = inflater.inflate(R.layout.upsell_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellSelectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the missing view.
    // Order decides which view gets reported: if both upsell_selection_price and
    // upsell_selection_title are absent, price is checked first and is the one named, and title is
    // never looked up.
    missingId: {
      // Lookups search the views below the root, not the root itself.
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.upsell_selection_add;
      Button upsellSelectionAdd = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionAdd == null) {
        break missingId;
      }

      id = R.id.upsell_selection_content;
      CardView upsellSelectionContent = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionContent == null) {
        break missingId;
      }

      id = R.id.upsell_selection_description;
      TextView upsellSelectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionDescription == null) {
        break missingId;
      }

      id = R.id.upsell_selection_name;
      TextView upsellSelectionName = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionName == null) {
        break missingId;
      }

      id = R.id.upsell_selection_next;
      Button upsellSelectionNext = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionNext == null) {
        break missingId;
      }

      id = R.id.upsell_selection_options;
      RadioGroup upsellSelectionOptions = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionOptions == null) {
        break missingId;
      }

      id = R.id.upsell_selection_preloader;
      FrameLayout upsellSelectionPreloader = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionPreloader == null) {
        break missingId;
      }

      id = R.id.upsell_selection_preview;
      ImageView upsellSelectionPreview = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionPreview == null) {
        break missingId;
      }

      id = R.id.upsell_selection_preview_content;
      FrameLayout upsellSelectionPreviewContent = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionPreviewContent == null) {
        break missingId;
      }

      id = R.id.upsell_selection_preview_video;
      PreviewVideoView upsellSelectionPreviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionPreviewVideo == null) {
        break missingId;
      }

      id = R.id.upsell_selection_price;
      TextView upsellSelectionPrice = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionPrice == null) {
        break missingId;
      }

      id = R.id.upsell_selection_remove;
      Button upsellSelectionRemove = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionRemove == null) {
        break missingId;
      }

      id = R.id.upsell_selection_title;
      TextView upsellSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionTitle == null) {
        break missingId;
      }

      id = R.id.upsell_selection_total_info;
      TextView upsellSelectionTotalInfo = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionTotalInfo == null) {
        break missingId;
      }

      id = R.id.upsell_selection_total_price;
      TextView upsellSelectionTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionTotalPrice == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new UpsellSelectionBinding((ConstraintLayout) rootView, bottomBar, upsellSelectionAdd,
          upsellSelectionContent, upsellSelectionDescription, upsellSelectionName,
          upsellSelectionNext, upsellSelectionOptions, upsellSelectionPreloader,
          upsellSelectionPreview, upsellSelectionPreviewContent, upsellSelectionPreviewVideo,
          upsellSelectionPrice, upsellSelectionRemove, upsellSelectionTitle, upsellSelectionTotalInfo,
          upsellSelectionTotalPrice);
    }
    // getResourceName yields the package-qualified name of the missing ID, which is appended to
    // the fixed prefix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
