/*
 * Validates shipping addresses and keeps the signed-in identity in step across stored properties
 * and the Batch and Segment analytics clients. revokeCredentials stores pre-credentials and clears
 * the account, acceptCredentials applies the stored pre-credentials, and onUserIdUpdated
 * re-identifies the user to both clients.
 */
package com.altetec.polagram.util;

import android.content.Context;

import com.batch.android.Batch;
import com.altetec.polagram.domain.CountryConfig;
import com.altetec.polagram.domain.ShippingAddress;
import com.altetec.polagram.service.CountryConfigService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.service.UserService;
import com.altetec.polagram.validation.PostalCodeValidator;
import com.segment.analytics.Analytics;

import org.apache.commons.lang3.StringUtils;

public class UserUtils {

    /**
     * An address is valid only when first name, country, city, first address line and postal code
     * are non-empty, the country has an enabled config, and the postal code passes that country's
     * validator. Other fields, such as last name, are not checked.
     */
    public static boolean isValidAddress(final ShippingAddress shippingAddress) {
        if (shippingAddress == null) {
            return false;
        } else if (StringUtils.isEmpty(shippingAddress.getFirstName())) {
            return false;
        } else if (StringUtils.isEmpty(shippingAddress.getCountry())) {
            return false;
        } else if (StringUtils.isEmpty(shippingAddress.getCity())) {
            return false;
        } else if (StringUtils.isEmpty(shippingAddress.getAddress1())) {
            return false;
        } else if (StringUtils.isEmpty(shippingAddress.getPostalCode())) {
            return false;
        }
        String country = shippingAddress.getCountry();
        CountryConfig countryConfig = CountryConfigService.getConfig(country);
        if (countryConfig == null) {
            return false;
        }
        if (!countryConfig.isEnabled()) {
            return false;
        }
        // The anonymous subclass supplies the address's country to the validator.
        PostalCodeValidator postalCodeValidator = new PostalCodeValidator(0) {
            @Override
            protected String getCountry() {
                return country;
            }
        };
        return postalCodeValidator.validate(shippingAddress.getPostalCode());
    }

    public static void revokeCredentials(Context context) {
        PropertiesService instance = PropertiesService.getInstance(context);
        // Copies the profile into pre-credentials before clearCredentials wipes it, because the
        // getters read the same instance. This step is skipped when no email is stored.
        if (StringUtils.isNotEmpty(instance.getEmail())) {
            instance.setPreCredentials(instance.getUserId(), instance.getEmail(), instance.getAuthorizedWithFacebookId(), instance.getAuthorizedWithGooglePlusId(),
                    instance.getAuthorizedWithHuaweiId(), instance.getFirstName(), instance.getLastName(), instance.getGender(),
                    instance.getBirthday(), null, true);
        }
        instance.clearCredentials();
        // Clears the identifier in Batch and resets Segment so that later events are not tied to
        // this user.
        Batch.User.editor().setIdentifier(null).save();
        Analytics.with(context).reset();
        UserService.INSTANCE.forceUpdateReferralCode();
    }

    public static void acceptCredentials(Context context) {
        PropertiesService properties = PropertiesService.getInstance(context);
        properties.applyPreCredentials();

        String userId = properties.getUserId();
        // Identifies the user to the analytics clients only when applying pre-credentials left a
        // user id.
        if (StringUtils.isNotEmpty(userId)) {
            UserUtils.onUserIdUpdated(context, userId);
        }
        UserService.INSTANCE.forceUpdateReferralCode();
    }

    public static void onUserIdUpdated(Context context, String userId) {
        Batch.User.editor().setIdentifier(userId).save();
        Analytics.with(context).identify(userId);
    }

}
