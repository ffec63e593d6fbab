/*
 * Robolectric tests of the contact form, always reached from the FAQ screen's e-mail item. One
 * test places a paid order, picks it through SelectConcernedOrderActivity, attaches a photo and
 * checks that exactly one new Zendesk request with the message and one attachment is created.
 * Others check that a bad e-mail or an empty message is refused, that a downloads-provider
 * document URI is accepted as an attachment, and that the keyboard's Done action leaves the e-mail
 * text in place. Results of started screens are passed back by hand with receiveResult, and
 * dialogs are found by tag through dialog().
 */
package com.dalsadex.settings

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.ProgramTest
import com.dalsadex.activity.ContactUsActivity
import com.dalsadex.activity.FAQActivity
import com.dalsadex.activity.SelectConcernedOrderActivity
import com.dalsadex.data.api.remote.CartProduct
import com.dalsadex.data.api.remote.CartProducts
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel
import com.dalsadex.ui.R
import com.google.android.material.textfield.TextInputLayout
import device.MediaStoreProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import zendesk.support.Support

class ContactUsTest : ProgramTest() {

    /** The contact form, opened from Help's e-mail contact, with a [reason], an [email] and a message. */
    private fun form(reason: Int, email: String, message: String = "My prints are too dark"): FragmentActivity {
        // The form is opened the way a user reaches it, so follow is given the ContactUsActivity
        // class that the e-mail item is expected to start.
        val faq = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        faq.findViewById<View>(R.id.faq_contact_email).performClick()
        val contact = follow(ContactUsActivity::class.java)
        // The reason is a spinner index: in these tests, 1 shows the order field and 3 hides it.
        contact.findViewById<Spinner>(R.id.contact_us_form_reason).setSelection(reason)
        contact.findViewById<EditText>(R.id.contact_us_form_email).setText(email)
        contact.findViewById<EditText>(R.id.contact_us_form_message).setText(message)
        return contact
    }

