/*
 * Opens the note detail by its route class name with ugcId and ugcType "0", signed in as member 1,
 * and checks comments, replies, likes, favourites, follows, the more menu and quick publish. It
 * checks both the server tables and the texts on screen. state reads StandInServer.running().state
 * on every access, and rows filters a table by one field's string value. followsOfTheAuthor,
 * ownLike and comment build on these to count follows, find a comment's own like and make extra
 * comment rows. Tests either change tables before open or act through Host and then read rows
 * back.
 */
package com.zalnono.ugc.details

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.RouteConstants
import com.google.gson.JsonObject
import com.zalnono.keepsake.testing.Host
import com.zalnono.ugc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UgcDetailTest {
    private val host = Host()
    /**
     * A getter, so each use fetches the running server's state again instead of keeping one copy.
     */
    private val state get() = StandInServer.running().state

    /** Signed in as member 1 (透壳小助手). */
    private fun open(ugcId: String): UgcDetailActivity {
        host.signIn("1")
        // The activity is named by the RouteConstants string, so that string must be the
        // activity's class name. The cast in the return throws otherwise.
        val intent = Intent().setClassName(host.app(), RouteConstants.UGC_DETAIL_ACTIVITY)
            .putExtra("ugcId", ugcId).putExtra("ugcType", "0")
        return host.launch(intent) as UgcDetailActivity
    }

    private fun text(id: Int) = (host.current()!!.findViewById<View>(id) as TextView).text.toString()

    /**
     * A row without the field gives null through `?.`, so it simply does not match.
     */
    private fun rows(table: String, field: String, value: String) = state.table(table).filter { it.get(field)?.asString == value }

    /**
     * Counts member 1's follows of member "2", the author of note 101. Following gives 1 and
     * unfollowing gives 0.
     */
    private fun followsOfTheAuthor() = rows("follows", "memberId", "1").count { it.get("followMid").asString == "2" }

    /** The like of a comment row itself, not of a reply listed inside it. */
    private fun ownLike(row: View) = (row as android.view.ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.single { it.id == R.id.tv_like } }

    /**
     * Builds a comment row on note 101 by member 3. The empty default commentId makes it a
     * top-level comment, as the own top-level comment in the first test shows.
     */
    private fun comment(id: String, content: String, commentId: String = "") = JsonObject().apply {
        addProperty("id", id); addProperty("ugcId", "101"); addProperty("memberId", "3")
        addProperty("content", content); addProperty("commentId", commentId)
    }

    @Test
    fun noteShowsWithItsCommentsAndACommentIsAddedAtTheTop() {
        open("101")
        assertEquals("小鹿", text(R.id.tv_user_name))
        assertNotNull(host.find("这款保温杯真的好用，一整天都是热水。"))
        assertNotNull(host.find("求链接！"))
        assertNotNull(host.find("淘宝搜就有"))
        // Only the first replies of a comment show, so 颜色好看 appears only after tv_more_evaluate is
        // clicked.
        assertNull("only the first replies show", host.find("颜色好看"))
        host.screenshot("ugc_detail_before_comment")

        host.click("bottom_layout")
        host.type("et_msg_input", "我也想买")
        host.click("tv_send")

        val mine = rows("comments", "content", "我也想买").single()
        assertEquals("1", mine.get("memberId").asString)
        assertEquals("", mine.get("commentId").asString)
        val list = host.current()!!.findViewById<RecyclerView>(R.id.rv_evaluate)
        // Position 0 is the header, so a new top-level comment is expected at position 1.
        val first = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("我也想买", first.findViewById<TextView>(R.id.tv_content).text.toString())
        // Scrolls back and waits so the header holder is bound. Otherwise
        // findViewHolderForAdapterPosition(0) can return null.
        list.scrollToPosition(0)
        host.waitFor(100)
        // 5 is the 4 seeded comment rows of note 101 (replies included, as the empty-send test
        // counts them) plus the new one.
        assertEquals("共 5 条评论", (list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_comment_total)).text.toString())
        host.screenshot("ugc_detail_after_comment")
    }

    @Test
    fun emptyCommentIsRefusedWithTheCodesToast() {
        open("101")
        host.click("bottom_layout")
        // Sending with empty input shows the toast and leaves note 101 at its 4 comment rows.
        host.click("tv_send")
        assertEquals("请输入内容", host.newToast())
        assertEquals(4, rows("comments", "ugcId", "101").size)
    }

    @Test
    fun replyToACommentGoesUnderIt() {
        open("101")
        // Tapping a comment's text sets up a reply to it: the hint names its author, and the
        // stored row has commentId 201 and replyMid "3".
        host.click("求链接！")
        assertEquals("评论 阿宁", host.current()!!.findViewById<EditText>(R.id.et_msg_input).hint.toString())
        host.type("et_msg_input", "同求")
        host.click("tv_send")
        val reply = rows("comments", "content", "同求").single()
        assertEquals("201", reply.get("commentId").asString)
        assertEquals("3", reply.get("replyMid").asString)
        assertNotNull(host.find("同求"))
    }

    @Test
    fun replyToAReplyNamesItsAuthor() {
        open("101")
        // Tapping a reply keeps the new row under top comment 201, with pid 202 for the reply that
        // was tapped.
        host.click("淘宝搜就有")
        assertEquals("回复 小鹿", host.current()!!.findViewById<EditText>(R.id.et_msg_input).hint.toString())
        host.type("et_msg_input", "好的")
        host.click("tv_send")
        val reply = rows("comments", "content", "好的").single()
        assertEquals("201", reply.get("commentId").asString)
        assertEquals("202", reply.get("pid").asString)
    }

    @Test
    fun likeAndUnlikeTheNote() {
        open("101")
        // The like toggles a ugcLikes row. The counter shows "1", then an empty text rather than
        // "0".
        host.click("tv_root_like")
        assertEquals(1, rows("ugcLikes", "ugcId", "101").size)
        assertEquals("1", text(R.id.tv_root_like))
        host.click("tv_root_like")
        assertTrue(rows("ugcLikes", "ugcId", "101").isEmpty())
        assertEquals("", text(R.id.tv_root_like))
    }

    @Test
    fun likeACommentAndAReply() {
        open("101")
        val list = host.current()!!.findViewById<RecyclerView>(R.id.rv_evaluate)
        // Position 1 is comment 201. The holder is fetched again after the click, in case the row
        // was rebound.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        ownLike(row).performClick()
        host.settle()
        assertEquals(1, rows("commentLikes", "commentId", "201").size)
        assertEquals("1", (ownLike(list.findViewHolderForAdapterPosition(1)!!.itemView) as TextView).text.toString())
        // The first child of the nested reply list is reply 202. Clicking its like twice adds a
        // commentLikes row and then removes it.
        val child = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.ll_child_evaluate)
        child.getChildAt(0).findViewById<View>(R.id.tv_likes).performClick()
        host.settle()
        assertEquals(1, rows("commentLikes", "commentId", "202").size)
        child.getChildAt(0).findViewById<View>(R.id.tv_likes).performClick()
        host.settle()
        assertTrue(rows("commentLikes", "commentId", "202").isEmpty())
    }

    @Test
    fun moreRepliesArePagedIn() {
        open("101")
        host.click("tv_more_evaluate")
        assertNotNull(host.find("颜色好看"))
        assertNull("all replies shown", host.find("tv_more_evaluate"))
    }

    @Test
    fun commentsLoadMoreAtTheBottom() {
        // Adds 12 top-level comments with ids 91 to 912 before opening. The first load shows 11
        // items, the header plus ten rows. Scrolling to position 10 loads page 2, giving 14.
        for (i in 1..12) state.table("comments").add(comment("9$i", "第${i}条"))
        open("101")
        val list = host.current()!!.findViewById<RecyclerView>(R.id.rv_evaluate)
        assertEquals(11, list.adapter!!.itemCount)
        list.smoothScrollToPosition(10)
        host.waitFor(2000)
        assertEquals("page 2 appended", 14, list.adapter!!.itemCount)
    }

    @Test
    fun favouriteAndFollowTheAuthor() {
        open("101")
        // The favourite writes a ugcFavorites row and shows "1". The follow button toggles between
        // the two labels along with the follows count.
        host.click("tv_star")
        assertEquals(1, rows("ugcFavorites", "ugcId", "101").size)
        assertEquals("1", text(R.id.tv_star))
        assertEquals("+ 关注", text(R.id.tv_attention_state))
        host.click("tv_attention_state")
        assertEquals(1, followsOfTheAuthor())
        assertEquals("已关注", text(R.id.tv_attention_state))
        host.click("tv_attention_state")
        assertEquals(0, followsOfTheAuthor())
        assertEquals("+ 关注", text(R.id.tv_attention_state))
    }

    @Test
    fun moreMenuBlocksTheAuthorAfterConfirming() {
        open("101")
        host.click("iv_more")
        // On a note by another member the more menu has no delete entry. Blocking after the
        // confirm writes a blacklist row naming author "2".
        assertNull("no delete on another's note", host.find("tv_delete"))
        host.click("tv_block")
        host.click("确认")
        assertEquals("2", rows("blacklist", "memberId", "1").last().get("beBlackMember").asString)
        assertEquals("拉黑成功!", host.newToast())
    }

    @Test
    fun moreMenuCopiesTheNoteLink() {
        open("101")
        host.click("iv_more")
        host.click("tv_copy_url")
        val clip = (host.app().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied link is the server URL followed by the ugc path with id 101.
        assertEquals("${StandInServer.running().url()}/static/app/xwsapp/#/ugc?id=101", clip.getItemAt(0).text.toString())
        assertEquals("笔记地址已经复制到剪贴板", host.newToast())
    }

    @Test
    fun ownNoteIsDeletedAfterConfirmingAndThePageCloses() {
        // Note 102 belongs to member 1: the follow button is INVISIBLE, the menu offers delete,
        // and after the confirm the ugcs row is gone and the page is finishing.
        val page = open("102")
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.tv_attention_state).visibility)
        host.click("iv_more")
        host.click("tv_delete")
        host.click("确认")
        assertNull(state.find("ugcs", "id", "102"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun moreMenuRoutesToSharePictureComplaintAndAuthor() {
        open("101")
        host.click("iv_more")
        host.click("tv_build_img")
        // The share picture route gets the note as a JSON string in the ugcBean extra, checked
        // here by its publishMid.
        val share = host.started.last()
        assertEquals(RouteConstants.UGC_SHARE_ACTIVITY, share.component!!.className)
        assertTrue(share.getStringExtra("ugcBean")!!.contains("\"publishMid\":\"2\""))
        // The menu is opened again before the complaint, which starts the complaint route with
        // ugcId "101". Tapping the author's name opens user info for member "2".
        host.click("iv_more")
        host.click("tv_complaint")
        assertEquals(RouteConstants.COMPLAIN_ACTIVITY, host.started.last().component!!.className)
        assertEquals("101", host.started.last().getStringExtra("ugcId"))
        host.click("tv_user_name")
        assertEquals(RouteConstants.USER_INFO_ACTIVITY, host.started.last().component!!.className)
        assertEquals("2", host.started.last().getStringExtra("memberId"))
    }

    @Test
    fun qqAndWeChatShareGoThroughTheStandInsAndCloseTheMenu() {
        open("101")
        host.click("iv_more")
        host.click("tv_share_qq")
        // After each of the QQ and WeChat shares, no dialog is left showing and no toast is shown.
        assertFalse(host.dialog()?.isShowing ?: false)
        host.click("iv_more")
        host.click("tv_share_wechat")
        assertFalse(host.dialog()?.isShowing ?: false)
        assertNull("the code reports nothing back", host.newToast())
    }

    @Test
    fun aPictureNoteWithoutPicturesIsNotShared() {
        // Note 301 has no pictures, so sharing to the circle gives the toast and nothing else.
        open("301")
        host.click("iv_more")
        host.click("tv_share_circle")
        assertEquals("分享的照片不存在!", host.newToast())
    }

    @Test
    fun quickPublishWithTheNotesGoodsNowOrInTheEditor() {
        open("101")
        host.click("tv_goods_pub")
        // The quick publish popup is the newest popup window. Publishing from it stores a ugcType
        // "0" note whose first ugcGoods entry has productId 5001.
        var pop = org.robolectric.Shadows.shadowOf(host.app()).latestPopupWindow!!.contentView
        pop.findViewById<EditText>(R.id.et_quick_content).setText("回购第三个了")
        pop.findViewById<View>(R.id.tv_quick_publish).performClick()
        host.settle()
        val note = state.table("ugcs").single { it.get("content").asString == "回购第三个了" }
        assertEquals("0", note.get("ugcType").asString)
        assertEquals("5001", note.getAsJsonArray("ugcGoods")[0].asJsonObject.get("productId").asString)
        assertEquals("笔记发布成功!", host.newToast())

        host.click("tv_goods_pub")
        // The popup is fetched again because a second one is shown. The edit button opens the
        // publish editor with the typed text and the note's goods already filled in.
        pop = org.robolectric.Shadows.shadowOf(host.app()).latestPopupWindow!!.contentView
        pop.findViewById<EditText>(R.id.et_quick_content).setText("再写长一点")
        pop.findViewById<View>(R.id.tv_quick_edit).performClick()
        host.settle()
        assertEquals(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, host.current()!!.javaClass.name)
        assertEquals("再写长一点", (host.find("et_content") as EditText).text.toString())
        assertNotNull(host.find("不锈钢保温杯"))
    }
}
