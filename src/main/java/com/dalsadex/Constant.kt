/*
 * Holds the app's named values in one singleton: time spans in milliseconds, opacity levels,
 * layout and key strings, and numeric ids for dialogs, loaders, fonts, validations and cart types.
 * Every member but DEFAULT_BG_COLOR is a const val, so the compiler copies its value into each
 * place that reads it, and changing one means rebuilding that code. DEFAULT_BG_COLOR is computed
 * at runtime by Color.parseColor. Nothing here holds mutable state or needs calls in any order.
 */
package com.dalsadex

import android.graphics.Color

object Constant {

    //In milliseconds
    const val ORDER_LOCK_TIME = 60000L

    /**
     * Alpha values range from 0 to 1: 0.3 is 30% opaque, 0.6 is 60% and 1 is fully opaque, so the
     * dragging level sits between unfocused and default.
     */
    const val PRODUCT_VIEW_OPACITY_UNFOCUSED = 0.3f
    const val PRODUCT_VIEW_OPACITY_DRAGGING = 0.6f
    const val PRODUCT_VIEW_OPACITY_DEFAULT = 1f

    const val DEFAULT_CLIENT_TYPE = "visitor"

    /**
     * Orientation codes are the plain ints 1 and 2 rather than an enum, so any other int matches
     * neither.
     */
    const val PRODUCT_ORIENTATION_PORTRAIT = 1
    const val PRODUCT_ORIENTATION_LANDSCAPE = 2

    /**
     * Every page layout key below follows page_N_shape, where N matches the count in the constant
     * name, e.g. LAYOUT_PAGE_SQUARE2 is page_2_square and LAYOUT_PAGE_BIG_LANDSCAPE3 is
     * page_3_landscape_big.
     */
    const val LAYOUT_PAGE_FULL = "page_1_fullpage"
    const val LAYOUT_PAGE_SQUARE = "page_1_square"
    const val LAYOUT_PAGE_BIG = "page_1_big"
    const val LAYOUT_PAGE_SQUARE2 = "page_2_square"
    const val LAYOUT_PAGE_LANDSCAPE = "page_1_landscape"
    const val LAYOUT_PAGE_LANDSCAPE2 = "page_2_landscape"
    const val LAYOUT_PAGE_LANDSCAPE3 = "page_3_landscape"
    const val LAYOUT_PAGE_BIG_LANDSCAPE3 = "page_3_landscape_big"
    const val LAYOUT_PAGE_PORTRAIT = "page_1_portrait"
    const val LAYOUT_PAGE_PORTRAIT2 = "page_2_portrait"
    const val LAYOUT_PAGE_ORIGINAL3 = "page_3_original"

    /**
     * Unlike the lowercase keys around it, this is the same string as LAYOUT_COVER_FULL_MINI and
     * DEFAULT_BABY_COVER_LAYOUT, so comparing a value against any one of the three gives the same
     * result.
     */
    const val LAYOUT_PAGE_FULL_MINI = "FULLPAGE"

    /**
     * Cover keys use cover_N_shape, sometimes with a suffix such as _out or _centered;
     * LAYOUT_COVER_SIDE_SQUARE6 is the one that stops at the count, as cover_6.
     */
    const val LAYOUT_COVER_SQUARE = "cover_1_square"
    const val LAYOUT_COVER_FULL = "cover_1_fullpage"
    const val LAYOUT_COVER_BIG_SQUARE = "cover_1_big"
    const val LAYOUT_COVER_SQUARE4 = "cover_4_square"
    const val LAYOUT_COVER_OUTER_SQUARE4 = "cover_4_square_out"
    const val LAYOUT_COVER_CENTERED_SQUARE4 = "cover_4_square_centered"
    const val LAYOUT_COVER_SQUARE6 = "cover_6_square"
    const val LAYOUT_COVER_SQUARE9 = "cover_9_square"
    const val LAYOUT_COVER_SIDE_SQUARE6 = "cover_6"

    @Deprecated("")
    const val LAYOUT_COVER_FULL_MINI = "FULLPAGE"
    const val LAYOUT_FLYER_VINTAGE = "lovely_message_vintage"
    const val LAYOUT_FLYER_MINIVINTAGE = "lovely_message_minivintage"

