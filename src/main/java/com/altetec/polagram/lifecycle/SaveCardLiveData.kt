/*
 * Saves a user's card token through the protected API as a loader request whose response has no
 * body. save packs the user id and token into a Bundle and starts the loader, createRequest reads
 * them back to build the call, and getToken reads the token from the same arguments.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle

import com.altetec.polagram.domain.SaveCardData
import com.altetec.polagram.domain.SaveCardTokenData
import com.altetec.polagram.service.APIService

import retrofit2.Call

class SaveCardLiveData : ProtectedLoaderLiveData<Void>() {
    override fun getId(): Int = 530

    fun save(userId: String, token: String) {
        // Check if we can make the request before creating arguments
        if (!canLoad()) return

        val args = Bundle()
        args.putString(ARGUMENT_USER_ID, userId)
        args.putString(ARGUMENT_TOKEN, token)

        startLoader(args)
    }

    override fun createRequest(args: Bundle): Call<Void> {
        // save always sets both keys, so these assertions hold for its arguments.
        val userId = args.getString(ARGUMENT_USER_ID)!!
        val cardToken = args.getString(ARGUMENT_TOKEN)!!

        val data = SaveCardData(SaveCardTokenData(cardToken))

        return APIService.getInstance().protectedAPI.saveCard(userId, data)
    }

    companion object {
        private const val ARGUMENT_USER_ID = "UserId"
        private const val ARGUMENT_TOKEN = "Token"

        fun getToken(arguments: Bundle): String {
            return arguments.getString(ARGUMENT_TOKEN)!!
        }
    }
}
