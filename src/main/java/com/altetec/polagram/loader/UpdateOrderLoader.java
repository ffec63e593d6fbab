/*
 * Sends an order's contact, currency, language and delivery details in one update call.
 * createArguments packs them into a Bundle, and createRequest flattens the parcelled shipping
 * address and optional relay point into separate fields. The relay point overrides the recipient
 * name and, when it has one, the phone, and it adds a delivery point number. The street, city and
 * other postal fields still come from the shipping address.
 */
package com.altetec.polagram.loader;

import android.content.Context;
import android.os.Bundle;

import com.altetec.polagram.domain.MondialRelayShippingAddress;
import com.altetec.polagram.domain.ShippingAddress;
import com.altetec.polagram.service.APIService;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;

public class UpdateOrderLoader extends ProtectedAPILoader<ResponseBody> {

    @Deprecated
    public static Bundle createArguments(
        final String orderId,
        final String email,
        final String additionalEmail,
        final String currency,
        final ShippingAddress shippingAddress,
        final String phone,
        final String language,
        final Integer uploadedFilesCount
    ) {
        // Delegates with no relay point, so no delivery point number is sent.
        return createArguments(orderId, email, additionalEmail, currency, shippingAddress, phone, language, uploadedFilesCount, null);
    }

    public static Bundle createArguments(
        final String orderId,
        final String email,
        final String additionalEmail,
        final String currency,
        final ShippingAddress shippingAddress,
        final String phone,
        final String language,
        final Integer uploadedFilesCount,
        final MondialRelayShippingAddress mondialRelayShippingAddress
    ) {
        final Bundle bundle = new Bundle();

        bundle.putString("orderId", orderId);
        bundle.putString("email", email);
        bundle.putString("additionalEmail", additionalEmail);
        bundle.putString("currency", currency);
        bundle.putParcelable("address", shippingAddress);
        bundle.putString("phone", phone);
        bundle.putString("language", language);
        // Bundle stores ints only as primitives, so a null count is left out, and createRequest
        // restores it as null through containsKey.
        if (uploadedFilesCount != null) {
            bundle.putInt("uploadedFilesCount", uploadedFilesCount);
        }
        bundle.putParcelable("relayAddress", mondialRelayShippingAddress);

        return bundle;
    }

    public UpdateOrderLoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    protected Call<ResponseBody> createRequest(Bundle args) {

        String orderId              = args.getString("orderId");

        String email                = args.getString("email");
        String additionalEmail      = args.getString("additionalEmail");
        String currency             = args.getString("currency");
        
        // Address fields stay null when no shipping address is passed, and are sent as null.
        String firstName            = null;
        String lastName             = null;
        String street               = null;
        String postCode             = null;
        String city                 = null;
        String country              = null;
        String stateProvince        = null;
        String phone                = args.getString("phone");
        String language             = args.getString("language");
        Integer uploadedFilesCount  = args.containsKey("uploadedFilesCount") ?
                args.getInt("uploadedFilesCount") : null;

        final ShippingAddress sa = args.getParcelable("address");
        if (sa != null) {
            firstName       = sa.getFirstName();
            lastName        = sa.getLastName();
            // Joins the two address lines with a newline, adding the second only when it is
            // non-empty; e.g. "1 Main St" and "Apt 4" give "1 Main St\nApt 4".
            street          = new StringBuilder(64)
                .append(sa.getAddress1())
                .append(StringUtils.isNotEmpty(sa.getAddress2()) ? '\n' + sa.getAddress2() : "")
                .toString();
            postCode        = sa.getPostalCode();
            city            = sa.getCity();
            country         = sa.getCountry();
            stateProvince   = sa.getState();

            // The phone from the arguments wins; the address phone is used only when that one is
            // null or empty.
            if (StringUtils.isEmpty(phone)) {
                phone = sa.getPhone();
            }
        }

        // Stays null unless a relay point is given.
        String deliveryPoint = null;
        final MondialRelayShippingAddress mra = args.getParcelable("relayAddress");
        if (mra != null) {
            firstName = mra.getFirstName();
            lastName = mra.getLastName();
            
            // Phone precedence ends as: a non-empty relay phone, then the argument phone, then the
            // shipping address phone.
            if (StringUtils.isNotEmpty(mra.getPhoneNumber())) {
                phone = mra.getPhoneNumber();
            }

            deliveryPoint = mra.getDeliveryPointNumber();
        }

        // Uses the same provider that getAPI returns in ProtectedAPILoader.
        return APIService.getInstance().getProtectedAPI().updateOrder(
            orderId,
            email,
            additionalEmail,
            currency,
            firstName,
            lastName,
            street,
            postCode,
            city,
            country,
            stateProvince,
            phone,
            language,
            uploadedFilesCount,
            deliveryPoint
        );
    }
}
