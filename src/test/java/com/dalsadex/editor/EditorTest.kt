package com.dalsadex.editor

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dalsadex.ProgramTest
import com.dalsadex.activity.CartEditActivity
import com.dalsadex.activity.GalleryActivity
import com.dalsadex.activity.ProductActivity
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryPictureMetadata
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.model.Product
import com.dalsadex.fragment.ChooseDialogFragment
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import com.dalsadex.ui.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date

/** The user's way into an editor: product page -> gallery (photos chosen) -> editor; then back to the cart. */
abstract class EditorTest : ProgramTest() {

    lateinit var product: ProductActivity
    lateinit var gallery: GalleryActivity

    /** Opens the catalogue product [sku] and taps Next, as from the catalogue. */
    fun openProduct(sku: String) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        product = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent(app, sku)).setup().get()
        tapProductNext(product)
    }

    /** Picks [count] photos written to the cache folder in the gallery the product page opened, and taps Next. */
    fun pickPhotos(count: Int) {
        gallery = follow(GalleryActivity::class.java)
        val images = (1..count).map { photo(it) }
        ViewModelProvider(gallery)[GalleryViewModel::class.java].photosSession
            .updateSelection(GalleryPictureSource.PHONE, images, true)
        gallery.findViewById<View>(R.id.gallery_next).performClick()
    }

    private fun photo(n: Int): GalleryImage {
        val file = File(app.cacheDir, "photo-$n.jpg")
        val bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40 * n, 90, 200)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return GalleryImage(0, "$n", file.path, file.path, GalleryPictureMetadata(Date(), 1200, 900))
    }

    /** Taps the button at [position] of the choice dialog that [activity] shows. */
    fun choose(activity: FragmentActivity, position: Int) {
        waitFor("choice") { activity.supportFragmentManager.fragments.any { it is ChooseDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.first { it is ChooseDialogFragment } as ChooseDialogFragment
        dialog.onItemClick(position)
    }

    /** Hands the result of the finished [child] back to [parent], as Android does. */
    fun returnResult(child: Activity, parent: Activity) {
        waitFor("${child.javaClass.simpleName} to finish") { child.isFinishing }
        val shadow = shadowOf(child)
        shadowOf(parent).receiveResult(child.intent, shadow.resultCode, shadow.resultIntent)
    }

    /** Editor -> gallery -> product page; the product page opens the cart, whose products are returned. */
    fun returnToCart(editor: Activity): List<Product> {
        returnResult(editor, gallery)
        returnResult(gallery, product)
        follow(CartEditActivity::class.java)
        return app.cartService.getCart().products
    }
}
