/*
 * Shows a rule text in a dialog with a close button, where showRule stores the text and then shows
 * the dialog.
 */
package app.mine.store.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalnono.mine.R

/**
 * 商城规则说明弹窗
 */
class StoreRuleDialog(mContext: Context, themeResId: Int) : Dialog(mContext, themeResId) {

    var hostContext: Context = mContext
    var themeResId: Int = themeResId
    private var ruleText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_store_rule_layout)
        updateContent()
    }

    private fun updateContent() {
        findViewById<TextView>(R.id.tv_dialog_content_text).text = ruleText
        findViewById<RelativeLayout>(R.id.rl_dialog_close).setOnClickListener { dismiss() }
    }

    /**
     * 显示规则弹窗
     * @param rule 规则内容字符串
     */
    fun showRule(rule: String) {
        ruleText = rule
        show()
        // onCreate runs only on the first show, so this call refreshes the text on later calls and
        // sets the close listener again.
        updateContent()
    }
}
