/*
 * Robolectric UI tests for the shop screens: the impression list with received and sent tabs, the
 * editor's background and impression pickers, and the shop share card. Each test drives a screen
 * through host clicks. It then checks both what the list rows show and what the server state
 * records afterward, such as chosedFlag, blocked, deleted and barrageSwitch. The picker test
 * listens on the default EventBus through Picked and unregisters it in finally, so a failing
 * assertion leaves no subscriber on that shared bus.
 */
package com.zalnono.mine

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.zalnono.common.BaseApplication
import com.zalnono.mine.entity.bean.DollListBean
import com.zalnono.mine.entity.bean.MemberInfo
import com.zalnono.mine.entity.bean.SceneListBean
import com.zalnono.mine.shared.SDMyShopSharedActivity
import com.zalnono.mine.shop.edit.fragment.EditBgFragment
import com.zalnono.mine.shop.edit.fragment.EditImpressionFragment
import com.zalnono.mine.shop.impression.ShopImpressionActivity
import com.zalnono.ui.srecyclerview.SRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The fixed qualifiers give every screenshot the same 360x640 dp xhdpi screen, and native graphics
 * mode lets the screenshots render real pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShopTest : MineTestBase() {
    /**
     * Looks up an impression record in the server state by its id, so assertions read what the
     * server stored rather than what the screen shows.
     */
    private fun impression(id: String) = state.find("impressions", "id", id)

    @Test
    fun receivedImpressionsAreChosenBlockedAndTheBarrageSwitched() {
        val activity = open(ShopImpressionActivity::class.java)
        val list = activity.findViewById<SRecyclerView>(R.id.rv_receiver)
        // Row texts are cut to the part after the last space, so only each impression's own words
        // are compared, in the order the received list shows them.
        assertEquals(listOf("店铺很有品味", "娃娃好可爱"), rowTexts(list.recyclerView).map { it.substringAfterLast(' ') })
        host.screenshot("impressions_received")

        // Clicking the first impression's text marks it as chosen on the server, setting
        // chosedFlag to 1.
        host.click("店铺很有品味")
        assertEquals(1, impression("im1").get("chosedFlag").asInt)

        // The long press opens a confirmation, and settle lets it show before its confirm button
        // is clicked. The blocked impression then drops out of the list, leaving one row.
        rowAt(list, "娃娃好可爱").performLongClick()
        host.settle()
        host.click("确定")
        assertTrue(impression("im2").has("blocked"))
        assertEquals(1, rowTexts(list.recyclerView).size)

        // sb_default toggles the member's barrage switch. The first click sets it to 0 and hides
        // ll_content, and the second click sets it back to 1.
        host.click("sb_default")
        assertEquals(0, state.find("members", "id", "1").get("barrageSwitch").asInt)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_content).visibility)
        host.click("sb_default")
        assertEquals(1, state.find("members", "id", "1").get("barrageSwitch").asInt)
    }

    @Test
    fun sentImpressionIsDeletedAfterConfirming() {
        val activity = open(ShopImpressionActivity::class.java)
        // tv_send moves the pager to its second page, index 1, where the sent list is.
        host.click("tv_send")
        assertEquals(1, activity.findViewById<ViewPager>(R.id.pager_impression).currentItem)
        val list = activity.findViewById<SRecyclerView>(R.id.rv_send)
        rowAt(list, "常来逛逛").performLongClick()
        host.settle()
        host.click("确定")
        // Deleting the only sent impression marks it deleted on the server and leaves the sent
        // list empty.
        assertTrue(impression("im3").has("deleted"))
        assertEquals(0, rowTexts(list.recyclerView).size)
    }

    /**
     * rowTexts is called first and its result dropped, so whatever it does to the list happens
     * before the children are read. first throws NoSuchElementException when no visible row
     * contains the text.
     */
    private fun rowAt(list: SRecyclerView, text: String): View {
        rowTexts(list.recyclerView)
        return (0 until list.recyclerView.childCount).map { list.recyclerView.getChildAt(it) }.first { texts(it).any { t -> t.contains(text) } }
    }

    /**
     * Collects every SceneListBean and DollListBean posted on the default EventBus while it is
     * registered, in posting order.
     */
    class Picked {
        val got = mutableListOf<Any>()
        @Subscribe fun onScene(b: SceneListBean) { got.add(b) }
        @Subscribe fun onDoll(b: DollListBean) { got.add(b) }
    }

    @Test
    fun editorPickersSelectAResourceThatIsThereAndRefuseOneThatIsNot() {
        // The file written for sc2 is the resource that is there. No file is written for the doll
        // picked later, which is the one that is not there.
        File(BaseApplication.instance.filesDir, "resources/scene/sc2").apply { parentFile!!.mkdirs(); writeText("scene") }
        val picked = Picked().also { EventBus.getDefault().register(it) }
        try {
            val bg = openFragment(EditBgFragment::class.java).hosted as EditBgFragment
            host.click("海边")
            // After the pick, only the second of the three scenes has selectedFlag "1".
            assertEquals(listOf("0", "1", "0"), (bg.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_shop_bg).adapter
                as com.zalnono.mine.shop.edit.adapter.ShopBgAdapter).sceneList.map { it.selectedFlag })
            // single() fails unless exactly one event arrived, and that event must carry scene
            // sc2.
            assertEquals("sc2", (picked.got.single() as SceneListBean).sceneId)

            openFragment(EditImpressionFragment::class.java)
            host.click("小兔")
            // Picking the doll with no resource shows a toast and posts nothing, so the event
            // count stays at one.
            assertEquals("资源不存在", host.newToast())
            assertEquals(1, picked.got.size)
        } finally {
            EventBus.getDefault().unregister(picked)
        }
    }

    @Test
    fun shopShareCardShowsTheMembersCardAndSavesIt() {
        val member = MemberInfo().apply { id = "1"; nickName = "透壳小助手" }
        // The member reaches the screen as a Gson JSON string under the memberInfo extra.
        val activity = open(SDMyShopSharedActivity::class.java, "memberInfo" to com.google.gson.Gson().toJson(member))
        // Waits for the pictures so the screenshot and the QR drawable check see them loaded.
        host.awaitPictures()
        host.screenshot("shop_share_card")
        assertEquals("透壳小助手的店铺", activity.findViewById<android.widget.TextView>(R.id.tv_shop_name).text.toString())
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_qr_code).drawable)
        // The img_ files in the cache are counted before saving, so any files that earlier steps
        // left there do not matter. Saving must add exactly one.
        val before = host.app().cacheDir.listFiles()!!.count { it.name.startsWith("img_") }
        host.click("tv_save_local")
        assertEquals(before + 1, host.app().cacheDir.listFiles()!!.count { it.name.startsWith("img_") })
        host.click("tv_share_we_chat")
        // Cancelling the share sheet finishes the activity.
        host.click("tv_cancel_share")
        assertTrue(activity.isFinishing)
    }
}
