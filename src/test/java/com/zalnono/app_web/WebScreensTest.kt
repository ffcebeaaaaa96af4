/*
 * Checks the web-backed screens under Robolectric against pages served by the running
 * StandInServer. The PDF screen must download its file into the cache. On the navigation web
 * screen, nav.html's buttons are pressed through WebPage to trigger the screen's handlers. Results
 * are read from the clipboard, the intents the host saw started, the JavaScript last run in the
 * WebView, the server's tables and the title bar. openNav signs member 1 in and clears any saved
 * draft; backToNav goes back until the navigation screen is in front again.
 */
package com.zalnono.app_web

import android.content.Intent
import com.zalnono.app_web.pdf.SDPdfReviewActivity
import com.zalnono.keepsake.testing.Host
import android.webkit.WebView
import android.widget.TextView
import app.common2.KvStore
import app.common2.RouteConstants
import com.zalnono.keepsake.testing.WebPage
import com.zalnono.mystore.MallTesting.tap
import com.zalnono.mystore.activitys.transactions.CreateReceivingAddressActivity
import com.zalnono.mystore.activitys.transactions.ReceivingAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebScreensTest {
    private val host = Host()
    private val server = StandInServer.running()

    @Test
    fun thePdfScreenFetchesTheFileAndBackCloses() {
        val url = server.url() + "/static/web/sample.pdf"
        host.launch(Intent(host.app(), SDPdfReviewActivity::class.java).putExtra("pdf_url", url))
        // the page's file is fetched from the web host (rendering needs the device's PdfRenderer)
        val file = java.io.File(host.app().cacheDir, "pdfview_" + Integer.toHexString(url.hashCode()) + ".pdf")
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms, for up to 10 seconds, until the file exists and is not empty.
        while (!(file.exists() && file.length() > 0) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        host.screenshot("pdf_review")
        assertTrue(file.readText().startsWith("%PDF"))
        host.click("ll_back")
        // Back finishes the screen, leaving either nothing or another screen in front.
        assertTrue(host.current() == null || host.current() !is SDPdfReviewActivity)
    }

    /** The navigation web screen on the served page nav.html, member 1 signed in. */
    private fun openNav(): WebView {
        host.signIn("1")
        // Clears any draft so none is in place when the page opens.
        KvStore.remove("pub_save_bean")
        host.launch(Intent(host.app(), SDNavigationWebActivity::class.java).putExtra("web_url", server.url() + "/static/web/nav.html"))
        return host.current()!!.findViewById(R.id.root_web_view)
    }

    private fun backToNav() {
        // Needs the navigation screen still in the back stack, since the loop only ends once it is
        // in front.
        while (host.current() !is SDNavigationWebActivity) host.back()
    }

    @Test
    fun theNavigationPageLoadsWithTheTokenAndItsHandlersCopyAndOpenThePdf() {
        val web = openNav()
        // The signed-in member's token, t-1, is added to the loaded url as a query parameter.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/static/web/nav.html?token=t-1"))
        host.screenshot("nav_web_page")
        // Pressing this page button puts SF1234567890 on the clipboard.
        WebPage.press(host, web, "复制单号")
        val clip = (host.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!
        assertEquals("SF1234567890", clip.getItemAt(0).text.toString())
        WebPage.press(host, web, "查看证书")
        // The handler starts the PDF route with the sample.pdf url; host.started holds the
        // launched intents, the newest last.
        val pdf = host.started.last()
        assertEquals(RouteConstants.PDF_ACTIVITY, pdf.component!!.className)
        assertEquals(server.url() + "/static/web/sample.pdf", pdf.getStringExtra("pdf_url"))
    }

    @Test
    fun thePickedAndTheNewAddressGoBackToThePage() {
        val web = openNav()
        WebPage.press(host, web, "选择地址")
        assertTrue(host.current() is ReceivingAddressActivity)
        // Picking address 701 returns to the page, which receives the id through
        // onReceiveEditAddress.
        host.tap("体育西路1号")
        assertTrue(host.current() is SDNavigationWebActivity)
        assertEquals("javascript:onReceiveEditAddress('701')", shadowOf(web).lastEvaluatedJavascript)

        WebPage.press(host, web, "编辑地址")
        assertTrue(host.current() is CreateReceivingAddressActivity)
        host.type("et_consignee_v", "李四")
        host.type("et_phone_v", "13900000002")
        host.tap("tv_location_v")
        // Taps the three region levels in turn.
        for (place in listOf("广东省", "深圳市", "南山区")) host.tap(place)
        host.type("et_address_detail_v", "科技园2号")
        host.tap("tv_save")
        assertTrue(host.current() is SDNavigationWebActivity)
        val saved = server.state.table("mall_addresses").last()
        assertEquals("李四", saved.get("contact").asString)
        // A new address goes back the same way, carrying the id the server gave the saved row.
        assertEquals("javascript:onReceiveEditAddress('${saved.get("id").asString}')", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun thePageOpensTheMiniProgramInvitesGoesToTheShopsAndPublishesTheDraft() {
        val web = openNav()
        WebPage.press(host, web, "小程序认证")
        assertEquals("不支持拉起小程序", host.newToast()) // WeChat (the stand-in) is not installed

        WebPage.press(host, web, "邀请好友")
        assertEquals(RouteConstants.SHARED_INVITE_CODE_ACTIVITY, host.started.last().component!!.className)
        // The invite screen is now in front, so the test returns to the web screen before the next
        // press.
        backToNav()

        WebPage.press(host, web, "去逛逛")
        val shops = host.started.last()
        assertEquals(RouteConstants.STORE_GOOD_SUBJECT_ACTIVITY, shops.component!!.className)
        // The subject title and id come from the page and reach both the extras and the opened
        // screen's title bar.
        assertEquals("夏日好物", shops.getStringExtra("navigation_title"))
        assertEquals("31", shops.getStringExtra("good_subject_id"))
        assertEquals("夏日好物", host.current()!!.findViewById<TextView>(R.id.tv_title_content).text.toString())
        backToNav()

        // A stored draft's content goes to the editor as ugc_content, with page_from Topic_page;
        // it is removed right away so it stays within this test.
        KvStore.putString("pub_save_bean", "{\"content\":\"旧草稿\"}")
        WebPage.press(host, web, "发布笔记")
        val publish = host.started.last()
        KvStore.remove("pub_save_bean")
        assertEquals(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, publish.component!!.className)
        assertEquals("旧草稿", publish.getStringExtra("ugc_content"))
        assertEquals("Topic_page", publish.getStringExtra("page_from"))
    }

    @Test
    fun theTitleComesFromThePageAndBackWalksTheHistoryFirst() {
        val web = openNav()
        val page = shadowOf(web)
        // Takes the page's own <title> text from the served nav.html.
        val title = Regex("<title>(.*)</title>").find(URL(server.url() + "/static/web/nav.html").readText())!!.groupValues[1]
        page.webChromeClient!!.onReceivedTitle(web, title) // as the web view reports the page's <title>
        // The later title does not replace the one already shown.
        page.webChromeClient!!.onReceivedTitle(web, "物有宣言")
        assertEquals("我的订单", host.current()!!.findViewById<TextView>(R.id.tv_title_content).text.toString())

        // the page's links followed twice: three pages in the history
        for (next in listOf(page.lastLoadedUrl, server.url() + "/static/web/topic.html?topicid=1", server.url() + "/static/web/nav.html")) page.pushEntryToHistory(next)
        // With three history entries, the title bar's back and the system back each go back one
        // page, so the screen stays open; only the third back closes it.
        host.click("ll_back")
        host.back()
        assertEquals(2, page.goBackInvocations)
        assertTrue(host.current() is SDNavigationWebActivity)
        host.back()
        assertFalse(host.current() is SDNavigationWebActivity)
    }
}
