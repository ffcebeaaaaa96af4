package app.chat

import android.app.Application
import chat.callback.LoginCallback
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 * The app's entry to the IM SDK: initialisation and login.
 */
object IMManager {
    /** The IM application id (placeholder, like the other SDK ids of the app). */
    private const val SDK_APP_ID = 0

    @JvmStatic
    val instance: IMManager
        get() = this

    @JvmStatic
    fun init(application: Application) {
        V2TIMManager.getInstance().initSDK(application, SDK_APP_ID, null)
    }

    @JvmStatic
    fun login(userId: String, userSig: String, callback: LoginCallback) {
        V2TIMManager.getInstance().login(userId, userSig, object : V2TIMCallback {
            override fun onSuccess() = callback.onSuccess()

            override fun onError(code: Int, desc: String) = callback.onError("$code $desc")
        })
    }
}
