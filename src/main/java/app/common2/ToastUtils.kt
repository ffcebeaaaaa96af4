/*
 * Shows short toasts with the custom toast_layout, centred on screen, using
 * BaseApplication.instance as the Context so callers need none. The text goes into tv_toast from
 * either a plain string or a string resource id. Each call inflates a new view and builds a new
 * Toast, so no state is shared between calls.
 */
package app.common2

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.zalnono.common.BaseApplication
import com.zalnono.common.R


object ToastUtils {
/**
 * Toast弹出显示
 */
@JvmStatic
fun showToast(value: String) {
    val inflate = View.inflate(BaseApplication.instance, R.layout.toast_layout, null)
    inflate.findViewById<TextView>(R.id.tv_toast).text = value
    val toast = Toast(BaseApplication.instance).apply {
        this.duration = Toast.LENGTH_SHORT
        // CENTER with zero x and y offsets places the toast in the middle of the screen.
        this.setGravity(Gravity.CENTER, 0, 0)
        this.view = inflate
    }
    toast.show()
}


@JvmStatic
fun showToastRes(@StringRes id: Int) {
    val inflate = View.inflate(BaseApplication.instance, R.layout.toast_layout, null)
    inflate.findViewById<TextView>(R.id.tv_toast).setText(id)
    val toast = Toast(BaseApplication.instance).apply {
        this.duration = Toast.LENGTH_SHORT
        this.setGravity(Gravity.CENTER, 0, 0)
        this.view = inflate
    }
    toast.show()
}

/**
 * Alias that passes straight to showToast.
 */
@JvmStatic
fun show(value: String) = showToast(value)
}
