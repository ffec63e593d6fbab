/*
 * Opens the contact form directly with a fixed issue reason taken from a string resource, skipping
 * the reason picker. It logs the same screen-opened event as the regular contact-us screen, once
 * for each fresh open.
 */
package com.altetec.polagram.activity

import android.os.Bundle
import com.altetec.polagram.R
import com.altetec.polagram.fragment.ContactUsFormFragment
import com.altetec.polagram.util.AnalyticsEventHelper

class ExperiencingContactUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            val reason = getString(R.string.contact_reason_issue_10)
            supportFragmentManager.beginTransaction().add(R.id.base, ContactUsFormFragment.createInstance(reason)).commit()
        }
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onContactUsScreenOpened()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes up navigation through the back-button handling and returns true to mark it as
        // handled.
        onBackPressed()
        return true
    }
}
