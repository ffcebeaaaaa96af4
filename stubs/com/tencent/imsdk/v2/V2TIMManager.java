// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): Tencent's IM servers can't be had here, so the SDK
// keeps its state in this process: init and login are checked and recorded (login reads the user's chat history), nothing leaves the machine.
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private boolean initialized;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, Object config) {
        initialized = true;
        return true;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            callback.onError(6013, "sdk not init");
        } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(6017, "invalid userID or userSig");
        } else {
            loginUser = userID;
            MESSAGE_MANAGER.restore(userID);
            callback.onSuccess();
        }
    }

    public String getLoginUser() {
        return loginUser;
    }
}
