// Part of the stand-in for the app's backend: the "mine" tab, shop and token-star endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class MineEndpoints {
    static void register(StandInServer s) {
        s.route("member/queryTokenScore", MineEndpoints::tokenScore);
        s.route("picture/option/wall", MineEndpoints::optionWall);
        s.route("member/v2/allUgc", MineEndpoints::allUgc);
        s.route("member/showcase", MineEndpoints::showcase);
        s.route("member/scene/and/model", MineEndpoints::sceneAndModel);
        s.route("impression/receive/page", c -> impressionPage(c, "toMemberId", "blocked"));
        s.route("impression/send/page", c -> impressionPage(c, "fromMemberId", "deleted"));
        s.route("impression/selected", MineEndpoints::selectImpression);
        s.route("impression/blocked", c -> markImpression(c, "toMemberId", "blocked"));
        s.route("impression/deleted", c -> markImpression(c, "fromMemberId", "deleted"));
        s.route("impression/queryBarrage", c -> barrage(c.member));
        s.route("impression/barrageSwitch", MineEndpoints::barrageSwitch);
        s.route("principal/ownerSceneList", c -> c.state.table("scenes"));
        s.route("principal/ownerModelList", c -> c.state.table("dolls"));
        s.route("blacklist/getBlacklist", MineEndpoints::blacklist);
        s.route("blacklist/cancel", MineEndpoints::cancelBlacklist);
        s.route("member/brand/search", MineEndpoints::searchBrands);
        s.route("member/brand/status", c -> rows(c, "memberBrands", r -> is(r, "memberId", memberId(c))).isEmpty() ? 0 : 1);
        s.route("member/distance/activeTesting", c -> testRecords(c, "memberId"));
        s.route("member/distance/passiveTesting", c -> testRecords(c, "anotherMemberId"));
    }

    static final int PAGE_SIZE = 10;

    static String me(StandInServer.Call c) {
        return c.member.get("id").getAsString();
    }

    /** The member asked about (memberId), or the caller. */
    static String memberId(StandInServer.Call c) {
        String id = c.param("memberId");
        return id == null || id.isEmpty() ? me(c) : id;
    }

    static boolean is(JsonObject row, String field, String value) {
        JsonElement e = row.get(field);
        return e != null && !e.isJsonNull() && e.getAsString().equals(value);
    }

    static List<JsonObject> rows(StandInServer.Call c, String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : c.state.table(table)) if (keep.test(row)) out.add(row);
        return out;
    }

    /** Page `page` (from 1) of the rows, `size` a page. */
    static List<JsonObject> pageRows(List<JsonObject> all, int page, int size) {
        return all.subList(Math.min(all.size(), Math.max(0, (page - 1) * size)), Math.min(all.size(), Math.max(0, page * size)));
    }

    static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (JsonObject row : pageRows(all, page, size)) out.add(row);
        return out;
    }

    static JsonObject paged(List<JsonObject> all, int page, int size) {
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("total_records", all.size());
        data.add("data", page(all, page, size));
        return data;
    }

    /** A stored solid-colour PNG (colour "RRGGBB") and its URL: the seed's pictures are plain colours. */
    static String picture(StandInServer.Call c, String color) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color, 16);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return c.fileUrl(c.state.storeFile("image/png", out.toByteArray()));
    }

    private static Object tokenScore(StandInServer.Call c) {
        JsonObject member = c.state.find("members", "id", c.require("memberId"));
        if (member == null) throw new StandInServer.ApiError(1004, "用户不存在");
        JsonObject data = new JsonObject();
        data.add("tokenNum", member.get("tokenNum"));
        return data;
    }

    /** The member's photo wall: each seeded colour becomes a served picture the first time it is asked for. */
    private static Object optionWall(StandInServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows(c, "wallPhotos", r -> is(r, "memberId", memberId(c)))) {
            if (!row.has("imageUrl")) row.addProperty("imageUrl", picture(c, row.get("color").getAsString()));
            JsonObject photo = new JsonObject();
            photo.add("imageUrl", row.get("imageUrl"));
            photo.add("imageKey", row.get("imageKey"));
            out.add(photo);
        }
        return out;
    }

    /** The member's notes (the notes table other areas share), newest first. */
    private static Object allUgc(StandInServer.Call c) {
        List<JsonObject> mine = rows(c, "ugcs", r -> is(r, "memberId", memberId(c)));
        java.util.Collections.reverse(mine);
        return paged(mine, c.intParam("page", 1), c.intParam("size", PAGE_SIZE));
    }

    /** The member's showcase of good (type 1) or bad (type 2) goods. */
    private static Object showcase(StandInServer.Call c) {
        String type = c.require("type");
        List<JsonObject> goods = rows(c, "showcases", r -> is(r, "memberId", memberId(c)) && is(r, "showcaseType", type));
        return paged(goods, c.intParam("page", 1), c.intParam("size", PAGE_SIZE));
    }

    /** The member's shop card pictures: the sign picture and the QR code. */
    private static Object sceneAndModel(StandInServer.Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("signUrl", picture(c, "7E57C2"));
        data.addProperty("qrcode", picture(c, "000000"));
        return data;
    }

    /** Impressions the caller received (not blocked) or sent (not deleted), newest first, with the other member's name. */
    private static Object impressionPage(StandInServer.Call c, String owner, String hidden) {
        List<JsonObject> list = rows(c, "impressions", r -> is(r, owner, me(c)) && !r.has(hidden));
        list.sort((a, b) -> b.get("sendTime").getAsString().compareTo(a.get("sendTime").getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonObject row : pageRows(list, c.intParam("page", 1), PAGE_SIZE)) {
            JsonObject shown = row.deepCopy();
            JsonObject other = c.state.find("members", "id", row.get(owner.equals("toMemberId") ? "fromMemberId" : "toMemberId").getAsString());
            if (other != null) {
                shown.add("nickName", other.get("nickName"));
                shown.add("avatar", other.get("avatar"));
            }
            rows.add(shown);
        }
        JsonObject data = new JsonObject();
        data.add("data", rows);
        return data;
    }

    private static JsonObject impression(StandInServer.Call c, String owner) {
        JsonObject row = c.state.find("impressions", "id", c.require("id"));
        if (row == null || !is(row, owner, me(c))) throw new StandInServer.ApiError(1004, "留言不存在");
        return row;
    }

    /** Marks a received impression chosen (selectedFlag 1) or not (0); answers the new flag. */
    private static Object selectImpression(StandInServer.Call c) {
        JsonObject row = impression(c, "toMemberId");
        int flag = c.intParam("selectedFlag", 0);
        row.addProperty("chosedFlag", flag);
        return flag;
    }

    private static Object markImpression(StandInServer.Call c, String owner, String mark) {
        impression(c, owner).addProperty(mark, true);
        return 1;
    }

    private static int barrage(JsonObject member) {
        return member.has("barrageSwitch") ? member.get("barrageSwitch").getAsInt() : 1;
    }

    private static Object barrageSwitch(StandInServer.Call c) {
        int on = c.intParam("barrageSwitch", -1);
        if (on != 0 && on != 1) throw new StandInServer.ApiError(1001, "参数错误 barrageSwitch");
        c.member.addProperty("barrageSwitch", on);
        return on == 1 ? "弹幕已开启" : "弹幕已关闭";
    }

    /** The members the caller blocked, with their names. */
    private static Object blacklist(StandInServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject row : pageRows(rows(c, "blacklist", r -> is(r, "memberId", me(c))), c.intParam("page", 1), PAGE_SIZE)) {
            JsonObject member = c.state.find("members", "id", row.get("beBlackMember").getAsString());
            JsonObject user = new JsonObject();
            user.add("memberId", row.get("beBlackMember"));
            if (member != null) {
                user.add("nickName", member.get("nickName"));
                user.add("avatar", member.get("avatar"));
            }
            out.add(user);
        }
        JsonObject data = new JsonObject();
        data.add("data", out);
        return data;
    }

    private static Object cancelBlacklist(StandInServer.Call c) {
        String other = c.require("beBlackMember");
        if (!c.state.table("blacklist").removeIf(r -> is(r, "memberId", me(c)) && is(r, "beBlackMember", other))) {
            throw new StandInServer.ApiError(1004, "不在黑名单中");
        }
        return null;
    }

    /** Brands whose name or code contains the keyword. */
    private static Object searchBrands(StandInServer.Call c) {
        String key = c.require("keyword").toLowerCase();
        List<JsonObject> found = rows(c, "brands", r -> r.get("brandName").getAsString().toLowerCase().contains(key)
                || r.get("brandCode").getAsString().toLowerCase().contains(key));
        JsonObject data = new JsonObject();
        data.add("data", page(found, c.intParam("page", 1), PAGE_SIZE));
        return data;
    }

    /** Token-star test records the caller started (memberId) or was tested in (anotherMemberId). */
    private static Object testRecords(StandInServer.Call c, String side) {
        List<JsonObject> list = rows(c, "testRecords", r -> is(r, side, me(c)));
        JsonObject data = new JsonObject();
        data.add("data", page(list, c.intParam("page", 1), PAGE_SIZE));
        return data;
    }
}
