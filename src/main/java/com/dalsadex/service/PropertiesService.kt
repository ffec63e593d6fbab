/*
 * Keeps app-wide settings, session tokens, profile data, order, cart and payment state, and
 * assorted one-time flags in the application's default SharedPreferences, offering each as a
 * getter/setter pair that reads or writes one key or a small group of keys. Accessors go straight
 * to the preferences object on every call; the only values kept in memory are the two counters,
 * loaded once at construction and then advanced under the instance lock. Setters and clear methods
 * that touch several keys group them in one editor, so those keys change together, and every write
 * ends with Editor.apply. Sign-in data is staged in pre-prefixed keys by setPreCredentials and
 * copied into the live keys by applyPreCredentials. The property block at the end wraps the same
 * methods under renamed JVM accessors.
 */
package com.dalsadex.service

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.dalsadex.Constant
import java.util.Date
import java.util.UUID

/**
 * Takes the Application and uses it once, to open the default preferences when the props field is
 * initialized; nothing else keeps a reference to it.
 */
class PropertiesService(application: Application) {
    companion object {
        const val LOG_TAG = "Properties"

        /**
         * Set from the init block, so it holds the most recently constructed instance; reading it
         * before any PropertiesService has been constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: PropertiesService

        /**
         * Stores the last index returned by generatePreviewIndex; it is read once into
         * lastPreviewIndex at construction and rewritten on every call.
         */
        private const val PROP_PREVIEW_INDEX = "preview_index"
        /**
         * Stores the last value returned by generateStorageId, which is always negative; when
         * absent, lastStorageId starts from Long.MIN_VALUE.
         */
        private const val PROP_UID = "unique_id"
        /**
         * Written only together with PROP_EMAIL_VALIDATE_REQUEST_TIME by
         * setEmailValidateRequestTime, so the address and its request time describe the same
         * request.
         */
        private const val PROP_EMAIL_VALIDATE = "email_validate"
        private const val PROP_EMAIL_VALIDATE_REQUEST_TIME = "email_validate_request_time"
        /**
         * A suffix rather than a whole key: getApiModelVersion and setApiModelVersion prepend the
         * caller's apiProp, so each prefix keeps its own version number.
         */
        private const val PROP_API_MODEL_VERSION = "api_model_version"
        private const val PROP_API_URL = "api_url"
        private const val PROP_API_AUTH_URL = "api_auth_url"
        private const val PROP_API_KIOSK_URL = "api_kiosk_url"
        /**
         * Access and refresh tokens and their expirations are written as a set by setToken and
         * removed as a set by removeToken, together with PROP_TOKEN_UPDATE_TIME.
         */
        private const val PROP_ACCESS_TOKEN = "access_token"
        private const val PROP_REFRESH_TOKEN = "refresh_token"
        /**
         * Expirations are stored as epoch milliseconds taken from Date.time and turned back into
         * Date objects on read.
         */
        private const val PROP_ACCESS_TOKEN_EXPIRATION = "access_token_expiration"
        private const val PROP_REFRESH_TOKEN_EXPIRATION = "refresh_token_expiration"
        private const val PROP_TOKEN_UPDATE_TIME = "token_update_time"
        private const val PROP_DEVICE_UID = "device_uid"
        private const val PROP_DROPBOX_TOKEN = "dropbox_auth_token_v2"
        private const val PROP_GOOGLE_ACCOUNT_NAME = "google_account_name"
        private const val PROP_GOOGLE_DMA = "google_DMA"
        private const val PROP_WALKTHROUGH_COMPLETED = "walkthrough_completed"
        private const val PROP_FIRST_RUN = "is_first_run"
        private const val PROP_HOME_FIRST_START = "is_home_first_start"
        private const val PROP_IMAGES_DELETED = "images_deleted"
        private const val PROP_APP_DOWNLOAD = "app_download"
        private const val PROP_HIDE_EMPTY_SMART_ALBUMS_LIST = "is_hide_empty_smart_albums_list"
        /**
         * PROP_TUTORIAL and PROP_TUTORIAL_VERSION are prefixes: the tutorial methods append a tag,
         * giving each tag its own shown flag and version entry, for example the tag "a:b" maps to
         * "product_tutoriala:b".
         */
        private const val PROP_TUTORIAL = "product_tutorial"
        private const val PROP_TUTORIAL_VERSION = "product_tutorial_version"
        private const val PROP_CURRENCY = "currency"
        /**
         * Only setCurrency writes this flag, always in the same edit as the currency value, so it
         * tells whether the last currency stored came from the user.
         */
        private const val PROP_CURRENCY_USERSET = "currency_userset"
        private const val PROP_EMAIL = "shipment_email"
        private const val PROP_USER_ID = "user_id"
        private const val PROP_AUTHORIZED_FACEBOOK_ID = "facebook_id"
        private const val PROP_AUTHORIZED_GOOGLE_PLUS_ID = "google_plus_id"
        private const val PROP_AUTHORIZED_HUAWEI_ID = "huawei_id"
        private const val PROP_FIRST_NAME = "first_name"
        private const val PROP_LAST_NAME = "last_name"
        private const val PROP_GENDER = "gender"
        private const val PROP_BIRTHDAY = "birthday"
        private const val PROP_LAST_STATUS_NAME = "last_status_name"
        private const val PROP_PWB_ACCOUNT_EXIST = "pwb_account_exist"
        private const val PROP_FNAC_ACCOUNT_EXIST = "fnac_account_exist"
        private const val PROP_REGISTER_TIME = "registration_time"
        private const val PROP_FIRST_LOGIN = "first_login"
        /**
         * The terms, analytics and CRM consents are booleans, while PROP_GDPR_NEWSLETTER holds an
         * Int; setGDPRInfo writes any subset of the four.
         */
        private const val PROP_GDPR_TERMS = "gdpr_terms"
        private const val PROP_GDPR_ANALYTICS = "gdpr_analytics"
        private const val PROP_GDPR_CRM = "gdpr_crm"
        private const val PROP_GDPR_NEWSLETTER = "gdpr_newsletter"
        private const val PROP_SHOW_CRM_OFFER = "show_crm_offer"
        private const val PROP_CURRENT_ORDER_ID = "current_order_id"
        private const val PROP_CURRENT_ORDER_TIME = "current_order_time"
        private const val PROP_CREATED_AT = "created_at"
        private const val PROP_CURRENT_ORDER_USE_POT = "current_order_use_pot"
        private const val PROP_CLIENT_TYPE = "client_type"
        private const val PROP_FIRST_ORDER_DATE = "first_order_date"
        private const val PROP_LAST_ORDER_ID = "last_order_id"
        private const val PROP_INSTAGRAM_TOKEN = "instagram_token"
        private const val PROP_SHOW_LOVE_DIALOG = "show_love_dialog"
        private const val PROP_APP_CART_VERSION = "app_cart_version"
        private const val PROP_APP_UPDATE_REQUIRED = "app_update_required"
        private const val PROP_APP_UPDATE_VERSION = "app_update_version"
        private const val PROP_APP_UPDATE_CHECK_TIME = "app_update_check_time"
        private const val PROP_NAVIGATION_DEEPLINK = "navigation_deeplink"
        private const val PROP_NAVIGATION_PAGE = "navigation_page"
        private const val PROP_NAVIGATION_HOME_TAB = "navigation_home_tab"
        private const val PROP_RELAY_ORDER_ID = "relay_order_id"
        private const val PROP_RELAY_NAME = "relay_name"
        private const val PROP_RELAY_ADDRESS = "relay_address"
        private const val PROP_RELAY_POSTAL_CODE = "relay_postal_code"
        private const val PROP_RELAY_CITY = "relay_city"
        private const val PROP_RELAY_COUNTRY = "relay_country"
        private const val PROP_RELAY_LATITUDE = "relay_latitude"
        private const val PROP_RELAY_LONGITUDE = "relay_longitude"
        private const val PROP_RELAY_FIRST_NAME = "relay_first_name"
        private const val PROP_RELAY_LAST_NAME = "relay_last_name"
        private const val PROP_RELAY_PHONE_NUMBER = "relay_phone_number"
        private const val PROP_RELAY_DELIVERY_POINT_NUMBER = "relay_delivery_point_number"
        private const val PROP_RELAY_SHIPPING_METHOD_ID = "shipping_method_id"
        private const val PROP_RELAY_PIN_LOGO = "relay_delivery_pin_logo"
        private const val PROP_UPLOAD_FLYER_ORDER_ID = "upload_flyer_order_id"
        private const val PROP_UPLOAD_FLYER_PRODUCT_SKU = "upload_flyer_product_sku"
        private const val PROP_UPLOAD_FLYER_SKU = "upload_flyer_sku"
        private const val PROP_UPLOAD_FLYER_LAYOUT = "upload_flyer_layout"
        private const val PROP_UPLOAD_FLYER_FONT = "upload_flyer_font"
        private const val PROP_UPLOAD_FLYER_TITLE = "upload_flyer_title"
        private const val PROP_UPLOAD_FLYER_MESSAGE = "upload_flyer_message"
        /**
         * PROP_CART_ID, PROP_ORDER_IDENTIFIER and PROP_CART_VERSION are written by setCartInfo and
         * removed by clearCartInfo as one group.
         */
        private const val PROP_CART_ID = "cart_id"
        private const val PROP_ORDER_IDENTIFIER = "order_identifier"
        private const val PROP_CART_VERSION = "cart_version"
        private const val PROP_NEW_CART = "prop_new_cart"
        private const val PROP_SHOW_THUMB_ZOOM_MESSAGE = "show_thumb_zoom_message"
        private const val PROP_LAST_PAYMENT_METHOD = "last_payment_method"
        private const val PROP_LAST_CARD_ID = "card_id"
        private const val PROP_LAST_CARD_4_DIGITS = "card_last_4_digits"
        private const val PROP_LAST_CARD_TYPE = "card_type"
        private const val PROP_IS_SUBSCRIPTION_ACTIVE = "is_subscription_active"
        private const val PROP_HAS_SUBSCRIPTION_EXPIRED = "has_expired_subscription"
        private const val PROP_HAS_SUBSCRIPTION_USED = "has_used_subscription"
        private const val PROP_SUBSCRIPTION_ID = "subscription_id"
        private const val PROP_SUBSCRIPTION_TYPE = "subscription_type"
        private const val PROP_SUBSCRIPTION_PRINTS = "subscription_prints"
        private const val PROP_SUBSCRIPTION_SHIPMENTS = "subscription_shipments"
        private const val PROP_KIOSK_ORDER_ID = "kiosk_order_id"
        private const val PROP_LAST_KIOSK_STORE_ID = "last_kiosk_store_id"
        private const val PROP_LAST_PAYMENT_REQUEST_ID = "last_payment_request_id"
        private const val PROP_LAST_PAYMENT_REQUEST_PARAMS_CART_ID = "last_payment_request_params_cart_id"
        private const val PROP_LAST_PAYMENT_REQUEST_PARAMS_PAYMENT_TYPE = "last_payment_request_params_payment_type"
        private const val PROP_BRAZE_ID = "braze_id"
        private const val PROP_IMAGE_CONTENT_CARD = "image_content_card"
        private const val PROP_TEXT_CONTENT_CARD = "text_content_card"
        /**
         * Holds a string set rather than a single value; addContentCardId replaces the whole set
         * each time an id is added.
         */
        private const val PROP_CARD_IDS = "card_ids"

        // pre
        private const val PROP_PRE_USER_ID= "pre_user_id"
        /**
         * The pre-prefixed keys stage profile data: setPreCredentials writes all of them, and
         * applyPreCredentials copies the profile fields among them into the live keys above.
         */
        private const val PROP_PRE_EMAIL = "pre_shipment_email"
        private const val PROP_PRE_FACEBOOK_ID = "pre_facebook_id"
        private const val PROP_PRE_GOOGLE_PLUS_ID = "pre_google_plus_id"
        private const val PROP_PRE_HUAWEI_ID = "pre_huawei_id"
        private const val PROP_PRE_FIRST_NAME = "pre_first_name"
        private const val PROP_PRE_LAST_NAME = "pre_last_name"
        private const val PROP_PRE_GENDER = "pre_gender"
        private const val PROP_PRE_BIRTHDAY = "pre_birthday"
        private const val PROP_PRE_NAVIGATE_PAGE = "pre_navigate_page"
        private const val PROP_PRE_SIGNIN = "pre_sign_in"
    }

