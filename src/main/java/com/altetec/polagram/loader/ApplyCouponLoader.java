/*
 * Applies a coupon code to an order through the protected API; callers build the argument Bundle
 * with createArguments, and the loader reads the same two keys back when it creates the Retrofit
 * call.
 */
package com.altetec.polagram.loader;

import android.content.Context;
import android.os.Bundle;

import com.altetec.polagram.domain.CouponState;

import java.util.Locale;

import retrofit2.Call;

public class ApplyCouponLoader extends ProtectedAPILoader<CouponState> {

    public static Bundle createArguments(
        final String orderId,
        final String code
    ) {
        final Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        // Upper-cases with Locale.ROOT so the code sent does not depend on the device language; a
        // null code throws here.
        bundle.putString("code", code.toUpperCase(Locale.ROOT));

        return bundle;
    }

    public ApplyCouponLoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    protected Call<CouponState> createRequest(Bundle args) {
        final String orderId = args.getString("orderId");
        final String code = args.getString("code");

        return getAPI().applyCoupon(orderId, code);
    }
}
