/*
 * Confirmation dialog for a seat change. The caller sets changeSit and the message text, and the
 * sure button reports changeSit to the listener. onCreate inflates the layout, wires both buttons
 * and then writes the stored message. Either button dismisses the dialog.
 */
package com.zalnono.ui.alert

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import com.zalnono.ui.R

class SDChangePKStAlertDialog(mContext: Context, themeResId: Int, changePkSitSureListener: ChangePKSitAlertSureListener) :
        Dialog(mContext, themeResId)  {

    var mContext = mContext
    var themeResId = themeResId
    var changePkSitSureListener = changePkSitSureListener

    /**
     * Read only when the sure button is clicked, so it can be set at any time before that click.
     */
    var changeSit = 0
    private var alertContentStr = ""

    interface ChangePKSitAlertSureListener {
        fun onChangeSitSure(sit:Int)
    }

    private fun configListener()
    {
        findViewById<RelativeLayout>(R.id.rl_cancel_bt).setOnClickListener {
            this.dismiss()
        }

        findViewById<RelativeLayout>(R.id.rl_sure_bt).setOnClickListener {
            changePkSitSureListener.onChangeSitSure(changeSit)
            this.dismiss()
        }
    }

    fun changeAlertContent(str:String)
    {
        alertContentStr = str
        // The safe call lets this run before onCreate, when the view may not exist yet; the string
        // is kept, and configData writes it once the layout is set.
        findViewById<TextView>(R.id.tv_alert_content)?.setText(alertContentStr)
    }

    fun configData()
    {
        findViewById<TextView>(R.id.tv_alert_content).setText(alertContentStr)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_change_pk_st_alert)
        configListener()
        configData()
    }


}
