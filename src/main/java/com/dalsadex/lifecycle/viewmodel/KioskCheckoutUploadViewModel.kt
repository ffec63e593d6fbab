/*
 * Kiosk version of the checkout upload view model. It injects a KioskUploadService before running
 * the base onInit and exposes that service's cart live data. An invalid order triggers nothing
 * here.
 */
package com.dalsadex.lifecycle.viewmodel

import com.dalsadex.App
import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.KioskUploadService

import javax.inject.Inject

class KioskCheckoutUploadViewModel : BaseCheckoutUploadViewModel() {
	@Inject
	override lateinit var uploadService: KioskUploadService

	init {
		App.inject(this)

		onInit()
	}

	override val cartLiveData: InstantLiveData<LoaderLiveDataResult<CheckoutCart>> get() {
		return uploadService.cartLiveData
	}

	override fun onOrderInvalid() {}
}
