/*
 * Shows two custom tab bars above a ViewPager and keeps them in step: the first tab bar goes with
 * page 0, and the second goes with every other page. initView sets the titles and attaches the
 * adapter first, then wires the listeners. Tapping a tab sets both selection flags and scrolls the
 * pager. Swiping fires onPageSelected, which sets the same flags, so either path leaves exactly
 * one tab selected. A right-side button opens a manager screen through Router, and the back area
 * finishes the activity.
 */
package com.zalnono.pk

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.common2.RouteConstants
import app.router.Router
import com.zalnono.common.BaseActivity
import com.zalnono.pk.adapter.SDPkPagerAdapter
import com.zalnono.ui.SDUgcGoodCustomTabbar

class SDPkTabPageActivity : BaseActivity() {

    /**
     * Lazy, so the adapter and its use of supportFragmentManager are created on first read of
     * pagerAdapter in initTabs rather than when the activity object is constructed.
     */
    private val pagerAdapterLazy = lazy { SDPkPagerAdapter(supportFragmentManager) }

    override fun initView() {
        // Tabs and adapter are set before any listener is attached, so the starting state (first
        // tab selected, page 0) is applied directly rather than through onPageSelected.
        initTabs()
        bindListeners()
        initObservers()
        loadTabData()
    }

    override fun getLayoutId(): Int = R.layout.activity_pk_tab_page

    override fun getTitleLayoutId(): Int = R.layout.pk_tab_public_title_layout

    override fun getStatusBarColor(): Int = R.color.login_main_color

    private fun initObservers() {
    }

    private fun loadTabData() {
    }

    private fun initTabs() {
        findViewById<TextView>(R.id.tv_right_bt_title).text = "我参与的"
        findViewById<LinearLayout>(R.id.ll_right).setOnClickListener(::openPkManager)
        findViewById<SDUgcGoodCustomTabbar>(R.id.ct_pk_tabbar).setTitle("话题PK")
        findViewById<SDUgcGoodCustomTabbar>(R.id.ct_pk_tabbar).setTag("")
        // Starts selected to match the pager's default page 0.
        findViewById<SDUgcGoodCustomTabbar>(R.id.ct_pk_tabbar).setIsSelected(true)

        findViewById<SDUgcGoodCustomTabbar>(R.id.ct_good_tabbar).setTitle("商品PK")
        findViewById<SDUgcGoodCustomTabbar>(R.id.ct_good_tabbar).setTag("")
        findViewById<SDUgcGoodCustomTabbar>(R.id.ct_good_tabbar).setIsSelected(false)

        // This read is what triggers the lazy construction of the adapter.
        findViewById<ViewPager>(R.id.vp_pk_pager).adapter = pagerAdapter
    }

    private fun bindListeners() {
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(::closeActivity)
        findViewById<SDUgcGoodCustomTabbar>(R.id.ct_pk_tabbar).setOnClickListener(::selectPkTab)
        findViewById<SDUgcGoodCustomTabbar>(R.id.ct_good_tabbar).setOnClickListener(::selectGoodTab)
        // Covers swipes, which bypass selectPkTab and selectGoodTab, so the tab highlight still
        // follows the visible page.
        findViewById<ViewPager>(R.id.vp_pk_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only position 0 selects the first tab; any other position selects the second.
                if (position == 0) {
                    findViewById<SDUgcGoodCustomTabbar>(R.id.ct_pk_tabbar).setIsSelected(true)
                    findViewById<SDUgcGoodCustomTabbar>(R.id.ct_good_tabbar).setIsSelected(false)
                } else {
                    findViewById<SDUgcGoodCustomTabbar>(R.id.ct_pk_tabbar).setIsSelected(false)
                    findViewById<SDUgcGoodCustomTabbar>(R.id.ct_good_tabbar).setIsSelected(true)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Each read returns the single instance held by pagerAdapterLazy.
     */
    private val pagerAdapter: SDPkPagerAdapter
        get() = pagerAdapterLazy.value

    private fun openPkManager(view: View) {
        val requestMap: MutableMap<String, Any> = LinkedHashMap()
        requestMap["pkViewType"] = 2
        Router.open(RouteConstants.PK_MANAGER_ACTIVITY, this, requestMap)
    }

    private fun closeActivity(view: View) {
        finish()
    }

    private fun selectPkTab(view: View) {
        findViewById<SDUgcGoodCustomTabbar>(R.id.ct_pk_tabbar).setIsSelected(true)
        findViewById<SDUgcGoodCustomTabbar>(R.id.ct_good_tabbar).setIsSelected(false)
        // true animates the scroll; if the page actually changes, onPageSelected then re-applies
        // the same flags set just above.
        findViewById<ViewPager>(R.id.vp_pk_pager).setCurrentItem(0, true)
    }

    private fun selectGoodTab(view: View) {
        findViewById<SDUgcGoodCustomTabbar>(R.id.ct_pk_tabbar).setIsSelected(false)
        findViewById<SDUgcGoodCustomTabbar>(R.id.ct_good_tabbar).setIsSelected(true)
        findViewById<ViewPager>(R.id.vp_pk_pager).setCurrentItem(1, true)
    }
}
