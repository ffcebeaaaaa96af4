/*
 * Dialog that shows dialog_how_to_withdrawal_layout with the given theme and is dismissed by
 * tapping its rl_cancel_bt view.
 */
package com.zalnono.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout

class SDHowToWithdrawalDialog : Dialog {
     var themeResId = 0
     var mContext: Context

    constructor( mContext:Context, themeResId:Int):super(mContext, themeResId) {
        this.mContext = mContext
        this.themeResId = themeResId
    }

    /**
     * The content view is set here rather than in the constructor, so the cancel view can only be
     * looked up after setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_how_to_withdrawal_layout)
        val rlCancelBt = findViewById<RelativeLayout>(R.id.rl_cancel_bt)
        rlCancelBt.setOnClickListener {
            dismiss()
        }


    }

}
