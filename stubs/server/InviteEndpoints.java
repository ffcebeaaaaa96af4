// Part of the stand-in for the app's backend: the invitation endpoints (my invitations, the invite-code poster).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class InviteEndpoints {
    private static final int PAGE_SIZE = 10;

    static void register(StandInServer s) {
        s.route("invitation/reward/challenge/list", InviteEndpoints::rewards);
        s.route("invitation/list", InviteEndpoints::invitedFriends);
        s.route("invitation/get/rewardRule", c -> c.state.table("inviteRule").get(0).get("text").getAsString());
        s.route("invitation/getMemberInvitationCode", InviteEndpoints::invitationCode);
        s.route("invitation/write/invitationCode", InviteEndpoints::writeInvitationCode);
        s.route("invitation/share/poster/callback", InviteEndpoints::posterShared);
    }

    private static List<JsonObject> invitedBy(StandInServer.Call c, JsonObject inviter) {
        List<JsonObject> friends = new ArrayList<>();
        for (JsonObject m : c.state.table("members")) {
            JsonElement by = m.get("invitedBy");
            if (by != null && by.getAsString().equals(inviter.get("id").getAsString())) friends.add(m);
        }
        return friends;
    }

    /** The reward card (who invited the caller), the rewards, and the invite tasks with the caller's progress. */
    private static Object rewards(StandInServer.Call c) {
        JsonObject dto = new JsonObject();
        JsonElement by = c.member.get("invitedBy");
        if (by == null) {
            dto.addProperty("isAddInvitationCode", 0);
        } else {
            dto.addProperty("isAddInvitationCode", 1);
            dto.addProperty("invitationMemberName", c.state.find("members", "id", by.getAsString()).get("nickName").getAsString());
            dto.addProperty("createTime", c.member.get("invitedAt").getAsString());
        }
        int invited = invitedBy(c, c.member).size();
        JsonArray tasks = new JsonArray();
        for (JsonObject task : c.state.table("inviteTasks")) {
            JsonObject t = task.deepCopy();
            int done = t.get("type").getAsInt() == 10 || t.get("type").getAsInt() == 11 ? invited : 0;
            t.addProperty("executionCount", done);
            t.addProperty("isComplete", done >= t.get("demandCount").getAsInt() ? 1 : 0);
            tasks.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("invitationDTO", dto);
        data.add("rewardList", c.state.table("inviteRewards").isEmpty() ? new JsonArray() : toArray(c.state.table("inviteRewards")));
        data.add("challengeList", tasks);
        if (!c.state.table("inviteActivity").isEmpty()) data.add("zromanceConfig", c.state.table("inviteActivity").get(0));
        return data;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** The members the caller invited, newest first, ten a page. */
    private static Object invitedFriends(StandInServer.Call c) {
        int page = c.intParam("page", 1);
        List<JsonObject> friends = invitedBy(c, c.member);
        friends.sort((a, b) -> b.get("invitedAt").getAsString().compareTo(a.get("invitedAt").getAsString()));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(friends.size(), page * PAGE_SIZE); i++) {
            JsonObject f = friends.get(i);
            JsonObject row = new JsonObject();
            row.add("invitationMemberName", f.get("nickName"));
            row.add("createTime", f.get("invitedAt"));
            row.add("invitedMemberAvatar", f.get("avatar"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("page_size", PAGE_SIZE);
        data.addProperty("total_records", friends.size());
        data.add("data", rows);
        return data;
    }

    private static Object invitationCode(StandInServer.Call c) {
        String code = c.member.get("invitationCode").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("invitationCode", code);
        data.addProperty("qrCodeUrl", "https://web.example/#/pages/invite/invite?code=" + code);
        data.addProperty("shareInfo", "我在透壳等你，注册时填写我的邀请码 " + code + " 一起领代币");
        return data;
    }

    /** Enters another member's invitation code once; the caller's own or an unknown code is refused. */
    private static Object writeInvitationCode(StandInServer.Call c) {
        String code = c.require("invitationCode");
        if (c.member.get("invitedBy") != null) throw new StandInServer.ApiError(30004, "已经填写过邀请码");
        JsonObject inviter = c.state.find("members", "invitationCode", code);
        if (inviter == c.member) throw new StandInServer.ApiError(30005, "不能填写自己的邀请码");
        if (inviter == null) throw new StandInServer.ApiError(30003, "邀请码错误");
        c.member.addProperty("invitedBy", inviter.get("id").getAsString());
        c.member.addProperty("invitedAt", StandInServer.now("yyyy-MM-dd HH:mm:ss"));
        return null;
    }

    private static Object posterShared(StandInServer.Call c) {
        JsonElement n = c.member.get("posterShares");
        c.member.addProperty("posterShares", n == null ? 1 : n.getAsInt() + 1);
        return null;
    }
}
