/*
 * Sends profile details to the protected updateProfile endpoint in the background and posts the
 * returned ProfileInfo. update packs the arguments into a Bundle under the companion keys, and
 * loadInBackground unpacks them. It normalizes gender to "f", "m" or null and adds the device id,
 * device model and first-order date. After success it stores the returned id as preUserId, tries
 * to load the GDPR flags and runs the shared success hook.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import com.altetec.polagram.domain.ProfileInfo
import com.altetec.polagram.loader.ProtectedAPILoader
import com.altetec.polagram.service.APIService
import com.altetec.polagram.util.DeviceUtils
import org.apache.commons.lang3.StringUtils

class AuthorizeUpdateProfileLiveData : BaseAuthorizeLiveData<ProfileInfo>() {

    /**
     * facebookToken and googleToken are stored under the FacebookId and GoogleId keys and reach
     * updateProfile as the ids. email, firstName and lastName are non-null here, which the !!
     * reads rely on.
     */
    fun update(signIn: Boolean, email: String, gender: String?, firstName: String, lastName: String,
               birthday: String?, facebookToken: String?, googleToken: String?, language: String?) {
        val args = Bundle()
        args.putBoolean(ARGUMENT_SIGNIN, signIn)
        args.putString(ARGUMENT_EMAIL, email)
        args.putString(ARGUMENT_GENDER, gender)
        args.putString(ARGUMENT_FIRST_NAME, firstName)
        args.putString(ARGUMENT_LAST_NAME, lastName)
        args.putString(ARGUMENT_BIRTHDAY, birthday)
        args.putString(ARGUMENT_FACEBOOK_ID, facebookToken)
        args.putString(ARGUMENT_GOOGLE_ID, googleToken)
        args.putString(ARGUMENT_LANGUAGE, language)

        startLoader(args)
    }

    override fun loadInBackground(args: Bundle) {
        val signIn = args.getBoolean(ARGUMENT_SIGNIN)
        val email = args.getString(ARGUMENT_EMAIL)!!
        val gender = getGenderValue(args.getString(ARGUMENT_GENDER))
        val language = args.getString(ARGUMENT_LANGUAGE)
        val firstName = args.getString(ARGUMENT_FIRST_NAME)!!
        val lastName = args.getString(ARGUMENT_LAST_NAME)!!
        val birthday = args.getString(ARGUMENT_BIRTHDAY)
        val facebookId = args.getString(ARGUMENT_FACEBOOK_ID)
        val googleId = args.getString(ARGUMENT_GOOGLE_ID)

        val info = ProtectedAPILoader.executeProtectedRequest(APIService.getInstance().protectedAPI
                .updateProfile(email, false, propertiesService.deviceId, DeviceUtils.getDeviceModel(), firstName,
                        lastName, language, facebookId, googleId,
                        gender, birthday, propertiesService.firstOrderDate))

        propertiesService.preUserId = info.id
        // The GDPR load runs before onAuthorizationSuccess, and its failures never fail the
        // update.
        loadGDPRInfo(email)
        onAuthorizationSuccess(signIn)

        postValue(info)
    }

    /**
     * The female test runs first because "female" contains "male". For example, "Female" gives
     * "f", "Male" gives "m", and null or "other" gives null. Any value starting with "f" counts as
     * female.
     */
    private fun getGenderValue(gender: String?): String? {
        if (StringUtils.startsWithIgnoreCase(gender, "f")
                || StringUtils.containsIgnoreCase(gender, "female")) {
            return "f"
        } else {
            if (StringUtils.startsWithIgnoreCase(gender, "m")
                    || StringUtils.containsIgnoreCase(gender, "male")) {
                return "m"
            }
        }
        return null
    }

    /**
     * Any exception is swallowed, which leaves the stored GDPR settings as they were.
     */
    private fun loadGDPRInfo(email: String) {
        try {
            val gdprInfo = ProtectedAPILoader.executeProtectedRequest(APIService.getInstance().protectedAPI.getGDPRInfo(email))
            propertiesService.setGDPRInfo(gdprInfo.terms, gdprInfo.analytics, gdprInfo.crm)
        } catch (e: Exception) {
            //do nothing
        }

    }

    override fun getId() = 315

    companion object {
        /**
         * Bundle keys written by update and read back by loadInBackground.
         */
        private const val ARGUMENT_SIGNIN = "SignIn"
        private const val ARGUMENT_EMAIL = "Email"
        private const val ARGUMENT_GENDER = "Gender"
        private const val ARGUMENT_FIRST_NAME = "FirstName"
        private const val ARGUMENT_LAST_NAME = "LastName"
        private const val ARGUMENT_BIRTHDAY = "Birthday"
        private const val ARGUMENT_FACEBOOK_ID = "FacebookId"
        private const val ARGUMENT_GOOGLE_ID = "GoogleId"
        private const val ARGUMENT_LANGUAGE = "Language"
    }
}
