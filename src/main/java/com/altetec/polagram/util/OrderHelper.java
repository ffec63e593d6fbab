/*
 * Turns a coupon's error code into a localized message. A code such as "coupon.expired" becomes
 * the resource name "api_coupon_expired". If that string exists and is not empty, its placeholders
 * are filled from the coupon's error params. When there is no code, no resource or an empty
 * template, the server's error message is returned instead.
 */
package com.altetec.polagram.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.altetec.polagram.App;
import com.altetec.polagram.domain.Coupon;

import org.apache.commons.lang3.StringUtils;

public class OrderHelper {

    public static String getCouponErrorMessage(Coupon coupon) {
        if (StringUtils.isNotEmpty(coupon.getErrorCode())) {
            String key = "api_" + coupon.getErrorCode().replaceAll("\\.", "_");
            int resId = ResourceHelper.getStringId(App.getInstance(), key);
            if (resId != 0) {
                String template = App.getResourceString(resId);
                if (StringUtils.isNotEmpty(template)) {
                    if (!coupon.getErrorParams().isEmpty()) {
                        try {
                            // If formatting fails, the error is recorded and logged, and the raw
                            // template is returned so the user still sees a localized text.
                            return MapFormat.formatWithMap(template, coupon.getErrorParams());
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Logger.error("Order", "Failed generate coupon error message", e);
                            return template;
                        }
                    } else {
                        return template;
                    }
                }
            }
        }
        // Reached when no usable localized template was found.
        return coupon.getErrorMessage();
    }
}
