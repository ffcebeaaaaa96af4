/*
 * Shows dialog_search_follow_layout with two buttons. Both close the dialog, but only confirm then
 * calls onFollowConfirm, so cancelling tells the listener nothing.
 */
package app.core.ugc.search

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.zalnono.ugc.R

/** Asks before unfollowing a member; confirm hands on to the listener. */
class FollowDialog(context: Context, themeRes: Int, private val listener: FollowDialogListener) : Dialog(context, themeRes) {

    interface FollowDialogListener {
        fun onFollowConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_search_follow_layout)
        findViewById<android.view.View>(R.id.tv_follow_cancel).setOnClickListener { dismiss() }
        findViewById<android.view.View>(R.id.tv_follow_confirm).setOnClickListener {
            // Dismissed first, so the listener runs with the dialog already closed.
            dismiss()
            listener.onFollowConfirm()
        }
    }
}
