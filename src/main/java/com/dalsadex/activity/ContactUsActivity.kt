/*
 * Hosts the contact form fragment in the shared base layout and reports that the screen was
 * opened.
 */
package com.dalsadex.activity

import android.os.Bundle
import com.dalsadex.fragment.ContactUsFormFragment
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper

class ContactUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.base, ContactUsFormFragment(), "contactUs").commit()
        }

        // Tied to first creation so a configuration change does not log a second screen opening.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onContactUsScreenOpened()
        }
    }

    /**
     * Returning true marks the up action as handled after onNavigateBack runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        onNavigateBack()
        return true
    }

}
