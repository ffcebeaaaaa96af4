/*
 * Robolectric tests for orders, paying and after-sale, run with member 1 logged in against the
 * test server's tables. Helpers find the order tab on screen by matching each OrderFragment's
 * order_status argument to the pager's current item. They also read an order's status from the
 * server, copy a seeded order under a new id, and read the status text of each laid-out row in the
 * after-sale apply list. The tests move through a screen's buttons and dialogs with Host, then
 * check both the screen text and the rows the server now holds, such as an order's status, a
 * payment or a refund.
 */
package com.zalnono.mystore

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zalnono.keepsake.testing.Gestures
import com.zalnono.keepsake.testing.Host
import com.zalnono.mystore.MallTesting.calm
import com.zalnono.mystore.MallTesting.open
import com.zalnono.mystore.MallTesting.tap
import com.zalnono.mystore.MallTesting.texts
import com.zalnono.mystore.activitys.aftersale.AfterSaleActivity
import com.zalnono.mystore.activitys.aftersale.AfterSaleDetailActivity
import com.zalnono.mystore.activitys.orders.LogisticsInfosActivity
import com.zalnono.mystore.activitys.orders.ModifyExpressOrderNoActivity
import com.zalnono.mystore.activitys.orders.OrderActivity
import com.zalnono.mystore.activitys.orders.OrderDetailActivity
import com.zalnono.mystore.activitys.pays.CashierActivity
import com.zalnono.mystore.activitys.pays.PayResultActivity
import com.zalnono.mystore.fragments.OrderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Order list and detail, cashier and pay result, logistics, courier number, after-sale. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrdersPayAfterSaleTest {
    private val host = Host()

    @Before
    fun login() {
        MallTesting.login()
    }

    private fun shot(name: String) = host.screenshot("mall_$name")

    /** The tab shown, and the order numbers it lists. */
    private fun shownPage(): OrderFragment {
        val screen = host.current() as OrderActivity
        // The tab's position in the pager is taken as the order status the fragment was created
        // with; single fails if no fragment or more than one matches.
        return screen.supportFragmentManager.fragments.filterIsInstance<OrderFragment>()
            .single { it.arguments!!.getInt("order_status") == screen.binding.vp.currentItem }
    }

    private fun shownOrders() = shownPage().orders.map { it.orderNo }

    /**
     * Throws if the order row is gone.
     */
    private fun status(id: String) = MallTesting.row("mall_orders", id)!!.get("status").asInt

    /** A copy of a seeded order under a new id, listed first. */
    private fun addOrder(from: String, id: String, edit: JsonObject.() -> Unit) {
        // deepCopy leaves the seeded order unchanged; id, orderId and orderNo are all set, so a
        // lookup by any of them finds the copy, and NO plus the id follows the seeded numbering.
        val order = MallTesting.row("mall_orders", from)!!.deepCopy()
        order.addProperty("id", id)
        order.addProperty("orderId", id)
        order.addProperty("orderNo", "NO$id")
        MallTesting.rows("mall_orders").add(0, order.apply(edit))
    }

    /** Order number -> status text of each row the after-sale apply list shows. */
    private fun applyRowStatuses(): Map<String, String> {
        // Only rows the RecyclerView has laid out are its children, so rows off screen are left
        // out of the map; if two rows share a code, the later one wins.
        val list = host.find("rv_order") as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.tv_code).text.toString() to it.findViewById<TextView>(R.id.tv_status).text.toString()
        }
    }

    @Test
    fun orderListByStatusTabs() {
        host.open(OrderActivity::class.java)
        assertTrue(host.texts().contains("NO3000"))
        shot("orders_all")
        // a pull to refresh reloads page 1 and ends
        val refresh = shownPage().binding.refreshLayout
        // Gestures.pull drags 700 pixels down; the state check shows that the reload finished.
        Gestures.pull(host, refresh, 700f)
        assertEquals(RefreshState.None, refresh.state)
        host.tap("待付款")
        // Each status tab lists only the seeded orders with that status.
        assertEquals(listOf("NO3000"), shownOrders())
        host.tap("已发货")
        assertEquals(listOf("NO3002", "NO3004"), shownOrders())
        host.tap("已完成")
        assertEquals(listOf("NO3005"), shownOrders())
    }

    @Test
    fun unpaidOrderShowsTheCountdownAndCanBeCancelled() {
        host.open(OrderDetailActivity::class.java) { putExtra("orderId", "3000") }
        // 2 x 59.00 + 12.00 freight (one ¥), due within the 30 minutes' pay window
        val prompt = (host.find("tv_unpay_prompt") as TextView).text.toString()
        // The minutes left are parsed from the prompt and must be below 30.
        assertTrue(prompt, prompt.startsWith("需付款：¥130.00，剩余") && Regex("剩余(\\d+)分").find(prompt)!!.groupValues[1].toInt() < 30)
        shot("order_detail_unpaid")
        // btn_m asks to cancel and btn_r confirms, after which the order's status reads 6.
        host.tap("btn_m")
        host.tap("btn_r")
        assertEquals(6, status("3000"))
        // a cancelled order offers no payment
        assertFalse(host.texts(), host.texts().contains("立即支付"))
    }

    @Test
    fun shippedOrderConfirmReceiptAndLogistics() {
        host.open(OrderDetailActivity::class.java) { putExtra("orderId", "3002") }
        // The first btn_r asks to confirm receipt and the second, on the dialog, confirms it,
        // after which the order's status reads 4.
        host.tap("btn_r")
        host.tap("btn_r")
        assertEquals(4, status("3002"))
        // The logistics screen for the same order shows the tracking entry from the server.
        host.open(LogisticsInfosActivity::class.java) { putExtra("orderId", "3002") }
        shot("logistics")
        assertTrue(host.texts(), host.texts().contains("快件已揽收"))
    }

    @Test
    fun wechatPayAnswersUnpaidAndThePayResultOffersRepay() {
        // WechatShare is a process-wide singleton: forget the one an earlier test's application made
        app.share2.WechatShare::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Order 3000 is due 130.00, the sum the detail test works out.
        host.open(CashierActivity::class.java) { putExtra("orderId", "3000") }
        assertTrue(host.texts().contains("130.00"))
        host.tap("tv_wechat")
        shot("cashier")
        // Paying by WeChat records a single payment row with channel wechat; the payment comes
        // back unpaid, so the pay result screen shows failure.
        host.tap("btn_pay")
        val pay = MallTesting.rows("mall_payments").single()
        assertEquals("wechat", pay.get("channel").asString)
        assertEquals(PayResultActivity::class.java, host.current()!!.javaClass)
        assertTrue(host.texts().contains("支付失败"))
        shot("pay_result_failed")
        host.tap("重新支付")
        assertEquals(CashierActivity::class.java, host.current()!!.javaClass)
        // Repay returns to the cashier, and the order keeps status 0, unpaid.
        assertEquals(0, status("3000"))
    }

    @Test
    fun courierNumberNeedsTheCompany() {
        // expressCompanyId -1 opens the screen with no company chosen; the first save writes
        // nothing, so refundDeliveryNo is absent and Gson's get returns null.
        host.open(ModifyExpressOrderNoActivity::class.java) { putExtra("refundId", "4001"); putExtra("expressCompanyId", -1) }
        host.type("et_order_no", "ZT2024")
        host.tap("tv_title_right")
        assertEquals(null, MallTesting.row("mall_refunds", "4001")!!.get("refundDeliveryNo"))
        host.tap("ll_company")
        // Once a company is picked and confirmed, a second save writes both the number and the
        // company name.
        host.tap("圆通速递")
        host.tap("确定")
        host.tap("tv_title_right")
        val refund = MallTesting.row("mall_refunds", "4001")!!
        assertEquals("ZT2024", refund.get("refundDeliveryNo").asString)
        assertEquals("圆通速递", refund.get("refundDeliveryCom").asString)
    }

    @Test
    fun afterSaleApplyThenRecordDetailAndCancel() {
        host.open(AfterSaleActivity::class.java)
        assertTrue(host.texts().contains("NO3002"))
        val refresh = host.find("refreshLayout") as SmartRefreshLayout
        // The pull reloads the apply list, and the state returns to None when the reload ends.
        Gestures.pull(host, refresh, 700f)
        assertEquals(RefreshState.None, refresh.state)
        // only the completed order's row (the third) has a button: 申请退款
        assertFalse(host.texts(), host.texts().contains("取消"))
        (host.find("rv_order") as RecyclerView).scrollToPosition(2)
        // The wait after scrolling to position 2 lets the third row be laid out before its 申请退款
        // button is tapped.
        host.waitFor(100)
        shot("after_sale_apply_list")
        host.tap("申请退款")
        host.tap("cl_refund_reason")
        host.tap("质量问题")
        host.tap("btn_dialog_confirm")
        host.type("et_des", "杯口有裂纹")
        // Lowering the count by one cuts the refund to 39.90.
        host.tap("iv_subtraction")
        assertEquals("39.90", (host.find("tv_refund_money_v") as TextView).text.toString())
        shot("apply_after_sale")
        host.tap("btn_submit")
        // The new refund is read as the first row, so the server is expected to insert it at the
        // front; status 0 marks a new request.
        val refund = MallTesting.rows("mall_refunds").first()
        assertEquals("质量问题", refund.get("reason").asString)
        assertEquals(0, refund.get("status").asInt)
        assertEquals("39.90", refund.get("refundMoney").asString)
        host.open(AfterSaleDetailActivity::class.java) { putExtra("refundId", refund.get("id").asString) }
        assertEquals("¥39.90", (host.find("tv_refund_money_v") as TextView).text.toString())
        shot("after_sale_detail")
        // btn_right asks to cancel the after-sale and btn_r confirms, after which the refund's
        // status reads 6.
        host.tap("btn_right")
        host.tap("btn_r")
        assertEquals("售后已取消", host.newToast())
        assertEquals(6, MallTesting.row("mall_refunds", refund.get("id").asString)!!.get("status").asInt)
    }

    @Test
    fun orderDetailOpenedAgainForAnotherOrderShowsThatOrder() {
        val detail = host.open(OrderDetailActivity::class.java) { putExtra("orderId", "3000") }
        // onNewIntent is called on the open screen with another order id; the screen must load and
        // show that order instead of keeping 3000.
        detail.onNewIntent(Intent(detail, OrderDetailActivity::class.java).putExtra("orderId", "3002"))
        host.calm()
        assertEquals("NO3002", (host.find("tv_order_code_v") as TextView).text.toString())
    }

    @Test
    fun shippedOrderUnderAfterSaleOffersItsProgress() {
        // Marks the shipped order's first goods line as under after-sale with refund 4001, which
        // makes the detail screen offer 售后进度.
        MallTesting.row("mall_orders", "3002")!!.getAsJsonArray("productList")[0].asJsonObject
            .apply { addProperty("status", 2); addProperty("refundId", "4001") }
        host.open(OrderDetailActivity::class.java) { putExtra("orderId", "3002") }
        host.tap("售后进度")
        assertEquals(AfterSaleDetailActivity::class.java, host.current()!!.javaClass)
        // The progress screen receives the refund id taken from that goods line.
        assertEquals("4001", host.current()!!.intent.getStringExtra("refundId"))
    }

    @Test
    fun payButtonDoesNothingWhenTheOrderFailedToLoad() {
        host.open(CashierActivity::class.java) { putExtra("orderId", "3999") }
        // Order 3999 has no row, so loading fails with a toast.
        assertEquals("订单不存在", host.newToast())
        // a finger's tap, which a button that is not clickable ignores
        val pay = host.find("btn_pay")!!
        val t = SystemClock.uptimeMillis()
        pay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pay.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        host.calm()
        assertEquals(CashierActivity::class.java, host.current()!!.javaClass)
        assertTrue(MallTesting.rows("mall_payments").isEmpty())
    }

    @Test
    fun refundForPartOfAnOddCountIsTheRoundedUnitPriceTimesTheCount() {
        // Worked numbers: 3 items cost 100.00 in all. After one is taken off, 2 remain; 100.00 / 3
        // = 33.333 rounds to 33.33, and 2 × 33.33 = 66.66, whereas the listed price of 33.34 would
        // give 66.68.
        addOrder("3005", "3010") {
            addProperty("payMoney", "100.00")
            getAsJsonArray("productList")[0].asJsonObject.apply { addProperty("num", 3); addProperty("price", "33.34"); addProperty("realPrice", "100.00") }
        }
        host.open(AfterSaleActivity::class.java)
        host.tap("申请退款")
        host.tap("iv_subtraction")
        assertEquals("66.66", (host.find("tv_refund_money_v") as TextView).text.toString())
    }

    @Test
    fun afterSaleApplyRowsAfterARefreshShowCompletedOnlyForTheCompletedOrder() {
        // An exact copy of completed order 3005 shows 已完成 in the apply list.
        addOrder("3005", "3011") {}
        host.open(AfterSaleActivity::class.java)
        assertEquals("已完成", applyRowStatuses()["NO3011"])
        // a newly shipped order, without goods lines, comes first
        addOrder("3002", "3009") { add("productList", JsonArray()) }
        // 3009 is listed first after the refresh, so every row moves down by one; the shipped 3009
        // must show no status text and 3011 must still show 已完成, which shows that each row's
        // status follows its own order.
        Gestures.pull(host, host.find("refreshLayout")!!, 700f)
        val rows = applyRowStatuses()
        assertEquals(rows.toString(), "", rows["NO3009"])
        assertEquals(rows.toString(), "已完成", rows["NO3011"])
    }
}
