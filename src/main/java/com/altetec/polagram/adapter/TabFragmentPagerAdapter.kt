/*
 * Backs a pager with tabs registered as fragment classes and optional titles. Fragments are
 * created on demand through the FragmentManager's fragmentFactory, and only the current page is
 * resumed.
 */
package com.altetec.polagram.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabFragmentPagerAdapter(private val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val tabs = mutableListOf<Pair<Class<out Fragment>, CharSequence?>>()

    fun addTab(tabClass: Class<out Fragment>, title: CharSequence? = null) {
        tabs.add(Pair(tabClass, title))
        // Without this notification the pager would keep using the old page count.
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first tab whose class is exactly tabClass, or -1 if none matches. A
     * subclass does not count as a match.
     */
    fun getTabPosition(tabClass: Class<out Any>): Int {
        for (i in tabs.indices) {
            if (tabs[i].first == tabClass) {
                return i
            }
        }
        return -1
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        val tabClass = tabs[position].first
        // The fragment is built from its class name through the factory, so the class must be one
        // the factory can instantiate. The default factory needs a public no-argument constructor.
        return fragmentManager.fragmentFactory.instantiate(tabClass.classLoader!!, tabClass.name)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].second
    }
}
