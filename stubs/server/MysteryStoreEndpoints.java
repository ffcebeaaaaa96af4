// Part of the stand-in for the app's backend: the mystery store (token goods, exchanges, sign-in, tasks, lucky draw).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Random;

final class MysteryStoreEndpoints {
    private static final Random RANDOM = new Random();

    static void register(StandInServer s) {
        s.route("store/getUser/isSign", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("isSign", signedToday(c) ? 1 : 0);
            return data;
        });
        s.route("store/sign/list", MysteryStoreEndpoints::signList);
        s.route("store/product/get/storeRule", c -> c.state.table("storeRule").get(0).get("text").getAsString());
        s.route("store/product/v2/list", MysteryStoreEndpoints::goodsPage);
        s.route("store/product/detail", c -> good(c, c.require("productId")));
        s.route("store/product/exchange", MysteryStoreEndpoints::exchange);
        s.route("sf/member/address/addressList", MysteryStoreEndpoints::addressList);
        s.route("store/product/add/exchange/address", MysteryStoreEndpoints::exchangeAddress);
        s.route("store/product/queryStoreOrder/v2/list", c -> MineEndpoints.paged(orders(c), c.intParam("page", 1), MineEndpoints.PAGE_SIZE));
        s.route("store/product/getStoreOrder/v2/detail", c -> order(c, c.require("orderId")));
        s.route("store/getTokenNum/record", c -> MineEndpoints.paged(
                MineEndpoints.rows(c, "tokenRecords", r -> MineEndpoints.is(r, "memberId", MineEndpoints.me(c))), c.intParam("page", 1), 20));
        s.route("store/task/list", MysteryStoreEndpoints::tasks);
        s.route("store/product/find/product/couponId", c -> prizes(c, c.require("productId")));
        s.route("store/product/luckDraw", MysteryStoreEndpoints::luckyDraw);
    }

    /** The store's goods of one type (1 physical, 2 coupons), each with the picture of its seeded colour. */
    private static Object goodsPage(StandInServer.Call c) {
        String type = c.require("type");
        List<JsonObject> goods = MineEndpoints.rows(c, "mysteryGoods", r -> MineEndpoints.is(r, "type", type));
        for (JsonObject g : goods) picture(c, g);
        return MineEndpoints.paged(goods, c.intParam("page", 1), MineEndpoints.PAGE_SIZE);
    }

    private static void picture(StandInServer.Call c, JsonObject good) {
        if (!good.has("thumb")) good.addProperty("thumb", MineEndpoints.picture(c, good.get("color").getAsString()));
    }

    private static JsonObject good(StandInServer.Call c, String id) {
        JsonObject good = c.state.find("mysteryGoods", "id", id);
        if (good == null) throw new StandInServer.ApiError(1004, "商品不存在");
        picture(c, good);
        return good;
    }

    /**
     * Exchanges a goods (or one spec form of it) for tokens: refused when it is sold out or the member has
     * fewer tokens than its price; else the tokens and the stock go down and an order waits for its address.
     */
    private static Object exchange(StandInServer.Call c) {
        JsonObject good = good(c, c.require("productId"));
        String specId = c.param("specId");
        JsonObject form = null;
        if (specId != null && !specId.isEmpty()) {
            for (JsonElement f : good.getAsJsonArray("specsListForm")) {
                if (MineEndpoints.is(f.getAsJsonObject(), "id", specId)) form = f.getAsJsonObject();
            }
            if (form == null) throw new StandInServer.ApiError(1004, "规格不存在");
        }
        JsonObject stockHolder = form != null ? form : good;
        if (stockHolder.get("stock").getAsInt() <= 0) throw new StandInServer.ApiError(2001, "被抢光了，晚点再来看看吧");
        int price = good.get("tokenNum").getAsInt();
        if (c.member.get("tokenNum").getAsInt() < price) throw new StandInServer.ApiError(2002, "To币不足，去完成任务获取吧");
        stockHolder.addProperty("stock", stockHolder.get("stock").getAsInt() - 1);
        if (form != null) good.addProperty("stock", good.get("stock").getAsInt() - 1);
        addTokens(c, -price, "兑换" + good.get("name").getAsString());
        JsonObject order = newOrder(c, good, 1);
        if (form != null) {
            order.add("productSpecId", form.get("id"));
            JsonArray spec = new JsonArray();
            String[] ids = form.get("spec_item_ids").getAsString().replaceAll("[\\[\\] ]", "").split(",");
            for (String itemId : ids) {
                for (JsonElement section : good.getAsJsonArray("specsList")) {
                    for (JsonElement item : section.getAsJsonObject().getAsJsonArray("spec_items")) {
                        if (MineEndpoints.is(item.getAsJsonObject(), "id", itemId)) {
                            JsonObject one = new JsonObject();
                            one.addProperty("specId", itemId);
                            one.add("specName", section.getAsJsonObject().get("name"));
                            one.add("specValue", item.getAsJsonObject().get("spec_item"));
                            spec.add(one);
                        }
                    }
                }
            }
            order.addProperty("productSpec", spec.toString());
        }
        return order;
    }

    private static JsonObject newOrder(StandInServer.Call c, JsonObject good, int type) {
        JsonObject order = new JsonObject();
        order.addProperty("id", Integer.parseInt(c.state.nextId()));
        order.addProperty("memberId", MineEndpoints.me(c));
        order.addProperty("type", type);
        order.add("storeProductId", good.get("id"));
        order.add("productName", good.get("name"));
        order.add("productPicture", good.get("thumb"));
        order.add("tokenNum", good.get("tokenNum"));
        order.addProperty("num", 1);
        order.addProperty("status", 1);
        order.addProperty("hadSendAddress", false);
        order.addProperty("createTime", now());
        order.addProperty("updateTime", now());
        c.state.table("mysteryOrders").add(0, order);
        return order;
    }

    private static List<JsonObject> orders(StandInServer.Call c) {
        return MineEndpoints.rows(c, "mysteryOrders", r -> MineEndpoints.is(r, "memberId", MineEndpoints.me(c)));
    }

    static JsonObject order(StandInServer.Call c, String id) {
        for (JsonObject o : orders(c)) if (MineEndpoints.is(o, "id", id)) return o;
        throw new StandInServer.ApiError(1004, "订单不存在");
    }

    /** The member's receiving addresses (the address book the mall's address screens keep), default first. */
    private static Object addressList(StandInServer.Call c) {
        List<JsonObject> rows = MineEndpoints.rows(c, "mall_addresses", r -> MineEndpoints.is(r, "memberId", MineEndpoints.me(c)));
        rows.sort((a, b) -> (b.has("isDefault") ? b.get("isDefault").getAsInt() : 0) - (a.has("isDefault") ? a.get("isDefault").getAsInt() : 0));
        return MineEndpoints.paged(rows, c.intParam("page", 1), MineEndpoints.PAGE_SIZE);
    }

    /** Ships an exchange order to one of the member's addresses. */
    private static Object exchangeAddress(StandInServer.Call c) {
        JsonObject order = order(c, c.require("orderId"));
        JsonObject address = c.state.find("mall_addresses", "id", c.require("addressId"));
        if (address == null || !MineEndpoints.is(address, "memberId", MineEndpoints.me(c))) {
            throw new StandInServer.ApiError(1004, "收货地址不存在");
        }
        if (order.get("status").getAsInt() != 1) throw new StandInServer.ApiError(2003, "订单已发货，不能修改地址");
        String[][] fields = {{"memberName", "contact"}, {"memberMobile", "phone"}, {"memberProv", "provinceName"},
                {"memberCity", "cityName"}, {"memberArea", "area"}, {"memberStreet", "street"}, {"memberAddress", "address"}};
        for (String[] f : fields) order.add(f[0], address.get(f[1]));
        order.addProperty("hadSendAddress", true);
        order.addProperty("updateTime", now());
        return null;
    }

    /** The daily tasks; the sign-in task is done once the member signed today, the invite task by invited members. */
    private static Object tasks(StandInServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject task : MineEndpoints.pageRows(c.state.table("storeTasks"), c.intParam("page", 1), MineEndpoints.PAGE_SIZE)) {
            JsonObject t = task.deepCopy();
            int done;
            switch (t.get("type").getAsInt()) {
                case 1: done = signedToday(c) ? 1 : 0; break;
                case 2: done = MineEndpoints.rows(c, "members", r -> MineEndpoints.is(r, "invitedBy", MineEndpoints.me(c))).size(); break;
                case 3: done = MineEndpoints.rows(c, "ugcs", r -> MineEndpoints.is(r, "memberId", MineEndpoints.me(c))).size(); break;
                default: done = 0;
            }
            int demand = t.get("demandCount").getAsInt();
            t.addProperty("executionCount", Math.min(done, demand));
            t.addProperty("isComplete", done >= demand ? 1 : 0);
            out.add(t);
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", c.intParam("page", 1));
        data.add("data", out);
        return data;
    }

    private static List<JsonObject> prizes(StandInServer.Call c, String productId) {
        return MineEndpoints.rows(c, "luckyPrizes", r -> MineEndpoints.is(r, "productId", productId));
    }

    /**
     * A draw on a coupon goods: costs its price in tokens (refused when short), picks one of its prizes by the
     * prizes' probabilities with the server's own random numbers, and keeps the won coupon as an exchange order.
     */
    private static Object luckyDraw(StandInServer.Call c) {
        String productId = c.require("productId");
        JsonObject good = null;
        for (JsonObject g : c.state.table("mysteryGoods")) if (MineEndpoints.is(g, "productId", productId)) good = g;
        List<JsonObject> prizes = prizes(c, productId);
        if (good == null || prizes.isEmpty()) throw new StandInServer.ApiError(1004, "商品不存在");
        int price = good.get("tokenNum").getAsInt();
        if (c.member.get("tokenNum").getAsInt() < price) throw new StandInServer.ApiError(2002, "To币不足，去完成任务获取吧");
        int total = 0;
        for (JsonObject p : prizes) total += p.get("probability").getAsInt();
        int roll = RANDOM.nextInt(total);
        JsonObject won = prizes.get(prizes.size() - 1);
        for (JsonObject p : prizes) {
            roll -= p.get("probability").getAsInt();
            if (roll < 0) { won = p; break; }
        }
        addTokens(c, -price, "抽取" + good.get("name").getAsString());
        picture(c, good);
        JsonObject order = newOrder(c, good, 2);
        String start = today();
        String end = LocalDate.now(StandInServer.ZONE).plusDays(30).toString();
        order.add("discount", won.get("discount"));
        order.addProperty("startTime", start + " 00:00:00");
        order.addProperty("endTime", end + " 23:59:59");
        JsonObject result = won.deepCopy();
        result.add("couponId", won.get("id"));
        result.add("name", good.get("name"));
        result.add("startTime", order.get("startTime"));
        result.add("endTime", order.get("endTime"));
        return result;
    }

    static String today() {
        return StandInServer.now("yyyy-MM-dd");
    }

    static String now() {
        return StandInServer.now("yyyy-MM-dd HH:mm:ss");
    }

    private static List<JsonObject> signs(StandInServer.Call c) {
        return MineEndpoints.rows(c, "signs", r -> MineEndpoints.is(r, "memberId", MineEndpoints.me(c)));
    }

    private static boolean signedToday(StandInServer.Call c) {
        return signs(c).stream().anyMatch(r -> MineEndpoints.is(r, "date", today()));
    }

    /** Adds (or with a negative amount takes) tokens and writes the line of the member's token history. */
    static void addTokens(StandInServer.Call c, int amount, String content) {
        JsonObject me = c.member;
        me.addProperty("tokenNum", me.get("tokenNum").getAsInt() + amount);
        JsonObject line = new JsonObject();
        line.addProperty("memberId", MineEndpoints.me(c));
        line.addProperty("content", content);
        line.addProperty("tokenNum", Math.abs(amount));
        line.addProperty("type", amount >= 0 ? 1 : 2);
        line.addProperty("createTime", now());
        c.state.table("tokenRecords").add(0, line);
    }

    /**
     * The sign-in board; opening it signs the member in for today once (signStatus 1, the day's tokens added),
     * later the same day it only shows the board (signStatus 0). A day missed starts the streak again.
     */
    private static Object signList(StandInServer.Call c) {
        List<JsonObject> mine = signs(c);
        JsonObject last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        List<JsonObject> days = c.state.table("signDays");
        int streak = last == null ? 0 : last.get("streak").getAsInt();
        int status = 0;
        if (!signedToday(c)) {
            String yesterday = LocalDate.now(StandInServer.ZONE).minusDays(1).toString();
            streak = last != null && MineEndpoints.is(last, "date", yesterday) ? streak % days.size() + 1 : 1;
            JsonObject sign = new JsonObject();
            sign.addProperty("memberId", MineEndpoints.me(c));
            sign.addProperty("date", today());
            sign.addProperty("streak", streak);
            c.state.table("signs").add(sign);
            addTokens(c, days.get(streak - 1).get("tokenNum").getAsInt(), "每日签到");
            status = 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("signStatus", status);
        data.addProperty("continuityDay", streak);
        JsonArray list = new JsonArray();
        for (JsonObject day : days) list.add(day);
        data.add("list", list);
        return data;
    }
}
