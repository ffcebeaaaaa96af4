/*
 * Exercises the home screen's message tab and the four lists it opens (follows, favourites,
 * comments, push messages). Each test checks both what the screens show and what the server's
 * tables hold afterwards. setUp starts a server through Network and signs in member "1" before
 * each test, and closeScreens backs out every screen after it. Each user step is followed by
 * idle(), so reads of views or tables happen after the requests have been answered.
 * eachListLoadsMore seeds extra rows straight into the server tables before the tab opens.
 */
package com.zalnono.message

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.IMManager
import app.common2.RouteConstants
import com.google.gson.JsonParser
import com.zalnono.keepsake.testing.Gestures
import com.zalnono.keepsake.testing.Host
import com.zalnono.keepsake.testing.Network
import com.zalnono.main.HomeActivity
import com.zalnono.message.attention.AttentionActivity
import com.zalnono.message.collect.CollectActivity
import com.zalnono.message.comment.CommentActivity
import com.zalnono.message.push.PushMessageActivity
import com.zalnono.ui.srecyclerview.SRecyclerView
import org.junit.Assert.assertEquals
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
class MessageScreensTest {
    /**
     * A new Host per test instance; setUp signs it in.
     */
    private val host = Host()
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Network.startServer()
        host.signIn("1")
    }

    @After
    fun closeScreens() {
        // Backs until no activity is current, so no screen is carried over into the next test.
        while (host.current() != null) host.back()
    }

    private fun idle() {
        // Network work goes first, so that settling the host then runs the UI updates the
        // responses posted.
        Network.idle()
        host.settle()
    }

    /**
     * Gives null when no view has that id; a view that is not a TextView fails the cast instead.
     */
    private fun text(id: String) = (host.find(id) as TextView?)?.text?.toString()

    private fun openMessageTab() {
        host.launch(Intent(host.app(), HomeActivity::class.java))
        idle()
        // The tab is clicked only after idle(), once the home screen's first requests have been
        // answered.
        host.click("tab_fuc_page")
        idle()
    }

    private fun rows(id: String): RecyclerView {
        val v = host.find(id)!!
        // SRecyclerView wraps its RecyclerView, so the inner list is unwrapped; any other view
        // must itself be a RecyclerView or the cast throws.
        val list = if (v is SRecyclerView) v.recyclerView else v as RecyclerView
        list.measure(0, 0)
        // Measuring with spec 0 (unspecified) and laying out at 1080x1920 px attaches rows even
        // though the list was never drawn on a real window.
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Counts rows of the named table whose read flag is false.
     */
    private fun unread(table: String) = server.state.table(table).count { !it.get("read").asBoolean }

    @Test
    fun theMessageTabShowsCountsAndReadAllClearsThemAndTheDot() {
        openMessageTab()
        assertEquals("3", text("tv_msg_follow_num"))
        assertEquals("2", text("tv_msg_collect_num"))
        assertEquals("2", text("tv_msg_comment_num"))
        assertEquals("1", text("tv_msg_push_num"))
        assertEquals(View.VISIBLE, host.find("msg_notice")!!.visibility)
        host.screenshot("message_tab")
        host.click("tv_msg_read_all")
        idle()
        // After read-all, the counts show as empty text, not "0".
        assertEquals("", text("tv_msg_follow_num"))
        assertEquals("", text("tv_msg_push_num"))
        // The dot must be gone from the view tree, not merely hidden, since find is expected to
        // return null.
        assertEquals("the dot is gone", null, host.find("msg_notice"))
    }

    @Test
    fun closingTheHomeScreenTakesTheMessageTabOffTheIMListeners() {
        // Counted before the home screen opens; after finish the size must come back to this, so
        // the tab must remove every listener it added.
        val before = IMManager.conversationCallbacks.size
        openMessageTab()
        host.current()!!.finish()
        host.settle()
        assertEquals(before, IMManager.conversationCallbacks.size)
    }

    @Test
    fun clearRemovesPushMessages() {
        openMessageTab()
        host.click("tv_msg_clear")
        idle()
        assertEquals(0, server.state.table("pushMessages").size)
        // Clearing push messages also empties the comment count shown on the tab.
        assertEquals("", text("tv_msg_comment_num"))
    }

    @Test
    fun followsListFollowsBackAndUnfollows() {
        openMessageTab()
        host.click("ll_msg_follow")
        idle()
        assertEquals(AttentionActivity::class.java, host.current()!!.javaClass)
        host.screenshot("message_follows")
        // Counts unread follow rows aimed at member 1; entering the list must have marked them all
        // read on the server.
        assertEquals("opening the list reads it", 0, server.state.table("follows").count { it.get("followMid").asString == "1" && !it.get("read").asBoolean })
        host.click("回关")
        idle()
        // Following back adds a row from member 1 to member 4, and tapping the mutual-follow
        // button below removes it again.
        assertTrue(server.state.table("follows").any { it.get("memberId").asString == "1" && it.get("followMid").asString == "4" })
        host.click("互相关注")
        idle()
        assertTrue(server.state.table("follows").none { it.get("memberId").asString == "1" && it.get("followMid").asString == "4" })
        host.back()
        // Back on the tab, the follow count is empty because the list was read.
        assertEquals("", text("tv_msg_follow_num"))
    }

    @Test
    fun favouritesOpenTheNote() {
        openMessageTab()
        host.click("ll_msg_collect")
        idle()
        assertEquals(CollectActivity::class.java, host.current()!!.javaClass)
        host.screenshot("message_favourites")
        host.click("我的第一篇笔记")
        val opened = host.started.last()
        assertEquals(RouteConstants.UGC_DETAIL_ACTIVITY, opened.component!!.className)
        assertEquals("102", opened.getStringExtra("ugcId"))
    }

    @Test
    fun pushMessagesOpenTheLinkedScreenAndAreRead() {
        openMessageTab()
        host.click("ll_msg_push")
        idle()
        assertEquals(PushMessageActivity::class.java, host.current()!!.javaClass)
        assertEquals("read through NotifyMsgEvent", 0, unread("pushMessages"))
        host.screenshot("message_push")
        host.click("新话题上线")
        // The push message links to the topic screen by its class name.
        assertEquals("com.zalnono.main.ht.HuaTiActivity", host.started.last().component!!.className)
    }

    @Test
    fun commentsToMeTakeAReply() {
        openMessageTab()
        host.click("ll_msg_comment")
        idle()
        assertEquals(CommentActivity::class.java, host.current()!!.javaClass)
        host.screenshot("message_comments")
        // Tapping a comment opens its reply box; the saved reply must point at comment 1302 and at
        // member 4.
        host.click("求同款")
        host.type("et_reply", "下周发")
        host.click("tv_reply_send")
        idle()
        assertEquals("回复成功!", host.newToast())
        val reply = server.state.table("comments").last()
        assertEquals("1302", reply.get("pid").asString)
        assertEquals("1302", reply.get("commentId").asString)
        assertEquals("4", reply.get("replyMid").asString)
        assertEquals("下周发", reply.get("content").asString)
    }

    @Test
    fun anEmptyReplyIsNotSent() {
        openMessageTab()
        host.click("ll_msg_comment")
        idle()
        val before = server.state.table("comments").size
        // The comment is tapped but nothing is typed, so send must add no row.
        host.click("好看！")
        host.click("tv_reply_send")
        idle()
        assertEquals(before, server.state.table("comments").size)
    }

    @Test
    fun eachListLoadsMore() {
        val follows = server.state.table("follows")
        val collects = server.state.table("ugcFavorites")
        val comments = server.state.table("comments")
        val pushes = server.state.table("pushMessages")
        // Adds 25 rows to each table, with member ids 500 to 524 and comment ids 600 to 624, so
        // every list has more than one page to load.
        for (i in 0 until 25) {
            follows.add(JsonParser.parseString("{\"memberId\":\"${500 + i}\",\"followMid\":\"1\",\"read\":false}").asJsonObject)
            collects.add(JsonParser.parseString("{\"memberId\":\"${500 + i}\",\"ugcId\":\"102\",\"read\":false}").asJsonObject)
            comments.add(JsonParser.parseString("{\"id\":\"${600 + i}\",\"memberId\":\"${500 + i}\",\"ugcId\":\"102\",\"content\":\"c$i\",\"read\":false}").asJsonObject)
            pushes.add(JsonParser.parseString("{\"memberId\":\"1\",\"title\":\"p$i\",\"content\":\"\",\"read\":false}").asJsonObject)
        }
        openMessageTab()
        for ((entry, list) in listOf("ll_msg_follow" to "rv_attention", "ll_msg_collect" to "rv_collect", "ll_msg_push" to "rv_push_msg")) {
            host.click(entry)
            idle()
            val sr = host.find(list) as SRecyclerView
            // loadMore is called directly on the list's listener instead of by a gesture.
            sr.sRecyclerListener.loadMore()
            idle()
            // The list must reach at least 27 rows after the extra page; the failure message names
            // the list and its count.
            assertTrue(list + " " + rows(list).adapter!!.itemCount, rows(list).adapter!!.itemCount >= 27)
            host.back()
        }
        host.click("ll_msg_comment")
        idle()
        // The comment list loads more through a pull on its refresh layout: the list is scrolled
        // to row 19 first, and the negative distance drags upward past the end.
        rows("rv_comment").scrollToPosition(19)
        host.waitFor(100)
        Gestures.pull(host, host.find("srl_comment")!!, -600f)
        // Every comment on note 102 that member 1 did not write must end up in the list.
        assertEquals(server.state.table("comments").count { it.get("ugcId").asString == "102" && it.get("memberId").asString != "1" },
                rows("rv_comment").adapter!!.itemCount)
    }
}
