/*
 * Walks the token store end to end: opening it, exchanging goods through the spec popup and the
 * confirm dialog, the lucky draw, daily sign-in, the task popup, exchange history with logistics,
 * and the token history. After each step it checks the server's members, goods, orders and signs
 * tables. openStore opens the store by its route and closes a sign-in dialog if one shows.
 * goodsList, exchangeButtonOf and clickInPopup find views by the texts shown. Each lays its list
 * out through rowTexts first, so the rows exist as children. Popups are read through Robolectric's
 * shadow of the application and waited for by polling.
 */
package com.zalnono.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common2.RouteConstants
import com.google.gson.JsonObject
import com.zalnono.common.public_beans.ReceivingAddressBean
import com.zalnono.keepsake.testing.Gestures
import com.zalnono.mine.mysterystore.SDExchangeOrderDetailActivity
import com.zalnono.mine.mysterystore.SDMyExchangedActivity
import com.zalnono.mine.mysterystore.SDMyToBiHistoryActivity
import com.zalnono.mine.mysterystore.SDMysterySotreActivity
import com.zalnono.mine.mysterystore.adapter.SDMysteryStoreGoodSkuAdapter
import com.zalnono.mine.tokenStar.brand.BrandSearchActivity
import com.zalnono.ui.SDRecyclerView
import com.zalnono.ui.srecyclerview.SRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MysteryStoreTest : MineTestBase() {
    /**
     * Reads member 1's tokenNum from the server's members table.
     */
    private fun tokens() = state.find("members", "id", "1").get("tokenNum").asInt

    /** Opens the store by its route, as the invite page's store entry does, and closes the sign-in board. */
    private fun openStore(): Activity {
        // The route constant is a class name, so Class.forName finds the store activity.
        val store = open(Class.forName(RouteConstants.MYSTERY_STORE_ACTIVITY))
        // The board may not show, in which case the safe calls skip the close.
        shownDialog()?.findViewById<View>(R.id.rl_dialog_close)?.performClick()
        host.settle()
        return store
    }

    private fun goodsList(store: Activity, tab: Int): RecyclerView {
        // The page is chosen before the search, so the wanted list is built and its rows can be
        // laid out.
        store.findViewById<ViewPager>(R.id.store_pager).currentItem = tab
        host.settle()
        val pager = store.findViewById<ViewPager>(R.id.store_pager)
        val lists = mutableListOf<SDRecyclerView>()
        fun walk(v: View) {
            // The pager can hold more than one page, so every SDRecyclerView under it is
            // collected.
            if (v is SDRecyclerView) lists.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(pager)
        // Picks the first list with rows whose first row mentions "券" exactly when tab is 1. For
        // tab 0 it takes a list whose first row lacks it, and for tab 1 one whose first row has
        // it.
        return lists.map { it.recyclerView }.first { rowTexts(it).isNotEmpty() && (tab == 1) == rowTexts(it)[0].contains("券") }
    }

    private fun exchangeButtonOf(list: RecyclerView, name: String): View {
        // Called only to lay the rows out; the texts are not used.
        rowTexts(list)
        // texts(it).contains(name) matches a whole text, so the row must show the name as one
        // TextView.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(name) }
        return row.findViewById(R.id.ll_exchange_bt)
    }

    /** The dialog the user sees in front (the newest one showing; a loading dialog may have come and gone after it). */
    private fun shownDialog() = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun popup(): PopupWindow {
        // Polls up to 50 times, 100 ms apart, for a showing popup.
        repeat(50) {
            val p = shadowOf(host.app()).latestPopupWindow
            if (p != null && p.isShowing) return p
            host.waitFor(100)
        }
        // After the polls it returns the latest popup even if hidden, and !! throws if there is
        // none.
        return shadowOf(host.app()).latestPopupWindow!!
    }

    /** The popup window in front (the screen's screenshot shows activity and dialog only), as a PNG. */
    private fun popupScreenshot(name: String) {
        val v = popup().contentView
        val w = host.app().resources.displayMetrics.widthPixels
        // Width is the screen's, and height is at most 4000 px, so a tall popup is cut there.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        // maxOf(1, …) keeps the bitmap height above zero, which createBitmap requires.
        val bitmap = android.graphics.Bitmap.createBitmap(w, maxOf(1, v.measuredHeight), android.graphics.Bitmap.Config.ARGB_8888)
        v.draw(android.graphics.Canvas(bitmap))
        // Writes to target/screenshots/<name>.png, making the folder if it is missing.
        java.io.File("target/screenshots").mkdirs()
        java.io.FileOutputStream("target/screenshots/$name.png").use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun clickInPopup(text: String) {
        val root = popup().contentView
        fun find(v: View): View? {
            // Depth-first search for a TextView whose whole text equals the argument.
            if (v is TextView && v.text.toString() == text) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // Failing a text match, the argument is taken as an id name, as with
        // "rl_sure_exchagne_bt". getIdentifier gives 0 for an unknown name, and then v is null and
        // the !! below throws.
        var v = find(root) ?: root.findViewById(host.app().resources.getIdentifier(text, "id", host.app().packageName))
        // Climbs from the found view to its first clickable ancestor, since labels are often
        // inside a clickable row.
        while (!v!!.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        host.settle()
    }

    @Test
    fun exchangeAGoodsWithSpecAndANewAddressThenSeeItInMyExchanges() {
        val store = openStore()
        // Member 1 starts with 125 tokens.
        assertEquals(125, tokens())
        host.screenshot("store_1_goods")
        exchangeButtonOf(goodsList(store, 0), "透壳T恤").performClick()
        host.settle()
        clickInPopup("白色")
        clickInPopup("M")
        popupScreenshot("store_2_spec")
        clickInPopup("rl_sure_exchagne_bt")
        assertNotNull(host.dialog())
        host.screenshot("store_3_confirm")
        host.click("rl_sure_bt")
        // The confirmed exchange takes 80 tokens (125 to 45).
        assertEquals(45, tokens())
        // The white M combination is index 2 of specsListForm, and its stock drops to 0.
        assertEquals(0, state.find("mysteryGoods", "id", "2").getAsJsonArray("specsListForm")[2].asJsonObject.get("stock").asInt)
        host.screenshot("store_4_success")

        host.click("rl_next_bt")
        val asked = host.started.last()
        assertEquals(RouteConstants.ADDRESS_MANAGER_ACTIVITY, asked.component!!.className)
        // After the exchange, the app asks the address screen to pick an address.
        assertEquals(true, asked.getBooleanExtra("selectAddress", false))
        // the member picks the saved address: the address screen answers 202 with it, as it does
        val picked = com.google.gson.Gson().fromJson(state.find("mall_addresses", "id", "701"), ReceivingAddressBean::class.java)
        // Finishing with result 202 and the addressBean extra hands the saved address back to the
        // store.
        host.current()!!.apply { setResult(202, Intent().putExtra("addressBean", picked)); finish() }
        host.settle()

        val order = state.table("mysteryOrders").first()
        // The new order carries the address of entry 701.
        assertEquals(state.find("mall_addresses", "id", "701").get("address").asString, order.get("memberAddress").asString)
        assertTrue(host.current() is SDMyExchangedActivity)
        val logs = host.current()!!.findViewById<SRecyclerView>(R.id.exchange_log_recyclerview)
        val shown = rowTexts(logs.recyclerView)
        assertTrue(shown.toString(), shown.first().contains("透壳T恤"))
        host.screenshot("store_5_my_exchanges")
    }

    @Test
    fun aSpecCombinationWithoutAStockFigureLeavesThePickerWorking() {
        val store = openStore()
        exchangeButtonOf(goodsList(store, 0), "透壳T恤").performClick()
        host.settle()
        // the black M combination comes without a stock figure
        (popup().contentView.findViewById<RecyclerView>(R.id.sku_recyclerview).adapter as SDMysteryStoreGoodSkuAdapter).formDataList[0].stock = null
        clickInPopup("白色")
        clickInPopup("L")
        clickInPopup("黑色")
        // The popup still shows after the black tap, so a null stock in formDataList[0] must not
        // close it.
        assertTrue(popup().isShowing)
    }

    @Test
    fun notEnoughTokensShowsTheServersMessageAndTakesNothing() {
        val store = openStore()
        exchangeButtonOf(goodsList(store, 0), "透壳帆布包").performClick()
        host.settle()
        // the balance shown was enough, but meanwhile the member spent tokens elsewhere
        state.find("members", "id", "1").addProperty("tokenNum", 10)
        // Confirming sends the exchange even though the balance was changed on the server after
        // the dialog opened.
        host.click("rl_sure_bt")
        assertEquals("To币不足，去完成任务获取吧", host.newToast())
        assertEquals(10, tokens())
        assertEquals(10, state.find("mysteryGoods", "id", "1").get("stock").asInt)
        // Nothing is taken: tokens stay at 10, stock stays at 10, and no order names the bag.
        assertTrue(state.table("mysteryOrders").none { it.get("productName").asString == "透壳帆布包" })
    }

    @Test
    fun aGoodsTheMemberCannotAffordAsksForTasksAndSoldOutIsRefused() {
        val store = openStore()
        val list = goodsList(store, 0)
        exchangeButtonOf(list, "限量手办").performClick()
        host.settle()
        host.click("rl_sure_bt")
        // For goods the member cannot afford, confirming must request the task list instead of
        // placing an order.
        assertTrue(log().contains("store/task/list -> 0"))
        assertTrue(state.table("mysteryOrders").none { it.get("productName").asString == "限量手办" })
        exchangeButtonOf(list, "联名马克杯").performClick()
        host.settle()
        // Sold-out goods are refused with a toast as soon as their button is tapped.
        assertEquals("被抢光了，晚点再来看看吧", host.newToast())
    }

    @Test
    fun dailySignInOncePerDay() {
        // The first visit of the day shows the sign-in board.
        open(SDMysterySotreActivity::class.java)
        val board = shownDialog()!!
        assertNotNull("sign-in board", board.findViewById(R.id.sign_recyclerview))
        assertEquals(125, tokens())
        board.findViewById<View>(R.id.rl_dialog_close).performClick()
        host.back()
        open(SDMysterySotreActivity::class.java)
        // A second visit shows no board, and the one sign row shows the day was counted once.
        assertNull(shownDialog())
        assertEquals(125, tokens())
        assertEquals(1, state.table("signs").size)
    }

    @Test
    fun tasksPopupListsTheTasksWithTheSignInDone() {
        val store = openStore()
        host.click("rl_task_bt")
        val tasks = popup().contentView.findViewById<SRecyclerView>(R.id.task_recyclerview)
        val rows = rowTexts(tasks.recyclerView)
        popupScreenshot("store_tasks")
        assertTrue(rows.toString(), rows[0].contains("每日签到"))
        assertTrue(rows.toString(), rows[1].contains("邀请好友"))
        // Four task rows, not counting the end-of-list footer.
        assertEquals(4, rows.count { !it.contains("已经到底了") })
        // the brand task leads a member who chose no brands yet to the brand search
        val brandTask = (0 until tasks.recyclerView.childCount).map { tasks.recyclerView.getChildAt(it) }.first { texts(it).contains("选择喜欢的品牌") }
        brandTask.findViewById<View>(R.id.rl_task_finish_bt).performClick()
        host.settle()
        assertTrue(host.current() is BrandSearchActivity)
        host.screenshot("store_brand_search")
    }

    @Test
    fun luckyDrawSpendsTokensAndKeepsTheWonCoupon() {
        val store = openStore()
        // Tab 1 is the coupon list.
        exchangeButtonOf(goodsList(store, 1), "全场通用券").performClick()
        host.settle()
        assertNotNull(host.dialog())
        host.screenshot("store_lucky_draw")
        val grid = host.dialog()!!.findViewById<RecyclerView>(R.id.lucky_recyclerview)
        // Lays the grid out so that child 4 exists to be tapped.
        rowTexts(grid)
        grid.getChildAt(4).performClick()
        host.settle()
        // The draw is given a long wait before tokens and orders are read.
        host.waitFor(10_000)
        // The draw costs 20 tokens (125 to 105).
        assertEquals(105, tokens())
        val coupon = state.table("mysteryOrders").first()
        // The won coupon is stored as an order of type 2 with a discount filled in.
        assertEquals(2, coupon.get("type").asInt)
        assertTrue(coupon.get("discount").asString.isNotEmpty())
        host.screenshot("store_lucky_draw_won")
    }

    @Test
    fun myExchangesOpenTheDetailAndTheLogisticsRoute() {
        openStore()
        host.click("ll_exchange_out_bt")
        val logs = host.current()!!.findViewById<SRecyclerView>(R.id.exchange_log_recyclerview)
        // Here the row is matched by substring, unlike exchangeButtonOf.
        val row = (0 until logs.recyclerView.childCount).map { logs.recyclerView.getChildAt(it) }.first { texts(it).any { t -> t.contains("钥匙扣") } }
        row.findViewById<View>(R.id.rl_check_logistics_bt).performClick()
        host.settle()
        val route = host.started.last()
        assertEquals(RouteConstants.LOGISTICS_INFOS_ACTIVITY, route.component!!.className)
        // get(...).toString() reads the id whatever type the extra was put as.
        assertEquals("950", route.extras!!.get("orderId").toString())
        val logistics = host.current()!!
        assertEquals("ZT9501", logistics.findViewById<TextView>(R.id.tv_courier_number_v).text.toString())
        assertTrue(rowTexts(logistics.findViewById(R.id.rv)).any { it.contains("快件已到达广州转运中心") })
        host.screenshot("store_exchange_logistics")
        host.back()
        // The same row view is clicked again after returning from the logistics screen.
        row.performClick()
        host.settle()
        assertTrue(host.current() is SDExchangeOrderDetailActivity)
        assertEquals("钥匙扣", host.current()!!.findViewById<TextView>(R.id.tv_order_product_name).text.toString())
        host.screenshot("store_exchange_detail")
    }

    @Test
    fun tokenHistoryListsGainsAndSpends() {
        val store = openStore()
        host.click("ll_my_tobi")
        assertTrue(host.current() is SDMyToBiHistoryActivity)
        val list = host.current()!!.findViewById<SRecyclerView>(R.id.list_recyclerview)
        val rows = rowTexts(list.recyclerView)
        host.screenshot("store_token_history")
        assertTrue(rows.toString(), rows[0].contains("每日签到"))
        assertTrue(rows.toString(), rows.any { it.contains("新人奖励") })
        // each pull refreshes the history and the header closes when it has arrived
        repeat(2) { Gestures.pull(host, list, 600f) }
        // A header height of 0 means the refresh header has closed.
        assertEquals(0, list.adapter.headerView().layoutParams.height)
        assertEquals(3, StandInServer.running().log().count { it.contains("store/getTokenNum/record -> 0") })
    }
}
