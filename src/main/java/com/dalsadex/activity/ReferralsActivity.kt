/*
 * Shows ReferralsAvailableFragment in the base layout and passes it the LoyaltyConfig from the
 * Intent. That config is null if the caller supplied none.
 */
package com.dalsadex.activity

import android.os.Bundle
import androidx.core.content.IntentCompat
import com.dalsadex.data.api.local.LoyaltyConfig
import com.dalsadex.fragment.ReferralsAvailableFragment
import com.dalsadex.ui.R

open class ReferralsActivity : BaseActivity() {

    companion object {
        const val EXTRA_LOYALTY_CONFIG = "loyaltyConfig"
        private const val FRAGMENT_TAG_REFERRALS = "Referrals"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val config = IntentCompat.getParcelableExtra(
            intent,
            EXTRA_LOYALTY_CONFIG,
            LoyaltyConfig::class.java
        )

        setContentView(R.layout.base)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager restores the tagged fragment, so a new one is
        // created only on first launch.
        if (savedInstanceState == null) {
            val fragment = ReferralsAvailableFragment.createInstance(config)

            supportFragmentManager.beginTransaction()
                .replace(R.id.base, fragment, FRAGMENT_TAG_REFERRALS)
                .commit()
        }
    }
}
