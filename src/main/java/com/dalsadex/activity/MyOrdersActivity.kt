/*
 * Hosts the orders list by placing a MyOrdersFragment in the base layout container.
 */
package com.dalsadex.activity

import android.os.Bundle
import com.dalsadex.fragment.MyOrdersFragment
import com.dalsadex.ui.R

class MyOrdersActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)
        // Added only on first creation, because the fragment manager restores the fragment after
        // recreation.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.base, MyOrdersFragment())
                .commit()
        }
    }
}
