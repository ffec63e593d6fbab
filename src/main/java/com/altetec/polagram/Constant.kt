/*
 * Gathers the app's shared fixed values in one singleton: sizing ratios, API timing and retry
 * counts, numeric ids for loaders and dialogs, tab and navigation keys, country and currency
 * codes, folder names, photo book font ids and sizes, layout ids, and refresh intervals. Every
 * member except DEFAULT_BG_COLOR is a const val, so its value is copied into each place that uses
 * it at compile time. DEFAULT_BG_COLOR is computed when the object is first initialized, by
 * parsing DEFAULT_BG_COLOR_CODE. The object holds no mutable state; callers only read these
 * values.
 */
package com.altetec.polagram

import android.graphics.Color

object Constant {

    /* Products */
    const val PRODUCT_GROUP_CONTAINER_RATE = .629f
    const val PRODUCT_ITEM_CONTAINER_RATE = .94f
    const val PRODUCT_ITEM_PREVIEW_RATE = .59f
    const val PRODUCT_PREVIEW_BENEFITS_RATE = .66584f
    /**
     * Opacity values are alpha fractions, where 1f is fully opaque and .3f leaves 30 percent.
     */
    const val PRODUCT_VIEW_OPACITY_DEFAULT = 1f
    const val PRODUCT_VIEW_OPACITY_UNFOCUSED = .3f
    /**
     * The two orientation codes are plain distinct Ints, not enum entries.
     */
    const val PRODUCT_ORIENTATION_PORTRAIT = 1
    const val PRODUCT_ORIENTATION_LANDSCAPE = 2
    const val GREETING_CARDS_AMOUNT_IN_PACK = 8

    /* Api */
    const val API_REQUEST_TIMEOUT_MILLISECONDS = 1000L * 60L * 5L  // 5 minutes
    /**
     * This delay is an Int, unlike the Long timeouts around it, so a caller that needs a Long must
     * convert it.
     */
    const val API_REQUEST_RETRY_DELAY_MILLISECONDS = 500
    const val API_REQUEST_RETRIES_COUNT = 3
    /**
     * Auth requests get one retry, while other requests get three.
     */
    const val API_AUTH_REQUEST_RETRIES_COUNT = 1
    const val EMAIL_VALIDATE_LOCK_TIME_MILLISECONDS = 1000L * 60L * 2L  // 2 minutes

    /* Loader */
    const val LOADER_ID_SPLASH_LOAD_UPDATE = 10
    const val LOADER_ID_HOME_LOAD_WARMZONE = 13
    const val LOADER_ID_CART_UPDATE_ORDER = 180
    const val LOADER_ID_REFERRAL_CODE = 150
    const val LOADER_ID_AUTHORIZE = 300
    const val LOADER_ID_AUTHORIZE_COMPLETE = 320
    const val LOADER_ID_AUTHORIZE_UPDATE_PROFILE = 315
    const val LOADER_ID_AUTHORIZE_FACEBOOK_LOGIN = 325
    const val LOADER_ID_AUTHORIZE_GOOGLE_LOGIN = 330
    const val LOADER_ID_AUTHORIZE_HUAWEI_LOGIN = 335
    const val LOADER_ID_LOGOUT = 3050
    const val LOADER_ID_REDEEM_CREDITS = 1650
    const val LOADER_ID_PAYMENT_LOAD_SAVED_CARDS = 520
    const val LOADER_ID_PAYMENT_DELETE_SAVED_CARD = 525
    const val LOADER_ID_PAYMENT_SAVE_CARD = 530
    const val LOADER_ID_CHECKOUT_UPLOAD_INVALID = 500
    const val LOADER_ID_CHECKOUT_INIT_ORDER = 470
    const val LOADER_ID_CHECKOUT_PAYMENT_GET_ORDER = 501
    const val LOADER_ID_CHECKOUT_PAYMENT_INVALID_ORDER = 510
    const val LOADER_ID_CHECKOUT_PAYMENT_UPDATE_ORDER = 504
    const val LOADER_ID_CHECKOUT_PAYMENT_USE_COUPON = 506
    const val LOADER_ID_CHECKOUT_PAYMENT_UPDATE_SHIPPING_METHOD = 509
    const val LOADER_ID_CHECKOUT_PAYMENT_CONFIGURE = 584
    const val LOADER_ID_CHECKOUT_PAYMENT_PREPARE = 585
    const val LOADER_ID_CHECKOUT_PAYMENT_COMPLETE = 586
    const val LOADER_ID_CHECKOUT_PAYMENT_PROCESS = 587
    const val LOADER_ID_CHECKOUT_PAYMENT_IDEAL_ISSUERS = 588

