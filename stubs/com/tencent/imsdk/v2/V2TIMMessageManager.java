// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMMessageManager): builds messages and keeps each
// one-to-one conversation in memory (no network: a message sent while logged in is stored as sent).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMMessageManager {
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private final Map<String, List<V2TIMMessage>> conversations = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextId;

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, new V2TIMVideoElem(videoFilePath, type, duration, snapshotPath));
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data, description, extension));
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        message.msgID = "msg_" + (++nextId);
        message.userID = receiver;
        message.sender = self;
        if (self == null || self.isEmpty()) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) {
                main.post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            }
            return message.msgID;
        }
        if (message.getImageElem() != null) {
            message.getImageElem().sent();
        }
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        store(receiver, message);
        if (callback != null) {
            main.post(() -> {
                callback.onProgress(100);
                callback.onSuccess(message);
            });
        }
        return message.msgID;
    }

    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        message.msgID = "msg_" + (++nextId);
        message.userID = userID;
        message.sender = sender;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        store(userID, message);
        if (callback != null) {
            main.post(() -> callback.onSuccess(message));
        }
        return message.msgID;
    }

    private synchronized void store(String userID, V2TIMMessage message) {
        List<V2TIMMessage> list = conversations.get(userID);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(userID, list);
        }
        list.add(message);
    }
}
