// Part of the stand-in for the app's backend: the PK debate endpoints (topics, votes, viewpoints, their
// likes and comments, blocking an author).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Tables: pk_topics (id, category 1 topic / 2 goods, title, memberId, redOptions/blueOptions {id, name, img,
 * fictitiousNum}, productDTO), pk_votes (topicId, optionId, memberId), pk_viewpoints (id, topicId, optionId,
 * memberId, nickName, avatar, content, createTime, likes, comments), pk_likes (kind, targetId, memberId),
 * pk_comments (id, viewpointId, commentId = parent comment or 0, memberId, content, likeNum), blacklist.
 * The red option has type 2, the blue one type 1. Paged answers echo the page asked for.
 */
final class PkEndpoints {
    private static final int RED = 2;
    private static final int BLUE = 1;

    static void register(StandInServer s) {
        s.route("pk/v2/topic", PkEndpoints::homeTopic);
        s.route("pk/v2/list", PkEndpoints::list);
        s.route("pk/v2/my/list", PkEndpoints::myList);
        s.route("pk/detail", c -> topicView(c, topic(c, c.intParam("topicId", 0))));
        s.route("pk/vote", PkEndpoints::vote);
        s.route("pk/viewpoint", PkEndpoints::postViewpoint);
        s.route("pk/get/viewpoint", c -> viewpointView(c, viewpoint(c, c.intParam("id", 0))));
        s.route("pk/comment/list", PkEndpoints::sideViewpoints);
        s.route("pk/like", c -> toggleLike(c, "viewpoint", viewpoint(c, c.intParam("topicJoinReasonId", 0)), "likes"));
        s.route("pk/comment", PkEndpoints::comment);
        s.route("pk/comment/like", c -> toggleLike(c, "comment", comment(c, c.intParam("commentId", 0)), "likeNum"));
        s.route("pk/detail/comments", PkEndpoints::viewpointComments);
        s.route("pk/detail/comments/reply", PkEndpoints::replies);
        s.route("blacklist/add", PkEndpoints::block);
    }

    /** The newest topic PK (the home feed's card). */
    private static Object homeTopic(StandInServer.Call c) {
        for (JsonObject t : newestFirst(c.state.table("pk_topics"))) {
            if (num(t, "category") == 1) return topicView(c, t);
        }
        return null;
    }

    /** Topics of a category; sortType 1 newest first, 2 most joined first. */
    private static Object list(StandInServer.Call c) {
        int category = c.intParam("category", 1);
        int sortType = c.intParam("sortType", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : newestFirst(c.state.table("pk_topics"))) {
            if (num(t, "category") == category) rows.add(t);
        }
        if (sortType == 2) rows.sort(Comparator.comparingInt((JsonObject t) -> voters(c, num(t, "id")).size()).reversed());
        return page(c, rows, t -> topicView(c, t));
    }

    /** Topics the caller voted in, latest vote first. */
    private static Object myList(StandInServer.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> votes = c.state.table("pk_votes");
        for (int i = votes.size() - 1; i >= 0; i--) {
            JsonObject v = votes.get(i);
            if (str(v, "memberId").equals(me(c))) rows.add(topic(c, num(v, "topicId")));
        }
        return page(c, rows, t -> topicView(c, t));
    }

    /** Takes a side, or switches to the other one. */
    private static Object vote(StandInServer.Call c) {
        JsonObject t = topic(c, c.intParam("topicId", 0));
        int optionId = c.intParam("optionId", 0);
        if (side(t, optionId) == 0) throw new StandInServer.ApiError(2001, "选项不存在");
        JsonObject vote = myVote(c, num(t, "id"));
        if (vote == null) {
            vote = new JsonObject();
            vote.addProperty("id", Integer.parseInt(c.state.nextId()));
            vote.addProperty("topicId", num(t, "id"));
            vote.addProperty("memberId", me(c));
            c.state.table("pk_votes").add(vote);
        }
        vote.addProperty("optionId", optionId);
        return null;
    }

