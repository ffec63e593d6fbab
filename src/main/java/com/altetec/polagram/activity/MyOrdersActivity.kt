/*
 * Shows the user's orders by adding MyOrdersFragment to the base layout only on first creation,
 * leaving a restored fragment to the fragment manager. Each onCreate logs the screen opening to
 * analytics, flagged when restored.
 */
package com.altetec.polagram.activity

import android.os.Bundle

import com.altetec.polagram.R
import com.altetec.polagram.fragment.MyOrdersFragment
import com.altetec.polagram.util.AnalyticsEventHelper

class MyOrdersActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.base)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.base, MyOrdersFragment())
                .commit()
        }

        AnalyticsEventHelper.onMyOrdersScreenOpened(savedInstanceState != null)
    }
}
