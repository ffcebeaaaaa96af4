/*
 * Serves a fixed list of fragments as pager pages, one per entry, with position 0 titled as
 * physical goods and every other position titled as coupons.
 */
package com.zalnono.mine.mysterystore.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SDStorePagerAdapter(fm: FragmentManager, list: List<Fragment>) :
    FragmentPagerAdapter(fm) {

    var fragments = list;

    override fun getCount(): Int {
        return fragments.size;
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position];
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (position == 0) {
            return "实物";
        } else {
            return "优惠券";
        }
    }
}
