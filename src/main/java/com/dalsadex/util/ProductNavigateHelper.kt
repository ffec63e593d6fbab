/*
 * Turns page names, incoming deep links and catalog entries into screen launches. Incoming links
 * go through getDeepLinkNavigationConfig. It unwraps short links, matches the host or last path
 * segment against fixed page names in a set order, and returns a DeepLinkNavigationConfig. That
 * config carries a type, a uri and usually a callback that opens the screen later. Links that
 * match no name fall to a path check that tags product, catalog or unknown links. Pages that need
 * a signed-in user check for a stored email in propertiesService and otherwise open the authorize
 * screen with a target page.
 */
package com.dalsadex.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import com.dalsadex.App
import com.dalsadex.activity.AboutActivity
import com.dalsadex.activity.ActivateSubscriptionActivity
import com.dalsadex.activity.CartEditActivity
import com.dalsadex.activity.CheckoutActivity
import com.dalsadex.activity.CommunicationsActivity
import com.dalsadex.activity.CreditCardsActivity
import com.dalsadex.activity.DeleteAccountActivity
import com.dalsadex.activity.EditGiftCardActivity
import com.dalsadex.activity.EditSubscriptionActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.KioskCartEditActivity
import com.dalsadex.activity.MyOrdersActivity
import com.dalsadex.activity.MySubscriptionActivity
import com.dalsadex.activity.ProductActivity
import com.dalsadex.activity.ProductCategoryActivity
import com.dalsadex.activity.RedeemCreditsActivity
import com.dalsadex.activity.ReferralsActivity
import com.dalsadex.activity.RewardStatusActivity
import com.dalsadex.activity.SettingsActivity
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.CatalogContentType
import com.dalsadex.data.config.DeepLinkNavigationConfig
import com.dalsadex.data.config.DeepLinkNavigationType
import com.dalsadex.exception.AppUpdateRequiredException
import com.dalsadex.service.CartService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.startNewTaskActivity
import com.dalsadex.ui.R
import java.util.Objects
import javax.inject.Inject

/**
 * Keeps no navigation state in its own fields; the pending home tab and the sign-in check both
 * read propertiesService, so both injected services must be set before any method that uses them
 * runs.
 */
class ProductNavigateHelper {
  /**
   * Read by openPage, openHomeTab and every sign-in check; being lateinit, any access before
   * injection throws UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var propertiesService: PropertiesService
  /**
   * Only openCartActivity uses this, to choose between the two cart screens.
   */
  @Inject
  lateinit var cartService: CartService

  companion object {
    /**
     * Tag for the errors logged when a page name is unknown or the subscription feature is off.
     */
    private const val LOG_TAG = "Navigation"
    /**
     * Each DEEPLINK_ name is compared exactly, case included, with a link's host or last path
     * segment; the products and categories names are compared instead by
     * getPathDeepLinkNavigationConfig, ignoring case.
     */
    private const val DEEPLINK_HOME_PAGE = "home"
    private const val DEEPLINK_SUBSCRIPTION = "subscription"
    private const val DEEPLINK_MY_ORDERS_PAGE = "myorders"
    private const val DEEPLINK_REDEEM_GIFT_CARD_PAGE = "redeem_giftcard"
    private const val DEEPLINK_CART_PAGE = "cart"
    private const val DEEPLINK_PRODUCTS_PAGE = "products"
    private const val DEEPLINK_CATEGORIES_PAGE = "categories"
    private const val DEEPLINK_PROFILE_PAGE = "profile"
    private const val DEEPLINK_DRAFTS_PAGE = "drafts"
    private const val DEEPLINK_AUTHORIZE = "callback"
    private const val DEEPLINK_REWARD = "reward"
    private const val DEEPLINK_REFERRALS_PAGE = "referral"
    private const val DEEPLINK_ABOUT_US_PAGE = "about_us"
    private const val DEEPLINK_SETTINGS = "settings"
    private const val DEEPLINK_COMMUNICATIONS = "communication"
    private const val DEEPLINK_DELETE_ACCOUNT = "delete_account"
    private const val DEEPLINK_LOGIN = "login"
    private const val DEEPLINK_NOTIFICATIONS = "notifications"
  }

