/*
 * Shows an order-complete dialog over a referrals screen and decides where the user goes on
 * leaving it. createIntent packs three booleans into extras; onCreate reads two of them to build
 * the dialog, and onNavigateNext reads the third on back or up to decide whether to open
 * HomeActivity.
 */
package com.altetec.polagram.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.altetec.polagram.fragment.OrderCompleteDialogFragment
import com.altetec.polagram.mvvm.views.activity.HomeActivity
import com.altetec.polagram.mvvm.views.activity.ReferralsActivity
import com.altetec.polagram.util.AnalyticsEventHelper

class ThanksActivity : ReferralsActivity() {

    companion object {

        private const val EXTRA_GIFT_CARD_PRODUCTS = "GiftCardProducts"
        private const val EXTRA_OTHER_PRODUCTS = "OtherProducts"

        private const val TAG_ORDER_COMPLETED = "OrderCompleted"

        private const val EXTRA_NAVIGATE_HOME = "NavigateHome"
        
        @JvmStatic
        fun createIntent(context: Context, giftCardProducts: Boolean, otherProducts: Boolean, navigateHome: Boolean): Intent {
            return Intent(context, ThanksActivity::class.java)
                .putExtra(EXTRA_GIFT_CARD_PRODUCTS, giftCardProducts)
                .putExtra(EXTRA_OTHER_PRODUCTS, otherProducts)
                .putExtra(EXTRA_NAVIGATE_HOME, navigateHome)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation, because after recreation the fragment manager restores the
        // dialog and showing it again would duplicate it.
        if (savedInstanceState == null) {
            val giftCardProducts = intent.getBooleanExtra(EXTRA_GIFT_CARD_PRODUCTS, false)
            val otherProducts = intent.getBooleanExtra(EXTRA_OTHER_PRODUCTS, false)

            OrderCompleteDialogFragment.createInstance(giftCardProducts, otherProducts)
                .show(supportFragmentManager, TAG_ORDER_COMPLETED)
        }
    }

    override fun trackCreateEvent() {
        AnalyticsEventHelper.onThanksScreenOpened()
    }

    /**
     * Up finishes this activity here, whereas back leaves the finishing to super.onBackPressed.
     */
    override fun onSupportNavigateUp(): Boolean {
        onNavigateNext(true)
        return true
    }

    override fun onBackPressed() {
        onNavigateNext(false)
        super.onBackPressed()
    }

    private fun onNavigateNext(finishActivity: Boolean) {
        // Defaults to true when the extra is missing; CLEAR_TOP brings an existing HomeActivity in
        // the task forward and removes the activities above it.
        val navigateHome = intent.getBooleanExtra(EXTRA_NAVIGATE_HOME, true)
        if (navigateHome) {
            val intent = Intent(this, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        if (finishActivity) {
            finish()
        }
    }
}
