package com.dalsadex.checkout

import android.net.Uri
import android.view.View
import com.dalsadex.ProgramTest
import com.dalsadex.activity.CartEditActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.ProductActivity
import com.dalsadex.activity.SplashActivity
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.service.AppService
import com.dalsadex.ui.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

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

    /** Starts the app from the launcher to Home, which loads the countries that the address forms offer. */
    protected fun startFromLauncher() {
        app.propertiesService.setWalkthroughCompleted()
        app.propertiesService.setGDPRInfo(true, true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        follow(HomeActivity::class.java)
        waitFor("the countries") { File(AppService.getFolder("data"), "countries.json").exists() }
        while (shadowOf(app).nextStartedActivity != null) Unit
    }
}
