/*
 * Redeems a coupon code for an email address through the protected API. On success it asks
 * UserService to refresh the referral code before handing back the raw response body.
 */
package com.altetec.polagram.loader;

import android.content.Context;
import android.os.Bundle;

import com.altetec.polagram.service.UserService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RedeemCreditsLoader extends ProtectedAPILoader<ResponseBody> {

    public static Bundle createArguments(final String email, final String code) {
        final Bundle args = new Bundle();
        args.putString("email", email);
        args.putString("code", code);

        return args;
    }

    public RedeemCreditsLoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    protected Call<ResponseBody> createRequest(Bundle args) {
        final String email = args.getString("email");
        final String code = args.getString("code");

        return getAPI().redeemCoupon(email, code);
    }

    @Override
    protected ResponseBody onSuccessRequest(Response<ResponseBody> response) {
        // Runs only for 2xx responses, since BaseAPILoader sends others to onFailedRequest; the
        // refresh happens before the body is returned.
        UserService.INSTANCE.forceUpdateReferralCode();

        return super.onSuccessRequest(response);
    }
}
