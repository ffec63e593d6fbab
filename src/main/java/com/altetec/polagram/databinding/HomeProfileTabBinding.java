/*
 * Collects typed references to the views of the home_profile_tab layout, rooted at a
 * CoordinatorLayout. These include credit labels and an info button, login and logout controls,
 * navigation rows and menu entries, a scroll container and a nested preloader. inflate builds the
 * tree and passes it to bind. bind checks every required id in a fixed order and stops at the
 * first one not found. The preloader is not kept as a View: bind wraps it with
 * PreloaderBinding.bind, so callers reach it through profilePreloader. All references are final
 * and set once by the private constructor.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ImageButton;

public final class HomeProfileTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout cardsMenu;

  @NonNull
  public final ConstraintLayout profileCreditsContent;

  @NonNull
  public final TextView profileCreditsCount;

  @NonNull
  public final TextView profileCreditsExpiration;

  /**
   * This is the app's own ImageButton from its widget package, not the platform class. bind
   * assigns the found view to this type, so the layout element must be of that class or a
   * ClassCastException follows.
   */
  @NonNull
  public final ImageButton profileCreditsInfo;

  @NonNull
  public final TextView profileHeader;

  @NonNull
  public final Button profileLogin;

  @NonNull
  public final TextView profileLogout;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ConstraintLayout profileNavigationHelp;

  @NonNull
  public final ConstraintLayout profileNavigationLalagame;

  @NonNull
  public final TextView profileNavigationMenuAddresses;

  @NonNull
  public final TextView profileNavigationMenuCreditCards;

  @NonNull
  public final TextView profileNavigationMenuFamily;

  @NonNull
  public final TextView profileNavigationMenuHelp;

  @NonNull
  public final TextView profileNavigationMenuMyOrders;

  @NonNull
  public final TextView profileNavigationMenuRedeem;

  @NonNull
  public final TextView profileNavigationMenuSettings;

  @NonNull
  public final ConstraintLayout profileNavigationOrders;

  @NonNull
  public final ConstraintLayout profileNavigationReferrals;

  /**
   * Holds the binding produced from the view found under profile_preloader, not that view itself.
   */
  @NonNull
  public final PreloaderBinding profilePreloader;

  @NonNull
  public final NestedScrollView scrollLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. The
   * parameter order must match the call at the end of bind. Many arguments share a type, so
   * swapping two would still compile and silently bind the wrong views.
   */
  private HomeProfileTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout cardsMenu, @NonNull ConstraintLayout profileCreditsContent,
      @NonNull TextView profileCreditsCount, @NonNull TextView profileCreditsExpiration,
      @NonNull ImageButton profileCreditsInfo, @NonNull TextView profileHeader,
      @NonNull Button profileLogin, @NonNull TextView profileLogout, @NonNull TextView profileName,
      @NonNull ConstraintLayout profileNavigationHelp,
      @NonNull ConstraintLayout profileNavigationLalagame,
      @NonNull TextView profileNavigationMenuAddresses,
      @NonNull TextView profileNavigationMenuCreditCards,
      @NonNull TextView profileNavigationMenuFamily, @NonNull TextView profileNavigationMenuHelp,
      @NonNull TextView profileNavigationMenuMyOrders,
      @NonNull TextView profileNavigationMenuRedeem,
      @NonNull TextView profileNavigationMenuSettings,
      @NonNull ConstraintLayout profileNavigationOrders,
      @NonNull ConstraintLayout profileNavigationReferrals,
      @NonNull PreloaderBinding profilePreloader, @NonNull NestedScrollView scrollLayout) {
    this.rootView = rootView;
    this.cardsMenu = cardsMenu;
    this.profileCreditsContent = profileCreditsContent;
    this.profileCreditsCount = profileCreditsCount;
    this.profileCreditsExpiration = profileCreditsExpiration;
    this.profileCreditsInfo = profileCreditsInfo;
    this.profileHeader = profileHeader;
    this.profileLogin = profileLogin;
    this.profileLogout = profileLogout;
    this.profileName = profileName;
    this.profileNavigationHelp = profileNavigationHelp;
    this.profileNavigationLalagame = profileNavigationLalagame;
    this.profileNavigationMenuAddresses = profileNavigationMenuAddresses;
    this.profileNavigationMenuCreditCards = profileNavigationMenuCreditCards;
    this.profileNavigationMenuFamily = profileNavigationMenuFamily;
    this.profileNavigationMenuHelp = profileNavigationMenuHelp;
    this.profileNavigationMenuMyOrders = profileNavigationMenuMyOrders;
    this.profileNavigationMenuRedeem = profileNavigationMenuRedeem;
    this.profileNavigationMenuSettings = profileNavigationMenuSettings;
    this.profileNavigationOrders = profileNavigationOrders;
    this.profileNavigationReferrals = profileNavigationReferrals;
    this.profilePreloader = profilePreloader;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object bind received, typed as CoordinatorLayout instead of plain View.
    return rootView;
  }

  @NonNull
  public static HomeProfileTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container, and the
    // view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the CoordinatorLayout root rather than the parent.
    // Attaching is done by addView, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.home_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids. findViewById also checks the view it is called
   * on, not only its descendants.
   */
  @NonNull
  public static HomeProfileTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The first absent id ends the chain, starting here with cards_menu. If several views are
      // missing, only the earliest in this order is reported.
      id = R.id.cards_menu;
      LinearLayout cardsMenu = rootView.findViewById(id);
      if (cardsMenu == null) {
        break missingId;
      }

      id = R.id.profile_credits_content;
      ConstraintLayout profileCreditsContent = rootView.findViewById(id);
      if (profileCreditsContent == null) {
        break missingId;
      }

      id = R.id.profile_credits_count;
      TextView profileCreditsCount = rootView.findViewById(id);
      if (profileCreditsCount == null) {
        break missingId;
      }

      id = R.id.profile_credits_expiration;
      TextView profileCreditsExpiration = rootView.findViewById(id);
      if (profileCreditsExpiration == null) {
        break missingId;
      }

      id = R.id.profile_credits_info;
      ImageButton profileCreditsInfo = rootView.findViewById(id);
      if (profileCreditsInfo == null) {
        break missingId;
      }

      id = R.id.profile_header;
      TextView profileHeader = rootView.findViewById(id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profile_login;
      Button profileLogin = rootView.findViewById(id);
      if (profileLogin == null) {
        break missingId;
      }

      id = R.id.profile_logout;
      TextView profileLogout = rootView.findViewById(id);
      if (profileLogout == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = rootView.findViewById(id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_navigation_help;
      ConstraintLayout profileNavigationHelp = rootView.findViewById(id);
      if (profileNavigationHelp == null) {
        break missingId;
      }

      id = R.id.profile_navigation_lalagame;
      ConstraintLayout profileNavigationLalagame = rootView.findViewById(id);
      if (profileNavigationLalagame == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_addresses;
      TextView profileNavigationMenuAddresses = rootView.findViewById(id);
      if (profileNavigationMenuAddresses == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_credit_cards;
      TextView profileNavigationMenuCreditCards = rootView.findViewById(id);
      if (profileNavigationMenuCreditCards == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_family;
      TextView profileNavigationMenuFamily = rootView.findViewById(id);
      if (profileNavigationMenuFamily == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_help;
      TextView profileNavigationMenuHelp = rootView.findViewById(id);
      if (profileNavigationMenuHelp == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_my_orders;
      TextView profileNavigationMenuMyOrders = rootView.findViewById(id);
      if (profileNavigationMenuMyOrders == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_redeem;
      TextView profileNavigationMenuRedeem = rootView.findViewById(id);
      if (profileNavigationMenuRedeem == null) {
        break missingId;
      }

      id = R.id.profile_navigation_menu_settings;
      TextView profileNavigationMenuSettings = rootView.findViewById(id);
      if (profileNavigationMenuSettings == null) {
        break missingId;
      }

      id = R.id.profile_navigation_orders;
      ConstraintLayout profileNavigationOrders = rootView.findViewById(id);
      if (profileNavigationOrders == null) {
        break missingId;
      }

      id = R.id.profile_navigation_referrals;
      ConstraintLayout profileNavigationReferrals = rootView.findViewById(id);
      if (profileNavigationReferrals == null) {
        break missingId;
      }

      // Looked up as a plain View, because it is wrapped in its own binding instead of being
      // stored directly.
      id = R.id.profile_preloader;
      View profilePreloader = rootView.findViewById(id);
      if (profilePreloader == null) {
        break missingId;
      }
      // This runs only after the null check above, so PreloaderBinding.bind never receives null.
      // Any exception it raises propagates straight out of this method rather than through the
      // missingId path.
      PreloaderBinding binding_profilePreloader = PreloaderBinding.bind(profilePreloader);

      // scroll_layout is checked last, after the preloader binding is built. A missing
      // scroll_layout therefore surfaces only once the preloader's own binding has succeeded.
      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only after all lookups succeed. A root of another type
      // throws ClassCastException, not the missing-view error.
      return new HomeProfileTabBinding((CoordinatorLayout) rootView, cardsMenu,
          profileCreditsContent, profileCreditsCount, profileCreditsExpiration, profileCreditsInfo,
          profileHeader, profileLogin, profileLogout, profileName, profileNavigationHelp,
          profileNavigationLalagame, profileNavigationMenuAddresses, profileNavigationMenuCreditCards,
          profileNavigationMenuFamily, profileNavigationMenuHelp, profileNavigationMenuMyOrders,
          profileNavigationMenuRedeem, profileNavigationMenuSettings, profileNavigationOrders,
          profileNavigationReferrals, binding_profilePreloader, scrollLayout);
    }
    // getResourceName yields the "package:id/name" form. For example, a missing profile_login
    // gives "Missing required view with ID: com.altetec.polagram:id/profile_login".
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, when id still holds the value from the lookup
    // that failed. A full pass returns inside the block and never gets here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
