package com.zalnono.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.RouteConstants
import com.igexin.sdk.PushManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalnono.common.BaseApplication
import com.zalnono.common.bean.JumpEvent
import com.zalnono.common.bean.MessageNotifyEvent
import com.zalnono.keepsake.testing.Gestures
import com.zalnono.keepsake.testing.Host
import com.zalnono.keepsake.testing.Network
import com.zalnono.ui.SDMineTabSwitchLayout
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeScreenTest {
    private val host = Host()
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // Host's constructor already started the server; this returns it reset to its seed, so
        // tests can edit server.state before home opens.
        server = Network.startServer()
        // A sticky event left by an earlier test, such as the JumpEvent below, would otherwise
        // reach the new home screen.
        EventBus.getDefault().removeAllStickyEvents()
    }

    private fun openHome(memberId: String = "1"): Activity {
        // The token and user id must be stored before launch, since home's first requests read
        // them.
        host.signIn(memberId)
        val home = host.launch(Intent(host.app(), HomeActivity::class.java))
        idle()
        return home
    }

    private fun idle() {
        Network.idle()
        host.settle()
    }

    private fun feed() = host.find("rv_home") as RecyclerView

    private fun firstNoteText(): String {
        val list = feed()
        // The list has no real frame here: measuring with unspecified specs and laying it out at
        // 1080x1920 binds its first rows, so position 0 has a view holder to read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_ugc_content)).text.toString()
    }

    @After
    fun closeScreens() {
        // back closes a popup, then a dialog, then the activity; settle pops finished screens, so
        // current() turns null once all are gone.
        while (host.current() != null) host.back()
    }

    @Test
    fun afterLoginTheFeedShowsSeededNotesAndTheTabsSwitch() {
        openHome()
        assertEquals("first page of notes", 20, feed().adapter!!.itemCount)
        // The note added last to the table is expected at the top of the feed.
        assertEquals("newest note first", server.state.table("ugcs").last().get("content").asString, firstNoteText())
        host.screenshot("home_feed")
        host.click("tab_fuc_page")
        idle()
        assertNotNull("message tab", host.find("tv_msg_read_all"))
        host.screenshot("home_message")
        host.click("tab_store_page")
        idle()
        host.screenshot("home_store")
        host.click("tab_mine_page")
        idle()
        host.screenshot("home_mine")
        host.click("tab_home_page")
        host.waitFor(500)
        assertNotNull("feed again", host.find("rv_home"))
    }

    @Test
    fun pullToRefreshShowsNewNotes() {
        openHome()
        // twice: the first refresh has to finish for the second pull to refresh again
        for (content in listOf("刚发布的笔记", "又一篇笔记")) {
            // The id is "99" plus the content's length: 6 characters give "996", 5 give "995", so
            // the two added notes differ.
            val note = server.state.table("ugcs")[0].deepCopy()
            note.addProperty("id", "99${content.length}")
            note.addProperty("content", content)
            server.state.table("ugcs").add(note)
            // A positive dy starts 50 px from the top and drags down, opening the refresh header.
            Gestures.pull(host, host.find("srl_home")!!, 600f)
            assertEquals(content, firstNoteText())
        }
    }

    @Test
    fun pullingUpAtTheEndLoadsTheNextPage() {
        val ugcs = server.state.table("ugcs")
        // Ten copies with ids 901 to 9010 go in before home opens, so more pages exist; the first
        // load more is expected to show 40 rows, the second the whole table.
        for (i in 1..10) ugcs.add(ugcs[0].deepCopy().apply { addProperty("id", "90$i") })
        openHome()
        // pages 2 and 3: the first load more has to finish (its footer closed) for the second
        for (shown in listOf(40, ugcs.size)) {
            feed().scrollToPosition(feed().adapter!!.itemCount - 1)
            host.waitFor(1500)
            // A negative dy starts 50 px from the bottom and drags up, opening the load-more
            // footer.
            Gestures.pull(host, host.find("srl_home")!!, -600f)
            assertEquals(shown, feed().adapter!!.itemCount)
        }
    }

    @Test
    fun doubleTapOnTheHomeTabReloadsTheFeed() {
        openHome()
        // Only note 101 stays on the server, so a reload shows as the feed shrinking to one row.
        server.state.table("ugcs").removeIf { it.get("id").asString != "101" }
        host.click("tab_home_page")
        host.click("tab_home_page")
        host.waitFor(500)
        idle()
        assertEquals(1, feed().adapter!!.itemCount)
    }

    @Test
    fun channelFiltersTheFeed() {
        openHome()
        // No id is named 美食, so find falls back to the shown text and clicks it or its nearest
        // clickable parent.
        host.click("美食")
        idle()
        assertEquals("the notes of 美食", server.state.table("ugcs").count { it.get("channel")?.asString == "美食" }, feed().adapter!!.itemCount)
    }

    @Test
    fun followAMemberFromTheFollowFeedsRecommendations() {
        // Member 9 follows no one, so the follow tab lists members to follow, one per distinct
        // author of notes.
        server.state.table("members").add(com.google.gson.JsonParser.parseString("{\"id\":\"9\",\"nickName\":\"新人\"}").asJsonObject)
        openHome("9")
        host.click("tv_follow_tab")
        idle()
        val authors = server.state.table("ugcs").map { it.get("memberId").asString }.distinct()
        assertEquals("no notes followed: the members to follow", authors.size, feed().adapter!!.itemCount)
        host.click("tv_tj_follow")
        idle()
        assertTrue(server.state.table("follows").any { it.get("memberId").asString == "9" })
        assertEquals("已关注", host.newToast())
        val list = feed().apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // Only the first recommended card turns to 已关注; the second still reads 关注.
        assertEquals("only the member followed", listOf("已关注", "关注"),
            (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_tj_follow).text.toString() })
    }

    @Test
    fun aDeepLinkOpensItsScreenAfterHomeStarts() {
        EventBus.getDefault().postSticky(JumpEvent().apply {
            path = RouteConstants.UGC_DETAIL_ACTIVITY
            params = "{\"ugcId\":\"105\"}"
        })
        openHome()
        // Host.started records every intent the app started, even for a screen not in this
        // program, so the detail screen's intent can be checked here.
        val opened = host.started.last()
        assertEquals(RouteConstants.UGC_DETAIL_ACTIVITY, opened.component!!.className)
        assertEquals("105", opened.getStringExtra("ugcId"))
    }

    @Test
    fun theUnreadDotShowsOnceHomeHasStartedAndFollowsMessageNotifyEvent() {
        openHome()
        assertEquals("member 1's unread messages, the message tab not opened", View.VISIBLE, host.find("msg_notice")!!.visibility)
        EventBus.getDefault().post(MessageNotifyEvent(false))
        // find returns null for a view that isn't shown, so null means the dot was hidden.
        assertEquals(null, host.find("msg_notice"))
    }

    @Test
    fun homeBindsThePushIdAndShowsTheMysteryStoreLogo() {
        server.state.find("members", "id", "1").addProperty("storeHadIn", true)
        // The SDKs start before launch so home has a push client id to send to the server.
        BaseApplication.instance.initSdks()
        val home = openHome()
        assertEquals(PushManager.getInstance().getClientid(home), server.state.find("members", "id", "1").get("cid").asString)
        assertEquals(View.VISIBLE, home.findViewById<SDMineTabSwitchLayout>(R.id.tab_mine_page).mySteryStoreLogoImageView.visibility)
    }
}
