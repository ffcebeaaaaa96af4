// Part of the stand-in for the app's backend: the home screen's endpoints (feeds, topics, version, push id, store param).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class HomeEndpoints {
    static void register(StandInServer s) {
        s.route("ugc/home/page", HomeEndpoints::homePage);
        s.route("ugc/follow/page", HomeEndpoints::followPage);
        s.route("ugc/follow/weight/page", HomeEndpoints::followWeight);
        s.route("ugc/channels", HomeEndpoints::channels);
        s.route("topic/listRecommend", c -> topics(c, true));
        s.route("topic/listAll", c -> topics(c, false));
        s.route("version/select/high", HomeEndpoints::version);
        s.route("member/bind/cid", HomeEndpoints::bindCid);
        s.route("store/home/param", HomeEndpoints::storeParam);
    }

    /** Notes of the channel (all when none), newest first, minus the ids in ugcList (a JSON array). */
    private static Object homePage(StandInServer.Call c) {
        String channel = c.param("channel");
        Set<String> skip = new HashSet<>();
        String ugcList = c.param("ugcList");
        if (ugcList != null && !ugcList.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(ugcList).getAsJsonArray()) skip.add(e.getAsString());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : newestFirst(c)) {
            if (skip.contains(str(u, "id"))) continue;
            if (channel != null && !channel.isEmpty() && !channel.equals(str(u, "channel"))) continue;
            rows.add(u);
        }
        return page(c, rows, 20);
    }

    /** Notes of the members the caller follows, newest first. */
    private static Object followPage(StandInServer.Call c) {
        Set<String> followed = followedBy(c, str(c.member, "id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : newestFirst(c)) if (followed.contains(str(u, "memberId"))) rows.add(u);
        return page(c, rows, 20);
    }

    /** Members to follow: those with notes whom the caller does not follow yet. */
    private static Object followWeight(StandInServer.Call c) {
        String me = str(c.member, "id");
        Set<String> followed = followedBy(c, me);
        Set<String> authors = new LinkedHashSet<>();
        for (JsonObject u : newestFirst(c)) authors.add(str(u, "memberId"));
        JsonArray out = new JsonArray();
        for (String id : authors) {
            if (id.equals(me) || followed.contains(id)) continue;
            JsonObject m = c.state.find("members", "id", id);
            JsonObject row = new JsonObject();
            row.addProperty("memberId", id);
            row.addProperty("nickName", m == null ? "" : str(m, "nickName"));
            row.addProperty("avatar", m == null ? "" : str(m, "avatar"));
            out.add(row);
        }
        return out;
    }

    static int toggleFollow(StandInServer.Call c, String me, String other) {
        List<JsonObject> follows = c.state.table("follows");
        for (JsonObject f : follows) {
            if (str(f, "memberId").equals(me) && str(f, "followMid").equals(other)) {
                follows.remove(f);
                return 0;
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("memberId", me);
        f.addProperty("followMid", other);
        f.addProperty("read", false);
        follows.add(f);
        return 1;
    }

    private static Object channels(StandInServer.Call c) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject u : c.state.table("ugcs")) {
            String ch = str(u, "channel");
            if (!ch.isEmpty()) names.add(ch);
        }
        JsonArray out = new JsonArray();
        names.forEach(out::add);
        return out;
    }

    private static Object topics(StandInServer.Call c, boolean recommendedOnly) {
        JsonArray out = new JsonArray();
        for (JsonObject t : c.state.table("topics")) {
            if (!recommendedOnly || (t.has("recommend") && t.get("recommend").getAsBoolean())) out.add(withPageUrl(c, t));
        }
        return out;
    }

    /** A topic whose url is a page of this server ("/static/...") answers it with this server's address. */
    static JsonObject withPageUrl(StandInServer.Call c, JsonObject t) {
        if (!t.has("url") || !t.get("url").getAsString().startsWith("/")) return t;
        JsonObject copy = t.deepCopy();
        copy.addProperty("url", StandInServer.running().url() + t.get("url").getAsString());
        return copy;
    }

    /** The newest version row of the channel. */
    private static Object version(StandInServer.Call c) {
        String channel = c.require("channel");
        JsonObject best = null;
        for (JsonObject v : c.state.table("versions")) {
            if (!channel.equals(str(v, "channel"))) continue;
            if (best == null || v.get("versionCode").getAsInt() > best.get("versionCode").getAsInt()) best = v;
        }
        return best;
    }

    /** Keeps the push client id on the member. */
    private static Object bindCid(StandInServer.Call c) {
        JsonObject m = c.state.find("members", "id", c.require("memberId"));
        if (m == null) throw new StandInServer.ApiError(1004, "用户不存在");
        m.addProperty("cid", c.require("cid"));
        m.addProperty("deviceChannel", c.param("deviceChannel"));
        return "ok";
    }

    /** Whether the caller has entered the mystery store. */
    private static Object storeParam(StandInServer.Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("hadIn", c.member.has("storeHadIn") && c.member.get("storeHadIn").getAsBoolean());
        return data;
    }

    static Set<String> followedBy(StandInServer.Call c, String me) {
        Set<String> out = new HashSet<>();
        for (JsonObject f : c.state.table("follows")) if (str(f, "memberId").equals(me)) out.add(str(f, "followMid"));
        return out;
    }

    /** Notes newest first, each with its author's nickName and avatar. */
    private static List<JsonObject> newestFirst(StandInServer.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : c.state.table("ugcs")) {
            JsonObject row = u.deepCopy();
            JsonObject m = c.state.find("members", "id", str(u, "memberId"));
            row.addProperty("nickName", m == null ? "" : str(m, "nickName"));
            row.addProperty("avatar", m == null ? "" : str(m, "avatar"));
            rows.add(0, row);
        }
        return rows;
    }

    /** One page of rows: {page, page_size, total_records, total_pages, data}; page echoes the request. */
    static JsonObject page(StandInServer.Call c, List<JsonObject> rows, int defaultSize) {
        return MallEndpoints.page(rows, Math.max(1, c.intParam("page", 1)), Math.max(1, c.intParam("size", defaultSize)));
    }

    static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
