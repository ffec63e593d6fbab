/*
 * Wraps the product_content layout, whose LinearLayout root holds seventeen required children: two
 * included sub-layouts exposed as their own bindings, plus fifteen plain views. The plain views
 * include TextViews, an image button, two RecyclerViews, a ViewPager2 with a TabLayout, a
 * FrameLayout and a LinearLayout. Both inflate overloads end in bind, which resolves each child by
 * id in a fixed order and returns a binding only if every lookup succeeds. The two nested bindings
 * are built during that walk, so anything their own bind methods throw stops the walk before the
 * outer checks continue.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalsadex.ui.R;

public final class ProductContentBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Binding for the included view with id paypal_message, created by PaypalPayLaterBinding.bind
     * on that view; its own children are reached through this object, not through fields here.
     */
    public final PaypalPayLaterBinding paypalMessage;
    /**
     * Same pattern as paypalMessage, for the included view with id product_content_card, bound
     * through CustomTextContentCardBinding.bind.
     */
    public final CustomTextContentCardBinding productContentCard;
    public final TextView productDescription;
    public final TextView productPrice;
    public final AppCompatImageButton productPriceDetails;
    public final TextView productQuantityUnit;
    public final RecyclerView productRelatedVariants;
    public final ViewPager2 productReviews;
    public final FrameLayout productReviewsContainer;
    public final TabLayout productReviewsIndicator;
    public final TextView productShippingDescription;
    public final TextView productShippingDescriptionTitle;
    public final LinearLayout productShippingItems;
    public final TextView productSubscriptionPrintEligible;
    public final RecyclerView productTechItems;
    public final TextView productTechTitle;
    public final TextView productTitle;

    /**
     * All seventeen children arrive already checked as non-null by bind, the only caller of this
     * private constructor.
     */
    private ProductContentBinding(LinearLayout rootView, PaypalPayLaterBinding paypalMessage, CustomTextContentCardBinding productContentCard, TextView productDescription, TextView productPrice, AppCompatImageButton productPriceDetails, TextView productQuantityUnit, RecyclerView productRelatedVariants, ViewPager2 productReviews, FrameLayout productReviewsContainer, TabLayout productReviewsIndicator, TextView productShippingDescription, TextView productShippingDescriptionTitle, LinearLayout productShippingItems, TextView productSubscriptionPrintEligible, RecyclerView productTechItems, TextView productTechTitle, TextView productTitle) {
        this.rootView = rootView;
        this.paypalMessage = paypalMessage;
        this.productContentCard = productContentCard;
        this.productDescription = productDescription;
        this.productPrice = productPrice;
        this.productPriceDetails = productPriceDetails;
        this.productQuantityUnit = productQuantityUnit;
        this.productRelatedVariants = productRelatedVariants;
        this.productReviews = productReviews;
        this.productReviewsContainer = productReviewsContainer;
        this.productReviewsIndicator = productReviewsIndicator;
        this.productShippingDescription = productShippingDescription;
        this.productShippingDescriptionTitle = productShippingDescriptionTitle;
        this.productShippingItems = productShippingItems;
        this.productSubscriptionPrintEligible = productSubscriptionPrintEligible;
        this.productTechItems = productTechItems;
        this.productTechTitle = productTechTitle;
        this.productTitle = productTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so callers must add getRoot() to a hierarchy
     * themselves.
     */
    public static ProductContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Requires a non-null viewGroup when attachToParent is true, since the root is then added with
     * viewGroup.addView.
     */
    public static ProductContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed at false so that the inflated root, not the parent, comes back to
        // be passed to bind; attaching, when requested, happens in the next step.
        View root = layoutInflater.inflate(R.layout.product_content, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the children in the order of the nested ifs and keeps in id the last id it asked for,
     * so a failure names the first view that could not be found. A child of another class under
     * the right id makes its cast throw ClassCastException instead, and the final cast requires
     * view itself to be a LinearLayout.
     */
    public static ProductContentBinding bind(View view) {
        int id = R.id.paypal_message;
        // Looked up as a plain View because only its binding is stored, not the view itself.
        View paypalMessageView = ViewBindings.findChildViewById(view, id);
        if (paypalMessageView != null) {
            // The nested bind runs at once, before any later outer lookup, so an exception it
            // throws propagates from here and no outer id is reported.
            PaypalPayLaterBinding paypalMessage = PaypalPayLaterBinding.bind(paypalMessageView);
            id = R.id.product_content_card;
            View productContentCardView = ViewBindings.findChildViewById(view, id);
            if (productContentCardView != null) {
                // As with paypalMessage, an exception thrown here comes from
                // CustomTextContentCardBinding.bind, not from the check at the end of this method.
                CustomTextContentCardBinding productContentCard = CustomTextContentCardBinding.bind(productContentCardView);
                id = R.id.product_description;
                TextView productDescription = (TextView) ViewBindings.findChildViewById(view, id);
                if (productDescription != null) {
                    id = R.id.product_price;
                    TextView productPrice = (TextView) ViewBindings.findChildViewById(view, id);
                    if (productPrice != null) {
                        id = R.id.product_price_details;
                        AppCompatImageButton productPriceDetails = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
                        if (productPriceDetails != null) {
                            id = R.id.product_quantity_unit;
                            TextView productQuantityUnit = (TextView) ViewBindings.findChildViewById(view, id);
                            if (productQuantityUnit != null) {
                                id = R.id.product_related_variants;
                                RecyclerView productRelatedVariants = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (productRelatedVariants != null) {
                                    id = R.id.product_reviews;
                                    ViewPager2 productReviews = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                    if (productReviews != null) {
                                        id = R.id.product_reviews_container;
                                        FrameLayout productReviewsContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (productReviewsContainer != null) {
                                            id = R.id.product_reviews_indicator;
                                            TabLayout productReviewsIndicator = (TabLayout) ViewBindings.findChildViewById(view, id);
                                            if (productReviewsIndicator != null) {
                                                id = R.id.product_shipping_description;
                                                TextView productShippingDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (productShippingDescription != null) {
                                                    id = R.id.product_shipping_description_title;
                                                    TextView productShippingDescriptionTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (productShippingDescriptionTitle != null) {
                                                        id = R.id.product_shipping_items;
                                                        LinearLayout productShippingItems = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (productShippingItems != null) {
                                                            id = R.id.product_subscription_print_eligible;
                                                            TextView productSubscriptionPrintEligible = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (productSubscriptionPrintEligible != null) {
                                                                id = R.id.product_tech_items;
                                                                RecyclerView productTechItems = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                if (productTechItems != null) {
                                                                    id = R.id.product_tech_title;
                                                                    TextView productTechTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (productTechTitle != null) {
                                                                        id = R.id.product_title;
                                                                        TextView productTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (productTitle != null) {
                                                                            // Reached only after all fifteen plain lookups and
                                                                            // both nested binds have succeeded.
                                                                            return new ProductContentBinding((LinearLayout) view, paypalMessage, productContentCard, productDescription, productPrice, productPriceDetails, productQuantityUnit, productRelatedVariants, productReviews, productReviewsContainer, productReviewsIndicator, productShippingDescription, productShippingDescriptionTitle, productShippingItems, productSubscriptionPrintEligible, productTechItems, productTechTitle, productTitle);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup in this method; for example, if every view through
        // product_reviews is found but product_reviews_container is absent, id is
        // R.id.product_reviews_container and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
