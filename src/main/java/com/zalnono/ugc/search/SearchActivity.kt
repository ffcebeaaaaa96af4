/*
 * Hosts four search tabs in a ViewPager tied to a TabLayout. The search button trims the typed
 * keyword, hides the keyboard and passes the keyword to every tab's onSearch, so all tabs search
 * together. The all tab gets this activity as its listener, and its check-more rows switch the
 * pager to another tab.
 */
package com.zalnono.ugc.search

import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import app.core.ugc.search.item.CheckMoreItem
import app.core.ugc.search.item.CheckMoreType
import app.core.ugc.search.listener.SearchListener
import com.google.android.material.tabs.TabLayout
import com.zalnono.common.BaseActivity
import com.zalnono.ugc.R
import com.zalnono.ugc.search.adapter.SearchPagerAdapter
import com.zalnono.ugc.search.fragment.SDSearchPageForAllFragment
import com.zalnono.ugc.search.fragment.SDSearchPageForGoodFragment
import com.zalnono.ugc.search.fragment.SDSearchPageForUgcFragment
import com.zalnono.ugc.search.fragment.SDSearchPageForUserFragment

/** Host of the search tabs (all, goods, notes, users): the keyword typed is searched in every tab. */
class SearchActivity : BaseActivity(), SearchListener {
    private val fragments by lazy {
        listOf(SDSearchPageForAllFragment(this), SDSearchPageForGoodFragment(), SDSearchPageForUgcFragment(), SDSearchPageForUserFragment())
    }

    override fun getLayoutId() = R.layout.activity_search

    override fun initView() {
        val pager = findViewById<ViewPager>(R.id.vp_search)
        // A limit equal to the tab count keeps every page alive, so tabs searched in the
        // background keep their results.
        pager.offscreenPageLimit = fragments.size
        pager.adapter = SearchPagerAdapter(supportFragmentManager, fragments)
        findViewById<TabLayout>(R.id.tab_search).setupWithViewPager(pager)
        findViewById<android.view.View>(R.id.tv_search_bt).setOnClickListener {
            val keyword = findViewById<EditText>(R.id.et_search).text.toString().trim()
            hideInput(it)
            fragments.forEach { f -> f.onSearch(keyword) }
        }
        findViewById<android.view.View>(R.id.iv_search_back).setOnClickListener { finish() }
    }

    /** "check more" of the all tab opens the goods or the users tab. */
    override fun onCheckMore(item: CheckMoreItem) {
        // Indexes follow the fragments list: 1 is the goods tab and 3 the users tab; every other
        // check-more type lands on users.
        findViewById<ViewPager>(R.id.vp_search).currentItem = if (item.type == CheckMoreType.checkMoreForGood) 1 else 3
    }
}
