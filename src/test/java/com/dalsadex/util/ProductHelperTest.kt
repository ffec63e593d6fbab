/*
 * Unit tests of ProductHelper's sku rules: which skus count as covers, bunch-view prints, kiosk
 * prints, subscriptions and subscription-eligible prints, which are grouped products, and how a
 * bunch id is built from a sku and its options.
 */
package com.dalsadex.util

import com.dalsadex.ProductConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The test runs under Robolectric but without the ProgramTest base, so there is no app setup and
 * only ProductHelper's static rules are called.
 */
@RunWith(RobolectricTestRunner::class)
class ProductHelperTest {

    @Test
    fun skuRulesTellCoversPrintsAndSubscriptionsApart() {
        assertTrue(ProductHelper.isProductCover(ProductConstants.PRODUCT_SKU_SQUARE_COVER))
        assertTrue(ProductHelper.isProductCover(ProductConstants.PRODUCT_SKU_LANDSCAPE_COVER))
        assertFalse(ProductHelper.isProductCover(ProductConstants.PRODUCT_SKU_ORIGINAL_PRINT))
        // A null sku is not a cover.
        assertFalse(ProductHelper.isProductCover(null))
        // Covers have no order position.
        assertFalse(ProductHelper.isProductHasOrderPosition(ProductConstants.PRODUCT_SKU_SQUARE_COVER))

        assertTrue(ProductHelper.isBunchViewProduct(ProductConstants.PRODUCT_SKU_ORIGINAL_PRINT))
        assertTrue(ProductHelper.isBunchViewProduct(ProductConstants.PRODUCT_SKU_KIOSK_ORIGINAL_PRINT))
        // A book sku is not shown in bunch view.
        assertFalse(ProductHelper.isBunchViewProduct("book_21x21_hard"))

        assertTrue(ProductHelper.isKioskPrintProduct(ProductConstants.PRODUCT_SKU_KIOSK_ORIGINAL_PRINT))
        assertFalse(ProductHelper.isKioskPrintProduct(ProductConstants.PRODUCT_SKU_ORIGINAL_PRINT))

        assertTrue(ProductHelper.isSubscription("subscription_prints"))
        assertFalse(ProductHelper.isSubscription(ProductConstants.PRODUCT_SKU_ORIGINAL_PRINT))
        // A null sku is not a subscription.
        assertFalse(ProductHelper.isSubscription(null))
        assertTrue(ProductHelper.isSubscriptionPrintEligibleProduct(ProductConstants.PRODUCT_SKU_ORIGINAL_PRINT))
        assertTrue(ProductHelper.isSubscriptionPrintEligibleProduct(ProductConstants.PRODUCT_SKU_REGULAR_PRINT))
        // Mini regular prints are not eligible for subscriptions, while original and regular
        // prints are.
        assertFalse(ProductHelper.isSubscriptionPrintEligibleProduct(ProductConstants.PRODUCT_SKU_MINIREGULAR_PRINT))
    }

    @Test
    fun groupedProductsAndBunchIds() {
        // Books and canvases are grouped products; original prints, gift cards and subscriptions
        // are not.
        assertTrue(ProductHelper.isGroupedProduct("book_21x21_hard"))
        assertTrue(ProductHelper.isGroupedProduct("canvas_30x30"))
        assertFalse(ProductHelper.isGroupedProduct(ProductConstants.PRODUCT_SKU_ORIGINAL_PRINT))
        assertFalse(ProductHelper.isGroupedProduct("giftcard"))
        assertFalse(ProductHelper.isGroupedProduct("subscription_prints"))

        // The parts are joined with colons in argument order: sku, then finish, colour and the
        // number, for example print_10x15:matte:#fff:0.5.
        assertEquals("print_10x15:matte:#fff:0.5", ProductHelper.getProductBunchId("print_10x15", "matte", "#fff", 0.5))
        // An empty finish and null colour and number add nothing, leaving the bare sku with no
        // trailing colons.
        assertEquals("print_10x15", ProductHelper.getProductBunchId("print_10x15", "", null, null))
    }
}
