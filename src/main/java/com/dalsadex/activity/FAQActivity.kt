/*
 * Shows the FAQ screen by placing the fragment from AppNavigation into the base layout, and routes
 * the up button to the shared back handling.
 */
package com.dalsadex.activity

import android.os.Bundle
import com.dalsadex.AppNavigation
import com.dalsadex.ui.R

class FAQActivity : BaseActivity(true) {
    /**
     * Must be assigned before onCreate runs on a fresh start, or reading it throws.
     */
    lateinit var navigation: AppNavigation

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.base)

        // After recreation the fragment manager restores the existing fragment, so replacing it
        // here only on first creation avoids rebuilding it.
        if (savedInstanceState == null) {
            val fragment = navigation.createFAQFragment()

            supportFragmentManager.beginTransaction()
                    .replace(R.id.base, fragment)
                    .commit()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onNavigateBack()

        return true
    }
}
