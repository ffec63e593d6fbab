/*
 * Builds referral share links. generateShareLink puts the referral code, the app name, a localized
 * description with bonus and currency, and an image URL into a request sent through publicApi.
 * getLegacyShareUri builds a URI locally from string resources. Both lateinit fields must be set
 * before generateShareLink runs, since it reads publicApi and, through getDescription,
 * pricesService.
 */
package com.dalsadex.util

import android.net.Uri

import com.dalsadex.App
import com.dalsadex.data.api.local.ReferralLinkRequest
import com.dalsadex.data.api.local.ReferralLinkResponse
import com.dalsadex.service.PricesService
import com.dalsadex.service.PublicAPIProvider
import com.dalsadex.ui.R

import retrofit2.Call

class ShareUrlGenerator {
  lateinit var publicApi: PublicAPIProvider
  lateinit var pricesService: PricesService

  /** Uses [publicApi] to create [ReferralLinkResponse] for [referralCode] */
  fun generateShareLink(referralCode: String, birthdayBonus: Double): Call<ReferralLinkResponse> {
    val requestBody = ReferralLinkRequest(
      referralCode,
      App.getInstance().getString(R.string.app_name),
      getDescription(referralCode, birthdayBonus),
      imageUrl
    )
    return publicApi.generateShareLink(
      App.getInstance().getString(R.string.dalsadex_referral_url), requestBody
    )
  }

  /** Returns Uri for using in intent without [ReferralLinkResponse] */
  fun getLegacyShareUri(referralCode: String): Uri {
    val codeFragment = "?pg_code=$referralCode"
    return Uri.parse(App.getInstance().getString(R.string.dalsadex_url) + codeFragment)
  }

  val imageUrl: String
    get() = App.getInstance().getString(R.string.referral_image_url)

  fun getDescription(referralCode: String, birthdayBonus: Double): String {
    // For a bonus of 5.0 and the symbol "$", this gives "5.0 $", because Double.toString prints
    // "5.0", not "5".
    val bonus = birthdayBonus.toString() + " " + pricesService.currencySymbol
    return App.getInstance()
      .getString(R.string.invite_social_description, bonus, referralCode)
  }
}
