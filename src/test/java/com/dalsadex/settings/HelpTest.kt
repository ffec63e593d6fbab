/*
 * A Robolectric test of the FAQ screen. Each of the three questions opens an answer fragment
 * tagged "faqItem" that shows its response string, and the privacy policy and terms items must
 * start VIEW intents for their URLs in a Custom Tab.
 */
package com.dalsadex.settings

import android.content.Intent
import android.widget.TextView
import com.dalsadex.ProgramTest
import com.dalsadex.activity.FAQActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HelpTest : ProgramTest() {

    @Test
    fun questionAnswersAndPrivacyAndTermsInCustomTabs() {
        val activity = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        screenshot(activity, "help")
        // Each question id is paired with the response string its answer must show.
        mapOf(R.id.faq_item_question_1 to R.string.faq_question_1_response, R.id.faq_item_question_2 to R.string.faq_question_2_response,
            R.id.faq_item_question_3 to R.string.faq_question_3_response).forEach { (question, response) ->
            activity.findViewById<TextView>(question).performClick()
            waitFor("the answer") { activity.supportFragmentManager.findFragmentByTag("faqItem")?.view != null }
            val answer = activity.supportFragmentManager.findFragmentByTag("faqItem")!!.requireView()
            assertEquals(activity.getString(response), answer.findViewById<TextView>(R.id.faq_item_content).text.toString())
            screenshot(activity, "help-answer")
            // The answer is popped right away so that the next question's "faqItem" lookup cannot
            // find the previous fragment.
            activity.supportFragmentManager.popBackStackImmediate()
        }
        mapOf(R.id.faq_item_pp to R.string.privacy_policy_url, R.id.faq_item_tos to R.string.terms_of_service_url).forEach { (item, url) ->
            activity.findViewById<TextView>(item).performClick()
            val tab = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, tab.action)
            assertEquals(activity.getString(url), tab.dataString)
            // This extra is the key Custom Tabs intents carry, which tells them apart from a plain
            // browser VIEW intent.
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        }
    }
}
