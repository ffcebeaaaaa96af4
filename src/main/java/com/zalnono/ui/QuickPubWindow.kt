/*
 * A full-screen, focusable popup for publishing a short note on one goods. setShowGoods must run
 * before it is shown: it stores the goods, clears the text and preselects the goods' own
 * evaluation type, recommend when it has none. The two type buttons only change evaType and their
 * selected looks; publishing writes evaType onto the goods, dismisses the window and hands goods
 * and text to the listener.
 */
package com.zalnono.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.common2.ImageLoader2
import app.common2.ToastUtils
import com.zalnono.common.bean.GoodsBean

/**
 * Quick publish sheet for one goods: recommend or avoid it with a few words, then publish at once
 * (doPublish) or go on in the editor (goPublish). evaType is 1 for recommend, 0 for avoid.
 */
class QuickPubWindow(private val context: Context, private val listener: OnQuickPubListener) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    interface OnQuickPubListener {
        fun goPublish(goods: GoodsBean, content: String)

        fun doPublish(goods: GoodsBean, content: String)
    }

    private val view = LayoutInflater.from(context).inflate(R.layout.window_quick_pub, null)
    private var goods: GoodsBean? = null
    private var evaType = 1

    init {
        contentView = view
        isFocusable = true
        // The hex literal is a Long beyond Int's range; toInt keeps its bits as the ARGB int the
        // drawable takes.
        setBackgroundDrawable(ColorDrawable(0x80000000.toInt()))
        view.findViewById<ImageView>(R.id.iv_quick_close).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_quick_recommend).setOnClickListener { selectEvaType(1) }
        view.findViewById<TextView>(R.id.tv_quick_avoid).setOnClickListener { selectEvaType(0) }
        view.findViewById<TextView>(R.id.tv_quick_publish).setOnClickListener { publish(true) }
        view.findViewById<TextView>(R.id.tv_quick_edit).setOnClickListener { publish(false) }
    }

    fun setShowGoods(goods: GoodsBean) {
        this.goods = goods
        view.findViewById<TextView>(R.id.tv_quick_goods_name).text = goods.name
        ImageLoader2.loadRounded(view.findViewById(R.id.iv_quick_goods), context, goods.thumb)
        view.findViewById<EditText>(R.id.et_quick_content).setText(null)
        selectEvaType(goods.evaType ?: 1)
    }

    private fun selectEvaType(type: Int) {
        evaType = type
        view.findViewById<TextView>(R.id.tv_quick_recommend).isSelected = type == 1
        // Any type but 1 selects avoid, so an unexpected value shows as avoid while evaType keeps
        // it.
        view.findViewById<TextView>(R.id.tv_quick_avoid).isSelected = type != 1
    }

    private fun publish(now: Boolean) {
        val goods = goods ?: return
        val content = view.findViewById<EditText>(R.id.et_quick_content).text.toString().trim()
        // Only the immediate publish needs text; goPublish also receives empty content.
        if (now && content.isEmpty()) {
            ToastUtils.showToast("请输入内容")
            return
        }
        // The goods is the same object given to setShowGoods, so the caller sees the new evaType
        // on it.
        goods.evaType = evaType
        dismiss()
        if (now) listener.doPublish(goods, content) else listener.goPublish(goods, content)
    }
}
