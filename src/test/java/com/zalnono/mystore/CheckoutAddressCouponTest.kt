/*
 * Robolectric tests for the address list and the fill-order screen, each run against the test
 * server's tables with member 1 logged in. They open a screen through Host, act on it with taps
 * and typing, then check both the text the screen shows and what was written on the server side,
 * such as the saved address, the created order and the intent that starts the cashier. Several
 * tests change the seeded tables before a screen opens so that it meets empty, missing or
 * ambiguous data.
 */
package com.zalnono.mystore

import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.zalnono.common.public_beans.IntentFillOrderParmsBean
import com.zalnono.common.public_beans.MessageEvent
import com.zalnono.common.public_beans.ReceivingAddressBean
import com.zalnono.keepsake.testing.Host
import com.zalnono.keepsake.testing.Network
import com.zalnono.mystore.MallTesting.calm
import com.zalnono.mystore.MallTesting.open
import com.zalnono.mystore.MallTesting.tap
import com.zalnono.mystore.MallTesting.texts
import com.zalnono.mystore.activitys.pays.CashierActivity
import com.zalnono.mystore.activitys.transactions.FillOrderActivity
import com.zalnono.mystore.activitys.transactions.ReceivingAddressActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The address list (pick for a caller, edit, delete) and fill order through to the cashier with invoice and coupon. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutAddressCouponTest {
    private val host = Host()

    @Before
    fun login() {
        MallTesting.login()
    }

    /**
     * Screenshot names get the mall_ prefix.
     */
    private fun shot(name: String) = host.screenshot("mall_$name")

    @Test
    fun addressListShowsTheAddressesAndHandsThePickedOneBackWith202() {
        // With selectAddress set, tapping an address row returns it to the caller with result code
        // 202 and the address bean.
        val list = host.open(ReceivingAddressActivity::class.java) { putExtra("selectAddress", true) }
        assertTrue(host.texts().contains("体育西路1号"))
        shot("address_list")
        host.tap("体育西路1号")
        assertEquals(202, shadowOf(list).resultCode)
        val picked = shadowOf(list).resultIntent.getSerializableExtra("addressBean") as ReceivingAddressBean
        assertEquals("701", picked.id)
    }

    @Test
    fun editThenDeleteAnAddress() {
        host.open(ReceivingAddressActivity::class.java)
        host.tap("iv_address_enter")
        // The editor opens prefilled, so the first text line that mentions the street must be
        // exactly the stored street.
        assertEquals("体育西路1号", host.texts().lines().first { it.contains("体育西路") })
        host.type("et_address_detail_v", "体育西路8号")
        host.tap("tv_save")
        assertEquals("体育西路8号", MallTesting.row("mall_addresses", "701")!!.get("street").asString)
        // The edit changes only the street, and the province stored with the row must stay as it
        // was.
        assertEquals("广东省", MallTesting.row("mall_addresses", "701")!!.get("provinceName").asString)
        assertTrue("the list reloads after a save", host.texts().contains("体育西路8号"))
        host.tap("iv_address_enter")
        // In the editor the title's right button deletes and btn_r confirms the dialog; the app
        // then returns to the list, which no longer shows the street.
        host.tap("iv_title_right")
        host.tap("btn_r")
        assertNull(MallTesting.row("mall_addresses", "701"))
        assertEquals(ReceivingAddressActivity::class.java, host.current()!!.javaClass)
        assertTrue(!host.texts().contains("体育西路"))
    }

    @Test
    fun aReloadWithNoAddressesLeftClearsTheListSoNoneCanBePicked() {
        host.open(ReceivingAddressActivity::class.java) { putExtra("selectAddress", true) }
        // The table is emptied while the list shows its rows, and the address-changed event asks
        // the open list to reload; the old row must disappear rather than stay tappable.
        MallTesting.rows("mall_addresses").clear()
        EventBus.getDefault().post(MessageEvent().apply { isAddressChanged = true })
        host.calm()
        assertNull(host.find("体育西路1号"))
    }

    @Test
    fun closingTheAddressListBeforeItsPageArrivesDoesNotCrash() {
        // create() starts the page request without resuming the screen; after the destroy,
        // Network.idle() lets the response arrive at a destroyed screen, and the test passes as
        // long as nothing throws.
        val list = Robolectric.buildActivity(ReceivingAddressActivity::class.java).create()
        list.destroy()
        Network.idle()
        assertTrue(list.get().isDestroyed)
    }

    /**
     * Two units of sku 5011 of goods 501; the totals checked below follow from productNum 2.
     */
    private fun fillOrder(): FillOrderActivity = host.open(FillOrderActivity::class.java) {
        putExtra("fillOrderParms", IntentFillOrderParmsBean().apply {
            goodsId = "501"; productId = "501"; skuProductId = "5011"; productNum = 2; thumb = ""; commissionUserId = ""; ugcId = ""
        })
    }

    @Test
    fun fillOrderWithAddressInvoiceAndCouponCreatesTheOrderAndOpensTheCashier() {
        fillOrder()
        val shown = host.texts()
        assertTrue(shown, shown.contains("米白 350ml"))
        // Worked totals: goods 59 × 2 = 118, freight 6 × 2 = 12, and the 95% coupon takes 5% of
        // 118, which is 5.90, off.
        assertTrue("goods 59 x 2", shown.contains("¥118.00") || shown.contains("¥118"))
        assertTrue("freight 6 x 2", shown.contains("12"))
        assertTrue("coupon 9.5: 5.90 off", shown.contains("5.9"))
        shot("fill_order")
        host.tap("cl_invoice")
        host.type("et_invoice_personal_name", "张三")
        // The payee picker reuses the address list, so tapping the street picks that address for
        // the invoice.
        host.tap("cl_payee_information_v")
        host.tap("体育西路1号")
        shot("invoice")
        host.tap("btn_confirm")
        assertTrue(host.texts().contains("纸质发票"))
        host.tap("btn_submit")
        val order = MallTesting.rows("mall_orders").first()
        // 118 + 12 − 5.90 = 124.10, the amount the created order stores as payMoney.
        assertEquals("124.10", order.get("payMoney").asString)
        assertEquals(1, order.get("isInvoice").asInt)
        // Submitting starts the cashier with the new order's id, read from the last intent Host
        // recorded as started.
        assertEquals(CashierActivity::class.java.name, host.started.last().component!!.className)
        assertEquals(order.get("orderId").asString, host.started.last().getStringExtra("orderId"))
    }

    @Test
    fun pickingAnAddressAfterTheGoodsFailedToLoadShowsTheAddress() {
        // With goods 501 removed, the order screen's goods load fails; picking an address must
        // still return to the order screen and show that address.
        MallTesting.rows("mall_goods").removeIf { it.get("id").asString == "501" }
        fillOrder()
        host.tap("cl_address")
        host.tap("体育西路1号")
        assertTrue(host.current() is FillOrderActivity)
        assertTrue(host.texts().contains("体育西路1号"))
    }

    @Test
    fun submittingWithoutAnAddressAsksForOne() {
        (MallTesting.rows("mall_addresses") as MutableList).clear()
        // The orders are counted first, so the check below can show that no order was created.
        val orders = MallTesting.rows("mall_orders").size
        fillOrder()
        host.tap("btn_submit")
        assertEquals("请填写收货信息", host.newToast())
        assertEquals(orders, MallTesting.rows("mall_orders").size)
    }

    @Test
    fun fillOrderShowsTheOrderedSpecWhenAnotherSpecIdIsPartOfItsId() {
        val goods = MallTesting.row("mall_goods", "501")!!
        goods.add("specs_list_form", JsonArray().apply {
            // A spec whose id "11" is part of sku id 5011 is put first, ahead of the ordered spec;
            // the screen must still show the ordered spec's name, its price 59.0 and a goods total
            // of 118.
            add(JsonParser.parseString("""{"id": "11", "spec_item_name": "试用装 100ml", "price": 19.0}"""))
            addAll(goods.getAsJsonArray("specs_list_form"))
        })
        fillOrder()
        assertEquals("米白 350ml", (host.find("tv_sku") as TextView).text.toString())
        assertEquals("¥59.0", (host.find("tv_include_price") as TextView).text.toString())
        assertTrue((host.find("tv_goods_price_v") as TextView).text.startsWith("¥118"))
    }
}
