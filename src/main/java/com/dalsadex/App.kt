/*
 * Android application base class that wires dependency injection, analytics, marketing SDKs,
 * logging and currency detection at process start. Dagger injects the @Inject fields during
 * super.onCreate, and the rest of onCreate relies on those fields. It then publishes itself as the
 * static instance, feeds AppService its context and trackers, and runs the setup steps in a fixed
 * order. The country lookup from telephony data is used by setupCurrency to guess a currency when
 * the user has not picked one, and subclasses provide the component factory and can override the
 * version text, currency and API language.
 */
package com.dalsadex

import android.content.Context
import android.telephony.TelephonyManager

import androidx.core.app.NotificationManagerCompat
import androidx.core.os.ConfigurationCompat
import androidx.multidex.MultiDex

import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.enums.NotificationSubscriptionType
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.dalsadex.injection.AppComponent
import com.dalsadex.service.AppService
import com.dalsadex.service.CartService
import com.dalsadex.service.PricesService
import com.dalsadex.service.PropertiesService
import com.dalsadex.tracking.ActivityLifecycleTracker
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.DevToolsHandler
import com.dalsadex.util.LogLevel
import com.dalsadex.util.Logger
import com.dalsadex.util.setupElneRix
import com.dalsadex.util.setupReferrerClient

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

import java.io.File
import java.util.Currency
import java.util.Locale
import java.util.Optional

import javax.inject.Inject

import kotlin.jvm.optionals.getOrNull

/**
 * Concrete subclasses must supply getAppComponentFactory, and that factory must build an
 * AppComponent because injectionComponent casts to it.
 */