    const val DEFAULT_BABY_COVER_LAYOUT = "FULLPAGE"

    /**
     * These are key strings, so the code that writes a value and the code that reads it must use
     * the same constant.
     */
    const val EXTRA_ONLY_NO_PHYSICAL_PRODUCTS = "OnlyNoPhysicalProducts"
    const val EXTRA_PHYSICAL_PRODUCTS = "PhysicalProducts"

    const val EXTRA_FROM_PAGE = "fromPage"

    /*
      Cart ids
     */
    const val CART_ID_REGULAR = 1
    /**
     * The two cart type ids are 1 and 2.
     */
    const val CART_ID_KIOSK = 2

    /**
     * 10 * 60 * 1000 = 600,000 ms, or ten minutes. The L on 1000 makes the result a Long.
     */
    const val CONFIGS_UPDATE_MIN_INTERVAL_MILLISECONDS = 10 * 60 * 1000L    //10m.
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, or one hour, which is six times
     * CONFIGS_UPDATE_MIN_INTERVAL_MILLISECONDS.
     */
    const val APP_UPDATE_CONFIG_TIME_MILLISECONDS = 60 * 60 * 1000L        //1h.

    const val IDENTIFICATION_BY_MAIL = "mail"
    const val IDENTIFICATION_BY_USER_ID = "userID"

    /**
     * Validation ids mostly step by ten. 141 sits beside 140 for the box variant of the minimum
     * print check, and 165 sits beside 160.
     */
    const val PRODUCT_VALIDATION_ID_EMPTY_SLOTS = 100
    const val PRODUCT_VALIDATION_ID_MIN_PAGES_LIMIT = 110
    const val PRODUCT_VALIDATION_ID_MAX_PAGES_LIMIT = 120
    const val PRODUCT_VALIDATION_ID_MIN_PRINTS = 140
    const val PRODUCT_VALIDATION_ID_MIN_BOX_PRINTS = 141
    const val PRODUCT_VALIDATION_ID_MAX_PRINTS = 150
    const val PRODUCT_VALIDATION_ID_EMPTY_MESSAGE = 160
    const val PRODUCT_VALIDATION_ID_ACCESSORY_NOT_APPLICABLE = 165

    const val ADDRESS_MAP_PREVIEW_ZOOM = 15f

    //Flavour names
    @Deprecated("")
    const val FNAC_FLAVOR = "fnac"
    @Deprecated("")
    const val PHOTOWEB_FLAVOR = "photoweb"
    @Deprecated("")
    const val DALSADEX_FLAVOR = "dalsadex"

    /*
      Country codes
     */
    const val COUNTRY_CODE_ITALY = "IT"
    /**
     * These are two-letter ISO 3166-1 country codes in uppercase. Kotlin string equality is
     * case-sensitive by default, so "it" does not equal COUNTRY_CODE_ITALY.
     */
    const val COUNTRY_CODE_BELGIUM = "BE"
    const val COUNTRY_CODE_SPAIN = "ES"
    const val COUNTRY_CODE_NETHERLANDS = "NL"
    const val COUNTRY_CODE_AUSTRIA = "AT"

    const val COUNTRY_CODE_FRANCE = "FR"
    const val COUNTRY_CODE_GERMANY = "DE"

    /*
      Currency ISO-4217 codes
     */
    const val CURRENCY_CODE_USD = "USD"
    const val CURRENCY_CODE_EUR = "EUR"
    const val CURRENCY_CODE_GBP = "GBP"

    @JvmField
    val DEFAULT_BG_COLOR = Color.parseColor("#ffffff")
    /**
     * This is the same color as DEFAULT_BG_COLOR, kept as hex text for code that needs the string
     * rather than the parsed int. Change both together.
     */
    const val DEFAULT_BG_COLOR_CODE = "#ffffff"

