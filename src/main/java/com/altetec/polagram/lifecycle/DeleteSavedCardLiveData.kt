/*
 * Deletes a saved card through the protected API. delete(userId, cardId) packs both values into a
 * Bundle and startLoader runs it. createRequest reads them back to build the Void call.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import com.altetec.polagram.service.APIService
import retrofit2.Call

class DeleteSavedCardLiveData : ProtectedLoaderLiveData<Void>() {

    override fun createRequest(args: Bundle): Call<Void> {
        // The user id must be present for the !! read. A missing card id reads as 0 from getInt.
        return APIService.getInstance().protectedAPI.deleteSavedCard(args.getString(ARGUMENT_USER_ID)!!, args.getInt(ARGUMENT_CARD_ID))
    }

    fun delete(userId: String, cardId: Int) {
        val args = Bundle()
        args.putString(ARGUMENT_USER_ID, userId)
        args.putInt(ARGUMENT_CARD_ID, cardId)

        delete(args)
    }

    fun delete(arguments: Bundle) {
        startLoader(arguments)
    }

    override fun getId() = 525

    companion object {
        private const val ARGUMENT_USER_ID = "UserId"
        private const val ARGUMENT_CARD_ID = "CardId"
    }
}