abstract class App(
    private val versionName: String,
    private val versionCode: Int,
    val buildProduct: String
) : DaggerApplication() {

    companion object {
        private const val LOG_TAG = "App"
        /**
         * Assigned only in onCreate, so any read before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set

        @JvmStatic
        @JvmName("requireInstance")
        fun getInstance() = instance

        @JvmStatic
        fun inject(o: Any) {
            // Injects the given object through the application component, which requires onCreate
            // to have run because it goes through instance.
            instance.androidInjector().inject(o)
        }

        @JvmStatic
        fun getLocale(): Locale = Locale(instance.getString(R.string.locale_language))

        val locale: Locale
            @JvmName("localeProperty") get() = getLocale()
    }

    @Inject
    lateinit var navigation: AppNavigation

    @Inject
    lateinit var cartService: CartService

    @Inject
    lateinit var pricesService: PricesService

    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var errorTracker: ErrorTracker

    @Inject
    lateinit var devTools: Optional<DevToolsHandler>

    /**
     * Built on first access from the subclass factory; the cast throws ClassCastException if the
     * factory produces any other injector type.
     */
    val injectionComponent: AppComponent by lazy {
        this.getAppComponentFactory().create(this) as AppComponent
    }
    val gaTracker: Tracker by lazy {
        val analytics = GoogleAnalytics.getInstance(instance)
        // Buffered hits are sent every 1800 seconds, which is 30 minutes.
        analytics.setLocalDispatchPeriod(1800)

        analytics.newTracker(getString(R.string.google_analytics_tracker_id))
            .apply {
                enableAdvertisingIdCollection(true)
                enableExceptionReporting(true)
            }
    }
    val facebookLogger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(instance)
    }

    override fun onCreate() {
        super.onCreate()
        setupElneRix(applicationContext)

        // setupElneRix runs before this assignment, so it must not go through getInstance; the later
        // calls and the lazy trackers may.
        instance = this
        // AppService gets its context and trackers before Braze, currency and the analytics
        // trackers are set up, so code that reaches AppService during those steps already finds
        // them set.
        AppService.context = this
        AppService.errorTracker = errorTracker
        AppService.deviceTracker = AnalyticsEventHelper
        setupBraze()
        setupLogger()
        setupCurrency()
        // Each analytics tracker that the component provides is told the application has been
        // created.
        injectionComponent.getAnalyticTrackers().forEach { it.onApplicationCreate(this) }
        setupFacebook()
        devTools.getOrNull()?.onAppCreate(this)

        // Reads the install referrer only on the first run after installation; a failure is logged
        // and startup continues.
        if (propertiesService.isFirstRunAfterInstall()) {
            try {
                setupReferrerClient(this, propertiesService)
            } catch (e: Exception) {
                Logger.error("Install Referrer", "Failed to setup install referrer client", e)
            }
        }
    }

    private fun setupBraze() {
        val notificationManager = NotificationManagerCompat.from(this)
        val isNotificationsEnabled = notificationManager.areNotificationsEnabled()

        if (!isNotificationsEnabled) {
            // When notifications are off at the system level, the Braze user is marked
            // unsubscribed from push; if there is no current user, nothing changes.
            Braze.getInstance(this).currentUser?.setPushNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED)
        }

        // Both callbacks are registered here, so they only see activities started after onCreate.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    }

    private fun setupFacebook() {
        try {
            FacebookSdk.sdkInitialize(applicationContext)
            AppEventsLogger.activateApp(this)
        } catch (e: Exception) {
            // SDK failures are reported to errorTracker instead of crashing startup.
            errorTracker.logError(e)
        }
    }

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex is installed right after the base context is attached and before onCreate, so
        // classes in secondary dex files can load during startup.
        MultiDex.install(this)
    }

    abstract fun getAppComponentFactory(): AndroidInjector.Factory<App>

    /**
     * Final, so injection always uses the lazily built injectionComponent.
     */
    public final override fun applicationInjector(): AndroidInjector<App> {
        return injectionComponent
    }

    open fun getDisplayVersion(): String {
        return "Version $versionName $versionCode"
    }

    private fun setupLogger() {
        Logger.prefix = "DALSADEX"
        Logger.level = LogLevel.WARN
    }

    /**
     * Example: a SIM country "de" with an en_US system locale gives Locale("en", "DE") and
     * therefore EUR. With no country and the Locale.ENGLISH fallback, Currency.getInstance throws
     * IllegalArgumentException, and the error is only logged.
     */
    open fun setupCurrency() {
        if (!propertiesService.isCurrencySetByUser()) {
            val country: String? = getUserCountry()
            val locales = ConfigurationCompat.getLocales(resources.configuration)
            val locale = if (locales.isEmpty) Locale.ENGLISH else locales[0]!!
            val userLocale = if (country != null) Locale(locale.language, country) else locale

            try {
                val userCurrency = Currency.getInstance(userLocale)
                if (userCurrency != null) {
                    pricesService.setAutoDetectedCurrency(userCurrency.currencyCode)
                }
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to identify user currency", e)
            }
        }
    }

    /**
     * Swallows any exception from the system call and returns null, so callers must handle null.
     */
    override fun getExternalFilesDir(type: String?): File? {
        try {
            return super.getExternalFilesDir(type)
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, "Failed to retrieve external folder: $type", e)
        }
        return null
    }

    val userCountry: String?
        @JvmName("userCountryProperty") get() = getUserCountry()

    /**
     * Prefers the SIM country and falls back to the network country unless the phone is CDMA. Only
     * two-letter codes are accepted, and they are lowercased, so "US" becomes "us". Anything else,
     * or any exception, gives null.
     */
    fun getUserCountry(): String? {
        try {
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = tm.simCountryIso
            if (simCountry != null && simCountry.length == 2) { // SIM country code is available
                return simCountry.lowercase(Locale.US)
            } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) { // Do not query network country for CDMA
                val networkCountry = tm.networkCountryIso
                if (networkCountry != null && networkCountry.length == 2) { // network country code is available
                    return networkCountry.lowercase(Locale.US)
                }
            }
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to identify user country", e)
        }

        return null
    }

    /**
     * Open so subclasses can send the API a language other than the locale_language resource.
     */
    open fun getApiLanguage(): String {
        return getString(R.string.locale_language)
    }
}
