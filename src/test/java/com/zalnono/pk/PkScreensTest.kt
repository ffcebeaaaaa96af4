/*
 * Drives the PK topic screens under Robolectric as signed-in member 1, clicking through Host by
 * view name or text, then checks both what the screens show and the rows and log of the server
 * from StandInServer.running(). The helpers read views of the current activity (view, text), force
 * a RecyclerView to lay out so a row's holder exists (row), fetch the newest PopupWindow (popup),
 * and walk the shown view tree (visibleTexts, titles). Most tests reach topic 12 through
 * openDetail. They act, then call settle or waitFor before asserting, so replies have reached the
 * screen and the server tables.
 */
package com.zalnono.pk

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.common2.RouteConstants
import com.google.gson.JsonObject
import com.zalnono.keepsake.testing.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PkScreensTest {
    /**
     * JUnit 4 builds a new test-class instance for each test method, so each test gets its own
     * Host and a fresh sign-in from the init block.
     */
    private val host = Host()
    /**
     * The tests read this server's tables and log to check what the screens sent. Some tests also
     * edit its tables directly to set up a case.
     */
    private val server = StandInServer.running()

    /**
     * Runs before every test body, because each test has its own instance. myVote and the delete
     * in aViewpointNeedsAVoteOnItsSide both rely on member id "1" set here.
     */
    init {
        host.signIn("1")
    }

    /**
     * Looks up the view in whatever activity Host reports as current. The `!!` throws if no screen
     * is open, and T is an unchecked cast, so a wrong type fails only where the result is used.
     */
    private fun <T : View> view(id: Int): T = host.current()!!.findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Returns the first pk_votes row for this topic and member "1", or null when there is none. If
     * switching sides added a second row instead of updating the first, this would still return
     * the older 1201 row and the 1202 check would fail.
     */
    private fun myVote(topicId: Int): JsonObject? = server.state.table("pk_votes")
        .firstOrNull { it["topicId"].asInt == topicId && it["memberId"].asString == "1" }

    /** The detail of topic 12 as the list opens it. */
    private fun openDetail(): SDPKDetailActivity {
        // Topic 12 is simply the first huati_item_main_layout that Host finds on the list. The
        // first test checks this against the pk_id extra. The cast throws if the click leaves
        // another screen on top.
        host.launch(Intent(host.app(), SDPkTabPageActivity::class.java))
        host.click("huati_item_main_layout")
        return host.current() as SDPKDetailActivity
    }

    private fun redList(): RecyclerView = view(R.id.sit_red_recycler)

    private fun blueList(): RecyclerView = view(R.id.sit_blue_recycler)

    /**
     * Scrolls to the position, then measures at an exact 400 px width and an UNSPECIFIED height,
     * and lays the list out. Without this pass the list may have no holder for the position and
     * the `!!` throws. Because each call measures again, rows added after a post or a page load
     * are picked up.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 400, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Uses the popup that Robolectric last recorded for the application. It has a platform type,
     * so a null (no popup shown) fails at the first member access.
     */
    private fun popup(): PopupWindow = shadowOf(host.app()).latestPopupWindow

    @Test
    fun openFromTheListVoteRedThenSwitchToBlueWithConfirmation() {
        host.launch(Intent(host.app(), SDPkTabPageActivity::class.java))
        host.screenshot("pk_tab_list")
        host.click("huati_item_main_layout")
        // host.started keeps the intents that were launched, so the route class name and the pk_id
        // extra are checked apart from which activity ended up on screen.
        val opened = host.started.last()
        assertEquals(RouteConstants.PK_DETAIL_ACTIVITY, opened.component!!.className)
        assertEquals(12, opened.getIntExtra("pk_id", -1))
        assertEquals(SDPKDetailActivity::class.java, host.current()!!.javaClass)
        assertEquals(View.VISIBLE, view<View>(R.id.d_can_debate_layout).visibility)
        host.screenshot("pk_detail_before_vote")

        host.click("dt_sit_judgment_red_bt")
        // Gives the vote request time to finish before the pk_votes row and the result layout are
        // read.
        host.waitFor(500)
        host.screenshot("pk_detail_after_vote")
        assertEquals(1201, myVote(12)!!["optionId"].asInt)
        assertEquals(View.VISIBLE, view<View>(R.id.d_pk_result_layout).visibility)
        // 80% for red here and 60% after the switch. The share comes from the server's tally,
        // which moves when member 1's vote moves from 1201 to 1202.
        assertEquals("80%", text(R.id.sit_result_red_tv))
        assertEquals("已选「愿意」", text(R.id.sit_red_tv))

        // Changing sides goes through a confirmation dialog. The vote changes only after
        // rl_sure_bt is clicked.
        host.click("sit_change_layout")
        assertEquals("确定要改投「不愿意」吗？", (host.find("tv_alert_content") as TextView).text.toString())
        host.click("rl_sure_bt")
        host.waitFor(500)
        assertEquals(1202, myVote(12)!!["optionId"].asInt)
        assertEquals("60%", text(R.id.sit_result_red_tv))
        assertEquals("已选「不愿意」", text(R.id.sit_blue_tv))
    }

    @Test
    fun postAViewpointOnTheChosenSideAndItLeadsTheList() {
        openDetail()
        host.click("dt_sit_judgment_blue_bt")
        // the own side's list starts with the insert row
        row(blueList(), 0).performClick()
        // This window is the send popup that opens when the insert row at position 0 of the own
        // side's list is tapped.
        val window = popup()
        assertTrue(window.isShowing)
        // The hint quotes the title of topic 12, which openDetail opened.
        assertEquals("就「每天工作5小时但是不能用手机，你愿意吗？」说说你的观点", window.contentView.findViewById<EditText>(R.id.send_input_et).hint)
        window.contentView.findViewById<EditText>(R.id.send_input_et).setText("手机就是工作工具")
        window.contentView.findViewById<View>(R.id.rl_send_view).performClick()
        host.settle()
        host.waitFor(500)
        host.screenshot("pk_detail_after_posting")
        // The new viewpoint is the last pk_viewpoints row. Its optionId 1202 matches the blue vote
        // cast just before, so a post takes the side of the member's vote.
        val posted = server.state.table("pk_viewpoints").last()
        assertEquals("手机就是工作工具", posted["content"].asString)
        assertEquals(1202, posted["optionId"].asInt)
        // The post is expected at position 1, because position 0 stays the insert row.
        assertEquals("手机就是工作工具", row(blueList(), 1).findViewById<TextView>(R.id.tv_commnet_content).text.toString())
    }

    @Test
    fun likeAViewpointCountsOnTheServerAndOnTheRow() {
        openDetail()
        // The same row View is read before and after the click, so the like count is expected to
        // update in place from 4 to 5, matching the likes field of viewpoint 710 on the server.
        val first = row(redList(), 0)
        assertEquals("4", first.findViewById<TextView>(R.id.tv_like_count).text.toString())
        first.findViewById<View>(R.id.ll_like_bt).performClick()
        host.settle()
        assertEquals("5", first.findViewById<TextView>(R.id.tv_like_count).text.toString())
        assertEquals(5, server.state.find("pk_viewpoints", "id", "710")["likes"].asInt)
    }

    @Test
    fun replyToAViewpointAndAnEmptyReplyIsRefused() {
        openDetail()
        // The comment button of the first red row (viewpoint 710) opens the bottom input, whose
        // hint names that viewpoint's author.
        row(redList(), 0).findViewById<View>(R.id.ll_comment_bt).performClick()
        host.settle()
        assertEquals(View.VISIBLE, view<View>(R.id.bottom_input).visibility)
        val input = view<EditText>(R.id.et_msg_input)
        assertEquals("回复 阿青", input.hint.toString())
        // Sending through the IME action with empty text gives a toast. The test checks only the
        // toast, not the tables.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        host.settle()
        assertEquals("请输入内容", host.newToast())

        input.setText("说得对")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        host.settle()
        // The last pk_comments row is the new reply. Its viewpointId 710 ties it to the first red
        // row, whose comment count then reads "1".
        val reply = server.state.table("pk_comments").last()
        assertEquals("说得对", reply["content"].asString)
        assertEquals(710, reply["viewpointId"].asInt)
        assertEquals("1", row(redList(), 0).findViewById<TextView>(R.id.tv_comment_count).text.toString())
    }

    @Test
    fun scrollingToTheBottomLoadsTheNextPageOfViewpoints() {
        openDetail()
        // The first page gives 10 rows.
        assertEquals(10, redList().adapter!!.itemCount)
        val scroll = view<NestedScrollView>(R.id.root_scroll_layout)
        // Measures the scroll view at 320 by 400 px so its child has a real height.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        scroll.layout(0, 0, 320, 400)
        // Scrolls to child height minus viewport height. For example, with a 1000 px child and a
        // 400 px viewport it scrolls to 600, which brings the bottom edge into view and triggers
        // the next page. One more row, 11 in all, is expected.
        scroll.scrollTo(0, scroll.getChildAt(0).measuredHeight - scroll.measuredHeight)
        host.settle()
        assertEquals(11, redList().adapter!!.itemCount)
    }

    @Test
    fun shareAViewpointCopyLinkWeChatQqAndBuildTheShareCard() {
        val detail = openDetail()
        // The share menu is opened again before each action, and the actions are then called
        // straight on the activity (onCopyUrl, onWeChatShare, onQQShare, onBuildImg).
        row(redList(), 0).findViewById<View>(R.id.ll_shared_bt).performClick()
        detail.onCopyUrl()
        host.settle()
        val clip = (host.app().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied link is the server URL followed by the pkshare path with viewpoint id 710.
        assertEquals("${server.url()}/static/app/xwsapp/#/pkshare?id=710", clip.getItemAt(0).text.toString())
        assertEquals("笔记地址已经复制到剪贴板", host.newToast())

        row(redList(), 0).findViewById<View>(R.id.ll_shared_bt).performClick()
        detail.onWeChatShare()
        host.settle()
        row(redList(), 0).findViewById<View>(R.id.ll_shared_bt).performClick()
        detail.onQQShare()
        host.settle()
        // After the WeChat and QQ shares, the detail screen is still the current one.
        assertEquals(SDPKDetailActivity::class.java, host.current()!!.javaClass)

        row(redList(), 0).findViewById<View>(R.id.ll_shared_bt).performClick()
        detail.onBuildImg()
        host.settle()
        // onBuildImg starts the share card route and leaves SDPKSharedActivity on top, showing the
        // choice and name of the author of viewpoint 710.
        val card = host.started.last()
        assertEquals(RouteConstants.PK_SHARED_ACITIVTY, card.component!!.className)
        assertEquals(SDPKSharedActivity::class.java, host.current()!!.javaClass)
        host.waitFor(500)
        host.screenshot("pk_share_card")
        assertEquals("选择「愿意」,并展开讲了讲：", text(R.id.tv_user_selected))
        assertEquals("阿青", text(R.id.tv_user_name))
        assertNotNull(view<android.widget.ImageView>(R.id.iv_share_img).drawable)
        val qr = (view<android.widget.ImageView>(R.id.iv_qr_code).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // Scans the middle pixel row of the QR bitmap for any black pixel, so an all-blank bitmap
        // fails. The cast throws if the drawable is not a BitmapDrawable.
        assertTrue("the QR code, not a blank pixel", (0 until qr.width).any { qr.getPixel(it, qr.height / 2) == android.graphics.Color.BLACK })
        // Cancelling from the card's share choices returns to the detail screen.
        host.click("tv_share_we_chat")
        host.click("tv_cancel_share")
        assertEquals(SDPKDetailActivity::class.java, host.current()!!.javaClass)
    }

    @Test
    fun theShareCardWithoutItsExtrasSaysSoAndCloses() {
        // Launched with no extras, the card shows a dialog. After "确认" no screen is left open.
        host.launch(Intent(host.app(), SDPKSharedActivity::class.java))
        assertNotNull(host.dialog())
        host.click("确认")
        assertEquals(null, host.current())
    }

    @Test
    fun blockTheAuthorOfAViewpointHidesTheirViewpoints() {
        val detail = openDetail()
        row(redList(), 0).findViewById<View>(R.id.ll_shared_bt).performClick()
        // Blocking is reached from the share menu of viewpoint 710 and needs the confirm click.
        // The blacklist row then names member "3" as blocked.
        detail.onBlock()
        host.click("确认")
        assertEquals("拉黑成功!", host.newToast())
        val row = server.state.table("blacklist").last()
        assertEquals("3", row["beBlackMember"].asString)
        // Goes back and reopens the detail so the list is loaded again, then checks that no red
        // row carries the blocked author's name.
        host.back()
        openDetail()
        for (i in 0 until redList().adapter!!.itemCount) {
            assertFalse(row(redList(), i).findViewById<TextView>(R.id.tv_comment_name).text.toString() == "阿青")
        }
    }

    @Test
    fun switchingTheSortPutsTheMostJoinedFirst() {
        host.launch(Intent(host.app(), SDPkTabPageActivity::class.java))
        // Topic 12 comes first under both sorts, and only the second title differs. This is how
        // the test tells the two orders apart.
        host.click("热门")
        assertEquals(listOf("每天工作5小时但是不能用手机，你愿意吗？", "旅行跟团还是自由行？"), titles().take(2))
        host.click("最新")
        assertEquals(listOf("每天工作5小时但是不能用手机，你愿意吗？", "粽子吃甜的还是咸的？"), titles().take(2))
    }

    @Test
    fun goodsTabListsGoodsPkWithTheirScore() {
        host.launch(Intent(host.app(), SDPkTabPageActivity::class.java))
        // Switches the ViewPager to page 1. The one-second wait lets the page and its list load
        // before the texts are read.
        host.click("ct_good_tabbar")
        host.waitFor(1000)
        assertEquals(1, view<androidx.viewpager.widget.ViewPager>(R.id.vp_pk_pager).currentItem)
        host.screenshot("pk_goods_tab")
        assertTrue(visibleTexts().contains("这款降噪耳机值得买吗？"))
        assertTrue(visibleTexts().contains("8.6"))
    }

    @Test
    fun myPkListShowsTheTopicsIVotedIn() {
        host.launch(Intent(host.app(), SDPkTabPageActivity::class.java))
        // Member 1 has no votes at first, so the empty text shows. After a red vote on the list,
        // reopening shows topic 12 and hides emply_layout.
        host.click("我参与的")
        assertEquals(SDPkHtListActivity::class.java, host.current()!!.javaClass)
        assertEquals("我参与的", text(R.id.tv_title_content))
        assertEquals("你还没有参与PK", text(R.id.tv_emplay_value))
        host.back()
        host.click("sit_judgment_red_bt")
        host.click("我参与的")
        host.screenshot("pk_my_list")
        assertTrue(visibleTexts().contains("每天工作5小时但是不能用手机，你愿意吗？"))
        assertEquals(View.GONE, view<View>(R.id.emply_layout).visibility)
    }

    @Test
    fun aViewpointNeedsAVoteOnItsSide() {
        openDetail()
        val detail = host.current() as SDPKDetailActivity
        host.click("dt_sit_judgment_red_bt")
        // Deletes member 1's votes straight from the server after the click. onInputSendMessage
        // then posts with the screen still showing a vote, the server answers code 2002 in its
        // log, and no viewpoint row is stored.
        server.state.table("pk_votes").removeIf { it["memberId"].asString == "1" }
        detail.onInputSendMessage("没投票也想说")
        host.settle()
        assertTrue(server.state.table("pk_viewpoints").none { it["content"].asString == "没投票也想说" })
        assertTrue(server.log().any { it.contains("pk/viewpoint -> 2002") })
    }

    @Test
    fun aTopicTheServerDoesNotKnowLeavesTheDetailOpen() {
        // pk_id 999 is not among the seeded topics. The server logs code 2000 for pk/detail, and
        // the detail activity stays current instead of finishing.
        host.launch(Intent(host.app(), SDPKDetailActivity::class.java).putExtra("pk_id", 999))
        host.waitFor(500)
        assertTrue(server.log().any { it.contains("pk/detail -> 2000") })
        assertEquals(SDPKDetailActivity::class.java, host.current()!!.javaClass)
    }

    @Test
    fun aSideThatStartedEmptyKeepsItsViewpointAfterSwitchingAway() {
        // Topic 11's red side starts with no viewpoints. After posting there and switching to
        // blue, the post is expected at red position 1.
        host.launch(Intent(host.app(), SDPKDetailActivity::class.java).putExtra("pk_id", 11))
        host.click("dt_sit_judgment_red_bt")
        row(redList(), 0).performClick()
        popup().contentView.findViewById<EditText>(R.id.send_input_et).setText("甜粽子才是正宗")
        popup().contentView.findViewById<View>(R.id.rl_send_view).performClick()
        host.settle()
        host.click("sit_change_layout")
        host.click("rl_sure_bt")
        host.waitFor(500)
        assertEquals("甜粽子才是正宗", row(redList(), 1).findViewById<TextView>(R.id.tv_commnet_content).text.toString())
    }

    /**
     * Walks the tree depth first from the decor view. It skips any view whose isShown is false,
     * together with its subtree, and collects the text of every TextView, including subclasses
     * such as EditText and Button.
     */
    private fun visibleTexts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(host.current()!!.window.decorView)
        return out
    }

    /**
     * Uses the same walk but keeps only views with id title_label, in child-index order, which the
     * sort test reads as list order. The cast throws if that id is on a view that is not a
     * TextView.
     */
    private fun titles(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v.id == R.id.title_label) out.add((v as TextView).text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(host.current()!!.window.decorView)
        return out
    }
}
