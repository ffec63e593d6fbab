/*
 * Enumerates the navigation types a DeepLinkNavigationConfig can carry, with UNKNOWN as the last
 * entry.
 */
package com.dalsadex.data.config

enum class DeepLinkNavigationType {
    AUTHORIZE,
    REFERRALS,
    MY_ORDERS,
    REDEEM_GIFT_CARD,
    ABOUT_US,
    COMMUNICATIONS,
    DELETE_ACCOUNT,
    SETTINGS,
    REWARDS,
    CART,
    PROJECTS,
    HOME,
    PROFILE,
    SUBSCRIPTION,
    NOTIFICATIONS,
    CATALOG, PRODUCT,
    UNKNOWN
}
