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
    fun questionAnswersAndPrivacyInCustomTab() {
        val activity = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.faq_item_question_2).performClick()
        waitFor("the answer") { activity.supportFragmentManager.findFragmentByTag("faqItem")?.view != null }
        val answer = activity.supportFragmentManager.findFragmentByTag("faqItem")!!.requireView()
        assertEquals(activity.getString(R.string.faq_question_2_response), answer.findViewById<TextView>(R.id.faq_item_content).text.toString())
        activity.supportFragmentManager.popBackStackImmediate()
        activity.findViewById<TextView>(R.id.faq_item_pp).performClick()
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(activity.getString(R.string.privacy_policy_url), tab.dataString)
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
    }
}
