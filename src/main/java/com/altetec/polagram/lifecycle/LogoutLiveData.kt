/*
 * Logs the user out on the server through a background load and posts true when it completes.
 * logOut passes an empty Bundle because loadInBackground never reads its arguments.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import com.altetec.polagram.loader.BaseAPILoader
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.APIUnauthorizedException

class LogoutLiveData : LoaderLiveData<Boolean>() {

    override val id: Int
        get() = 3050

    fun logOut() {
        startLoader(Bundle())
    }

    @Throws(Exception::class)
    override fun loadInBackground(args: Bundle) {
        val call = APIService.getInstance().protectedAuthAPI.logoutUser()
        try {
            BaseAPILoader.executeRequest(call)
        } catch (ex: APIUnauthorizedException) {
            // Already logged out on the server side
        }
        // This is reached after success or APIUnauthorizedException. Any other exception
        // propagates, and nothing is posted.
        postValue(true)
    }
}
