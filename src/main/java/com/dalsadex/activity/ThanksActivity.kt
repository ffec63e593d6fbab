/*
 * Post-purchase screen that, on first creation, shows the order-complete dialog configured by two
 * product flags from the launching intent and logs the thanks event. Leaving by back or up reopens
 * HomeActivity unless the intent set NavigateHome to false; createIntent builds the matching
 * intent.
 */
package com.dalsadex.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalsadex.fragment.OrderCompleteDialogFragment
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper

class ThanksActivity: ReferralsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        // Guarded by saved state so recreation neither re-adds the dialog, which the fragment
        // manager restores, nor logs the event again.
        if (savedInstanceState == null) {
            val physicalProducts = intent.getBooleanExtra(
                "PhysicalProducts",
                false
            )
            val onlyNoPhysicalProducts = intent.getBooleanExtra(
                "OnlyNoPhysicalProducts",
                false
            )
            OrderCompleteDialogFragment
                .createInstance(physicalProducts, onlyNoPhysicalProducts)
                .show(supportFragmentManager, TAG_ORDER_COMPLETED)
            AnalyticsEventHelper.onThanksScreenOpened()
        }
    }

    override fun onNavigateBack() {
        // Back does not finish here; it starts home first and then defers to the inherited back
        // handling.
        onNavigateNext(false)
        super.onNavigateBack()
    }

    override fun onSupportNavigateUp(): Boolean {
        onNavigateNext(true)
        return true
    }

    private fun onNavigateNext(finishActivity: Boolean) {
        // A missing extra defaults to true, so intents not built by createIntent still navigate
        // home; CLEAR_TOP reuses an existing HomeActivity in the task and drops activities above
        // it.
        if (intent.getBooleanExtra(EXTRA_NAVIGATE_HOME, true)) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        if (finishActivity) {
            finish()
        }
    }

    companion object {
        const val TAG_ORDER_COMPLETED =
            "OrderCompleted"
        private const val EXTRA_NAVIGATE_HOME = "NavigateHome"

        @JvmStatic
        fun createIntent(
            context: Context,
            physicalProducts: Boolean,
            onlyNoPhysicalProducts: Boolean,
            navigateHome: Boolean
        ): Intent {
            val intent = Intent(context, ThanksActivity::class.java)
            intent.putExtra("PhysicalProducts", physicalProducts)
            intent.putExtra(
                "OnlyNoPhysicalProducts",
                onlyNoPhysicalProducts
            )
            intent.putExtra(EXTRA_NAVIGATE_HOME, navigateHome)
            return intent
        }
    }
}
