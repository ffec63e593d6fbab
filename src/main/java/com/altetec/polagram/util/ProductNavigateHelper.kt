/*
 * Routes deep links and named page requests to app screens. openDeepLink parses the string and
 * unwraps dynamic links whose host carries one of the two link prefixes. It then tests the target
 * in a fixed order: authorization callback, account pages that may first require sign-in, cart and
 * home tabs that are only recorded in PropertiesService, and finally routing by path to a product
 * or category. Category routing searches the catalog tree from CatalogConfigService by deep-link
 * name, and openCategoryPage walks single-child chains before it opens either a product or a
 * category list. Product pages need a ProductInfoConfigService entry, otherwise
 * AppUpdateRequiredException is thrown.
 */
package com.altetec.polagram.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.altetec.polagram.startNewTaskActivity
import com.altetec.polagram.R
import com.altetec.polagram.activity.AuthorizeActivity
import com.altetec.polagram.activity.CheckoutActivity
import com.altetec.polagram.activity.CreditCardsActivity
import com.altetec.polagram.activity.EditGiftCardActivity
import com.altetec.polagram.activity.MyOrdersActivity
import com.altetec.polagram.activity.ProductActivity
import com.altetec.polagram.activity.RedeemCreditsActivity
import com.altetec.polagram.domain.CategoryConfig
import com.altetec.polagram.exception.AppUpdateRequiredException
import com.altetec.polagram.mvvm.views.activity.CartEditActivity
import com.altetec.polagram.mvvm.views.activity.HomeActivity
import com.altetec.polagram.mvvm.views.activity.ProductCategoryActivity
import com.altetec.polagram.mvvm.views.activity.ReferralsActivity
import com.altetec.polagram.service.CatalogConfigService
import com.altetec.polagram.service.ProductConfigService
import com.altetec.polagram.service.ProductInfoConfigService
import com.altetec.polagram.service.PropertiesService

import org.apache.commons.lang3.StringUtils

/** Helper to navigate to product page */
object ProductNavigateHelper {
    private const val LOG_TAG = "Navigation"

    /**
     * A host starting with either prefix marks a dynamic-link wrapper, whose real target sits in
     * its link query parameter. The first prefix also selects product and category routing in
     * openPathDeepLink.
     */
    private const val DEEPLINK_FIREBASE_PREFIX = "ulink."
    private const val DEEPLINK_HUAWEI_PREFIX = "ulink1."

    private const val DEEPLINK_PRODUCTS_PAGE = "products"
    private const val DEEPLINK_FIREBASE_PRODUCTS_PAGE = "products"
    private const val DEEPLINK_FIREBASE_CATEGORIES_PAGE = "categories"
    private const val DEEPLINK_CATEGORIES_PAGE = "categories"
    private const val DEEPLINK_REDEEM_GIFT_CARD_PAGE = "redeem_giftcard"
    private const val DEEPLINK_DRAFTS_PAGE = "drafts"
    private const val DEEPLINK_REFERRALS_PAGE = "referral"
    private const val DEEPLINK_MY_ORDERS_PAGE = "myorders"
    private const val DEEPLINK_CART_PAGE = "cart"
    private const val DEEPLINK_HOME_PAGE = "home"
    private const val DEEPLINK_PROFILE_PAGE = "profile"

    private const val DEEPLINK_AUTHORIZE = "callback"

    /**
     * Starts the named screen in a new task; unknown or null names are only logged. The names
     * referral, myorders and redeemgiftcard match the targets the deep-link handlers below pass to
     * AuthorizeActivity.createIntent.
     */
    fun openPage(context: Context, pageName: String?) {
        when (pageName) {
            DEEPLINK_REFERRALS_PAGE -> context.startNewTaskActivity(ReferralsActivity::class.java)
            "creditcards" -> context.startNewTaskActivity(CreditCardsActivity::class.java)
            DEEPLINK_MY_ORDERS_PAGE -> context.startNewTaskActivity(MyOrdersActivity::class.java)
            DEEPLINK_CART_PAGE -> context.startNewTaskActivity(CartEditActivity::class.java)
            "redeemgiftcard" -> context.startNewTaskActivity(RedeemCreditsActivity::class.java)
            "checkout" -> context.startNewTaskActivity(CheckoutActivity::class.java)
            else -> Logger.error(LOG_TAG, "No activity configured for: $pageName")
        }
    }

