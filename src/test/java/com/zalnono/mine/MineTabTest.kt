/*
 * Checks the mine tab reached from the home screen, and SDMineFragment hosted alone in
 * FragmentHostActivity for other members' pages. Sign-in, open, openFragment and rowTexts come
 * from MineTestBase. Assertions read the adapters, the TabLayout's tab count, the running server's
 * request log and its ugcs table. closeScreens backs out every screen after each test, and
 * MineTestBase signs out afterwards.
 */
package com.zalnono.mine

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zalnono.keepsake.testing.Gestures
import com.zalnono.keepsake.testing.Host
import com.zalnono.mine.fragment.SDMineFragment
import com.zalnono.mine.fragment.adapter.ImgWallAdapter
import com.zalnono.ugc.details.UgcDetailActivity
import com.zalnono.ui.srecyclerview.SRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MineTabTest : MineTestBase() {
    /** The mine tab as the member reaches it: the home screen, then its tab. */
    private fun openMineTab(): android.app.Activity {
        // The home screen is opened and kept; the mine tab is then chosen on it.
        val home = open(com.zalnono.main.HomeActivity::class.java)
        host.click("tab_mine_page")
        return home
    }

    @After
    fun closeScreens() {
        // Backs until no activity is current, so the next test starts with no screen open.
        while (host.current() != null) host.back()
    }

    @Test
    fun mineTabShowsTheWallTheNoteTabsAndAsksForAvatarAndTokenScore() {
        val activity = openMineTab()
        // Lets the pictures arrive before the screenshot and the wall checks.
        host.awaitPictures()
        host.screenshot("mine_tab")
        val wall = activity.findViewById<RecyclerView>(R.id.rv_wall_img)
        assertEquals(5, (wall.adapter as ImgWallAdapter).data.size)
        // A child count above zero shows that rows were laid out, not just held in the adapter.
        assertTrue(wall.childCount > 0)
        assertEquals(3, activity.findViewById<TabLayout>(R.id.page_tab_layout).tabCount)
        val log = StandInServer.running().log().joinToString("\n")
        // Log lines read as "path -> code", so these two lines show that both requests were
        // answered with 0.
        assertTrue(log, log.contains("member/info -> 0"))
        assertTrue(log, log.contains("member/queryTokenScore -> 0"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_mystery_store).visibility)
    }

    @Test
    fun aRecreatedMineViewKeepsItsThreeTabs() {
        val activity = openMineTab()
        // single() fails if the activity holds no SDMineFragment or more than one.
        val mine = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SDMineFragment>().single()
        activity.supportFragmentManager.beginTransaction().detach(mine).commitNow()
        // Detaching and reattaching drops the fragment's view and builds a new one; the checks
        // below run on that new view.
        activity.supportFragmentManager.beginTransaction().attach(mine).commitNow()
        host.settle()
        assertEquals(3, mine.requireView().findViewById<ViewPager>(R.id.mine_content_page).adapter!!.count)
        assertEquals(3, mine.requireView().findViewById<TabLayout>(R.id.page_tab_layout).tabCount)
    }

    @Test
    fun noteTabListsTheMembersNotesAndATapOpensTheNote() {
        openMineTab()
        host.click("我的第一篇笔记")
        assertEquals(UgcDetailActivity::class.java, host.current()!!.javaClass)
        assertEquals("102", host.current()!!.intent.getStringExtra("ugcId"))
    }

    @Test
    fun noteTabLoadsTheNextPageAtItsEnd() {
        // Member "2" is shown as another member's page, with userType 1, in the plain fragment
        // host.
        openFragment(SDMineFragment::class.java, "isFromActivity" to true, "userType" to 1, "memberId" to "2")
        // Walks up from the note's text view to the first SRecyclerView that encloses it.
        val list = generateSequence(host.find("笔记 27：今天的穿搭分享")) { it.parent as? View }.filterIsInstance<SRecyclerView>().first()
        assertEquals(10, list.recyclerView.adapter!!.itemCount)
        // A long upward pull reaches the list's end and loads the next page.
        Gestures.pull(host, list, -6000f)
        val notes = state.table("ugcs").count { it.get("memberId").asString == "2" }
        assertTrue(notes > 10)
        // After the pull, the list holds every note of member 2 in the ugcs table, which the
        // assertion above requires to exceed one page of 10.
        assertEquals(notes, list.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun showcaseTabShowsGoodGoodsThenBadOnesAndLoadsMore() {
        val activity = openMineTab()
        // Switches the pager to its second page, the showcase.
        activity.findViewById<ViewPager>(R.id.mine_content_page).currentItem = 1
        host.settle()
        val list = activity.findViewById<SRecyclerView>(R.id.rv_mine_ugc)
        assertEquals(10, list.recyclerView.adapter!!.itemCount)
        assertTrue(rowTexts(list.recyclerView)[0].contains("好物 1"))
        list.requestLayout() // rowTexts laid the rows out 4000 px high: back to the screen's height, then scroll down
        host.waitFor(100)
        Gestures.pull(host, list, -2000f)
        // The pull adds the rest of the showcase, going from 10 rows to 12.
        assertEquals(12, list.recyclerView.adapter!!.itemCount)
        host.screenshot("mine_showcase")
        host.click("tv_bad_goods")
        // Switching to the bad-goods filter replaces the rows with 3 others.
        assertEquals(3, list.recyclerView.adapter!!.itemCount)
        assertTrue(rowTexts(list.recyclerView)[0].contains("踩雷 13"))
    }

    @Test
    fun signableMemberSeesTheSignBadge() {
        val activity = openMineTab()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_cansigintag).visibility)
    }

    @Test
    fun anotherMembersPageHidesTheStoreEntryAndTheActivityTab() {
        val activity = openFragment(SDMineFragment::class.java, "isFromActivity" to true, "userType" to 1, "memberId" to "101")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_mystery_store).visibility)
        assertEquals(2, activity.findViewById<TabLayout>(R.id.page_tab_layout).tabCount)
        // The wall of another member's page starts empty.
        assertEquals(0, (activity.findViewById<RecyclerView>(R.id.rv_wall_img).adapter as ImgWallAdapter).data.size)
    }
}
