/*
 * Two-button alert whose title, detail and button labels come from the constructor. onCreate
 * inflates the layout, wires the buttons and then copies the texts into their views. Each button
 * calls its listener method, if a listener was given, and then dismisses the dialog. The confirm
 * button can be removed with disableNeedSureBt, either before or after the dialog is created.
 */
package com.zalnono.ui.alert

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import com.zalnono.ui.R

class SDCustomAlertDialog(mContext: Context, themeResId: Int, title: String, detail: String, sureBtTitle: String?, clickListner: SDCustomAlertClickListener?, cancelBtTitle: String? = "取消") : Dialog(mContext, themeResId) {

    var title=title
    var detail=detail
    var sureBtTitle=sureBtTitle
    var clickListner=clickListner
    var cancelBtTitle=cancelBtTitle
    var mContext = mContext
    var themeResId = themeResId

    /**
     * Checked in configData, so setting this false before onCreate hides the confirm button and
     * the spacer when the dialog is built.
     */
    var needSureBt = true

    interface SDCustomAlertClickListener {
        /**
         * Has an empty default body, so an implementer only has to handle the confirm click.
         */
        fun onAlertClickForCancel() {}
        fun onAlertClickForSure()
    }

    private fun configListener() {
        findViewById<RelativeLayout>(R.id.rl_cancel_bt).setOnClickListener {
            clickListner?.onAlertClickForCancel()
            this.dismiss()
        }
        findViewById<RelativeLayout>(R.id.rl_sure_bt).setOnClickListener {
            clickListner?.onAlertClickForSure()
            this.dismiss()
        }
    }

    fun configData() {
        findViewById<TextView>(R.id.tv_alert_content).text = detail
        findViewById<TextView>(R.id.tv_alert_title_label).text = title
        findViewById<TextView>(R.id.rl_sure_bt_title).text = sureBtTitle
        findViewById<TextView>(R.id.tc_cancel_label).text = cancelBtTitle
        if (!needSureBt) {
            findViewById<RelativeLayout>(R.id.rl_sure_bt).visibility = View.GONE
            findViewById<Space>(R.id.space_bts_layout).visibility = View.GONE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom_sure_alert)
        configListener()
        configData()
    }

    /**
     * Before onCreate the lookups return null and only the flag takes effect. After it, the
     * confirm button, its title and the spacer are hidden here.
     */
    fun disableNeedSureBt() {
        needSureBt = false
        findViewById<TextView?>(R.id.rl_sure_bt_title)?.visibility = View.GONE
        findViewById<RelativeLayout?>(R.id.rl_sure_bt)?.visibility = View.GONE
        findViewById<Space>(R.id.space_bts_layout)?.visibility = View.GONE
    }
}
