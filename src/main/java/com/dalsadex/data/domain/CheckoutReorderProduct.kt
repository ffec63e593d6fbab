/*
 * Adapts an item from a placed order to the CheckoutProduct shape so it can be shown at checkout
 * again. Title, description and options are recomputed from the order item and product config on
 * every read, while the count is set once in init. Price, bunch, preview origin, subscription and
 * debug data are left empty.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.PlacedOrderProductItem
import com.dalsadex.util.FixedProductCountInfo
import com.dalsadex.util.ProductCountInfo
import com.dalsadex.util.ProductViewHelper
import com.dalsadex.util.getMyOrdersProductDescription
import com.dalsadex.util.getMyOrdersProductOptions
import com.dalsadex.util.getMyOrdersVariantSku

/**
 * Класс для отображения товара, пришедщего из заказов
 */
class CheckoutReorderProduct(
    private val product: PlacedOrderProductItem,
    override val config: ProductConfigPair,
    override val layoutsConfig: LayoutsConfig,
    override val uniqueId: String,
    quantity: Int,
    override val previewUri: String?
) : CheckoutProduct {

    override val bunchId: String? = null

    /**
     * Computed once from the order item's SKU when the object is built.
     */
    override val variantSku = getMyOrdersVariantSku(product.apiSku)

    override val count: ProductCountInfo
    /**
     * Falls back to the config's own name when the display-name helper returns null.
     */
    override val title: String
        get() = ProductViewHelper.getDisplayProductName(config.productConfig) ?: config.productConfig.name
    override val description: String
        get() = getMyOrdersProductDescription(product)
    override val options: String?
        get() = getMyOrdersProductOptions(product)
    override val price: Double? = null
    override val isFromGallery: Boolean = false
    override val isInSubscription: Boolean = false
    override val debugInfo: Map<String, Any>? = null

    init {
        // Both counts take the same value, so a quantity of 3 gives an inner count of 3 and an
        // order count of 3.
        count = FixedProductCountInfo(innerCount = quantity, orderCount = quantity)
    }
}