    /**
     * Dialog ids are spread through the object and are not sorted; for example, 855 sits among ids
     * near 100. Check a new id against every DIALOG_ID_ line, not only this block.
     */
    const val DIALOG_ID_SPLASH_OPEN_UPDATE = 11
    const val DIALOG_ID_HOME_CONFIRM_LOGOUT = 20
    const val DIALOG_ID_HOME_CATALOG = 21
    const val DIALOG_ID_CATEGORY_LIST = 50
    const val DIALOG_ID_PRODUCT_CONTENT = 55
    const val DIALOG_ID_EDIT_PRODUCT = 60
    const val DIALOG_ID_PRODUCT_CLEAR_ALL_PHOTOS = 855
    const val DIALOG_ID_PHOTO_CROP_RESTORE_ORIGINAL = 110
    const val DIALOG_ID_VALIDATION_PHOTO_CROP = 120
    const val DIALOG_ID_POSTCARD_ADDRESS_LIMITS_INFO = 170
    const val DIALOG_ID_POSTCARD_CONFIRM_EMPTY_MESSAGE = 175
    const val DIALOG_ID_PROJECTS_REMOVE_PROJECT = 195
    const val DIALOG_ID_EDIT_PRINT_REMOVE = 220
    const val DIALOG_ID_EDIT_PRINT_APPLY_FONTS = 225
    const val DIALOG_ID_EDIT_PRINT_APPLY_BACKGROUNDS = 230
    const val DIALOG_ID_EDIT_PRINT_CHANGE_CONTENT_FORMAT = 232
    const val DIALOG_ID_EDIT_PRINT_APPLY_BORDERS = 231
    const val DIALOG_ID_AUTHORIZATION_FAIL = 3010
    const val DIALOG_ID_AUTHORIZATION_FAIL_COMPAT = 3011
    const val DIALOG_ID_SETTINGS_FIREBASE_ID = 900

    const val DIALOG_ID_PRODUCT_UNAVAILABLE_UPDATE_APP = 200

    /**
     * These are rotations in degrees, in quarter turns from 0 to 270. The baby book and postcard
     * rotations below are -90 and 90, quarter turns in opposite directions.
     */
    const val IMAGE_ROTATION_NONE = 0
    const val IMAGE_ROTATION_90_DEGREES = 90
    const val IMAGE_ROTATION_180_DEGREES = 180
    const val IMAGE_ROTATION_270_DEGREES = 270

    //Baby book extras
    const val BABY_BOOK_PORTRAIT_PHOTO_ROTATION = -90

    //Postcard extras
    const val POSTCARD_PORTRAIT_PHOTO_ROTATION = 90

    const val TUTORIAL_KEY_IMAGE_PICKER = "tutorial_image_picker"
    const val TUTORIAL_KEY_GALLERY_DRAWER_LAYOUT = "tutorial_gallery_drawer_layout"
    const val TUTORIAL_KEY_RESTORE_ORIGINAL_PHOTO = "tutorial_restore_original_photo"

    //Book tutorial keys
    const val TUTORIAL_KEY_BOOK_GLOBAL_TAB = "book_tutorial_global_tab"
    const val TUTORIAL_KEY_BOOK_GLOBAL_LAYOUT = "book_tutorial_global_layout"
    const val TUTORIAL_KEY_BOOK_EMPTY_BOOK = "book_tutorial_empty_book"
    const val TUTORIAL_KEY_BOOK_CREATOR_LAYOUT = "book_tutorial_creator_layout"
    const val TUTORIAL_KEY_BOOK_MANUAL_FILL = "book_tutorial_manual_fill"
    const val TUTORIAL_KEY_BOOK_DELETED_PHOTO = "book_tutorial_deleted_photo"

    const val TUTORIAL_KEY_CALENDAR_MANUAL_FILL = "calendar_tutorial_manual_fill"

    const val TUTORIAL_SHOW_DELAY_MILLISECONDS = 300L
    const val TUTORIAL_VERSION_BOOK_DELETED_PHOTO = 1

    const val SAVE_IMAGE_QUALITY = 90

    /**
     * Font ids are neither sequential nor sorted. They run from 2 to 112 with gaps, so an id's
     * size says nothing about order.
     */
    const val FONT_OPEN_SANS_REGULAR = 100
    const val FONT_ARIAL = 4
    const val FONT_LIBRE_BASKERVILLE_REGULAR = 25
    const val FONT_BEBASNEUE_REGULAR = 26
    const val FONT_NICKAINLEY_REGULAR = 27
    const val FONT_RIGHT_HAND = 3
    const val FONT_COURIER_NEW = 5
    const val FONT_SIGN_PAINTER = 6
    const val FONT_AVENIR_BLACK = 2
    const val FONT_GRAND_HOTEL_REGULAR = 110
    const val FONT_KAUSHAN_SCRIPT_REGULAR = 111
    const val FONT_VOLKOV_REGULAR = 112