    /**
     * This returns null until the tagged dialog both exists and has a view, so waitFor conditions
     * can poll it; a fragment with that tag that is not a DialogFragment would make the cast
     * throw.
     */
    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment? =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.view != null }

    /** A paid order of the signed-in user on the stand-in, placed through the program's API; its number. */
    private fun paidOrder(): Int {
        // The view model is used only for its authenticated API client.
        val api = MyOrdersViewModel().protectedApi
        val cartId = api.createCart("EUR").execute().body()!!.cartId
        // check throws if the cart refresh fails, so the test stops before paying an empty cart.
        check(api.refreshCart(cartId, CartProducts(listOf(CartProduct("p1", "print_classic", "print_10x15", 1, 1)))).execute().isSuccessful)
        payCart(cartId)
        // single() throws unless the user has exactly one placed order, so this relies on a
        // signed-in account with no earlier orders.
        return api.getPlacedOrders(0).execute().body()!!.orders.single().order.orderNumber
    }

    @Test
    fun requestWithItsOrderAndPhotoReachesSupport() {
        signIn()
        val orderNumber = paidOrder()
        val contact = form(1, com.dalsadex.EMAIL)

        // The reason asks for the order: picked in the list of the user's orders.
        val orderView = contact.findViewById<TextView>(R.id.contact_us_form_order)
        waitFor("the order field") { orderView.visibility == View.VISIBLE }
        orderView.performClick()
        // Tapping the order field starts the order list for a result, and that captured intent is
        // used to build the list screen.
        val pick = shadowOf(contact).nextStartedActivityForResult
        val select = Robolectric.buildActivity(SelectConcernedOrderActivity::class.java, pick.intent).setup().get()
        val orders = select.findViewById<RecyclerView>(R.id.orders_list)
        waitFor("the user's order") { orders.findViewHolderForAdapterPosition(0) != null }
        screenshot(select, "contact-us-order")
        // The click goes to the row's content layout, which is the view that picks the order.
        orders.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.my_order_item_content_layout).performClick()
        shadowOf(contact).receiveResult(pick.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        // Once the result is delivered, the field shows the picked number through the
        // my_orders_number string.
        assertEquals(contact.getString(R.string.my_orders_number, orderNumber.toString()), orderView.text.toString())

        // A photo picked from the phone is uploaded to support.
        var folder = File("").absoluteFile
        // This walks up from the working directory until it finds the folder of sample photos, so
        // the test works from any module directory.
        while (!File(folder, "stubs/backend/data/photos").isDirectory) folder = folder.parentFile
        // The sample is copied into the app's cache, overwriting any earlier copy, and the picker
        // result then points at that copy.
        val photo = File(folder, "stubs/backend/data/photos/sample-1.jpg").copyTo(File(app.cacheDir, "sample-1.jpg"), true)
        // The media permission is granted before the tap, so the test does not depend on a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        contact.findViewById<View>(R.id.contact_us_form_add_file).performClick()
        val picker = shadowOf(contact).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(contact).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val files = contact.findViewById<ViewGroup>(R.id.contact_us_form_files)
        // A single row with a visible remove button is taken as the sign that the upload finished.
        waitFor("the uploaded photo") { files.childCount == 1 && files.getChildAt(0).findViewById<View>(R.id.contact_us_form_file_remove).visibility == View.VISIBLE }

        screenshot(contact, "contact-us")
        val requests = Support.INSTANCE.provider().requestProvider()
        // Requests are counted before sending, so only the ones created by this send are inspected
        // below.
        val before = requests.requests().size
        contact.findViewById<View>(R.id.contact_us_form_send).performClick()
        // Send first asks for the e-mail to be confirmed; only accepting that dialog leads to the
        // success or failure dialog.
        waitFor("the e-mail confirmation") { dialog(contact, "confirmEmail") != null }
        dialog(contact, "confirmEmail")!!.requireView().findViewById<View>(R.id.dialog_confirm_accept).performClick()
        waitFor("the answer") { dialog(contact, "formSuccess") != null || dialog(contact, "formFailed") != null }
        assertNull(dialog(contact, "formFailed"))
        // Dropping the earlier requests and calling single() fails if the send created none or
        // more than one.
        val request = requests.requests().drop(before).single().content
        assertEquals("My prints are too dark", request.description)
        assertEquals(1, request.attachments.size)
    }

    @Test
    fun invalidEmailOrEmptyMessageIsRefused() {
        // The address has nothing after the @, and reason 3 needs no order.
        val contact = form(3, "ann@")
        waitFor("the reason without an order") { contact.findViewById<View>(R.id.contact_us_form_order).visibility == View.GONE }
        contact.findViewById<View>(R.id.contact_us_form_send).performClick()
        // A bad address is reported as the error of the e-mail's TextInputLayout, not as a dialog.
        assertEquals(contact.getString(R.string.edit_email_incorrect), contact.findViewById<TextInputLayout>(R.id.contact_us_form_email_layout).error)
        val message = contact.findViewById<EditText>(R.id.contact_us_form_message)
        contact.findViewById<EditText>(R.id.contact_us_form_email).setText(com.dalsadex.EMAIL)
        message.setText("")
        contact.findViewById<View>(R.id.contact_us_form_send).performClick()
        // An empty message is refused by moving the focus to the message field.
        assertTrue(message.hasFocus())
        // The main looper is run until idle, so any dialog the send might have posted would be
        // committed before the check that none exists.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(contact.supportFragmentManager.findFragmentByTag("confirmEmail"))
    }

    @Test
    fun photoPickedFromDownloadsIsAttached() {
        // The phone's downloads provider names a photo "msf:<its media store id>", as Android 10 and later do.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // This is the same upward search as in the first test; first() throws
        // NoSuchElementException if no ancestor holds the folder.
        val samples = generateSequence(File("").absoluteFile) { it.parentFile }.map { File(it, "stubs/backend/data/photos") }.first { it.isDirectory }
        val photo = File(samples, "sample-1.jpg").copyTo(File(app.cacheDir, "sample-1.jpg"), true)
        // The inserted row points Media.DATA at the copied file, and its id is read from the URI
        // that insert returns.
        val id = ContentUris.parseId(app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(Media.DATA, photo.path) })!!)
        val downloads = ComponentName(app.packageName, "DownloadStorageProvider")
        val packages = shadowOf(app.packageManager)
        // A provider with the downloads documents authority is registered so the document URI
        // below resolves to a known provider.
        packages.addOrUpdateProvider(packages.addProviderIfNotPresent(downloads).apply { authority = "com.android.providers.downloads.documents" })
        // The PROVIDER_INTERFACE filter marks that provider as a documents provider for
        // DocumentsContract.
        packages.addIntentFilterForProvider(downloads, IntentFilter(DocumentsContract.PROVIDER_INTERFACE))

        val contact = form(3, com.dalsadex.EMAIL)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        contact.findViewById<View>(R.id.contact_us_form_add_file).performClick()
        val picker = shadowOf(contact).nextStartedActivityForResult
        val document = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "msf:$id")
        shadowOf(contact).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(document))
        val files = contact.findViewById<ViewGroup>(R.id.contact_us_form_files)
        // The check only asks for one attached row, without waiting for the remove button as the
        // upload test does.
        waitFor("the photo from the downloads") { files.childCount == 1 }
    }

    @Test
    fun keyboardDoneOnTheEmailKeepsTheForm() {
        val contact = form(3, com.dalsadex.EMAIL)
        val email = contact.findViewById<EditText>(R.id.contact_us_form_email)
        // The keyboard's Done action comes without a key event.
        email.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // After Done the e-mail text must be unchanged, so the action must not clear or reset the
        // form.
        assertEquals(com.dalsadex.EMAIL, email.text.toString())
    }
}
