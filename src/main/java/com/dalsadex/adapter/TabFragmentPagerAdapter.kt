/*
 * Builds each pager tab's fragment from a stored class through the FragmentManager's
 * fragmentFactory. addTab appends a tab and notifies the pager, and count, item id and title are
 * all read from that list by position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page is resumed.
 */
package com.dalsadex.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabFragmentPagerAdapter : FragmentPagerAdapter {

    private val fragmentManager: FragmentManager
    private val tabs = mutableListOf<FragmentPagerTab>()

    constructor(fragmentManager: FragmentManager) : super(
        fragmentManager,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        this.fragmentManager = fragmentManager
    }

    fun addTab(cls: Class<out Fragment>, id: Long, title: CharSequence? = null) {
        tabs.add(FragmentPagerTab(cls, id, title))
        notifyDataSetChanged()
    }

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment {
        return tabs[position].run {
            // Creates a new instance on each call; FragmentPagerAdapter calls this only when no
            // fragment tagged with this item's id already exists.
            fragmentManager.fragmentFactory
                .instantiate(cls.classLoader !!, cls.name)
        }
    }

    /**
     * FragmentPagerAdapter tags fragments with this id, so each tab needs its own id for its
     * fragment to be found again.
     */
    override fun getItemId(position: Int): Long {
        return tabs[position].id
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].title
    }

    class FragmentPagerTab(
        val cls: Class<out Fragment>,
        val id: Long,
        val title: CharSequence? = null
    )
}
