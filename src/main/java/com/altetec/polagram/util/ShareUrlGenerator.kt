/*
 * Builds a shareable short referral link for a pg code. generateUrl puts together the deep link, a
 * localized preview description and the preview image URL from getImageUrl, then hands them to
 * Firebase Dynamic Links. The short link is built asynchronously, so the result reaches the caller
 * only through the success or failure listener. The discount, currency symbol and currency are
 * read from ConfigService and PricesService at the moment of each call, so a link reflects the
 * values current at that time.
 */
package com.altetec.polagram.util

import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.service.ConfigService
import com.altetec.polagram.service.PricesService

object ShareUrlGenerator {

    /**
     * Read once, on first access to the object, so the App resources must already be available by
     * then.
     */
    val DALSADEX_URL: String = App.getResourceString(R.string.dalsadex_url)
    private const val PACKAGE_ID = "com.altetec.polagram"
    private const val PG_CODE_URL_PARAMETER = "pg_code"

    fun generateUrl(
            pgCode: String,
            successCallback: OnSuccessListener<ShortDynamicLink>,
            failureCallback: OnFailureListener) {

        // The code is appended as given as the value of the pg_code query parameter; for code ABC
        // the link becomes DALSADEX_URL followed by "?pg_code=ABC".
        val link = Uri.parse("$DALSADEX_URL?$PG_CODE_URL_PARAMETER=$pgCode")
        val imageUrl = getImageUrl(pgCode)

        // For example, a sponsored discount of 5 and a symbol of € produce "5 €".
        val sponsoredDiscounted = "${ConfigService.sponsoredDiscount} ${PricesService.currencySymbol}"
        val descriptionFormat = App.getResourceString(R.string.invite_social_description)
        // The format string receives the discount text first and the code second, so its
        // placeholders must follow that order.
        val description = String.format(descriptionFormat, sponsoredDiscounted, pgCode)

        // This call returns immediately; exactly one of the two listeners runs later, when the
        // Firebase task completes.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(link)
                .setDomainUriPrefix("https://ulink.photoprint.example")
                // Open links with this app on Android
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                // Open links with this app on iOS
                .setIosParameters(DynamicLink.IosParameters.Builder(PACKAGE_ID)
                        .setAppStoreId("YOUR_APP_STORE_ID")
                        .setCustomScheme("photoprint").build())
                .setSocialMetaTagParameters(
                        DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle("PHOTOPRINT")
                                .setDescription(description)
                                .setImageUrl(imageUrl)
                                .build())
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnSuccessListener(successCallback)
                .addOnFailureListener(failureCallback)
    }

    /**
     * The result has the form webservice_url +
     * "v1/referral/square/<language>/<currency>/<pgCode>". The format adds no separator, so
     * webservice_url must end with a slash.
     */
    fun getImageUrl(pgCode: String): Uri {
        val imageUrl = String.format(
                "%sv1/referral/square/%s/%s/%s",
                App.getResourceString(R.string.webservice_url),
                App.getResourceString(R.string.locale_language),
                PricesService.currency,
                pgCode)
        return Uri.parse(imageUrl)
    }
}