    const val LOADER_ID_PHOTO_CROP_LOAD_SOURCE_OPTIMIZED_IMAGE = 101
    const val LOADER_ID_PHOTO_CROP_LOAD_SOURCE_IMAGE = 102
    const val LOADER_ID_PHOTO_CROP_SAVE_IMAGE = 103

    const val LOADER_ID_GET_DROPBOX_FOLDER = 1500

    const val LOADER_ID_GET_GOOGLE_PHOTOS_LOAD_IMAGES = 1520
    const val LOADER_ID_GET_GOOGLE_PHOTOS_LOAD_ALBUMS = 1521

    const val LOADER_ID_GALLERY_INSTAGRAM_IMAGES = 700
    const val LOADER_ID_GALLERY_FACEBOOK_LOAD_ALBUMS = 705
    const val LOADER_ID_GALLERY_FACEBOOK_LOAD_ALBUM_IMAGES = 710

    /* Dialogs ID */
    const val DIALOG_ID_SPLASH_OPEN_UPDATE = 11
    const val DIALOG_ID_SPLASH_UPDATE_FAILED = 12
    const val DIALOG_ID_HOME_CONFIRM_LOGOUT = 20
    const val DIALOG_ID_SETTINGS_CONFIRM_LOGOUT = 21
    const val DIALOG_ID_EDIT_PRINT_REMOVE = 220
    const val DIALOG_ID_AUTHORIZE_CRM_OFFER = 400
    const val DIALOG_ID_PHOTO_CROP_RESTORE_ORIGINAL = 110
    const val DIALOG_ID_POSTCARD_ADDRESS_LIMITS_INFO = 170
    const val DIALOG_ID_POSTCARD_CONFIRM_EMPTY_MESSAGE = 175
    const val DIALOG_ID_PROJECTS_REMOVE_PROJECT = 195
    const val DIALOG_ID_CHECKOUT_PAYMENT_COUPON_ERROR = 560
    const val DIALOG_ID_CHECKOUT_PAYMENT_ORDER_REPORT_FAIL = 570
    const val DIALOG_ID_CHECKOUT_CART_ERROR = 550
    const val DIALOG_ID_CHECKOUT_PAYMENT_EDIT_COUPON = 575
    const val DIALOG_ID_CHECKOUT_PAYMENT_EDIT_GIFT_CARD = 577
    const val DIALOG_ID_CHECKOUT_INPUT_PHONE = 492
    const val DIALOG_ID_CHECKOUT_ADDRESS_CONFIRM = 488
    const val DIALOG_ID_AUTHORIZATION_FAIL = 3010
    const val DIALOG_ID_AUTHORIZATION_FAIL_COMPAT = 3011
    const val DIALOG_ID_PRODUCT_UNAVAILABLE_UPDATE_APP = 200
    const val DIALOG_ID_SELECT_PAYMENT_CONFIRM_DELETE_CARD = 535
    const val DIALOG_ID_WALKTHROUGH_TOS_CONFIRM = 600
    const val DIALOG_ID_GALLERY_CONFIRM_EXIT = 750
    const val DIALOG_ID_GALLERY_KEEP_PROJECT = 760
    const val DIALOG_ID_GALLERY_SORT = 755
    const val DIALOG_ID_PHOTOBOOK_DELETE_PAGE = 853
    const val DIALOG_ID_PHOTOBOOK_DELETE_TITLE = 854
    const val DIALOG_ID_PHOTOBOOK_CLEAR_PAGES = 855
    const val DIALOG_ID_PHOTOBOOK_SELECT_FONT = 856
    const val DIALOG_ID_PHOTOSTRIPS_ADD_PAGE_TITLE = 888
    const val DIALOG_ID_BOX_MINIMUM = 3100
    const val DIALOG_ID_ADDRESS_DELETE = 1550
    const val DIALOG_ID_EDIT_ADDRESS_CONFIRM = 1600
    const val DIALOG_ID_REDEEM_CREDITS_SUCCESS = 1655
    const val DIALOG_ID_CREDIT_CARDS_INTERNET = 1800
    const val DIALOG_ID_SEND_CONTACT_FORM_VALIDATE_EMAIL = 1860
    const val DIALOG_ID_SEND_CONTACT_FORM_SUCCESS = 1870
    const val DIALOG_ID_CART_EDIT_CREATE_ORDER = 181
    const val DIALOG_ID_CART_EDIT_REMOVE_PRODUCT = 191
    const val DIALOG_ID_CART_EDIT_REMOVE_PRODUCT_OR_KEEP_AS_PROJECT = 192

