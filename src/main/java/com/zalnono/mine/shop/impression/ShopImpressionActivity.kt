/*
 * Shows impressions in a two-page ViewPager with tv_receiver as the label for page 0 and tv_send
 * for page 1. Tapping a label only sets the pager's current item. Label styling is changed only
 * from onPageSelected, so taps and swipes restyle the labels the same way. The back button
 * finishes the activity.
 */
package com.zalnono.mine.shop.impression

import android.graphics.Color
import android.graphics.Typeface

import androidx.viewpager.widget.ViewPager

import com.zalnono.common.BaseActivity
import com.zalnono.mine.R
import com.zalnono.mine.shop.impression.adapter.ImpressionPagerAdapter

import kotlinx.android.synthetic.main.activity_shop_impression_layout.*
import kotlinx.android.synthetic.main.public_title_layout.*

class ShopImpressionActivity : BaseActivity() {

    override fun initView() {
        pager_impression.adapter = ImpressionPagerAdapter(supportFragmentManager)
        pager_impression.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            // This is the only listener callback with a body.
            override fun onPageSelected(position: Int) {
                updateTabStyles(position)
            }
        })

        tv_receiver.setOnClickListener {
            // When the page actually changes, this leads to onPageSelected, which updates the
            // label styles.
            pager_impression.currentItem = 0
        }
        tv_send.setOnClickListener {
            pager_impression.currentItem = 1
        }
        ll_back.setOnClickListener { finish() }
    }

    override fun getLayoutId(): Int = R.layout.activity_shop_impression_layout
    override fun getTitleLayoutId(): Int = R.layout.public_title_layout

    override fun getStatusBarColor(): Int {
        return R.color.gray_f7
    }

    // Index 0 highlights tv_receiver and any other index highlights tv_send. The selected label
    // gets black bold text with division_bg below it, and the other gets grey normal text with no
    // drawable.
    private fun updateTabStyles(index: Int) {
        if (index == 0) {
            tv_receiver.setTextColor(Color.parseColor("#000000"))
            tv_receiver.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            // The fourth argument is the bottom drawable, and 0 clears that side.
            tv_receiver.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.division_bg)

            tv_send.setTextColor(Color.parseColor("#999999"))
            tv_send.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            tv_send.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            tv_receiver.setTextColor(Color.parseColor("#999999"))
            tv_receiver.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            tv_receiver.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            tv_send.setTextColor(Color.parseColor("#000000"))
            tv_send.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            tv_send.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.division_bg)
        }
    }
}
