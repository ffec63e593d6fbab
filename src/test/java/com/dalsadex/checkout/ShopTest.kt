package com.dalsadex.checkout

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.ProgramTest
import com.dalsadex.activity.CartEditActivity
import com.dalsadex.activity.CheckoutActivity
import com.dalsadex.activity.ExternalPaymentProviderActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.PaymentCardFormActivity
import com.dalsadex.activity.ProductActivity
import com.dalsadex.activity.SplashActivity
import com.dalsadex.fragment.CheckoutPaymentFragment
import com.dalsadex.fragment.CheckoutSendToFragment
import com.dalsadex.fragment.CheckoutUploadFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.CheckoutPaymentViewModel
import com.dalsadex.service.AppService
import com.dalsadex.ui.R
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Cart and checkout jobs: products reach the cart the way a user puts them there. */
abstract class ShopTest : ProgramTest() {

    /** Shares [photo] into the catalogue product [sku]'s page and taps Next: the program saves the product to the cart. */
    protected fun shareToCart(sku: String, photo: String = "sample-1.jpg") {
        var folder = File("").absoluteFile
        while (!File(folder, "stubs/backend/data/photos").isDirectory) folder = folder.parentFile
        val file = File(folder, "stubs/backend/data/photos/$photo").copyTo(File(app.cacheDir, photo), true)
        waitFor("the local cart") { app.cartService.getCartLiveData().value != null }
        val count = app.cartService.getCart().size
        tapProductNext(Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent(app, sku, Uri.fromFile(file))).setup().get())
        waitFor("$sku in the cart") { app.cartService.getCart().size > count }
    }

    /** The cart screen, once the stand-in has priced it. */
    protected fun openCart(): CartEditActivity {
        cartScreen = Robolectric.buildActivity(CartEditActivity::class.java).setup()
        val cart = cartScreen.get()
        waitFor("the priced cart") { cart.viewModel.apiCartLiveData.value?.state == LiveDataState.FINISH }
        return cart
    }

    /** The last cart screen that [openCart] opened. */
    protected lateinit var cartScreen: ActivityController<CartEditActivity>

    /** Starts the app from the launcher to Home, which loads the countries that the address forms offer. */
    protected fun startFromLauncher() {
        app.propertiesService.setWalkthroughCompleted()
        app.propertiesService.setGDPRInfo(true, true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        follow(HomeActivity::class.java)
        waitFor("the countries") { File(AppService.getFolder("data"), "countries.json").exists() }
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** Signed in, started from the launcher (which loads the countries), one product of each sku in the cart, taps Purchase. */
    protected fun startCheckout(vararg skus: String = arrayOf("prints")): CheckoutActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        signIn()
        startFromLauncher()
        skus.forEachIndexed { i, sku -> shareToCart(sku, "sample-${i + 1}.jpg") }
        openCart().findViewById<View>(R.id.cart_edit_purchase).performClick()
        val checkout = follow(CheckoutActivity::class.java)
        cartScreen.pause().stop() // as Android does with the screen under the checkout
        waitFor("the send-to step") { checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) is CheckoutSendToFragment }
        return checkout
    }

    /** Types [query] in the address search and picks the Here stand-in's first place; the form is filled from it. */
    protected fun searchAddress(checkout: CheckoutActivity, query: String) {
        waitFor("the address form") { checkout.findViewById<View>(R.id.add_address_line) != null }
        checkout.findViewById<View>(R.id.add_address_line).requestFocus()
        waitFor("the address search") { checkout.findViewById<View>(R.id.search_address_line) != null }
        checkout.findViewById<EditText>(R.id.search_address_line).setText(query)
        val list = checkout.findViewById<RecyclerView>(R.id.search_address_list)
        waitFor("suggestions") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the filled form") { checkout.findViewById<EditText>(R.id.edit_address_postal_code)?.text?.isNotEmpty() == true }
        checkout.findViewById<EditText>(R.id.edit_address_phone).setText("612345678")
    }

    /** Address, upload, then the confirmed summary; returns its view model. */
    protected fun toSummary(checkout: CheckoutActivity): CheckoutPaymentViewModel {
        searchAddress(checkout, "10 Rue de Rivoli")
        assertEquals("75001", checkout.findViewById<EditText>(R.id.edit_address_postal_code).text.toString())
        val steps = mutableListOf<Class<*>>()
        checkout.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { if (f.id == R.id.checkout_content) steps += f.javaClass }
        }, false)
        checkout.findViewById<View>(R.id.checkout_send_to_next).performClick()
        waitFor("the summary step") { checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) is CheckoutPaymentFragment }
        assertEquals(listOf(CheckoutUploadFragment::class.java, CheckoutPaymentFragment::class.java), steps)
        val summary = ViewModelProvider(checkout.supportFragmentManager.findFragmentById(R.id.checkout_content)!!)[CheckoutPaymentViewModel::class.java]
        waitFor("the confirmed cart") { summary.orderOk }
        return summary
    }

    /** What the browser does with the provider's page that [page] opens: follows its redirects, handing each to the page's client until it takes one. */
    protected fun followProviderPage(page: ExternalPaymentProviderActivity) {
        val web = page.findViewById<ViewGroup>(R.id.external_payment_provider_container_webview_container).getChildAt(0) as WebView
        var url = shadowOf(web).lastLoadedUrl
        while (true) {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            if (connection.responseCode / 100 != 3) break
            url = connection.getHeaderField("Location")
            if (redirectTaken(web, url)) break
        }
    }

    /** Fills the card form with [number] and a valid owner, expiry date and code. */
    protected fun fillCard(form: PaymentCardFormActivity, number: String) {
        form.findViewById<EditText>(R.id.card_owner).setText("Ann Lee")
        form.findViewById<EditText>(R.id.card_number).setText(number)
        form.findViewById<EditText>(R.id.card_expiration).setText("05/31")
        form.findViewById<EditText>(R.id.card_cvv).setText("123")
    }

    /**
     * Saves a valid card on the form that [opener] opened: the form, its 3-D Secure page, then the form's result back
     * to [opener].
     */
    protected fun saveCard(opener: Activity) {
        val form = follow(PaymentCardFormActivity::class.java)
        fillCard(form, "4111 1111 1111 1111")
        form.findViewById<View>(R.id.pay_button).performClick()
        val secure = follow(ExternalPaymentProviderActivity::class.java)
        followProviderPage(secure)
        shadowOf(form).receiveResult(secure.intent, shadowOf(secure).resultCode, shadowOf(secure).resultIntent)
        waitFor("the form to close") { form.isFinishing }
        shadowOf(opener).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
    }
}