    /* Constants */
    const val PRODUCT_CALENDAR_YEAR = 2021
    const val ALL_PHOTOS_GOOGLE_PHOTOS_ID = "all"

    /**
     * 1000 * 60 * 60 * 24 evaluates to 86,400,000 ms.
     */
    const val ORDER_EXPIRATION_TIME = 1000L * 60L * 60L * 24L  // 24 hours
    /**
     * 1000 * 60 is 60,000 ms, one minute.
     */
    const val ORDER_LOCK_TIME = 1000L * 60L

    const val INTENT_ACTION_DEFAULT_START_ACTIVITY = 1
    /**
     * The type is spelled out as Long so it matches the other millisecond values, which are Long
     * through their L suffixes.
     */
    const val INTENT_ACTION_LOCK_TIME: Long = 1000L

    /**
     * These are maximum title lengths in characters.
     */
    const val BOOK_TITLE_LENGTH = 50
    const val MINI_BOOK_TITLE_LENGTH = 40

    /**
     * Tab keys are identifying strings, so each must stay unique among the tabs.
     */
    const val TAB_HOME = "mainTab"
    const val TAB_CART = "cartTab"
    const val TAB_PROFILE = "profileTab"
    const val TAB_PROJECTS = "projectsTab"

    /**
     * Navigation page keys are lowercase and written without separators.
     */
    const val NAVIGATE_PAGE_CHECKOUT = "checkout"
    const val NAVIGATE_PAGE_CART = "cart"
    const val NAVIGATE_PAGE_REFERRAL = "referral"
    const val NAVIGATE_PAGE_MY_ORDERS = "myorders"
    const val NAVIGATE_PAGE_CREDIT_CARDS = "creditcards"
    const val NAVIGATE_PAGE_GIFT_CARDS = "giftcards"
    const val NAVIGATE_PAGE_REDEEM_GIFT_CARD = "redeemgiftcard"

    /* Photoweb constants */
    const val PHOTOWEB_FLAVOR = "photoweb"
    /**
     * Country codes follow ISO 3166-1 alpha-2, and currency codes follow ISO 4217.
     */
    const val COUNTRY_CODE_GERMANY = "DE"
    const val COUNTRY_CODE_AUSTRIA = "AT"
    const val COUNTRY_CODE_BELGIUM = "BE"
    const val COUNTRY_CODE_NETHERLANDS = "NL"
    const val COUNTRY_CODE_ITALY = "IT"
    const val COUNTRY_CODE_SPAIN = "ES"
    const val CURRENCY_CODE_EUR = "EUR"
    const val CURRENCY_CODE_USD = "USD"
    const val CURRENCY_CODE_GBP = "GBP"
    const val EMAIL_INPUT_MAX_LENGTH = 250

    /* Image rotation */
    const val IMAGE_ROTATION_NONE = 0
    const val IMAGE_ROTATION_90_DEGREES = 90
    const val IMAGE_ROTATION_180_DEGREES = 180
    const val IMAGE_ROTATION_270_DEGREES = 270