    /**
     * These are hex codes for the two wood frame colors. FRAME_COLOR_WOOD_NATURE and
     * FRAME_COLOR_WOOD_BLACK below are the matching string keys.
     */
    const val WOOD_NATURE_FRAME_COLOR_CODE = "#F0DEBF"
    const val WOOD_BLACK_FRAME_COLOR_CODE = "#000000"

    const val FRAME_COLOR_WOOD_NATURE = "wood-nature"
    const val FRAME_COLOR_WOOD_BLACK = "wood-black"
    /**
     * This refers to another const, so it is also a compile-time constant with the value
     * wood-black. Pointing it at FRAME_COLOR_WOOD_NATURE switches the default.
     */
    const val FRAME_COLOR_DEFAULT = FRAME_COLOR_WOOD_BLACK

    const val DIALOG_ID_EDIT_SHIPPING_INFO = 3200
    const val DIALOG_ID_EDIT_RELAY_POINT_ERROR = 3201

    const val DIALOG_ID_ADDRESS_DELETE = 1550
    const val DIALOG_ID_EDIT_ADDRESS_CONFIRM = 1600

    const val DIALOG_ID_REDEEM_CREDITS_SUCCESS = 1655
    const val DIALOG_ID_CHECKOUT_SUCCESS = 490
    const val DIALOG_ID_CHECKOUT_INPUT_PHONE = 492
    const val DIALOG_ID_CHECKOUT_DELETE_FLYER = 495

    const val DIALOG_ID_COUNTRY_NOT_ELIGIBLE_SUBSCRIPTION = 523

    const val DIALOG_ID_CHECKOUT_PAYMENT_USE_COUPON = 506
    const val DIALOG_ID_CHECKOUT_PAYMENT_EDIT_COUPON = 575
    const val DIALOG_ID_CHECKOUT_PAYMENT_COUPON_ERROR = 560
    const val DIALOG_ID_CHECKOUT_PAYMENT_ORDER_REPORT_FAIL = 570
    const val DIALOG_ID_CHECKOUT_PAYMENT_CHANGE_EMAIL_RECIPIENT = 578

    const val DIALOG_ID_AUTHORIZE_GOOGLE_ACCESS = 331

    const val DIALOG_ID_AUTHORIZE_CRM_OFFER = 400
    const val DIALOG_ID_AUTHORIZE_UPDATE_PROFILE = 401

    const val DIALOG_ID_SELECT_PAYMENT_CONFIRM_DELETE_CARD = 535

    const val DIALOG_ID_BOX_MINIMUM = 3100

    const val DIALOG_ID_ACTIVATE_SUBSCRIPTION_SUCCESS = 1700

    //Email input max length
    const val EMAIL_INPUT_MAX_LENGTH = 250

    const val LOADER_ID_SPLASH_LOAD_UPDATE = 10
    const val LOADER_ID_UPDATE_CONFIGS = 9
    const val LOADER_ID_HOME_LOAD_WARMZONE = 13
    const val LOADER_ID_HOME_LOAD_CATEGORIES = 14
    const val LOADER_ID_PHOTO_CROP_LOAD_IMAGE = 101
    const val LOADER_ID_PHOTO_CROP_SAVE_IMAGE = 103

    const val LOADER_ID_GALLERY_INSTAGRAM_IMAGES = 700
    const val LOADER_ID_GALLERY_FACEBOOK_LOAD_ALBUMS = 705
    const val LOADER_ID_GALLERY_FACEBOOK_LOAD_ALBUM_IMAGES = 710
    const val LOADER_ID_GALLERY_DROPBOX_LOAD_ALBUMS = 715
    const val LOADER_ID_GOOGLE_PHOTOS_LOAD_IMAGES = 1520
    const val LOADER_ID_GOOGLE_PHOTOS_LOAD_SESSION = 1521

    const val LOADER_ID_AUTHORIZE_FACEBOOK_LOGIN = 325
    const val LOADER_ID_AUTHORIZE_GOOGLE_LOGIN = 330

