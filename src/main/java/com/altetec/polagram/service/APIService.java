/*
 * Builds and holds the Retrofit clients for the backend, its auth endpoints, Instagram's auth and
 * graph hosts and external URLs, and keeps the current OAuth token in memory, mirrored into
 * PropertiesService. The singleton constructor restores any stored token, then creates one
 * OkHttpClient per API sharing a Jackson ObjectMapper. Backend clients stamp platform, language
 * and a device-derived header on every request and retry on 503. Protected clients also add the
 * bearer token, read from this singleton at send time. setToken persists or clears the token and
 * toggles user credentials, and getResponseError turns a failed Retrofit response into a
 * WebServiceException or subclass.
 */
package com.altetec.polagram.service;

import android.content.Context;
import android.util.Base64;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.APIError;
import com.altetec.polagram.domain.APIToken;
import com.altetec.polagram.domain.OutdatedAPIError;
import com.altetec.polagram.util.UserUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.lang3.StringUtils;
import org.cryptonode.jncryptor.AES256JNCryptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Web service that proxies all API requests to backend
 *
 */
public class APIService {

    private static final String LOG_TAG = APIService.class.getSimpleName();

    public static final String API_DATA_FORMAT = "application/json";
    public static final String API_PLATFORM = "android";

    public static final String VALIDATION_TARGET_EMAIL = "email";
    public static final String VALIDATION_TARGET_USER_NAME = "name";
    public static final String VALIDATION_TARGET_ACCOUNT = "account";

    public static final int RESPONSE_CODE_UNAUTHORIZED = 401;
    public static final int RESPONSE_CODE_BAD_REQUEST = 400;
    public static final int RESPONSE_CODE_PRECONDITION_FAILED = 412;
    public static final int RESPONSE_CODE_SERVICE_UNAVAILABLE = 503;
    public static final int RESPONSE_CODE_NOT_FOUND = 404;
    public static final int RESPONSE_CODE_SERVER_ERROR = 500;

    public static final String REQUEST_VALUE_GENDER_FEMALE = "f";
    public static final String REQUEST_VALUE_GENDER_MALE = "m";

    public static final String RESPONSE_MESSAGE_ORDER_PAID = "payment_error_orderpaid";

    /**
     * Created in the constructor before any createAPI call, since every converter factory is built
     * from it; dates are read and written as yyyy-MM-dd.
     */
    private final ObjectMapper objectMapper;

    private PublicAPIProvider publicApi;
    private AuthAPIProvider authApi;
    private ProtectedAuthAPIProvider protectedAuthApi;
    private ProtectedAPIProvider protectedApi;
    private ExternalAPIProvider externalApi;

    private InstagramAuthAPIProvider instagramAuthApi;
    private InstagramMediaAPIProvider instagramMediaApi;

    /**
     * Null when no access token is stored; read per request by ProtectedRequestInterceptor and
     * replaced only through setToken.
     */
    private APIToken token;
    private String clientId;
    private String clientSecret;

    private static APIService instance;

    private static final String INSTAGRAM_AUTH_API_URL = "https://api.instagram.com/";
    private static final String INSTAGRAM_MEDIA_API_URL = "https://graph.instagram.com/";

