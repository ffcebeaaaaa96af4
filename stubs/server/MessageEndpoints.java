// Part of the stand-in for the app's backend: the message tab's endpoints (unread counts, followers, collects, push messages, comments to me).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static server.HomeEndpoints.str;

final class MessageEndpoints {
    static void register(StandInServer s) {
        s.route("message/home", MessageEndpoints::counts);
        s.route("message/follow/list", MessageEndpoints::followers);
        s.route("message/follow/do", c -> HomeEndpoints.toggleFollow(c, me(c), c.require("memberId")));
        s.route("message/collect/list", MessageEndpoints::collects);
        s.route("message/push/list", MessageEndpoints::pushes);
        s.route("message/comment/list", MessageEndpoints::comments);
        s.route("message/read/all", c -> { markAllRead(c); return "ok"; });
        s.route("message/read/notify", c -> { markRead(c.state.table("pushMessages"), mine(c)); return "ok"; });
        s.route("message/read/system", c -> { markRead(c.state.table("systemMessages"), mine(c)); return "ok"; });
        s.route("message/clear", MessageEndpoints::clear);
    }

    private static String me(StandInServer.Call c) {
        return str(c.member, "id");
    }

    /** Rows addressed to the caller (field memberId). */
    private static Predicate<JsonObject> mine(StandInServer.Call c) {
        String me = me(c);
        return r -> str(r, "memberId").equals(me);
    }

    private static Predicate<JsonObject> followsMe(StandInServer.Call c) {
        String me = me(c);
        return f -> str(f, "followMid").equals(me);
    }

    /** Rows about one of the caller's notes, made by someone else. */
    private static Predicate<JsonObject> onMyNotes(StandInServer.Call c) {
        String me = me(c);
        return r -> {
            JsonObject ugc = c.state.find("ugcs", "id", str(r, "ugcId"));
            return ugc != null && str(ugc, "memberId").equals(me) && !str(r, "memberId").equals(me);
        };
    }

    private static int unread(List<JsonObject> rows, Predicate<JsonObject> which) {
        int n = 0;
        for (JsonObject r : rows) if (which.test(r) && !(r.has("read") && r.get("read").getAsBoolean())) n++;
        return n;
    }

    private static void markRead(List<JsonObject> rows, Predicate<JsonObject> which) {
        for (JsonObject r : rows) if (which.test(r)) r.addProperty("read", true);
    }

    private static void markAllRead(StandInServer.Call c) {
        markRead(c.state.table("follows"), followsMe(c));
        markRead(c.state.table("ugcFavorites"), onMyNotes(c));
        markRead(c.state.table("comments"), onMyNotes(c));
        markRead(c.state.table("pushMessages"), mine(c));
        markRead(c.state.table("systemMessages"), mine(c));
    }

    private static Object counts(StandInServer.Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("followNum", unread(c.state.table("follows"), followsMe(c)));
        data.addProperty("likesNum", unread(c.state.table("ugcFavorites"), onMyNotes(c)));
        data.addProperty("commentNum", unread(c.state.table("comments"), onMyNotes(c)));
        data.addProperty("pushNum", unread(c.state.table("pushMessages"), mine(c)));
        data.addProperty("systemNum", unread(c.state.table("systemMessages"), mine(c)));
        return data;
    }

    /** Newest first, the rows the predicate picks; page 1 marks them read. */
    private static List<JsonObject> listing(StandInServer.Call c, List<JsonObject> table, Predicate<JsonObject> which, boolean markRead) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : table) if (which.test(r)) rows.add(0, r);
        if (markRead && c.intParam("page", 1) == 1) markRead(table, which);
        return rows;
    }

    private static JsonArray pageData(StandInServer.Call c, List<JsonObject> rows) {
        return HomeEndpoints.page(c, rows, 20).getAsJsonArray("data");
    }

    private static String nickName(StandInServer.Call c, String memberId) {
        return str(c.state.find("members", "id", memberId), "nickName");
    }

    /** Members who follow the caller; eachOther 1 when the caller follows them back. */
    private static Object followers(StandInServer.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        java.util.Set<String> followed = HomeEndpoints.followedBy(c, me(c));
        for (JsonObject f : listing(c, c.state.table("follows"), followsMe(c), true)) {
            JsonObject row = new JsonObject();
            String id = str(f, "memberId");
            row.addProperty("memberId", id);
            row.addProperty("nickName", nickName(c, id));
            row.addProperty("eachOther", followed.contains(id) ? 1 : 0);
            rows.add(row);
        }
        return pageData(c, rows);
    }

    private static Object collects(StandInServer.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : listing(c, c.state.table("ugcFavorites"), onMyNotes(c), true)) {
            JsonObject row = new JsonObject();
            row.addProperty("ugcId", str(r, "ugcId"));
            row.addProperty("nickName", nickName(c, str(r, "memberId")));
            row.addProperty("content", str(c.state.find("ugcs", "id", str(r, "ugcId")), "content"));
            rows.add(row);
        }
        return pageData(c, rows);
    }

    private static Object pushes(StandInServer.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : listing(c, c.state.table("pushMessages"), mine(c), false)) rows.add(r);
        return pageData(c, rows);
    }

    private static Object comments(StandInServer.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : listing(c, c.state.table("comments"), onMyNotes(c), true)) {
            JsonObject row = new JsonObject();
            row.addProperty("dataType", 1);
            row.addProperty("commentId", str(r, "commentId").isEmpty() ? str(r, "id") : str(r, "commentId"));
            row.addProperty("pid", str(r, "id"));
            row.addProperty("ugcId", str(r, "ugcId"));
            row.addProperty("publishMid", str(r, "memberId"));
            row.addProperty("nickName", nickName(c, str(r, "memberId")));
            row.addProperty("content", str(r, "content"));
            rows.add(row);
        }
        return pageData(c, rows);
    }

    /** Marks everything read and removes the caller's push messages. */
    private static Object clear(StandInServer.Call c) {
        markAllRead(c);
        c.state.table("pushMessages").removeIf(mine(c));
        return "ok";
    }
}
