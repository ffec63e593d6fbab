/*
 * Maps home tab ids to fragments. Each call builds a new fragment for "mainTab" or "profileTab",
 * and the ids are matched exactly, including case.
 */
package com.dalsadex

import androidx.fragment.app.Fragment
import com.dalsadex.fragment.HomeBaseMainTabFragment
import com.dalsadex.fragment.HomeProfileTabFragment

class DalsadexAppNavigation : AppNavigation {

    /**
     * Unknown tab ids go to the default navigation.
     */
    override fun createHomeTabFragment(tabId: String): Fragment = when (tabId) {
        "mainTab" -> HomeBaseMainTabFragment()
        "profileTab" -> HomeProfileTabFragment()
        else -> super.createHomeTabFragment(tabId)
    }

}
