// Part of the stand-in for the app's backend: the store tab's endpoints (sections, categories, goods lists).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StoreEndpoints {
    static final int PAGE_SIZE = 10;
    /** Goods shown in a section row of the store home. */
    static final int SECTION_GOODS = 6;

    static void register(StandInServer s) {
        s.publicRoute("store/subject/list", StoreEndpoints::subjects);
        s.publicRoute("store/category/list", c -> c.state.table("categories"));
        s.publicRoute("store/category/goods", StoreEndpoints::categoryGoods);
        s.publicRoute("store/subject/goods", StoreEndpoints::subjectGoods);
    }

    /** Every subject with its first goods. */
    private static Object subjects(StandInServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject subject : c.state.table("subjects")) {
            List<JsonObject> goods = subjectGoods(c, subject);
            JsonObject row = new JsonObject();
            row.add("subjectId", subject.get("subjectId"));
            row.add("subjectName", subject.get("subjectName"));
            row.add("list", cards(c, goods.subList(0, Math.min(SECTION_GOODS, goods.size()))));
            out.add(row);
        }
        return out;
    }

    /** Goods of a category (0 = all), sorted by heat (sort 1) or score (sort 2), highest first. */
    private static Object categoryGoods(StandInServer.Call c) {
        int category = c.intParam("categoryId", 0);
        int sort = c.intParam("sort", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : c.state.table("goods")) {
            if (category == 0 || num(g, "categoryId") == category) rows.add(g);
        }
        Comparator<JsonObject> by = sort == 2
                ? Comparator.comparingDouble(g -> num(g, "recommendFraction"))
                : Comparator.comparingDouble(g -> num(g, "heat"));
        rows.sort(by.reversed());
        return page(c, rows);
    }

    private static Object subjectGoods(StandInServer.Call c) {
        JsonObject subject = c.state.find("subjects", "subjectId", c.require("subjectId"));
        if (subject == null) throw new StandInServer.ApiError(1004, "专题不存在");
        return page(c, subjectGoods(c, subject));
    }

    private static List<JsonObject> subjectGoods(StandInServer.Call c, JsonObject subject) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : subject.getAsJsonArray("productIds")) {
            JsonObject g = c.state.find("goods", "productId", id.getAsString());
            if (g != null) goods.add(g);
        }
        return goods;
    }

    /** One page of goods cards: {page, page_size, total_records, total_pages, data}. */
    static JsonObject page(StandInServer.Call c, List<JsonObject> rows) {
        int page = Math.max(1, c.intParam("page", 1));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("page_size", PAGE_SIZE);
        out.addProperty("total_records", rows.size());
        out.addProperty("total_pages", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        out.add("data", cards(c, rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        return out;
    }

    /** Goods rows as the store's cards read them (SDGoodSubjectListData); isStatement 1 once a note discusses it. */
    private static JsonArray cards(StandInServer.Call c, List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject card = new JsonObject();
            for (String f : new String[]{"productId", "goodsName", "imgUrl", "type", "recommendFraction"}) {
                card.add(f, g.get(f));
            }
            card.addProperty("isStatement", notesAbout(c.state, g.get("productId").getAsString()).isEmpty() ? 0 : 1);
            out.add(card);
        }
        return out;
    }

    /** A number field of a row; 0 when the row has none (rows seeded by other areas). */
    static double num(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? 0 : v.getAsDouble();
    }

    /** The notes whose goods include productId. */
    static List<JsonObject> notesAbout(State state, String productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : state.table("ugcs")) {
            JsonArray goods = u.has("ugcGoods") ? u.getAsJsonArray("ugcGoods") : new JsonArray();
            for (JsonElement g : goods) {
                if (productId.equals(g.getAsJsonObject().get("productId").getAsString())) {
                    out.add(u);
                    break;
                }
            }
        }
        return out;
    }
}
