/*
 * Holds typed references to the views of the product layout so callers avoid repeated id lookups.
 * Either inflate overload creates the layout and hands its root to bind, which finds each required
 * child by id in a fixed order and builds the holder only when all of them are found. Two included
 * sub-layouts, product_content and product_preview, are wrapped by their own binding classes, so
 * their inner views are reached through productContent and productPreview. productScroll is the
 * one field that may be null; every other field is either set to a found view or the binding is
 * never built.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;
import com.dalsadex.view.LockableScrollView;
import com.dalsadex.view.PreloaderView;

public final class ProductBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to FrameLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProductContentBinding productContent;

  @NonNull
  public final View productNavigation;

  @NonNull
  public final Button productNext;

  @NonNull
  public final PreloaderView productPreloader;

  @NonNull
  public final ProductPreviewBinding productPreview;

  @NonNull
  public final Button productResume;

  /**
   * Null when the layout has no product_scroll view, so callers must check it before use.
   */
  @Nullable
  public final LockableScrollView productScroll;

  @NonNull
  public final Button productSmart;

  @NonNull
  public final ProgressBar productSmartProgress;

  @NonNull
  public final LinearLayout productToolbar;

  private ProductBinding(@NonNull FrameLayout rootView, @NonNull ProductContentBinding productContent,
      @NonNull View productNavigation, @NonNull Button productNext,
      @NonNull PreloaderView productPreloader, @NonNull ProductPreviewBinding productPreview,
      @NonNull Button productResume, @Nullable LockableScrollView productScroll,
      @NonNull Button productSmart, @NonNull ProgressBar productSmartProgress,
      @NonNull LinearLayout productToolbar) {
    this.rootView = rootView;
    this.productContent = productContent;
    this.productNavigation = productNavigation;
    this.productNext = productNext;
    this.productPreloader = productPreloader;
    this.productPreview = productPreview;
    this.productResume = productResume;
    this.productScroll = productScroll;
    this.productSmart = productSmart;
    this.productSmartProgress = productSmartProgress;
    this.productToolbar = productToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the root's layout params are created for
    // that parent type; attaching is then done separately with addView.
    View root = inflater.inflate(R.layout.product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, so the code after the block can name it; lookups run in field order, so only the
    // first missing view is reported, e.g. with product_next and product_toolbar both absent the
    // message names product_next.
    missingId: {
      id = R.id.product_content;
      View productContent = ViewBindings.findChildViewById(rootView, id);
      if (productContent == null) {
        break missingId;
      }
      // The included layout's own views are resolved by ProductContentBinding.bind;
      // product_preview is handled the same way below.
      ProductContentBinding binding_productContent = ProductContentBinding.bind(productContent);

      id = R.id.product_navigation;
      View productNavigation = ViewBindings.findChildViewById(rootView, id);
      if (productNavigation == null) {
        break missingId;
      }

      id = R.id.product_next;
      Button productNext = ViewBindings.findChildViewById(rootView, id);
      if (productNext == null) {
        break missingId;
      }

      id = R.id.product_preloader;
      PreloaderView productPreloader = ViewBindings.findChildViewById(rootView, id);
      if (productPreloader == null) {
        break missingId;
      }

      id = R.id.product_preview;
      View productPreview = ViewBindings.findChildViewById(rootView, id);
      if (productPreview == null) {
        break missingId;
      }
      ProductPreviewBinding binding_productPreview = ProductPreviewBinding.bind(productPreview);

      id = R.id.product_resume;
      Button productResume = ViewBindings.findChildViewById(rootView, id);
      if (productResume == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      LockableScrollView productScroll = ViewBindings.findChildViewById(rootView, R.id.product_scroll);

      id = R.id.product_smart;
      Button productSmart = ViewBindings.findChildViewById(rootView, id);
      if (productSmart == null) {
        break missingId;
      }

      id = R.id.product_smart_progress;
      ProgressBar productSmartProgress = ViewBindings.findChildViewById(rootView, id);
      if (productSmartProgress == null) {
        break missingId;
      }

      id = R.id.product_toolbar;
      LinearLayout productToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productToolbar == null) {
        break missingId;
      }

      return new ProductBinding((FrameLayout) rootView, binding_productContent, productNavigation,
          productNext, productPreloader, binding_productPreview, productResume, productScroll,
          productSmart, productSmartProgress, productToolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
