/*
 * Feeds a two-page pager. Position 0 gets a fragment for active records (type 0) and every other
 * position one for passive records (type 1), built fresh on each getItem call.
 */
package com.zalnono.mine.tokenStar.record.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalnono.mine.tokenStar.record.TokenRecordFragment

class RecordPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    var fragmentManager = fm

    override fun getItem(position: Int): Fragment {
        return if(position==0){
            TokenRecordFragment(0)
        }else{
            TokenRecordFragment(1)
        }
    }

    override fun getCount(): Int = 2
}
