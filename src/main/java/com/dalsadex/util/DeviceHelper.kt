/*
 * Device and environment helpers that read state through the App.instance context or a passed
 * Context. They cover Play services and network checks, a display name for the device, numeric
 * comparison of dotted version strings, and opening the app's store page. compareAppVersion relies
 * on parseVersion to turn each string into three integers first.
 */
package com.dalsadex.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.annotation.IntRange
import androidx.annotation.Size

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dalsadex.App
import com.dalsadex.data.domain.Market

private const val LOG_TAG = "DeviceUtils"

/**
 * Only ConnectionResult.SUCCESS counts; any other status, such as missing or outdated services,
 * gives false.
 */
fun isGooglePlayServicesAvailable(): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.instance) == ConnectionResult.SUCCESS

fun isInternetAvailable(): Boolean {
    // Each lookup returns false early: no ConnectivityManager, no active network, or no
    // capabilities for that network.
    val cm = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val network = cm.activeNetwork ?: return false
    val capabilities = cm.getNetworkCapabilities(network) ?: return false

    // Only Wi-Fi, cellular or Ethernet transports on the active network count.
    return capabilities.run {
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}

fun getDeviceModelName(): String {
    // Null build fields become empty strings, and an empty manufacturer is contained in any model,
    // so the model comes back alone. E.g. manufacturer "Maker" with model "M1" gives "Maker M1",
    // while model "Maker M1" is returned unchanged.
    val model = Build.MODEL ?: ""
    val manufacturer = Build.MANUFACTURER ?: ""
    // Build.MODEL already contains manufacturer information
    return if (model.contains(manufacturer, true)) model else "$manufacturer $model".trim()
}

/**
 * Returns 1 when version is newer than otherVersion, -1 when older and 0 when equal; a null or
 * empty otherVersion counts as older. Parts compare as numbers, so "1.10" against "1.9" gives 1.
 */
fun compareAppVersion(version: String, otherVersion: String?): Int {
    if (otherVersion.isNullOrEmpty())
        return 1

    if (otherVersion == version)
        return 0

    val currVer = parseVersion(version)
    val appVer = parseVersion(otherVersion)

    for (i in currVer.indices) {
        when {
            currVer[i] > appVer[i] -> return 1
            currVer[i] < appVer[i] -> return -1
        }
    }

    return 0
}

@IntRange(from = 0) @Size(3)
private fun parseVersion(version: String): IntArray {
    val array = IntArray(3)
    // Cleanup version string in case if version has not a single numeric part within,
    // e.g. "LLL" or "Aplha_1"
    val versionClean = version.replaceFirst("[^\\d]+$".toRegex(), "")
    // Only trailing non-digits are stripped. Parts past the third are ignored, missing parts stay
    // 0, and a part that is not an integer is logged and left 0; "2.10-beta" becomes [2, 10, 0].
    versionClean.split('.')
        .take(array.size)
        .forEachIndexed { i, s ->
            try {
                array[i] = s.toInt()
            } catch (ex: NumberFormatException) {
                Logger.error(LOG_TAG, "Failed to parse version $version", ex)
            }
        }

    return array
}

/** Open app's page on a market store.
 *  @param market tells which market store we should open
 *  @param context A context to use.
 */
fun openAppMarket(context: Context, market: Market) {
    val uri : String
    val url: String
    when (market) {
        Market.AMAZON -> {
            uri = "amzn://apps/android?p=" + context.packageName
            url = "http://www.amazon.com/gp/mas/dl/android?p=" + context.packageName
        }
        Market.GOOGLE -> {
            uri = "market://details?id=" + context.packageName
            url = "http://play.google.com/store/apps/details?id=" + context.packageName
        }
        Market.SAMSUNG -> {
            uri = "samsungapps://ProductDetail/" + context.packageName
            url = "http://www.samsungapps.com/appquery/appDetail.as?appId=${context.packageName}"
        }
        Market.HUAWEI -> {
            uri = "appmarket://${context.packageName}"
            url = "https://appgallery7.huawei.com/#/app/C100541065"
        }
    }

    // The store scheme is tried first and the web URL second. resolveActivity is checked before
    // each startActivity, so a missing handler leads to the fallback or the toast rather than an
    // ActivityNotFoundException.
    var targetIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    if (targetIntent.resolveActivity(context.packageManager) != null) {
        context.startActivity(targetIntent)
    } else {
        targetIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (targetIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(targetIntent)
        } else {
            Toast.makeText(context, "Can't open app market", Toast.LENGTH_SHORT).show()
        }
    }
}