  /**
   * Page keys here differ in places from the deep link names, for example "redeemgiftcard" against
   * "redeem_giftcard"; a null or unlisted page starts nothing and only logs an error.
   */
  fun openPage(context: Context, page: String?) {
    when (page) {
      "checkout" -> context.startNewTaskActivity(CheckoutActivity::class.java)
      "reward" -> context.startNewTaskActivity(RewardStatusActivity::class.java)
      "referral" -> context.startNewTaskActivity(ReferralsActivity::class.java)
      "redeemgiftcard" -> context.startNewTaskActivity(RedeemCreditsActivity::class.java)
      "activatesubscription" -> {
        // The same key leads to the subscription overview for subscribed users and to the
        // activation screen for everyone else.
        if (propertiesService.isUserHaveActiveSubscription) {
          context.startNewTaskActivity(MySubscriptionActivity::class.java)
        } else {
          context.startNewTaskActivity(ActivateSubscriptionActivity::class.java)
        }
      }
      "creditcards" -> context.startNewTaskActivity(CreditCardsActivity::class.java)
      "myorders" -> context.startNewTaskActivity(MyOrdersActivity::class.java)
      "cart" -> openCartActivity(context)
      else -> Logger.error(LOG_TAG, "No activity configured for: $page")
    }
  }

  fun getDeepLinkNavigationConfig(context: Context, uri: Uri): DeepLinkNavigationConfig? {
    // Firebase and AWS short links carry the target link in the "link" query parameter
    val uriPath = if (uri.host?.startsWith(context.getString(R.string.firebase_prefix)) == true ||
        uri.host?.startsWith(context.getString(R.string.aws_prefix)) == true) {
      // A short link without a "link" parameter is matched as it stands, so its own host or last
      // segment still decides the page.
      val firebaseUri = uri.getQueryParameter("link")
      if (firebaseUri != null) {
        Uri.parse(firebaseUri)
      } else {
        uri
      }
    } else {
      uri
    }
    // Every branch and the path fallback match the unwrapped short link. Branches are tried in
    // order and the first match wins, so a uri whose host and last segment both name pages opens
    // the earlier one.
    if (isLinkPathMatch(uriPath, DEEPLINK_AUTHORIZE)) {
      // Unlike every other branch, a failed check returns null here and does not fall through to
      // the path check, so a callback link missing its code or secret opens nothing.
      return if (validateAuthorizeDeepLink(context, uriPath)) {
        DeepLinkNavigationConfig(DeepLinkNavigationType.AUTHORIZE, uriPath) { deeplinkContext, deeplinkUri ->
          openAuthorizeDeepLink(deeplinkContext, deeplinkUri)
        }
      } else {
        null
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_REFERRALS_PAGE)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.REFERRALS,
        uriPath
      ) { deeplinkContext, deeplinkUri ->
        openReferralsDeepLink(deeplinkContext, deeplinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_MY_ORDERS_PAGE)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.MY_ORDERS,
        uriPath
      ) { deeplinkContext, deeplinkUri ->
        openMyOrdersDeepLink(deeplinkContext, deeplinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_REDEEM_GIFT_CARD_PAGE)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.REDEEM_GIFT_CARD,
        uriPath
      ) { deeplinkContext, deeplinkUri ->
        openGiftCardsDeepLink(deeplinkContext, deeplinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_ABOUT_US_PAGE)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.ABOUT_US,
        uriPath
      ) { deeplinkContext, deeplinkUri ->
        openAboutUsDeepLink(deeplinkContext, deeplinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_COMMUNICATIONS)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.COMMUNICATIONS,
        uriPath
      ) { deeplinkContext, deeplinkUri ->
        openCommunicationsSettingsDeepLink(deeplinkContext, deeplinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_DELETE_ACCOUNT)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.DELETE_ACCOUNT,
        uriPath
      ) { deeplinkContext, deeplinkUri ->
        openDeleteAccountDeepLink(deeplinkContext, deeplinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_SETTINGS)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.SETTINGS,
        uriPath
      ) { deeplinkContext, deeplinkUri ->
        openSettingsDeepLink(deeplinkContext, deeplinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_CART_PAGE)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.CART,
        Objects.requireNonNull(Uri.parse("app://cartTab"))
      ) { deeplinkContext, deeplinkUri ->
        openHomeTab(deeplinkContext, deeplinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_HOME_PAGE)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.HOME,
        Objects.requireNonNull(Uri.parse("app://mainTab"))
      ) { deeplinkContext, deeplinkUri ->
        openHomeTab(deeplinkContext, deeplinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_REWARD)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.REWARDS,
        uriPath
      ) { deepLinkContext, deepLinkUri ->
        openRewardDeeplink(deepLinkContext, deepLinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_PROFILE_PAGE)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.PROFILE,
        Objects.requireNonNull(Uri.parse("app://profileTab"))
      ) { deeplinkContext, deeplinkUri ->
        openHomeTab(deeplinkContext, deeplinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_DRAFTS_PAGE)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.PROJECTS,
        Objects.requireNonNull(Uri.parse("app://projectsTab"))
      ) { deeplinkContext, deeplinkUri ->
        openHomeTab(deeplinkContext, deeplinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_SUBSCRIPTION)) {
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.SUBSCRIPTION,
        uriPath
      ) { deepLinkContext, deepLinkUri ->
        openSubscriptionDeepLink(deepLinkContext, deepLinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_LOGIN)) {
      // Login links reuse the AUTHORIZE type but skip validateAuthorizeDeepLink, so the authorize
      // screen can receive a null code and secret.
      return DeepLinkNavigationConfig(
        DeepLinkNavigationType.AUTHORIZE,
        uriPath
      ) { deepLinkContext, deepLinkUri ->
        openAuthorizeDeepLink(deepLinkContext, deepLinkUri)
      }
    } else if (isLinkPathMatch(uriPath, DEEPLINK_NOTIFICATIONS)) {
      return DeepLinkNavigationConfig(DeepLinkNavigationType.NOTIFICATIONS, uriPath) { deepLinkContext, deepLinkUri ->
        openNotificationsAppSettings(deepLinkContext, deepLinkUri)
      }
    }
    return getPathDeepLinkNavigationConfig(uriPath)
  }

