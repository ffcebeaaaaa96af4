/*
 * Shows a PDF whose url arrives in the pdf_url intent extra, loading it into a PdfView, with a
 * back control that closes the screen.
 */
package com.zalnono.app_web.pdf

import android.os.Build
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import app.http.util.HttpLogger
import com.zalnono.app_web.R
import com.zalnono.common.BaseActivity
import com.zjy.pdfview.PdfView

class SDPdfReviewActivity : BaseActivity() {

    /**
     * Read lazily on first access in initView; it is null when the extra is missing.
     */
    private val pdfUrl by lazy {
        intent.getStringExtra("pdf_url")
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initView() {
        // A missing extra is logged as the text null.
        HttpLogger.logDebug(pdfUrl.toString())
        findViewById<PdfView>(R.id.pdf_view).loadPdf(pdfUrl)

        // 标题 - 返回
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int =  R.layout.activity_pdf_review

    override fun getTitleLayoutId(): Int = R.layout.web_public_title_layout
}