    /** Handle deeplink to open page */
    fun openDeepLink(context: Context, link: String): Boolean {
        // Any exception, whether from parsing or from routing (such as the non-null assertion on
        // the catalog config in openCategoryDeepLink), is logged and reported as false.
        return try {
            val linkUri = Uri.parse(link)
            openDeepLink(context, linkUri)
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to process deeplink: $link", e)
            false
        }
    }

    /**
     * Returns true once a screen has been started. Cart, home, profile and drafts only store a
     * pending target in PropertiesService and return false. All checks read the unwrapped link.
     */
    private fun openDeepLink(context: Context, uri: Uri): Boolean {
        // Check if Firebase or Huawei dynamic link
        val link = if (
            StringUtils.startsWith(uri.host, DEEPLINK_FIREBASE_PREFIX) ||
            StringUtils.startsWith(uri.host, DEEPLINK_HUAWEI_PREFIX)
        ) {
            // Null when the wrapper has no link parameter; the wrapper URI itself is then routed
            // below.
            uri.getQueryParameter("link")
        } else
            null

        // Check if link found
        val linkUri = if (link != null) {
            Uri.parse(link)
        } else {
            uri
        }

        when {
            // Branches are tried in order and the first match wins. Because isLinkPathMatch also
            // compares the last path segment, a path ending in one of these names is routed here
            // and not to openPathDeepLink.
            isLinkPathMatch(linkUri, DEEPLINK_AUTHORIZE) -> {
                openAuthorizeDeepLink(context, linkUri)
                return true
            }

            isLinkPathMatch(linkUri, DEEPLINK_REFERRALS_PAGE) -> {
                openReferralsDeepLink(context)
                return true
            }

            isLinkPathMatch(linkUri, DEEPLINK_MY_ORDERS_PAGE) -> {
                openMyOrdersDeepLink(context)
                return true
            }

            isLinkPathMatch(linkUri, DEEPLINK_REDEEM_GIFT_CARD_PAGE) -> {
                openGiftCardsDeepLink(context)
                return true
            }

            // No screen is started in this branch or the three below, so they return false and
            // leave the stored page or tab name for other code to read.
            isLinkPathMatch(linkUri, DEEPLINK_CART_PAGE) -> {
                PropertiesService.getInstance(context).navigationPage = DEEPLINK_CART_PAGE
                return false
            }

            isLinkPathMatch(linkUri, DEEPLINK_HOME_PAGE) -> {
                PropertiesService.getInstance(context).navigationHomeTab = "mainTab"
                return false
            }

            isLinkPathMatch(linkUri, DEEPLINK_PROFILE_PAGE) -> {
                PropertiesService.getInstance(context).navigationHomeTab = "profileTab"
                return false
            }

            isLinkPathMatch(linkUri, DEEPLINK_DRAFTS_PAGE) -> {
                PropertiesService.getInstance(context).navigationHomeTab = "projectsTab"
                return false
            }

            else -> {
                return openPathDeepLink(context, linkUri)
            }
        }
    }

