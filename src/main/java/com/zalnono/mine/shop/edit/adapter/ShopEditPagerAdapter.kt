/*
 * Feeds a view pager from a fixed fragment list, with each page index used directly as a list
 * index; page teardown keeps the default behaviour.
 */
package com.zalnono.mine.shop.edit.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ShopEditPagerAdapter(fm: FragmentManager, var list: List<Fragment>) :
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return list[position]

    }

    override fun getCount(): Int {
        return list.size
    }
}
