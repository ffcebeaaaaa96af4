/*
 * Robolectric tests for the commission screens: the dashboard, monthly flow, commission orders,
 * Taobao guide orders, Alipay binding, the withdrawal contract and withdrawal itself. Each test
 * logs member 1 in and may seed the test server's tables, by binding an Alipay account or adding a
 * contract row, so that a screen starts in a given state. It then drives the screens with Host and
 * checks what they show and the rows they write. The contract step runs in a web view, and follow
 * walks its links by fetching the loaded page and offering each link to the page's client. A few
 * checks read server state directly, such as the SMS code the binding screen asks for.
 */
package com.zalnono.mystore

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zalnono.keepsake.testing.Gestures
import com.zalnono.keepsake.testing.Host
import com.zalnono.mystore.MallTesting.calm
import com.zalnono.mystore.MallTesting.open
import com.zalnono.mystore.MallTesting.tap
import com.zalnono.mystore.MallTesting.texts
import com.zalnono.mystore.activitys.CommonWebActivity
import com.zalnono.mystore.activitys.alibc.TaobaoAuthActivity
import com.zalnono.mystore.activitys.commissions.ApplyWithdrawalAcitivity
import com.zalnono.mystore.activitys.commissions.BindAlipayActivity
import com.zalnono.mystore.activitys.commissions.CommissionOrderActivity
import com.zalnono.mystore.activitys.commissions.MyCommissionActivity
import com.zalnono.mystore.activitys.commissions.WithdrawalDetailActivity
import com.zalnono.mystore.activitys.commissions.WithdrawalSuccessActivity
import com.zalnono.mystore.fragments.CommissionOrderFragment
import com.zalnono.ui.SDHowToWithdrawalDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The commission dashboard, flow, orders, Taobao guide orders, Alipay binding, contract, withdrawal. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommissionTest {
    private val host = Host()

    @Before
    fun login() {
        MallTesting.login()
    }

    private fun shot(name: String) = host.screenshot("mall_$name")

    /**
     * The commission account row for member 1; single fails the test if the member has none or has
     * several.
     */
    private fun account(): JsonObject = MallTesting.rows("mall_commission_accounts").single { it["memberId"].asString == "1" }

    /**
     * Writes an Alipay account on the server row, so screens load the member as already bound
     * without the binding screen.
     */
    private fun bindAlipayOnServer() = account().addProperty("alipayAccount", "zhangsan@example.com")

    private fun dashboard() = host.open(MyCommissionActivity::class.java)

    /** A tap on a link of the page the web view shows: the web view offers the link's URL to the app first. */
    private fun follow(web: WebView, text: String) {
        // The page is fetched again from its URL to find the href of the anchor with the given
        // text; the text goes into the pattern as it stands.
        val loaded = shadowOf(web).lastLoadedUrl
        val href = Regex("<a href=\"([^\"]*)\">$text</a>").find(URL(loaded).readText())!!.groupValues[1]
        // The href is resolved against the loaded URL and offered to the page's WebViewClient, as
        // a click would offer it; only when the client does not take the URL does the web view
        // load the href itself.
        @Suppress("DEPRECATION")
        if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, URL(URL(loaded), href).toString())) web.loadUrl(href)
        // calm lets any screen the client started, and that screen's calls to the server, settle
        // before the next step.
        host.calm()
    }

    @Test
    fun dashboardShowsTotalsAndAccounts() {
        dashboard()
        val shown = host.texts()
        // 268.50 is the balance that a full withdrawal fills in later; the other strings are
        // further totals and the prompt to bind an account.
        listOf("268.50", "120.00", "388.50", "56.20", "请绑定提现账户").forEach { assertTrue(shown, shown.contains(it)) }
        shot("dashboard")
    }

    @Test
    fun flowByMonthThroughThePicker() {
        dashboard()
        host.tap("tv_title_right")
        // The flow's first view does not show order NO3005.
        assertFalse(host.texts().contains("NO3005"))
        // The year wheel's items count from 1900, so item 124 is 2024, and the month wheel counts
        // from 0, so item 4 is May, which matches the flow_2024_05 screenshot; the choice is read
        // when the dialog closes.
        host.tap("选择月份")
        (host.find("year") as WheelView).currentItem = 2024 - 1900
        (host.find("month") as WheelView).currentItem = 4
        host.tap("iv_dialog_close")
        val shown = host.texts()
        // May 2024 lists NO3005 and NO3004 but not NO2990.
        assertTrue(shown, shown.contains("NO3005") && shown.contains("NO3004") && !shown.contains("NO2990"))
        shot("flow_2024_05")
    }

    @Test
    fun commissionOrdersByTab() {
        dashboard()
        host.tap("ll_order_list")
        val screen = host.current() as CommissionOrderActivity
        // The list on screen is the CommissionOrderFragment whose pageType equals the pager's
        // current item, so a tab's position is its pageType.
        fun shownOrders() = screen.supportFragmentManager.fragments.filterIsInstance<CommissionOrderFragment>()
            .single { it.pageType == screen.binding.viewPager.currentItem }.orderList.map { it.orderNo }
        // The first tab lists all five seeded commission orders, and each other tab lists only the
        // orders with its status.
        assertEquals(5, shownOrders().size)
        host.tap("待付款")
        assertEquals(listOf("CM5100"), shownOrders())
        host.tap("已发货")
        assertEquals(listOf("CM5102", "CM5103"), shownOrders())
        shot("commission_orders_shipped")
        host.tap("已完成")
        assertEquals(listOf("CM5104"), shownOrders())
    }

    @Test
    fun taobaoGuideOrdersWithQuickPublish() {
        dashboard()
        host.tap("tv_taobao_guide_order")
        assertTrue(host.texts().contains("北欧实木边几"))
        // a pull to refresh reloads page 1 and ends
        val refresh = host.find("refreshLayout") as SmartRefreshLayout
        // Gestures.pull drags 700 pixels down; the state check shows that the refresh finished
        // instead of staying in progress.
        Gestures.pull(host, refresh, 700f)
        assertEquals(RefreshState.None, refresh.state)
        shot("taobao_guide_orders")
        host.tap("rl_push_note")
        // The quick-publish sheet is a PopupWindow, so its content is taken from the latest popup
        // Robolectric recorded, not from the activity's views.
        val sheet = shadowOf(host.app()).latestPopupWindow.contentView
        sheet.findViewById<EditText>(R.id.et_quick_content).setText("边几很稳，推荐")
        sheet.findViewById<View>(R.id.tv_quick_publish).performClick()
        host.calm()
        // Publishing writes exactly one note, which carries the typed text and the guide order's
        // goods id tb7001.
        val note = MallTesting.rows("mall_notes").single()
        assertEquals("边几很稳，推荐", note["content"].asString)
        assertTrue(note["ugcGoods"].toString().contains("tb7001"))
    }

    @Test
    fun bindAlipayNeedsTheAgreementAndTheCode() {
        dashboard()
        host.tap("ll_zf_root")
        // The bind button becomes clickable only after the agreement box is ticked.
        assertFalse(host.find("btn_bind")!!.isClickable)
        host.tap("cb_aggreement")
        assertTrue(host.find("btn_bind")!!.isClickable)
        host.type("et_alipay_account", "zhangsan@example.com")
        host.type("et_real_name", "张三")
        host.type("et_card_id", "110101199001011234")
        host.type("et_phone_num", "13800000001")
        host.tap("tv_verification_code_get")
        // The SMS code is read from the server's state under the phone number it was requested
        // for; the get-code button is disabled after the request.
        val code = server.StandInServer.running()!!.state.smsCodes["13800000001"]!!
        assertFalse(host.find("tv_verification_code_get")!!.isEnabled)
        host.type("et_verification_code", code)
        shot("bind_alipay")
        host.tap("btn_bind")
        assertEquals("绑定成功", host.newToast())
        assertEquals("zhangsan@example.com", account()["alipayAccount"].asString)
        // After binding, a dialog says a contract must be signed before withdrawing; its left
        // button returns to the dashboard, which now shows the account as bound.
        assertTrue(host.texts().contains("提现前需先签约"))
        host.tap("btn_l")
        assertTrue(host.current() is MyCommissionActivity)
        assertTrue(host.texts().contains("已绑定提现账户"))
    }

    @Test
    fun signTheContractThenWithdrawTheWholeBalance() {
        // The account is bound on the server but no contract row exists, so the withdraw button
        // leads to the contract page, and btn_r confirms going there.
        bindAlipayOnServer()
        dashboard()
        shot("withdraw_1_dashboard")
        host.tap("btn_withdrawal")
        host.tap("btn_r")
        val web = (host.current() as CommonWebActivity).binding.webView
        shot("withdraw_2_contract")
        // Following 签约 and then 完成 walks the contract pages; afterwards one contract row exists
        // and the app is on the withdrawal screen.
        follow(web, "签约")
        follow(web, "完成")
        assertEquals(1, MallTesting.rows("mall_contracts").size)
        assertTrue(host.current() is ApplyWithdrawalAcitivity)
        // Full withdrawal fills in the whole balance, 268.50.
        host.tap("tv_full_withdrawal")
        assertEquals("268.50", (host.find("et_amount") as EditText).text.toString())
        shot("withdraw_3_apply")
        host.tap("btn_withdrawal")
        host.tap("btn_r")
        assertTrue(host.current() is WithdrawalSuccessActivity)
        assertTrue(host.texts().contains("zhangsan@example.com"))
        val applied = (host.find("tv_apply_time_v") as TextView).text.toString()
        shot("withdraw_4_success")
        // The whole balance was withdrawn, so the account's totalMoney becomes 0.00.
        assertEquals("0.00", account()["totalMoney"].asString)
        host.tap("btn_reapply")
        host.tap("tv_withdrawal_list")
        shot("withdraw_5_records")
        // The record is found by its amount in the withdrawal list.
        host.tap("268.50")
        assertTrue(host.current() is WithdrawalDetailActivity)
        assertTrue(host.texts().contains("268.50"))
        // the record's time is the one the success screen showed (written a moment before it opened)
        val f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val recorded = (host.find("tv_apply_time_v") as TextView).text.toString()
        // Both times are formatted to the second and written moments apart, so their difference,
        // in either direction, must be under 60 seconds.
        assertTrue("$recorded / $applied", Duration.between(LocalDateTime.parse(recorded, f), LocalDateTime.parse(applied, f)).abs().seconds < 60)
        shot("withdraw_6_detail")
    }

    @Test
    fun withdrawalAboveTheBalanceIsRefused() {
        bindAlipayOnServer()
        // A contract row for member 1 marks the member as signed, so the withdrawal goes straight
        // to the amount check.
        MallTesting.rows("mall_contracts").add(JsonObject().apply { addProperty("memberId", "1") })
        host.open(ApplyWithdrawalAcitivity::class.java)
        host.type("et_amount", "300")
        host.tap("btn_withdrawal")
        host.tap("btn_r")
        // 300 is above the 268.50 balance, so the withdrawal is refused, the screen stays open and
        // the withdrawals table keeps its two rows.
        assertEquals("提现金额不能大于当前余额", host.newToast())
        assertTrue(host.current() is ApplyWithdrawalAcitivity)
        assertEquals(2, MallTesting.rows("mall_withdrawals").size)
    }

    @Test
    fun theIntegerPartOfAnAmountWithTwoDecimalsCanStillBeEdited() {
        host.open(ApplyWithdrawalAcitivity::class.java)
        val amount = host.find("et_amount") as EditText
        amount.setText("12.34")
        // Inserting a digit in front of "12.34" is accepted and gives 112.34, while appending "5"
        // would make three decimals and is refused, so the text stays 112.34.
        amount.text.insert(0, "1")
        amount.text.append("5")
        assertEquals("112.34", amount.text.toString())
    }

    @Test
    fun wrongCodeDoesNotBindAlipay() {
        host.open(BindAlipayActivity::class.java)
        host.tap("cb_aggreement")
        listOf("et_alipay_account", "et_real_name", "et_card_id", "et_phone_num").forEach { host.type(it, "x1") }
        // No code was requested, so the typed code was never issued; binding is refused and the
        // account's Alipay field stays as seeded.
        host.type("et_verification_code", "000000")
        host.tap("btn_bind")
        assertEquals("验证码错误", host.newToast())
        assertEquals("", account()["alipayAccount"].asString)
    }

    @Test
    fun taobaoAuthorisationFailsThroughTheStandIn() {
        dashboard()
        host.tap("ll_tb_root")
        assertTrue(host.current() is TaobaoAuthActivity)
        // Taobao authorisation answers with failure here, so the screen keeps its bind section
        // shown and the account's Taobao field stays as seeded.
        host.tap("淘宝授权")
        assertEquals("淘宝授权失败", host.newToast())
        assertTrue(host.find("ll_bind_tb_root")!!.isShown)
        assertEquals("", account()["taoBaoAccount"].asString)
    }

    @Test
    fun signedMemberSeesHowToWithdraw() {
        bindAlipayOnServer()
        MallTesting.rows("mall_contracts").add(JsonObject().apply { addProperty("memberId", "1") })
        dashboard()
        host.tap("btn_withdrawal")
        // With an account bound and a contract signed, the withdraw button opens the how-to
        // dialog, and rl_cancel_bt closes it.
        assertTrue(host.dialog() is SDHowToWithdrawalDialog)
        shot("how_to_withdraw")
        host.tap("rl_cancel_bt")
        assertNull(host.dialog())
    }
}
