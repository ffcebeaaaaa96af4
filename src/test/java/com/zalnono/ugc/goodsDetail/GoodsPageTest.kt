/*
 * Robolectric tests that open the goods discussion page through the test Host, signed in as member
 * 1, and check what it shows and what it starts. open launches the activity with productId and
 * type extras, and the page loads the data StandInServer seeds. Tests assert on text views, on the
 * comment adapter's ids through shownIds, or on the intents Host recorded as started. A test that
 * adds server rows does so before open, so the first load already sees them.
 */
package com.zalnono.ugc.goodsDetail

import android.content.Intent
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.common2.RouteConstants
import com.zalnono.keepsake.testing.Host
import com.zalnono.ugc.R
import com.zalnono.ugc.goodsDetail.adapter.SDUgcGoodCommnetAdapter
import com.zalnono.ugc.imageshow.SDPhotosPreviewActivity
import com.zalnono.ugc.imageshow.SDPhoneViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoodsPageTest {
    private val host = Host()

    /** Signed in as seeded member 1: the screens these pages open (invitation, note, editor) ask for a login otherwise. */
    @Before
    fun signIn() {
        host.signIn("1")
    }

    /**
     * The defaults pick product 201, type "2", which the tests below show has two recommend notes
     * and one avoid note.
     */
    private fun open(productId: String = "201", type: String = "2"): SDUgcDiscussGoodsDetailActivity {
        val intent = Intent(host.app(), SDUgcDiscussGoodsDetailActivity::class.java)
            .putExtra("productId", productId).putExtra("type", type)
        return host.launch(intent) as SDUgcDiscussGoodsDetailActivity
    }

    private fun text(a: SDUgcDiscussGoodsDetailActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Reads the ids from the adapter's data in order, so order checks test the sorting, not which
     * rows happen to be laid out.
     */
    private fun shownIds(a: SDUgcDiscussGoodsDetailActivity) =
        (a.findViewById<RecyclerView>(R.id.comments_recycler).adapter as SDUgcGoodCommnetAdapter).comments.map { it.id.toString() }

    @Test
    fun goodsPageShowsStatsAndRecommendNotesNewestFirst() {
        val a = open()
        host.screenshot("goods_page")
        assertEquals("海盐芝士饼干", text(a, R.id.tv_ugc_good_title))
        assertEquals("淘宝", text(a, R.id.tv_good_tag))
        assertEquals("8.6", text(a, R.id.tv_recommend_sort_lt))
        assertEquals("3人已表态", text(a, R.id.tv_position_title))
        assertEquals("66%", text(a, R.id.tv_recomment_pr))
        assertEquals("34%", text(a, R.id.tv_lightning_pr))
        assertEquals("2条推荐", text(a, R.id.tv_filter_title))
        // Newest first puts 308 before 301; avoid note 302 stays off this list.
        assertEquals(listOf("308", "301"), shownIds(a))
    }

    @Test
    fun avoidTabListsTheWarningsAndTheFilterSortsByLikes() {
        val a = open()
        host.click("ll_lightning_bt")
        assertEquals("1条避雷", text(a, R.id.tv_filter_title))
        assertEquals(listOf("302"), shownIds(a))
        host.click("ll_recommended_bt")
        // Back on the recommend list, the filter reorders the same two notes to 301, 308, the
        // reverse of the newest-first default.
        host.click("tv_tast_filter_bt")
        assertEquals(listOf("301", "308"), shownIds(a))
    }

    @Test
    fun goodsWithoutNotesShowsTheEmptyText() {
        val a = open("205", "2")
        assertEquals("无", text(a, R.id.tv_recommend_sort_lt))
        assertTrue(a.findViewById<android.view.View>(R.id.ic_empty_layout).isShown)
        assertEquals("没有推荐笔记，做第一个表态的人吧", text(a, R.id.tv_ugc_emply_title))
    }

    @Test
    fun scrollingToTheBottomLoadsTheNextPage() {
        val server = StandInServer.running()
        // Twelve copies of note 301, ids "70" to "711", plus the two seeded recommend notes make
        // 14: a first page of 10, then the other 4.
        repeat(12) {
            val u = server.state.find("ugcs", "id", "301").deepCopy()
            u.addProperty("id", "7$it")
            server.state.table("ugcs").add(u)
        }
        val a = open()
        assertEquals(10, shownIds(a).size)
        val scroll = a.findViewById<NestedScrollView>(R.id.root_scroll_layout)
        // Child height minus viewport height is the largest scroll offset, so this reaches the
        // bottom, where the next page is asked for.
        scroll.scrollTo(0, scroll.getChildAt(0).measuredHeight - scroll.measuredHeight)
        host.settle()
        assertEquals(14, shownIds(a).size)
    }

    @Test
    fun tappingANoteOpensTheNoteDetail() {
        val a = open()
        // Row 0 is 308, the newest note; its type goes out as the string "1".
        a.findViewById<RecyclerView>(R.id.comments_recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        val note = host.started.last()
        assertEquals(RouteConstants.UGC_DETAIL_ACTIVITY, note.component!!.className)
        assertEquals("308", note.getStringExtra("ugcId"))
        assertEquals("1", note.getStringExtra("ugcType"))
    }

    @Test
    fun buyOpensTheGoodsDetailWithItsType() {
        open()
        host.click("cv_buy_bt")
        val buy = host.started.last()
        assertEquals(RouteConstants.UGC_GOODS_DETAIL_SIMPLE_ACTIVITY, buy.component!!.className)
        assertEquals("201", buy.getStringExtra("productId"))
        // The type came in as the string extra "2" but goes out as an int extra, so it is read
        // with getIntExtra.
        assertEquals(2, buy.getIntExtra("ugc_good_type", 0))
    }

    @Test
    fun picturesOpenThePreviewWhichSwipesAndSavesTheImage() {
        open()
        host.click("ll_img_view")
        val preview = host.current() as SDPhotosPreviewActivity
        host.screenshot("photo_preview")
        assertEquals("2", preview.findViewById<TextView>(R.id.tv_max_page).text.toString())
        preview.findViewById<SDPhoneViewPager>(R.id.phoneViewPager).currentItem = 1
        host.settle()
        assertEquals("2", preview.findViewById<TextView>(R.id.tv_current_page).text.toString())
        // Counting against the number before keeps files already in the cache dir out of the
        // check; the wait gives the save time to write its file.
        val before = preview.cacheDir.listFiles()!!.count { it.name.startsWith("img_") }
        preview.onSaveImgPress()
        host.waitFor(500)
        assertEquals(before + 1, preview.cacheDir.listFiles()!!.count { it.name.startsWith("img_") })
        host.click("rl_close")
        assertTrue(host.current() is SDUgcDiscussGoodsDetailActivity)
    }

    @Test
    fun editorResultWithEvaTypeSelectsTheMatchingList() {
        val a = open()
        // The test hands back the editor's result itself, with request code 100 and evaType 0,
        // which should switch the page to the avoid list.
        a.goPublish(com.zalnono.common.bean.GoodsBean(), "好吃")
        host.settle()
        val editor = host.started.last()
        assertEquals(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, editor.component!!.className)
        shadowOf(a).receiveResult(editor, 100, Intent().putExtra("evaType", 0))
        host.settle()
        assertEquals("1条避雷", text(a, R.id.tv_filter_title))
    }
}
