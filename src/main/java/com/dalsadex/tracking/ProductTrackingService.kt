/*
 * Turns product and cart events into AnalyticsEventHelper calls. Each event copies product
 * identifiers into TrackingProductInfo on the calling thread. It then launches an IO coroutine
 * that looks up the config by catalog SKU, skips products without one, and reports with the
 * variant's tracking config. Both lateinit services must be assigned before any config or price
 * lookup, or the launched coroutine throws. Launched events run independently, so their reports
 * may not follow call order.
 */
package com.dalsadex.tracking

import com.dalsadex.data.domain.Cart
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.model.Product
import com.dalsadex.service.PricesService
import com.dalsadex.service.ProductConfigService
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.getProductBunches
import com.dalsadex.util.getProductsPrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductTrackingService : ProductEventTracker {

    /**
     * This scope is not cancelled anywhere here, so launched work outlives the caller.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    lateinit var pricesService: PricesService
    lateinit var productConfigService: ProductConfigService

    //region <<<PUBLIC>>>
    override fun onProjectSaved(product: Product, isAutoSave: Boolean) {
        // The coroutine reads these values copied at call time, not the Product itself.
        val productInfo = TrackingProductInfo(product)
        scope.launch {
            // A null lookup ends this event without reporting anything.
            val productConfig = getProductConfig(productInfo) ?: return@launch
            AnalyticsEventHelper.onProjectSaved(productConfig.trackingConfig, isAutoSave)
        }
    }

    override fun onProductMovedToProject(product: Product) {
        val productInfo = TrackingProductInfo(product)
        scope.launch {
            val productConfig = getProductConfig(productInfo) ?: return@launch
            AnalyticsEventHelper.onProductMovedToProject(productConfig.trackingConfig, productInfo)
        }
    }

    override fun onRemoveAllProducts() {
        AnalyticsEventHelper.onRemoveAllProducts()
    }

    override fun onRemoveProjectProducts(products: Collection<Product>) {
        // One tracked product per variant, keeping the first one found
        val productsToTrack = products
            .filter { it.sku.catalogSku.isNotEmpty() }
            .distinctBy { it.variantSku }
            .map { TrackingProductInfo(it) }

        // Example: given [C(v1, empty catalog SKU), A(v1), B(v1)], the filter drops C before
        // deduplication, so A is the single product reported.
        scope.launch {
            productsToTrack.forEach { trackingInfo ->
                val productConfig = getProductConfig(trackingInfo) ?: return@forEach
                AnalyticsEventHelper.onRemoveProjectProduct(productConfig.trackingConfig, trackingInfo)
            }
        }
    }

    override fun onProductUpdate(productId: String) {
        AnalyticsEventHelper.onProductUpdate(productId)
    }

    override fun onRemoveProducts(cart: Cart, products: Collection<Product>) {
        onCartProductsUpdated(cart, products, false)
    }

    override fun onProductsCreate(cart: Cart, products: Collection<Product>) {
        onCartProductsUpdated(cart, products, true)
    }

    //endregion

    //region <<<PRIVATE>>>
    private fun onCartProductsUpdated(cart: Cart, products: Collection<Product>, isCreated: Boolean) {
        // Each product bunch contributes its main product's tracking info, paired with the bunch's
        // count info.
        val cartMap = cart.listProducts().getProductBunches().map { it.mainProduct.toTrackingProduct() to it.countInfo }
        val productMap = products.getProductBunches().map { it.mainProduct.toTrackingProduct() to it.countInfo }
        scope.launch {
            cartMap.forEach { (product, info) ->
                val productConfig = getProductConfig(product) ?: return@forEach
                pricesService.getProductsPrice(productConfig, info)
            }
            productMap.forEach { (product, info) ->
                val productConfig = getProductConfig(product) ?: return@forEach
                val priceInfo = pricesService.getProductsPrice(productConfig, info)
                // A bunch with no price produces no event.
                if (priceInfo != null) {
                    AnalyticsEventHelper.onCartProductsUpdated(
                            productConfig.trackingConfig, product, priceInfo, isCreated
                    )
                }
            }
        }
    }
    //endregion

    private fun getProductConfig(info: TrackingProductInfo): ProductConfigPair? {
        // The catalog SKU selects the config, and the variant SKU then picks the pair within it.
        val config = productConfigService.getProductConfig(info.catalogSku)
        return config?.toPairConfig(info.variantSku)
    }

    private fun Product.toTrackingProduct() = TrackingProductInfo(this)

    /**
     * Holds the uniqueId and variant SKU that TrackingProduct requires, plus the catalog SKU used
     * for config lookup.
     */
    class TrackingProductInfo(product: Product) : TrackingProduct {
        override val uniqueId = product.uniqueId
        override val variantSku = product.sku.variantSku
        val catalogSku = product.sku.catalogSku
    }

    companion object {
        private const val LOG_TAG = "ProductTrackingService"
    }
}
