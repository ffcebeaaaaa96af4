// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMConversation): a one-to-one conversation, shown under
// the member's nickname and avatar from the app server's member table (which Tencent's profiles are filled from).
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import server.StandInServer;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    private final String userID;
    private final V2TIMMessage lastMessage;
    private String showName;
    private String faceUrl = "";

    V2TIMConversation(String userID, V2TIMMessage lastMessage) {
        this.userID = userID;
        this.lastMessage = lastMessage;
        showName = userID;
        StandInServer server = StandInServer.running();
        JsonObject member = server == null ? null : server.state.find("members", "id", userID);
        if (member != null) {
            showName = member.get("nickName").getAsString();
            faceUrl = member.get("avatar").getAsString();
        }
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return null;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
