/*
 * Turns a deep-link string into an AppNavigationConfig that observers of appNavigationLiveData
 * receive. Calling openAppNavigationConfig with that config then performs the navigation.
 * loadDeepLinkNavigationConfig parses the link and asks productNavigateHelper for its type. It
 * then either finishes at once with a STATIC config or starts an asynchronous product or catalog
 * lookup through publicConfigApi. UNKNOWN links try the product lookup first and fall back to the
 * catalog lookup when it fails or finds nothing. Each lookup posts a loading result, then a
 * finished or error result, to the same LiveData.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.api.ApiResponseListener
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.config.DeepLinkNavigationConfig
import com.dalsadex.data.config.DeepLinkNavigationType
import com.dalsadex.exception.WebServiceException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.PublicConfigAPIProvider
import com.dalsadex.ui.R
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductNavigateHelper
import java.net.HttpURLConnection

abstract class DeepLinkViewModel : ViewModel() {

    companion object {
        private const val LOG_TAG = "DeepLinkViewModel"
    }

    /**
     * Every load path writes here: loading, finished (carrying the AppNavigationConfig) or error
     * results. openAppNavigationConfig resets it to null.
     */
    val appNavigationLiveData: InstantLiveData<LoaderLiveDataResult<AppNavigationConfig>> =
            InstantLiveData()

    /**
     * Both must be assigned before any load or open call, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var publicConfigApi: PublicConfigAPIProvider
    lateinit var productNavigateHelper: ProductNavigateHelper

    fun loadDeepLinkNavigationConfig(context: Context, deepLink: String) {
        val deeplinkUri: Uri
        // A parse exception is logged and the method returns without posting anything, so
        // observers get no result for that link.
        try {
            deeplinkUri = Uri.parse(deepLink)
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to process deeplink: $deepLink", e)
            return
        }
        // A null config also ends the call silently, with no result posted.
        val navigateConfig = productNavigateHelper.getDeepLinkNavigationConfig(context, deeplinkUri)
                ?: return
        when (navigateConfig.type) {
            // for unknown configuration try to resolve the deeplink as a product, then as a catalog
            DeepLinkNavigationType.UNKNOWN,
            DeepLinkNavigationType.PRODUCT -> {
                loadProductConfigByDeepLink(context, navigateConfig)
            }
            DeepLinkNavigationType.CATALOG -> {
                loadCatalogConfigByDeepLink(context, navigateConfig)
            }
            else -> {
                appNavigationLiveData.value = LoaderLiveDataResult.createFinishInstance(
                        data = AppNavigationConfig(AppNavigationType.STATIC, navigateConfig)
                )
            }
        }
    }

    private fun loadProductConfigByDeepLink(context: Context, navigateConfig: DeepLinkNavigationConfig) {
        // The id sent to the server is the link's last path segment, e.g. 42 for a link ending in
        // /shoes/42. A link with no path segments returns before even the loading state is posted.
        val deeplinkId = navigateConfig.link.lastPathSegment ?: return
        appNavigationLiveData.postValue(LoaderLiveDataResult.createLoadInstance())
        val lang = App.instance.getApiLanguage()
        publicConfigApi.getProductConfigByDeepLink(deeplinkId, lang).enqueue(object : ApiResponseListener<List<ProductConfig>> {
            override fun onSuccess(configs: List<ProductConfig>) {
                // Only the first match is used. For UNKNOWN links an empty list falls back to the
                // catalog lookup; otherwise it is reported as HTTP 503 with the generic unavailable message.
                val productConfig = configs.firstOrNull()
                if (productConfig != null) {
                    // targetConfig carries the ProductConfig, which openAppNavigationConfig later
                    // casts back to read its sku.
                    val appNavigationConfig = DeepLinkViewModel.AppNavigationConfig(AppNavigationType.PRODUCT, navigateConfig, productConfig)
                    appNavigationLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = appNavigationConfig))
                } else if (navigateConfig.type == DeepLinkNavigationType.UNKNOWN) {
                    // The catalog lookup posts a second loading result before its own outcome.
                    loadCatalogConfigByDeepLink(context, navigateConfig)
                } else {
                    val exception = WebServiceException(HttpURLConnection.HTTP_UNAVAILABLE,
                            context.getString(R.string.webservice_unavailable))
                    appNavigationLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = exception))
                }
            }

            override fun onFailure(e: Exception) {
                // For UNKNOWN links, a failed request also falls back to the catalog lookup.
                if (navigateConfig.type == DeepLinkNavigationType.UNKNOWN) {
                    loadCatalogConfigByDeepLink(context, navigateConfig)
                } else {
                    appNavigationLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = e))
                }
            }
        })
    }

    fun loadCatalogConfigByDeepLink(context: Context, navigateConfig: DeepLinkNavigationConfig) {
        // Same id rule as the product lookup. On the UNKNOWN fallback the segment cannot be null
        // here, since the product lookup already returned on that case.
        val deeplinkId = navigateConfig.link.lastPathSegment ?: return
        appNavigationLiveData.postValue(LoaderLiveDataResult.createLoadInstance())
        val lang = App.instance.getApiLanguage()
        publicConfigApi.getCatalogContentConfigByDeepLink(deeplinkId, lang).enqueue(object : ApiResponseListener<List<CatalogContentConfig>> {
            override fun onSuccess(configs: List<CatalogContentConfig>) {
                val catalogContentConfig = configs.firstOrNull()
                if (catalogContentConfig != null) {
                    val appNavigationConfig = DeepLinkViewModel.AppNavigationConfig(AppNavigationType.CATALOG, navigateConfig, catalogContentConfig)
                    appNavigationLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = appNavigationConfig))
                } else {
                    val exception = WebServiceException(HttpURLConnection.HTTP_UNAVAILABLE,
                            context.getString(R.string.webservice_unavailable))
                    appNavigationLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = exception))
                }
            }

            override fun onFailure(e: Exception) {
                appNavigationLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = e))
            }
        })
    }

    /**
     * Result of a lookup. type picks the branch in openAppNavigationConfig. When built by this
     * class, targetConfig is null for STATIC, a ProductConfig for PRODUCT and a
     * CatalogContentConfig for CATALOG.
     */
    class AppNavigationConfig(internal val type: AppNavigationType,
                              internal val deeplinkConfig: DeepLinkNavigationConfig,
                              internal val targetConfig: Any? = null) {

    }

    fun openAppNavigationConfig(context: Context, navigationConfig: AppNavigationConfig) {
        // Clears the held result first, so an observer attaching later does not receive a config
        // that is already being opened.
        appNavigationLiveData.value = null
        when (navigationConfig.type) {
            AppNavigationType.STATIC -> {
                navigationConfig.deeplinkConfig.navigateStatic(context)
            }
            AppNavigationType.PRODUCT -> {
                // The casts rely on the type and targetConfig pairing set by the load methods; any
                // other pairing throws ClassCastException.
                productNavigateHelper.openProductPage(context, (navigationConfig.targetConfig as ProductConfig).sku)
            }
            AppNavigationType.CATALOG -> {
                productNavigateHelper.openCategoryOrProductPage(context, navigationConfig.targetConfig as CatalogContentConfig)
            }
        }
    }

    enum class AppNavigationType {
        STATIC, CATALOG, PRODUCT,
    }

}
