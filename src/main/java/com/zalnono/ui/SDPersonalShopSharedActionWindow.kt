/*
 * Shows a full-screen sharing sheet in a PopupWindow and reports the chosen action to an
 * ActionListener. Every button, and a tap on the bare background, closes the window.
 */
package com.zalnono.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

class SDPersonalShopSharedActionWindow(var mContext: Context,var mListener: ActionListener):PopupWindow() {
    interface ActionListener{
        fun onGeneratingSharedImage()
        fun goToSharedMiniWechat()
        /**
         * Has an empty default body, so implementers may leave the mini-app action unhandled.
         */
        fun goToWechatMiniApp(){}
    }

    init {
        val contentView = View.inflate(mContext, R.layout.layuout_window_shared_personal_shop, null)
        setContentView(contentView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Disabling clipping lets the full-screen window extend past the screen bounds.
        isClippingEnabled = false;
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.PopupBottomInAnimation
        initView(contentView)
        update()
    }

    private fun initView(contentView:View) {
        contentView.findViewById<TextView>(R.id.tv_cancel_share).setOnClickListener {
            dismiss()
        }
        contentView.setOnClickListener {
            dismiss()
        }

        // Each action notifies the listener first and then dismisses.
        contentView.findViewById<TextView>(R.id.tv_build_img).setOnClickListener {
            mListener.onGeneratingSharedImage()
            dismiss()
        }

        contentView.findViewById<TextView>(R.id.tv_share_we_chat).setOnClickListener {
            mListener.goToSharedMiniWechat()
            dismiss()
        }

        contentView.findViewById<TextView>(R.id.tv_share_we_chat_mini).setOnClickListener {
            mListener.goToWechatMiniApp()
            dismiss()
        }

    }

    fun showWindow() {
        // mContext must be a FragmentActivity, or this cast throws ClassCastException. The window
        // is anchored to its decor view at (0, 0).
        showAtLocation((mContext as FragmentActivity).window.decorView, Gravity.NO_GRAVITY,0,0)
    }

}
