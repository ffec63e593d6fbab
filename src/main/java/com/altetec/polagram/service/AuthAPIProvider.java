/*
 * Retrofit interface for the auth endpoints, all sent as form-encoded POSTs relative to the auth
 * base URL. generate posts client credentials, email, language, device id and a Facebook token;
 * autologin exchanges a code and secret; token performs the refresh grant. Each call yields an
 * APIToken decoded by the Jackson converter.
 */
package com.altetec.polagram.service;

import com.altetec.polagram.domain.APIToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthAPIProvider {

    @FormUrlEncoded
    @POST("v1/passwordless/generate")
    Call<APIToken> generateAuthorizationToken(@Field("client_id") String clientId,
                                              @Field("client_secret") String clientSecret,
                                              @Field("email") String email,
                                              @Field("lang") String language,
                                              @Field("idfa") String DeviceId,
                                              @Field("facebook") String facebookToken);

    @FormUrlEncoded
    @POST("v1/passwordless/autologin")
    Call<APIToken> authorize(@Field("code") String code,
                             @Field("secret") String secret);

    @FormUrlEncoded
    @POST("v1/auth/token")
    Call<APIToken> refreshAuthorizationToken(@Field("client_id") String clientId,
                                             @Field("client_secret") String clientSecret,
                                             @Field("grant_type") String grantType,
                                             @Field("refresh_token") String refreshToken);
}
