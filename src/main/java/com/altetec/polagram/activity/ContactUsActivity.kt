/*
 * Shows the contact-us reason picker in the shared base layout and logs a screen-opened event once
 * for each fresh open; up navigation behaves like the back button.
 */
package com.altetec.polagram.activity

import android.os.Bundle
import com.altetec.polagram.R
import com.altetec.polagram.fragment.ContactUsReasonFragment
import com.altetec.polagram.util.AnalyticsEventHelper

class ContactUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.base, ContactUsReasonFragment(), "contactUs").commit()
        }
        // Guarded by the same check so that rotation or a state restore does not log a second
        // open.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onContactUsScreenOpened()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