    /**
     * The application's default SharedPreferences; every key in this class lives in that one
     * store, and every read and write in the methods below goes through this object.
     */
    private val props = PreferenceManager.getDefaultSharedPreferences(application)
    /**
     * Loaded once here and afterwards kept in memory; generateStorageId advances this field and
     * only writes it back, so a fresh install starts from Long.MIN_VALUE and the first id returned
     * is Long.MIN_VALUE + 1.
     */
    private var lastStorageId: Long = props.getLong(PROP_UID, Long.MIN_VALUE)
    /**
     * Loaded once here, starting from 0 when nothing is stored, so the first call to
     * generatePreviewIndex returns 1.
     */
    private var lastPreviewIndex = props.getLong(PROP_PREVIEW_INDEX, 0)

    init {
        INSTANCE = this
    }

    @Synchronized
    fun generatePreviewIndex(): Long {
        lastPreviewIndex++
        if (lastPreviewIndex <= 0) lastPreviewIndex = 1
        // Editor.apply updates the in-memory preferences at once and writes to disk in the
        // background; the value returned comes from the field, not from a read-back.
        props.edit().putLong(PROP_PREVIEW_INDEX, lastPreviewIndex).apply()
        return lastPreviewIndex
    }

    /**
     * Returns ids that are always negative and grow by one per call, wrapping back to
     * Long.MIN_VALUE after -1; synchronized for the same reason as generatePreviewIndex, because
     * the field is read, changed and persisted in several steps.
     */
    @Synchronized
    fun generateStorageId(): Long {
        // For example, with lastStorageId = -3 the new id is -2; with lastStorageId = -1 it is 0,
        // which the check below replaces.
        var id = lastStorageId + 1
        if (id <= lastStorageId)
            id = lastStorageId + 1
        // Zero and positive values are never handed out: an id of 0 becomes Long.MIN_VALUE, so the
        // sequence cycles through the negative range only.
        if (id >= 0)
            id = Long.MIN_VALUE
        lastStorageId = id
        // The field is updated before the write, so later calls in this process use the new value
        // even while the background write is pending.
        props.edit().putLong(PROP_UID, lastStorageId).apply()
        return lastStorageId
    }

    /**
     * Stores the address and the request time in one edit; a null email removes the address key
     * while the time is still written.
     */
    fun setEmailValidateRequestTime(email: String?, time: Long) {
        props.edit()
            .putString(PROP_EMAIL_VALIDATE, email)
            .putLong(PROP_EMAIL_VALIDATE_REQUEST_TIME, time)
            .apply()
    }

    /**
     * Builds the key by concatenation, for example apiProp "v" reads "vapi_model_version"; a
     * prefix that was never set returns 0.
     */
    fun getApiModelVersion(apiProp: String) = props.getInt(apiProp + PROP_API_MODEL_VERSION, 0)
    fun setApiModelVersion(apiProp: String, version: Int) {
        props.edit().putInt(apiProp + PROP_API_MODEL_VERSION, version).apply()
    }

    fun getApiUrl(): String? {
        return props.getString(PROP_API_URL, null)
    }

    /**
     * A null value removes the key, because SharedPreferences.Editor.putString treats null as
     * remove; the same holds for every nullable string setter in this class, after which the
     * getter returns its default again.
     */
    fun setApiUrl(value: String?) {
        props.edit().putString(PROP_API_URL, value).apply()
    }

    fun getApiAuthUrl(): String? {
        return props.getString(PROP_API_AUTH_URL, null)
    }

    fun setApiAuthUrl(value: String?) {
        props.edit().putString(PROP_API_AUTH_URL, value).apply()
    }

    fun getApiKioskUrl(): String? {
        return props.getString(PROP_API_KIOSK_URL, null)
    }

    fun setApiKioskUrl(value: String?) {
        props.edit().putString(PROP_API_KIOSK_URL, value).apply()
    }

    fun getAccessToken(): String? {
        return props.getString(PROP_ACCESS_TOKEN, null)
    }

    fun getRefreshToken(): String? {
        return props.getString(PROP_REFRESH_TOKEN, null)
    }

    /**
     * A missing key yields Date(0), the start of the epoch, so a caller comparing this with the
     * current time sees an already-passed date when no token has been stored.
     */
    fun getAccessTokenExpiration(): Date {
        return Date(props.getLong(PROP_ACCESS_TOKEN_EXPIRATION, 0))
    }

    fun getRefreshTokenExpiration(): Date {
        return Date(props.getLong(PROP_REFRESH_TOKEN_EXPIRATION, 0))
    }

