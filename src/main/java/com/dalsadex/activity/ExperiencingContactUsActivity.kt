/*
 * Hosts the contact-us form fragment in the base layout. The fragment is added and the analytics
 * event sent only on first creation, so recreation keeps the restored fragment and logs nothing
 * again.
 */
package com.dalsadex.activity

import android.os.Bundle
import com.dalsadex.fragment.ContactUsFormFragment
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper

class ExperiencingContactUsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.base, ContactUsFormFragment()).commit()
        }
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onContactUsScreenOpened()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through onNavigateBack, and returning true marks it handled.
        onNavigateBack(); return true
    }
}
