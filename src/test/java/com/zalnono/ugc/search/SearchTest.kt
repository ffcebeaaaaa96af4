/*
 * Robolectric tests that search from SearchActivity and check the four result tabs of its
 * ViewPager: index 0 mixes goods and notes, 1 lists goods, 2 notes and 3 members, each a
 * SearchFragment with its own list. search types a keyword, presses the search button and waits;
 * tab moves the pager before picking the fragment, and list reads that fragment's RecyclerView.
 * Tests that need more results copy seeded rows in the StandInServer state before searching, then
 * drive paging, empty states, navigation and following.
 */
package com.zalnono.ugc.search

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common2.KvStore
import app.common2.RouteConstants
import app.core.ugc.search.item.CheckMoreItem
import app.core.ugc.search.item.EmptyUgcItem
import app.core.ugc.search.item.EmptyUserItem
import app.core.ugc.search.item.GoodItem
import app.core.ugc.search.item.NoteItem
import app.core.ugc.search.item.SectionHeaderItem
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zalnono.keepsake.testing.Host
import com.zalnono.ugc.R
import com.zalnono.ugc.search.adapter.SDSearchForAllAdapter
import com.zalnono.ugc.search.adapter.UgcSearchAdapter
import com.zalnono.ugc.search.adapter.UgcSearchGoodAdapter
import com.zalnono.ugc.search.adapter.UserMemberAdapter
import com.zalnono.ugc.search.fragment.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {
    private val host = Host()

    /** Signed in as seeded member 1: the screens these pages open (invitation, note, editor) ask for a login otherwise. */
    @Before
    fun signIn() {
        host.signIn("1")
    }
    /**
     * A getter, so each use asks StandInServer for the running server instead of holding one from
     * construction time.
     */
    private val server get() = StandInServer.running()

    private fun search(keyword: String): SearchActivity {
        val a = host.launch(Intent(host.app(), SearchActivity::class.java)) as SearchActivity
        host.type("et_search", keyword)
        host.click("tv_search_bt")
        // The 1500 ms wait lets the search replies arrive before any tab is read.
        host.waitFor(1500)
        return a
    }

    private fun tab(a: SearchActivity, i: Int): SearchFragment {
        a.findViewById<ViewPager>(R.id.vp_search).currentItem = i
        host.settle()
        // Settling after the page change lets the pager create the fragment; indexing the
        // SearchFragments by i relies on the fragment manager holding them in tab order.
        return a.supportFragmentManager.fragments.filterIsInstance<SearchFragment>()[i]
    }

    private fun list(f: SearchFragment) = f.requireView().findViewById<RecyclerView>(R.id.rv_search)

    /**
     * Each copy of product 201 gets productId "9" plus its index and a name ending in that index,
     * e.g. addGoods(4, "饼干礼包") adds 90 to 93 named 饼干礼包0 to 饼干礼包3.
     */
    private fun addGoods(n: Int, name: String) = repeat(n) {
        val g = server.state.find("goods", "productId", "201").deepCopy()
        g.addProperty("productId", "9$it")
        g.addProperty("goodsName", "$name$it")
        server.state.table("goods").add(g)
    }

    /** Members that the keyword 零食 finds, beside the two seeded ones. */
    private fun addMembers(n: Int) = repeat(n) {
        val m = server.state.find("members", "id", "11").deepCopy()
        m.addProperty("id", "7$it")
        server.state.table("members").add(m)
    }

    @Test
    fun keywordSearchFillsEveryTab() {
        val a = search("饼干")
        host.screenshot("search_all")
        val all = (list(tab(a, 0)).adapter as SDSearchForAllAdapter).items
        assertEquals(listOf("商品", "笔记"), all.filterIsInstance<SectionHeaderItem>().map { it.title })
        assertEquals(listOf("海盐芝士饼干"), all.filterIsInstance<GoodItem>().map { it.title })
        // Goods come before notes, and all three matching notes appear here, recommend and avoid
        // alike.
        assertEquals(listOf("308", "302", "301"), all.filterIsInstance<NoteItem>().map { it.note.id })
        // page 1 ends the pull-to-refresh the search started
        assertEquals(RefreshState.None, tab(a, 0).requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).state)

        val goods = (list(tab(a, 1)).adapter as UgcSearchGoodAdapter).data
        host.screenshot("search_goods")
        assertEquals(listOf("海盐芝士饼干"), goods.map { it.title })
        val notes = (list(tab(a, 2)).adapter as UgcSearchAdapter).data
        host.screenshot("search_notes")
        assertEquals(3, notes.size)
        val users = tab(a, 3)
        host.screenshot("search_users_empty")
        // No member matches this keyword, so the users tab shows its empty layout and label
        // instead of rows.
        assertTrue(users.requireView().findViewById<android.view.View>(R.id.rl_empty_layout).isShown)
        assertEquals("没有相关用户", users.requireView().findViewById<TextView>(R.id.tv_empty_label).text.toString())
    }

    @Test
    fun nothingFoundShowsTheEmptyState() {
        val a = search("火星")
        host.screenshot("search_empty")
        val all = tab(a, 0).requireView()
        assertTrue(all.findViewById<android.view.View>(R.id.rl_empty_layout).isShown)
        assertEquals("没有相关结果", all.findViewById<TextView>(R.id.tv_empty_label).text.toString())
    }

    @Test
    fun checkMoreOpensTheGoodsTab() {
        addGoods(4, "饼干礼包")
        val a = search("饼干")
        val all = (list(tab(a, 0)).adapter as SDSearchForAllAdapter).items
        // Four added goods plus product 201 make five matches, but the all tab lists three and
        // exactly one check-more row, whose listener moves the pager to tab 1 with all five.
        assertEquals(3, all.filterIsInstance<GoodItem>().size)
        val more = all.filterIsInstance<CheckMoreItem>().single()
        more.listener!!.onCheckMore(more)
        host.settle()
        assertEquals(1, a.findViewById<ViewPager>(R.id.vp_search).currentItem)
        assertEquals(5, (list(tab(a, 1)).adapter as UgcSearchGoodAdapter).data.size)
    }

    @Test
    fun loadMoreOnTheNotesTabAppendsThenEndsWithTheEmptyItem() {
        // Twelve copies of note 301, ids "80" to "811", plus the three seeded matches make 15: a
        // page of 10, a page of 5, then an empty reply.
        repeat(12) {
            val u = server.state.find("ugcs", "id", "301").deepCopy()
            u.addProperty("id", "8$it")
            server.state.table("ugcs").add(u)
        }
        val a = search("饼干")
        val notesTab = tab(a, 2)
        val data = (list(notesTab).adapter as UgcSearchAdapter).data
        assertEquals(10, data.size)
        notesTab.onLoadMore()
        host.settle()
        assertEquals(15, data.size)
        notesTab.onLoadMore()
        host.settle()
        // The empty reply appends an EmptyUgcItem and leaves page at 2, the last page that
        // returned notes.
        assertTrue(data.last() is EmptyUgcItem)
        assertEquals(2, notesTab.page)
    }

    @Test
    fun theUserTabLoadsFullPagesUntilOneComesBackEmpty() {
        addMembers(23)
        val users = tab(search("零食"), 3)
        val data = (list(users).adapter as UserMemberAdapter).data
        assertEquals(10, data.size)
        // the user reaches the list's end again and again
        repeat(4) {
            // Waiting before and after each call lets the previous load finish, so the calls fetch
            // 20, then 25, then an empty page that appends EmptyUserItem; the fourth must add no
            // members.
            host.waitFor(1000)
            users.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
            host.waitFor(1000)
        }
        assertEquals(25, data.count { it !is EmptyUserItem })
        assertTrue(data.last() is EmptyUserItem)
    }

    @Test
    fun aFailedLoadMoreOfTheUserTabEndsItsSpinnerAndTheNextLoadMoreAsksForThatPageAgain() {
        addMembers(23)
        val users = tab(search("零食"), 3)
        val data = (list(users).adapter as UserMemberAdapter).data
        val refresh = users.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // a found member without an id: the server drops every search call while the row is there
        val broken = server.state.find("members", "id", "11").deepCopy().apply { remove("id") }
        server.state.table("members").add(broken)
        host.waitFor(1000)
        // This load more fails while the broken row is present; the check is that the spinner does
        // not stay in the loading state.
        refresh.autoLoadMore()
        host.waitFor(1000)
        assertNotEquals(RefreshState.Loading, refresh.state)
        server.state.table("members").remove(broken)
        // With the row gone, two loads must bring page 2 again and then page 3, 10 + 10 + 5 = 25
        // distinct ids; skipping the failed page would leave 15.
        repeat(2) { host.waitFor(1000); refresh.autoLoadMore(); host.waitFor(1000) }
        assertEquals(25, data.map { it.memberId }.distinct().size)
    }

    @Test
    fun aUserTabWhoseViewWasMadeAgainAppendsTheNextPageOnce() {
        addMembers(23)
        val a = search("零食")
        val users = tab(a, 3)
        // Detaching and attaching destroys and recreates the fragment's view; one load more must
        // then add only page 2 to the new view's list, giving 20.
        a.supportFragmentManager.beginTransaction().detach(users).commitNow()
        a.supportFragmentManager.beginTransaction().attach(users).commitNow()
        host.settle()
        users.onLoadMore()
        host.settle()
        assertEquals(20, (list(users).adapter as UserMemberAdapter).data.size)
    }

    @Test
    fun tappingResultsOpensGoodsNoteAndUser() {
        val a = search("零食")
        val users = list(tab(a, 3))
        users.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        assertEquals(RouteConstants.USER_INFO_ACTIVITY, host.started.last().component!!.className)
        assertEquals("11", host.started.last().getStringExtra("memberId"))

        // Each search launches a new SearchActivity; for this keyword the first goods row is
        // product 210 with type "3", and the first note is 309.
        val b = search("耳机")
        list(tab(b, 1)).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        val goods = host.started.last()
        assertEquals(RouteConstants.UGC_GOODS_DETAIL_ACTIVITY, goods.component!!.className)
        assertEquals("210", goods.getStringExtra("productId"))
        assertEquals("3", goods.getStringExtra("type"))

        val c = search("耳机")
        list(tab(c, 2)).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        val note = host.started.last()
        assertEquals(RouteConstants.UGC_DETAIL_ACTIVITY, note.component!!.className)
        assertEquals("309", note.getStringExtra("ugcId"))
        assertEquals("1", note.getStringExtra("ugcType"))
    }

    @Test
    fun followFromTheUserTabAndUnfollowAfterConfirming() {
        // Registers token t-1 for member 1 on the server and stores it under "token", so the
        // follow request counts as member 1.
        server.state.tokens["t-1"] = "1"
        KvStore.putString("token", "t-1")
        val a = search("数码")
        val users = list(tab(a, 3))
        // The button acts on the first row, member 12: a follows row appears and the item's flag
        // turns 1.
        host.click("tv_follow")
        assertTrue(server.state.table("follows").any { it.get("memberId").asString == "1" && it.get("followMid").asString == "12" })
        assertEquals(1, (users.adapter as UserMemberAdapter).data[0].follow)
        assertEquals("已关注", users.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_follow).text.toString())

        // A second tap opens a confirmation dialog; only tv_follow_confirm removes the follow row
        // and resets the flag to 0.
        host.click("tv_follow")
        host.screenshot("search_unfollow_dialog")
        assertTrue("asks first", host.dialog() != null)
        host.click("tv_follow_confirm")
        assertTrue(server.state.table("follows").none { it.get("followMid").asString == "12" })
        assertEquals(0, (users.adapter as UserMemberAdapter).data[0].follow)
    }
}
