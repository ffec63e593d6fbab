/*
 * Hosts the credit-cards fragment in the base layout with up navigation, adding it only on first
 * creation because the fragment manager restores it after recreation.
 */
package com.altetec.polagram.activity

import android.os.Bundle
import com.altetec.polagram.R
import com.altetec.polagram.fragment.CreditCardsFragment

class CreditCardsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.base, CreditCardsFragment(), "creditCards").commit()
        }
    }
}
