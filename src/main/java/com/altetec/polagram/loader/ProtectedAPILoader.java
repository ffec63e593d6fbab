/*
 * Adds token handling to API loaders: an unauthorized response triggers refreshToken and then
 * exactly one retry. refreshToken renews the stored token, or falls back to authorise when no
 * token exists or the server rejects the refresh. authorise builds a new token from the saved
 * email and, when available, a Facebook access token. Both methods use timestamps in
 * PropertiesService to skip repeated calls within short windows.
 */
package com.altetec.polagram.loader;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.APIToken;
import com.altetec.polagram.service.APIService;
import com.altetec.polagram.service.APIUnauthorizedException;
import com.altetec.polagram.service.APIValidateEmailException;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.service.ProtectedAPIProvider;
import com.altetec.polagram.service.WebServiceException;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ProtectedAPILoader<T> extends BaseAPILoader<T, ProtectedAPIProvider> {

    public static <T> T executeProtectedRequest(Call<T> call) throws Exception {
        try {
            return executeRequest(call);

        } catch (final APIUnauthorizedException e) {
            refreshToken(App.getInstance());

            // A Retrofit Call can run only once, so an already executed call is cloned before the
            // retry; a second failure propagates.
            final Call<T> clonedCall = call.isExecuted() ? call.clone() : call;
            return executeRequest(clonedCall);
        }
    }

    public ProtectedAPILoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    protected ProtectedAPIProvider getAPI() {
        return APIService.getInstance().getProtectedAPI();
    }

    @Override
    protected T onRequest(Bundle args) throws Exception {
        try {
            return super.onRequest(args);
        } catch (final APIUnauthorizedException e) {
            // super.onRequest calls createRequest again, so the retry gets a fresh call; only one
            // retry is made.
            refreshToken(getContext());
            return super.onRequest(args);
        }
    }

    /** refresh token*/
    public static void refreshToken(final Context context) throws Exception {
        if (APIService.getInstance().getToken() == null) {
            authorise(context);
            return;
        }

        // Skips the refresh if the token was updated less than 10 000 ms ago; e.g. updated at 50
        // 000 and now 55 000 gives 60 000 > 55 000, so it returns without a network call.
        if (PropertiesService.getInstance(context).getTokenUpdateTime() + 10 *  1000 > System.currentTimeMillis()) {
            return;
        }

        final Response<APIToken> response = APIService.getInstance().refreshAuthorizationTokenCall().execute();
        if (response.isSuccessful()) {
            APIToken token = response.body();
            APIService.getInstance().setToken(token);
        } else {
            final WebServiceException ex = APIService.getInstance().getResponseError(response);
            // A rejected refresh falls back to full authorisation; any other error is thrown.
            if (ex instanceof APIUnauthorizedException) {
                authorise(context);
            } else {
                throw ex;
            }
        }
    }

    /** authorize */
    public static APIToken authorise(Context context) throws Exception {
        final PropertiesService p = PropertiesService.getInstance(context);
        final String email = p.getEmail();

        if (StringUtils.isEmpty(email)) {
            throw new APIUnauthorizedException(App.getResourceString(R.string.webservice_auth_required));
        } else {

            final long lastEmailValidateRequestTime = p.getEmailValidateRequestTime(email);
            // Within two minutes (120 000 ms) of the last validation request for this email, fails
            // at once without a network call.
            if (lastEmailValidateRequestTime + 2 * 60 * 1000 > System.currentTimeMillis()) {
                throw new APIValidateEmailException(email);
            }

            final AccessToken accessToken;
            {
                // A Facebook token is sent only when a Facebook id was saved and the SDK's current
                // token exists and is not expired; otherwise null is sent.
                final String authorizedWithFacebookId = p.getAuthorizedWithFacebookId();
                final AccessToken currentAccessToken = StringUtils.isNotEmpty(authorizedWithFacebookId)
                    ? AccessToken.getCurrentAccessToken()
                    : null;
                if (currentAccessToken != null && !currentAccessToken.isExpired()) {
                    accessToken = currentAccessToken;
                } else {
                    accessToken = null;
                }
            }

            final String accessTokenString = (accessToken == null) ? null : accessToken.getToken();
            final Response<APIToken> response = APIService.getInstance().generateAuthorizationTokenCall(email, accessTokenString).execute();

            if (response.isSuccessful()) {
                APIToken token = response.body();
                APIService.getInstance().setToken(token);

                // The body is passed to setToken before this check. A null token means the email
                // still needs validating, and the saved request time starts the two-minute window
                // checked above.
                if (token == null) {
                    // validate email
                    p.setEmailValidateRequestTime(email, System.currentTimeMillis());
                    throw new APIValidateEmailException(email);
                } else {
                    return token;
                }

            } else {
                final WebServiceException wsException = APIService.getInstance().getResponseError(response);

                // The stored token is reset only when the error carries a non-zero code; with code
                // 0 it is kept.
                if (wsException.getCode() != 0) {
                    APIService.getInstance().setToken(null);
                }
                throw wsException;
            }
        }
    }
}
