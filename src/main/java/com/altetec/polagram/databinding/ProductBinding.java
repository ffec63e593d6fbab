/*
 * Holds typed references to the seventeen child views of the product layout and to its FrameLayout
 * root, so callers reach them without repeated lookups. Either inflate creates the layout and
 * hands the new root to bind, or bind is called directly on a root that already exists. Both paths
 * end in the private constructor, which only stores references. bind checks every required view
 * before building anything, so a returned instance never has a null field. A layout missing any of
 * these IDs fails at bind time with that ID named, rather than later at first use.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ImageButton;
import com.viewpagerindicator.CirclePageIndicator;

public final class ProductBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, not the result
   * of a lookup.
   */
  private final FrameLayout rootView;

  public final ViewPager productBenefits;

  public final TextView productDescription;

  public final ViewPager productImages;

  public final CirclePageIndicator productIndicator;

  public final Button productNext;

  public final FrameLayout productPreloader;

  public final TextView productPrice;

  /**
   * ImageButton here is the app's own widget class from com.altetec.polagram.widget, not
   * android.widget.ImageButton. The layout must declare a view of that class, or the assignment in
   * bind throws ClassCastException.
   */
  public final ImageButton productPriceDetails;

  public final TextView productQuantityUnit;

  public final ViewPager productReviews;

  public final CirclePageIndicator productReviewsIndicator;

  public final ScrollView productScroll;

  public final Button productShippingInfo;

  public final LinearLayout productShippingItems;

  public final Button productTechInfo;

  public final LinearLayout productTechItems;

  public final TextView productTitle;

  private ProductBinding(FrameLayout rootView, ViewPager productBenefits,
      TextView productDescription, ViewPager productImages, CirclePageIndicator productIndicator,
      Button productNext, FrameLayout productPreloader, TextView productPrice,
      ImageButton productPriceDetails, TextView productQuantityUnit, ViewPager productReviews,
      CirclePageIndicator productReviewsIndicator, ScrollView productScroll,
      Button productShippingInfo, LinearLayout productShippingItems, Button productTechInfo,
      LinearLayout productTechItems, TextView productTitle) {
    this.rootView = rootView;
    this.productBenefits = productBenefits;
    this.productDescription = productDescription;
    this.productImages = productImages;
    this.productIndicator = productIndicator;
    this.productNext = productNext;
    this.productPreloader = productPreloader;
    this.productPrice = productPrice;
    this.productPriceDetails = productPriceDetails;
    this.productQuantityUnit = productQuantityUnit;
    this.productReviews = productReviews;
    this.productReviewsIndicator = productReviewsIndicator;
    this.productScroll = productScroll;
    this.productShippingInfo = productShippingInfo;
    this.productShippingItems = productShippingItems;
    this.productTechInfo = productTechInfo;
    this.productTechItems = productTechItems;
    this.productTitle = productTitle;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent type from which to build LayoutParams, so the
   * root's layout_* attributes are not applied until the caller adds the view somewhere.
   */
  public static ProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or addView throws
   * NullPointerException.
   */
  public static ProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that fit
    // parent's type while leaving attachment to the step below. As a result, the returned root is
    // always the inflated view itself and never parent.
    View root = inflater.inflate(R.layout.product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view still throws even though the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Accepts any root whose subtree contains all seventeen IDs. A null rootView throws a plain
   * NullPointerException at the first findViewById. A root that is not a FrameLayout throws
   * ClassCastException, but only after all the lookups pass.
   */
  public static ProductBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup assigns id before calling findViewById, so on break id still names the view that
    // was not found. For example, if product_images is absent, benefits and description resolve,
    // the third check breaks with id equal to R.id.product_images, and the message reports that
    // name.
    missingId: {
      id = R.id.product_benefits;
      ViewPager productBenefits = rootView.findViewById(id);
      if (productBenefits == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = rootView.findViewById(id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_images;
      ViewPager productImages = rootView.findViewById(id);
      if (productImages == null) {
        break missingId;
      }

      id = R.id.product_indicator;
      CirclePageIndicator productIndicator = rootView.findViewById(id);
      if (productIndicator == null) {
        break missingId;
      }

      id = R.id.product_next;
      Button productNext = rootView.findViewById(id);
      if (productNext == null) {
        break missingId;
      }

      id = R.id.product_preloader;
      FrameLayout productPreloader = rootView.findViewById(id);
      if (productPreloader == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_price_details;
      ImageButton productPriceDetails = rootView.findViewById(id);
      if (productPriceDetails == null) {
        break missingId;
      }

      id = R.id.product_quantity_unit;
      TextView productQuantityUnit = rootView.findViewById(id);
      if (productQuantityUnit == null) {
        break missingId;
      }

      id = R.id.product_reviews;
      ViewPager productReviews = rootView.findViewById(id);
      if (productReviews == null) {
        break missingId;
      }

      id = R.id.product_reviews_indicator;
      CirclePageIndicator productReviewsIndicator = rootView.findViewById(id);
      if (productReviewsIndicator == null) {
        break missingId;
      }

      id = R.id.product_scroll;
      ScrollView productScroll = rootView.findViewById(id);
      if (productScroll == null) {
        break missingId;
      }

      id = R.id.product_shipping_info;
      Button productShippingInfo = rootView.findViewById(id);
      if (productShippingInfo == null) {
        break missingId;
      }

      id = R.id.product_shipping_items;
      LinearLayout productShippingItems = rootView.findViewById(id);
      if (productShippingItems == null) {
        break missingId;
      }

      id = R.id.product_tech_info;
      Button productTechInfo = rootView.findViewById(id);
      if (productTechInfo == null) {
        break missingId;
      }

      id = R.id.product_tech_items;
      LinearLayout productTechItems = rootView.findViewById(id);
      if (productTechItems == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = rootView.findViewById(id);
      if (productTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast requires the layout's
      // top view to be a FrameLayout.
      return new ProductBinding((FrameLayout) rootView, productBenefits, productDescription,
          productImages, productIndicator, productNext, productPreloader, productPrice,
          productPriceDetails, productQuantityUnit, productReviews, productReviewsIndicator,
          productScroll, productShippingInfo, productShippingItems, productTechInfo,
          productTechItems, productTitle);
    }
    // Reachable only through a break, so id holds a real lookup target. getResourceName turns it
    // into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
