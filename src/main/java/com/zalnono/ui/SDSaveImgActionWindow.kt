/*
 * A full-screen bottom sheet popup with one save action and one cancel action. Tapping save calls
 * the listener and then closes the sheet; cancel or a tap anywhere on the backdrop just closes it.
 */
package com.zalnono.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

class SDSaveImgActionWindow : PopupWindow{
    lateinit var mContext:Context
    lateinit var mListener:ActionListener
    var type:Int = 0


    constructor(mContext:Context, mListener: ActionListener):super(){
        this.mContext = mContext
        this.mListener = mListener

        var view = View.inflate(this.mContext, R.layout.save_img_window_layout,null)
        this.contentView = view
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Disabling clipping lets the full-screen window extend past the screen bounds.
        isClippingEnabled = false
        isOutsideTouchable = true
        // A focusable popup receives the back key, so it can be dismissed that way.
        isFocusable = true
        animationStyle = R.style.PopupBottomInAnimation

        initView(view)
        // Applies the size and flag changes made above to the popup.
        update()
    }

    private fun initView(view: View){
        view.findViewById<TextView>(R.id.tv_save_action).setOnClickListener {
            mListener?.onSaveImgPress()
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_cancel_action).setOnClickListener {
            dismiss()
        }

        // The root fills the screen, so tapping outside the action rows dismisses the sheet.
        view.setOnClickListener {
            dismiss()
        }
    }

    /**
     * mContext must be a FragmentActivity or the cast throws; gravity 0 at offset 0,0 anchors the
     * sheet to the window's decor view.
     */
    public fun showWindow(){
        showAtLocation((mContext as FragmentActivity).window.decorView, 0,0,0)
    }

    /**
     * 底部保存图片action sheet 回传监听器
     */
    interface ActionListener{
        fun onSaveImgPress()
    }
}