    /**
     * Removes both tokens, both expirations and the update time in one edit, so these keys are
     * cleared together rather than one by one.
     */
    fun removeToken() {
        props.edit()
            .remove(PROP_ACCESS_TOKEN)
            .remove(PROP_REFRESH_TOKEN)
            .remove(PROP_ACCESS_TOKEN_EXPIRATION)
            .remove(PROP_REFRESH_TOKEN_EXPIRATION)
            .remove(PROP_TOKEN_UPDATE_TIME)
            .apply()
    }

    /**
     * Writes all four values plus the current wall-clock time in one edit; expirations are stored
     * as Date.time milliseconds, and a null token removes its key while its expiration is still
     * written.
     */
    fun setToken(accessToken: String?, refreshToken: String?, accessTokenExpiration: Date, refreshTokenExpiration: Date) {
        props.edit()
            .putString(PROP_ACCESS_TOKEN, accessToken)
            .putString(PROP_REFRESH_TOKEN, refreshToken)
            .putLong(PROP_ACCESS_TOKEN_EXPIRATION, accessTokenExpiration.time)
            .putLong(PROP_REFRESH_TOKEN_EXPIRATION, refreshTokenExpiration.time)
            .putLong(PROP_TOKEN_UPDATE_TIME, System.currentTimeMillis())
            .apply()
    }

    @Synchronized
    fun getDeviceId(): String {
        var deviceUID = props.getString(PROP_DEVICE_UID, null)
        // An empty stored string is treated like a missing one and replaced with a new UUID.
        if (deviceUID == null || deviceUID.isEmpty()) {
            deviceUID = UUID.randomUUID().toString()
            // The new id is returned right away; apply makes later reads in this process see it
            // even before the disk write completes.
            props.edit().putString(PROP_DEVICE_UID, deviceUID).apply()
        }
        return deviceUID
    }

    fun getDropboxAccessToken(): String? {
        return props.getString(PROP_DROPBOX_TOKEN, null)
    }

    fun setDropboxAccessToken(accessToken: String?) {
        props.edit().putString(PROP_DROPBOX_TOKEN, accessToken).apply()
    }

    fun getGoogleAccountName(): String? {
        return props.getString(PROP_GOOGLE_ACCOUNT_NAME, null)
    }

    fun setGoogleAccountName(name: String?) {
        props.edit().putString(PROP_GOOGLE_ACCOUNT_NAME, name).apply()
    }

    fun isGoogleDMAOptionsSent(): Boolean {
        return props.getBoolean(PROP_GOOGLE_DMA, false)
    }

    fun setGoogleDMAOptionsSent(isSent: Boolean) {
        props.edit().putBoolean(PROP_GOOGLE_DMA, isSent).apply()
    }

    fun isWalkthroughCompleted(): Boolean {
        return props.getBoolean(PROP_WALKTHROUGH_COMPLETED, false)
    }

    /**
     * Defaults to true when the key has never been written, so a fresh install reads true until
     * setFirstRunAfterInstall(false) is called.
     */
    fun isFirstRunAfterInstall(): Boolean {
        return props.getBoolean(PROP_FIRST_RUN, true)
    }

    fun setFirstRunAfterInstall(isFirstRunAfterInstall: Boolean) {
        props.edit()
            .putBoolean(PROP_FIRST_RUN, isFirstRunAfterInstall)
            .apply()
    }

    fun isHideEmptySmartAlbumsList(): Boolean {
        return props.getBoolean(PROP_HIDE_EMPTY_SMART_ALBUMS_LIST, false)
    }

    fun setHideEmptySmartAlbumsList(isHide: Boolean) {
        props.edit()
            .putBoolean(PROP_HIDE_EMPTY_SMART_ALBUMS_LIST, isHide)
            .apply()
    }

    /**
     * Also defaults to true until a value is stored, in the same way as isFirstRunAfterInstall.
     */
    fun isHomeFirstStart(): Boolean {
        return props.getBoolean(PROP_HOME_FIRST_START, true)
    }

    fun setHomeFirstStart(isFirstStart: Boolean) {
        props.edit()
            .putBoolean(PROP_HOME_FIRST_START, isFirstStart)
            .apply()
    }

    fun getAppDownloadDate() = props.getString(PROP_APP_DOWNLOAD, null)
    fun setAppDownloadDate(dateString: String?) {
        props.edit().putString(PROP_APP_DOWNLOAD, dateString).apply()
    }

    /**
     * Only sets the flag to true; no method here writes false or removes it, and clearCredentials
     * leaves it in place.
     */
    fun setWalkthroughCompleted() {
        props.edit().putBoolean(PROP_WALKTHROUGH_COMPLETED, true).apply()
    }

    /**
     * Joins the two ids with a colon into one tag, for example categoryId "c1" and productType "p"
     * give "c1:p", then defers to the tag overload.
     */
    fun toggleShowProductTutorial(categoryId: String, productType: String, version: Int = 1): Boolean {
        return toggleShowProductTutorial("$categoryId:$productType", version)
    }

    /**
     * Returns whether the tutorial should be shown now and, if so, marks it as shown for this
     * version, so a second call with the same tag and version returns false.
     */
    fun toggleShowProductTutorial(safeTag: String, version: Int = 1): Boolean {
        val show = isShowProductTutorial(safeTag, version)
        if (show)
            disableProductTutorial(safeTag, version)
        return show
    }

    /**
     * Returns true unless the tag was disabled for this same version: an absent flag means never
     * shown, and a flag stored for another version counts as not shown.
     */
    fun isShowProductTutorial(safeTag: String, version: Int = 1): Boolean {
        var show = props.getBoolean(PROP_TUTORIAL + safeTag, true)
        if (!show) {
            // Example: disableProductTutorial("t", 1) stores version 1, so
            // isShowProductTutorial("t", 1) is false while isShowProductTutorial("t", 2) is true
            // again.
            val propVersion = props.getInt(PROP_TUTORIAL_VERSION + safeTag, 1)
            if (propVersion != version)
                show = true
        }
        return show
    }

    /**
     * Writes the flag and the version together; the stored version is what lets a later call with
     * a different version bring the tutorial back.
     */
    fun disableProductTutorial(safeTag: String, version: Int = 1) {
        props
            .edit()
            .putBoolean(PROP_TUTORIAL + safeTag, false)
            .putInt(PROP_TUTORIAL_VERSION + safeTag, version)
            .apply()
    }

    /**
     * Builds the same colon-joined tag as the toggle overload, so reset and toggle with the same
     * ids address the same keys.
     */
    fun resetProductTutorial(categoryId: String, productType: String) {
        resetProductTutorial("$categoryId:$productType")
    }

    /**
     * Removing both keys returns the tag to its never-shown state, so isShowProductTutorial is
     * true for any version afterwards.
     */
    fun resetProductTutorial(safeTag: String) {
        props.edit().remove(PROP_TUTORIAL + safeTag).remove(PROP_TUTORIAL_VERSION + safeTag).apply()
    }

    /**
     * Defaults to false, so no stored currency at all counts as not chosen by the user.
     */
    fun isCurrencySetByUser(): Boolean = props.getBoolean(PROP_CURRENCY_USERSET, false)
    /**
     * Returns "EUR" only when the key is absent; setCurrency(null, ...) removes the key, after
     * which this default applies again.
     */
    fun getCurrency() = props.getString(PROP_CURRENCY, "EUR")
    fun setCurrency(currency: String?, userSet: Boolean) {
        props.edit().putString(PROP_CURRENCY, currency).putBoolean(PROP_CURRENCY_USERSET, userSet).apply()
    }

    fun getEmail() = props.getString(PROP_EMAIL, null)
    fun setEmail(email: String?) {
        props.edit().putString(PROP_EMAIL, email).apply()
    }

    fun getUserId() = props.getString(PROP_USER_ID, null)
    fun setUserId(userId: String?) {
        props.edit().putString(PROP_USER_ID, userId).apply()
    }

    /**
     * The authorized ids, gender and birthday have no setters of their own here; only
     * applyPreCredentials writes them, from the matching pre keys.
     */
    fun getAuthorizedWithFacebookId(): String? = props.getString(PROP_AUTHORIZED_FACEBOOK_ID, null)
    fun getAuthorizedWithGooglePlusId(): String? = props.getString(PROP_AUTHORIZED_GOOGLE_PLUS_ID, null)
    fun getAuthorizedWithHuaweiId(): String? = props.getString(PROP_AUTHORIZED_HUAWEI_ID, null)
    fun getGender() = props.getString(PROP_GENDER, null)
    fun getBirthday() = props.getString(PROP_BIRTHDAY, null)
    fun getCreatedAt() = props.getString(PROP_CREATED_AT, null)
    fun setCreatedAt(value: String?) {
        props.edit().putString(PROP_CREATED_AT, value).apply()
    }

