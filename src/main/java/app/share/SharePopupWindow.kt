/*
 * Shows a full-screen share popup and forwards each share button tap to a ShareListener. The init
 * block inflates the layout, sets the window size, focus and animation, and binds the buttons;
 * showAtBottom then shows it over the activity's decor view. Share taps do not dismiss the window
 * here; only the cancel button does.
 */
package app.share

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalnono.app_web.R

/**
 *  分享popUpwindow
 */
@SuppressLint("UseCompatLoadingForDrawables")
class SharePopupWindow(mContext: Context,
                       mListener: ShareListener)
    : PopupWindow() {

    var context = mContext

    var listener = mListener

    init {
        val view = View.inflate(context, R.layout.share_huati_window_layout, null)
        contentView = view
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        // With clipping off, the window may extend past the screen bounds, for example under the
        // status bar.
        isClippingEnabled = false
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.PopupBottomInAnimation

        bindShareButtons(view)

        update()
    }

    fun showAtBottom() {
        // The context must be a FragmentActivity or this cast throws; with no gravity, offset 0,0
        // and full size, the layout itself decides where the content sits.
        showAtLocation((context as FragmentActivity).window.decorView, Gravity.NO_GRAVITY, 0, 0)
    }

    interface ShareListener {
        fun onCircleShare()
        fun onQQShare()
        fun onWeChatShare()
        fun onQQZONEShare()
    }

    private fun bindShareButtons(view: View) {
        view.findViewById<TextView>(R.id.tv_cancel_share).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_share_we_chat).setOnClickListener {
            listener.onWeChatShare()
        }
        view.findViewById<TextView>(R.id.tv_share_qq).setOnClickListener {
            listener.onQQShare()
        }
        view.findViewById<TextView>(R.id.tv_share_circle).setOnClickListener {
            listener.onCircleShare()
        }
        view.findViewById<TextView>(R.id.tv_share_qq_zone).setOnClickListener {
            listener.onQQZONEShare()
        }
    }

}
