/*
 * Runs ChatActivity against the server returned by StandInServer.running(). Each test signs in as
 * member 1, logs in to IM, opens a chat with another member, and then checks both the screen and
 * the server's tables. pushes filters the imPushes table by the receiving member, and rows returns
 * the chat RecyclerView of the activity in front. closeScreens backs out of every activity after
 * each test.
 */
package com.zalnono.im

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.IMManager
import app.common2.KvStore
import app.common2.RouteConstants
import chat.callback.LoginCallback
import com.google.gson.JsonObject
import com.zalnono.main.HomeActivity
import com.zalnono.keepsake.testing.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.File

/** Each test chats with its own member: the IM stand-in keeps its conversations for the whole run. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChatTest {
    private val host = Host()
    /**
     * This is a getter, so each read goes to the server running at that moment instead of one
     * captured when the test object was built.
     */
    private val state get() = StandInServer.running().state

    /** Signed in as member 1, logged in to IM as the login screens do. */
    private fun logIn() {
        host.signIn("1")
        IMManager.init(host.app())
        // The userSig stored under KvStore is passed to the IM login, and a missing value becomes
        // an empty string. Both callbacks ignore the outcome.
        IMManager.login("1", KvStore.getString("userSig").orEmpty(), object : LoginCallback {
            override fun onSuccess() {}
            override fun onError(error: String) {}
        })
    }

    /** The chat as the message tab opens it. */
    private fun open(toUserId: String, toUserName: String, goods: String? = null): ChatActivity {
        logIn()
        // The activity is named by its class-name string and gets toUserId and toUserName; the
        // goods JSON is added only when it is not null.
        val intent = Intent().setClassName(host.app(), "com.zalnono.im.ChatActivity")
            .putExtra("toUserId", toUserId).putExtra("toUserName", toUserName)
        if (goods != null) intent.putExtra("goods", goods)
        return host.launch(intent) as ChatActivity
    }

    /** Home left open would take the next class's sticky deep link through EventBus. */
    @After
    fun closeScreens() {
        // back() is repeated until no activity is current, so no screen carries over into the next
        // test.
        while (host.current() != null) host.back()
    }

    private fun rows() = host.current()!!.findViewById<RecyclerView>(R.id.rv_chat)

    private fun send(text: String) {
        host.type("et_input", text)
        host.click("tv_send")
        host.waitFor(200)
    }

    /**
     * Offline pushes addressed to one member. Because each test uses a different member, single()
     * here means exactly this test's message.
     */
    private fun pushes(to: String) = state.table("imPushes").filter { it.get("memberId").asString == to }

    @Test
    fun aConversationOnTheMessageTabOpensTheChatWithItsHistory() {
        logIn()
        host.launch(Intent(host.app(), HomeActivity::class.java))
        host.click("tab_fuc_page")
        host.screenshot("message_tab_conversation")
        // The conversation row is found and clicked by its visible name text.
        host.click("橙子")

        assertEquals(ChatActivity::class.java, host.current()!!.javaClass)
        assertEquals("橙子", (host.find("tv_title") as TextView).text.toString())
        assertNotNull("history from earlier sessions", host.find("你好，盲盒还能换吗？"))
        send("周末发货")
        assertNotNull(host.find("周末发货"))
        host.back()
        // After going back, the message tab's row is expected to show the sent text as its last
        // message.
        assertNotNull("the row shows the last message", host.find("周末发货"))
    }

    @Test
    fun sentTextShowsAndGoesToTheServerAsOfflinePush() {
        open("2", "小鹿")
        assertEquals("小鹿", (host.find("tv_title") as TextView).text.toString())
        host.screenshot("chat_before_sending")

        send("你好，在吗")

        assertNotNull(host.find("你好，在吗"))
        assertEquals("", (host.find("et_input") as TextView).text.toString())
        val push = pushes("2").single()
        assertEquals("1", push.get("fromMember").asString)
        // Type 1 is the value for a text message; the image test below expects 2 and the goods
        // card expects 4.
        assertEquals(1, push.get("type").asInt)
        assertEquals("你好，在吗", push.get("message").asString)
        host.screenshot("chat_after_sending")
    }

    @Test
    fun emptyTextIsNotSent() {
        open("3", "阿宁")
        send("")
        // An empty send adds no row, shows no toast and stores no push.
        assertEquals(0, rows().adapter!!.itemCount)
        assertNull(host.newToast())
        assertTrue(pushes("3").isEmpty())
    }

    @Test
    fun pickedImageIsSentAndItsTapOpensTheSimplePreview() {
        val activity = open("11", "小美爱零食")
        val photo = File(host.app().cacheDir, "chat_photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        host.click("tv_image")
        // The picker's result is delivered directly to the activity, with request code 1 and the
        // file's Uri as its data.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        host.waitFor(200)

        assertEquals(1, rows().adapter!!.itemCount)
        assertEquals(2, pushes("11").single().get("type").asInt)
        rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_content).performClick()
        host.settle()
        // Tapping the image starts a new activity; the last started intent must target the simple
        // preview with the local file path as imgUrl.
        val preview = host.started.last()
        assertEquals(RouteConstants.PHOTO_SIMPLE_PREVIEW_PATH_ACTIVITY, preview.component!!.className)
        assertEquals(photo.path, preview.getStringExtra("imgUrl"))
    }

    @Test
    fun goodsCardFromTheGoodsIsSentAsACard() {
        val goods = JsonObject().apply {
            addProperty("goodsId", "501"); addProperty("name", "保温杯"); addProperty("price", "¥89"); addProperty("img", "")
        }
        open("12", "数码控阿杰", goods.toString())
        host.click("发送商品")
        host.waitFor(200)

        assertNotNull(host.find("保温杯"))
        assertNotNull(host.find("¥89"))
        val push = pushes("12").single()
        assertEquals(4, push.get("type").asInt)
        // The card's message holds the goods JSON, checked through its goodsId field.
        assertTrue(push.get("message").asString.contains("\"goodsId\":\"501\""))
        host.screenshot("chat_goods_card")
    }

    @Test
    fun historyLoadsWhenTheChatIsOpenedAgain() {
        open("13", "护肤达人Lily")
        send("第一条")
        send("第二条")
        host.back()

        // Reopening the same member's chat must load both earlier messages from history, in the
        // order they were sent.
        open("13", "护肤达人Lily")
        host.waitFor(200)
        assertEquals(2, rows().adapter!!.itemCount)
        assertNotNull(host.find("第一条"))
        val second = rows().findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("第二条", second.findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun blockingFromThePopupAddsToTheBlacklistAndTheNextMessageShowsTheBlackTip() {
        open("14", "零食小分队")
        host.click("tv_more")
        val popup = shadowOf(host.app()).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.tv_block).performClick()
        host.settle()

        // Blocking writes a blacklist row with the signed-in member 1 as memberId and 14 as
        // beBlackMember, and it closes the popup.
        assertTrue(state.table("blacklist").any { it.get("memberId").asString == "1" && it.get("beBlackMember").asString == "14" })
        assertTrue(!popup.isShowing)

        send("还在吗")
        // The 600 ms wait gives the refused send time to return. The list then holds two rows: the
        // message with its fail icon shown, and the black tip. No push is stored.
        host.waitFor(600)
        assertEquals(2, rows().adapter!!.itemCount)
        assertEquals(View.VISIBLE, rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_send_fail).visibility)
        assertNotNull(host.find(host.app().getString(R.string.chat_black_tip)))
        assertTrue("no offline push for a refused message", pushes("14").isEmpty())
        host.screenshot("chat_blocked")
    }
}
