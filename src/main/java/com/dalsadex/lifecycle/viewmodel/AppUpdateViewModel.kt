/*
 * Builds the confirm dialog shown for an AppUpdateRequiredException. Its message comes from the
 * update config that UpdateConfigService holds in updateLiveData. getProductUpdateDialogMessage
 * picks the config's localized required-condition message for the app language, or else a generic
 * unavailable-product string.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.dalsadex.App
import com.dalsadex.data.api.local.UpdateConfig
import com.dalsadex.exception.AppUpdateRequiredException
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.UpdateConfigService
import com.dalsadex.ui.R

import javax.inject.Inject

class AppUpdateViewModel : ViewModel() {

    @Inject
    lateinit var updateConfigService: UpdateConfigService

    init {
        App.inject(this)
    }

    fun createConfirmUpdateDialog(context: Context, e: AppUpdateRequiredException): ConfirmDialogFragment {
        val message = getProductUpdateDialogMessage(e.isNewProduct)
        return ConfirmDialogFragment.Builder()
                .setEventId(200)
                .setMessage(message)
                .setDeclineButton(context.getString(R.string.dialog_button_cancel))
                .setAcceptButton(context.getString(android.R.string.ok))
                .build()
    }

    /**
     * The nullable cast lets a missing value through, so the generic message is also returned
     * before any config has been loaded.
     */
    fun getProductUpdateDialogMessage(isNewProduct: Boolean): String {
        // Falls back to the generic message for new products or when no localized message is configured
        return (updateConfigService.updateLiveData.value as LoaderLiveDataResult<UpdateConfig>?)
                ?.data
                ?.let {
                    // Example: with isNewProduct true the config is ignored and the generic string
                    // is returned. With false, the message map entry keyed by the locale_language
                    // string is used if present.
                    if (isNewProduct) null
                    else it.androidApp?.requiredCondition?.message?.get(App.instance.getString(R.string.locale_language))
                }
                ?: App.instance.getString(R.string.app_update_product_unavailable_message)
    }

}