    /**
     * Removes the profile, last status, last order and subscription keys in one edit, then clears
     * the current order in a second edit; tokens, consents and the authorized ids, gender and
     * birthday are left in place.
     */
    fun clearCredentials() {
        props
            .edit()
            .remove(PROP_USER_ID)
            .remove(PROP_EMAIL)
            .remove(PROP_FIRST_NAME)
            .remove(PROP_LAST_NAME)
            .remove(PROP_REGISTER_TIME)
            .remove(PROP_LAST_STATUS_NAME)
            .remove(PROP_LAST_ORDER_ID)
            .remove(PROP_SUBSCRIPTION_ID)
            .remove(PROP_IS_SUBSCRIPTION_ACTIVE)
            .remove(PROP_HAS_SUBSCRIPTION_EXPIRED)
            .remove(PROP_HAS_SUBSCRIPTION_USED)
            .remove(PROP_SUBSCRIPTION_PRINTS)
            .remove(PROP_SUBSCRIPTION_SHIPMENTS)
            .remove(PROP_SUBSCRIPTION_TYPE)
            .apply()
        // Delegates to clearCurrentOrderId so the order id and its time are removed the same way
        // as everywhere else.
        clearCurrentOrderId()
    }

    fun getPreUserId() = props.getString(PROP_PRE_USER_ID, null)
    fun setPreUserId(userId: String?) {
        props.edit().putString(PROP_PRE_USER_ID, userId).apply()
    }

    fun getPreEmail(): String? = props.getString(PROP_PRE_EMAIL, null)
    fun setPreEmail(email: String?) {
        props.edit().putString(PROP_PRE_EMAIL, email).apply()
    }

    fun getPreFacebookId(): String? = props.getString(PROP_PRE_FACEBOOK_ID, null)
    fun getPreGooglePlusId(): String? = props.getString(PROP_PRE_GOOGLE_PLUS_ID, null)
    fun getPreHuaweiId(): String? = props.getString(PROP_PRE_HUAWEI_ID, null)
    fun getPreFirstName(): String? = props.getString(PROP_PRE_FIRST_NAME, null)
    fun setPreFirstName(firstName: String?) {
        props.edit().putString(PROP_PRE_FIRST_NAME, firstName).apply()
    }

    fun getPreLastName(): String? = props.getString(PROP_PRE_LAST_NAME, null)
    fun setPreLastName(lastName: String?) {
        props.edit().putString(PROP_PRE_LAST_NAME, lastName).apply()
    }

    fun getPreGender(): String? = props.getString(PROP_PRE_GENDER, null)
    fun getPreBirthday(): String? = props.getString(PROP_PRE_BIRTHDAY, null)

    fun getPreNavigatePage(): String? = props.getString(PROP_PRE_NAVIGATE_PAGE, null)
    fun setPreNavigatePage(pageName: String?) {
        props.edit().putString(PROP_PRE_NAVIGATE_PAGE, pageName).apply()
    }

    fun getPreSignIn(): Boolean = props.getBoolean(PROP_PRE_SIGNIN, false)

    /**
     * Every parameter has a default, and each null default removes its pre key, so any field not
     * passed clears the value a previous call staged; isSignIn defaults to true.
     */
    fun setPreCredentials(userId: String? = null, email: String? = null,
                       facebookId: String? = null, googlePlusId: String? = null, huaweiId: String? = null,
                       firstName: String? = null, lastName: String? = null, gender: String? = null, birthday: String? = null,
                       navigatePage: String? = null, isSignIn: Boolean = true) {

        // All eleven pre keys are written in a single edit.
        props
            .edit()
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
            .putBoolean(PROP_PRE_SIGNIN, isSignIn)
            .apply()
    }

    /**
     * Copies the nine staged profile values into the live keys and stamps the registration time
     * with the current clock; the navigate page and sign-in flag stay in their pre keys, and the
     * pre keys are not cleared.
     */
    fun applyPreCredentials() {
        val userId = getPreUserId()
        val email = getPreEmail()
        val facebookId = getPreFacebookId()
        val googlePlusId = getPreGooglePlusId()
        val huaweiId = getPreHuaweiId()
        val firstName = getPreFirstName()
        val lastName = getPreLastName()
        val gender = getPreGender()
        val birthday = getPreBirthday()

        // A null staged value removes the matching live key, so applying after a partial
        // setPreCredentials call also clears live fields that were not staged; PROP_FIRST_LOGIN is
        // set to false.
        props
            .edit()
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
            .apply()
    }

    /**
     * Only non-null arguments are written, so passing null keeps the stored value; for example
     * setGDPRInfo(true, null) changes the terms consent and leaves analytics, CRM and newsletter
     * untouched.
     */
    fun setGDPRInfo(terms: Boolean?, analytics: Boolean?, crm: Boolean? = null, crmNewsletter: Int? = null) {
        // The lambda form apply { } is Kotlin's scope function and only adds entries to the
        // editor; the bare apply() at the end is Editor.apply, which actually persists the
        // changes.
        props
            .edit()
            .apply { terms?.let { putBoolean(PROP_GDPR_TERMS, it) } }
            .apply { analytics?.let { putBoolean(PROP_GDPR_ANALYTICS, it) } }
            .apply { crm?.let { putBoolean(PROP_GDPR_CRM, it) } }
            .apply { crmNewsletter?.let { putInt(PROP_GDPR_NEWSLETTER, it) } }
            .apply()
    }

    /**
     * The default is evaluated on each read: while the key is absent the result follows whether a
     * user id is stored at that moment, and once a value is written that value wins.
     */
    fun getGdprTerms() = props.getBoolean(PROP_GDPR_TERMS, getUserId() != null) // defaults to true for registered users
    fun setGdprTerms(value: Boolean) {
        props.edit().putBoolean(PROP_GDPR_TERMS, value).apply()
    }

    /**
     * Falls back the same way as getGdprTerms, so while unset it can change after setUserId or
     * clearCredentials.
     */
    fun getGdprAnalytics() = props.getBoolean(PROP_GDPR_ANALYTICS, getUserId() != null) // defaults to true for registered users
    fun setGdprAnalytics(value: Boolean) {
        props.edit().putBoolean(PROP_GDPR_ANALYTICS, value).apply()
    }

    fun getGdprCrm() = props.getBoolean(PROP_GDPR_CRM, false)
    fun setGdprCrm(value: Boolean) {
        props.edit().putBoolean(PROP_GDPR_CRM, value).apply()
    }

    /**
     * For example, with the CRM consent true and no newsletter entry this returns 1; once
     * setGdprCrmNewsletter stores a value, the CRM consent no longer matters.
     */
    fun getGdprCrmNewsletter() = props.getInt(PROP_GDPR_NEWSLETTER, if (getGdprCrm()) 1 else 0)  // defaults to the boolean CRM consent
    fun setGdprCrmNewsletter(value: Int) {
        props.edit().putInt(PROP_GDPR_NEWSLETTER, value).apply()
    }

    fun isShowCrmOffer(): Boolean {
        return props.getBoolean(PROP_SHOW_CRM_OFFER, false)
    }

    fun setShowCrmOffer(value: Boolean) {
        props.edit().putBoolean(PROP_SHOW_CRM_OFFER, value).apply()
    }

    fun getFirstName(): String? {
        return props.getString(PROP_FIRST_NAME, null)
    }
    fun setFirstName(firstName: String?) {
        props.edit().putString(PROP_FIRST_NAME, firstName).apply()
    }
    fun getLastName(): String? {
        return props.getString(PROP_LAST_NAME, null)
    }
    fun setLastName(lastName: String?) {
        props.edit().putString(PROP_LAST_NAME, lastName).apply()
    }
    /**
     * The current order id and its time are written together by setCurrentOrderId and removed
     * together by clearCurrentOrderId; the time reads 0 when absent.
     */
    fun getCurrentOrderId() = props.getString(PROP_CURRENT_ORDER_ID, null)
    fun getCurrentOrderCreateTime() = props.getLong(PROP_CURRENT_ORDER_TIME, 0)
    /**
     * The use-pot flag is separate from that pair: clearCurrentOrderId does not reset it.
     */
    fun getCurrentOrderUsePot() = props.getBoolean(PROP_CURRENT_ORDER_USE_POT, false)
    fun setCurrentOrderUsePot(value: Boolean) {
        props.edit().putBoolean(PROP_CURRENT_ORDER_USE_POT, value).apply()
    }

    fun setCurrentOrderId(orderKey: String?, time: Long) {
        props.edit().putString(PROP_CURRENT_ORDER_ID, orderKey).putLong(PROP_CURRENT_ORDER_TIME, time).apply()
    }

