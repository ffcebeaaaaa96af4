/*
 * Pages a list of SDStoreGoodForTagFragment instances with matching titles, both indexed by page
 * position.
 */
package com.zalnono.store.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalnono.store.fragment.SDStoreGoodForTagFragment

/**
 * 分类 页面 Adapter
 */
class SDStoreGoodTagPagerAdapter(
    fm: FragmentManager,
    var fragments: MutableList<SDStoreGoodForTagFragment>,
    var titles: MutableList<String>,
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * titles needs at least as many entries as fragments, otherwise this throws for the later
     * pages.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