  /**
   * Public so callers can reach it directly; the uri is ignored.
   */
  fun openNotificationsAppSettings(context: Context, uri: Uri? = null) {
    // The app notification settings action exists only from API 26, so on older devices the call
    // silently does nothing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return
    }
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    context.startActivity(intent)
  }

  private fun openSubscriptionDeepLink(context: Context, uri: Uri) {
    // A non-empty stored email counts as signed in. Otherwise the authorize screen is opened with
    // the same page as its target.
    if (!propertiesService.email.isNullOrEmpty()) {
      // A signed-in user goes through openPage, so an active subscription still decides between
      // the overview and activation screens.
      openPage(context, "activatesubscription")
    } else {
      // The target passed here is the openPage key rather than DEEPLINK_SUBSCRIPTION, keeping it
      // equal to the string used in the signed-in path.
      val intent = App.instance.navigation.createAuthorizeActivityIntent(
        context,
        "activatesubscription"
      )
      context.startActivity(intent)
    }
  }

  private fun openRewardDeeplink(context: Context, uri: Uri) {
    if (!propertiesService.email.isNullOrEmpty()) {
      context.startNewTaskActivity(RewardStatusActivity::class.java)
    } else {
      val intent = App.instance.navigation.createAuthorizeActivityIntent(
        context,
        DEEPLINK_REWARD
      )
      context.startActivity(intent)
    }
  }

  private fun getPathDeepLinkNavigationConfig(uri: Uri): DeepLinkNavigationConfig? {
    val pathSegments = uri.pathSegments
    if (pathSegments.isEmpty()) {
      // wrong deeplink
      return null
    }

    val hostSegment = uri.host ?: return null
    val firstPathSegment = pathSegments[0]

    return if (hostSegment.equals(DEEPLINK_PRODUCTS_PAGE, ignoreCase = true)
      || (firstPathSegment.equals(DEEPLINK_PRODUCTS_PAGE, ignoreCase = true) && pathSegments.size > 1)) {
      // These configs carry no callback, unlike the named pages above.
      DeepLinkNavigationConfig(DeepLinkNavigationType.PRODUCT, uri)
    } else if (hostSegment.equals(DEEPLINK_CATEGORIES_PAGE, true)
      || (firstPathSegment.equals(DEEPLINK_CATEGORIES_PAGE, true) && pathSegments.size > 1)) {
      DeepLinkNavigationConfig(DeepLinkNavigationType.CATALOG, uri)
    } else {
      DeepLinkNavigationConfig(DeepLinkNavigationType.UNKNOWN, uri)
    }
  }

  private fun isLinkPathMatch(uri: Uri, path: String): Boolean {
    if (uri.host == path) {
      return true
    }
    return (uri.lastPathSegment == path)
  }

  /**
   * Shows the failure toast as a side effect while the config is still being built, before any
   * screen opens.
   */
  private fun validateAuthorizeDeepLink(context: Context, uri: Uri): Boolean {
    val code = uri.getQueryParameter("code")
    val secret = uri.getQueryParameter("secret")
    return if (code.isNullOrEmpty() || secret.isNullOrEmpty()) {
      Toast.makeText(context, R.string.dialog_verify_failed_message, Toast.LENGTH_LONG).show()
      false
    } else {
      true
    }
  }


  /**
   * A null target page is passed, so this screen gets only the code and secret, which are null
   * when uri is null or lacks them.
   */
  private fun openAuthorizeDeepLink(context: Context, uri: Uri? = null) {
    val code = uri?.getQueryParameter("code")
    val secret = uri?.getQueryParameter("secret")
    val intent = App.instance.navigation.createAuthorizeActivityIntent(
      context,
      null,
      code,
      secret
    )
    context.startActivity(intent)
  }

  /**
   * The target is DEEPLINK_REFERRALS_PAGE, which is also the openPage key for the referrals
   * screen.
   */
  private fun openReferralsDeepLink(context: Context, uri: Uri? = null) {
    if (!propertiesService.email.isNullOrEmpty()) {
      context.startNewTaskActivity(ReferralsActivity::class.java)
    } else {
      val intent = App.instance.navigation.createAuthorizeActivityIntent(
        context,
        DEEPLINK_REFERRALS_PAGE
      )
      context.startActivity(intent)
    }
  }

  private fun openMyOrdersDeepLink(context: Context, uri: Uri? = null) {
    if (!propertiesService.email.isNullOrEmpty()) {
      context.startNewTaskActivity(MyOrdersActivity::class.java)
    } else {
      val intent = App.instance.navigation.createAuthorizeActivityIntent(
        context,
        DEEPLINK_MY_ORDERS_PAGE
      )
      context.startActivity(intent)
    }
  }

  /**
   * "redeemgiftcard" is the openPage key, not DEEPLINK_REDEEM_GIFT_CARD_PAGE.
   */
  private fun openGiftCardsDeepLink(context: Context, uri: Uri? = null) {
    if (!propertiesService.email.isNullOrEmpty()) {
      context.startNewTaskActivity(RedeemCreditsActivity::class.java)
    } else {
      val intent = App.instance.navigation.createAuthorizeActivityIntent(
        context,
        "redeemgiftcard"
      )
      context.startActivity(intent)
    }
  }

  /**
   * About, settings, communications and delete-account pages open with no sign-in check.
   */
  private fun openAboutUsDeepLink(context: Context, uri: Uri? = null) {
    context.startNewTaskActivity(AboutActivity::class.java)
  }

  private fun openSettingsDeepLink(context: Context, uri: Uri? = null) {
    context.startNewTaskActivity(SettingsActivity::class.java)
  }

  private fun openCommunicationsSettingsDeepLink(context: Context, uri: Uri? = null) {
    context.startNewTaskActivity(CommunicationsActivity::class.java)
  }

  private fun openDeleteAccountDeepLink(context: Context, uri: Uri? = null) {
    context.startNewTaskActivity(DeleteAccountActivity::class.java)
  }

  private fun openHomeTab(context: Context, uri: Uri? = null) {
    // With no uri the tab comes from the value already stored in navigationHomeTab, which may
    // itself be null.
    val homeTab = uri?.host ?: propertiesService.navigationHomeTab

    // When already inside HomeActivity the tab is selected in place and the stored value is
    // cleared, so a stale tab is not left behind.
    if (context is HomeActivity) {
      propertiesService.navigationHomeTab = null
      context.selectTab(homeTab)
      return
    }
    // Otherwise the tab is stored before HomeActivity is started, leaving it in propertiesService
    // for that later screen rather than passing it in the intent.
    propertiesService.navigationHomeTab = homeTab
    context.startNewTaskActivity(HomeActivity::class.java)
  }

  private fun openCartActivity(context: Context, uri: Uri? = null) {
    // The choice rests only on whether the cart returned by getCart(2) holds any products: one or
    // more opens the kiosk cart editor, zero opens the regular one.
    val cart = cartService.getCart(2)
    if (cart.countProducts > 0) {
      context.startNewTaskActivity(KioskCartEditActivity::class.java)
    } else {
      context.startNewTaskActivity(CartEditActivity::class.java)
    }
  }

  /**
   * Declares the same exception as openProductPage, which two of its branches call.
   */
  @Throws(AppUpdateRequiredException::class)
  fun openCategoryOrProductPage(context: Context, config: CatalogContentConfig, referralUri: Uri? = null, image: View? = null) {
    // Category and carousel entries both open the category list by contentId; a null content or an
    // unlisted type does nothing.
    when (config.content?.type) {
      CatalogContentType.CATEGORY, CatalogContentType.CAROUSEL ->
        openCategoriesPage(context, config.contentId, config.title, referralUri)

      // Smart products open by the sku of their product view, not by contentId; a missing sku
      // opens nothing.
      CatalogContentType.SMART_PRODUCT -> config.content?.productView?.sku?.let {
        openProductPage(context, it, referralUri, image, true)
      }

      CatalogContentType.PRODUCT ->
        openProductPage(context, config.contentId, referralUri, image, false)

      else -> Unit
    }
  }

  fun openCategoriesPage(context: Context, categoryId: String, title: String? = null, referralUri: Uri? = null) {
    val intent = ProductCategoryActivity.createIntent(context, categoryId, title, referralUri)
    // The new-task flag lets this start from a non-Activity context such as the application.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(
      intent
    )
  }

  @Throws(AppUpdateRequiredException::class)
  fun openProductPage(context: Context, productId: String, referralUri: Uri? = null, image: View? = null, isSmartProduct: Boolean = false) {
    // These fixed ids open editors directly and ignore referralUri and isSmartProduct; any other
    // id goes to the generic product screen.
    when (productId) {
      "home_subscription",
      "subscription_print",
      "subscription_print_100",
      "subscription_print_200" -> {
        // With the subscription feature switched off, a subscription product opens nothing and
        // only logs an error.
        if (!RemoteConfigService.isSubscriptionFeatureActive()) {
          Logger.error(LOG_TAG, "Subscription is not active")
          return
        }

        val intent = Intent(context, EditSubscriptionActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(
          intent,
          image?.let {
            // Whenever image is given, context must be an Activity, because it is cast here to
            // build the shared-element transition named "product"; without an image no options
            // bundle is passed.
            ActivityOptionsCompat.makeSceneTransitionAnimation(
              context as Activity,
              image,
              "product"
            ).toBundle()
          }
        )
      }
      "giftcard" -> {
        val intent = Intent(context, EditGiftCardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(
          intent,
          image?.let {
            ActivityOptionsCompat.makeSceneTransitionAnimation(
              context as Activity,
              image,
              "product"
            ).toBundle()
          }
        )
      }
      else -> {
        // referralUri and isSmartProduct reach only this screen's intent.
        val intent = ProductActivity.createIntent(context, productId, referralUri, isSmartProduct)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(
          intent,
          image?.let {
            ActivityOptionsCompat.makeSceneTransitionAnimation(
              context as Activity,
              image,
              "product"
            ).toBundle()
          }
        )
      }
    }
  }

}