    fun clearCurrentOrderId() {
        props.edit().remove(PROP_CURRENT_ORDER_ID).remove(PROP_CURRENT_ORDER_TIME).apply()
    }

    /**
     * Zero is the marker for no date: an absent key and a stored 0 both return null, and
     * setFirstOrderDate(null) stores 0.
     */
    fun getFirstOrderDate(): Date? {
        val time = props.getLong(PROP_FIRST_ORDER_DATE,0)
        if (time != 0L) return Date(time)
        return null
    }
    fun setFirstOrderDate(value: Date?) {
        props.edit().putLong(PROP_FIRST_ORDER_DATE, value?.time ?: 0).apply()
    }

    /**
     * The elvis operator turns getString's nullable result into the non-null String this method
     * declares, falling back to Constant.DEFAULT_CLIENT_TYPE.
     */
    fun getClientType(): String {
        return props.getString(PROP_CLIENT_TYPE, Constant.DEFAULT_CLIENT_TYPE) ?: Constant.DEFAULT_CLIENT_TYPE
    }
    fun setClientType(value: String) {
        props.edit().putString(PROP_CLIENT_TYPE, value).apply()
    }

    fun getLastOrderId() = props.getString(PROP_LAST_ORDER_ID, null)
    fun setLastOrderId(value: String?) {
        props.edit().putString(PROP_LAST_ORDER_ID, value).apply()
    }

    fun getInstagramToken(): String? {
        return props.getString(PROP_INSTAGRAM_TOKEN, null)
    }
    fun setInstagramToken(value: String?) {
        props.edit().putString(PROP_INSTAGRAM_TOKEN, value).apply()
    }

    fun isShowLoveDialog(): Boolean {
        return props.getBoolean(PROP_SHOW_LOVE_DIALOG, false)
    }
    fun setShowLoveDialog(value: Boolean) {
        props.edit().putBoolean(PROP_SHOW_LOVE_DIALOG, value).apply()
    }

    /**
     * Defaults to an empty string rather than null when nothing is stored, unlike most string
     * getters here; setAppCartVersion(null) removes the key and brings back that default.
     */
    fun getAppCartVersion() = props.getString(PROP_APP_CART_VERSION, "")
    fun setAppCartVersion(value: String?) {
        props.edit().putString(PROP_APP_CART_VERSION, value).apply()
    }

    /**
     * Example: after setAppUpdateRequired("2.0", true), isAppUpdateRequired("2.0") is true and
     * isAppUpdateRequired("2.1") is false; when the flag is false the stored version is not read.
     */
    fun isAppUpdateRequired(currentVersion: String): Boolean {
        val isRequired = props.getBoolean(PROP_APP_UPDATE_REQUIRED, false)
        if (isRequired) {
            val versionRequired = props.getString(PROP_APP_UPDATE_VERSION, null)
            if (versionRequired != currentVersion) // the flag only applies to the version it was stored for
                return false
        }
        return isRequired
    }
    /**
     * Stores the flag and the version it applies to in one edit, since isAppUpdateRequired checks
     * both.
     */
    fun setAppUpdateRequired(versionRequired: String, isRequired: Boolean) {
        props.edit()
            .putBoolean(PROP_APP_UPDATE_REQUIRED, isRequired)
            .putString(PROP_APP_UPDATE_VERSION, versionRequired)
            .apply()
    }
    /**
     * Returns 0 when no check time has been stored.
     */
    fun getAppUpdateCheckTime() = props.getLong(PROP_APP_UPDATE_CHECK_TIME, 0)
    fun setAppUpdateCheckTime(value: Long) {
        props.edit().putLong(PROP_APP_UPDATE_CHECK_TIME, value).apply()
    }

    fun getNavigationDeeplink() = props.getString(PROP_NAVIGATION_DEEPLINK, null)
    fun setNavigationDeeplink(value: String?) {
        props.edit().putString(PROP_NAVIGATION_DEEPLINK, value).apply()
    }
    fun getNavigationPage() = props.getString(PROP_NAVIGATION_PAGE, null)
    fun setNavigationPage(value: String?) {
        props.edit().putString(PROP_NAVIGATION_PAGE, value).apply()
    }
    fun getNavigationHomeTab() = props.getString(PROP_NAVIGATION_HOME_TAB, null)
    fun setNavigationHomeTab(value: String?) {
        props.edit().putString(PROP_NAVIGATION_HOME_TAB, value).apply()
    }

    /**
     * Removes all fourteen relay keys in one edit, the same set that setLastRelayAddressInfo
     * writes.
     */
    fun clearLastRelayAddressInfo() {
        props.edit()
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
            .remove(PROP_RELAY_SHIPPING_METHOD_ID)
            .remove(PROP_RELAY_PIN_LOGO)
            .remove(PROP_RELAY_COUNTRY)
            .apply()
    }

    /**
     * Overwrites every relay field at once, so values from an earlier relay do not mix with the
     * new one; null strings remove their keys, and the shipping method id is stored as an Int.
     */
    fun setLastRelayAddressInfo(orderId: String?, name: String?, address: String?, postalCode: String?, city: String?, latitude: String?, longitude: String?,
                                deliveryPointNumber: String?, firstName: String?, lastName: String?, phoneNumber: String?, shippingMethodId: Int, pinLogo: String?, country: String?) {
        props.edit()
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
            .putInt(PROP_RELAY_SHIPPING_METHOD_ID, shippingMethodId)
            .putString(PROP_RELAY_PIN_LOGO, pinLogo)
            .putString(PROP_RELAY_COUNTRY, country)
            .apply()
    }

    fun getLastRelayInfoOrderId() = props.getString(PROP_RELAY_ORDER_ID, null)
    fun getLastRelayInfoName() = props.getString(PROP_RELAY_NAME, null)
    fun getLastRelayInfoAddress() = props.getString(PROP_RELAY_ADDRESS, null)
    fun getLastRelayInfoPostalCode() = props.getString(PROP_RELAY_POSTAL_CODE, null)
    fun getLastRelayInfoCity() = props.getString(PROP_RELAY_CITY, null)
    fun getLastRelayInfoCountry() = props.getString(PROP_RELAY_COUNTRY, null)
    fun getLastRelayInfoLatitude() = props.getString(PROP_RELAY_LATITUDE, null)
    fun getLastRelayInfoLongitude() = props.getString(PROP_RELAY_LONGITUDE, null)
    fun getLastRelayInfoFirstName() = props.getString(PROP_RELAY_FIRST_NAME, null)
    fun getLastRelayInfoLastName() = props.getString(PROP_RELAY_LAST_NAME, null)
    fun getLastRelayInfoPhoneNumber() = props.getString(PROP_RELAY_PHONE_NUMBER, null)
    fun getLastRelayInfoDeliveryPointNumber() = props.getString(PROP_RELAY_DELIVERY_POINT_NUMBER, null)
    /**
     * The shipping method id reads 0 when absent, while the other relay getters return null.
     */
    fun getLastRelayInfoShippingMethodId() = props.getInt(PROP_RELAY_SHIPPING_METHOD_ID, 0)
    fun getLastRelayInfoPinLogo() = props.getString(PROP_RELAY_PIN_LOGO, null)

    fun isImagesDeleted(): Boolean {
        return props.getBoolean(PROP_IMAGES_DELETED, false)
    }

    fun setImagesDeleted(value: Boolean) {
        props.edit().putBoolean(PROP_IMAGES_DELETED, value).apply()
    }

    fun isPWBAccountExist(): Boolean {
        return props.getBoolean(PROP_PWB_ACCOUNT_EXIST, false)
    }

    fun setPWBAccountExist(value: Boolean) {
        props.edit().putBoolean(PROP_PWB_ACCOUNT_EXIST, value).apply()
    }

    fun isFNACAccountExist(): Boolean {
        return props.getBoolean(PROP_FNAC_ACCOUNT_EXIST, false)
    }

    fun setFNACAccountExist(value: Boolean) {
        props.edit().putBoolean(PROP_FNAC_ACCOUNT_EXIST, value).apply()
    }

    fun getUploadFlyerOrderId() = props.getString(PROP_UPLOAD_FLYER_ORDER_ID, null)
    fun getUploadFlyerProductSku() = props.getString(PROP_UPLOAD_FLYER_PRODUCT_SKU, null)
    fun getUploadFlyerSku() = props.getString(PROP_UPLOAD_FLYER_SKU, null)
    fun getUploadFlyerLayout() = props.getString(PROP_UPLOAD_FLYER_LAYOUT, null)
    /**
     * contains tells a stored font 0 apart from no font at all: absent gives null, so the return
     * type is Int?.
     */
    fun getUploadFlyerFont() = if (props.contains(PROP_UPLOAD_FLYER_FONT)) props.getInt(PROP_UPLOAD_FLYER_FONT, 0) else null
    fun getUploadFlyerTitle() = props.getString(PROP_UPLOAD_FLYER_TITLE, null)
    fun getUploadFlyerMessage() = props.getString(PROP_UPLOAD_FLYER_MESSAGE, null)

