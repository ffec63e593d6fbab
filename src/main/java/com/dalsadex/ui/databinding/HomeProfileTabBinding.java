/*
 * Holds typed references to the views of the home_profile_tab layout so callers can use them
 * without repeated lookups. Each inflate overload builds the view tree from
 * R.layout.home_profile_tab and passes its root to bind. bind finds each child by id, wraps two
 * included sub-layouts in their own binding objects, and hands everything to the private
 * constructor. A missing required view stops bind at the first absent id in lookup order and
 * raises a NullPointerException naming that id, while the two optional views are left null. Every
 * field is final, so a binding never changes after bind returns it.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * Instances come only from bind, because the constructor is private, and the layout root must be a
 * CoordinatorLayout because bind casts it to that type.
 */
public final class HomeProfileTabBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, returned by getRoot; bind fills it from the same cast
   * as profileRoot, so both fields hold one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout cardsMenu;

  @NonNull
  public final ImageView creditArrow;

  @NonNull
  public final ImageView icOrder;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout profileCreditsContent;

  @NonNull
  public final TextView profileCreditsCount;

  @NonNull
  public final TextView profileCreditsExpiration;

  @NonNull
  public final AppCompatImageButton profileCreditsInfo;

  @NonNull
  public final TextView profileCreditsTitle;

  @NonNull
  public final LinearLayout profileHeader;

  @NonNull
  public final TextView profileHeaderTitle;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final Button profileLogin;

  @NonNull
  public final TextView profileLogout;

  @NonNull
  public final TextView profileName;

  /**
   * This and the other navigation entries typed as plain View accept any view class found at their
   * ids, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View profileNavigationHelp;

  @NonNull
  public final View profileNavigationLalagame;

  @NonNull
  public final TextView profileNavigationMenuAddresses;

  @NonNull
  public final TextView profileNavigationMenuCreditCards;

  @NonNull
  public final TextView profileNavigationMenuFamily;

  @NonNull
  public final TextView profileNavigationMenuHelp;

  @NonNull
  public final TextView profileNavigationMenuLalagame;

  @NonNull
  public final TextView profileNavigationMenuMyOrders;

  @NonNull
  public final TextView profileNavigationMenuRedeem;

  @NonNull
  public final TextView profileNavigationMenuSettings;

  @NonNull
  public final TextView profileNavigationMenuSubscription;

  @NonNull
  public final View profileNavigationOrders;

  @NonNull
  public final View profileNavigationReferrals;

  @NonNull
  public final View profileNavigationSubscription;

  /**
   * Child binding for the included preloader layout, built from the view found at
   * R.id.profile_preloader, so its inner views are reached through this object rather than through
   * the raw container view.
   */
  @NonNull
  public final PreloaderBinding profilePreloader;

  /**
   * Child binding for the included status layout, built the same way from the view found at
   * R.id.profile_reward_status_progress.
   */
  @NonNull
  public final ProfileStatusLayoutBinding profileRewardStatusProgress;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup, because
   * the child search never returns the root itself.
   */
  @NonNull
  public final CoordinatorLayout profileRoot;

  /**
   * Null whenever the inflated tree has no view with this id, so callers must check it before use
   * even though the required fields need no such check.
   */
  @Nullable
  public final NestedScrollView scrollLayout;

  @Nullable
  public final TextView title;

  private HomeProfileTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout cardsMenu, @NonNull ImageView creditArrow, @NonNull ImageView icOrder,
      @NonNull ImageView image, @NonNull ConstraintLayout profileCreditsContent,
      @NonNull TextView profileCreditsCount, @NonNull TextView profileCreditsExpiration,
      @NonNull AppCompatImageButton profileCreditsInfo, @NonNull TextView profileCreditsTitle,
      @NonNull LinearLayout profileHeader, @NonNull TextView profileHeaderTitle,
      @NonNull LinearLayout profileLayout, @NonNull Button profileLogin,
      @NonNull TextView profileLogout, @NonNull TextView profileName,
      @NonNull View profileNavigationHelp, @NonNull View profileNavigationLalagame,
      @NonNull TextView profileNavigationMenuAddresses,
      @NonNull TextView profileNavigationMenuCreditCards,
      @NonNull TextView profileNavigationMenuFamily, @NonNull TextView profileNavigationMenuHelp,
      @NonNull TextView profileNavigationMenuLalagame,
      @NonNull TextView profileNavigationMenuMyOrders,
      @NonNull TextView profileNavigationMenuRedeem,
      @NonNull TextView profileNavigationMenuSettings,
      @NonNull TextView profileNavigationMenuSubscription,
      @NonNull View profileNavigationOrders, @NonNull View profileNavigationReferrals,
      @NonNull View profileNavigationSubscription, @NonNull PreloaderBinding profilePreloader,
      @NonNull ProfileStatusLayoutBinding profileRewardStatusProgress,
      @NonNull CoordinatorLayout profileRoot, @Nullable NestedScrollView scrollLayout,
      @Nullable TextView title) {
    // Only references are kept, so later changes to the views, such as new text or visibility, are
    // seen through this binding as well.
    this.rootView = rootView;
    this.cardsMenu = cardsMenu;
    this.creditArrow = creditArrow;
    this.icOrder = icOrder;
    this.image = image;
    this.profileCreditsContent = profileCreditsContent;
    this.profileCreditsCount = profileCreditsCount;
    this.profileCreditsExpiration = profileCreditsExpiration;
    this.profileCreditsInfo = profileCreditsInfo;
    this.profileCreditsTitle = profileCreditsTitle;
    this.profileHeader = profileHeader;
    this.profileHeaderTitle = profileHeaderTitle;
    this.profileLayout = profileLayout;
    this.profileLogin = profileLogin;
    this.profileLogout = profileLogout;
    this.profileName = profileName;
    this.profileNavigationHelp = profileNavigationHelp;
    this.profileNavigationLalagame = profileNavigationLalagame;
    this.profileNavigationMenuAddresses = profileNavigationMenuAddresses;
    this.profileNavigationMenuCreditCards = profileNavigationMenuCreditCards;
    this.profileNavigationMenuFamily = profileNavigationMenuFamily;
    this.profileNavigationMenuHelp = profileNavigationMenuHelp;
    this.profileNavigationMenuLalagame = profileNavigationMenuLalagame;
    this.profileNavigationMenuMyOrders = profileNavigationMenuMyOrders;
    this.profileNavigationMenuRedeem = profileNavigationMenuRedeem;
    this.profileNavigationMenuSettings = profileNavigationMenuSettings;
    this.profileNavigationMenuSubscription = profileNavigationMenuSubscription;
    this.profileNavigationOrders = profileNavigationOrders;
    this.profileNavigationReferrals = profileNavigationReferrals;
    this.profileNavigationSubscription = profileNavigationSubscription;
    this.profilePreloader = profilePreloader;
    this.profileRewardStatusProgress = profileRewardStatusProgress;
    this.profileRoot = profileRoot;
    this.scrollLayout = scrollLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view to place in a container or hand to a host screen; all other fields are
    // descendants of it, apart from profileRoot, which is this same view.
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams for the root, so the root's own layout_
   * size attributes are not applied until some container assigns params.
   */
  @NonNull
  public static HomeProfileTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because addView is called on parent
   * directly.
   */
  @NonNull
  public static HomeProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams suited to
    // the parent's type while still returning the inflated root instead of the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.home_profile_tab, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflation and keeps the LayoutParams created against
      // this parent.
      parent.addView(root);
    }
    // addView runs before bind, so if a required id is missing, bind throws while the view stays
    // attached to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: the casts to CoordinatorLayout throw
   * ClassCastException for any other root class. A view of the wrong class at any required id also
   * throws ClassCastException where it is assigned.
   */
  @NonNull
  public static HomeProfileTabBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so the error can name the missing view.
    int id;
    // Labeled block: any failed lookup breaks out while id still holds the id it searched for,
    // skips the return, and reaches the throw below. Lookups run in a fixed order, so if both
    // credit_arrow and image are missing, only credit_arrow is reported because the search stops
    // at the first null.
    missingId: {
      id = R.id.cards_menu;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing there has this id.
      LinearLayout cardsMenu = ViewBindings.findChildViewById(rootView, id);
      if (cardsMenu == null) {
        break missingId;
      }

      id = R.id.credit_arrow;
      ImageView creditArrow = ViewBindings.findChildViewById(rootView, id);
      if (creditArrow == null) {
        break missingId;
      }

      id = R.id.ic_order;
      ImageView icOrder = ViewBindings.findChildViewById(rootView, id);
      if (icOrder == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.profile_credits_content;
      ConstraintLayout profileCreditsContent = ViewBindings.findChildViewById(rootView, id);
      if (profileCreditsContent == null) {
        break missingId;
      }

      id = R.id.profile_credits_count;
      TextView profileCreditsCount = ViewBindings.findChildViewById(rootView, id);
      if (profileCreditsCount == null) {
        break missingId;
      }

      id = R.id.profile_credits_expiration;
      TextView profileCreditsExpiration = ViewBindings.findChildViewById(rootView, id);
      if (profileCreditsExpiration == null) {
        break missingId;
      }

      id = R.id.profile_credits_info;
      AppCompatImageButton profileCreditsInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileCreditsInfo == null) {
        break missingId;
      }

      id = R.id.profile_credits_title;
      TextView profileCreditsTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileCreditsTitle == null) {
        break missingId;
      }

      id = R.id.profile_header;
      LinearLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profile_header_title;
      TextView profileHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderTitle == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profile_login;
      Button profileLogin = ViewBindings.findChildViewById(rootView, id);
      if (profileLogin == null) {
        break missingId;
      }

      id = R.id.profile_logout;
      TextView profileLogout = ViewBindings.findChildViewById(rootView, id);
      if (profileLogout == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_navigation_help;
      View profileNavigationHelp = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationHelp == null) {
        break missingId;
      }

      id = R.id.profile_navigation_lalagame;
      View profileNavigationLalagame = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationLalagame == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_addresses;
      TextView profileNavigationMenuAddresses = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationMenuAddresses == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_credit_cards;
      TextView profileNavigationMenuCreditCards = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationMenuCreditCards == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_family;
      TextView profileNavigationMenuFamily = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationMenuFamily == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_help;
      TextView profileNavigationMenuHelp = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationMenuHelp == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_lalagame;
      TextView profileNavigationMenuLalagame = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationMenuLalagame == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_my_orders;
      TextView profileNavigationMenuMyOrders = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationMenuMyOrders == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_redeem;
      TextView profileNavigationMenuRedeem = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationMenuRedeem == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_settings;
      TextView profileNavigationMenuSettings = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationMenuSettings == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_subscription;
      TextView profileNavigationMenuSubscription = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationMenuSubscription == null) {
        break missingId;
      }

      id = R.id.profile_navigation_orders;
      View profileNavigationOrders = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationOrders == null) {
        break missingId;
      }

      id = R.id.profile_navigation_referrals;
      View profileNavigationReferrals = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationReferrals == null) {
        break missingId;
      }

      id = R.id.profile_navigation_subscription;
      View profileNavigationSubscription = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationSubscription == null) {
        break missingId;
      }

      id = R.id.profile_preloader;
      // The included layout's container has to be found before its own binding can be built from
      // it.
      View profilePreloader = ViewBindings.findChildViewById(rootView, id);
      if (profilePreloader == null) {
        break missingId;
      }
      // PreloaderBinding.bind receives the container view and does the lookups inside that
      // included layout.
      PreloaderBinding binding_profilePreloader = PreloaderBinding.bind(profilePreloader);

      id = R.id.profile_reward_status_progress;
      View profileRewardStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileRewardStatusProgress == null) {
        break missingId;
      }
      // The second included layout is bound the same way, from the container found at
      // R.id.profile_reward_status_progress.
      ProfileStatusLayoutBinding binding_profileRewardStatusProgress = ProfileStatusLayoutBinding.bind(profileRewardStatusProgress);

      // Taken from the root itself, because no child lookup could return the root.
      CoordinatorLayout profileRoot = (CoordinatorLayout) rootView;

      // Optional views: may be absent in some layout variants.
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, R.id.scroll_layout);

      // Neither optional lookup assigns id or breaks out, so their absence can never trigger the
      // exception; the fields are just null.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);

      // The first argument and profileRoot come from the same cast, so the binding's rootView and
      // profileRoot are one object.
      return new HomeProfileTabBinding((CoordinatorLayout) rootView, cardsMenu, creditArrow,
          icOrder, image, profileCreditsContent, profileCreditsCount, profileCreditsExpiration,
          profileCreditsInfo, profileCreditsTitle, profileHeader, profileHeaderTitle, profileLayout,
          profileLogin, profileLogout, profileName, profileNavigationHelp,
          profileNavigationLalagame, profileNavigationMenuAddresses, profileNavigationMenuCreditCards,
          profileNavigationMenuFamily, profileNavigationMenuHelp, profileNavigationMenuLalagame,
          profileNavigationMenuMyOrders, profileNavigationMenuRedeem, profileNavigationMenuSettings,
          profileNavigationMenuSubscription, profileNavigationOrders, profileNavigationReferrals,
          profileNavigationSubscription, binding_profilePreloader, binding_profileRewardStatusProgress,
          profileRoot, scrollLayout, title);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry, so
    // the message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and inflate never return a partly filled binding; either every
    // required field is set or no binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
