/*
 * Loads one catalog's content config and publishes it on catalogLiveData, first from an in-memory
 * map, otherwise through a request that carries the HTTP cache-only directive, with a callProvider
 * that builds a second call without it. Results that come back as fetched are stored in
 * catalogCache. When the default catalog turns out to be a collection, it is also posted to
 * collectionLiveData. After a short delay the child catalog is then loaded, either the one saved
 * in SavedStateHandle or the first one. initialize must run first, because it sets
 * defaultCatalogId.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalsadex.App
import com.dalsadex.api.PreloadedData
import com.dalsadex.api.PreloadedLoaderLiveDataResponseListener
import com.dalsadex.api.PreloadedState
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.CatalogContentType
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.PublicConfigAPIProvider
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.util.ProductViewHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductCategoryViewModel(
    private val savedState: SavedStateHandle
) : ViewModel() {

    @Inject
    lateinit var configAPIProvider: PublicConfigAPIProvider

    /**
     * lateinit, so calling reloadCatalog or loadCatalog before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultCatalogId: String
        private set

    val catalogLiveData = InstantLiveData<LoaderLiveDataResult<PreloadedData<ProductCategoryContent>>>()
    val collectionLiveData = InstantLiveData<ProductCategoryContent>()

    /**
     * This flag is read once when the ViewModel is built, so a later remote config change does not
     * affect this instance.
     */
    private val isCollectionsEnabled = RemoteConfigService.isCatalogFitGroupTilesEnabled
    /**
     * Kept for the life of the ViewModel and keyed by catalog id; only results whose state is
     * fetched are put here.
     */
    private val catalogCache = mutableMapOf<String, ProductCategoryContent>()

    /**
     * The selection is held in SavedStateHandle, so the chosen child catalog survives the process
     * being recreated.
     */
    private var currentCollectionContentId: String?
        get() = savedState["CollectionContentId"]
        set(value) {
            savedState["CollectionContentId"] = value
        }

    init {
        App.inject(this)
    }

    fun initialize(defaultCatalogId: String) {
        this.defaultCatalogId = defaultCatalogId
        // A retained ViewModel already has a result, so a second initialize, for example after
        // rotation, does not reload.
        if (catalogLiveData.value == null) {
            reloadCatalog()
        }
    }

    fun reloadCatalog() {
        loadCatalog(defaultCatalogId)
    }

    fun loadCatalog(catalogId: String) {
        val value = catalogLiveData.value
        // Any load in progress blocks every request, even one for a different id. A finished
        // result also blocks a request for the same id. Example: FINISH for "A" blocks
        // loadCatalog("A") but lets loadCatalog("B") through.
        if (value?.state == LiveDataState.LOAD ||
            (value?.state == LiveDataState.FINISH && value.data?.data?.catalogId == catalogId)
        ) {
            return
        }

        // Only child selections are remembered; the default id is never written to the saved state
        // here.
        if (catalogId != defaultCatalogId) {
            currentCollectionContentId = catalogId
        }

        // from cache
        val cachedData = catalogCache[catalogId]
        // On a cache hit the result is published synchronously as FETCHED and the collection logic
        // runs, with no network call.
        if (cachedData != null) {
            val preloadedData = PreloadedData(PreloadedState.FETCHED, cachedData)
            catalogLiveData.value = LoaderLiveDataResult.createFinishInstance(data = preloadedData)
            onLoadCatalogPreloadedData(preloadedData)
            return
        }

        val apiLanguage = App.instance.getApiLanguage()

        // from server
        catalogLiveData.value = LoaderLiveDataResult.createLoadInstance()
        configAPIProvider.getCatalogContentConfig(
            contentId = catalogId,
            lang = apiLanguage,
            cacheControl = "only-if-cached"
        ).enqueue(
            PreloadedLoaderLiveDataResponseListener.createInstance(
                this.catalogLiveData,
                statusCallback = { result ->
                    result.data?.let { preloadedData ->
                        if (preloadedData.state.isFetched) {
                            // The !! relies on a fetched result always carrying data.
                            catalogCache[catalogId] = preloadedData.data!!
                        }
                        onLoadCatalogPreloadedData(preloadedData)
                    }
                    result
                },
                callProvider = {
                    configAPIProvider.getCatalogContentConfig(contentId = catalogId, lang = apiLanguage)
                },
                dataConverter = { configs ->
                    val root = configs.firstOrNull()
                    val rootContent = root?.content
                    if (root != null && rootContent != null) {
                        val items = ProductViewHelper.getEnabledCatalogContentConfigs(
                            rootContent.items.orEmpty()
                        )
                        // Only the default catalog can be a collection, so loading a child never
                        // starts another child load.
                        val isCollection = isCollectionsEnabled &&
                                catalogId == defaultCatalogId &&
                                root.isCollection == true &&
                                items.isNotEmpty()
                        ProductCategoryContent(
                            catalogId = catalogId,
                            isCollection = isCollection,
                            root = root,
                            items = items
                        )
                    } else {
                        // A missing root config or missing root content gives null data.
                        null
                    }
                }
            )
        )
    }

    private fun onLoadCatalogPreloadedData(preloadedData: PreloadedData<ProductCategoryContent>) {
        val data = preloadedData.data
        if (data != null && isCollectionsEnabled && data.isCollection) {
            // FETCHED_NOT_CHANGED skips the repost when a layout is already showing, so the same
            // collection is not rendered twice.
            if (collectionLiveData.value == null || preloadedData.state != PreloadedState.FETCHED_NOT_CHANGED) {
                // notify to render collection layout if item not rendered or new data
                collectionLiveData.postValue(data)
            }
            // load next category if is collection
            // find selected category by previous that stored in SavedState
            val defaultItem = if (currentCollectionContentId == defaultCatalogId) null else {
                // This is null when the saved id matches no item or is unset, and then the first
                // item is used.
                data.items.find { it.contentId == currentCollectionContentId }
            }
            // first() cannot throw here, because isCollection is true only when items is
            // non-empty.
            val item = defaultItem ?: data.items.first()
            // load the selected category after a short delay
            viewModelScope.launch(Dispatchers.Main) {
                // After 500 ms on the main thread, loadCatalog still drops the child request if
                // catalogLiveData is in LOAD at that moment.
                delay(500)
                loadCatalog(item.contentId)
            }
        }
    }

    /**
     * Product items count only when they are subscription eligible; any other item is searched
     * through its own children. An empty list gives false.
     */
    fun isHasSubscriptionProducts(items: List<CatalogContentConfig>): Boolean {
        return items.any { item ->
            val itemContent = item.content
            if (itemContent?.type == CatalogContentType.PRODUCT) item.content?.isSubscriptionEligible == true
            else isHasSubscriptionProducts(item.content?.items.orEmpty())
        }
    }

    class ProductCategoryContent(
        val catalogId: String,
        val isCollection: Boolean,
        val root: CatalogContentConfig,
        val items: List<CatalogContentConfig>
    ) {
        /**
         * Equality and hashCode use only root, so two contents with the same root but a different
         * catalogId or items compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is ProductCategoryContent && root == other.root
        }

        override fun hashCode(): Int {
            return root.hashCode()
        }
    }
}
