/*
 * Tests the upload step that runs between the address and the summary. Photos are shared into the
 * cart, the user taps Purchase, enters the address and taps Next. The upload then sends each photo
 * and the order file, and the summary opens. A fragment lifecycle callback, registered before
 * Next, records the upload step's percentage, progress bar and view at the moment its view is
 * destroyed. This lets the tests check that it reached 100% before closing. A failure is caused by
 * moving a photo out of the cache once the session exists, and is recovered by putting the photo
 * back and tapping the error.
 */
package com.dalsadex.checkout

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backend.Backend
import com.dalsadex.activity.CheckoutActivity
import com.dalsadex.fragment.CheckoutPaymentFragment
import com.dalsadex.fragment.CheckoutSendToFragment
import com.dalsadex.fragment.CheckoutUploadFragment
import com.dalsadex.fragment.ToastFragment
import com.dalsadex.lifecycle.viewmodel.CheckoutUploadViewModel
import com.dalsadex.service.UploadService
import com.dalsadex.ui.R
import com.dalsadex.util.UploadHelper
import com.google.android.material.progressindicator.CircularProgressIndicator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class CheckoutUploadTest : ShopTest() {

    /** What the upload step showed when it closed: its percentage and its progress bar; its view. */
    private var shown: Pair<String, Int>? = null
    private var uploadView: View? = null

    /**
     * Signed in, one print per photo in the cart, Purchase, [onPurchase] (the upload begins a moment after its session),
     * the address, then Next.
     */
    private fun checkout(vararg photos: String, onPurchase: () -> Unit = {}): CheckoutActivity {
        // Granted so the shared photos can be read from media.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        signIn()
        startFromLauncher()
        photos.forEach { shareToCart("prints", it) }
        openCart().findViewById<View>(R.id.cart_edit_purchase).performClick()
        // Runs after Purchase but before the checkout screen is followed, while the upload session
        // is being set up.
        onPurchase()
        val checkout = follow(CheckoutActivity::class.java)
        waitFor("the send-to step") { checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) is CheckoutSendToFragment }
        // Registered after the address step is shown and before Next, so the upload fragment's
        // teardown is caught. With recursive set to false, only fragments held directly by the
        // activity's manager are seen.
        checkout.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                // At this callback the fragment's view still exists, so its texts and progress can
                // still be read.
                if (f is CheckoutUploadFragment) shown = f.requireView().let {
                    uploadView = it
                    it.findViewById<TextView>(R.id.checkout_upload_progress_percent).text.toString() to
                        it.findViewById<CircularProgressIndicator>(R.id.checkout_upload_progress).progress
                }
            }
        }, false)
        searchAddress(checkout, "10 Rue de Rivoli")
        checkout.findViewById<View>(R.id.checkout_send_to_next).performClick()
        return checkout
    }

    private fun CheckoutActivity.summaryUploads(): UploadService {
        waitFor("the summary step") { supportFragmentManager.findFragmentById(R.id.checkout_content) is CheckoutPaymentFragment }
        // Returns the upload service reached through the summary's checkout service, whose session
        // holds the order and its uploads.
        return (supportFragmentManager.findFragmentById(R.id.checkout_content) as CheckoutPaymentFragment).checkoutService.obtainUploadService()
    }

    @Test
    fun everyPhotoIsPutToItsUploadUrlUntilOneHundredPercent() {
        val checkout = checkout("sample-1.jpg", "sample-2.jpg")

        val session = checkout.summaryUploads().session!!
        // The upload step must have shown 100% and a full progress bar before it closed.
        assertEquals("100%" to 100, shown)
        screenshot(uploadView!!, "checkout-upload")
        val order = session.orderId
        // One upload per print across all bunches, so the two photos give two uploads.
        val products = session.bunches.flatMap { it.uploads }
        assertEquals(2, products.size)
        val orderFile = String(Backend.uploaded("$order/order.json")!!)
        for (product in products) {
            // Each photo is stored under the order id, using the file name built from the order,
            // the file id and the image.
            val key = "$order/" + UploadHelper.getUploadFileName(order, product.fileId, product.imageFile!!)
            assertArrayEquals(product.imageFile!!.readBytes(), Backend.uploaded(key))
            // The order file must list every uploaded photo's key.
            assertTrue(orderFile.contains(product.amazonKey!!))
        }
    }

    @Test
    fun failedUploadShowsTheRetryThatFinishesIt() {
        val moved = File(app.cacheDir, "sample-2.jpg.moved")
        val checkout = checkout("sample-1.jpg", "sample-2.jpg") {
            // Waits until the session exists, so it already includes the second photo. The photo
            // is then moved away, so its upload fails.
            val uploads = CheckoutUploadViewModel().uploadService
            waitFor("the upload session") { uploads.session != null }
            check(File(app.cacheDir, "sample-2.jpg").renameTo(moved))
        }
        var toast: ToastFragment? = null
        waitFor("the upload error") {
            toast = checkout.supportFragmentManager.findFragmentByTag("UploadError") as ToastFragment?
            toast?.view != null
        }
        assertTrue(toast!!.requireView().findViewById<TextView>(R.id.toast_message).text.isNotEmpty())
        // The upload step is still open and has not reached 100%.
        assertTrue(checkout.findViewById<TextView>(R.id.checkout_upload_progress_percent).text.toString() != "100%")
        screenshot(checkout, "checkout-upload-error")
        // The photo is put back before tapping the error, so the retry can read it.
        moved.renameTo(File(app.cacheDir, "sample-2.jpg"))
        toast!!.requireView().performClick()
        val session = checkout.summaryUploads().session!!
        assertEquals("100%" to 100, shown)
        // After the retry, the session is finalized and the order file is uploaded.
        assertTrue(session.isFinalized)
        assertTrue(Backend.uploaded("${session.orderId}/order.json")!!.isNotEmpty())
    }
}
