/*
 * Opens the home screen and its store tab as member 1, then checks the sections, category tabs,
 * goods lists and started routes against the seeded server data. The helpers reach into fragment
 * managers: main finds the store fragment in HomeActivity, shownPage picks the goods page that
 * matches the ViewPager's current item, and goodsList with goodNames read that page's adapter
 * data. @Before signs in and @After backs out of every open screen. The qualifiers fix every test
 * to a 360×800 dp xhdpi screen.
 */
package com.zalnono.store

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common2.RouteConstants
import app.core.store.model.bean.GoodBean
import com.google.android.material.tabs.TabLayout
import com.zalnono.common.bean.SDLoadNotMoreFooterAdapterBean
import com.zalnono.keepsake.testing.Host
import com.zalnono.main.HomeActivity
import com.zalnono.store.adapter.SDStoreGoodListAdapter
import com.zalnono.store.adapter.SDStoreGoodSectionListAdapter
import com.zalnono.store.fragment.SDStoreGoodForTagFragment
import com.zalnono.store.fragment.SDStoreMainFragment
import com.zalnono.store.storeActivity.SDStoreGoodSubjectActivity
import com.zalnono.ui.SDRecyclerView
import com.zalnono.ui.srecyclerview.SRecyclerView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class StoreTabTest {
    private val host = Host()

    /** Signed in as seeded member 1: the screens these pages open (invitation, note, editor) ask for a login otherwise. */
    @Before
    fun signIn() {
        host.signIn("1")
    }

    /** The home screen, then its store tab, as the user reaches the store. */
    /** Closes the screens left open (an open home would take the next test's events). */
    @After
    fun closeScreens() {
        // Backs out one screen at a time until Host reports none current.
        while (host.current() != null) host.back()
    }

    private fun openStore(): HomeActivity {
        // The cast throws if the launch does not return a HomeActivity. The home is returned so
        // the helpers can look up its fragments and views.
        val home = host.launch(Intent(host.app(), HomeActivity::class.java)) as HomeActivity
        host.click("tab_store_page")
        return home
    }

    /**
     * first() throws if the store fragment is not attached, so this works only after
     * tab_store_page has been clicked.
     */
    private fun main(a: HomeActivity) = a.supportFragmentManager.fragments.filterIsInstance<SDStoreMainFragment>().first()

    /** The goods page of the tab shown now. */
    private fun shownPage(a: HomeActivity): SDStoreGoodForTagFragment {
        val pager = a.findViewById<ViewPager>(R.id.vp_store)
        // A page fragment exists only while the ViewPager keeps it (by default the current page
        // and its neighbours), so first() throws for a position with no page.
        return main(a).childFragmentManager.fragments.filterIsInstance<SDStoreGoodForTagFragment>()
            .first { it.getPageFromType() == pager.currentItem } // seeded category ids are 1, 2, 3 = tab positions
    }

    private fun sections(a: HomeActivity) =
        a.findViewById<SRecyclerView>(R.id.ll_store_activity_layout).adapter as SDStoreGoodSectionListAdapter

    private fun goodsList(page: SDStoreGoodForTagFragment) =
        page.requireView().findViewById<SDRecyclerView>(R.id.recycler_view).recyclerView

    private fun goodNames(list: RecyclerView) =
        (list.adapter as SDStoreGoodListAdapter).data.filterIsInstance<GoodBean>().map { it.goodName() }

    @Test
    fun storeHomeShowsSectionsCategoriesAndGoodsByHeat() {
        val a = openStore()
        host.screenshot("store_home")
        assertEquals(2, sections(a).getCount())
        val tabs = a.findViewById<TabLayout>(R.id.store_tab_ugc)
        assertEquals(listOf("全部", "零食", "美妆", "数码"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // "16件商品" is the total, while the first page holds 10 goods. The load-more test expects
        // the other 6 to make 16.
        assertEquals("16件商品", a.findViewById<TextView>(R.id.total_num_layout).text.toString())
        val names = goodNames(goodsList(shownPage(a)))
        assertEquals(10, names.size)
        assertEquals(listOf("无线降噪耳机", "保湿补水面霜", "海盐芝士饼干"), names.take(3))
    }

    @Test
    fun scoreTabSortsByScoreAndHeatSortsBack() {
        val a = openStore()
        host.click("filter_score_bt")
        // The third name tells the orders apart: 每日坚果礼盒 under score, back to 海盐芝士饼干 under heat, as
        // on the home order.
        assertEquals(listOf("无线降噪耳机", "保湿补水面霜", "每日坚果礼盒"), goodNames(goodsList(shownPage(a))).take(3))
        host.click("filter_heat_bt")
        assertEquals("海盐芝士饼干", goodNames(goodsList(shownPage(a)))[2])
    }

    @Test
    fun switchingCategoryShowsItsGoodsAndCount() {
        val a = openStore()
        // Selecting tab 2 moves the pager to item 2. That category's count and list then both show
        // exactly 4 goods.
        a.findViewById<TabLayout>(R.id.store_tab_ugc).getTabAt(2)!!.select()
        host.settle()
        host.screenshot("store_category")
        assertEquals(2, a.findViewById<ViewPager>(R.id.vp_store).currentItem)
        assertEquals("4件商品", a.findViewById<TextView>(R.id.total_num_layout).text.toString())
        assertEquals(listOf("保湿补水面霜", "哑光丝绒口红", "氨基酸洗面奶", "防晒喷雾"), goodNames(goodsList(shownPage(a))))
    }

    @Test
    fun loadMoreAppendsTheLastGoodsAndTheNoMoreFooter() {
        val a = openStore()
        val page = shownPage(a)
        val list = goodsList(page)
        host.waitFor(1000) // the first page's refresh has ended, as when a user scrolls
        // autoLoadMore returns true when a load starts. The 2-second wait lets page 2 arrive: 10 +
        // 6 = 16 goods, followed by the no-more footer.
        assertTrue(page.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore())
        host.waitFor(2000)
        val data = (list.adapter as SDStoreGoodListAdapter).data
        assertEquals(16, data.filterIsInstance<GoodBean>().size)
        assertTrue(data.last() is SDLoadNotMoreFooterAdapterBean)
    }

    @Test
    fun comingBackToTheStoreTabReloadsSectionsFromTheServer() {
        val a = openStore()
        // Adds subject 33 straight to the server table while the store is shown. Leaving to
        // tab_fuc_page and returning makes the store fetch sections again, taking the count from 2
        // to 3.
        StandInServer.running().state.table("subjects").add(
            JsonParser.parseString("{\"subjectId\":\"33\",\"subjectName\":\"新品\",\"productIds\":[\"214\"]}").asJsonObject)
        host.click("tab_fuc_page")
        host.click("tab_store_page")
        assertEquals(3, sections(a).getCount())
    }

    @Test
    fun tappingGoodsOpensTheGoodsPageWithProductIdAndType() {
        val a = openStore()
        val list = goodsList(shownPage(a))
        // Tapping position 0 starts the goods detail route with productId "210" and type "3" as
        // string extras.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        val opened = host.started.last()
        assertEquals(RouteConstants.UGC_GOODS_DETAIL_ACTIVITY, opened.component!!.className)
        assertEquals("210", opened.getStringExtra("productId"))
        assertEquals("3", opened.getStringExtra("type"))
    }

    @Test
    fun sectionMoreOpensTheSubjectListingItsGoods() {
        openStore()
        // The first ll_section_more_bt belongs to subject 31. The subject page lists its eight
        // goods in the order checked below, and ll_back returns to HomeActivity.
        host.click("ll_section_more_bt")
        val opened = host.started.last()
        assertEquals(RouteConstants.STORE_GOOD_SUBJECT_ACTIVITY, opened.component!!.className)
        assertEquals("31", opened.getStringExtra("good_subject_id"))
        val subject = host.current() as SDStoreGoodSubjectActivity
        host.screenshot("store_subject")
        assertEquals("夏日好物", subject.findViewById<TextView>(R.id.tv_title_content).text.toString())
        val list = subject.findViewById<SDRecyclerView>(R.id.recycler_view).recyclerView
        assertEquals(listOf("冻干草莓脆", "防晒喷雾", "无线降噪耳机", "海盐芝士饼干", "保湿补水面霜", "机械键盘", "智能手环", "每日坚果礼盒"), goodNames(list))
        host.click("ll_back")
        assertTrue(host.current() is HomeActivity)
    }

    @Test
    fun subjectWithoutIdClosesAtOnce() {
        val a = host.launch(Intent(host.app(), SDStoreGoodSubjectActivity::class.java))
        // Without a subject id the launch may return null or an activity already finishing, and
        // either case passes.
        assertTrue(a == null || a.isFinishing)
    }

    @Test
    fun inviteAndSearchEntriesOpenTheirRoutes() {
        openStore()
        host.click("rl_shared_firend_bt")
        // The invitation route is looked for anywhere in host.started, not just last. A second
        // openStore then launches a fresh home before the search entry is tapped.
        assertTrue(host.started.any { it.component!!.className == RouteConstants.INVITATION_FRIEND_SHARED_ACTIVITY })
        openStore()
        host.click("rl_search")
        assertEquals(RouteConstants.UGC_SEARCH_ACTIVITY, host.started.last().component!!.className)
    }
}
