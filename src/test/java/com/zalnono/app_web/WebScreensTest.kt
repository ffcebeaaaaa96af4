package com.zalnono.app_web

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import com.zalnono.app_web.pdf.SDPdfReviewActivity
import com.zalnono.keepsake.testing.Host
import com.zjy.pdfview.PdfView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebScreensTest {
    private val host = Host()
    private val server = StandInServer.running()

    private fun images(v: android.view.View): Int =
        if (v is ImageView) 1 else if (v is ViewGroup) (0 until v.childCount).sumOf { images(v.getChildAt(it)) } else 0

    @Test
    fun thePdfScreenShowsThePagesOfTheFileAndBackCloses() {
        val url = server.url() + "/static/web/sample.pdf"
        host.launch(Intent(host.app(), SDPdfReviewActivity::class.java).putExtra("pdf_url", url))
        val pdf = host.current()!!.findViewById<PdfView>(R.id.pdf_view)
        val deadline = System.currentTimeMillis() + 10_000
        while (images(pdf) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        host.screenshot("pdf_review")
        assertTrue("a page is shown", images(pdf) > 0)
        host.click("ll_back")
        assertTrue(host.current() == null || host.current() !is SDPdfReviewActivity)
    }
}
