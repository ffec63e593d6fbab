/*
 * Shared top-level constants for the networking layer: base URLs for Instagram's auth and graph
 * hosts, HTTP header names and values, HTTP status codes, server error message keys, validation
 * target names and gender codes.
 */
package com.dalsadex

const val API_URL_INSTAGRAM_AUTH = "https://api.instagram.com/"
const val API_URL_INSTAGRAM_MEDIA = "https://graph.instagram.com/"

const val API_HEADER_ACCEPT = "Accept"
const val API_HEADER_VALUE_ACCEPT = "application/json"
const val API_HEADER_TOKEN = "authorization-dalsadex"
const val API_HEADER_AUTHORIZATION = "Authorization"
const val API_HEADER_VERSION = "x-dalsadex-version"
const val API_HEADER_PLATFORM = "x-dalsadex-platform"
/**
 * Under the HTTP standard, an entity tag received in this response header is sent back in
 * If-None-Match so that the server can answer 304 when nothing has changed.
 */
const val API_HEADER_ETAG = "etag"
const val API_HEADER_IF_NONE_MATCH = "If-None-Match"
const val API_HEADER_LANGUAGE = "x-dalsadex-lang"
/**
 * Despite the constant's name, this is a Cache-Control directive value, not a header name.
 */
const val API_HEADER_CACHED_ONLY = "only-if-cached"
/**
 * HTTP header names are case-insensitive, so the mixed casing here still matches the standard
 * Cache-Control header.
 */
const val API_HEADER_CACHE_CONTROL = "Cache-control"
const val API_HEADER_NO_REPEATS = "x-dalsadex-no-repeats"
const val API_HEADER_PAYMENT_REQUEST_ID = "x-dalsadex-payment-request-id"
const val API_HEADER_SUPPORT_SPLIT_ORDER = "x-dalsadex-split-order"
const val API_HEADER_VALUE_PLATFORM = "android"
const val API_MODEL_VERSION = 2

/**
 * Plain integers with their standard HTTP meanings, so they can be compared directly against a
 * response code.
 */
const val API_STATUS_CODE_BAD_REQUEST = 400
const val API_STATUS_CODE_UNAUTHORIZED = 401
const val API_STATUS_CODE_NOT_FOUND = 404
const val API_STATUS_CODE_PRECONDITION_FAILED = 412
const val API_STATUS_CODE_UNPROCESSABLE_ENTITY = 422
const val API_STATUS_CODE_SERVER_ERROR = 500
const val API_STATUS_CODE_SERVICE_UNAVAILABLE = 503

const val API_MESSAGE_USER_BLACKLISTED = "cart_err_user_is_blacklisted"
const val API_MESSAGE_ORDER_PAID = "payment_error_orderpaid"
const val API_MESSAGE_CARD_NOT_FOUND = "payment_err_card_not_found"
const val CART_NOT_COMPATIBLE = "cart_not_compatible"

const val API_VALIDATION_TARGET_EMAIL = "email"
const val API_VALIDATION_TARGET_ACCOUNT = "account"
const val API_VALIDATION_TARGET_USER_NAME = "name"

const val API_VALUE_GENDER_FEMALE = "f"
const val API_VALUE_GENDER_MALE = "m"
