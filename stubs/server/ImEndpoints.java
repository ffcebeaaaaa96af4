// Part of the stand-in for the app's backend: the chat's offline push (blacklist/add is UgcEndpoints').
package server;

import com.google.gson.JsonObject;

/** Table imPushes (id, fromMember, memberId = receiver, type 1 text / 2 image / 3 video / 4 goods, message). */
final class ImEndpoints {
    static void register(StandInServer s) {
        s.route("member/im/pushMessage", ImEndpoints::pushMessage);
    }

    private static Object pushMessage(StandInServer.Call c) {
        String to = c.require("memberId");
        if (c.state.find("members", "id", to) == null) throw new StandInServer.ApiError(1004, "用户不存在");
        JsonObject p = new JsonObject();
        p.addProperty("id", c.state.nextId());
        p.addProperty("fromMember", c.member.get("id").getAsString());
        p.addProperty("memberId", to);
        p.addProperty("type", c.intParam("type", 1));
        p.addProperty("message", c.require("message"));
        c.state.table("imPushes").add(p);
        return "ok";
    }
}