    /* Folder names */
    const val FOLDER_DATA = "data"
    const val FOLDER_UPLOAD = "upload"
    const val FOLDER_CART = "cart"
    const val FOLDER_IMAGES = "images"
    const val FOLDER_IMAGES_CACHE = "images_cache"
    const val FOLDER_DOWNLOAD = "download"

    /* photo book */
    const val FONT_AVENIR_BOOK = 1
    const val FONT_AVENIR_BLACK = 2
    const val FONT_RIGHT_HAND = 3
    const val FONT_ARIAL = 4
    const val FONT_COURIER_NEW = 5
    const val FONT_SIGN_PAINTER = 6
    const val FONT_LATO_BLACK = 7
    const val FONT_LATO_BLACK_ITALIC = 8
    const val FONT_LATO_BOLD = 9
    const val FONT_LATO_BOLD_ITALIC = 10
    const val FONT_LATO_HAIRLINE = 11
    const val FONT_LATO_HAIRLINE_ITALIC = 12
    const val FONT_LATO_HEAVY = 13
    const val FONT_LATO_HEAVY_ITALIC = 14
    const val FONT_LATO_ITALIC = 15
    const val FONT_LATO_LIGHT = 16
    const val FONT_LATO_LIGHT_ITALIC = 17
    const val FONT_LATO_MEDIUM = 18
    const val FONT_LATO_MEDIUM_ITALIC = 19
    const val FONT_LATO_REGULAR = 20
    const val FONT_LATO_SEMIBOLD = 21
    const val FONT_LATO_SEMIBOLD_ITALIC = 22
    const val FONT_LATO_THIN = 23
    const val FONT_LATO_THIN_ITALIC = 24

    const val FONT_SIZE_ARIAL = 54
    const val FONT_SIZE_COURIER_NEW = 44
    const val FONT_SIZE_RIGHT_HAND = 78
    const val FONT_SIZE_SIGN_PAINTER = 72

    /**
     * The default must stay one of the font ids above. It currently resolves to 4, which is Arial.
     */
    const val DEFAULT_FONT = FONT_ARIAL

    const val DEFAULT_BG_COLOR_CODE = "#ffffff"
    @JvmField
    val DEFAULT_BG_COLOR = Color.parseColor(DEFAULT_BG_COLOR_CODE)
    /**
     * parseColor reads eight digits as #AARRGGBB, so the alpha 0x50 is 80 of 255, about 31
     * percent.
     */
    const val BOOK_FULL_COVER_TITLE_BACKGROUND_COLOR_CODE = "#50000000" // 30% black overlay
    const val BOOK_FULL_COVER_TITLE_COLOR_CODE = "#ffffff"

    /**
     * Square books allow 9 covers, portrait and landscape books allow 6, and soft books allow 1.
     */
    const val PORTRAIT_BOOK_MAX_COVERS_COUNT = 6
    const val PORTRAIT_BOOK_COVER_TITLE_LENGTH = 30
    const val LANDSCAPE_BOOK_MAX_COVERS_COUNT = 6
    const val SQUARE_BOOK_MAX_COVERS_COUNT = 9
    const val SOFT_BOOK_MAX_COVERS_COUNT = 1

    /* Layout ids */
    /* Page layouts */
    const val LAYOUT_PAGE_PORTRAIT = "page_1_portrait"
    const val LAYOUT_PAGE_BIG = "page_1_big"
    const val LAYOUT_PAGE_LANDSCAPE = "page_1_landscape"
    const val LAYOUT_PAGE_SQUARE = "page_1_square"

    const val LAYOUT_PAGE_PORTRAIT2 = "page_2_portrait"
    const val LAYOUT_PAGE_LANDSCAPE2 = "page_2_landscape"
    const val LAYOUT_PAGE_SQUARE2 = "page_2_square"

