/*
 * Robolectric UI tests for the invitation screens: the invite list, entering an invite code, the
 * rules dialog, the invite-code poster and the store entry. Each test signs in member 1 through
 * Host and opens a screen. It then checks toasts, started routes, the clipboard or the running
 * server's state. Most tests first read the whole invite list through listTexts, which scrolls
 * through every row so that rows bound only on scrolling, including a second page, are on screen
 * before clicks are made.
 */
package com.zalnono.mine.invite

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.RouteConstants
import com.zalnono.keepsake.testing.Host
import com.zalnono.mine.invitation_shred.SDInvitationFriendSharedActivity
import com.zalnono.mine.invitation_shred.SDSharedInviteCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class InviteTest {
    private val host = Host()
    /**
     * A getter, so each use asks StandInServer for the server running at that moment instead of
     * keeping one from construction.
     */
    private val server: StandInServer get() = StandInServer.running()

    private fun open(cls: Class<*>) = host.launch(Intent(host.app(), cls))

    /** Every text the list shows, bound row by row as the user scrolls to it. */
    private fun listTexts(): List<String> {
        // Each position is scrolled to before it is read, because a RecyclerView binds only rows
        // near the screen. The loop re-reads itemCount on every pass, so rows added while
        // scrolling, such as a next page, are read too.
        val list = host.current()!!.findViewById<RecyclerView>(com.zalnono.mine.R.id.invite_friend_recycler)
        val texts = ArrayList<String>()
        var i = 0
        while (i < list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            host.settle()
            // findViewByPosition returns null for a row that was not laid out, and such a row is
            // skipped.
            list.layoutManager!!.findViewByPosition(i)?.let { collect(it, texts) }
            i++
        }
        // Scrolls back to the top so later clicks find the views near the start of the list.
        list.scrollToPosition(0)
        host.settle()
        return texts
    }

    private fun collect(v: android.view.View, out: MutableList<String>) {
        // Collects only shown TextViews with non-empty text, depth first in child order.
        if (v is TextView && v.isShown && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    @Test
    fun myInvitationsShowsRewardsTasksAndFriendsPageByPage() {
        host.signIn("1")
        open(SDInvitationFriendSharedActivity::class.java)
        val texts = listTexts()
        assertTrue(texts.toString(), texts.contains("好友注册"))
        assertTrue(texts.toString(), texts.contains("邀请1位好友"))
        assertTrue(texts.toString(), texts.contains("好友1"))
        // 好友11 shows that a second page was fetched while scrolling.
        assertTrue("the second page came in with the loading row", texts.contains("好友11"))
    }

    @Test
    fun aWrongOrOwnCodeShowsTheServersMessageAndAFriendsCodeIsKept() {
        host.signIn("1")
        open(SDInvitationFriendSharedActivity::class.java)
        listTexts()
        host.click("rl_edit_invitation_code")
        // Three codes are tried in turn. NOPE is refused with the server's message. KS0001 is
        // member 1's own code and is refused. KS0101 is accepted, and the server records invitedBy
        // 101.
        host.type("et_invite_code", "NOPE")
        host.click("tv_invite_code_submit")
        assertEquals("邀请码错误", host.newToast())
        host.click("rl_edit_invitation_code")
        host.type("et_invite_code", "KS0001")
        host.click("tv_invite_code_submit")
        assertEquals("不能填写自己的邀请码", host.newToast())
        host.click("rl_edit_invitation_code")
        host.type("et_invite_code", "KS0101")
        host.click("tv_invite_code_submit")
        assertEquals("填写邀请码成功", host.newToast())
        assertEquals("101", server.state.find("members", "id", "1")!!.get("invitedBy").asString)
    }

    @Test
    fun theRulesShowTheServersText() {
        host.signIn("1")
        open(SDInvitationFriendSharedActivity::class.java)
        host.click("rl_right_bar")
        // The rules dialog must show the server's rule text exactly, including the line break
        // between the two rules.
        assertTrue(host.dialog() != null)
        assertTrue(host.find("1. 好友注册时填写你的邀请码，你和好友各得代币奖励；\n2. 邀请码每人只能填写一次，不能填写自己的邀请码。") != null)
    }

    @Test
    fun sharingOpensThePosterWhichShowsTheCodeAndCopiesIt() {
        host.signIn("1")
        open(SDInvitationFriendSharedActivity::class.java)
        listTexts()
        host.click("rl_share_invitation_code")
        // The click must start the invite-code poster route, and that activity must be the one now
        // showing.
        assertEquals(RouteConstants.SHARED_INVITE_CODE_ACTIVITY, host.started.last().component!!.className)
        assertEquals(SDSharedInviteCodeActivity::class.java, host.current()!!.javaClass)
        assertEquals("KS0001", (host.find("st_ivited_code") as TextView).text.toString())
        host.click("tv_copy_invite_code")
        // The first clipboard item must contain member 1's code.
        val clip = (host.app().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.contains("KS0001"))
    }

    @Test
    fun thePosterIsSavedAndSharedToWeChat() {
        host.signIn("1")
        // Write permission is granted before the screen opens, so saving does not stop at a
        // permission request.
        shadowOf(host.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        open(SDSharedInviteCodeActivity::class.java)
        val before = host.app().cacheDir.listFiles()!!.count { it.name.startsWith("img_") }
        host.click("tv_save_local")
        assertEquals(before + 1, host.app().cacheDir.listFiles()!!.count { it.name.startsWith("img_") })
        host.click("tv_share_we_chat")
        // Sharing to WeChat records one poster share on the server for member 1.
        assertEquals(1, server.state.find("members", "id", "1")!!.get("posterShares").asInt)
    }

    @Test
    fun theStoreEntryOpensTheMysteryStore() {
        host.signIn("1")
        open(SDInvitationFriendSharedActivity::class.java)
        listTexts()
        // The store entry is clicked by its label text.
        host.click("神秘商店")
        assertEquals(RouteConstants.MYSTERY_STORE_ACTIVITY, host.started.last().component!!.className)
    }
}
