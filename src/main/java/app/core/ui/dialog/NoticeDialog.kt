/*
 * Lays out dialog_notice and makes it non-cancelable, so back presses and outside taps leave it
 * open. The two buttons are the only way out, and each goes through answer.
 */
package app.core.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.zalnono.common.R

/**
 * First-run notice: the user agrees (true) or disagrees (false); either answer closes the dialog.
 */
class NoticeDialog(context: Context, themeResId: Int, private val callback: Callback) : Dialog(context, themeResId) {

    interface Callback {
        fun onNoticeResult(agreed: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notice)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_notice_agree).setOnClickListener { answer(true) }
        findViewById<TextView>(R.id.tv_notice_disagree).setOnClickListener { answer(false) }
    }

    private fun answer(agree: Boolean) {
        // Dismissal comes before the callback, so the dialog is already closed when the result is
        // handled.
        dismiss()
        callback.onNoticeResult(agree)
    }
}
