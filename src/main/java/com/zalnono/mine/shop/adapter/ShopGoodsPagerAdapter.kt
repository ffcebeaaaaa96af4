/*
 * Feeds a view pager from a fixed fragment list, mapping each page index straight to a list index,
 * and replaces page teardown with an empty body.
 */
package com.zalnono.mine.shop.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ShopGoodsPagerAdapter(fm: FragmentManager, var list: List<Fragment>) :
    FragmentPagerAdapter(fm) {
    /**
     * An index outside the list throws from the list lookup.
     */
    override fun getItem(position: Int): Fragment {
        return list[position]

    }

    override fun getCount(): Int {
        return list.size
    }

    // Pages are kept alive, so nothing is destroyed here
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    }
}