    const val LAYOUT_PAGE_LANDSCAPE3 = "page_3_landscape"
    const val LAYOUT_PAGE_BIG_LANDSCAPE3 = "page_3_landscape_big"
    const val LAYOUT_PAGE_ORIGINAL3 = "page_3_original"

    /**
     * The four colon-separated fractions fit the order width:height:left:top of the page. For
     * example, right fill is 0.5 wide and 1.0 high and starts at 0.5 across.
     */
    const val LAYOUT_BOTTOM_FILL_PAGE = "1.0:0.5:0.0:0.5"
    const val LAYOUT_LEFT_FILL_PAGE = "0.5:1.0:0.0:0.0"
    const val LAYOUT_RIGHT_FILL_PAGE = "0.5:1.0:0.5:0.0"
    const val LAYOUT_TOP_FILL_PAGE = "1.0:0.5:0.0:0.0"
    const val LAYOUT_LEFT_BOTTOM_PAGE = "0.5:0.5:0.0:0.5"
    const val LAYOUT_LEFT_TOP_PAGE = "0.5:0.5:0.0:0.0"
    const val LAYOUT_RIGHT_BOTTOM_PAGE = "0.5:0.5:0.5:0.5"
    const val LAYOUT_RIGHT_TOP_PAGE = "0.5:0.5:0.5:0.0"

    /**
     * Unlike the fractional strings above, full page is a plain keyword.
     */
    const val LAYOUT_FULL_PAGE = "FULLPAGE"

    /* Cover layouts */
    const val LAYOUT_COVER_CENTERED_SQUARE4 = "cover_4_square_centered"
    const val LAYOUT_COVER_OUTER_SQUARE4 = "cover_4_square_out"
    const val LAYOUT_COVER_SQUARE6 = "cover_6"
    const val LAYOUT_COVER_SQUARE = "cover_1_square"
    const val LAYOUT_COVER_BIG_SQUARE = "cover_1_big"

    /**
     * These limits count characters. A message may be ten times as long as a title.
     */
    const val POSTCARD_TITLE_LENGTH_LIMIT = 40
    const val POSTCARD_MESSAGE_LENGTH_LIMIT = 400

    const val MONDIAL_RELAY_CODE = "MRPRL"

    const val CONFIG_ASSET_UPDATE_START_DELAY_MILLISECONDS = 1000L * 5  // 5 seconds

    /* Warmzones */
    const val WARMZONES_PREVIEW_RATE = .36f
    const val WARMZONES_EXPIRATION_TIME = 1000L * 60L * 30L  // 30 minutes

    /* Image extensions (lower case) */
    const val JPG = "jpg"
    const val PNG = "png"
    const val JPEG = "jpeg"

    /**
     * This is the OAuth scope that grants read-only access to the Google Photos library.
     */
    const val GOOGLE_PHOTOS_API_PHOTO_LIBRARY_READ_ONLY_SCOPE = "https://www.googleapis.com/auth/photoslibrary.readonly"

    /**
     * Print backgrounds are kept as hex strings and are not parsed here, unlike DEFAULT_BG_COLOR.
     */
    const val PRINT_BACKGROUND_WHITE = "#ffffff"
    const val PRINT_BACKGROUND_YELLOW = "#F9D958"

    /**
     * Frame colors are hyphenated keys, not color codes.
     */
    const val FRAME_COLOR_WOOD_BLACK = "wood-black"
    const val FRAME_COLOR_WOOD_NATURE = "wood-nature"

    /* App update check */
    const val APP_UPDATE_CONFIG_TIME_MILLISECONDS = 1000L * 60L * 60L  // 1 hour

    /* Configs check */
    const val CONFIGS_UPDATE_TIME_MILLISECONDS = 1000L * 60L * 60L  // 1 hour

    /* Refresh token */
    const val TOKEN_REFRESH_LOCK_TIME = 1000L * 10L  // 10 seconds

    /* Analytics */
    const val HERE_GEOCODE_WRONG_QUERY_LOG_EVENT = "here_geocode_wrong_query"
    /**
     * The zoom level is a Float.
     */
    const val ADDRESS_MAP_PREVIEW_ZOOM = 15f
}
