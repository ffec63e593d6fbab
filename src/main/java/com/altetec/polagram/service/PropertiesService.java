/*
 * Keeps the app's settings and session data in the default SharedPreferences, behind one lazily
 * created shared instance. Most methods read or write one key, or a fixed group of keys in a
 * single editor commit through apply(), and return a fixed fallback when a key is absent. Two
 * counters, the storage id and the preview index, are also cached in fields that the constructor
 * loads once and that are kept in step with their stored values. Sign-up data is first staged
 * under pre_ keys by setPreCredentials and later copied to the live account keys by
 * applyPreCredentials, while clearCredentials and clearCurrentOrderId remove those groups again.
 */
package com.altetec.polagram.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.altetec.polagram.App;

import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class PropertiesService {

    public static final String LOG_TAG = "Properties";

    /**
     * The key strings are the stored identity of each value, so changing one of them orphans
     * whatever was already saved under the old string.
     */
    private final static String PROP_UID = "unique_id";
    private final static String PROP_PREVIEW_INDEX = "preview_index";
    private final static String PROP_EMAIL_VALIDATE = "email_validate";
    private final static String PROP_EMAIL_VALIDATE_REQUEST_TIME = "email_validate_request_time";

    /**
     * setToken writes these four token keys together with the update time, and removeToken deletes
     * all five, so the group stays consistent.
     */
    private final static String PROP_ACCESS_TOKEN = "access_token";
    private final static String PROP_REFRESH_TOKEN = "refresh_token";
    private final static String PROP_ACCESS_TOKEN_EXPIRATION = "access_token_expiration";
    private final static String PROP_REFRESH_TOKEN_EXPIRATION = "refresh_token_expiration";

    private final static String PROP_DEVICE_UID = "device_uid";
    private final static String PROP_TOKEN_UPDATE_TIME = "token_update_time";

    private final static String PROP_GALLERY_COLUMNS_COUNT = "gallery_columns_count";
    private final static String PROP_GALLERY_ALBUMS_COLUMNS_COUNT = "gallery_albums_columns_count";
    private final static String PROP_DROPBOX_TOKEN = "dropbox_auth_token_v2";
    private final static String PROP_GOOGLE_ACCOUNT_NAME = "google_account_name";
    private final static String PROP_WALKTHROUGH_COMPLETED = "walkthrough_completed";
    private final static String PROP_GALLERY_HELP_TIP = "gallery_help_tip";
    private final static String PROP_UPDATE_VERSION = "update_version";
    private final static String PROP_CURRENCY = "currency";
    private final static String PROP_CURRENCY_USERSET = "currency_userset";
    private final static String PROP_IMAGES_DELETED = "images_deleted";

    /**
     * Keys for the live account. clearCredentials removes the user id, email and names, but the
     * social ids, gender and birthday written by applyPreCredentials stay.
     */
    private final static String PROP_EMAIL = "shipment_email";
    private final static String PROP_USER_ID = "user_id";
    private final static String PROP_AUTHORIZED_HUAWEI_ID = "huawei_id";
    private final static String PROP_AUTHORIZED_GOOGLE_PLUS_ID = "google_plus_id";
    private final static String PROP_AUTHORIZED_FACEBOOK_ID = "facebook_id";
    private final static String PROP_GENDER = "gender";
    private final static String PROP_BIRTHDAY = "birthday";

    /**
     * Staging copies of the account keys, filled by setPreCredentials and read back by
     * applyPreCredentials. The navigate page and sign-in flag are only staged and are never copied
     * into live keys.
     */
    private final static String PROP_PRE_USER_ID = "pre_user_id";
    private final static String PROP_PRE_EMAIL = "pre_shipment_email";
    private final static String PROP_PRE_FACEBOOK_ID = "pre_facebook_id";
    private final static String PROP_PRE_GOOGLE_PLUS_ID = "pre_google_plus_id";
    private final static String PROP_PRE_HUAWEI_ID = "pre_huawei_id";
    private final static String PROP_PRE_FIRST_NAME = "pre_first_name";
    private final static String PROP_PRE_LAST_NAME = "pre_last_name";
    private final static String PROP_PRE_GENDER = "pre_gender";
    private final static String PROP_PRE_BIRTHDAY = "pre_birthday";
    private final static String PROP_PRE_NAVIGATE_PAGE = "pre_navigate_page";
    private final static String PROP_PRE_SIGNIN = "pre_sign_in";

    private final static String PROP_GDPR_TERMS = "gdpr_terms";
    private final static String PROP_GDPR_ANALYTICS = "gdpr_analytics";
    private final static String PROP_GDPR_CRM = "gdpr_crm";
    private final static String PROP_SHOW_CRM_OFFER = "show_crm_offer";
    private final static String PROP_REGISTER_TIME = "registration_time";
    private final static String PROP_FIRST_LOGIN = "first_login";
    private final static String PROP_FIRST_NAME = "first_name";
    private final static String PROP_LAST_NAME = "last_name";
    private final static String PROP_CURRENT_ORDER_ID = "current_order_id";
    private final static String PROP_CURRENT_REORDER = "current_reorder";
    private final static String PROP_CURRENT_ORDER_TIME = "current_order_time";
    private final static String PROP_CURRENT_ORDER_USE_POT = "current_order_use_pot";
    private final static String PROP_FIRST_ORDER_ID = "first_order_id";
    private final static String PROP_FIRST_ORDER_DATE = "first_order_date";
    private final static String PROP_LAST_ORDER_ID = "last_order_id";
    private final static String PROP_LAST_ORDER_DATE = "last_order_date";
    private final static String PROP_LAST_ORDER_CHECKED = "last_order_checked";
    private final static String PROP_LAST_ORDER_ID_LOCALE_SENT = "last_order_locale_sent_value";
    private final static String PROP_LAST_STATUS_NAME = "last_status_name";
    private final static String PROP_INSTAGRAM_TOKEN = "instagram_token";
    private final static String PROP_SHOW_LOVE_DIALOG = "show_love_dialog";

    /**
     * The required flag and the version string are written together by setAppUpdateRequired and
     * compared together by isAppUpdateRequired.
     */
    private final static String PROP_APP_UPDATE_REQUIRED = "app_update_required";
    private final static String PROP_APP_UPDATE_VERSION = "app_update_version";
    private final static String PROP_APP_UPDATE_CHECK_TIME = "app_update_check_time";

    private final static String PROP_NAVIGATION_DEEPLINK = "navigation_deeplink";
    private final static String PROP_NAVIGATION_PAGE = "navigation_page";
    private final static String PROP_NAVIGATION_HOME_TAB = "navigation_home_tab";

    private final static String PROP_PUSH_TOKEN = "push_token";

    /**
     * This is only a prefix. toggleShowProductTutorial appends a product code to it, so each code
     * gets its own key; for example, code "x1" gives "product_tutorialx1".
     */
    private final static String PROP_TUTORIAL = "product_tutorial";

    /**
     * Relay pick-up point data for one order, written as a group by setLastRelayAddressInfo and
     * removed as a group by clearLastRelayAddressInfo.
     */
    private final static String PROP_RELAY_ORDER_ID = "relay_order_id";
    private final static String PROP_RELAY_NAME = "relay_name";
    private final static String PROP_RELAY_ADDRESS = "relay_address";
    private final static String PROP_RELAY_POSTAL_CODE = "relay_postal_code";
    private final static String PROP_RELAY_CITY = "relay_city";
    private final static String PROP_RELAY_LATITUDE = "relay_latitude";
    private final static String PROP_RELAY_LONGITUDE = "relay_longitude";
    private final static String PROP_RELAY_FIRST_NAME = "relay_first_name";
    private final static String PROP_RELAY_LAST_NAME = "relay_last_name";
    private final static String PROP_RELAY_PHONE_NUMBER = "relay_phone_number";
    private final static String PROP_RELAY_DELIVERY_POINT_NUMBER = "relay_delivery_point_number";

    /**
     * The single instance shared by every caller. The first getInstance(Context) call creates it,
     * and it is never replaced afterwards.
     */
    private static PropertiesService instance;

    private final SharedPreferences props;
    /**
     * In-memory copy of the last issued storage id. It is Long.MIN_VALUE when nothing was stored
     * yet, so the first id issued is Long.MIN_VALUE + 1.
     */
    private long lastStorageId;
    /**
     * In-memory copy of the last issued preview index. It is 0 when nothing was stored, so the
     * first index issued is 1.
     */
    private long lastPreviewIndex;

    private PropertiesService(Context context) {
        // The counters are read only here. Both generators then trust the fields and never re-read
        // their keys.
        props = PreferenceManager.getDefaultSharedPreferences(context);
        lastStorageId = props.getLong(PROP_UID, Long.MIN_VALUE);
        lastPreviewIndex = props.getLong(PROP_PREVIEW_INDEX, 0);
    }

    /**
     * {@link #getInstance(Fragment)} should be used instead
     */
    @Deprecated
    public synchronized static PropertiesService getInstance() {
        // Uses the application object as the Context.
        return getInstance(App.getInstance());
    }

    public synchronized static PropertiesService getInstance(@NonNull Fragment fragment) {
        // A detached fragment returns null from getContext(), so the application object is used
        // instead. Once the instance exists, the context argument is ignored anyway.
        Context context = fragment.getContext();
        return getInstance(context != null ? context : App.getInstance());
    }

    /**
     * The first caller's context builds the SharedPreferences, and every later context argument is
     * ignored. The static synchronized lock stops two threads from each creating an instance.
     */
    public synchronized static PropertiesService getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new PropertiesService(context);
        }
        return instance;
    }

    /**
     * Issues the next positive preview index. It is synchronized so two concurrent calls cannot
     * both read the same lastPreviewIndex and return equal values.
     */
    public synchronized long generatePreviewIndex() {
        long newIndex = lastPreviewIndex + 1;
        // Wraps past overflow: from Long.MAX_VALUE the sum becomes Long.MIN_VALUE, which is <= 0,
        // so 1 is issued. The stored default of 0 also yields 1 on the first call.
        if (newIndex <= 0) {
            newIndex = 1;
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // The field is updated after the editor call, so both agree before the method returns.
        props.edit().putLong(PROP_PREVIEW_INDEX, newIndex).apply();
        lastPreviewIndex = newIndex;
        return newIndex;
    }

    /**
     * Issues the next storage id, counting upward from Long.MIN_VALUE + 1. It is synchronized for
     * the same reason as generatePreviewIndex.
     */
    public synchronized long generateStorageId() {
        long newId = lastStorageId + 1;
        if (newId <= lastStorageId) {
            newId = lastStorageId + 1;
        }
        // Keeps issued ids negative: after -1 the sum is 0, so the count restarts at
        // Long.MIN_VALUE, and no returned id is ever 0 or positive.
        if (newId >= 0) {
            newId = Long.MIN_VALUE;
        }
        props.edit().putLong(PROP_UID, newId).apply();
        lastStorageId = newId;
        return newId;
    }

    /**
     * Only one email and one request time are kept. The time is returned only when the stored
     * email equals the argument, otherwise 0. StringUtils.equals is null-safe, so an unset stored
     * email also gives 0.
     */
    public long getEmailValidateRequestTime(@NonNull String email) {
        String existingEmail = props.getString(PROP_EMAIL_VALIDATE, null);
        if (StringUtils.equals(existingEmail, email)) {
            return props.getLong(PROP_EMAIL_VALIDATE_REQUEST_TIME, 0);
        }
        return 0;
    }

    /**
     * Both keys hold a single value, so saving a request time for one email replaces the time kept
     * for any earlier email.
     */
    @SuppressWarnings("WeakerAccess")
    public void setEmailValidateRequestTime(@NonNull String email, long requestTime) {
        props.edit()
                .putString(PROP_EMAIL_VALIDATE, email)
                .putLong(PROP_EMAIL_VALIDATE_REQUEST_TIME, requestTime)
                .apply();
    }

    /**
     * Null until setToken has run, and null again after removeToken.
     */
    public String getAccessToken() {
        return props.getString(PROP_ACCESS_TOKEN, null);
    }

    public String getRefreshToken() {
        return props.getString(PROP_REFRESH_TOKEN, null);
    }

    /**
     * An absent expiration reads as 0, so callers get the epoch date rather than null.
     */
    public Date getAccessTokenExpiration() {
        long time = props.getLong(PROP_ACCESS_TOKEN_EXPIRATION, 0);
        return new Date(time);
    }

    /**
     * Same fallback as the access token: with no stored value the result is the epoch date.
     */
    public Date getRefreshTokenExpiration() {
        long time = props.getLong(PROP_REFRESH_TOKEN_EXPIRATION, 0);
        return new Date(time);
    }

    /**
     * Removes all five token keys in one commit, including the update time, so getTokenUpdateTime
     * reads 0 afterwards.
     */
    public void removeToken() {
        props.edit()
                .remove(PROP_ACCESS_TOKEN)
                .remove(PROP_REFRESH_TOKEN)
                .remove(PROP_ACCESS_TOKEN_EXPIRATION)
                .remove(PROP_REFRESH_TOKEN_EXPIRATION)
                .remove(PROP_TOKEN_UPDATE_TIME)
                .apply();
    }

    /**
     * Both expiration dates must be non-null because getTime() is called on them. The update time
     * is stamped from the current clock in the same commit.
     */
    public void setToken(String accessToken, String refreshToken, Date accessExpiration, Date refreshExpiration) {
        props.edit()
                .putString(PROP_ACCESS_TOKEN, accessToken)
                .putString(PROP_REFRESH_TOKEN, refreshToken)
                .putLong(PROP_ACCESS_TOKEN_EXPIRATION, accessExpiration.getTime())
                .putLong(PROP_REFRESH_TOKEN_EXPIRATION, refreshExpiration.getTime())
                .putLong(PROP_TOKEN_UPDATE_TIME, System.currentTimeMillis())
                .apply();
    }

    /**
     * 0 means no token was stored or it was removed.
     */
    public long getTokenUpdateTime() {
        return props.getLong(PROP_TOKEN_UPDATE_TIME, 0);
    }

    /**
     * Creates a random UUID on first use and stores it, so later calls return the same id. It is
     * synchronized, and apply() makes the new value readable at once, so two first calls cannot
     * return different ids. An empty stored string is treated as absent and replaced.
     */
    public synchronized String getDeviceId() {
        String uuid = props.getString(PROP_DEVICE_UID, null);
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            props.edit().putString(PROP_DEVICE_UID, uuid).apply();
        }
        return uuid;
    }

    /**
     * Defaults to 2 columns when never set. The setter stores any int without a range check.
     */
    public int getGalleryColumnsCount() {
        return props.getInt(PROP_GALLERY_COLUMNS_COUNT, 2);
    }

    public void setGalleryColumnsCount(int galleryColumnsCount) {
        props.edit().putInt(PROP_GALLERY_COLUMNS_COUNT, galleryColumnsCount).apply();
    }

    /**
     * Same default of 2 as the gallery grid, but kept under a separate key.
     */
    public int getGalleryAlbumsColumnsCount() {
        return props.getInt(PROP_GALLERY_ALBUMS_COLUMNS_COUNT, 2);
    }

    public void setGalleryAlbumsColumnsCount(int galleryAlbumsColumnsCount) {
        props.edit().putInt(PROP_GALLERY_ALBUMS_COLUMNS_COUNT, galleryAlbumsColumnsCount).apply();
    }

    public String getDropboxAccessToken() {
        return props.getString(PROP_DROPBOX_TOKEN, null);
    }

    public void setDropboxAccessToken(String dropboxAccessToken) {
        props.edit().putString(PROP_DROPBOX_TOKEN, dropboxAccessToken).apply();
    }

    public String getGoogleAccountName() {
        return props.getString(PROP_GOOGLE_ACCOUNT_NAME, null);
    }

    public void setGoogleAccountName(String googleAccountName) {
        props.edit().putString(PROP_GOOGLE_ACCOUNT_NAME, googleAccountName).apply();
    }

    /**
     * A one-way flag: setWalkthroughCompleted only ever writes true, and no shown method resets
     * it.
     */
    public boolean isWalkthroughCompleted() {
        return props.getBoolean(PROP_WALKTHROUGH_COMPLETED, false);
    }

    public void setWalkthroughCompleted() {
        props.edit().putBoolean(PROP_WALKTHROUGH_COMPLETED, true).apply();
    }

    /**
     * Returns true the first time for a given code and flips that code's flag to false, so later
     * calls for the same code return false. Different codes do not affect each other.
     */
    public boolean toggleShowProductTutorial(String code) {
        boolean result = props.getBoolean(PROP_TUTORIAL + code, true);
        if (result) {
            props.edit().putBoolean(PROP_TUTORIAL + code, false).apply();
        }
        return result;
    }

    public void setShowGalleryHelpTip(boolean shouldShow) {
        props.edit().putBoolean(PROP_GALLERY_HELP_TIP, shouldShow).apply();
    }

    /**
     * Defaults to showing the tip until setShowGalleryHelpTip(false) is called.
     */
    public boolean shouldShowGalleryHelpTip() {
        return props.getBoolean(PROP_GALLERY_HELP_TIP, true);
    }

    /**
     * 0 when no version code was stored.
     */
    public int getUpdateVersion() {
        return props.getInt(PROP_UPDATE_VERSION, 0);
    }

    public void setUpdateVersion(int versionCode) {
        props.edit().putInt(PROP_UPDATE_VERSION, versionCode).apply();
    }

    /**
     * True only when the last setCurrency call passed userSet as true.
     */
    public boolean isCurrencySetByUser() {
        return props.getBoolean(PROP_CURRENCY_USERSET, false);
    }

    /**
     * Falls back to "EUR" when no currency was stored.
     */
    public String getCurrency() {
        return props.getString(PROP_CURRENCY, "EUR");
    }

    /**
     * Writes the currency code and its userSet flag in one commit, so isCurrencySetByUser
     * describes the currency that is stored.
     */
    public void setCurrency(String currency, boolean userSet) {
        props.edit()
                .putString(PROP_CURRENCY, currency)
                .putBoolean(PROP_CURRENCY_USERSET, userSet)
                .apply();
    }

    public String getEmail() {
        return props.getString(PROP_EMAIL, null);
    }

    public void setEmail(String email) {
        props.edit().putString(PROP_EMAIL, email).apply();
    }

    public String getUserId() {
        return props.getString(PROP_USER_ID, null);
    }

    /**
     * Passing null makes SharedPreferences drop the key. getGDPRTerms and getGDPRAnalytics use the
     * presence of this id as their default.
     */
    public void setUserId(@Nullable String userId) {
        props.edit()
                .putString(PROP_USER_ID, userId)
                .apply();
    }

    /**
     * Only applyPreCredentials writes the three authorized ids, copying them from the staged
     * values.
     */
    public String getAuthorizedWithFacebookId() {
        return props.getString(PROP_AUTHORIZED_FACEBOOK_ID, null);
    }

    public String getAuthorizedWithGooglePlusId() {
        return props.getString(PROP_AUTHORIZED_GOOGLE_PLUS_ID, null);
    }

    public String getAuthorizedWithHuaweiId() {
        return props.getString(PROP_AUTHORIZED_HUAWEI_ID, null);
    }

    public String getGender() {
        return props.getString(PROP_GENDER, null);
    }

    public String getBirthday() {
        return props.getString(PROP_BIRTHDAY, null);
    }

    /**
     * Drops the account identity, names, registration time, last status and last-order keys, then
     * the current order. Tokens, social ids, gender, birthday, first-order data and the
     * first-login flag are left in place.
     */
    public void clearCredentials() {
        props.edit()
                .remove(PROP_USER_ID)
                .remove(PROP_EMAIL)
                .remove(PROP_FIRST_NAME)
                .remove(PROP_LAST_NAME)
                .remove(PROP_REGISTER_TIME)
                .remove(PROP_LAST_STATUS_NAME)
                .remove(PROP_LAST_ORDER_ID)
                .remove(PROP_LAST_ORDER_DATE)
                .remove(PROP_LAST_ORDER_CHECKED)
                .apply();

        // Runs as a separate apply(), so these removals are a second commit rather than part of
        // the one above.
        clearCurrentOrderId();
    }

    public String getPreUserId() {
        return props.getString(PROP_PRE_USER_ID, null);
    }

    public void setPreUserId(String preUserId) {
        props.edit().putString(PROP_PRE_USER_ID, preUserId).apply();
    }

    public String getPreEmail() {
        return props.getString(PROP_PRE_EMAIL, null);
    }

    public void setPreEmail(String preEmail) {
        props.edit().putString(PROP_PRE_EMAIL, preEmail).apply();
    }

    public String getPreFacebookId() {
        return props.getString(PROP_PRE_FACEBOOK_ID, null);
    }

    public String getPreGooglePlusId() {
        return props.getString(PROP_PRE_GOOGLE_PLUS_ID, null);
    }

    public String getPreHuaweiId() {
        return props.getString(PROP_PRE_HUAWEI_ID, null);
    }

    /**
     * Unlike the other staged values, the staged first name, last name, gender and birthday
     * default to an empty string. applyPreCredentials therefore copies "" rather than null into
     * the live keys when these were never staged.
     */
    public String getPreFirstName() {
        return props.getString(PROP_PRE_FIRST_NAME, "");
    }

    public void setPreFirstName(String preFirstName) {
        props.edit().putString(PROP_PRE_FIRST_NAME, preFirstName).apply();
    }

    public String getPreLastName() {
        return props.getString(PROP_PRE_LAST_NAME, "");
    }

    public void setPreLastName(String preLastName) {
        props.edit().putString(PROP_PRE_LAST_NAME, preLastName).apply();
    }

    public String getPreGender() {
        return props.getString(PROP_PRE_GENDER, "");
    }

    public String getPreBirthday() {
        return props.getString(PROP_PRE_BIRTHDAY, "");
    }

    public String getPreNavigatePage() {
        return props.getString(PROP_PRE_NAVIGATE_PAGE, null);
    }

    public void setPreNavigatePage(String navigatePage) {
        props.edit().putString(PROP_PRE_NAVIGATE_PAGE, navigatePage).apply();
    }

    public boolean getPreSignIn() {
        return props.getBoolean(PROP_PRE_SIGNIN, false);
    }

    /**
     * Stages a full sign-up or sign-in result in one commit, overwriting every pre_ key. A null
     * id, gender, birthday or page removes that key, and later reads fall back to the getter's
     * default.
     */
    public void setPreCredentials(@NonNull String userId, @NonNull String email, @Nullable String facebookId, @Nullable String googlePlusId, String huaweiId, @NonNull String firstName, @NonNull String lastName, @Nullable String gender, @Nullable String birthday, @Nullable String navigatePage, boolean signIn) {
        props.edit()
                .putString(PROP_PRE_USER_ID, userId)
                .putString(PROP_PRE_EMAIL, email)
                .putString(PROP_PRE_FACEBOOK_ID, facebookId)
                .putString(PROP_PRE_GOOGLE_PLUS_ID, googlePlusId)
                .putString(PROP_PRE_HUAWEI_ID, huaweiId)
                .putString(PROP_PRE_FIRST_NAME, firstName)
                .putString(PROP_PRE_LAST_NAME, lastName)
                .putString(PROP_PRE_GENDER, gender)
                .putString(PROP_PRE_BIRTHDAY, birthday)
                .putString(PROP_PRE_NAVIGATE_PAGE, navigatePage)
                .putBoolean(PROP_PRE_SIGNIN, signIn)
                .apply();
    }

    /**
     * Copies the staged identity into the live account keys, stamps the registration time from the
     * current clock and sets the first-login flag to false. The staged values remain stored after
     * the copy.
     */
    public void applyPreCredentials() {
        // Reading through the getters applies their defaults, for example "" for an unstaged first
        // name.
        String userId = getPreUserId();
        String email = getPreEmail();
        String facebookId = getPreFacebookId();
        String googlePlusId = getPreGooglePlusId();
        String huaweiId = getPreHuaweiId();
        String firstName = getPreFirstName();
        String lastName = getPreLastName();
        String gender = getPreGender();
        String birthday = getPreBirthday();

        props.edit()
                .putString(PROP_USER_ID, userId)
                .putString(PROP_EMAIL, email)
                .putString(PROP_AUTHORIZED_FACEBOOK_ID, facebookId)
                .putString(PROP_AUTHORIZED_GOOGLE_PLUS_ID, googlePlusId)
                .putString(PROP_AUTHORIZED_HUAWEI_ID, huaweiId)
                .putString(PROP_FIRST_NAME, firstName)
                .putString(PROP_LAST_NAME, lastName)
                .putString(PROP_GENDER, gender)
                .putString(PROP_BIRTHDAY, birthday)
                .putLong(PROP_REGISTER_TIME, System.currentTimeMillis())
                .putBoolean(PROP_FIRST_LOGIN, false)
                .apply();
    }

    /**
     * Saves all three consent choices in one commit. After this, getGDPRTerms and getGDPRAnalytics
     * no longer depend on the user id.
     */
    public void setGDPRInfo(boolean terms, boolean analytics, boolean crm) {
        props
                .edit()
                .putBoolean(PROP_GDPR_TERMS, terms)
                .putBoolean(PROP_GDPR_ANALYTICS, analytics)
                .putBoolean(PROP_GDPR_CRM, crm)
                .apply();
    }

    /**
     * Without a stored choice, a signed-in user counts as having accepted. For example, user id
     * "u1" with no key gives true, and no user id gives false.
     */
    public boolean getGDPRTerms() {
        return props.getBoolean(PROP_GDPR_TERMS, getUserId() != null);
    }

    public void setGDPRTerms(boolean terms) {
        props
                .edit()
                .putBoolean(PROP_GDPR_TERMS, terms)
                .apply();
    }

    /**
     * Uses the same default rule as getGDPRTerms: the result follows whether a user id is stored
     * until a choice is saved.
     */
    public boolean getGDPRAnalytics() {
        return props.getBoolean(PROP_GDPR_ANALYTICS, getUserId() != null);
    }

    public void setGDPRAnalytics(boolean analytics) {
        props
                .edit()
                .putBoolean(PROP_GDPR_ANALYTICS, analytics)
                .apply();
    }

    /**
     * Unlike terms and analytics, CRM consent defaults to false even when a user id is stored.
     */
    public boolean getGDPRCrm() {
        return props.getBoolean(PROP_GDPR_CRM, false);
    }

    public void setGDPRCrm(boolean gdprCrm) {
        props
                .edit()
                .putBoolean(PROP_GDPR_CRM, gdprCrm)
                .apply();
    }

    public boolean isShowCrmOffer() {
        return props.getBoolean(PROP_SHOW_CRM_OFFER, false);
    }

    public void setShowCrmOffer(boolean showCrmOffer) {
        props
                .edit()
                .putBoolean(PROP_SHOW_CRM_OFFER, showCrmOffer)
                .apply();
    }

    /**
     * 0 until applyPreCredentials stamps it, and cleared again by clearCredentials.
     */
    public long getRegistrationTime() {
        return props.getLong(PROP_REGISTER_TIME, 0);
    }

    /**
     * Defaults to true, and only applyPreCredentials sets it to false. clearCredentials does not
     * touch it, so it stays false after sign-out.
     */
    public boolean isFirstLogin() {
        return props.getBoolean(PROP_FIRST_LOGIN, true);
    }

    public String getFirstName() {
        return props.getString(PROP_FIRST_NAME, null);
    }

    public void setFirstName(String firstName) {
        props.edit().putString(PROP_FIRST_NAME, firstName).apply();
    }

    public String getLastName() {
        return props.getString(PROP_LAST_NAME, null);
    }

    public void setLastName(String lastName) {
        props.edit().putString(PROP_LAST_NAME, lastName).apply();
    }

    /**
     * Null when no order is stored, including after clearCurrentOrderId or clearCredentials.
     */
    @Nullable
    public String getCurrentOrderId() {
        return props.getString(PROP_CURRENT_ORDER_ID, null);
    }

    public boolean getCurrentReorder() {
        return props.getBoolean(PROP_CURRENT_REORDER, false);
    }

    /**
     * 0 when no creation time was stored.
     */
    public long getCurrentOrderCreateTime() {
        return props.getLong(PROP_CURRENT_ORDER_TIME, 0);
    }

    /**
     * This flag is outside the id, time and reorder group, so clearCurrentOrderId leaves it
     * unchanged.
     */
    public boolean getCurrentOrderUsePot() {
        return props.getBoolean(PROP_CURRENT_ORDER_USE_POT, false);
    }

    public void setCurrentOrderUsePot(boolean usePot) {
        props.edit().putBoolean(PROP_CURRENT_ORDER_USE_POT, usePot).apply();
    }

    /**
     * Writes id, creation time and reorder flag together. A null id removes only the id key, while
     * the time and flag are still written.
     */
    public void setCurrentOrderId(@Nullable String orderId, long createTime, boolean reorder) {
        props.edit()
                .putString(PROP_CURRENT_ORDER_ID, orderId)
                .putLong(PROP_CURRENT_ORDER_TIME, createTime)
                .putBoolean(PROP_CURRENT_REORDER, reorder)
                .apply();
    }

    public void clearCurrentOrderId() {
        props.edit()
                .remove(PROP_CURRENT_ORDER_ID)
                .remove(PROP_CURRENT_ORDER_TIME)
                .remove(PROP_CURRENT_REORDER)
                .apply();
    }

    public String getFirstOrderId() {
        return props.getString(PROP_FIRST_ORDER_ID, null);
    }

    /**
     * A stored 0, which is also the default, means no first order and gives null rather than the
     * epoch date, unlike the token expirations.
     */
    public Date getFirstOrderDate() {
        long time = props.getLong(PROP_FIRST_ORDER_DATE, 0);
        return time == 0 ? null : new Date(time);
    }

    /**
     * Stamps the date from the current clock on every call, replacing any earlier id and date.
     */
    public void setFirstOrderId(final String orderId) {
        props.edit()
                .putString(PROP_FIRST_ORDER_ID, orderId)
                .putLong(PROP_FIRST_ORDER_DATE, System.currentTimeMillis())
                .apply();
    }

    public String getLastOrderLocaleSentValue() {
        return props.getString(PROP_LAST_ORDER_ID_LOCALE_SENT, null);
    }

    public void setLastOrderLocaleSentValue(String locale) {
        props.edit().putString(PROP_LAST_ORDER_ID_LOCALE_SENT, locale).apply();
    }

    public String getLastOrderId() {
        return props.getString(PROP_LAST_ORDER_ID, null);
    }

    /**
     * Uses the same 0-means-absent rule as getFirstOrderDate, returning null instead of the epoch
     * date.
     */
    public Date getLastOrderDate() {
        long time = props.getLong(PROP_LAST_ORDER_DATE, 0);
        return time == 0 ? null : new Date(time);
    }

    /**
     * Also sets the checked flag to true. clearCredentials removes the id, date and flag again.
     */
    public void setLastOrderId(String orderId) {
        props.edit()
                .putString(PROP_LAST_ORDER_ID, orderId)
                .putLong(PROP_LAST_ORDER_DATE, System.currentTimeMillis())
                .putBoolean(PROP_LAST_ORDER_CHECKED, true)
                .apply();
    }

    /**
     * False until setLastOrderId has run, and false again after clearCredentials.
     */
    public boolean isLastOrderChecked() {
        return props.getBoolean(PROP_LAST_ORDER_CHECKED, false);
    }

    public String getInstagramToken() {
        return props.getString(PROP_INSTAGRAM_TOKEN, null);
    }

    public void setInstagramToken(final String token) {
        props.edit().putString(PROP_INSTAGRAM_TOKEN, token).apply();
    }

    public boolean isShowLoveDialog() {
        return props.getBoolean(PROP_SHOW_LOVE_DIALOG, false);
    }

    public void setShowLoveDialog(final boolean isShowLoveDialog) {
        props.edit().putBoolean(PROP_SHOW_LOVE_DIALOG, isShowLoveDialog).apply();
    }

    public String getLastStatusName() {
        return props.getString(PROP_LAST_STATUS_NAME, null);
    }

    public void setLastStatusName(String statusName) {
        props.edit().putString(PROP_LAST_STATUS_NAME, statusName).apply();
    }

    /**
     * Returns the flag only when it was stored together with the same version literal that
     * setAppUpdateRequired writes. For example, flag true with a different or missing stored
     * version gives false, and flag false always gives false.
     */
    public boolean isAppUpdateRequired() {
        boolean updateRequired = props.getBoolean(PROP_APP_UPDATE_REQUIRED, false);
        return updateRequired && !StringUtils.equals(props.getString(PROP_APP_UPDATE_VERSION, null), "8.3.5")
                ? false : updateRequired;
    }

    /**
     * Stores the fixed version literal next to the flag, and isAppUpdateRequired compares against
     * that literal.
     */
    public void setAppUpdateRequired(boolean required) {
        props.edit()
                .putBoolean(PROP_APP_UPDATE_REQUIRED, required)
                .putString(PROP_APP_UPDATE_VERSION, "8.3.5")
                .apply();
    }

    /**
     * 0 when no check time was stored.
     */
    public long getAppUpdateCheckTime() {
        return props.getLong(PROP_APP_UPDATE_CHECK_TIME, 0);
    }

    public void setAppUpdateCheckTime(long checkTime) {
        props.edit()
                .putLong(PROP_APP_UPDATE_CHECK_TIME, checkTime)
                .apply();
    }

    public String getNavigationDeeplink() {
        return props.getString(PROP_NAVIGATION_DEEPLINK, null);
    }

    public void setNavigationDeeplink(String deeplink) {
        props.edit().putString(PROP_NAVIGATION_DEEPLINK, deeplink).apply();
    }

    public String getNavigationPage() {
        return props.getString(PROP_NAVIGATION_PAGE, null);
    }

    public void setNavigationPage(String navigationPage) {
        props.edit().putString(PROP_NAVIGATION_PAGE, navigationPage).apply();
    }

    public String getNavigationHomeTab() {
        return props.getString(PROP_NAVIGATION_HOME_TAB, null);
    }

    public void setNavigationHomeTab(String navigationHomeTab) {
        props.edit().putString(PROP_NAVIGATION_HOME_TAB, navigationHomeTab).apply();
    }

    public String getPushToken() {
        return props.getString(PROP_PUSH_TOKEN, null);
    }

    public void setPushToken(String pushToken) {
        props.edit()
                .putString(PROP_PUSH_TOKEN, pushToken)
                .apply();
    }


    /**
     * Removes, in one commit, all eleven keys that setLastRelayAddressInfo writes.
     */
    public void clearLastRelayAddressInfo() {
        props
            .edit()
            .remove(PROP_RELAY_ORDER_ID)
            .remove(PROP_RELAY_NAME)
            .remove(PROP_RELAY_ADDRESS)
            .remove(PROP_RELAY_POSTAL_CODE)
            .remove(PROP_RELAY_CITY)
            .remove(PROP_RELAY_LATITUDE)
            .remove(PROP_RELAY_LONGITUDE)
            .remove(PROP_RELAY_DELIVERY_POINT_NUMBER)
            .remove(PROP_RELAY_FIRST_NAME)
            .remove(PROP_RELAY_LAST_NAME)
            .remove(PROP_RELAY_PHONE_NUMBER)
            .apply();
    }

    /**
     * Saves one relay point together with the order it belongs to, in a single commit. Latitude
     * and longitude are kept as strings, and a null argument removes its key.
     */
    public void setLastRelayAddressInfo(@NonNull final String orderId,
                                        final String name, final String address, final String postalCode, final String city, final String latitude, final String longitude, final String deliveryPointNumber,
                                        final String firstName, final String lastName, final String phoneNumber) {
        props
                .edit()
                .putString(PROP_RELAY_ORDER_ID, orderId)
                .putString(PROP_RELAY_NAME, name)
                .putString(PROP_RELAY_ADDRESS, address)
                .putString(PROP_RELAY_POSTAL_CODE, postalCode)
                .putString(PROP_RELAY_CITY, city)
                .putString(PROP_RELAY_LATITUDE, latitude)
                .putString(PROP_RELAY_LONGITUDE, longitude)
                .putString(PROP_RELAY_DELIVERY_POINT_NUMBER, deliveryPointNumber)
                .putString(PROP_RELAY_FIRST_NAME, firstName)
                .putString(PROP_RELAY_LAST_NAME, lastName)
                .putString(PROP_RELAY_PHONE_NUMBER, phoneNumber)
                .apply();
    }


    /**
     * Lets callers tell which order the stored relay data belongs to before using it.
     */
    public String getLastRelayInfoOrderId() {
        return props.getString(PROP_RELAY_ORDER_ID, null);
    }

    public String getLastRelayInfoName() {
        return props.getString(PROP_RELAY_NAME, null);
    }

    public String getLastRelayInfoAddress() {
        return props.getString(PROP_RELAY_ADDRESS, null);
    }

    public String getLastRelayInfoPostalCode() {
        return props.getString(PROP_RELAY_POSTAL_CODE, null);
    }

    public String getLastRelayInfoCity() {
        return props.getString(PROP_RELAY_CITY, null);
    }

    public String getLastRelayInfoLatitude() {
        return props.getString(PROP_RELAY_LATITUDE, null);
    }

    public String getLastRelayInfoLongitude() {
        return props.getString(PROP_RELAY_LONGITUDE, null);
    }

    public String getLastRelayInfoFirstName() {
        return props.getString(PROP_RELAY_FIRST_NAME, null);
    }

    public String getLastRelayInfoLastName() {
        return props.getString(PROP_RELAY_LAST_NAME, null);
    }

    public String getLastRelayInfoPhoneNumber() {
        return props.getString(PROP_RELAY_PHONE_NUMBER, null);
    }

    public String getLastRelayInfoDeliveryPointNumber() {
        return props.getString(PROP_RELAY_DELIVERY_POINT_NUMBER, null);
    }

    /**
     * Returns a boxed Boolean, which is not null here because getBoolean falls back to false.
     */
    public Boolean isImagesDeleted() {
        return props.getBoolean(PROP_IMAGES_DELETED, false);
    }

    /**
     * putBoolean unboxes the value, so passing null throws a NullPointerException.
     */
    public void setImagesDeleted(Boolean value) {
        props.edit().putBoolean(PROP_IMAGES_DELETED, value).apply();
    }

}
