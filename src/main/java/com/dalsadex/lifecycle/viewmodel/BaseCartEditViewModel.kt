/*
 * Turns one cart's products into display items with upsells and prices, loads the configs needed
 * to edit a single product, and validates the cart before checkout. onInit must run first: it
 * binds cartLiveData and wires three sources into cartItemsLiveData, and each source ends in
 * onCartSourceChanged. That method cancels the previous update job and launches a delayed IO job.
 * The job loads product, layout and background configs for each bunch, builds CartProductBunch
 * items and posts them through the overridable onCartItemsCreated. requestEditItem and
 * startCheckout run their own IO jobs and report load, finish or error states through single-event
 * LiveData, and subclasses supply onStartCheckout.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context

import androidx.annotation.CallSuper
import androidx.annotation.WorkerThread
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalsadex.API_STATUS_CODE_SERVICE_UNAVAILABLE
import com.dalsadex.App
import com.dalsadex.AppNavigation
import com.dalsadex.api.load.BackgroundConfigLoadProvider
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.domain.BunchUpsell
import com.dalsadex.data.domain.Cart
import com.dalsadex.data.domain.CartProductBunch
import com.dalsadex.data.domain.CartProductItem
import com.dalsadex.data.domain.CartProductPrice
import com.dalsadex.data.domain.CartProductUpsell
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.model.UpsellTargetFormat
import com.dalsadex.exception.APIConnectionException
import com.dalsadex.exception.ProductValidationException
import com.dalsadex.exception.WebServiceException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.livedata.SingleEventLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.CartService
import com.dalsadex.service.LayoutConfigService
import com.dalsadex.service.PricesService
import com.dalsadex.service.ProductConfigService
import com.dalsadex.service.ProductEditService
import com.dalsadex.service.ProductPreviewService
import com.dalsadex.service.ProductService
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ImageViewSource
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductInfoList
import com.dalsadex.util.computeDisplayedProductBunches
import com.dalsadex.util.getOriginalProductsPriceWithPromo
import com.dalsadex.util.getProductBunches
import com.dalsadex.util.getProductsPriceWithPromo
import com.dalsadex.util.getUpsellExtraPrice
import com.dalsadex.util.getUpsellTargetFormat
import com.dalsadex.util.isInternetAvailable
import com.dalsadex.util.validateProduct
import com.dalsadex.validation.validator.MessageSource

import java.io.FileNotFoundException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * cartId selects the cart to observe. isProjects is compared with each product's isProject flag
 * everywhere below, so an instance only shows, prices, removes by bunch id and checks out one kind
 * of product.
 */
