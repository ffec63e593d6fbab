package com.dalsadex

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.braze.Braze
import com.dalsadex.activity.ActivateSubscriptionActivity
import com.dalsadex.activity.MySubscriptionActivity
import com.dalsadex.data.api.remote.PayData
import com.dalsadex.data.api.remote.ShippingAddressData
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel
import com.dalsadex.service.AppService
import com.dalsadex.service.AuthService
import com.dalsadex.service.DropboxService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.Profile
import com.facebook.login.LoginClient
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import java.util.Date
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import sun.misc.Unsafe

/** The e-mail that [ProgramTest.signIn] signs in with unless told otherwise. */
internal const val EMAIL = "ann@example.com"

/**
 * Retrofit hands a call's answer to the main thread when it finds itself on Android, which it tells by the VM's
 * name: here it would answer on the network thread. Set once in this JVM.
 */
private val retrofitOnTheMainThread by lazy {
    val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
    val field = Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor")
    unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), Executor { Handler(Looper.getMainLooper()).post(it) })
}

/**
 * The real DalsadexApp (from the manifest) with its real Dagger graph, against the stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class ProgramTest {

    protected val app: DalsadexApp
        get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startStandIns() {
        Backend.start()
        Backend.reset()
        androidHttps // https connections behave as on Android
        retrofitOnTheMainThread
        installProviders()
        freshServices()
        // A French phone, as the stand-in's addresses and numbers are: its SIM's country, which the phone pickers detect.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("fr")
        // Robolectric's native runtime caches its JNI classes on their first use from any thread, with a JNIEnv that a
        // second thread's first use overwrites meanwhile (photos are decoded on several threads): use them here first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
    }

    /**
     * As when the process ends: no Braze work of this test goes on, and the next test's app makes its own Braze
     * instance (a new process starts with a full request-rate bucket).
     */
    @After
    fun endBraze() {
        Braze.wipeData(app)
    }

    /**
     * The program's Kotlin objects outlive each test's Application in this JVM: as in a new process, their services
     * come from this test's graph, and AuthService holds no token that this app hasn't stored.
     */
    private fun freshServices() {
        for (holder in listOf(AuthService, AnalyticsEventHelper)) {
            holder.javaClass.getDeclaredField("injections").apply { isAccessible = true }.get(holder).let(AppService::inject)
        }
        AuthService::class.java.getDeclaredField("token").apply { isAccessible = true }.set(AuthService, null)
        // DropboxService keeps the PropertiesService of the app it first met in a final field.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val properties = DropboxService::class.java.getDeclaredField("propertiesService")
        unsafe.putObject(unsafe.staticFieldBase(properties), unsafe.staticFieldOffset(properties), PropertiesService.INSTANCE)
        DropboxService::class.java.getDeclaredField("client").apply { isAccessible = true }.set(DropboxService, null)
        AccessToken.setCurrentAccessToken(null)
        Profile.setCurrentProfile(null)
        // RemoteConfigService sets the Remote Config defaults when a process first uses it.
        RemoteConfigService::class.java.getDeclaredMethod("loadConfig").apply { isAccessible = true }.invoke(RemoteConfigService)
    }

    /**
     * What Android does before the first activity and Robolectric leaves out: a default handler for uncaught
     * exceptions (which Crashlytics hands on to; without one it ends the process) and the manifest's providers.
     */
    private fun installProviders() {
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught in ${thread.name}: $error") }
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /** Signs in as the program does: a passwordless sign-up, then the code and secret of the stand-in's mail. */
    protected fun signIn(email: String = EMAIL) {
        val authorize = AuthorizeViewModel()
        authorize.signUp(email, "Ann", "Lee", null)
        // As on the screen, the code is entered once the sign-up's answer is in (it stores the pending credentials).
        waitFor("the sign-in mail") { authorize.signLiveData.value != null && Backend.lastMail(email) != null }
        val mail = Backend.lastMail(email)
        authorize.verifyAuthorization(mail.code, mail.secret)
        waitFor("signed in") { app.propertiesService.email == email }
    }

    /**
     * As the checkout screens would: gives the signed-in user's cart [cartId] an address and a [shipping] method,
     * confirms it and pays it with the payment stand-in set to paid.
     */
    protected fun payCart(cartId: Long, shipping: String = "standard") {
        val api = MyOrdersViewModel().protectedApi
        val address = api.addUserAddress(ShippingAddressData("Ann", "Lee", "10 Rue de Rivoli", "", "75001", "Paris", null, "FR", "612345678", true))
            .execute().body()!!
        check(api.updateCartShippingAddress(cartId.toString(), address.id).execute().isSuccessful)
        check(api.updateShippingTypeForCart(cartId, shipping, null, "612345678").execute().isSuccessful)
        check(api.confirmCart(cartId).execute().isSuccessful)
        Backend.setPaymentsPaid(true)
        check(api.pay("bank-card", PayData(cartId, null, null), "pay-$cartId").execute().isSuccessful)
    }

    /** Runs the main looper (its clock too) while the network threads answer, until [done] holds. */
    protected fun waitFor(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The next activity that the program started, waited for and created from the program's own Intent. */
    protected fun <T : Activity> follow(type: Class<T>): T {
        var intent: Intent? = null
        waitFor("${type.simpleName} to start") {
            intent = shadowOf(app).nextStartedActivity
            intent != null
        }
        check(intent!!.component!!.className == type.name) { "started ${intent!!.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Hands [web]'s client a redirect to [url], as the web view does; whether the client takes it instead of loading it. */
    protected fun redirectTaken(web: WebView, url: String): Boolean {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        return shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)
    }

    /** Taps the product page's Next as a user can: once the page shows its product, not its preloader (it reloads). */
    protected fun tapProductNext(page: Activity) {
        val next = page.findViewById<View>(R.id.product_next)
        waitFor("the product page") { next.isShown && next.isEnabled && page.findViewById<View>(R.id.product_preloader)?.isShown != true }
        next.performClick()
    }

    /** The dialog [tag] that [activity] shows, once it is shown: its window's views. */
    protected fun shownDialog(activity: FragmentActivity, tag: String): View {
        var shown: DialogFragment? = null
        waitFor("the $tag dialog") {
            shown = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
            shown?.dialog?.isShowing == true
        }
        return shown!!.requireDialog().window!!.decorView
    }

    /** Activates the subscription [code] on its screen and accepts the success dialog, which opens My subscription. */
    protected fun activateSubscription(code: String): MySubscriptionActivity {
        val activate = Robolectric.buildActivity(ActivateSubscriptionActivity::class.java).setup().get()
        activate.findViewById<EditText>(R.id.activate_subscription_code).setText(code)
        activate.findViewById<View>(R.id.activate_subscription_use).performClick()
        shownDialog(activate, "couponSuccess").findViewById<View>(R.id.dialog_message_accept).performClick()
        return follow(MySubscriptionActivity::class.java)
    }

    /** Hands [activity] what Facebook's sign-in returns to the login it started: a token with the permissions asked for. */
    protected fun facebookSignsIn(activity: Activity) {
        val login = shadowOf(activity).nextStartedActivityForResult.intent
        check(login.component!!.className == FacebookActivity::class.java.name) { "started ${login.component}" }
        val request = BundleCompat.getParcelable(login.getBundleExtra("com.facebook.LoginFragment:Request")!!, "request", LoginClient.Request::class.java)!!
        val token = AccessToken("facebook-token", request.applicationId, "1001", request.permissions, null, null,
            AccessTokenSource.WEB_VIEW, Date(System.currentTimeMillis() + 3_600_000), Date(), null)
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))
    }

    /** Writes what [activity] shows to target/screens/[name].png. */
    protected fun screenshot(activity: Activity, name: String) = screenshot(activity.window.decorView, name)

    /** Writes what the window of [view] (an activity's or a dialog's decor view) shows to target/screens/[name].png. */
    protected fun screenshot(view: View, name: String) {
        val bitmap = drawn(view)
        val folder = File("target/screens").apply { mkdirs() }
        File(folder, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** What the window of [view] shows, drawn once the main looper is idle. */
    private fun drawn(view: View): Bitmap {
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Writes what [activity] shows to target/screens/[name].png once its frames have caught up with the clock (layouts,
     * transitions) and the images that Glide loads into its shown views have come.
     */
    protected fun screenshotLoaded(activity: Activity, name: String) = screenshotLoaded(activity.window.decorView, name)

    /** The same for a window's views: an activity's, a dialog's. */
    protected fun screenshotLoaded(view: View, name: String) {
        // Frames, rebinds and fades run with the clock here, and a fade starts at an image's first drawing: the views are
        // drawn, and the clock moved on, until a second passes with the same images, all come.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var rounds = 0
        do {
            check(++rounds <= 20) { "the images of $name keep loading again" }
            waitFor("the shown images") { imageLoads(view).all(::came) }
            val loads = imageLoads(view)
            drawn(view)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } while (imageLoads(view) != loads)
        screenshot(view, name)
    }

    /** The loads (Glide's requests) of the images in the shown views under [view]. */
    private fun imageLoads(view: View): List<Any> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { imageLoads(view.getChildAt(it)) }
        else -> listOfNotNull(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
    }

    /** Whether [load] has come or failed: Glide's Request tells neither from a load that waits for its paused manager, its status does. */
    private fun came(load: Any) = "${ReflectionHelpers.getField<Any>(load, "status")}" in listOf("COMPLETE", "FAILED")
}
