// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMMessageManager): builds messages and keeps each
// one-to-one conversation in memory (no network: a message sent while logged in is stored as sent). The
// blacklist is the app server's (stand-in server table "blacklist"), which Tencent's servers would be told of:
// between two members where one has blocked the other a message is refused with 20007. At login the history that
// Tencent's servers keep from earlier sessions is read from the stand-in server's table imMessages.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import server.StandInServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMMessageManager {
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final int ERR_BLOCKED = 20007;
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

    /**
     * groupID, priority, onlineUserOnly and offlinePushInfo are ignored here: every send is stored
     * as a one-to-one message under receiver, unlike the SDK, which sends to the group when
     * groupID is given.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        message.msgID = "msg_" + (++nextId);
        message.userID = receiver;
        message.sender = self;
        // faceUrl is always empty in this stub, where the SDK fills in the sender's avatar.
        message.faceUrl = "";
        if (self == null || self.isEmpty() || blocked(self, receiver)) {
            boolean loggedOut = self == null || self.isEmpty();
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) {
                main.post(() -> callback.onError(loggedOut ? ERR_SDK_NOT_LOGGED_IN : ERR_BLOCKED,
                        loggedOut ? "not logged in" : "blocked"));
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
                // Progress is reported once, at 100, since nothing is uploaded; the SDK reports
                // upload progress as it goes.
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
        message.faceUrl = "";
        // Inserted messages are marked sent here, whereas the SDK gives them its local-imported
        // status.
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        store(userID, message);
        if (callback != null) {
            main.post(() -> callback.onSuccess(message));
        }
        return message.msgID;
    }

    /** Up to count messages with userID older than lastMsg (the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            main.post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (this) {
            List<V2TIMMessage> all = conversations.get(userID);
            int end = all == null ? 0 : lastMsg == null ? all.size() : Math.max(all.indexOf(lastMsg), 0);
            for (int i = end - 1; i >= 0 && page.size() < count; i--) page.add(all.get(i));
        }
        main.post(() -> callback.onSuccess(page));
    }

    private static boolean blocked(String self, String other) {
        StandInServer server = StandInServer.running();
        if (server == null) return false;
        for (JsonObject row : server.state.table("blacklist")) {
            String by = row.get("memberId").getAsString();
            String whom = row.get("beBlackMember").getAsString();
            if (by.equals(self) && whom.equals(other) || by.equals(other) && whom.equals(self)) return true;
        }
        return false;
    }

    private synchronized void store(String userID, V2TIMMessage message) {
        List<V2TIMMessage> list = conversations.get(userID);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(userID, list);
        }
        list.add(message);
        V2TIMManager.getConversationManager().changed(message, list.size() == 1);
    }

    synchronized List<V2TIMMessage> lastMessages() {
        List<V2TIMMessage> last = new ArrayList<>();
        for (List<V2TIMMessage> list : conversations.values()) last.add(list.get(list.size() - 1));
        return last;
    }

    /** Text messages of self's chats not yet held in this process, from the table imMessages {from, to, text, time}. */
    synchronized void restore(String self) {
        StandInServer server = StandInServer.running();
        if (server == null) return;
        Set<String> held = new HashSet<>(conversations.keySet());
        for (JsonObject row : server.state.table("imMessages")) {
            String from = row.get("from").getAsString();
            String to = row.get("to").getAsString();
            String peer = from.equals(self) ? to : from;
            if (!from.equals(self) && !to.equals(self) || held.contains(peer)) continue;
            V2TIMMessage message = createTextMessage(row.get("text").getAsString());
            message.msgID = "msg_" + (++nextId);
            message.userID = peer;
            message.sender = from;
            message.faceUrl = "";
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            message.timestamp = row.get("time").getAsLong();
            conversations.computeIfAbsent(peer, k -> new ArrayList<>()).add(message);
        }
    }
}
