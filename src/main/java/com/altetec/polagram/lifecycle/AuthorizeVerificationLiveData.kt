/*
 * Exchanges a code and a secret for an APIToken in the background. authorize bundles the two
 * strings, and loadInBackground calls authorizeCall and turns a null token into a 500
 * WebServiceException. It then installs the token, verifies user info without sign-in, and posts
 * the token.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import com.altetec.polagram.domain.APIToken
import com.altetec.polagram.loader.BaseAPILoader
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.WebServiceException

class AuthorizeVerificationLiveData : BaseAuthorizeLiveData<APIToken>(){

    fun authorize(code: String, secret: String) {
        val args = Bundle()
        args.putString(ARGUMENT_CODE, code)
        args.putString(ARGUMENT_SECRET, secret)

        startLoader(args)
    }

    override fun loadInBackground(args: Bundle) {
        val code = args.getString(ARGUMENT_CODE)
        val secret = args.getString(ARGUMENT_SECRET)

        val call = APIService.getInstance().authorizeCall(code!!, secret!!)

        val token = BaseAPILoader.executeRequest(call)

        if (token == null) {
            throw WebServiceException(500, "Authorization process error")
        }

        APIService.getInstance().setToken(token, false)
        // With signIn false, a missing user record is tolerated and the referral-code lookup is
        // skipped.
        verifyUserInfo(false)

        postValue(token)
    }

    override fun getId() = 320

    companion object {
        private const val ARGUMENT_CODE = "Code"
        private const val ARGUMENT_SECRET = "Secret"
    }
}