abstract class BaseCartEditViewModel(private val cartId: Int, private val isProjects: Boolean = false) :
    ViewModel() {

    /**
     * All injected services are lateinit, so touching any of them, including through onInit,
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigation: AppNavigation

    @Inject
    lateinit var cartService: CartService

    @Inject
    lateinit var productService: ProductService

    @Inject
    lateinit var layoutConfigService: LayoutConfigService

    @Inject
    lateinit var productConfigService: ProductConfigService

    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var pricesService: PricesService

    @Inject
    lateinit var productEditService: ProductEditService

    @Inject
    lateinit var backgroundConfigLoadProvider: BackgroundConfigLoadProvider

    @Inject
    lateinit var productPreviewService: ProductPreviewService

    /**
     * Holds a bunch plus the configs its editor needs. requestEditItem first publishes an instance
     * with only the bunch as a loading marker. Because this is a plain class, the later != check
     * compares that marker by identity.
     */
    class ProductEditRequest(
        val bunch: ProductBunch,
        val layoutsConfigs: Map<String, LayoutsConfig>? = null,
        val backgroundConfig: ProductBackgroundConfig? = null,
        val originalProductConfig: ProductConfig? = null,
        val productConfig: ProductConfig? = null
    )

    /**
     * Assigned only in onInit; getCart and onCartSourceChanged read it, so neither may run before
     * onInit.
     */
    private lateinit var cartLiveData: InstantLiveData<Cart>

    val cartItemsLiveData = MediatorLiveData<List<CartProductItem>>()
    val editProductLiveData = SingleEventLiveData<LoaderLiveDataResult<ProductEditRequest?>>()
    val checkoutLiveData = SingleEventLiveData<LoaderLiveDataResult<Void?>>()

    /**
     * Holds the running rebuild job and whether a cart change started it. onCartSourceChanged uses
     * the flag to drop non-cart triggers, and the preview source checks isActive to wait for the
     * job.
     */
    private var cartUpdateRequest: Pair<Job, Boolean>? = null

    /**
     * The !! throws when the cart LiveData has not emitted yet, so callers must wait until the
     * cart is loaded.
     */
    fun getCart(): Cart = cartLiveData.value!!

    val cart: Cart
        /**
         * The JvmName keeps this getter from clashing on the JVM with the getCart() function of
         * the same signature.
         */
        @JvmName("cart") get() = getCart()

    @CallSuper
    open fun onInit() {
        cartLiveData = cartService.getCartLiveData(cartId)
        // A cart emission always forces a rebuild, cancelling any job in progress.
        cartItemsLiveData.addSource(cartLiveData) { onCartSourceChanged(isCartChanged = true) }
        // Session updates pass false, so they are ignored while a cart-triggered rebuild is still
        // active.
        cartItemsLiveData.addSource(productService.updatingSessionsLiveData) {
            onCartSourceChanged(
                isCartChanged = false
            )
        }
        cartItemsLiveData.addSource(productPreviewService.updatingProductsLiveData) {
            // Preview progress rebuilds the list only once all previews are done and no rebuild
            // job is running, which avoids restarting the job on every intermediate preview
            // update.
            if (!productPreviewService.isPreviewUpdating() && (cartUpdateRequest?.first?.isActive != true)) {
                onCartSourceChanged(isCartChanged = false)
            }
        }
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // Detaches the same three sources added in onInit.
        cartItemsLiveData.removeSource(cartLiveData)
        cartItemsLiveData.removeSource(productService.updatingSessionsLiveData)
        cartItemsLiveData.removeSource(productPreviewService.updatingProductsLiveData)
    }

    fun findCartBunch(predicate: (CartProductBunch) -> Boolean): CartProductBunch? {
        // Searches only the last posted list. It returns null before the first post or when no
        // CartProductBunch matches, and other CartProductItem subtypes added by subclasses are
        // skipped.
        return cartItemsLiveData.value?.firstOrNull { it is CartProductBunch && predicate(it) } as? CartProductBunch
    }

    fun requestEditItem(bunch: ProductBunch) {
        val data = ProductEditRequest(bunch)

        // This is a var because it may be filled from the catalog inside the coroutine below.
        var originalProductConfig = bunch.originalConfig?.productConfig
        val productConfig = bunch.config?.productConfig

        // Set synchronously so observers see the loading state before the IO work starts; the
        // value setter is the main-thread path of LiveData.
        editProductLiveData.value = LoaderLiveDataResult.createLoadInstance(data = data)

        viewModelScope.launch(Dispatchers.IO) {
            val result: LoaderLiveDataResult<ProductEditRequest?> = try {
                //Load main product product config and variant config
                val catalogSku = bunch.mainProduct.sku.catalogSku

                // Reuses the config already attached to the bunch. Otherwise requireProductConfig
                // fetches it and its exception becomes an error result.
                val nonNullProductConfig = productConfig ?: productConfigService.requireProductConfig(bunch.mainProduct)
                // Narrows the config to the bunch's variant; an unknown variant SKU aborts with an
                // error result.
                val productConfigPair = nonNullProductConfig.toPairConfig(bunch.mainProduct.sku.variantSku)
                    ?: throw IllegalStateException("No product variant")

                //Load original product config
                if (originalProductConfig == null) {
                    val originalCatalogSku = bunch.mainProduct.originalSku.catalogSku
                    // The original config is fetched only when the product was derived from a
                    // different catalog SKU. An empty SKU or the same SKU leaves it as the bunch's
                    // own original config, possibly null.
                    if (originalCatalogSku.isNotEmpty() && originalCatalogSku != catalogSku) {
                        originalProductConfig = productConfigService.getProductConfig(originalCatalogSku)
                    }
                }

                //Load layout configs
                val layoutsConfig = loadLayoutsConfig(nonNullProductConfig)

                //Load background configs
                val backgroundConfig = loadBackgroundConfig(productConfigPair)

                //Return result will all data
                if (editProductLiveData.value?.data != data) {
                    // Drops the finished result when a newer requestEditItem call has replaced the
                    // loading marker, so a slow load cannot overwrite a later one.
                    return@launch
                }
                LoaderLiveDataResult.createFinishInstance(
                    data = ProductEditRequest(
                        bunch = bunch,
                        layoutsConfigs = layoutsConfig,
                        backgroundConfig = backgroundConfig,
                        originalProductConfig = originalProductConfig,
                        productConfig = nonNullProductConfig
                    )
                )
            } catch (e: Exception) {
                // The error keeps the marker request, so observers still know which bunch failed.
                LoaderLiveDataResult.createErrorInstance(data = data, error = e)
            }
            // postValue is used because this runs on an IO thread.
            editProductLiveData.postValue(result)
        }
    }

    @Throws(WebServiceException::class)
    internal fun loadLayoutsConfig(productConfig: ProductConfig): Map<String, LayoutsConfig> {
        val allVariantSkus = mutableSetOf<String>()
        for (variant in productConfig.variants) {
            allVariantSkus.add(variant.sku)
            val upsells = variant.upsells
            if (upsells != null) {
                for (upsell in upsells) {
                    allVariantSkus.add(upsell.targetVariantSku)
                }
            }
        }
        val variantSkuToLayoutConfigMap = mutableMapOf<String, LayoutsConfig>()
        for (variantSku in allVariantSkus) {
            if (variantSkuToLayoutConfigMap.containsKey(variantSku)) {
                continue
            }
            val layoutConfig = layoutConfigService.requireLayoutsConfig(productConfig.type, variantSku)
            variantSkuToLayoutConfigMap[variantSku] = layoutConfig
        }
        return variantSkuToLayoutConfigMap
    }

    @Throws(Exception::class)
    private fun loadBackgroundConfig(productConfig: ProductConfigPair): ProductBackgroundConfig? {
        return if (ProductHelper.isProductHasBackground(productConfig.productConfig.type, productConfig.variantConfig.sku)) {
            backgroundConfigLoadProvider.getConfig(productConfig.variantConfig.sku).getOrThrow()
        } else null
    }

    fun removeProduct(productId: String) {
        val cart = getCart()
        // Collects the database ids of every product of the matching kind that belongs to the
        // given bunch id, so a whole bunch, main product and its parts, is deleted together.
        val ids = cart
            .mapNotNull { product -> if (product.isProject == isProjects && ProductHelper.getProductBunchId(product) == productId) product.id else null }
            .toLongArray()
        productService.deleteProducts(cart, ids)
    }

    fun removeProduct(productIds: LongArray) {
        val cart = getCart()
        // Deletes the given ids as they are, without the isProjects filter used above.
        productService.deleteProducts(cart, productIds)
    }

    fun startCheckout(context: Context) {
        val email = propertiesService.email
        // Without a stored email, the user is sent to authorization with the "cart" source, and
        // checkoutLiveData is left untouched.
        if (email.isNullOrEmpty()) {
            context.startActivity(navigation.createAuthorizeActivityIntent(context, "cart"))
            return
        }


        // Set before launching so the UI shows progress immediately.
        checkoutLiveData.value = LoaderLiveDataResult.createLoadInstance()

        viewModelScope.launch(Dispatchers.IO) {
            val cart = getCart()
            // Works on a snapshot of the cart taken on the IO thread; getCart throws if the cart
            // has not loaded.
            val products = cart.filter { it.isProject == isProjects }

            try {
                if (products.isEmpty()) {
                    throw IllegalStateException("Empty cart")
                }

                val bunches = products.getProductBunches()
                // Each bunch must have a product config and a layout config, and getOrThrow aborts
                // on the first missing one. A missing background config is ignored. Validation
                // errors for the first failing bunch end the checkout.
                for (bunch in bunches) {
                    val config = loadProductConfig(bunch).getOrThrow()
                    val layoutConfigs = loadLayoutsConfig(bunch).getOrThrow()
                    loadBackgroundConfig(bunch)
                    val productInfo = ProductInfoList.createInstance(bunch)
                    val errors = validateProduct(layoutConfigs, cart, config, productInfo)
                    if (errors.isNotEmpty()) {
                        throw ProductValidationException(errors)
                    }
                }

                // Checks that the image files the products reference still exist before any
                // network step.
                if (!ProductEditHelper.checkProductsFiles(true, products)) {
                    throw FileNotFoundException(context.getString(R.string.images_deleted_warning))
                }
                if (!isInternetAvailable()) {
                    throw APIConnectionException(
                        context.getString(R.string.webservice_internet_unavailable)
                    )
                }

                // Edit state is cleared only after every check has passed, so a failed checkout
                // leaves drafts intact.
                productEditService.deleteAllEditInfo()

                // Runs on the IO thread. This method posts only error states, so any finish state
                // has to come from the override.
                onStartCheckout(bunches)
            } catch (e: Exception) {
                checkoutLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = e))
            }
        }
    }

    fun notifyCartChanged() {
        // Lets callers force a full rebuild as if the cart itself had changed.
        onCartSourceChanged(isCartChanged = true)
    }

    fun onCartSourceChanged(isCartChanged: Boolean) {
        // Synchronized so that reading, cancelling and replacing cartUpdateRequest happen
        // atomically when LiveData callbacks and notifyCartChanged run on different threads.
        synchronized(this) {
            //Check if the current cart request will be still updated
            val currentRequest = cartUpdateRequest
            // A request blocks others only when it was started by a cart change and is still
            // active. For example, a cart change starts job (true), a session update then returns
            // early, and a further cart change cancels and restarts the job.
            val isRequestInProcess = currentRequest != null
                    && currentRequest.second
                    && currentRequest.first.isActive
            if (!isCartChanged && isRequestInProcess) {
                return
            }

            //Check cart livedata for data
            val cart = cartLiveData.value ?: return

            //Get current changes for updating products
            val changeSessions = productService.updatingSessionsLiveData.value
                ?.filter { it.cartId == cartId }

            //Get current edit cart item
            val editData = editProductLiveData.value?.data
            //Cancel current request
            cartUpdateRequest?.first?.cancel()


            //Create new update request
            cartUpdateRequest = viewModelScope.launch(Dispatchers.IO) {
                //Collect all drafts to cart items
                delay(100)
                // Reached only if the job survives the 100 ms delay. A newer call cancels this job
                // during the delay, so bursts of triggers collapse into one rebuild using the
                // newest snapshot of cart, sessions and edit request.
                val cartBunches = createCartItems(cart, changeSessions, editData)
                // Subclasses may reshape or extend the bunches; the same sessions and flag that
                // triggered this rebuild are passed through.
                val requestResult = onCartItemsCreated(changeSessions, cartBunches, isCartChanged)

                //Post update result
                cartItemsLiveData.postValue(requestResult)
            } to isCartChanged
        }
    }

    /**
     * This is an extension on the job's scope so ensureActive can stop a superseded rebuild; the
     * resulting CancellationException ends the job before anything is posted.
     */
    @WorkerThread
    private fun CoroutineScope.createCartItems(
        cart: Cart,
        changeSessions: List<ProductService.ChangeSession>?,
        editRequest: ProductEditRequest?
    ): List<CartProductBunch> {
        //Get subscription free print products
        val isSubscriptionApplicable = !isProjects && propertiesService.isUserHaveActiveSubscription
                && cartService.isSubscriptionApplicable(cartId)
        // Free subscription prints apply only to non-project carts, for users with an active
        // subscription, when the cart is eligible; otherwise zero prints are counted.
        val remainingSubscriptionPrints =
            if (isSubscriptionApplicable) propertiesService.subscriptionRemainingPrints else 0

        //Retrieve product bunches
        val products = cart.filter { it.isProject == isProjects }
        val bunches = products.getProductBunches()
        for (bunch in bunches) {
            ensureActive()

            // Configs are stored on each bunch for later pricing and upsell steps. Layout and
            // background are tried only after the product config loads, and failures are ignored
            // here so one broken product does not block the list.
            val productConfigResult = loadProductConfig(bunch)
            if (productConfigResult.isSuccess) {
                loadLayoutsConfig(bunch)
                loadBackgroundConfig(bunch)
            }
        }

        ensureActive()

        //Check subscription products
        val subscriptionBunches = bunches.computeDisplayedProductBunches(remainingSubscriptionPrints)
        // True only when none of the displayed bunches is already marked as printed within the
        // subscription.
        val canBeAppliedForSubscriptionPrint = subscriptionBunches.none { it.isInSubscription }

        //Create products
        val cartBunches = ArrayList<CartProductBunch>()
        for (bunch in subscriptionBunches) {
            //Get bunch upsell if the product is not printed within the subscription
            val upsell = if (!isProjects && (!isSubscriptionApplicable || !ProductHelper.isSubscriptionPrintEligibleProduct(
                    bunch.mainProduct.variantSku
                ))
            ) {
                // Upsells are offered only for non-project items that cannot be printed on the
                // subscription, either because the subscription does not apply or because the
                // variant is not eligible.
                getProductUpsell(bunch)
            } else {
                null
            }

            ensureActive()

            //Calculate price
            val price = getProductLocalPrice(bunch, upsell, canBeAppliedForSubscriptionPrint)

            //Check if product updating
            val productId = bunch.mainProduct.id
            // A product is updating when any change session of this cart lists its main product
            // id; null sessions count as not updating.
            val isUpdating =
                changeSessions?.any { it.updatingProducts.contains(productId) } == true
            // Items being updated or open in the editor are flagged, so the UI can treat them as
            // in edit.
            val isInEdit = isUpdating || editRequest?.bunch?.mainProduct?.id == productId

            cartBunches += CartProductBunch(
                bunch, upsell, price, null, null, isInEdit
            )
        }

        //Send cart screen open event
        if (cartItemsLiveData.value == null) {
            // Fires only while no list has been posted, which is the first build for this view
            // model.
            AnalyticsEventHelper.onCartScreenOpened(subscriptionBunches)
        }

        return cartBunches
    }

    @WorkerThread
    private fun loadProductConfig(bunch: ProductBunch): Result<ProductConfigPair> {
        return try {
            productConfigService.loadProductConfig(bunch)
            Result.success(bunch.config ?: throw WebServiceException(
                API_STATUS_CODE_SERVICE_UNAVAILABLE, App.getInstance()
                    .getString(R.string.webservice_unavailable)
            ))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @WorkerThread
    private fun loadLayoutsConfig(bunch: ProductBunch): Result<LayoutsConfig> {
        return try {
            val config = checkNotNull(bunch.config) { "Missing product config" }
            val layoutConfig = layoutConfigService
                .getLayoutsConfig(config.productConfig.type, bunch.variantSku)
                ?: throw WebServiceException(
                    API_STATUS_CODE_SERVICE_UNAVAILABLE, App.getInstance()
                        .getString(R.string.webservice_unavailable)
                )
            bunch.layoutsConfig = layoutConfig
            Result.success(layoutConfig)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @WorkerThread
    private fun loadBackgroundConfig(bunch: ProductBunch) {
        val config = bunch.config ?: return
        if (bunch.backgroundConfig == null && ProductHelper.isProductHasBackground(
                config.productConfig.type, config.variantConfig.sku
            )
        ) try {
            bunch.backgroundConfig = loadBackgroundConfig(config)
        } catch (ignored: Exception) {
        }
    }

    private fun getProductUpsell(bunch: ProductBunch): CartProductUpsell? {
        // Returns null, meaning no upsell shown, when the bunch has no upsell, the target config
        // cannot be resolved, or no title and thumbnail can be built.
        val upsell = ProductHelper.getProductBunchUpsell(bunch) ?: return null
        // When the upsell targets the product's own variant, the bunch's config is reused instead
        // of a catalog lookup.
        val isUpsellTargetSameVariant = upsell.upsellConfig.targetVariantSku== bunch.mainProduct.variantSku

        //Create product config for upsell logic
        val targetConfig = if (isUpsellTargetSameVariant) {
            bunch.config ?: return null
        } else {
            //Get product config synchronously
            val productConfig = productConfigService.getProductConfig(upsell.upsellConfig.targetCatalogSku) ?: return null
            productConfig.toPairConfig(upsell.upsellConfig.targetVariantSku) ?: return null
        }

        val titleAndThumb = getUpsellInfo(bunch, upsell, targetConfig) ?: return null
        // Missing parts fall back to the target variant's name and cart preview image.
        val title = titleAndThumb.first ?: MessageSource.fromString(targetConfig.variantConfig.name)
        val thumb = titleAndThumb.second ?: ImageViewSource.fromUrl(targetConfig.variantConfig.cartPreview?.url, true)

        return CartProductUpsell(upsell, targetConfig, isUpsellTargetSameVariant, title, thumb)
    }

    private fun getUpsellInfo(
        bunch: ProductBunch,
        upsell: BunchUpsell,
        targetConfig: ProductConfigPair
    ): Pair<MessageSource?, ImageViewSource?>? {
        // Custom title and thumbnail from the upsell config win. With both present, the
        // format-based defaults are never computed.
        val customTitle = upsell.upsellConfig.cartTitle?.let(MessageSource::fromString)
        val customThumb = upsell.upsellConfig.cartThumbUrl?.let { ImageViewSource.fromMediaConfig(it) }
        if (customTitle != null && customThumb != null) {
            return customTitle to customThumb
        }

        // If the defaults are null, the upsell is dropped even when one custom part exists. For
        // example, a custom title with an unknown target format gives no upsell.
        val defaultTitleAndThumb = getDefaultUpsellInfo(bunch, upsell, targetConfig) ?: return null
        return (customTitle ?: defaultTitleAndThumb.first) to (customThumb ?: defaultTitleAndThumb.second)
    }

    private fun getDefaultUpsellInfo(bunch: ProductBunch, upsell: BunchUpsell, targetConfig: ProductConfigPair): Pair<MessageSource?, ImageViewSource?>? {
        // The format comes from comparing the original and target configs. An unknown format drops
        // the upsell, and the when covers all four formats.
        val format = getUpsellTargetFormat(upsell.originalConfig, targetConfig      ) ?: return null
        return when (format) {
            UpsellTargetFormat.FRAME -> onCreateFrameFormatUpsell(targetConfig)
            UpsellTargetFormat.ENLARGE -> onCreateEnlargeFormatUpsell(upsell.originalConfig)
            UpsellTargetFormat.HARDCOVER -> onCreateHardcoverFormatUpsell(upsell.originalConfig)
            UpsellTargetFormat.BOX -> onCreateBoxFormatUpsell(
                bunch.backgroundConfig,
                upsell.originalConfig,
                targetConfig
            )
        }
    }

    private fun onCreateFrameFormatUpsell(targetDefaultConfig: ProductConfigPair): Pair<MessageSource?, ImageViewSource?>? {
        // Frames are offered only for poster targets and supply just a title; the thumbnail falls
        // back to the target's cart preview.
        return if (targetDefaultConfig.productConfig.type.baseType == ProductType.POSTER) {
            MessageSource.fromResource(R.string.frame) to null
        } else null
    }

    private fun onCreateEnlargeFormatUpsell(originalConfig: ProductConfigPair): Pair<MessageSource?, ImageViewSource?>? {
        val productType = originalConfig.productConfig.type
        return when (productType.baseType) {
            ProductType.BOOK -> {
                // Mini books upsell to the x21 format, other books and calendars to the XL format.
                // Stickers get only an image, so the title falls back to the target variant name;
                // any other type gets no upsell.
                if (productType.isHasTag("mini")) {
                    MessageSource.fromResource(
                        R.string.x21_Format
                    ) to ImageViewSource.fromDrawable(R.drawable.cart_upsell_big_book)
                } else {
                    MessageSource.fromResource(
                        R.string.xl_format
                    ) to ImageViewSource.fromDrawable(R.drawable.cart_upsell_book_hard_cover)
                }
            }

            ProductType.CALENDAR -> {
                MessageSource.fromResource(
                    R.string.xl_format
                ) to ImageViewSource.fromDrawable(R.drawable.cart_upsell_big_calendar)
            }

            else -> {
                if (ProductHelper.isStickerProduct(originalConfig.variantConfig.sku)) {
                    null to ImageViewSource.fromDrawable(R.drawable.cart_upsell_sticker)
                } else null
            }
        }
    }

    private fun onCreateHardcoverFormatUpsell(originalConfig: ProductConfigPair): Pair<MessageSource?, ImageViewSource?>? {
        // Hardcover upsells apply only to books.
        return if (originalConfig.productConfig.type.baseType == ProductType.BOOK) {
            MessageSource.fromResource(
                R.string.hard_cover
            ) to ImageViewSource.fromDrawable(R.drawable.cart_upsell_book_hard_cover)
        } else null
    }

    private fun onCreateBoxFormatUpsell(
        backgroundConfig: ProductBackgroundConfig?,
        originalConfig: ProductConfigPair,
        targetDefaultConfig: ProductConfigPair
    ): Pair<MessageSource?, ImageViewSource?>? {
        // Box upsells apply only to print products. The title is the target product name, and the
        // icon comes from the background entry matching the target variant SKU.
        if (!ProductHelper.isPrintProduct(originalConfig.variantConfig.sku)) {
            return null
        }

        val title = MessageSource.fromString(targetDefaultConfig.productConfig.name)
        // An empty ProductBackgroundConfig stands in when the bunch has none loaded. A null or
        // empty thumbnail URL leaves the icon null, so the cart preview fallback is used.
        val background = ProductEditHelper.getProductBackgroundConfigByCode(backgroundConfig ?: ProductBackgroundConfig(), targetDefaultConfig.productConfig, targetDefaultConfig.variantConfig.sku)
        val icon = background?.thumbUrl
            ?.takeIf { it.isNotEmpty() }
            ?.let { ImageViewSource.fromUrl(background.thumbUrl, true, true) }
        return title to icon
    }

    private fun getProductLocalPrice(
        bunch: ProductBunch,
        upsell: CartProductUpsell?,
        canBeAppliedForSubscriptionPrint: Boolean
    ): CartProductPrice {
        //Calculate base price
        val itemPrice = if (upsell?.isApplied == true) {
            pricesService.getOriginalProductsPriceWithPromo(
                bunch, canBeAppliedForSubscriptionPrint
            )
        } else {
            pricesService.getProductsPriceWithPromo(bunch, canBeAppliedForSubscriptionPrint)
        }

        //Calculate upsell price
        var upsellPrice: Double? = 0.0
        if (upsell != null) {
            upsellPrice = pricesService.getProductPrice(upsell.targetConfig, bunch.countInfo)
            if (upsellPrice != null) {
                upsellPrice += getUpsellExtraPrice(pricesService, upsell.targetConfig)
            }
        }

        return CartProductPrice(itemPrice, upsellPrice)
    }

    @WorkerThread
    open fun onCartItemsCreated(
        changeSessions: List<ProductService.ChangeSession>?,
        productItems: List<CartProductBunch>,
        isCartChanged: Boolean
    ): List<CartProductItem> {
        return productItems
    }

    /**
     * Called on an IO thread after every bunch has loaded, validated, has its files and
     * connectivity, and after edit info is cleared. Exceptions thrown here are posted as checkout
     * errors.
     */
    abstract fun onStartCheckout(listBunches: List<ProductBunch>)

    companion object {
        private const val LOG_TAG = "EditCart"
    }
}
