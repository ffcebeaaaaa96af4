/*
 * Ensures a pre-login result exists before the caller continues, reporting success or failure once
 * through PreLoginListener.
 */
package app.common2

import android.content.Context
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack

class PreLoginManager {

    interface PreLoginListener {
        fun onResult(success: Boolean)
    }

    companion object {

        fun preLogin(context: Context, listener: PreLoginListener) {

            val manager = GYManager.getInstance()

            // 已有有效预取号
            if (manager.isPreLoginResultValid) {
                // When a valid result is already cached, the listener is called synchronously and
                // no request is made.
                listener.onResult(true)
                return
            }

            // 启动预取号
            manager.ePreLogin(5000, object : GyCallBack {

                override fun onSuccess(response: GYResponse?) {
                    listener.onResult(true)
                }

                override fun onFailed(response: GYResponse?) {
                    listener.onResult(false)
                }
            })
        }
    }
}
