/*
 * Saves a payment card token for the stored user id through SaveCardLiveData, exposed read-only as
 * LoaderLiveData; a retry reads the token back from a Bundle.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.altetec.polagram.service.PropertiesService

class AddPaymentCardViewModel: ViewModel() {

    private val saveCardData = SaveCardLiveData()

    val saveCardLiveData: LoaderLiveData<Void> get() = saveCardData

    fun saveCard(token: String) {
        val userId = PropertiesService.getInstance().userId
        saveCardData.save(userId, token)
    }

    fun retrySaveCard(arguments: Bundle) {
        saveCard(SaveCardLiveData.getToken(arguments))
    }
}
