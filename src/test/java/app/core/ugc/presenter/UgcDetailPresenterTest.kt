/*
 * Drives a UgcDetailPresenter built on a Robolectric activity against the running StandInServer. A
 * fake UgcDetailView writes each callback into seen as a short label, or collects appended
 * comments. Each test signs in through presenter(), makes presenter calls, then runs
 * Network.idle() so the queued requests and their callbacks finish. Only then does it assert on
 * seen, comments and the server's state tables.
 */
package app.core.ugc.presenter

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.common2.KvStore
import com.zalnono.keepsake.testing.Host
import com.zalnono.keepsake.testing.Network
import com.zalnono.ugc.entity.UgcBean
import com.zalnono.ugc.entity.UgcDetailCommentBean
import com.zalnono.ugc.entity.event.MoreCommentEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The note page's calls against the stand-in server, as the page's view receives them. */
@RunWith(RobolectricTestRunner::class)
class UgcDetailPresenterTest {
    private val host = Host()
    /**
     * A getter, so each use reads the state of whichever server is running at that moment.
     */
    private val state get() = StandInServer.running().state
    private val seen = mutableListOf<String>()
    private val comments = mutableListOf<UgcDetailCommentBean>()

    /**
     * Each callback records a label carrying the values the tests assert on, so a test can check
     * which callbacks fired and in what order.
     */
    private val view = object : UgcDetailView {
        override fun renderBean(bean: UgcBean?) { seen += "render" }
        override fun onBeanLoaded(bean: UgcBean?) { seen += "loaded ${bean?.nickName} like=${bean?.isLike}" }
        override fun onCommentsAppended(data: List<UgcDetailCommentBean>) { comments += data }
        override fun onChildCommentsLoaded(data: List<UgcDetailCommentBean>) { seen += "children ${data.size}" }
        override fun onCommentAdded(bean: UgcDetailCommentBean) { seen += "added ${bean.replyContent}" }
        override fun onReplySubmitted(value: String) { seen += "submitted" }
        override fun onRequestFinished() { seen += "finished" }
        override fun onLikeChanged(i: Int) { seen += "like $i" }
        override fun onFavoriteChanged(i: Int) { seen += "favorite $i" }
        override fun onFollowChanged(i: Int) { seen += "follow $i" }
        override fun onCommentLikeChanged(i: Int) { seen += "commentLike $i" }
        override fun onDeleteResult(i: Int) { seen += "deleted $i" }
    }

    private fun presenter(ugcId: String): UgcDetailPresenter {
        // Maps token t1 to member 1 on the server and stores it on the device, so the presenter's
        // requests run as member 1.
        state.tokens["t1"] = "1"
        KvStore.putString("token", "t1")
        // The page carries ugcId and ugcType extras, and setup() takes the activity through its
        // lifecycle to resumed before the presenter is built on it.
        val page = Robolectric.buildActivity(FragmentActivity::class.java, Intent().putExtra("ugcId", ugcId).putExtra("ugcType", "0")).setup().get()
        return UgcDetailPresenter(page, view)
    }

    @Test
    fun noteAndFirstCommentsWithTheirFirstReplies() {
        val p = presenter("101")
        p.loadDetail()
        p.loadComments()
        // Both loads are queued before a single idle, so the asserts do not depend on which one
        // finishes first.
        Network.idle()
        assertTrue(seen.toString(), seen.contains("loaded 小鹿 like=0"))
        assertEquals("求链接！", comments.single().replyContent)
        assertEquals(2, comments.single().ugcComments.size)
        assertEquals(3, comments.single().commentNums)
        // The following page is empty, so comments keeps its single entry.
        p.loadComments()
        Network.idle()
        assertEquals("an empty page adds nothing", 1, comments.size)
        // The first comment came with 2 embedded replies but a count of 3; loading its children
        // from page 1 returns all 3.
        p.loadChildComments(MoreCommentEvent().apply { commentId = "201"; page = 1 })
        Network.idle()
        assertTrue(seen.toString(), seen.contains("children 3"))
    }

    @Test
    fun likeFollowsTheStateShown() {
        val p = presenter("101")
        p.loadDetail()
        Network.idle()
        p.likeNote()
        Network.idle()
        assertTrue(seen.contains("like 1"))
        assertEquals(1, state.find("ugcs", "id", "101").get("likes").asInt)
        // Marking the shown note as liked makes the next likeNote unlike it, bringing the server
        // count from 1 back to 0.
        p.bean!!.isLike = 1
        p.likeNote()
        Network.idle()
        assertTrue(seen.contains("like 0"))
        assertEquals(0, state.find("ugcs", "id", "101").get("likes").asInt)
    }

    @Test
    fun replyIsStoredUnderItsComment() {
        val p = presenter("101")
        // Replies under comment 201 to member 2; the stored record keeps commentId 201 and
        // replyMid 2.
        p.sendComment("同款", "201", "202", "2", 1)
        Network.idle()
        // The view must hear submitted, then finished, then the added comment, in exactly that
        // order and nothing else.
        assertEquals(listOf("submitted", "finished", "added 同款"), seen)
        val reply = state.find("comments", "content", "同款")
        assertEquals("201", reply.get("commentId").asString)
        assertEquals("2", reply.get("replyMid").asString)
    }

    @Test
    fun anotherMembersNoteIsNotDeleted() {
        val p = presenter("101")
        p.loadDetail()
        Network.idle()
        // Member 1 is refused: a toast appears, note 101 stays on the server and no deleted
        // callback fires.
        p.deleteNote()
        Network.idle()
        assertEquals("无权删除", host.newToast())
        assertNotNull(state.find("ugcs", "id", "101"))
        assertTrue(seen.none { it.startsWith("deleted") })
    }
}
