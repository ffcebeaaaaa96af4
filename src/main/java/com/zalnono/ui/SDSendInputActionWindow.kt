/*
 * A full-screen bottom sheet popup with a text field and a send button. A text watcher restyles
 * the button as text appears or disappears, and tapping send closes the sheet and passes the
 * trimmed text to the listener. The root view is kept after inflation so that later calls can find
 * the field and button.
 */
package com.zalnono.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import org.jetbrains.anko.textColor

class SDSendInputActionWindow : PopupWindow{
    lateinit var mContext:Context
    lateinit var mListener:ActionListener
    /**
     * Set once in initView; every later lookup of the field and button goes through it.
     */
    var rootView:View? = null

    constructor(mContext:Context, mListener: ActionListener):super(){
        this.mContext = mContext
        this.mListener = mListener

        var view = View.inflate(this.mContext, R.layout.send_message_action_window,null)
        this.contentView = view
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isClippingEnabled = false
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.PopupBottomInAnimation

        initView(view)
        update()
    }

    private fun initView(view: View){
        rootView = view

        // Only this close area dismisses the sheet; the root view has no click handler here.
        view.findViewById<RelativeLayout>(R.id.rl_close).setOnClickListener {
            dismiss()
        }

        view.findViewById<RelativeLayout>(R.id.rl_send_view).setOnClickListener {
            onSendMessage()
        }

        view.findViewById<EditText>(R.id.send_input_et).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Any non-empty text, including spaces only, gives the send button its active look.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s != null){
                    if(s.length > 0){
                        enableSendMessage(true)
                    }else{
                        enableSendMessage(false)
                    }
                }
            }

        })
    }

    /**
     * The window is dismissed first, but the text is still read from the retained root view.
     * Trimming sends "  hi " as "hi", and input of only spaces as an empty string.
     */
    private fun onSendMessage(){
        dismiss()
        if(mListener != null){
            mListener!!.onInputSendMessage(rootView!!.findViewById<EditText>(R.id.send_input_et).text.trim().toString())
        }

    }
    /**
     * mContext must be a FragmentActivity, or the cast throws.
     */
    public fun showWindow(){
        showAtLocation((mContext as FragmentActivity).window.decorView, 0,0,0)
    }

    public fun displayTextViewHint(hint:String){
        if(rootView != null){
            rootView!!.findViewById<EditText>(R.id.send_input_et).hint = hint
        }
    }

    /**
     * This only changes the button's colours and background. The send click handler stays attached
     * either way, and the layout's own styling applies until the first text change.
     */
    private fun enableSendMessage(enable:Boolean){
        if(enable){
            rootView!!.findViewById<TextView>(R.id.tv_send_bt).textColor = this.mContext.resources.getColor(R.color.pk_send_color)
            rootView!!.findViewById<RelativeLayout>(R.id.rl_send_view).background = this.mContext.resources.getDrawable(R.drawable.bt_can_send_view_layout)
        }else{
            rootView!!.findViewById<TextView>(R.id.tv_send_bt).textColor = this.mContext.resources.getColor(R.color.pk_not_send_color)
            rootView!!.findViewById<RelativeLayout>(R.id.rl_send_view).background = this.mContext.resources.getDrawable(R.drawable.bt_send_view_layout)
        }
    }
    /**
     * 底部输入发送 action sheet 回传监听器
     */
    interface ActionListener{
        fun onInputSendMessage(message:String)
    }
}
