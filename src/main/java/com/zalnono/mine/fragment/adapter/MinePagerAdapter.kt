/*
 * Serves a list of theme fragments to a ViewPager, one page per fragment, with each tab title
 * taken from that fragment's getSafeThemeName.
 */
package com.zalnono.mine.fragment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalnono.mine.fragment.ThemeFragment

class MinePagerAdapter( fm: FragmentManager, list: MutableList<ThemeFragment>) : FragmentPagerAdapter(fm) {

    var fragments = list

    /**
     * The page count and order follow the fragments list as it stands at each call.
     */
    override fun getCount(): Int{
   return fragments.size
    }

    override fun getItem(position: Int): Fragment {
return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {

       return fragments[position].getSafeThemeName()
    }


}
