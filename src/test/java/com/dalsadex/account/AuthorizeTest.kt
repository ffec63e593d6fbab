package com.dalsadex.account

import backend.Backend
import com.dalsadex.activity.MyOrdersActivity
import com.dalsadex.ui.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthorizeTest : AccountTest() {

    @Test
    fun newEmailSignsUpByMailLinkAndOpensThePageAskedFor() {
        signUp("new@example.com", "myorders")
        openMailLink("new@example.com", true)
        follow(MyOrdersActivity::class.java)
        assertEquals("new@example.com", app.propertiesService.email)
        assertEquals("Ann", app.propertiesService.firstName)
    }

    @Test
    fun malformedEmailShowsTheFieldErrorAndSendsNothing() {
        val authorize = signUp("ann.example.com")
        val field = authorize.findViewById<TextInputLayout>(R.id.authorize_email_layout)
        assertEquals(authorize.getString(R.string.edit_email_incorrect), field.error)
        assertTrue(Backend.outbox().isEmpty())
    }
}