    private fun openPathDeepLink(context: Context, uri: Uri): Boolean {
        // Check if path exists
        val pathSegments = uri.pathSegments
        // Without a path, nothing can be resolved. A link that still carries the first prefix
        // after unwrapping gets a toast only when no connection is available.
        if (pathSegments.isNullOrEmpty()) {
            if (uri.host?.startsWith(DEEPLINK_FIREBASE_PREFIX) == true &&
                !DeviceUtils.isInternetAvailable()) {
                Toast.makeText(context, R.string.webservice_internet_unavailable, Toast.LENGTH_LONG).show()
            }
            return false
        }

        // Get first and second path
        val host = uri.host
        val path1 = pathSegments[0]

        // Example: host products with path /a/b tries b as a category, then a as a category, then
        // a as a product SKU or product deep-link name. A category that is found ends the search
        // with true.
        if (StringUtils.equalsAny(host, DEEPLINK_PRODUCTS_PAGE, DEEPLINK_CATEGORIES_PAGE) ||
            StringUtils.startsWith(host, DEEPLINK_FIREBASE_PREFIX)) {
            // Navigate to product
            var productConfig: CategoryConfig? = null
            if (pathSegments.size > 1) {
                productConfig = openCategoryDeepLink(context, pathSegments[1])
            }
            // Check for product in category
            if (productConfig == null) {
                productConfig = openCategoryDeepLink(context, path1)
            }
            // Check for product in products
            if (productConfig == null) {
                return openProductDeepLink(context, path1)
            }
            return true
        } else {
            // Check second path
            if (pathSegments.size >= 2) {
                val path2 = pathSegments[1]
                // Navigate to product or category
                return openFirebaseDeepLink(context, path1, path2)
            } else {
                return false
            }
        }
    }

    private fun openFirebaseDeepLink(context: Context, path1: String, path2: String): Boolean {
        when {
            // The first segment must be exactly products or categories; the check is
            // case-sensitive.
            StringUtils.equals(path1, DEEPLINK_FIREBASE_PRODUCTS_PAGE) -> {
                // Navigate to product
                openProductDeepLink(context, path2)
                return true
            }

            StringUtils.equals(path1, DEEPLINK_FIREBASE_CATEGORIES_PAGE) -> {
                // Navigate to category
                openCategoryDeepLink(context, path2)
                return true
            }

            else -> return false
        }
    }

    /**
     * Null-safe, case-sensitive comparison of the host or the last path segment with the given
     * name. Example: a link with host cart and one whose path ends in /cart both match cart.
     */
    private fun isLinkPathMatch(uri: Uri, link: String) =
        StringUtils.equals(uri.host, link) ||
        StringUtils.equals(uri.lastPathSegment, link)

    private fun openAuthorizeDeepLink(context: Context, uri: Uri) {
        val callerCode = uri.getQueryParameter("code")
        val callerPass = uri.getQueryParameter("secret")
        // isAnyEmpty treats a missing parameter as empty, so both code and secret must be present
        // and non-empty before AuthorizeActivity starts.
        if (StringUtils.isAnyEmpty(callerCode, callerPass)) {
            Toast.makeText(context, R.string.dialog_verify_failed_message, Toast.LENGTH_LONG).show()
        } else {
            context.startActivity(AuthorizeActivity.createIntent(context, null, callerCode, callerPass))
        }
    }

    private fun openReferralsDeepLink(context: Context) {
        // A stored non-empty email is taken as signed in; otherwise AuthorizeActivity is given the
        // page name. The two methods below follow the same pattern.
        if (StringUtils.isNotEmpty(PropertiesService.getInstance(context).email)) {
            // Navigate to referrals page
            context.startNewTaskActivity(ReferralsActivity::class.java)
        } else {
            // Navigate to authorize page
            context.startActivity(AuthorizeActivity.createIntent(context, DEEPLINK_REFERRALS_PAGE))
        }
    }

    private fun openMyOrdersDeepLink(context: Context) {
        if (StringUtils.isNotEmpty(PropertiesService.getInstance(context).email)) {
            // Navigate to orders page
            context.startNewTaskActivity(MyOrdersActivity::class.java)
        } else {
            // Navigate to authorize page
            context.startActivity(AuthorizeActivity.createIntent(context, DEEPLINK_MY_ORDERS_PAGE))
        }
    }

    private fun openGiftCardsDeepLink(context: Context) {
        if (StringUtils.isNotEmpty(PropertiesService.getInstance(context).email)) {
            // Navigate to redeem credits page
            context.startNewTaskActivity(RedeemCreditsActivity::class.java)
        } else {
            // Navigate to authorize page
            context.startActivity(AuthorizeActivity.createIntent(context, "redeemgiftcard"))
        }
    }

