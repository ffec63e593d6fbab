/*
 * Hosts ReferralsAvailableFragment in the base layout and refreshes the referral code each time
 * the screen resumes. The fragment and the open event are added only on first creation, and
 * subclasses can change the reported event by overriding trackCreateEvent.
 */
package com.altetec.polagram.mvvm.views.activity

import android.os.Bundle
import com.altetec.polagram.R
import com.altetec.polagram.activity.BaseActivity
import com.altetec.polagram.mvvm.views.fragment.ReferralsAvailableFragment
import com.altetec.polagram.service.UserService
import com.altetec.polagram.util.AnalyticsEventHelper

open class ReferralsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.base, ReferralsAvailableFragment(), FRAGMENT_TAG_REFERRALS)
                .commit()
            trackCreateEvent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not only after creation.
        UserService.forceUpdateReferralCode()
    }

    protected open fun trackCreateEvent() {
        AnalyticsEventHelper.onReferralsScreenOpened()
    }

    companion object {
        private const val FRAGMENT_TAG_REFERRALS = "Referrals"
    }
}
