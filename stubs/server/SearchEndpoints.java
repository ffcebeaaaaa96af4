// Part of the stand-in for the app's backend: search (all, goods, notes, members) and follow.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

final class SearchEndpoints {
    static final int PAGE_SIZE = 10;
    /** How many goods and members the all tab shows before "check more". */
    static final int ALL_GOODS = 3;
    static final int ALL_MEMBERS = 5;

    static void register(StandInServer s) {
        s.publicRoute("ugc/search/all", SearchEndpoints::all);
        s.publicRoute("ugc/search/goods", c -> page(c, goods(c), SearchEndpoints::goodsRow));
        s.publicRoute("ugc/search/ugc", c -> page(c, notes(c), u -> noteRow(c, u)));
        s.publicRoute("ugc/search/member", c -> page(c, members(c), m -> memberRow(c, m)));
    }

    /** Page 1: the first goods and members found and the first page of notes; later pages: notes only. */
    private static Object all(StandInServer.Call c) {
        JsonObject out = new JsonObject();
        out.add("pageResult", page(c, notes(c), u -> noteRow(c, u)));
        JsonArray products = new JsonArray();
        JsonArray members = new JsonArray();
        if (c.intParam("page", 1) == 1) {
            List<JsonObject> goods = goods(c);
            List<JsonObject> found = members(c);
            goods.stream().limit(ALL_GOODS).forEach(g -> products.add(goodsRow(g)));
            found.stream().limit(ALL_MEMBERS).forEach(m -> members.add(memberRow(c, m)));
            out.addProperty("isShowProduct", goods.size() > ALL_GOODS ? 1 : 0);
            out.addProperty("isShowMember", found.size() > ALL_MEMBERS ? 1 : 0);
        }
        out.add("products", products);
        out.add("members", members);
        return out;
    }


    private static String keyword(StandInServer.Call c) {
        String k = c.param("keyword");
        return k == null ? "" : k.trim();
    }

    /** Rows of a table whose field contains the keyword; none for an empty keyword. */
    private static List<JsonObject> matching(StandInServer.Call c, String table, String field) {
        String k = keyword(c);
        List<JsonObject> out = new ArrayList<>();
        if (k.isEmpty()) return out;
        for (JsonObject row : c.state.table(table)) {
            JsonElement v = row.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().contains(k)) out.add(row);
        }
        return out;
    }

    private static List<JsonObject> goods(StandInServer.Call c) {
        return matching(c, "goods", "goodsName");
    }

    /** Notes found, newest first. */
    private static List<JsonObject> notes(StandInServer.Call c) {
        List<JsonObject> out = matching(c, "ugcs", "content");
        out.sort((a, b) -> Double.compare(StoreEndpoints.num(b, "createTime"), StoreEndpoints.num(a, "createTime")));
        return out;
    }

    private static List<JsonObject> members(StandInServer.Call c) {
        return matching(c, "members", "nickName");
    }

    private static JsonObject page(StandInServer.Call c, List<JsonObject> rows, Function<JsonObject, JsonObject> row) {
        return MallEndpoints.page(rows.stream().map(row).collect(Collectors.toList()), Math.max(1, c.intParam("page", 1)), PAGE_SIZE);
    }

    static JsonObject goodsRow(JsonObject g) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"productId", "goodsName", "imgUrl", "price", "platformPrice", "couponPrice", "shopName", "recommendFraction"}) {
            row.add(f, g.get(f));
        }
        row.addProperty("type", g.get("type").getAsString());
        return row;
    }

    /** A note as the search cards read it: the cover is the first image. */
    static JsonObject noteRow(StandInServer.Call c, JsonObject u) {
        JsonObject author = c.state.find("members", "id", u.get("memberId").getAsString());
        JsonArray images = u.has("imageList") ? u.getAsJsonArray("imageList") : new JsonArray();
        JsonObject row = new JsonObject();
        row.add("id", u.get("id"));
        row.addProperty("ugcType", u.get("ugcType").getAsInt());
        row.add("content", u.get("content"));
        row.addProperty("nickName", author == null ? "" : author.get("nickName").getAsString());
        row.addProperty("avatar", author == null ? "" : author.get("avatar").getAsString());
        row.addProperty("images", images.size() == 0 ? "" : images.get(0).getAsString());
        row.addProperty("likes", u.has("likes") ? u.get("likes").getAsString() : "0");
        return row;
    }

    /** A member row; follow 1 when the caller (if logged in) follows them. */
    static JsonObject memberRow(StandInServer.Call c, JsonObject m) {
        String id = m.get("id").getAsString();
        boolean followed = false;
        if (c.member != null) {
            String me = c.member.get("id").getAsString();
            for (JsonObject f : c.state.table("follows")) {
                if (f.get("memberId").getAsString().equals(me) && f.get("followMid").getAsString().equals(id)) followed = true;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("memberId", id);
        row.add("nickName", m.get("nickName"));
        row.add("avatar", m.get("avatar"));
        row.add("introduce", m.get("introduce"));
        row.addProperty("follow", followed ? 1 : 0);
        return row;
    }
}
