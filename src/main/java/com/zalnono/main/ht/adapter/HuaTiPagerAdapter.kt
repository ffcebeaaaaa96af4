/*
 * Serves a caller-supplied list of fragments to a ViewPager by index, and gives the first page its
 * own title.
 */
package com.zalnono.main.ht.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HuaTiPagerAdapter(fm: FragmentManager, list: MutableList<Fragment>) : FragmentPagerAdapter(fm) {

    var fragmentManager: FragmentManager = fm

    var fragments: MutableList<Fragment> = list

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Because the body is empty, the base class's detach step never runs, so a created fragment
     * stays attached after its page scrolls away.
     */
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {

    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Only position 0 gets the first title. Position 1 and every later position share the
        // second title.
        return when(position){
            0 -> "最新"
            1 -> "推荐"
            else -> "推荐"
        }
    }
}
