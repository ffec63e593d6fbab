package com.dalsadex.checkout

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import backend.Backend
import com.dalsadex.ProgramTest
import com.dalsadex.activity.CartEditActivity
import com.dalsadex.activity.ExternalPaymentProviderActivity
import com.dalsadex.activity.ProductActivity
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel
import com.dalsadex.service.AppService
import com.dalsadex.service.AuthService
import com.dalsadex.ui.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Cart and checkout jobs: products reach the cart the way a user puts them there. */
abstract class ShopTest : ProgramTest() {

    /** Shares [photo] into the catalogue product [sku]'s page and taps Next: the program saves the product to the cart. */
    protected fun shareToCart(sku: String, photo: String = "sample-1.jpg") {
        var folder = File("").absoluteFile
        while (!File(folder, "stubs/backend/data/photos").isDirectory) folder = folder.parentFile
        val file = File(folder, "stubs/backend/data/photos/$photo").copyTo(File(app.cacheDir, photo), true)
        waitFor("the local cart") { app.cartService.getCartLiveData().value != null }
        val count = app.cartService.getCart().size
        val page = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent(app, sku, Uri.fromFile(file)))
            .setup().get()
        val next = page.findViewById<View>(R.id.product_next)
        waitFor("the $sku page") { next.isShown && next.isEnabled }
        next.performClick()
        waitFor("$sku in the cart") { app.cartService.getCart().size > count }
    }

    /** The cart screen, once the stand-in has priced it. */
    protected fun openCart(): CartEditActivity {
        val cart = Robolectric.buildActivity(CartEditActivity::class.java).setup().get()
        waitFor("the priced cart") { cart.viewModel.apiCartLiveData.value?.state == LiveDataState.FINISH }
        return cart
    }

    /** What the browser does with the page [page] shows: follows its redirects, handing each to the page's client until it takes one. */
    protected fun followProviderPage(page: ExternalPaymentProviderActivity) {
        val web = page.findViewById<ViewGroup>(R.id.external_payment_provider_container_webview_container).getChildAt(0) as WebView
        var url = shadowOf(web).lastLoadedUrl
        while (true) {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            if (connection.responseCode / 100 != 3) break
            url = connection.getHeaderField("Location")
            val request = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            if (shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)) break
        }
    }
}
