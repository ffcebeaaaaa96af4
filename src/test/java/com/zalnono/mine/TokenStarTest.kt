/*
 * Robolectric UI tests for brand search, token records, the star poster and the blacklist. Brand
 * search is driven by typing a keyword, firing the search editor action and reading the result
 * rows. Picking a brand is observed both through Picked on the default EventBus and through
 * SessionStore. Token record pages are hosted in FragmentHostActivity, and one of them is
 * recreated through an activity controller to check that it shows the same records again. State
 * changes are checked against the server state and log.
 */
package com.zalnono.mine

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.zalnono.mine.account.BlackListActivity
import com.zalnono.mine.entity.bean.BrandBean
import com.zalnono.mine.tokenStar.ShareStarActivity
import com.zalnono.mine.tokenStar.brand.BrandSearchActivity
import com.zalnono.mine.tokenStar.record.TokenRecordFragment
import com.zalnono.ui.srecyclerview.SRecyclerView
import app.common2.SessionStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TokenStarTest : MineTestBase() {
    /**
     * Keeps only the last BrandBean posted while registered, so null means none arrived.
     */
    class Picked {
        var brand: BrandBean? = null
        @Subscribe fun on(b: BrandBean) { brand = b }
    }

    /**
     * Sets the keyword and fires IME_ACTION_SEARCH directly, as the keyboard's search key would.
     * It then settles so the search answer is bound to the list before anyone reads it.
     */
    private fun search(activity: android.app.Activity, keyword: String) {
        val field = activity.findViewById<EditText>(R.id.et_search_brand)
        field.setText(keyword)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.settle()
    }

    @Test
    fun brandSearchFindsBrandsAndPickingOneClosesWithIt() {
        val activity = open(BrandSearchActivity::class.java)
        search(activity, "n")
        val list = activity.findViewById<SRecyclerView>(R.id.rv_brand_result)
        // Keyword "n" matches these three brands in this order, compared as whole row texts.
        assertEquals(listOf("Nike", "New Balance", "Uniqlo"), rowTexts(list.recyclerView))
        host.screenshot("brand_search")
        // Picked is registered only around the click and unregistered in finally, so the default
        // EventBus keeps no subscriber after this test even if the click throws.
        val picked = Picked().also { EventBus.getDefault().register(it) }
        try {
            host.click("New Balance")
        } finally {
            EventBus.getDefault().unregister(picked)
        }
        // Picking New Balance posts its BrandBean with code NB, adds NB to the session's chosen
        // codes and finishes the screen.
        assertEquals("NB", picked.brand!!.brandCode)
        assertTrue(SessionStore.chosenBrandCodes.contains("NB"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun brandSearchWantsAKeywordAndMoreAsksForTheNextPage() {
        val activity = open(BrandSearchActivity::class.java)
        // An empty keyword is refused with a toast.
        search(activity, "")
        assertEquals("请输入搜索内容", host.newToast())
        search(activity, "a")
        val list = activity.findViewById<SRecyclerView>(R.id.rv_brand_result)
        // Calls the list's load-more listener directly instead of scrolling to the end. The server
        // log must then hold the member/brand/search entry the assertion names, and the list must
        // end with its end-of-list row after the two matches.
        list.sRecyclerListener.loadMore()
        host.settle()
        assertTrue(log().contains("member/brand/search -> 0"))
        assertEquals(listOf("Adidas", "New Balance", "已经到底了"), rowTexts(list.recyclerView))
    }

    @Test
    fun tokenRecordsListTheMembersActiveAndPassiveTests() {
        val host1 = open(FragmentHostActivity::class.java) as FragmentHostActivity
        // The pages built with arguments 0 and 1 each show one different row, read after settle
        // has let the records load.
        host1.show(TokenRecordFragment(0))
        host.settle()
        assertEquals(listOf("好友1  86"), rowTexts(host1.findViewById<SRecyclerView>(R.id.rv_record).recyclerView))
        host1.show(TokenRecordFragment(1))
        host.settle()
        assertEquals(listOf("好友2  72"), rowTexts(host1.findViewById<SRecyclerView>(R.id.rv_record).recyclerView))
    }

    @Test
    fun aTokenRecordPageTheSystemCreatesAgainShowsTheSameRecords() {
        // A controller is used so recreate can destroy and rebuild the host the way the system
        // does. The rebuilt page must show the same row as the page made with argument 1.
        val controller = Robolectric.buildActivity(FragmentHostActivity::class.java).setup()
        controller.get().show(TokenRecordFragment(1))
        host.settle()
        controller.recreate()
        host.settle()
        assertEquals(listOf("好友2  72"), rowTexts(controller.get().findViewById<SRecyclerView>(R.id.rv_record).recyclerView))
    }

    @Test
    fun starPosterShowsSavesAndClosesFromTheCloseIcon() {
        val url = StandInServerPictures.url("FFB300")
        val activity = open(ShareStarActivity::class.java, "post_img_url" to url)
        // Waits for the poster picture so the screenshot and the drawable check see it loaded.
        host.awaitPictures()
        host.screenshot("share_star")
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_poster).drawable)
        // A lambda so the count is read again after saving, which must add exactly one img_ file.
        val saved = { host.app().cacheDir.listFiles()!!.count { it.name.startsWith("img_") } }
        val before = saved()
        host.click("tv_save_local")
        assertEquals(before + 1, saved())
        host.click("tv_share_circle")
        // Closing from the icon after the share click finishes the screen.
        host.click("iv_close")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun blacklistListsBlockedMembersAndRemovesOne() {
        val activity = open(BlackListActivity::class.java)
        val list = activity.findViewById<SRecyclerView>(R.id.rv_black_list)
        assertEquals(listOf("好友1 移除", "好友2 移除"), rowTexts(list.recyclerView))
        host.screenshot("blacklist")
        // Clicks the second child of one row directly, because both rows carry the same remove
        // label and a click by text could not tell them apart. Afterwards one row remains and the
        // server has no blacklist record for member 101.
        list.recyclerView.getChildAt(1).let { row -> (row as android.view.ViewGroup).getChildAt(1).performClick() }
        host.settle()
        assertEquals(listOf("好友2 移除"), rowTexts(list.recyclerView))
        assertNull(state.table("blacklist").firstOrNull { it.get("beBlackMember").asString == "101" })
    }
}
