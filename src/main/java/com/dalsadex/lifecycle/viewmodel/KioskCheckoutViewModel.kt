/*
 * Tracks the kiosk checkout's selected store and works out which checkout phase to show. onInit
 * reloads the last saved store id. Every store reply, new selection and onInit call then runs
 * notifyCheckoutPhaseChanged. That method maps the store's load state and upload completion to
 * ADDRESS, UPLOAD or SUMMARY on prepareCartLiveData.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.ViewModel

import com.dalsadex.App
import com.dalsadex.data.api.local.RelayPoint
import com.dalsadex.data.domain.CheckoutPhase
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.GenericResponseCallback
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.KioskUploadService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.ProtectedKioskAPIProvider

import javax.inject.Inject

class KioskCheckoutViewModel : ViewModel() {
	@Inject
	lateinit var propertiesService: PropertiesService

	@Inject
	lateinit var protectedKioskApi: ProtectedKioskAPIProvider

	@Inject
	lateinit var uploadService: KioskUploadService

	val prepareCartLiveData = InstantLiveData<LoaderLiveDataResult<CheckoutPhase?>>()

	val storeLiveData = InstantLiveData<LoaderLiveDataResult<RelayPoint?>>()

	init {
		// The load state set here makes onSelectStore skip phase recomputation until a phase has
		// been posted.
		prepareCartLiveData.value = LoaderLiveDataResult.createLoadInstance(503, null, null)

		App.inject(this)
	}

	fun onInit() {
		val selectedStoreId = propertiesService.lastKioskStoreId

		// With no saved id, storeLiveData stays without a value, which maps to ADDRESS.
		if (!selectedStoreId.isNullOrEmpty()) {
			storeLiveData.postValue(LoaderLiveDataResult.createLoadInstance(0, null, null))

			protectedKioskApi.getStore(selectedStoreId).enqueue(GenericResponseCallback(object : GenericResponseListener<RelayPoint> {
				override fun onSuccess(result: RelayPoint) {
					storeLiveData.postValue(LoaderLiveDataResult.createFinishInstance(0, null, result))

					notifyCheckoutPhaseChanged()
				}

				override fun onFailure(e: Exception) {
					storeLiveData.postValue(LoaderLiveDataResult.createErrorInstance(0, null, null, e))

					notifyCheckoutPhaseChanged()
				}
			}))
		}

		// Computes a phase right away; the callbacks above compute it again when the store reply
		// arrives.
		notifyCheckoutPhaseChanged()
	}

	fun stopUpload() {
		uploadService.stopUpload(true)
	}

	fun onSelectStore(store: RelayPoint) {
		// The stores are compared with equals, so reselecting an equal store saves and notifies
		// nothing.
		if (storeLiveData.value?.data != store) {
			propertiesService.lastKioskStoreId = store.id
			storeLiveData.value = LoaderLiveDataResult.createFinishInstance(0, null, store)

			if (prepareCartLiveData.value?.state != LiveDataState.LOAD) {
				notifyCheckoutPhaseChanged()
			}
		}
	}

	fun notifyCheckoutPhaseChanged() {
		// For example, a loaded store (FINISH) with an unfinished upload gives UPLOAD. A store
		// still in LOAD also gives UPLOAD.
		val phase = when (storeLiveData.value?.state) {
			null, LiveDataState.ERROR -> CheckoutPhase.ADDRESS
			LiveDataState.FINISH -> if (uploadService.isCompleted()) CheckoutPhase.SUMMARY else CheckoutPhase.UPLOAD
			else -> CheckoutPhase.UPLOAD
		}

		// Once UPLOAD is shown, a missing or failed store does not move back to ADDRESS unless the
		// upload is already completed.
		if (phase == CheckoutPhase.ADDRESS && prepareCartLiveData.value?.data == CheckoutPhase.UPLOAD) {
			if (!uploadService.isCompleted()) return
		}

		prepareCartLiveData.postValue(LoaderLiveDataResult.createFinishInstance(503, null, phase))
	}

}