    /**
     * Writes all seven flyer fields in one edit; title and message may be null, which removes
     * their keys, while the other fields are non-null.
     */
    fun setUploadFlyer(orderId: String, productSku: String, sku: String, layout: String, font: Int, title: String?, message: String?) {
        props.edit()
            .putString(PROP_UPLOAD_FLYER_ORDER_ID, orderId)
            .putString(PROP_UPLOAD_FLYER_PRODUCT_SKU, productSku)
            .putString(PROP_UPLOAD_FLYER_SKU, sku)
            .putString(PROP_UPLOAD_FLYER_LAYOUT, layout)
            .putInt(PROP_UPLOAD_FLYER_FONT, font)
            .putString(PROP_UPLOAD_FLYER_TITLE, title)
            .putString(PROP_UPLOAD_FLYER_MESSAGE, message)
            .apply()
    }

    /**
     * Removes the same seven keys setUploadFlyer writes, after which getUploadFlyerFont returns
     * null again.
     */
    fun clearUploadFlyer() {
        props.edit()
            .remove(PROP_UPLOAD_FLYER_ORDER_ID)
            .remove(PROP_UPLOAD_FLYER_PRODUCT_SKU)
            .remove(PROP_UPLOAD_FLYER_SKU)
            .remove(PROP_UPLOAD_FLYER_LAYOUT)
            .remove(PROP_UPLOAD_FLYER_FONT)
            .remove(PROP_UPLOAD_FLYER_TITLE)
            .remove(PROP_UPLOAD_FLYER_MESSAGE)
            .apply()
    }

    /**
     * A null cartVersion is stored as 0; the three values are written in one edit.
     */
    fun setCartInfo(cartId: Long, orderIdentifier: String?, cartVersion: Int?) {
        props.edit()
            .putLong(PROP_CART_ID, cartId)
            .putString(PROP_ORDER_IDENTIFIER, orderIdentifier)
            .putInt(PROP_CART_VERSION, cartVersion ?: 0)
            .apply()
    }

    fun clearCartInfo() {
        props.edit()
            .remove(PROP_CART_ID)
            .remove(PROP_ORDER_IDENTIFIER)
            .remove(PROP_CART_VERSION)
            .apply()
    }

    /**
     * Returns 0 both when no cart was ever stored and after clearCartInfo.
     */
    fun getCartId() = props.getLong(PROP_CART_ID, 0)
    fun getOrderIdentifier() = props.getString(PROP_ORDER_IDENTIFIER, null)

    /**
     * Defaults to true while the key is absent.
     */
    fun isNewCart() = props.getBoolean(PROP_NEW_CART, true)
    fun setNewCart(value: Boolean) {
        props.edit().putBoolean(PROP_NEW_CART, value).apply()
    }

    fun isShowThumbZoomMessage(): Boolean {
        return props.getBoolean(PROP_SHOW_THUMB_ZOOM_MESSAGE, true)
    }

    fun setShowThumbZoomMessage(value: Boolean){
        props.edit().putBoolean(PROP_SHOW_THUMB_ZOOM_MESSAGE, value).apply()
    }

    fun getLastPaymentMethodSelectedUid() = props.getString(PROP_LAST_PAYMENT_METHOD, null)
    fun setLastPaymentMethodSelectedUid(value: String?) {
        props.edit().putString(PROP_LAST_PAYMENT_METHOD, value).apply()
    }

    /**
     * Returns -1 when no card id has been stored.
     */
    fun getLastCardId() = props.getInt(PROP_LAST_CARD_ID, -1)
    fun setLastCardId(value: Int) {
        props.edit().putInt(PROP_LAST_CARD_ID, value).apply()
    }

    fun getLastCard4Digits() = props.getString(PROP_LAST_CARD_4_DIGITS, null)
    fun setLastCard4Digits(value: String?) {
        props.edit().putString(PROP_LAST_CARD_4_DIGITS, value).apply()
    }

    fun getLastCardType() = props.getString(PROP_LAST_CARD_TYPE, null)
    fun setLastCardType(value: String?) {
        props.edit().putString(PROP_LAST_CARD_TYPE, value).apply()
    }

    fun isUserHaveActiveSubscription() = props.getBoolean(PROP_IS_SUBSCRIPTION_ACTIVE, false)
    fun setUserHaveActiveSubscription(value: Boolean) {
        props.edit().putBoolean(PROP_IS_SUBSCRIPTION_ACTIVE, value).apply()
    }

    fun isUserHaveExpiredSubscription() = props.getBoolean(PROP_HAS_SUBSCRIPTION_EXPIRED, false)
    fun setUserHaveExpiredSubscription(value: Boolean) {
        props.edit().putBoolean(PROP_HAS_SUBSCRIPTION_EXPIRED, value).apply()
    }

    fun isUserHaveUsedSubscription() = props.getBoolean(PROP_HAS_SUBSCRIPTION_USED, false)
    fun setUserHaveUsedSubscription(value: Boolean) {
        props.edit().putBoolean(PROP_HAS_SUBSCRIPTION_USED, value).apply()
    }

    /**
     * Numeric subscription values read 0 when absent; clearCredentials removes the id, prints and
     * shipments keys, so these getters return 0 again after it runs.
     */
    fun getSubscriptionId() = props.getLong(PROP_SUBSCRIPTION_ID, 0)
    fun setSubscriptionId(value: Long) {
        props.edit().putLong(PROP_SUBSCRIPTION_ID, value).apply()
    }

    fun getSubscriptionType() = props.getString(PROP_SUBSCRIPTION_TYPE, null)
    fun setSubscriptionType(value: String?) {
        props.edit().putString(PROP_SUBSCRIPTION_TYPE, value).apply()
    }

    fun getSubscriptionRemainingPrints() = props.getInt(PROP_SUBSCRIPTION_PRINTS, 0)
    fun setSubscriptionRemainingPrints(value: Int) {
        props.edit().putInt(PROP_SUBSCRIPTION_PRINTS, value).apply()
    }

    fun getSubscriptionRemainingShipments() = props.getInt(PROP_SUBSCRIPTION_SHIPMENTS, 0)
    fun setSubscriptionRemainingShipments(value: Int) {
        props.edit().putInt(PROP_SUBSCRIPTION_SHIPMENTS, value).apply()
    }

    fun getKioskOrderId() = props.getString(PROP_KIOSK_ORDER_ID, null)
    fun setKioskOrderId(value: String?) {
        props.edit().putString(PROP_KIOSK_ORDER_ID, value).apply()
    }

    fun getLastKioskStoreId() = props.getString(PROP_LAST_KIOSK_STORE_ID, null)
    fun setLastKioskStoreId(value: String?) {
        props.edit().putString(PROP_LAST_KIOSK_STORE_ID, value).apply()
    }

    fun getLastPaymentRequestId() = props.getString(PROP_LAST_PAYMENT_REQUEST_ID, null)
    fun setLastPaymentRequestId(value: String?) {
        props.edit().putString(PROP_LAST_PAYMENT_REQUEST_ID, value).apply()
    }

    /**
     * Returns 0 when no cart id has been stored for the last payment request.
     */
    fun getLastPaymentRequestParamCartId() = props.getLong(PROP_LAST_PAYMENT_REQUEST_PARAMS_CART_ID, 0)
    fun setLastPaymentRequestParamCartId(value: Long) {
        props.edit().putLong(PROP_LAST_PAYMENT_REQUEST_PARAMS_CART_ID, value).apply()
    }

    fun getLastPaymentRequestParamPaymentType() = props.getString(PROP_LAST_PAYMENT_REQUEST_PARAMS_PAYMENT_TYPE, null)
    fun setLastPaymentRequestParamPaymentType(value: String?) {
        props.edit().putString(PROP_LAST_PAYMENT_REQUEST_PARAMS_PAYMENT_TYPE, value).apply()
    }

    fun getBrazeID() = props.getString(PROP_BRAZE_ID, null)

    fun setBrazeID(value: String?) {
        props.edit().putString(PROP_BRAZE_ID, value).apply()
    }

    fun getHasImageContentCard() = props.getBoolean(PROP_IMAGE_CONTENT_CARD, false)
    fun setHasImageContentCard(value: Boolean) {
        props.edit().putBoolean(PROP_IMAGE_CONTENT_CARD, value).apply()
    }

