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
}
