package app.module.mine.widget

import android.app.Activity

/** The mine page's option (skin choice) helper and its callbacks. */
class MineOptionHelper(val activity: Activity, private val listener: Listener) {
    interface Listener {
        fun onSelected(skinId: Int, skinBeanId: Int, count: Int)
        fun onReset()
        fun onDismiss()
        fun onClose()
        fun onCancel()
    }
}
