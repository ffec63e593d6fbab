/*
 * Holds string constants, each named after one component, such as an API interceptor, the app
 * version name and code, or the push notification icon. Defining each string once lets every place
 * that names that component use the same text, so a change here reaches all of them together.
 */
package com.dalsadex

const val COMPONENT_API_PROTECTED_INTERCEPTOR = "APIProtectedInterceptor"

const val COMPONENT_API_PUBLIC_INTERCEPTOR = "APIPublicInterceptor"

const val COMPONENT_API_PUBLIC_LOCALIZED_INTERCEPTOR = "APIPublicLocalizedInterceptor"

const val COMPONENT_API_DEVICE_TOKEN = "APIDeviceToken"

const val COMPONENT_IDENTIFICATION_FIELD = "TrackingIdentificationField"

const val COMPONENT_APP_VERSION_NAME = "AppVersionName"

const val COMPONENT_APP_VERSION_CODE = "AppVersionCode"

const val COMPONENT_APP_MARKET = "AppMarket"

const val COMPONENT_APP_FLAVOR = "AppFlavor"

const val COMPONENT_PUSH_NOTIFICATION_ICON = "PushNotificationIcon"

const val COMPONENT_API_OBJECT_MAPPER = "APIObjectMapper"

const val COMPONENT_VIDEO_TUTORIALS = "VideoTutorials"

const val COMPONENT_ADJUST_DEFAULT_TRACKER = "AdjustDefaultTracker"
