package com.dalsadex.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import com.dalsadex.activity.ContactUsActivity
import com.dalsadex.ui.R

fun Context.openExternalUrl(@StringRes urlResId: Int) = openExternalUrl(getString(urlResId))

/**
 * Returns true only when the custom tab launched; on failure it shows a toast and returns false.
 */
fun Context.openExternalUrl(url: String): Boolean {

    try {
        val intent = CustomTabsIntent.Builder()
			.setShowTitle(true)
            .setToolbarColor(ResourcesCompat.getColor(resources, R.color.main_bg, theme))
            .build()

        intent.launchUrl(this, Uri.parse(url))
        return true
    } catch (e: ActivityNotFoundException) {
        // no browser app is available to open the link
        Toast.makeText(this, "Can't access browser app to open link", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        // still catch errors just in case, just to be sure that this won't cause a crash
        Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
    }

    return false
}

fun Context.contactSupportBot() {
    try {
        // Checks that the messaging app is installed before trying its deep link.
        val launchIntent = packageManager.getLaunchIntentForPackage("com.facebook.orca")
        if (launchIntent != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://messaging/" + getString(R.string.facebook_message_bot_id))))
            return
        }
    } catch (ignore: Exception) {
        // error opening facebook would mean facebook won't be available for support
    }

    // Reached when the app is missing or the deep link throws; opens the bot's web URL instead.
    openExternalUrl(R.string.facebook_message_bot_url)
}

fun Context.contactSupportByEmail() {

    startActivity(Intent(this, ContactUsActivity::class.java))
}
