package com.zalnono.app_web

import android.content.Intent
import com.zalnono.app_web.pdf.SDPdfReviewActivity
import com.zalnono.keepsake.testing.Host
import org.junit.Assert.assertTrue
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
        while (!(file.exists() && file.length() > 0) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        host.screenshot("pdf_review")
        assertTrue(file.readText().startsWith("%PDF"))
        host.click("ll_back")
        assertTrue(host.current() == null || host.current() !is SDPdfReviewActivity)
    }

    @Test
    fun theNavigationPageLoadsWithTheTokenAndItsHandlersCopyAndOpenThePdf() {
        server.state.tokens["t-1"] = "1"
        app.common2.KvStore.putString("token", "t-1")
        host.launch(Intent(host.app(), SDNavigationWebActivity::class.java).putExtra("web_url", server.url() + "/static/web/nav.html"))
        val web = host.current()!!.findViewById<android.webkit.WebView>(R.id.root_web_view)
        assertTrue(org.robolectric.Shadows.shadowOf(web).lastLoadedUrl.endsWith("/static/web/nav.html?token=t-1"))
        com.zalnono.keepsake.testing.WebPage.press(host, web, "复制单号")
        val clip = (host.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!
        org.junit.Assert.assertEquals("SF1234567890", clip.getItemAt(0).text.toString())
        com.zalnono.keepsake.testing.WebPage.press(host, web, "查看证书")
        val pdf = host.started.last()
        org.junit.Assert.assertEquals(app.common2.RouteConstants.PDF_ACTIVITY, pdf.component!!.className)
        org.junit.Assert.assertEquals(server.url() + "/static/web/sample.pdf", pdf.getStringExtra("pdf_url"))
    }
}
