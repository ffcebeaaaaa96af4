/*
 * A full-screen popup that offers block, complaint and cancel actions. Block and complaint call
 * the matching ActionListener method and then dismiss the popup. Cancel, or a tap on the backdrop,
 * only dismisses it. The context must be a FragmentActivity, because showInActivity casts it to
 * one.
 */
package chat.action

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalnono.im.R

class ChatActionPopup constructor(
    var context: Context,
    var listener: ActionListener
) : PopupWindow() {

    init {
        val contentView: View = View.inflate(context, R.layout.chat_action_window, null)
        this.contentView = contentView
        // -1 is MATCH_PARENT, so the popup fills the window in both directions, and disabling
        // clipping lets it extend past the screen bounds.
        this.width = -1
        this.height = -1
        this.isClippingEnabled = false
        this.isOutsideTouchable = true
        this.isFocusable = true
        this.animationStyle = R.style.PopupBottomInAnimation
        bindActions(contentView)
        this.update()
    }

    fun showInActivity() {
        // This throws ClassCastException if the context is not a FragmentActivity; gravity 0 with
        // zero offsets places the popup at the decor view's origin.
        showAtLocation((context as FragmentActivity).window.decorView, 0, 0, 0)
    }

    private fun bindActions(contentView: View) {
        contentView.findViewById<TextView>(R.id.tv_block).setOnClickListener{ onBlockClick(it) }
        contentView.findViewById<TextView>(R.id.tv_complaint).setOnClickListener{ onComplaintClick(it) }
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener{ onCancelClick(it) }
        // The action TextViews consume their own clicks, so this root listener only fires for taps
        // elsewhere in the layout.
        contentView.setOnClickListener {  onOutsideClick(it) }
    }

    private fun onBlockClick(view: View) {
        listener.onBlockAction()
        dismiss()
    }

    private fun onComplaintClick(view: View) {
        listener.onComplaintAction()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onOutsideClick(view: View) {
        dismiss()
    }

    interface ActionListener {

        fun onBlockAction()

        fun onComplaintAction()

    }
}
