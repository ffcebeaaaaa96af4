package com.zalnono.ui

import android.app.Activity
import android.widget.PopupWindow
import com.zalnono.common.bean.GoodsBean

/** The publish-a-note window of the mine page and its callbacks. */
class UgcActionWindow(val activity: Activity, private val listener: ActionListener) : PopupWindow(activity) {
    interface ActionListener {
        fun onPublishStart()
        fun onGoodsSelected(goodBean: GoodsBean)
        fun onPublishSuccess()
        fun onPublishFailed()
    }
}
