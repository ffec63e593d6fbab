/*
 * Sends a relay-point shipping address change for an order and reports the outcome through two
 * LiveData: the server's Boolean answer and, on failure, an error message. Dependencies are
 * injected in init, so protectedApi is ready as soon as the model is built.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.data.domain.RelayShippingAddress
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.joinNotEmptyToString
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.util.AnalyticsEventHelper
import javax.inject.Inject

class ChangeAddressViewModel : ViewModel() {

  /**
   * This is private and mutable, exposed read-only through the function below. errorMessage, by
   * contrast, is publicly mutable.
   */
  private val isAddressChangeValidated = MutableLiveData<Boolean>()
  fun isAddressChangeValidated(): LiveData<Boolean> = isAddressChangeValidated
  val errorMessage = MutableLiveData<String>()

  @Inject lateinit var protectedApi: ProtectedAPIProvider
  @Inject lateinit var errorTracker: ErrorTracker

  init {
    App.inject(this)
  }

  fun changeRelayAddress(orderNumber: Int, relayShippingAddress: RelayShippingAddress, address: ShippingAddress) {
    val country = address.country
    val firstName = relayShippingAddress.firstName
    val lastName = relayShippingAddress.lastName
    val phoneNumberPost = relayShippingAddress.phoneNumber
    // The two address lines are combined into one street string, with a newline as the separator.
    val street = arrayOf(address.address1, address.address2).joinNotEmptyToString(separator = "\n")
    val postalCode = address.postalCode
    val deliveryPointNumber = relayShippingAddress.deliveryPointNumber

    // Nullable fields are sent as empty strings, and deliveryPointNumber is passed as it is.
    protectedApi.editMondialRelayShippingAddress(
            orderNumber = orderNumber,
            country = country.orEmpty(),
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty(),
            phone = phoneNumberPost.orEmpty(),
            street = street,
            postalCode = postalCode.orEmpty(),
            deliveryPoint = deliveryPointNumber
      )
    .enqueue(ProtectedResponseCallback(object : GenericResponseListener<Boolean> {
      override fun onSuccess(result: Boolean) {
        // A false answer is still posted so that observers see the rejection. The analytics event
        // fires only on true.
        isAddressChangeValidated.postValue(result)
        if (result) {
          AnalyticsEventHelper.onEditShippingInfoSuccess()
        }
      }

      override fun onFailure(exception: Exception) {
        // The same exception text is shown to observers and logged with the error tracker.
        errorMessage.postValue(exception.toString())
        errorTracker.logError("Api", Exception("Change Address Fail"), exception.toString())
      }
    }))
  }

}