    fun getHasTextContentCard() = props.getBoolean(PROP_TEXT_CONTENT_CARD, false)
    fun setHasTextContentCard(value: Boolean) {
        props.edit().putBoolean(PROP_TEXT_CONTENT_CARD, value).apply()
    }

    /**
     * Returns an empty set rather than null when nothing is stored.
     */
    fun getContentCardIds(): Set<String> {
        return props.getStringSet(PROP_CARD_IDS, null) ?: emptySet()
    }

    fun setContentCardIds(value: Set<String>) {
        props.edit().putStringSet(PROP_CARD_IDS, value).apply()
    }

    /**
     * Null and empty ids are ignored; adding an id already present leaves the stored set unchanged
     * because the values form a set.
     */
    fun addContentCardId(id: String?) {
        if (id != null && id.isNotEmpty()) {
            val list = getContentCardIds()
            // list + id builds a new set instead of adding to the set returned by getStringSet,
            // which SharedPreferences does not allow callers to modify, and stores the result in a
            // new edit.
            setContentCardIds(list + id)
        }
    }

    /**
     * Stores an empty set instead of removing the key; getContentCardIds returns an empty set
     * either way.
     */
    fun clearContentCardIds() {
        setContentCardIds(mutableSetOf<String>())
    }

    // Property forms of the accessors above, as Kotlin callers read and write them.

    val apiUrl: String?
        @JvmName("apiUrlProperty") get() = getApiUrl()

    val apiAuthUrl: String?
        @JvmName("apiAuthUrlProperty") get() = getApiAuthUrl()

    val apiKioskUrl: String?
        @JvmName("apiKioskUrlProperty") get() = getApiKioskUrl()

    val accessToken: String?
        @JvmName("accessTokenProperty") get() = getAccessToken()

    val refreshToken: String?
        @JvmName("refreshTokenProperty") get() = getRefreshToken()

    val accessTokenExpiration: Date
        @JvmName("accessTokenExpirationProperty") get() = getAccessTokenExpiration()

    val refreshTokenExpiration: Date
        @JvmName("refreshTokenExpirationProperty") get() = getRefreshTokenExpiration()

    /**
     * Reading this property calls the synchronized getDeviceId, so the first read may create and
     * store a new id.
     */
    val deviceId: String
        @JvmName("deviceIdProperty") get() = getDeviceId()

    val isGoogleDMAOptionsSent: Boolean
        @JvmName("isGoogleDMAOptionsSentProperty") get() = isGoogleDMAOptionsSent()

    /**
     * googleDMAOptionsSent and isGoogleDMAOptionsSent read the same key; a getter and a setter may
     * share one JvmName because the setter takes a parameter, so their JVM signatures differ.
     */
    var googleDMAOptionsSent: Boolean
        @JvmName("googleDMAOptionsSentProperty") get() = isGoogleDMAOptionsSent()
        @JvmName("googleDMAOptionsSentProperty") set(value) = setGoogleDMAOptionsSent(value)

    val isWalkthroughCompleted: Boolean
        @JvmName("isWalkthroughCompletedProperty") get() = isWalkthroughCompleted()

    /**
     * Writing this property calls setFirstRunAfterInstall; reading it returns true until false is
     * stored.
     */
    var firstRunAfterInstall: Boolean
        @JvmName("firstRunAfterInstallProperty") get() = isFirstRunAfterInstall()
        @JvmName("firstRunAfterInstallProperty") set(value) = setFirstRunAfterInstall(value)

    val isHideEmptySmartAlbumsList: Boolean
        @JvmName("isHideEmptySmartAlbumsListProperty") get() = isHideEmptySmartAlbumsList()

    /**
     * For an is-prefixed var, Kotlin's default setter name drops the is, here setHomeFirstStart,
     * which the explicit method already uses; the JvmName on the setter avoids that clash.
     */
    var isHomeFirstStart: Boolean
        @JvmName("isHomeFirstStartProperty") get() = isHomeFirstStart()
        @JvmName("isHomeFirstStartProperty") set(value) = setHomeFirstStart(value)

    val currency
        @JvmName("currencyProperty") get() = getCurrency()

    var email: String?
        @JvmName("emailProperty") get() = getEmail()
        @JvmName("emailProperty") set(value) = setEmail(value)

    val userId
        @JvmName("userIdProperty") get() = getUserId()

    val authorizedWithFacebookId: String?
        @JvmName("authorizedWithFacebookIdProperty") get() = getAuthorizedWithFacebookId()

    val authorizedWithGooglePlusId: String?
        @JvmName("authorizedWithGooglePlusIdProperty") get() = getAuthorizedWithGooglePlusId()

    val authorizedWithHuaweiId: String?
        @JvmName("authorizedWithHuaweiIdProperty") get() = getAuthorizedWithHuaweiId()

    val gender
        @JvmName("genderProperty") get() = getGender()

    val birthday
        @JvmName("birthdayProperty") get() = getBirthday()

    val preUserId
        @JvmName("preUserIdProperty") get() = getPreUserId()

    val preEmail: String?
        @JvmName("preEmailProperty") get() = getPreEmail()

    val preFacebookId: String?
        @JvmName("preFacebookIdProperty") get() = getPreFacebookId()

    val preGooglePlusId: String?
        @JvmName("preGooglePlusIdProperty") get() = getPreGooglePlusId()

    val preFirstName: String?
        @JvmName("preFirstNameProperty") get() = getPreFirstName()

    val preLastName: String?
        @JvmName("preLastNameProperty") get() = getPreLastName()

    val preGender: String?
        @JvmName("preGenderProperty") get() = getPreGender()

    val preBirthday: String?
        @JvmName("preBirthdayProperty") get() = getPreBirthday()

    val preNavigatePage: String?
        @JvmName("preNavigatePageProperty") get() = getPreNavigatePage()

    val preSignIn: Boolean
        @JvmName("preSignInProperty") get() = getPreSignIn()

    val gdprTerms
        @JvmName("gdprTermsProperty") get() = getGdprTerms()

    val gdprAnalytics
        @JvmName("gdprAnalyticsProperty") get() = getGdprAnalytics()

    val gdprCrmNewsletter
        @JvmName("gdprCrmNewsletterProperty") get() = getGdprCrmNewsletter()

    var isShowCrmOffer: Boolean
        @JvmName("isShowCrmOfferProperty") get() = isShowCrmOffer()
        @JvmName("isShowCrmOfferProperty") set(value) = setShowCrmOffer(value)

    var firstName: String?
        @JvmName("firstNameProperty") get() = getFirstName()
        @JvmName("firstNameProperty") set(value) = setFirstName(value)

    var lastName: String?
        @JvmName("lastNameProperty") get() = getLastName()
        @JvmName("lastNameProperty") set(value) = setLastName(value)

    val currentOrderId
        @JvmName("currentOrderIdProperty") get() = getCurrentOrderId()

    /**
     * Assigning null stores 0, and a stored 0 reads back as null.
     */
    var firstOrderDate: Date?
        @JvmName("firstOrderDateProperty") get() = getFirstOrderDate()
        @JvmName("firstOrderDateProperty") set(value) = setFirstOrderDate(value)

    /**
     * Reading never yields null, because getClientType falls back to Constant.DEFAULT_CLIENT_TYPE.
     */
    var clientType: String
        @JvmName("clientTypeProperty") get() = getClientType()
        @JvmName("clientTypeProperty") set(value) = setClientType(value)

    var lastOrderId: String?
        @JvmName("lastOrderIdProperty") get() = getLastOrderId()
        @JvmName("lastOrderIdProperty") set(value) = setLastOrderId(value)

    var instagramToken: String?
        @JvmName("instagramTokenProperty") get() = getInstagramToken()
        @JvmName("instagramTokenProperty") set(value) = setInstagramToken(value)

    var isShowLoveDialog: Boolean
        @JvmName("isShowLoveDialogProperty") get() = isShowLoveDialog()
        @JvmName("isShowLoveDialogProperty") set(value) = setShowLoveDialog(value)

    /**
     * showLoveDialog and isShowLoveDialog are two names for the same key; writing one changes what
     * the other returns.
     */
    var showLoveDialog: Boolean
        @JvmName("showLoveDialogProperty") get() = isShowLoveDialog()
        @JvmName("showLoveDialogProperty") set(value) = setShowLoveDialog(value)

    var appCartVersion: String?
        @JvmName("appCartVersionProperty") get() = getAppCartVersion()
        @JvmName("appCartVersionProperty") set(value) = setAppCartVersion(value)

