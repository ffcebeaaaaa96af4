// Part of the stand-in for the app's backend: a note's (ugc) detail and what a reader does on it:
// comments and replies, likes, favourites, following the author, deleting (blocking is PkEndpoints' blacklist/add).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class UgcEndpoints {
    /** Replies shown under each comment of a comments page (the rest come page by page). */
    static final int CHILDREN_SHOWN = 2;

    static void register(StandInServer s) {
        s.route("ugc/detail/img", UgcEndpoints::detail);
        s.route("ugc/detail/video", UgcEndpoints::detail);
        s.route("ugc/comment/page", UgcEndpoints::commentPage);
        s.route("ugc/comment/child/page", UgcEndpoints::childPage);
        s.route("ugc/comment/add", UgcEndpoints::addComment);
        s.route("ugc/comment/like", UgcEndpoints::likeComment);
        s.route("ugc/like", UgcEndpoints::like);
        s.route("ugc/favorite", UgcEndpoints::favorite);
        s.route("ugc/member/follow", UgcEndpoints::follow);
        s.route("ugc/deleteUgc", UgcEndpoints::delete);
    }

    /** The note with its author and the caller's like / favourite / follow state. */
    private static Object detail(StandInServer.Call c) {
        JsonObject u = note(c, c.require("id"));
        String me = str(c.member, "id");
        String author = str(u, "memberId");
        JsonObject out = u.deepCopy();
        JsonObject m = c.state.find("members", "id", author);
        out.addProperty("ugcId", str(u, "id"));
        out.addProperty("publishMid", author);
        out.addProperty("nickName", str(m, "nickName"));
        out.addProperty("avatar", str(m, "avatar"));
        out.addProperty("isLike", has(c, "ugcLikes", "ugcId", str(u, "id"), me) ? 1 : 0);
        out.addProperty("likes", num(u, "likes"));
        out.addProperty("isFavorite", has(c, "ugcFavorites", "ugcId", str(u, "id"), me) ? 1 : 0);
        out.addProperty("favorites", num(u, "favorites"));
        out.addProperty("isFollow", following(c, me, author) ? 1 : 0);
        out.addProperty("comments", count(c, "comments", "ugcId", str(u, "id")));
        JsonObject topic = u.has("topicId") ? c.state.find("topics", "id", str(u, "topicId")) : null;
        if (topic != null) out.add("topic", topic);
        return out;
    }

    /** First-level comments of a note, newest first, each with its first replies and their count. */
    private static Object commentPage(StandInServer.Call c) {
        String ugcId = note(c, c.require("ugcId")).get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : c.state.table("comments")) {
            if (ugcId.equals(str(k, "ugcId")) && str(k, "commentId").isEmpty()) rows.add(0, k);
        }
        JsonArray out = new JsonArray();
        for (JsonObject k : page(c, rows, 10)) {
            JsonObject row = view(c, k);
            List<JsonObject> children = children(c, str(k, "id"));
            JsonArray shown = new JsonArray();
            for (int i = 0; i < Math.min(CHILDREN_SHOWN, children.size()); i++) shown.add(view(c, children.get(i)));
            row.add("ugcComments", shown);
            row.addProperty("commentNums", children.size());
            out.add(row);
        }
        return out;
    }

    /** Replies under a first-level comment, oldest first. */
    private static Object childPage(StandInServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject k : page(c, children(c, c.require("commentId")), 10)) out.add(view(c, k));
        return out;
    }

    /**
     * A comment on the note, or (with commentId, the first-level comment) a reply under it;
     * replyMid names the member answered. Answers the new comment as the list shows it.
     */
    private static Object addComment(StandInServer.Call c) {
        String ugcId = note(c, c.require("ugcId")).get("id").getAsString();
        String content = c.require("content");
        String commentId = c.param("commentId");
        if (commentId != null && !commentId.isEmpty()) {
            JsonObject parent = c.state.find("comments", "id", commentId);
            if (parent == null || !ugcId.equals(str(parent, "ugcId"))) throw new StandInServer.ApiError(1004, "评论不存在");
        }
        JsonObject k = new JsonObject();
        k.addProperty("id", c.state.nextId());
        k.addProperty("ugcId", ugcId);
        k.addProperty("memberId", str(c.member, "id"));
        k.addProperty("content", content);
        k.addProperty("commentId", commentId == null ? "" : commentId);
        k.addProperty("pid", c.param("pid") == null ? "" : c.param("pid"));
        k.addProperty("replyMid", c.param("replyMid") == null ? "" : c.param("replyMid"));
        k.addProperty("time", StandInServer.now("MM-dd HH:mm"));
        c.state.table("comments").add(k);
        JsonObject row = view(c, k);
        row.add("ugcComments", new JsonArray());
        row.addProperty("commentNums", 0);
        return row;
    }

    /** type 0 likes the comment, 1 takes the like back; answers 1 when now liked, else 0. */
    private static Object likeComment(StandInServer.Call c) {
        String id = c.require("commentId");
        if (c.state.find("comments", "id", id) == null) throw new StandInServer.ApiError(1004, "评论不存在");
        return set(c, "commentLikes", "commentId", id, c.intParam("type", 0) == 0);
    }

    /** type 0 likes the note, 1 takes the like back; answers 1 when now liked, else 0. */
    private static Object like(StandInServer.Call c) {
        return mark(c, note(c, c.require("id")), "ugcLikes", "likes", c.intParam("type", 0) == 0);
    }

    /** Favourites the note, or takes it back when already favourited: 1 when now favourited, else 0. */
    private static Object favorite(StandInServer.Call c) {
        JsonObject u = note(c, c.require("id"));
        return mark(c, u, "ugcFavorites", "favorites", !has(c, "ugcFavorites", "ugcId", str(u, "id"), str(c.member, "id")));
    }

    /** Sets the caller's mark on the note and keeps the note's counter (a seeded count included) in step. */
    private static int mark(StandInServer.Call c, JsonObject u, String table, String counter, boolean on) {
        String id = str(u, "id");
        boolean was = has(c, table, "ugcId", id, str(c.member, "id"));
        int now = set(c, table, "ugcId", id, on);
        u.addProperty(counter, Math.max(0, num(u, counter) + now - (was ? 1 : 0)));
        return now;
    }

    private static int num(JsonObject o, String field) {
        String v = str(o, field);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    /** Follows publishMid, or unfollows when already followed: 1 when now followed, else 0. */
    private static Object follow(StandInServer.Call c) {
        String me = str(c.member, "id");
        String other = c.require("publishMid");
        if (other.equals(me)) throw new StandInServer.ApiError(1005, "不能关注自己");
        if (c.state.find("members", "id", other) == null) throw new StandInServer.ApiError(1004, "用户不存在");
        return HomeEndpoints.toggleFollow(c, me, other);
    }

    /** Only the author deletes a note (with its comments): answers 1. */
    private static Object delete(StandInServer.Call c) {
        JsonObject u = note(c, c.require("ugcId"));
        if (!str(u, "memberId").equals(str(c.member, "id"))) throw new StandInServer.ApiError(1006, "无权删除");
        c.state.table("ugcs").remove(u);
        c.state.table("comments").removeIf(k -> str(k, "ugcId").equals(str(u, "id")));
        return 1;
    }

    static JsonObject note(StandInServer.Call c, String id) {
        JsonObject u = c.state.find("ugcs", "id", id);
        if (u == null) throw new StandInServer.ApiError(1004, "笔记不存在");
        return u;
    }

    /** A comment row as the app reads it (UgcDetailCommentBean). */
    private static JsonObject view(StandInServer.Call c, JsonObject k) {
        JsonObject m = c.state.find("members", "id", str(k, "memberId"));
        JsonObject out = new JsonObject();
        out.addProperty("id", str(k, "id"));
        out.addProperty("commentId", str(k, "commentId"));
        out.addProperty("publishMid", str(k, "memberId"));
        out.addProperty("nickName", str(m, "nickName"));
        out.addProperty("avatar", str(m, "avatar"));
        String replyMid = str(k, "replyMid");
        if (!replyMid.isEmpty()) out.addProperty("replyNickName", str(c.state.find("members", "id", replyMid), "nickName"));
        out.addProperty("replyContent", str(k, "content"));
        out.addProperty("replyTime", str(k, "time"));
        out.addProperty("likeNum", count(c, "commentLikes", "commentId", str(k, "id")));
        out.addProperty("isLike", has(c, "commentLikes", "commentId", str(k, "id"), str(c.member, "id")) ? 1 : 0);
        return out;
    }

    private static List<JsonObject> children(StandInServer.Call c, String commentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : c.state.table("comments")) if (commentId.equals(str(k, "commentId"))) out.add(k);
        return out;
    }

    private static List<JsonObject> page(StandInServer.Call c, List<JsonObject> rows, int defaultSize) {
        int page = Math.max(1, c.intParam("page", 1));
        int size = Math.max(1, c.intParam("size", defaultSize));
        return rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
    }

    /** Adds or removes the caller's row {field: id, memberId: me} in table; answers 1 when present after. */
    private static int set(StandInServer.Call c, String table, String field, String id, boolean on) {
        String me = str(c.member, "id");
        c.state.table(table).removeIf(r -> str(r, field).equals(id) && str(r, "memberId").equals(me));
        if (!on) return 0;
        JsonObject r = new JsonObject();
        r.addProperty(field, id);
        r.addProperty("memberId", me);
        c.state.table(table).add(r);
        return 1;
    }

    private static boolean has(StandInServer.Call c, String table, String field, String id, String me) {
        for (JsonObject r : c.state.table(table)) if (str(r, field).equals(id) && str(r, "memberId").equals(me)) return true;
        return false;
    }

    private static int count(StandInServer.Call c, String table, String field, String id) {
        int n = 0;
        for (JsonObject r : c.state.table(table)) if (str(r, field).equals(id)) n++;
        return n;
    }

    private static boolean following(StandInServer.Call c, String me, String other) {
        for (JsonObject f : c.state.table("follows")) {
            if (str(f, "memberId").equals(me) && str(f, "followMid").equals(other)) return true;
        }
        return false;
    }

    static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
