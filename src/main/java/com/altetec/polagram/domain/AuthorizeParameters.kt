/*
 * Wraps an Android Bundle as typed properties, and each getter and setter reads or writes one
 * fixed key. All state lives in args, so the Bundle can be passed between screens and read back
 * through this class. The two-argument constructor starts from an empty Bundle and fills signIn
 * and email.
 */
package com.altetec.polagram.domain

import android.os.Bundle

class AuthorizeParameters(val args: Bundle) {

        /**
         * This reads false when the key is absent.
         */
        var signIn: Boolean
                get() = args.getBoolean(PARAMETER_SIGNIN)
                set(value) = args.putBoolean(PARAMETER_SIGNIN, value)

        /**
         * Reading this throws if the Bundle holds no email, so a Bundle given to the primary
         * constructor must already contain the key.
         */
        var email: String
                get() = args.getString(PARAMETER_EMAIL)!!
                set(value) = args.putString(PARAMETER_EMAIL, value)

        /**
         * This and the other optional fields return null when the key was never set.
         */
        var firstName: String?
                get() = args.getString(PARAMETER_FIRST_NAME)
                set(value) = args.putString(PARAMETER_FIRST_NAME, value)

        var lastName: String?
                get() = args.getString(PARAMETER_LAST_NAME)
                set(value) = args.putString(PARAMETER_LAST_NAME, value)

        var navigatePage: String?
                get() = args.getString(PARAMETER_NAVIGATE_PAGE)
                set(value) = args.putString(PARAMETER_NAVIGATE_PAGE, value)

        var facebookId: String?
                get() = args.getString(PARAMETER_FACEBOOK_ID)
                set(value) = args.putString(PARAMETER_FACEBOOK_ID, value)

        var facebookToken: String?
                get() = args.getString(PARAMETER_FACEBOOK_TOKEN)
                set(value) = args.putString(PARAMETER_FACEBOOK_TOKEN, value)

        var googleId: String?
                get() = args.getString(PARAMETER_GOOGLE_ID)
                set(value) = args.putString(PARAMETER_GOOGLE_ID, value)

        var huaweiId: String?
                get() = args.getString(PARAMETER_HUAWEI_ID)
                set(value) = args.putString(PARAMETER_HUAWEI_ID, value)

        var gender: String?
                get() = args.getString(PARAMETER_GENDER)
                set(value) = args.putString(PARAMETER_GENDER, value)

        var birthday: String?
                get() = args.getString(PARAMETER_BIRTHDAY)
                set(value) = args.putString(PARAMETER_BIRTHDAY, value)


        /**
         * Setting both keys here lets email read back without throwing.
         */
        constructor(signIn: Boolean, email: String) : this(Bundle()) {
                this.signIn = signIn
                this.email = email
        }


        /**
         * These are the Bundle keys, and changing one stops Bundles written under the old key from
         * being read.
         */
        companion object {
                private const val PARAMETER_SIGNIN = "SignIn"
                private const val PARAMETER_EMAIL = "Email"
                private const val PARAMETER_FIRST_NAME = "FirstName"
                private const val PARAMETER_LAST_NAME = "LastName"
                private const val PARAMETER_NAVIGATE_PAGE = "NavigatePage"
                private const val PARAMETER_FACEBOOK_ID = "FacebookId"
                private const val PARAMETER_FACEBOOK_TOKEN = "FacebookToken"
                private const val PARAMETER_GOOGLE_ID = "GoogleId"
                private const val PARAMETER_HUAWEI_ID = "HuaweiId"
                private const val PARAMETER_GENDER = "Gender"
                private const val PARAMETER_BIRTHDAY = "Birthday"
        }
}