    const val LOADER_ID_CART_INIT_ORDER = 450

    const val DIALOG_ID_CART_EDIT_CONFIRM_DISCARD = 190
    const val DIALOG_ID_CART_EDIT_REMOVE_PRODUCT = 191
    const val DIALOG_ID_CART_EDIT_REMOVE_PRODUCT_OR_EDIT = 193
    const val DIALOG_ID_CART_EDIT_ACCESSORY_DETAILS = 194
    const val DIALOG_ID_CART_UNAUTHORIZED = 455

    /**
     * Checkout loader ids fill the 500s out of order: 503 and 504 come before 500, and 587 and 589
     * sit among them.
     */
    const val LOADER_ID_CHECKOUT_INIT = 503
    const val LOADER_ID_CHECKOUT_REFRESH_CART = 504
    const val LOADER_ID_CHECKOUT_UPLOAD_INVALID = 500
    const val LOADER_ID_CHECKOUT_UPLOAD_UPDATE = 519
    const val LOADER_ID_CHECKOUT_USE_COUPON = 505
    const val LOADER_ID_CHECKOUT_LOAD_CART = 507
    const val LOADER_ID_CHECKOUT_CONFIRM_CART = 508
    const val LOADER_ID_CHECKOUT_UPDATE_ORDER = 509
    const val LOADER_ID_CHECKOUT_UPDATE_SHIPPING_METHOD = 510
    const val LOADER_ID_CHECKOUT_PAYMENT_INVALID_ORDER = 511
    const val LOADER_ID_CHECKOUT_PAYMENT_PROCESS = 587
    const val LOADER_ID_CHECKOUT_APPLY_POT = 512
    const val LOADER_ID_CHECKOUT_REMOVE_POT = 513
    const val LOADER_ID_CHECKOUT_APPLY_COUPON = 514
    const val LOADER_ID_CHECKOUT_REMOVE_COUPON = 515
    const val LOADER_ID_CHECKOUT_UPDATE_EMAIL_OF_NO_PHYSICAL_PRODUCT = 516
    const val LOADER_ID_CHECKOUT_UPDATE_ORDER_ADDRESS = 517
    const val LOADER_ID_CHECKOUT_LOAD_USER_PROFILE = 589
    const val LOADER_ID_CHECKOUT_UPDATE_ORDER_ADDRESS_PHONE = 518

    const val LOADER_ID_PAYMENT_LOAD_SAVED_CARDS = 520
    const val LOADER_ID_CHECKOUT_ENABLE_SUBSCRIPTION = 521
    const val LOADER_ID_CHECKOUT_DISABLE_SUBSCRIPTION = 522
    const val LOADER_ID_CHECKOUT_USE_SUBSCRIPTION_OR_COUPON = 522

    const val LOADER_ID_PAYMENT_DELETE_SAVED_CARD = 525

    const val LOADER_ID_CREATE_CART = 590
    const val LOADER_ID_REFRESH_CART = 591

    const val LOADER_ID_ADD_PROMOTION_CART = 592
    const val LOADER_ID_DELETE_PROMOTION_CART = 593

    const val DIALOG_ID_WALKTHROUGH_TOS_CONFIRM = 600

    const val DIALOG_ID_GALLERY_KEEP_PROJECT = 760

    const val DIALOG_ID_CREATOR_CONFIRM_SAVE = 770
    const val DIALOG_ID_CREATOR_LEAVE = 771
    const val DIALOG_ID_CREATOR_DELETED_FILES = 780
    const val DIALOG_ID_CREATOR_SCROLL_TO_ITEM = 785

    const val DIALOG_ID_CREATOR_VALIDATION = 790

    const val DIALOG_ID_SEND_CONTACT_FORM_SUCCESS = 1870
    const val DIALOG_ID_SEND_CONTACT_FORM_VALIDATE_EMAIL = 1860

    /**
     * File extensions are lowercase and have no leading dot. JPG and JPEG are separate constants
     * because both spellings name the same format.
     */
    const val PNG = "png"
    const val JPG = "jpg"
    const val JPEG = "jpeg"

    /**
     * One pack holds 8 greeting cards, so 3 packs hold 24 cards.
     */
    const val GREETING_CARDS_AMOUNT_IN_PACK = 8

