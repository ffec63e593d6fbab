/*
 * Static helpers that check the device: whether Google or Huawei services and a network are
 * present, a display name for the device model, a digit-by-digit comparison of short version
 * strings, and opening an app's store page. The service and network checks use the App singleton's
 * context. The store opener tries the market's own URI scheme first and then falls back to a web
 * page.
 */
package com.altetec.polagram.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.altetec.polagram.App;

import org.apache.commons.lang3.StringUtils;

public class DeviceUtils {

    public static boolean isGoogleServicesAvailable() {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int code = googleApiAvailability.isGooglePlayServicesAvailable(App.getInstance());
        // Only these two codes count as absent, so results such as an install that needs an update
        // still return true.
        return code != ConnectionResult.SERVICE_INVALID && code != ConnectionResult.API_UNAVAILABLE;
    }

    public static boolean isHuaweiServicesAvailable() {
        final HuaweiApiAvailability huaweiApiAvailability = HuaweiApiAvailability.getInstance();
        final int code = huaweiApiAvailability.isHuaweiMobileServicesAvailable(App.getInstance());
        // Unlike the Google check, any code other than SUCCESS counts as unavailable.
        return code == ConnectionResult.SUCCESS;
    }

    public static boolean isInternetAvailable() {
        // Returns false when the connectivity service or the active network is missing; connected
        // means the active network reports a connection, not that any host is reachable.
        final ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (cm != null) {
            NetworkInfo nim = cm.getActiveNetworkInfo();
            isConnected = nim != null && nim.isConnected();
        }
        return isConnected;
    }

    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (model == null) model = "";
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) manufacturer = "";
        // Case-insensitive: model "M1" with manufacturer "Maker" becomes "Maker M1". A model that
        // already contains the manufacturer stays as it is. An empty manufacturer is contained in
        // every string, so the model is left unchanged.
        if (!model.toLowerCase().contains(manufacturer.toLowerCase())) // prepend manufacturer unless the model already contains it
            model = (manufacturer + " " + model).trim();
        return model;
    }

    public static int compareVersionTo(String androidVersion) {
        // Compares against a fixed version, so 1 means the given version is older or empty.
        final String version = "8.3.5";
        return compareVersionTo(version, androidVersion);
    }

    /**
     * Only the first three digits of each side are compared, one digit per position, so version1
     * must keep at least three characters after its dots are removed.
     */
    public static int compareVersionTo(String version1, String version2) {
        // 0 - equals
        // -1 - v2 > v1
        // 1 - v2 < v1 or v2 is empty
        if (StringUtils.isEmpty(version2))
            return 1;

        if (version2.equals(version1))
            return 0;
        // clean
        String lv = version1.replace(".", ""); // 8.0.1 -> 801
        String cv = version2.replaceAll("\\D", ""); // 8-alpha.1 -> 81 -> 810
        // Short digit strings are padded with zeros on the right: "8.3" becomes "830", which
        // returns 1 against "835" at the third digit. Longer ones compare only their first three
        // digits, so "8.3.10" reads as 831.
        if (cv.length() < 3) {
            char[] number = new char[]{'0', '0', '0'};
            for (int i = 0; i < cv.length(); i++) {
                number[i] = cv.charAt(i);
            }
            cv = String.valueOf(number);
        }

        for (int i = 0; i < 3; i++) {
            int l = Integer.parseInt(String.valueOf(lv.charAt(i)));
            int c = Integer.parseInt(String.valueOf(cv.charAt(i)));
            if (l < c) {
                return -1;
            }
            if (l > c) {
                return 1;
            }
        }
        return 0;
    }

    public static void openAppLink(Activity context, Market market) {
        openAppLink(context, market, context.getPackageName());
    }

    public static void openAppLink(Activity context, Market market, String packageName) {
        final String marketUri;
        final String webUri;
        switch (market) {
            case GOOGLE:
                marketUri = "market://details?id=" + packageName;
                webUri = "http://play.google.com/store/apps/details?id=" + packageName;
                break;
            case AMAZON:
                marketUri = "amzn://apps/android?p=" + packageName;
                webUri = "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
                break;
            case SAMSUNG:
                marketUri = "samsungapps://ProductDetail/" + packageName;
                webUri = "http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName;
                break;
            case HUAWEI:
                marketUri = "appmarket://" + packageName;
                webUri = "https://appgallery7.huawei.com/#/app/C100541065";
                break;
            default:
                Toast.makeText(context, "Unsupported apps market: " + market, Toast.LENGTH_SHORT).show();
                return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
        // Checking for a handler first means a missing store app leads to the web page instead of
        // an exception, and a toast appears when neither resolves.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUri));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "Can't open app market", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public enum Market {
        AMAZON, GOOGLE, SAMSUNG, HUAWEI
    }
}
