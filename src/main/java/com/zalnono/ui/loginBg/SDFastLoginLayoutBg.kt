/*
 * Inflates the fast-login background layout into this view and forwards clicks on rl_wechat_bt to
 * the listener set through addActionListener. Clicks before a listener is set do nothing, and each
 * later call replaces the earlier listener.
 */
package com.zalnono.ui.loginBg

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.zalnono.ui.R

class SDFastLoginLayoutBg(context: Context?) : RelativeLayout(context) {

    private var mContext: Context? = null

    interface ThirdLoginListener{
        fun onWechatLogin()
    }

    private var actionListener: ThirdLoginListener? = null

    fun addActionListener(listener: ThirdLoginListener){
        actionListener = listener
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.fast_login_bg, this, true)
        mContext = context
        findViewById<RelativeLayout>(R.id.rl_wechat_bt).setOnClickListener {
            actionListener?.onWechatLogin()
        }
    }
}
