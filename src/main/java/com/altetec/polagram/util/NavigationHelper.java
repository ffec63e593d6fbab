/*
 * Opens links and support channels from any Context. URLs, given directly or as string resources,
 * open in a Custom Tab whose toolbar uses the main_bg color, and any launch failure becomes a
 * short toast instead of a crash. The support-bot path deep-links into an installed messaging app
 * and otherwise falls back to the bot's web URL through the same Custom Tab code. Email support
 * starts ContactUsActivity.
 */
package com.altetec.polagram.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.res.ResourcesCompat;

import com.altetec.polagram.R;
import com.altetec.polagram.activity.ContactUsActivity;

public class NavigationHelper {

    /**
     * Resolves the resource to its string and hands it to the String overload, so both overloads
     * share one launch path.
     */
    public static void openExternalUrl(Context context, @StringRes int urlRes){
        String url = context.getString(urlRes);
        openExternalUrl(context, url);
    }

    public static void openExternalUrl(Context context, String navigationInfo){
        try{
            // Shows the page title and colors the toolbar from the current theme's main_bg value.
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setToolbarColor(ResourcesCompat.getColor(context.getResources(), R.color.main_bg, context.getTheme()))
                    .build();
            customTabsIntent.launchUrl(context, Uri.parse(navigationInfo));
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app can handle the URL, which usually means no browser is
            // present.
            Toast.makeText(context, "Can't access browser app to open link", Toast.LENGTH_SHORT).show();
        } catch (Exception e){
            // Any other failure, such as a color lookup or parse problem, is shown as its
            // exception message.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void contactSupportBot(Context context) {
        try{
            PackageManager pm = context.getPackageManager();
            // Returns null when the package is not installed or has no launcher entry, which is
            // used here as the installed check.
            Intent app = pm.getLaunchIntentForPackage("com.facebook.orca");

            if (app != null) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://messaging/" + context.getString(R.string.facebook_message_bot_id))));
            }else {
                // Throwing sends the missing-app case into the same catch as a failed launch, so
                // both use the web fallback.
                throw new Exception();
            }
        }  catch (Exception e) {
            // Messenger is missing or failed to open: fall back to the web link
            openExternalUrl(context, R.string.facebook_message_bot_url);
        }
    }

    /**
     * Contact by email goes through an in-app screen rather than an external mail intent.
     */
    public static void contactSupportByEmail(Context context) {
        Intent contactUsIntent = new Intent(context, ContactUsActivity.class);
        context.startActivity(contactUsIntent);
    }
}
