/*
 * Supplies a two-page fragment pager. Position 0 builds a new MineReceiverImpressionFragment and
 * every other position builds a MineSendImpressionFragment. getCount is fixed at 2, so only
 * positions 0 and 1 are requested, and the constructor's manager is also kept in fragmentManager.
 */
package com.zalnono.mine.shop.impression.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalnono.mine.shop.impression.fragment.MineReceiverImpressionFragment
import com.zalnono.mine.shop.impression.fragment.MineSendImpressionFragment

class ImpressionPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    var fragmentManager: FragmentManager

    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            return MineReceiverImpressionFragment()
        }
        return MineSendImpressionFragment()
    }

    override fun getCount(): Int {
        return 2
    }

    init {
        fragmentManager = fm
    }
}
