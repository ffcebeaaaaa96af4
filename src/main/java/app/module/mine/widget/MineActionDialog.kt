package app.module.mine.widget

import android.app.Activity
import android.app.Dialog

/** The mine page's action dialog on a note: edit, delete, complain, block. */
class MineActionDialog(activity: Activity, themeResId: Int, private val listener: Listener) : Dialog(activity, themeResId) {
    interface Listener {
        fun onEditAction() {}
        fun onDeleteAction()
        fun onComplaintAction()
        fun onBlockAction() {}
    }
}