    /** Navigate to product page with dynamic deeplink */
    private fun openProductDeepLink(context: Context, deepLinkName: String?): Boolean {
        // Check if product exists
        val product = ProductConfigService.getInstance().getDeepLinkConfig(deepLinkName)
        // Falls back to the raw deep-link name when no product config maps it, so a plain SKU in
        // the link is also accepted.
        val productSku = if (product != null) product.sku else deepLinkName

        // Navigate to product page
        try {
            // openProductPage throws AppUpdateRequiredException when the SKU has no product info
            // config. That exception, and any failure to start the screen, becomes false here.
            openProductPage(context, productSku, null)

            return true
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to process product deeplink: $productSku")
            return false
        }
    }

    /** Navigate to category page with dynamic deeplink */
    private fun openCategoryDeepLink(context: Context, deepLinkName: String?): CategoryConfig? {
        // Find category for name
        val category = findCategoryConfig(CatalogConfigService.getInstance().config!!.items, deepLinkName)
        // The category is returned even when opening it threw, so callers treat the link as
        // handled.
        if (category != null) {
            // Navigate to category page
            try {
                openCategoryPage(context, category, null)
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to process category deeplink: $deepLinkName")
            }

            return category
        }

        return null
    }

    /**
     * Depth-first search in list order. A category's own deepLinks are compared case-insensitively
     * before its children are searched, so a parent match wins over a child with the same name.
     */
    private fun findCategoryConfig(categories: List<CategoryConfig>?, deepLinkName: String?): CategoryConfig? {
        if (categories.isNullOrEmpty()) {
            return null
        }

        for (category in categories) {
            // Check if category found for deeplink name
            if (category.deepLinks != null) {
                for (deepLink in category.deepLinks) {
                    if (StringUtils.equalsIgnoreCase(deepLink, deepLinkName)) {
                        return category
                    }
                }
            }

            val child = findCategoryConfig(category.items, deepLinkName)
            if (child != null) {
                return child
            }
        }

        return null
    }

    @Throws(AppUpdateRequiredException::class)
    fun openCategoryPage(context: Context, categoryConfig: CategoryConfig, filesUri: Uri?) {
        // A category without children opens its SKU as a product. A single child is skipped by
        // recursing into it with filesUri. Two or more children open the category list.
        val subCategories = categoryConfig.items?.size ?: 0
        // Example: category A has one child B, and B has two children, so the category list opens
        // for B's SKU and filesUri is passed along. The SKU of the node finally reached must be
        // non-null, or the assertion throws.
        when {
            subCategories == 0 -> {
                openProductPage(context, categoryConfig.sku!!, filesUri)
            }

            subCategories == 1 -> {
                openCategoryPage(context, categoryConfig.items!![0], filesUri)
            }

            else -> {
                openCategoriesPage(context,
                                   categoryConfig.sku!!,
                                   filesUri)
            }
        }
    }

    private fun openCategoriesPage(context: Context, selectedCategory: String?, filesUri: Uri?) {
        // Open category page
        Intent(context, ProductCategoryActivity::class.java)
            .apply {
                // Tells ProductCategoryActivity whether it was started from HomeActivity.
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
                putExtra("NavigateFromHome", context is HomeActivity)
                putExtra("ProductSku", selectedCategory)

                // Set flags to show new activity
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // Add urls parameter
                filesUri?.let { uri ->
                    putExtra(Intent.EXTRA_STREAM, uri)
                }

                context.startActivity(this)
            }
    }

    /** Show product selection screen */
    @Throws(AppUpdateRequiredException::class)
    private fun openProductPage(context: Context, productConfig: String?, filesUri: Uri?) {
        // Open new screen
        val intent =
            when (productConfig) {
                "giftcard" -> Intent(context, EditGiftCardActivity::class.java)

                else -> {
                    // Get config for new screen
                    val config = ProductInfoConfigService.getConfig(productConfig)
                    // Gift cards skip this check. Every other SKU needs a product info config;
                    // without one, nothing is started and AppUpdateRequiredException goes to the
                    // caller.
                    if (config == null) {
                        Logger.error(LOG_TAG,
                                     "Config null for $productConfig. Please verify product_info.json")
                        throw AppUpdateRequiredException()
                    }

                    ProductActivity.createIntent(context, productConfig, filesUri)
                }
            }

        // Set flags to show new activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(intent)
    }
}