    /**
     * Navigation targets are lowercase words with no separators, such as redeemgiftcard for the
     * redeem gift card page.
     */
    const val NAVIGATE_PAGE_CHECKOUT = "checkout"
    const val NAVIGATE_PAGE_CART = "cart"
    const val NAVIGATE_PAGE_MY_ORDERS = "myorders"
    const val NAVIGATE_PAGE_REFERRAL = "referral"
    const val NAVIGATE_PAGE_REWARD = "reward"
    const val NAVIGATE_PAGE_REDEEM_GIFT_CARD = "redeemgiftcard"
    const val NAVIGATE_PAGE_CREDIT_CARDS = "creditcards"
    const val NAVIGATE_PAGE_GIFT_CARDS = "giftcards"
    const val NAVIGATE_PAGE_ACTIVATE_SUBSCRIPTION = "activatesubscription"
    const val NAVIGATE_PAGE_SUBSCRIPTION_PRODUCT = "subscriptionproduct"

    const val FNAC_APP = "Fnac"

    /**
     * The percentage is a whole number: 5 means 5%, so applied to a price of 20.00 it would take
     * off 1.00.
     */
    const val FNAC_PLUS_DISCOUNT_PERCENTAGE = 5

    //Here maps
    const val HERE_GEOCODE_WRONG_QUERY_LOG_EVENT = "here_geocode_wrong_query"

    /**
     * The title color is opaque white, the same hex as DEFAULT_BG_COLOR_CODE.
     */
    const val BOOK_FULL_COVER_TITLE_COLOR_CODE = "#ffffff"
    /**
     * Eight hex digits are read as #AARRGGBB. The alpha here is 0x50, which is 80 of 255, so this
     * is black at about 31% opacity behind the title.
     */
    const val BOOK_FULL_COVER_TITLE_BG_COLOR_CODE = "#50000000"

    /**
     * Tab keys are camelCase strings ending in Tab. TAB_PROFILE, defined further down, follows the
     * same pattern.
     */
    const val TAB_HOME = "mainTab"
    const val TAB_PROJECTS = "projectsTab"
    const val TAB_CART = "cartTab"
    const val DIALOG_ID_GALLERY_SORT = 755
    const val DIALOG_ID_CALENDAR_SORT = 865

    const val DIALOG_ID_SUBSCRIPTION_CONFIRM_LAST_FREE_SHIPPING = 3400
    const val DIALOG_ID_SUBSCRIPTION_CONFIRM_LESS_THAN_10_PRINTS = 3401

    /**
     * Button ids 1 and 2 tell apart the two choices of subscription or coupon.
     */
    const val DIALOG_BUTTON_ID_SUBSCRIPTION_CHOOSE_SUBSCRIPTION = 1
    const val DIALOG_BUTTON_ID_SUBSCRIPTION_CHOOSE_COUPON = 2

    const val DIALOG_ID_PHOTOBOOK_SORT = 860



    const val LOADER_ID_GET_DELETE_REASONS = 3300

    const val DIALOG_ID_UNABLE_TO_UPDATE_SHIPPING_INFO = 3210

    const val TAB_PROFILE = "profileTab"

    const val DIALOG_ID_PHOTOSTRIPS_APPLY_FONTS = 889
    const val DIALOG_ID_PHOTOSTRIPS_APPLY_BACKGROUNDS = 890

    const val API_REQUEST_RETRIES_COUNT = 3
    const val API_REQUEST_RETRY_DELAY_MILLISECONDS = 500L
    /**
     * 300,000 ms is five minutes.
     */
    const val API_REQUEST_TIMEOUT_MILLISECONDS = 300_000L

    /**
     * A fragment tag lets a fragment be found again by this name, so the code that adds it and the
     * code that looks it up must share the string.
     */
    const val FRAGMENT_TAG_DELETE_FLYER = "DeleteFlyer"

    /**
     * The alpha is on the 0 to 255 scale: 153 / 255 = 0.6, so this gives 60% opacity.
     */
    const val TEXT_HINT_COLOR_ALPHA = 153

    /**
     * The string holds four U+2022 bullet characters, not ASCII periods.
     */
    const val CARD_SUFFIX = "••••"
}
