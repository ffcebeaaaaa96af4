/*
 * Robolectric UI tests that drive the address editor and the two coupon screens through Host, then
 * check what the screens show, the rows the test server's tables hold and the result each screen
 * hands back to its caller. Every test starts with the member logged in by the @Before step, so
 * the screens' calls reach the server with a known token. Taps go through MallTesting.tap, which
 * settles pending work before the next step reads the screen or the tables.
 */
package com.zalnono.mystore

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zalnono.common.public_beans.UseCouponBean
import com.zalnono.keepsake.testing.Host
import com.zalnono.mystore.MallTesting.open
import com.zalnono.mystore.MallTesting.tap
import com.zalnono.mystore.MallTesting.texts
import com.zalnono.mystore.activitys.coupons.MyCouponsActivity
import com.zalnono.mystore.activitys.coupons.UseCouponActivity
import com.zalnono.mystore.activitys.transactions.CreateReceivingAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The address editor with its region picker (for a caller: result 202), my coupons, use coupon. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddressEditorCouponsTest {
    private val host = Host()

    @Before
    fun login() {
        MallTesting.login()
    }

    @Test
    fun createAnAddressWithTheRegionPickerForACaller() {
        // With activityForResult set, a save finishes the editor with result code 202 and the
        // saved address, which the end of this test reads back.
        val editor = host.open(CreateReceivingAddressActivity::class.java) { putExtra("activityForResult", true) }
        host.type("et_consignee_v", "李四")
        host.type("et_phone_v", "13900000002")
        host.tap("tv_location_v")
        assertNotNull("region picker", host.dialog())
        // Sliding a finger down the province page's index bar shows these four letters in this
        // order; after a province is picked, the bar lists only the letters of its cities.
        assertEquals(listOf("B", "G", "S", "Z"), indexLetters())
        host.tap("广东省")
        host.waitFor(1000) // the cities page slides in
        host.screenshot("mall_region_cities")
        assertEquals(listOf("G", "S"), indexLetters())
        host.tap("深圳市")
        host.tap("南山区")
        // Picking the district closes the picker dialog.
        assertNull(host.dialog())
        host.type("et_address_detail_v", "科技园2号")
        host.screenshot("mall_address_create")
        host.tap("tv_save")
        // The new address is taken as the last row, so the save is expected to append it to the
        // table.
        val saved = MallTesting.rows("mall_addresses").last()
        assertEquals("李四", saved.get("contact").asString)
        assertEquals("440305", saved.get("areaId").asString)
        assertEquals(202, shadowOf(editor).resultCode)
        // The result intent carries the saved address as a serializable bean, and its id must
        // match the id of the stored row.
        val back = shadowOf(editor).resultIntent.getSerializableExtra("addressBean") as com.zalnono.common.public_beans.ReceivingAddressBean
        assertEquals(saved.get("id").asString, back.id)
    }

    /** The letters a finger sliding down the region list's index bar shows, top to bottom. */
    private fun indexLetters(): List<String> {
        val bar = host.find("cp_side_index_bar")!!
        // The overlay that shows the touched letter sits beside the bar, so it is looked up from
        // the bar's parent rather than from the bar.
        val overlay = (bar.parent as View).findViewById<TextView>(R.id.cp_overlay)
        // All events share one down time t, and each event time is t plus the y offset, so the
        // times rise as the finger moves down.
        val t = SystemClock.uptimeMillis()
        val seen = mutableListOf<String>()
        // Samples every 4 pixels: y = 0 sends ACTION_DOWN and later samples send ACTION_MOVE.
        // After each event the overlay text is recorded only if it differs from the last recorded
        // letter, so a run of samples over one letter yields one entry; a letter met again after
        // another would be recorded twice.
        for (y in 0 until bar.height step 4) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + y, if (y == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, 10f, y.toFloat(), 0))
            if (seen.lastOrNull() != overlay.text.toString()) seen += overlay.text.toString()
        }
        // ACTION_UP at the bar's bottom edge ends the gesture that ACTION_DOWN began.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + bar.height, MotionEvent.ACTION_UP, 10f, bar.height.toFloat(), 0))
        return seen
    }

    @Test
    fun aScreenCreatedAgainWhileTheRegionPickerShowsStillLetsTheUserPickARegion() {
        // Built with Robolectric directly, not through Host.open, so the test holds the controller
        // and can recreate the activity.
        val editor = Robolectric.buildActivity(CreateReceivingAddressActivity::class.java).setup()
        editor.get().findViewById<View>(R.id.tv_location_v).performClick()
        host.settle()
        // Recreating while the picker dialog is open replaces the activity; editor.get() then
        // returns the new instance, and the picker is opened again from it.
        editor.recreate()
        host.settle()
        editor.get().findViewById<View>(R.id.tv_location_v).performClick()
        host.settle()
        host.tap("广东省")
        host.waitFor(1000) // the cities page slides in
        host.tap("深圳市")
        host.tap("南山区")
        // The location field shows province, city and district joined with no separator.
        assertEquals("广东省深圳市南山区", editor.get().findViewById<TextView>(R.id.tv_location_v).text.toString())
    }

    @Test
    fun anEmptyConsigneeIsAskedForAndNothingIsSaved() {
        host.open(CreateReceivingAddressActivity::class.java)
        host.type("et_phone_v", "13900000002")
        host.tap("tv_save")
        assertEquals("请输入收货人姓名", host.newToast())
        // The address table still holds one row, so the refused save added nothing.
        assertEquals(1, MallTesting.rows("mall_addresses").size)
    }

    @Test
    fun myCouponsByStatusAndOpenForShop() {
        host.open(MyCouponsActivity::class.java)
        assertTrue(host.texts().contains("马克杯95折券"))
        host.screenshot("mall_my_coupons")
        // Turning a coupon on for the shop takes a confirm step, after which coupon 801's type in
        // the server table reads 1.
        host.tap("ll_open_for_shop_bt")
        host.tap("确定开启")
        assertEquals(1, MallTesting.row("mall_coupons", "801")!!.get("type").asInt)
        host.tap("已过期")
        assertTrue(host.texts().contains("春季75折券"))
    }

    @Test
    fun useACouponThatMustBeReceivedFirst() {
        // Product 501 with a total of 118; the screen lists the usable coupons and puts the count
        // of unusable ones in a tab title.
        val screen = host.open(UseCouponActivity::class.java) { putExtra("productId", "501"); putExtra("totalMoney", "118") }
        val shown = host.texts()
        assertTrue(shown.contains("马克杯满100减10"))
        assertTrue(shown.contains("不可用优惠券（1）"))
        host.screenshot("mall_use_coupon")
        host.tap("马克杯满100减10")
        host.tap("btn_confirm")
        // Confirming a coupon that the member has not yet received receives it first, so member id
        // "1" is added to coupon 902's receivedBy array; the screen then returns result 204 with
        // the chosen coupon.
        assertTrue(MallTesting.row("mall_offer_coupons", "902")!!.getAsJsonArray("receivedBy").toString().contains("\"1\""))
        assertEquals(204, shadowOf(screen).resultCode)
        val chosen = shadowOf(screen).resultIntent.getSerializableExtra("availCouponBean") as UseCouponBean.AvailCouponsBean
        assertEquals(902, chosen.id)
    }

    @Test
    fun aCouponAlreadyReceivedIsNotReceivedAgain() {
        val screen = host.open(UseCouponActivity::class.java) { putExtra("productId", "502"); putExtra("totalMoney", "60") }
        host.tap("全场满50减5")
        host.tap("btn_confirm")
        assertEquals(204, shadowOf(screen).resultCode)
        // Coupon 901 was already received by member 1, so confirming it leaves receivedBy with
        // exactly one entry instead of adding a duplicate.
        assertEquals(listOf("1"), MallTesting.row("mall_offer_coupons", "901")!!.getAsJsonArray("receivedBy").map { it.asString })
    }
}
