/*
 * Shows a static subscription conditions layout through view binding, with its toolbar set as the
 * action bar and the up arrow enabled.
 */
package com.dalsadex.activity

import android.os.Bundle
import com.dalsadex.ui.databinding.SubscriptionConditionsBinding

class SubscriptionConditionsActivity : BaseActivity() {

    private lateinit var binding: SubscriptionConditionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubscriptionConditionsBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(binding.root)
    }
}
