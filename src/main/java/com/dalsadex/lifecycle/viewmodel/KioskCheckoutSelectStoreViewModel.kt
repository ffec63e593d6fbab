/*
 * Drives the kiosk store picker: a search term goes to the Here autocomplete, a chosen
 * suggestion's address is geocoded, and the first usable coordinates are used to fetch nearby
 * stores from the kiosk API. Results reach the screen through three live data fields for
 * suggestions, store lists and the selected store. LatestStateCallback guards each Here reply.
 * Before each call, a fresh list is placed in the live data, and the reply is dropped unless that
 * same list is still there, so only the newest request writes state. searchStoresBySelectedStore
 * skips geocoding and searches around a known store, then preselects it.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalsadex.App
import com.dalsadex.data.api.herev7.HereV7Item
import com.dalsadex.data.api.herev7.HereV7Results
import com.dalsadex.data.api.local.RelayPoint
import com.dalsadex.joinNotEmptyToString
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.GenericResponseCallback
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.HereAPIProvider
import com.dalsadex.service.ProtectedKioskAPIProvider
import com.dalsadex.ui.R

import java.io.FileNotFoundException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KioskCheckoutSelectStoreViewModel : ViewModel() {
	@Inject
	lateinit var hereApi: HereAPIProvider

	@Inject
	lateinit var protectedKioskApi: ProtectedKioskAPIProvider

	val searchSuggestionsLiveData = InstantLiveData<LoaderLiveDataResult<List<HereV7Item>?>>()

	val searchStoresLiveData = InstantLiveData<LoaderLiveDataResult<List<RelayPoint>?>>()

	val selectStoreLiveData = InstantLiveData<RelayPoint>()

	private val hereApiKey: String

	init {
		App.inject(this)

		hereApiKey = App.instance.getString(R.string.here_api_key)
	}

	fun clearSearch() {
		selectStoreLiveData.value = null
		searchStoresLiveData.value = null

		// Replacing the data with null also makes any pending suggestion reply drop itself, since
		// its list is no longer held.
		searchSuggestionsLiveData.value = LoaderLiveDataResult.createFinishInstance(0, null, null)
	}

	fun searchSuggestions(term: String) {
		// A new list for each request, so its reply can tell this request's state from a later one's.
		val initialObject: List<HereV7Item> = mutableListOf()

		searchSuggestionsLiveData.value = LoaderLiveDataResult.createLoadInstance(0, null, initialObject)

		// The handler runs only while this request is still the latest one. It clears the
		// selection and store list so earlier stores do not show beside new suggestions.
		hereApi.getAutocompleteSuggestions(term, hereApiKey).enqueue(LatestStateCallback(searchSuggestionsLiveData, initialObject) { suggestions ->
			selectStoreLiveData.postValue(null)
			searchStoresLiveData.postValue(null)

			searchSuggestionsLiveData.postValue(LoaderLiveDataResult.createFinishInstance(0, null, suggestions))
		})
	}

	fun searchStoresByAddress(suggestion: HereV7Item) {
		// Joins the suggestion's address parts with spaces, from house number to country, into one
		// free-text geocoding query.
		val address = arrayOf<String?>(suggestion.address.houseNumber,
				suggestion.address.street,
				suggestion.address.postalCode, suggestion.address.city,
				suggestion.address.state, suggestion.address.countryName)
			.joinNotEmptyToString(" ")

		val initialObject: List<RelayPoint> = mutableListOf()

		searchStoresLiveData.value = LoaderLiveDataResult.createLoadInstance(0, null, initialObject)

		// Exceptions thrown here are caught by LatestStateCallback.onResponse and posted as an
		// error on searchStoresLiveData.
		hereApi.getGeoCoordinatesForAddress(address, hereApiKey).enqueue(LatestStateCallback(searchStoresLiveData, initialObject) { items ->
			if (items == null) throw FileNotFoundException("No addresses")

			// A coordinate of exactly 0.0 is treated as missing, so the first item with both lat
			// and lng nonzero is used.
			val item = items
				.firstOrNull { it.position.lat != 0.0 && it.position.lng != 0.0 }
				?: throw FileNotFoundException("No addresses")

			searchStoresByLocation(item.position.lat, item.position.lng)
		})
	}

	/**
	 * Returns without touching any state if either coordinate is null.
	 */
	fun searchStoresBySelectedStore(store: RelayPoint) {
		val latitude = store.latitude ?: return
		val longitude = store.longitude ?: return

		// The list placed here is not the one held by any pending geocode callback, so an earlier
		// address lookup that replies later is dropped.
		searchStoresLiveData.value = LoaderLiveDataResult.createLoadInstance(0, null, emptyList())

		searchStoresByLocation(latitude, longitude, store.id)
	}

	private fun searchStoresByLocation(
		latitude: Double,
		longitude: Double,
		preselectStoreWithId: String? = null
	) {
		// Locale.ENGLISH forces a '.' separator, and the pattern gives seven decimals, e.g.
		// 48.8566 becomes "48.8566000".
		val decimalFormat = DecimalFormat("0.0000000", DecimalFormatSymbols(Locale.ENGLISH))

		val latString = decimalFormat.format(latitude)
		val lngString = decimalFormat.format(longitude)

		protectedKioskApi.stores(latString, lngString).enqueue(GenericResponseCallback(object : GenericResponseListener<List<RelayPoint>> {
			override fun onSuccess(result: List<RelayPoint>) {
				// Suggestions are cleared once a store list arrives.
				searchSuggestionsLiveData.postValue(null)
				searchStoresLiveData.postValue(LoaderLiveDataResult.createFinishInstance(0, null, result))

				// If no returned store has the requested id, null is posted, which clears the
				// selection.
				if (preselectStoreWithId != null) {
					val store = result.find { it.id == preselectStoreWithId }

					selectStoreLiveData.postValue(store)
				}
			}

			override fun onFailure(e: Exception) {
				searchStoresLiveData.postValue(LoaderLiveDataResult.createErrorInstance(0, null, null, e))
			}
		}))
	}

	// Drops the result when the live data no longer holds the very state this request was started with
	class LatestStateCallback<T>(
		private val liveData: MutableLiveData<LoaderLiveDataResult<T>>,
		private val state: T,
		private val successHandler: (List<HereV7Item>?) -> Unit
	) : Callback<HereV7Results?> {
		override fun onFailure(call: Call<HereV7Results?>, t: Throwable) {
			// This compares by identity. Two empty lists are equal but distinct, so a newer
			// request's list still fails this check.
			if (liveData.getValue()?.data !== state) return

			// Throwables that are not Exceptions are wrapped so the error result always carries an
			// Exception.
			liveData.postValue(LoaderLiveDataResult.createErrorInstance(0, null, state, t as? Exception ?: Exception(t)))
		}

		override fun onResponse(
			call: Call<HereV7Results?>,
			response: Response<HereV7Results?>
		) {
			if (liveData.getValue()?.data !== state) return

			try {
				if (!response.isSuccessful) {
					// An HTTP error becomes an exception with the response message, or a generic
					// string when that message is empty.
					throw Exception(if (response.message().isNullOrEmpty()) App.instance.getString(R.string.unknown_error) else response.message())
				}

				val body = response.body()

				// A null body passes null items to the handler.
				successHandler(body?.items)
			} catch (e: Exception) {
				liveData.postValue(LoaderLiveDataResult.createErrorInstance(0, null, state, e))
			}
		}
	}
}
