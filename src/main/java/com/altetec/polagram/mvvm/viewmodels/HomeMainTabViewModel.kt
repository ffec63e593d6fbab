/*
 * Backs the home main tab: it exposes warm zones as LiveData and the enabled product categories
 * from the catalog config, and it handles clicks on both. A warm zone click logs analytics and
 * then sends the link either to the external URL helper or to the in-app deep link handler. Any
 * exception on that path is logged and reported instead of being thrown. A category click opens
 * the category page and shows an update dialog when that page needs a newer app.
 */
package com.altetec.polagram.mvvm.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.altetec.polagram.activity.BaseActivity
import com.altetec.polagram.domain.CatalogConfig
import com.altetec.polagram.domain.CategoryConfig
import com.altetec.polagram.domain.WarmZone
import com.altetec.polagram.exception.AppUpdateRequiredException
import com.altetec.polagram.lifecycle.WarmZonesLiveData
import com.altetec.polagram.service.CatalogConfigService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.NavigationHelper
import com.altetec.polagram.util.ProductNavigateHelper
import com.altetec.polagram.util.ProductViewHelper
import org.apache.commons.lang3.StringUtils

class HomeMainTabViewModel : ViewModel() {

    companion object {
        const val LOG_TAG = "HomeMainTab"
    }

    val warmZones = WarmZonesLiveData()

    /**
     * Recomputed on every read; it is an empty list while the service has no config.
     */
    val categories: List<CategoryConfig>
        get() {
            val config: CatalogConfig? = CatalogConfigService.getInstance().config
            if (config != null) {
                return ProductViewHelper.getEnabledProductCategories(config.items)
            }
            return emptyList()
        }

    fun onWarmzoneItemClick(item: WarmZone, context: Context) {
        try {
            AnalyticsEventHelper.onWarmZoneClick(item)
            // Links starting with "http" in any case, which includes https, open externally; any
            // other non-empty value is treated as an in-app deep link. A null or empty link only
            // records the analytics event.
            if (StringUtils.isNotEmpty(item.deepLinkUri)) {
                if (StringUtils.startsWithIgnoreCase(item.deepLinkUri, "http")) {
                    NavigationHelper.openExternalUrl(context, item.deepLinkUri)
                } else {
                    ProductNavigateHelper.openDeepLink(context, item.deepLinkUri!!)
                }
            }
        } catch (ex: Exception) {
            // Any failure ends here, including one from the analytics call; only the link is
            // logged, not the exception itself.
            Logger.error(
                LOG_TAG,
                "Failed to open warm zone link: " + item.deepLinkUri
            )
            AnalyticsEventHelper.onWarmzoneClickError(context, item)
        }
    }

    fun onCategoryItemClick(item: CategoryConfig, activity: BaseActivity) {
        try {
            ProductNavigateHelper.openCategoryPage(activity, item, null)
        } catch (e: AppUpdateRequiredException) {
            // Only AppUpdateRequiredException is handled; any other exception from
            // openCategoryPage propagates to the caller.
            activity.showProductUnavailableUpdateAppDialog()
        }
    }
}