    /**
     * The lock keeps two threads from building two sets of clients; the first call needs App to be
     * initialized, because the constructor reads its context and resources.
     */
    public synchronized static APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    private APIService() {

        Context context = App.getInstance();
        final PropertiesService propertiesService = PropertiesService.getInstance(context);

        // A token is rebuilt only when a non-empty access token is stored; the refresh token and
        // both expirations are taken as stored.
        String tokenString = propertiesService.getAccessToken();
        if (StringUtils.isNotEmpty(tokenString)) {
            token = new APIToken(
                    tokenString,
                    propertiesService.getRefreshToken(),
                    propertiesService.getAccessTokenExpiration(),
                    propertiesService.getRefreshTokenExpiration()
            );
        }

        clientId = context.getString(R.string.webservice_client_id);
        clientSecret = context.getString(R.string.webservice_client_secret);

        // One logging interceptor, created without setting a level, is shared by every client
        // below.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        objectMapper = new ObjectMapper();
        objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH));

        // Public and protected backend clients retry up to 3 times on 503, the auth client once;
        // the protected auth client uses the auth base URL but also sends the bearer token.
        publicApi = createAPI(PublicAPIProvider.class,
                context.getString(R.string.webservice_url),
                new PublicRequestInterceptor(3), interceptor);

        authApi = createAPI(AuthAPIProvider.class,
                context.getString(R.string.webservice_auth_url),
                new PublicRequestInterceptor(1), interceptor);

        protectedAuthApi = createAPI(ProtectedAuthAPIProvider.class,
                context.getString(R.string.webservice_auth_url),
                new ProtectedRequestInterceptor(3), interceptor);

        protectedApi = createAPI(ProtectedAPIProvider.class,
                context.getString(R.string.webservice_url),
                new ProtectedRequestInterceptor(3), interceptor);

        // External and Instagram clients get only the logging interceptor, so they send no backend
        // headers or tokens and never retry.
        externalApi = createAPI(ExternalAPIProvider.class,
                "http://local", interceptor);


        instagramAuthApi = createAPI(InstagramAuthAPIProvider.class,
                INSTAGRAM_AUTH_API_URL, interceptor);

        instagramMediaApi = createAPI(InstagramMediaAPIProvider.class,
                INSTAGRAM_MEDIA_API_URL, interceptor);

    }

    /**
     * Each call builds a separate OkHttpClient with 300000 ms (five minute) read, write and
     * connect timeouts, and interceptors run in the order given. Retrofit rejects a base URL whose
     * path does not end in a slash.
     */
    private <T> T createAPI(Class<T> clazz, String endpoint, Interceptor... interceptors) {

        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .readTimeout(300000, TimeUnit.MILLISECONDS)
                .writeTimeout(300000, TimeUnit.MILLISECONDS)
                .connectTimeout(300000, TimeUnit.MILLISECONDS);

        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .client(builder.build())
                .build();
        return retrofit.create(clazz);
    }

    public ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    public PublicAPIProvider getPublicAPI() {
        return publicApi;
    }

    public ProtectedAuthAPIProvider getProtectedAuthAPI() {
        return protectedAuthApi;
    }

    public ProtectedAPIProvider getProtectedAPI() {
        return protectedApi;
    }

    public ExternalAPIProvider getExternalApi() {
        return externalApi;
    }

    public InstagramAuthAPIProvider getInstagramAuthApi() {
        return instagramAuthApi;
    }

    public InstagramMediaAPIProvider getInstagramMediaApi() {
        return instagramMediaApi;
    }

    public APIToken getToken() {
        return token;
    }

    public void setToken(APIToken token) {
        setToken(token, true);
    }

    /**
     * The new token is persisted before the field is swapped, so the check on this.token still
     * sees the previous value: credentials are accepted only on a change from no token to a token,
     * with updateCredentials set and a pre-user id stored. Passing null removes the stored token
     * and, with updateCredentials, revokes credentials.
     */
    public void setToken(APIToken token, boolean updateCredentials) {

        PropertiesService propertiesService = PropertiesService.getInstance();

        if (token != null) {
            propertiesService.setToken(token.getAccessToken(), token.getRefreshToken(),
                    token.getAccessExpirationTime(), token.getRefreshExpirationTime());
            if (this.token == null && updateCredentials && propertiesService.getPreUserId() != null) {
                UserUtils.acceptCredentials(App.getInstance());
            }
        } else {
            propertiesService.removeToken();
            if (updateCredentials) {
                UserUtils.revokeCredentials(App.getInstance());
            }
        }
        this.token = token;
    }

    /**
     * Order of resolution: an unreadable body falls back to HTTP status and reason; a body parsing
     * as APIError uses its code as the status; otherwise an OutdatedAPIError with a message
     * becomes a ValidationWebServiceException if it also has a code, or keeps the HTTP status;
     * anything else falls back to status and reason.
     */
    public WebServiceException getResponseError(Response<?> response) {

        String errorBody;
        try {
            errorBody = response.errorBody().string();
        } catch (Exception e) {
            return getResponseFallbackError(response);
        }

        // A plain ObjectMapper, so the shared date format does not apply to error bodies.
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            APIError error = objectMapper.readValue(errorBody, APIError.class);
            return getResponseFallbackError(error.getCode(), error.getMessage());
        } catch (Exception ex) {
            try {
                OutdatedAPIError error = objectMapper.readValue(errorBody, OutdatedAPIError.class);
                if (StringUtils.isNotEmpty(error.getMessage())) {
                    if (StringUtils.isNotEmpty(error.getCode())) {
                        return new ValidationWebServiceException(error.getCode(), error.getMessage());
                    } else {
                        return getResponseFallbackError(response.code(), error.getMessage());
                    }
                }
            } catch (Exception ignored) {
            }
            return getResponseFallbackError(response);
        }
    }

    private WebServiceException getResponseFallbackError(Response response) {
        return getResponseFallbackError(response.code(), response.message());
    }

    /**
     * Example: 401 gives APIUnauthorizedException; 400 or 500 gives the generic unavailable text
     * with the server message kept as a second string; 404 or 503 reach the default and keep the
     * message as given.
     */
    private WebServiceException getResponseFallbackError(int statusCode, String responseMessage) {
        switch (statusCode) {
            case APIService.RESPONSE_CODE_UNAUTHORIZED: {
                return new APIUnauthorizedException(responseMessage);
            }
            case APIService.RESPONSE_CODE_BAD_REQUEST:
            case APIService.RESPONSE_CODE_SERVER_ERROR: {
                return new WebServiceException(statusCode,
                        App.getResourceString(R.string.webservice_unavailable), responseMessage, null);
            }
            default: {
                return new WebServiceException(statusCode, responseMessage);
            }
        }
    }

    public Call<APIToken> generateAuthorizationTokenCall(String email, String facebookToken) {
        return authApi.generateAuthorizationToken(
                clientId, clientSecret, email, App.getResourceString(R.string.locale_language),
                PropertiesService.getInstance().getDeviceId(), facebookToken);
    }

    /**
     * Reads the refresh token from the current token, so one must be set; the returned call does
     * not update this.token, which changes only through setToken.
     */
    public Call<APIToken> refreshAuthorizationTokenCall() {
        return authApi.refreshAuthorizationToken(clientId, clientSecret, "refresh_token", token.getRefreshToken());
    }

    public Call<APIToken> authorizeCall(String code, String secret) {
        return authApi.authorize(code, secret);
    }

    /**
     * The device-derived header value is computed once per interceptor instance and reused for
     * later requests.
     */
    private static class PublicRequestInterceptor implements Interceptor {

        private final int retriesCount;
        private String authToken = null;

        public PublicRequestInterceptor(int retriesCount) {
            this.retriesCount = retriesCount;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {

            Request.Builder request = chain.request().newBuilder();
            configureRequest(request);

            okhttp3.Response response = chain.proceed(request.build());
            // One initial attempt plus at most retriesCount retries, each after a 500 ms pause:
            // with 3 retries a server answering 503 every time gets 4 requests and the last 503 is
            // returned. Each earlier response is closed before the next proceed so its connection
            // is released.
            for (int i = 0; shouldRetryRequest(response) && i < retriesCount; i++) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }
                response.close();
                response = chain.proceed(request.build());
            }

            return response;
        }

        /**
         * Retrier
         */
        private boolean shouldRetryRequest(okhttp3.Response response) {
            return response.code() == APIService.RESPONSE_CODE_SERVICE_UNAVAILABLE;
        }

        protected void configureRequest(Request.Builder request) {
            String authToken = getAuthToken();
            if (authToken != null) {
                request.addHeader("authorization-dalsadex", authToken);
            }
            request.addHeader("x-dalsadex-platform", APIService.API_PLATFORM);
            request.addHeader("x-dalsadex-version", "8.3.5");
            request.addHeader("x-dalsadex-lang", App.getInstance().getString(R.string.locale_language).toLowerCase());
            request.addHeader("Accept", APIService.API_DATA_FORMAT);
        }

        /**
         * Encrypts the device id with AES256JNCryptor using a password from a string resource and
         * Base64-encodes it without line breaks. On failure the exception goes to Crashlytics, the
         * field stays null, the header is omitted and the next request tries again.
         */
        private synchronized String getAuthToken() {
            if (this.authToken == null) {
                PropertiesService propertiesService = PropertiesService.getInstance();
                String userId = propertiesService.getDeviceId();

                try {
                    AES256JNCryptor cryptor = new AES256JNCryptor();
                    byte[] bytes = cryptor.encryptData(userId.getBytes(),
                            App.getResourceString(R.string.webservice_enc).toCharArray());
                    this.authToken = Base64.encodeToString(bytes, Base64.NO_WRAP);
                } catch (Throwable e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            return this.authToken;
        }
    }

    /**
     * The token is read from the singleton on every request, so one set after the client was built
     * is used; header() replaces any existing Authorization header instead of adding a second.
     */
    private static class ProtectedRequestInterceptor extends PublicRequestInterceptor {

        public ProtectedRequestInterceptor(int retriesCount) {
            super(retriesCount);
        }

        @Override
        protected void configureRequest(Request.Builder request) {
            super.configureRequest(request);
            APIToken authToken = APIService.getInstance().getToken();
            if (authToken != null) {
                request.header("Authorization", "Bearer " + authToken.getAccessToken());
            }
        }
    }
}
