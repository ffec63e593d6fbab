/*
 * Shows the FAQ screen by adding FAQFragment, tagged "faq", to the base layout only on first
 * creation, because after recreation the fragment manager restores it. Every onCreate reports the
 * opening to analytics, flagged when restored, and the up arrow behaves like back.
 */
package com.altetec.polagram.activity

import android.os.Bundle

import com.altetec.polagram.R
import com.altetec.polagram.fragment.FAQFragment
import com.altetec.polagram.util.AnalyticsEventHelper

class FAQActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.base)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.base, FAQFragment(), "faq")
                .commit()
        }

        AnalyticsEventHelper.onFAQScreenOpened(savedInstanceState != null)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