    /** A viewpoint on the side the caller voted for. */
    private static Object postViewpoint(StandInServer.Call c) {
        JsonObject t = topic(c, c.intParam("topicId", 0));
        int optionId = c.intParam("optionId", 0);
        String content = c.param("content");
        if (content == null || content.trim().isEmpty()) throw new StandInServer.ApiError(2003, "请输入内容");
        JsonObject vote = myVote(c, num(t, "id"));
        if (vote == null || num(vote, "optionId") != optionId) throw new StandInServer.ApiError(2002, "请先选择立场");
        JsonObject v = new JsonObject();
        v.addProperty("id", Integer.parseInt(c.state.nextId()));
        v.addProperty("topicId", num(t, "id"));
        v.addProperty("optionId", optionId);
        v.addProperty("memberId", me(c));
        v.addProperty("nickName", str(c.member, "nickName"));
        v.addProperty("avatar", str(c.member, "avatar"));
        v.addProperty("content", content.trim());
        v.addProperty("createTime", now());
        v.addProperty("likes", 0);
        v.addProperty("comments", 0);
        c.state.table("pk_viewpoints").add(v);
        return viewpointView(c, v);
    }

    /** One side's viewpoints, newest first, without those of members the caller blocked. */
    private static Object sideViewpoints(StandInServer.Call c) {
        int optionId = c.intParam("optionId", 0);
        Set<String> blocked = blocked(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : newestFirst(c.state.table("pk_viewpoints"))) {
            if (num(v, "optionId") == optionId && !blocked.contains(str(v, "memberId"))) rows.add(v);
        }
        return page(c, rows, v -> viewpointView(c, v));
    }

