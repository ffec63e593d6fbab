/*
 * Fetches the referral code for an email through the protected API. load puts the email into the
 * loader bundle, and createRequest reads it back to build the call. On success the base handling
 * runs first. The returned status name is then stored, and the stored user id is refreshed when
 * the server reports a different one.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import com.altetec.polagram.App
import com.altetec.polagram.domain.ReferralCode
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.util.UserUtils
import org.apache.commons.lang3.StringUtils
import retrofit2.Call

class ReferralCodeLiveData : ProtectedLoaderLiveData<ReferralCode>() {

    fun load(email: String) {
        startLoader(Bundle().apply {
            putString("email", email)
        })
    }

    override fun createRequest(args: Bundle): Call<ReferralCode> {
        val email = args.getString("email")
        return APIService.getInstance().protectedAPI.getReferralCode(email)
    }

    override fun getId() = 150

    override fun onSuccess(result: ReferralCode) {
        super.onSuccess(result)

        val propertiesService = PropertiesService.getInstance()
        propertiesService.setLastStatusName(result.statusName)

        // An empty or null user id from the server leaves the stored one unchanged; only a real
        // change updates the stored id and notifies UserUtils.
        if (StringUtils.isNotEmpty(result.userId) && !StringUtils.equals(result.userId, propertiesService.userId)){
            propertiesService.userId = result.userId

            App.getInstance().let { UserUtils.onUserIdUpdated(it, result.userId) }
        }
    }
}
