package com.dalsadex.settings

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dalsadex.ProgramTest
import com.dalsadex.activity.ContactUsActivity
import com.dalsadex.activity.FAQActivity
import com.dalsadex.ui.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric

class ContactUsTest : ProgramTest() {

    private fun form(email: String): FragmentActivity {
        val faq = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        faq.findViewById<View>(R.id.faq_contact_email).performClick()
        val contact = follow(ContactUsActivity::class.java)
        contact.findViewById<Spinner>(R.id.contact_us_form_reason).setSelection(3)
        contact.findViewById<EditText>(R.id.contact_us_form_email).setText(email)
        contact.findViewById<EditText>(R.id.contact_us_form_message).setText("My prints are too dark")
        waitFor("the reason") { true }
        contact.findViewById<View>(R.id.contact_us_form_send).performClick()
        return contact
    }

    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment? =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.view != null }

    @Test
    fun requestReachesSupport() {
        signIn()
        val contact = form(com.dalsadex.EMAIL)
        waitFor("the e-mail confirmation") { dialog(contact, "confirmEmail") != null }
        dialog(contact, "confirmEmail")!!.requireView().findViewById<View>(R.id.dialog_confirm_accept).performClick()
        waitFor("the answer") { dialog(contact, "formSuccess") != null || dialog(contact, "formFailed") != null }
        assertNull(dialog(contact, "formFailed"))
    }

    @Test
    fun invalidEmailIsRefused() {
        val contact = form("ann@")
        waitFor("the form check") { true }
        assertEquals(contact.getString(R.string.edit_email_incorrect), contact.findViewById<TextInputLayout>(R.id.contact_us_form_email_layout).error)
        assertNull(contact.supportFragmentManager.findFragmentByTag("confirmEmail"))
    }
}
