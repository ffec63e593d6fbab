/*
 * Gives typed read and write access to authorization arguments kept in a Bundle, so the same
 * Bundle can be passed along and wrapped again later. Each property reads or writes one key in
 * args directly, so every change shows up in the wrapped Bundle at once.
 */
package com.dalsadex.data.domain

import android.os.Bundle

class AuthorizeParameters(val args: Bundle) {

  /**
   * Starts from an empty Bundle and sets the two required values, so the non-null email getter has
   * an entry to read.
   */
  constructor(signIn: Boolean, email: String) : this(Bundle()) {
    this.signIn = signIn
    this.email = email
  }

  var signIn: Boolean
    get() {
      // Bundle.getBoolean returns false when the key is absent, so a Bundle without this entry
      // reads as signIn = false.
      return args.getBoolean(PARAMETER_SIGNIN)
    }
    set(value) {
      args.putBoolean(PARAMETER_SIGNIN, value)
    }

  var email: String
    get() {
      // Throws NullPointerException if the Bundle has no email entry or holds null there, for
      // example when wrapping an empty Bundle.
      return args.getString(PARAMETER_EMAIL)!!
    }
    set(value) {
      args.putString(PARAMETER_EMAIL, value)
    }

  var firstName: String?
    get() {
      return args.getString(PARAMETER_FIRST_NAME)
    }
    set(value) {
      // Passing null stores a null entry, which the getter reads back as null, the same as an
      // absent key.
      args.putString(PARAMETER_FIRST_NAME, value)
    }

  var lastName: String?
    get() {
      return args.getString(PARAMETER_LAST_NAME)
    }
    set(value) {
      args.putString(PARAMETER_LAST_NAME, value)
    }

  var navigatePage: String?
    get() {
      return args.getString(PARAMETER_NAVIGATE_PAGE)
    }
    set(value) {
      args.putString(PARAMETER_NAVIGATE_PAGE, value)
    }

  var facebookId: String?
    get() {
      return args.getString(PARAMETER_FACEBOOK_ID)
    }
    set(value) {
      args.putString(PARAMETER_FACEBOOK_ID, value)
    }

  var facebookToken: String?
    get() {
      return args.getString(PARAMETER_FACEBOOK_TOKEN)
    }
    set(value) {
      args.putString(PARAMETER_FACEBOOK_TOKEN, value)
    }

  var googleId: String?
    get() {
      return args.getString(PARAMETER_GOOGLE_ID)
    }
    set(value) {
      args.putString(PARAMETER_GOOGLE_ID, value)
    }

  var huaweiId: String?
    get() {
      return args.getString(PARAMETER_HUAWEI_ID)
    }
    set(value) {
      args.putString(PARAMETER_HUAWEI_ID, value)
    }

  var gender: String?
    get() {
      return args.getString(PARAMETER_GENDER)
    }
    set(value) {
      args.putString(PARAMETER_GENDER, value)
    }

  var birthday: String?
    get() {
      return args.getString(PARAMETER_BIRTHDAY)
    }
    set(value) {
      args.putString(PARAMETER_BIRTHDAY, value)
    }

  /**
   * These keys define the Bundle's layout, and an entry written under any other key reads back as
   * the default.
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