    /** Likes the viewpoint or comment, or takes the like back; answers the new count. */
    private static Object toggleLike(StandInServer.Call c, String kind, JsonObject target, String countField) {
        String id = str(target, "id");
        List<JsonObject> likes = c.state.table("pk_likes");
        JsonObject mine = null;
        for (JsonObject l : likes) {
            if (str(l, "kind").equals(kind) && str(l, "targetId").equals(id) && str(l, "memberId").equals(me(c))) mine = l;
        }
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("kind", kind);
            mine.addProperty("targetId", id);
            mine.addProperty("memberId", me(c));
            likes.add(mine);
            target.addProperty(countField, num(target, countField) + 1);
        } else {
            likes.remove(mine);
            target.addProperty(countField, Math.max(0, num(target, countField) - 1));
        }
        return num(target, countField);
    }

    /** A comment on a viewpoint (isReply other than 1) or a reply to one of its comments (isReply 1). */
    private static Object comment(StandInServer.Call c) {
        String content = c.param("content");
        if (content == null || content.trim().isEmpty()) throw new StandInServer.ApiError(2003, "请输入内容");
        JsonObject v = viewpoint(c, c.intParam("topicJoinReasonId", 0));
        boolean reply = "1".equals(c.param("isReply"));
        JsonObject parent = reply ? comment(c, c.intParam("commentId", 0)) : null;
        JsonObject row = new JsonObject();
        row.addProperty("id", Integer.parseInt(c.state.nextId()));
        row.addProperty("viewpointId", num(v, "id"));
        row.addProperty("commentId", parent == null ? 0 : num(parent, "id"));
        row.addProperty("replyMid", parent == null ? "" : str(parent, "memberId"));
        row.addProperty("memberId", me(c));
        row.addProperty("content", content.trim());
        row.addProperty("createTime", now());
        row.addProperty("likeNum", 0);
        c.state.table("pk_comments").add(row);
        if (!reply) v.addProperty("comments", num(v, "comments") + 1);
        return reply ? replyView(c, row) : commentView(c, row);
    }

    private static Object viewpointComments(StandInServer.Call c) {
        int id = num(viewpoint(c, c.intParam("id", 0)), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(c.state.table("pk_comments"))) {
            if (num(r, "viewpointId") == id && num(r, "commentId") == 0) rows.add(r);
        }
        return page(c, rows, r -> commentView(c, r));
    }

    private static Object replies(StandInServer.Call c) {
        int id = num(comment(c, c.intParam("commentId", 0)), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : c.state.table("pk_comments")) if (num(r, "commentId") == id) rows.add(r);
        return page(c, rows, r -> replyView(c, r));
    }

    /** The caller no longer sees the member's viewpoints. */
    private static Object block(StandInServer.Call c) {
        String other = c.require("beBlackMember");
        if (other.equals(me(c))) throw new StandInServer.ApiError(2004, "不能拉黑自己");
        if (!blocked(c).contains(other)) {
            JsonObject row = new JsonObject();
            row.addProperty("memberId", me(c));
            row.addProperty("beBlackMember", other);
            c.state.table("blacklist").add(row);
        }
        return null;
    }

    // ---- views (the shapes the app's beans read) ----

    private static JsonObject topicView(StandInServer.Call c, JsonObject t) {
        int id = num(t, "id");
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("category", num(t, "category"));
        out.addProperty("title", str(t, "title"));
        out.addProperty("memberId", num(t, "memberId"));
        JsonObject author = c.state.find("members", "id", str(t, "memberId"));
        out.addProperty("nickName", author == null ? "" : str(author, "nickName"));
        out.addProperty("avatar", author == null ? "" : str(author, "avatar"));
        Set<String> voters = voters(c, id);
        out.addProperty("memberNum", voters.size());
        JsonArray avatars = new JsonArray();
        for (String m : voters) {
            if (avatars.size() == 3) break;
            JsonObject member = c.state.find("members", "id", m);
            avatars.add(absolute(c, member == null ? "" : str(member, "avatar")));
        }
        out.add("avatars", avatars);
        JsonObject vote = myVote(c, id);
        out.addProperty("isVote", vote == null ? 0 : 1);
        out.addProperty("type", vote == null ? 0 : side(t, num(vote, "optionId")));
        out.addProperty("topicJoinLogId", vote == null ? "" : str(vote, "id"));
        boolean commented = false;
        for (JsonObject v : c.state.table("pk_viewpoints")) {
            commented |= num(v, "topicId") == id && str(v, "memberId").equals(me(c));
        }
        out.addProperty("isComment", commented ? 1 : 0);
        out.add("redOptions", optionView(c, t, "redOptions", RED));
        out.add("blueOptions", optionView(c, t, "blueOptions", BLUE));
        if (t.has("productDTO")) {
            JsonObject product = t.getAsJsonObject("productDTO").deepCopy();
            product.addProperty("images", absolute(c, str(product, "images")));
            out.add("productDTO", product);
        }
        return out;
    }

    private static JsonObject optionView(StandInServer.Call c, JsonObject t, String field, int type) {
        if (!t.has(field)) return null;
        JsonObject o = t.getAsJsonObject(field);
        int votes = 0;
        for (JsonObject v : c.state.table("pk_votes")) if (num(v, "optionId") == num(o, "id")) votes++;
        JsonObject out = new JsonObject();
        out.addProperty("id", num(o, "id"));
        out.addProperty("topicId", num(t, "id"));
        out.addProperty("type", type);
        out.addProperty("name", str(o, "name"));
        out.addProperty("img", absolute(c, str(o, "img")));
        out.addProperty("fictitiousNum", num(o, "fictitiousNum"));
        out.addProperty("votesNum", votes + num(o, "fictitiousNum"));
        return out;
    }

    private static JsonObject viewpointView(StandInServer.Call c, JsonObject v) {
        JsonObject t = topic(c, num(v, "topicId"));
        int type = side(t, num(v, "optionId"));
        JsonObject out = new JsonObject();
        for (String f : new String[]{"id", "topicId", "likes", "comments"}) out.addProperty(f, num(v, f));
        out.addProperty("topicOptionId", num(v, "optionId"));
        out.addProperty("memberId", num(v, "memberId"));
        for (String f : new String[]{"nickName", "content", "createTime"}) out.addProperty(f, str(v, f));
        out.addProperty("avatar", absolute(c, str(v, "avatar")));
        out.addProperty("type", type);
        out.addProperty("opticOptionContent", str(t.getAsJsonObject(type == RED ? "redOptions" : "blueOptions"), "name"));
        out.addProperty("hot", num(v, "likes") >= 3 ? 1 : 0);
        out.addProperty("isLike", liked(c, "viewpoint", str(v, "id")) ? 1 : 0);
        out.addProperty("isFollow", follows(c, str(v, "memberId")) ? 1 : 0);
        JsonObject vote = null;
        for (JsonObject r : c.state.table("pk_votes")) {
            if (num(r, "topicId") == num(v, "topicId") && str(r, "memberId").equals(str(v, "memberId"))) vote = r;
        }
        out.addProperty("topicJoinLogId", vote == null ? 0 : num(vote, "id"));
        return out;
    }

    private static JsonObject commentView(StandInServer.Call c, JsonObject r) {
        JsonObject out = authorFields(c, r);
        out.addProperty("topicJoinReasonId", num(r, "viewpointId"));
        out.addProperty("commentMid", num(r, "memberId"));
        out.addProperty("publishMid", str(r, "memberId"));
        out.addProperty("content", str(r, "content"));
        out.addProperty("commentTime", str(r, "createTime"));
        out.addProperty("displayTime", str(r, "createTime"));
        JsonArray replies = new JsonArray();
        int count = 0;
        for (JsonObject x : c.state.table("pk_comments")) {
            if (num(x, "commentId") != num(r, "id")) continue;
            if (count++ < 2) replies.add(replyView(c, x));
        }
        out.addProperty("commentNums", count);
        out.add("comments", replies);
        out.addProperty("childPage", 1);
        return out;
    }

    private static JsonObject replyView(StandInServer.Call c, JsonObject r) {
        JsonObject out = authorFields(c, r);
        out.addProperty("topicJoinReasonId", num(r, "viewpointId"));
        out.addProperty("commentId", num(r, "commentId"));
        out.addProperty("commentMid", num(r, "memberId"));
        out.addProperty("replyMid", num(r, "replyMid"));
        out.addProperty("publishMid", str(r, "memberId"));
        out.addProperty("replyContent", str(r, "content"));
        out.addProperty("replyTime", str(r, "createTime"));
        out.addProperty("displayTime", str(r, "createTime"));
        JsonObject to = c.state.find("members", "id", str(r, "replyMid"));
        out.addProperty("replyNickName", to == null ? "" : str(to, "nickName"));
        out.addProperty("isAuthor", str(r, "memberId").equals(me(c)) ? 1 : 0);
        return out;
    }

    private static JsonObject authorFields(StandInServer.Call c, JsonObject r) {
        JsonObject out = new JsonObject();
        out.addProperty("id", num(r, "id"));
        out.addProperty("likeNum", num(r, "likeNum"));
        out.addProperty("isLike", liked(c, "comment", str(r, "id")) ? 1 : 0);
        JsonObject m = c.state.find("members", "id", str(r, "memberId"));
        out.addProperty("nickName", m == null ? "" : str(m, "nickName"));
        out.addProperty("avatar", absolute(c, m == null ? "" : str(m, "avatar")));
        return out;
    }

    // ---- helpers ----

    private static JsonObject page(StandInServer.Call c, List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
        return HomeEndpoints.page(c, rows.stream().map(view).collect(Collectors.toList()), 10);
    }

    private static JsonObject topic(StandInServer.Call c, int id) {
        JsonObject t = c.state.find("pk_topics", "id", String.valueOf(id));
        if (t == null) throw new StandInServer.ApiError(2000, "PK不存在");
        return t;
    }

    private static JsonObject viewpoint(StandInServer.Call c, int id) {
        JsonObject v = c.state.find("pk_viewpoints", "id", String.valueOf(id));
        if (v == null) throw new StandInServer.ApiError(2005, "观点不存在");
        return v;
    }

    private static JsonObject comment(StandInServer.Call c, int id) {
        JsonObject r = c.state.find("pk_comments", "id", String.valueOf(id));
        if (r == null) throw new StandInServer.ApiError(2006, "评论不存在");
        return r;
    }

    /** RED or BLUE for an option of the topic, else 0. */
    private static int side(JsonObject t, int optionId) {
        if (t.has("redOptions") && num(t.getAsJsonObject("redOptions"), "id") == optionId) return RED;
        if (t.has("blueOptions") && num(t.getAsJsonObject("blueOptions"), "id") == optionId) return BLUE;
        return 0;
    }

    private static JsonObject myVote(StandInServer.Call c, int topicId) {
        for (JsonObject v : c.state.table("pk_votes")) {
            if (num(v, "topicId") == topicId && str(v, "memberId").equals(me(c))) return v;
        }
        return null;
    }

    private static Set<String> voters(StandInServer.Call c, int topicId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject v : c.state.table("pk_votes")) if (num(v, "topicId") == topicId) out.add(str(v, "memberId"));
        return out;
    }

    private static Set<String> blocked(StandInServer.Call c) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject b : c.state.table("blacklist")) if (str(b, "memberId").equals(me(c))) out.add(str(b, "beBlackMember"));
        return out;
    }

    private static boolean liked(StandInServer.Call c, String kind, String id) {
        for (JsonObject l : c.state.table("pk_likes")) {
            if (str(l, "kind").equals(kind) && str(l, "targetId").equals(id) && str(l, "memberId").equals(me(c))) return true;
        }
        return false;
    }

    private static boolean follows(StandInServer.Call c, String other) {
        for (JsonObject f : c.state.table("follows")) {
            if (str(f, "memberId").equals(me(c)) && str(f, "followMid").equals(other)) return true;
        }
        return false;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingInt((JsonObject r) -> num(r, "id")).reversed());
        return out;
    }

    /** Seeded pictures are paths on this server; the app needs whole URLs. */
    private static String absolute(StandInServer.Call c, String url) {
        return url.startsWith("/") ? c.server.url() + url : url;
    }

    private static String me(StandInServer.Call c) {
        return str(c.member, "id");
    }

    private static String now() {
        return StandInServer.now("yyyy-MM-dd HH:mm");
    }

    private static int num(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