    var appUpdateCheckTime: Long
        @JvmName("appUpdateCheckTimeProperty") get() = getAppUpdateCheckTime()
        @JvmName("appUpdateCheckTimeProperty") set(value) = setAppUpdateCheckTime(value)

    var navigationDeeplink: String?
        @JvmName("navigationDeeplinkProperty") get() = getNavigationDeeplink()
        @JvmName("navigationDeeplinkProperty") set(value) = setNavigationDeeplink(value)

    var navigationPage: String?
        @JvmName("navigationPageProperty") get() = getNavigationPage()
        @JvmName("navigationPageProperty") set(value) = setNavigationPage(value)

    var navigationHomeTab: String?
        @JvmName("navigationHomeTabProperty") get() = getNavigationHomeTab()
        @JvmName("navigationHomeTabProperty") set(value) = setNavigationHomeTab(value)

    val lastRelayInfoOrderId
        @JvmName("lastRelayInfoOrderIdProperty") get() = getLastRelayInfoOrderId()

    val lastRelayInfoName
        @JvmName("lastRelayInfoNameProperty") get() = getLastRelayInfoName()

    val lastRelayInfoAddress
        @JvmName("lastRelayInfoAddressProperty") get() = getLastRelayInfoAddress()

    val lastRelayInfoPostalCode
        @JvmName("lastRelayInfoPostalCodeProperty") get() = getLastRelayInfoPostalCode()

    val lastRelayInfoCity
        @JvmName("lastRelayInfoCityProperty") get() = getLastRelayInfoCity()

    val lastRelayInfoCountry
        @JvmName("lastRelayInfoCountryProperty") get() = getLastRelayInfoCountry()

    val lastRelayInfoLatitude
        @JvmName("lastRelayInfoLatitudeProperty") get() = getLastRelayInfoLatitude()

    val lastRelayInfoLongitude
        @JvmName("lastRelayInfoLongitudeProperty") get() = getLastRelayInfoLongitude()

    val lastRelayInfoFirstName
        @JvmName("lastRelayInfoFirstNameProperty") get() = getLastRelayInfoFirstName()

    val lastRelayInfoLastName
        @JvmName("lastRelayInfoLastNameProperty") get() = getLastRelayInfoLastName()

    val lastRelayInfoPhoneNumber
        @JvmName("lastRelayInfoPhoneNumberProperty") get() = getLastRelayInfoPhoneNumber()

    val lastRelayInfoDeliveryPointNumber
        @JvmName("lastRelayInfoDeliveryPointNumberProperty") get() = getLastRelayInfoDeliveryPointNumber()

    val lastRelayInfoShippingMethodId
        @JvmName("lastRelayInfoShippingMethodIdProperty") get() = getLastRelayInfoShippingMethodId()

    val lastRelayInfoPinLogo
        @JvmName("lastRelayInfoPinLogoProperty") get() = getLastRelayInfoPinLogo()

    var isImagesDeleted: Boolean
        @JvmName("isImagesDeletedProperty") get() = isImagesDeleted()
        @JvmName("isImagesDeletedProperty") set(value) = setImagesDeleted(value)

    /**
     * imagesDeleted and isImagesDeleted likewise share one key.
     */
    var imagesDeleted: Boolean
        @JvmName("imagesDeletedProperty") get() = isImagesDeleted()
        @JvmName("imagesDeletedProperty") set(value) = setImagesDeleted(value)

    val uploadFlyerOrderId
        @JvmName("uploadFlyerOrderIdProperty") get() = getUploadFlyerOrderId()

    val uploadFlyerProductSku
        @JvmName("uploadFlyerProductSkuProperty") get() = getUploadFlyerProductSku()

    val uploadFlyerSku
        @JvmName("uploadFlyerSkuProperty") get() = getUploadFlyerSku()

    val uploadFlyerLayout
        @JvmName("uploadFlyerLayoutProperty") get() = getUploadFlyerLayout()

    /**
     * Typed Int? because getUploadFlyerFont returns null when no font is stored.
     */
    val uploadFlyerFont
        @JvmName("uploadFlyerFontProperty") get() = getUploadFlyerFont()

    val uploadFlyerTitle
        @JvmName("uploadFlyerTitleProperty") get() = getUploadFlyerTitle()

    val uploadFlyerMessage
        @JvmName("uploadFlyerMessageProperty") get() = getUploadFlyerMessage()

    val cartId
        @JvmName("cartIdProperty") get() = getCartId()

    val orderIdentifier
        @JvmName("orderIdentifierProperty") get() = getOrderIdentifier()

    var isNewCart: Boolean
        @JvmName("isNewCartProperty") get() = isNewCart()
        @JvmName("isNewCartProperty") set(value) = setNewCart(value)

    var lastPaymentMethodSelectedUid: String?
        @JvmName("lastPaymentMethodSelectedUidProperty") get() = getLastPaymentMethodSelectedUid()
        @JvmName("lastPaymentMethodSelectedUidProperty") set(value) = setLastPaymentMethodSelectedUid(value)

    /**
     * Reads -1 until a card id has been set.
     */
    var lastCardId: Int
        @JvmName("lastCardIdProperty") get() = getLastCardId()
        @JvmName("lastCardIdProperty") set(value) = setLastCardId(value)

    var lastCard4Digits: String?
        @JvmName("lastCard4DigitsProperty") get() = getLastCard4Digits()
        @JvmName("lastCard4DigitsProperty") set(value) = setLastCard4Digits(value)

    var lastCardType: String?
        @JvmName("lastCardTypeProperty") get() = getLastCardType()
        @JvmName("lastCardTypeProperty") set(value) = setLastCardType(value)

    val isUserHaveActiveSubscription
        @JvmName("isUserHaveActiveSubscriptionProperty") get() = isUserHaveActiveSubscription()

    val isUserHaveUsedSubscription
        @JvmName("isUserHaveUsedSubscriptionProperty") get() = isUserHaveUsedSubscription()

    val subscriptionId
        @JvmName("subscriptionIdProperty") get() = getSubscriptionId()

    val subscriptionType
        @JvmName("subscriptionTypeProperty") get() = getSubscriptionType()

    val subscriptionRemainingPrints
        @JvmName("subscriptionRemainingPrintsProperty") get() = getSubscriptionRemainingPrints()

    var kioskOrderId: String?
        @JvmName("kioskOrderIdProperty") get() = getKioskOrderId()
        @JvmName("kioskOrderIdProperty") set(value) = setKioskOrderId(value)

    var lastKioskStoreId: String?
        @JvmName("lastKioskStoreIdProperty") get() = getLastKioskStoreId()
        @JvmName("lastKioskStoreIdProperty") set(value) = setLastKioskStoreId(value)

    var lastPaymentRequestId: String?
        @JvmName("lastPaymentRequestIdProperty") get() = getLastPaymentRequestId()
        @JvmName("lastPaymentRequestIdProperty") set(value) = setLastPaymentRequestId(value)

    var lastPaymentRequestParamCartId: Long
        @JvmName("lastPaymentRequestParamCartIdProperty") get() = getLastPaymentRequestParamCartId()
        @JvmName("lastPaymentRequestParamCartIdProperty") set(value) = setLastPaymentRequestParamCartId(value)

    var lastPaymentRequestParamPaymentType: String?
        @JvmName("lastPaymentRequestParamPaymentTypeProperty") get() = getLastPaymentRequestParamPaymentType()
        @JvmName("lastPaymentRequestParamPaymentTypeProperty") set(value) = setLastPaymentRequestParamPaymentType(value)

    var brazeID: String?
        @JvmName("brazeIDProperty") get() = getBrazeID()
        @JvmName("brazeIDProperty") set(value) = setBrazeID(value)

    val hasImageContentCard
        @JvmName("hasImageContentCardProperty") get() = getHasImageContentCard()

    var hasTextContentCard: Boolean
        @JvmName("hasTextContentCardProperty") get() = getHasTextContentCard()
        @JvmName("hasTextContentCardProperty") set(value) = setHasTextContentCard(value)

    /**
     * Reads the stored set on each access; changes go through setContentCardIds, addContentCardId
     * or clearContentCardIds.
     */
    val contentCardIds: Set<String>
        @JvmName("contentCardIdsProperty") get() = getContentCardIds()

    var isShowThumbZoomMessage: Boolean
        @JvmName("isShowThumbZoomMessageProperty") get() = isShowThumbZoomMessage()
        /**
         * The setter's JvmName differs from the getter's, unlike the other var properties here;
         * either way it must avoid setShowThumbZoomMessage, which the explicit method already
         * uses.
         */
        @JvmName("setShowThumbZoomMessageProperty") set(value) = setShowThumbZoomMessage(value)
}
