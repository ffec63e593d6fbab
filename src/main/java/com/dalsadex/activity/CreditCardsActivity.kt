/*
 * Shows the saved credit cards fragment inside the shared base layout, with up navigation enabled.
 */
package com.dalsadex.activity

import android.os.Bundle
import com.dalsadex.fragment.CreditCardsFragment
import com.dalsadex.ui.R

class CreditCardsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Added only on first creation; the fragment manager restores it afterwards.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.base, CreditCardsFragment(), "creditCards").commit()
        }
    }

}
