/*
 * Hosts RedeemCreditsFragment in the base layout with an Up button. The fragment is added only on
 * first creation, because after recreation the fragment manager restores it.
 */
package com.dalsadex.activity

import android.os.Bundle
import com.dalsadex.fragment.RedeemCreditsFragment
import com.dalsadex.ui.R

class RedeemCreditsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.base)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.base, RedeemCreditsFragment())
                .commit()
        }
    }
}
