// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMConversationManager): the conversations are the chats the
// message manager keeps in this process, newest first; listeners hear of each stored message on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {
    private final List<V2TIMConversationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            main.post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        List<V2TIMMessage> last = V2TIMManager.getMessageManager().lastMessages();
        last.sort(Collections.reverseOrder((a, b) -> Long.compare(a.getTimestamp(), b.getTimestamp())));
        List<V2TIMConversation> page = new ArrayList<>();
        // nextSeq is used as an index into the list sorted above, whereas the SDK expects the
        // cursor returned by the previous page's getNextSeq, with 0 for the first page.
        for (int i = (int) nextSeq; i < last.size() && page.size() < count; i++) {
            page.add(new V2TIMConversation(last.get(i).getUserID(), last.get(i)));
        }
        main.post(() -> callback.onSuccess(new V2TIMConversationResult(page)));
    }

    void changed(V2TIMMessage message, boolean isNew) {
        main.post(() -> {
            List<V2TIMConversation> list = Collections.singletonList(new V2TIMConversation(message.getUserID(), message));
            for (V2TIMConversationListener l : new ArrayList<>(listeners)) {
                if (isNew) l.onNewConversation(list);
                else l.onConversationChanged(list);
            }
        });
    }
}
