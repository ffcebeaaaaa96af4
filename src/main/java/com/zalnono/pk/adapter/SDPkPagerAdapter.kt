/*
 * Provides a two-page pager where each page is an SDPkSortListFragment given a one-based index, so
 * position 0 creates 1 and position 1 creates 2.
 */
package com.zalnono.pk.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalnono.pk.fragment.SDPkSortListFragment

class SDPkPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    var fragmentManager: FragmentManager = fm

    override fun getItem(position: Int): Fragment {
        return SDPkSortListFragment(position + 1)
    }

    override fun getCount(): Int {
        return 2
    }
}
