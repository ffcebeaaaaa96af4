/*
 * Backs a ViewPager with a fixed list of SearchFragment pages. The page count, the page at each
 * index and its tab title (the fragment's pageTab) all come from that list by position.
 */
package com.zalnono.ugc.search.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalnono.ugc.search.fragment.SearchFragment

class SearchPagerAdapter(fm: FragmentManager, list:List<SearchFragment>) :
    FragmentPagerAdapter(fm)
{
    /**
     * This list is held by reference, so its order is the tab order.
     */
    var fragments: List<SearchFragment>

    init {
        fragments = list
    }


    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragments.get(position).pageTab
    }
}
