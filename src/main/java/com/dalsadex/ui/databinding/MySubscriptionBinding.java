/*
 * Binds the my_subscription layout, whose root is a CoordinatorLayout holding an app bar, toolbar,
 * buttons, cards, text views, a RecyclerView and two included sub-layouts. inflate builds the
 * layout and passes its root to bind. bind looks up seventeen children by id in a fixed order and
 * wraps the two included views in their own binding classes. Only then does it call the private
 * constructor. The first id not found stops the lookups and is reported in a NullPointerException,
 * so views after it are never checked.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalsadex.ui.R;

public final class MySubscriptionBinding implements ViewBinding {
  /**
   * The view given to bind, held as a CoordinatorLayout after the cast there and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout myOfferDetailsLayout;

  @NonNull
  public final Button mySubscriptionActivateSubscriptionButton;

  /**
   * Not a view but the binding for the included details layout, built by
   * MySubscriptionDetailsBinding.bind on the view found under R.id.my_subscription_details; its
   * own fields hold that layout's four children.
   */
  @NonNull
  public final MySubscriptionDetailsBinding mySubscriptionDetails;

  @NonNull
  public final CardView mySubscriptionFinishedCard;

  @NonNull
  public final CardView mySubscriptionOfferContent;

  @NonNull
  public final TextView mySubscriptionOfferTitle;

  @NonNull
  public final Button mySubscriptionOrderANewSubscriptionButton;

  @NonNull
  public final Button mySubscriptionOrderPrintsButton;

  /**
   * Also a binding rather than a view, produced by PreloaderBinding.bind from the view found under
   * R.id.my_subscription_preloader.
   */
  @NonNull
  public final PreloaderBinding mySubscriptionPreloader;

  @NonNull
  public final RecyclerView mySubscriptionProductCategory;

  @NonNull
  public final TextView mySubscriptionProductCategoryTitle;

  @NonNull
  public final TextView mySubscriptionTypeTitle;

  @NonNull
  public final Button seeMyOrdersButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private, so instances come only from bind, which passes nothing here until every lookup has
   * returned non-null.
   */
  private MySubscriptionBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView image, @NonNull LinearLayout myOfferDetailsLayout,
      @NonNull Button mySubscriptionActivateSubscriptionButton,
      @NonNull MySubscriptionDetailsBinding mySubscriptionDetails,
      @NonNull CardView mySubscriptionFinishedCard, @NonNull CardView mySubscriptionOfferContent,
      @NonNull TextView mySubscriptionOfferTitle,
      @NonNull Button mySubscriptionOrderANewSubscriptionButton,
      @NonNull Button mySubscriptionOrderPrintsButton,
      @NonNull PreloaderBinding mySubscriptionPreloader,
      @NonNull RecyclerView mySubscriptionProductCategory,
      @NonNull TextView mySubscriptionProductCategoryTitle,
      @NonNull TextView mySubscriptionTypeTitle, @NonNull Button seeMyOrdersButton,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.image = image;
    this.myOfferDetailsLayout = myOfferDetailsLayout;
    this.mySubscriptionActivateSubscriptionButton = mySubscriptionActivateSubscriptionButton;
    this.mySubscriptionDetails = mySubscriptionDetails;
    this.mySubscriptionFinishedCard = mySubscriptionFinishedCard;
    this.mySubscriptionOfferContent = mySubscriptionOfferContent;
    this.mySubscriptionOfferTitle = mySubscriptionOfferTitle;
    this.mySubscriptionOrderANewSubscriptionButton = mySubscriptionOrderANewSubscriptionButton;
    this.mySubscriptionOrderPrintsButton = mySubscriptionOrderPrintsButton;
    this.mySubscriptionPreloader = mySubscriptionPreloader;
    this.mySubscriptionProductCategory = mySubscriptionProductCategory;
    this.mySubscriptionProductCategoryTitle = mySubscriptionProductCategoryTitle;
    this.mySubscriptionTypeTitle = mySubscriptionTypeTitle;
    this.seeMyOrdersButton = seeMyOrdersButton;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is left to the addView
    // below, so the view is added at most once.
    View root = inflater.inflate(R.layout.my_subscription, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Each lookup searches the descendants of rootView, not rootView itself, and the order of
      // these blocks decides which missing id gets reported.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.my_offer_details_layout;
      LinearLayout myOfferDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myOfferDetailsLayout == null) {
        break missingId;
      }

      id = R.id.my_subscription_activate_subscription_button;
      Button mySubscriptionActivateSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionActivateSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.my_subscription_details;
      // Found as a plain View because the included layout is wrapped by its own binding class just
      // below.
      View mySubscriptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionDetails == null) {
        break missingId;
      }
      // This nested bind looks up that layout's four children and casts the included view to
      // LinearLayout; a child missing there throws its own NullPointerException naming its id,
      // before any of the outer lookups below run.
      MySubscriptionDetailsBinding binding_mySubscriptionDetails = MySubscriptionDetailsBinding.bind(mySubscriptionDetails);

      id = R.id.my_subscription_finished_card;
      CardView mySubscriptionFinishedCard = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionFinishedCard == null) {
        break missingId;
      }

      id = R.id.my_subscription_offer_content;
      CardView mySubscriptionOfferContent = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionOfferContent == null) {
        break missingId;
      }

      id = R.id.my_subscription_offer_title;
      TextView mySubscriptionOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionOfferTitle == null) {
        break missingId;
      }

      id = R.id.my_subscription_order_a_new_subscription_button;
      Button mySubscriptionOrderANewSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionOrderANewSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.my_subscription_order_prints_button;
      Button mySubscriptionOrderPrintsButton = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionOrderPrintsButton == null) {
        break missingId;
      }

      id = R.id.my_subscription_preloader;
      // Kept as a plain View until it is wrapped by PreloaderBinding.bind on the next step.
      View mySubscriptionPreloader = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionPreloader == null) {
        break missingId;
      }
      // The returned binding, not the raw view, is what the field stores.
      PreloaderBinding binding_mySubscriptionPreloader = PreloaderBinding.bind(mySubscriptionPreloader);

      id = R.id.my_subscription_product_category;
      RecyclerView mySubscriptionProductCategory = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionProductCategory == null) {
        break missingId;
      }

      id = R.id.my_subscription_product_category_title;
      TextView mySubscriptionProductCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionProductCategoryTitle == null) {
        break missingId;
      }

      id = R.id.my_subscription_type_title;
      TextView mySubscriptionTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionTypeTitle == null) {
        break missingId;
      }

      id = R.id.see_my_orders_button;
      Button seeMyOrdersButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMyOrdersButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root, and the two nested bindings are passed in the
      // places of their included views.
      return new MySubscriptionBinding((CoordinatorLayout) rootView, appBar, image,
          myOfferDetailsLayout, mySubscriptionActivateSubscriptionButton,
          binding_mySubscriptionDetails, mySubscriptionFinishedCard, mySubscriptionOfferContent,
          mySubscriptionOfferTitle, mySubscriptionOrderANewSubscriptionButton,
          mySubscriptionOrderPrintsButton, binding_mySubscriptionPreloader,
          mySubscriptionProductCategory, mySubscriptionProductCategoryTitle,
          mySubscriptionTypeTitle, seeMyOrdersButton, toolbar, toolbarLayout);
    }
    // id still names the failed lookup; for example, if every view through the offer title exists
    // but R.id.my_subscription_order_a_new_subscription_button is absent, that name is reported
    // and the prints button and all later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
