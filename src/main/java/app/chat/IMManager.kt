package app.chat

import android.app.Application
import app.chat.callback.ConversationCallback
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

    /** The message tab's listeners of the conversation list (the IM stand-in's conversations reach them). */
    val conversationCallbacks = mutableListOf<ConversationCallback>()

    @JvmStatic
    fun addListener(callback: ConversationCallback) {
        if (callback !in conversationCallbacks) conversationCallbacks.add(callback)
    }
}
