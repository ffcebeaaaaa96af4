// Part of the stand-in for the app's backend: the goods discussion page (stats, recommend/avoid notes,
// share picture, buy link, Taobao binding) and its placeholder goods pictures.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.imageio.ImageIO;

final class GoodsEndpoints {
    static final int PAGE_SIZE = 10;
    /** Pictures made for each goods (solid placeholders; the seed holds no picture bytes). */
    static final int PICTURES = 2;

    static void register(StandInServer s) {
        s.publicRoute("ugc/goods/share", GoodsEndpoints::goods);
        s.publicRoute("ugc/goods/detail", GoodsEndpoints::goods);
        s.publicRoute("ugc/goods/comments", GoodsEndpoints::comments);
        s.route("ugc/share/img", GoodsEndpoints::shareImage);
        s.route("union/goods/isBind", c -> new JsonObject());
        s.route("union/goods/generate", GoodsEndpoints::link);
        s.publicRoute("ugc/member/product", GoodsEndpoints::memberProduct);
    }

    private static JsonObject goodsRow(StandInServer.Call c, String productId) {
        JsonObject g = c.state.find("goods", "productId", productId);
        if (g == null) throw new StandInServer.ApiError(1004, "商品不存在");
        return g;
    }

    /** The goods with the counts of the notes recommending and avoiding it. */
    private static Object goods(StandInServer.Call c) {
        JsonObject g = goodsRow(c, c.require("productId"));
        List<JsonObject> notes = StoreEndpoints.notesAbout(c.state, g.get("productId").getAsString());
        int recommend = 0;
        Set<String> avatars = new LinkedHashSet<>();
        for (JsonObject u : notes) {
            if (stance(u, g) == 1) recommend++;
            JsonObject author = c.state.find("members", "id", u.get("memberId").getAsString());
            if (author != null) avatars.add(author.get("avatar").getAsString());
        }
        JsonArray pictures = pictures(c, g);
        JsonObject out = new JsonObject();
        out.add("goodsId", g.get("productId"));
        out.add("type", g.get("type"));
        out.add("title", g.get("goodsName"));
        out.add("shopName", g.get("shopName"));
        out.add("listImage", g.get("imgUrl"));
        out.add("finalPrice", g.get("price"));
        out.add("recommendFraction", g.get("recommendFraction"));
        out.addProperty("shareMemberId", c.member == null ? "" : c.member.get("id").getAsString());
        out.add("images", pictures);
        out.add("contentImages", pictures);
        JsonArray avatarList = new JsonArray();
        avatars.forEach(avatarList::add);
        out.add("memberAvatars", avatarList);
        out.addProperty("sumNumber", notes.size());
        out.addProperty("recommendNum", recommend);
        out.addProperty("lightningProtectionNum", notes.size() - recommend);
        out.addProperty("recommendCount", recommend);
        out.addProperty("lightningProtectionCount", notes.size() - recommend);
        return out;
    }

    /** 1 when the note recommends the goods, 0 when it warns against it. */
    private static int stance(JsonObject note, JsonObject goods) {
        for (JsonElement e : note.getAsJsonArray("ugcGoods")) {
            JsonObject ug = e.getAsJsonObject();
            if (ug.get("productId").getAsString().equals(goods.get("productId").getAsString())) return ug.get("isRecommend").getAsInt();
        }
        return 0;
    }

    /** Notes recommending (isRecommend 1) or avoiding (0) the goods; filter 1 newest first, 2 most liked first. */
    private static Object comments(StandInServer.Call c) {
        JsonObject g = goodsRow(c, c.require("productId"));
        int wanted = c.intParam("isRecommend", 1);
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject u : StoreEndpoints.notesAbout(c.state, g.get("productId").getAsString())) {
            if (stance(u, g) == wanted) notes.add(u);
        }
        Comparator<JsonObject> order = c.intParam("filter", 1) == 2
                ? Comparator.comparingDouble(u -> StoreEndpoints.num(u, "likes"))
                : Comparator.comparingDouble(u -> StoreEndpoints.num(u, "createTime"));
        notes.sort(order.reversed());
        int page = Math.max(1, c.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(notes.size(), page * PAGE_SIZE); i++) data.add(commentRow(c, notes.get(i), wanted));
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("total_records", notes.size());
        out.add("data", data);
        return out;
    }

    /** A note as the goods page's cards read it (UgcCommentBean). */
    private static JsonObject commentRow(StandInServer.Call c, JsonObject u, int recommend) {
        JsonObject card = SearchEndpoints.noteRow(c, u);
        JsonObject row = new JsonObject();
        row.addProperty("id", u.get("id").getAsInt());
        for (String f : new String[]{"nickName", "avatar", "images", "content", "ugcType"}) row.add(f, card.get(f));
        row.add("title", u.get("content"));
        row.addProperty("likes", (int) StoreEndpoints.num(u, "likes"));
        int comments = 0;
        for (JsonObject m : c.state.table("comments")) if (m.get("ugcId").getAsString().equals(u.get("id").getAsString())) comments++;
        row.addProperty("evaluate", comments);
        row.addProperty("isRecommend", recommend);
        row.add("memberId", u.get("memberId"));
        return row;
    }

    private static Object shareImage(StandInServer.Call c) {
        JsonObject g = goodsRow(c, c.require("productId"));
        JsonObject out = new JsonObject();
        out.addProperty("imgUrl", pictures(c, g).get(0).getAsString());
        return out;
    }

    /** The buy link of the goods, carrying who shared it. */
    private static Object link(StandInServer.Call c) {
        JsonObject g = goodsRow(c, c.require("goodsId"));
        JsonObject out = new JsonObject();
        out.addProperty("url", "https://item.example/" + g.get("productId").getAsString() + "?share=" + c.param("shareMemberId"));
        return out;
    }

    /** The member's note about the goods. */
    private static Object memberProduct(StandInServer.Call c) {
        JsonObject g = goodsRow(c, c.require("productId"));
        String member = c.require("memberId");
        for (JsonObject u : StoreEndpoints.notesAbout(c.state, g.get("productId").getAsString())) {
            if (u.get("memberId").getAsString().equals(member)) return commentRow(c, u, stance(u, g));
        }
        throw new StandInServer.ApiError(1004, "没有笔记");
    }

    /** The goods' pictures, made once per server state as solid PNGs and served under /files/. */
    private static JsonArray pictures(StandInServer.Call c, JsonObject g) {
        if (!g.has("pictures")) {
            JsonArray urls = new JsonArray();
            int seed = g.get("productId").getAsString().hashCode();
            for (int i = 0; i < PICTURES; i++) {
                Color color = Color.getHSBColor(((seed * 37 + i * 120) & 0xff) / 255f, 0.45f, 0.9f);
                urls.add(c.fileUrl(c.state.storeFile("image/png", solidPng(color))));
            }
            g.add("pictures", urls);
        }
        return g.getAsJsonArray("pictures");
    }

    private static byte[] solidPng(Color color) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
