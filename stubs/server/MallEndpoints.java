// Part of the stand-in for the app's backend: the mall (checkout, addresses, coupons, orders, after-sale, commission).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class MallEndpoints {
    private static final int ADDRESS_PAGE_SIZE = 10;

    static void register(StandInServer s) {
        s.route("mall/goods/detail", MallEndpoints::goodsDetail);
        s.route("mall/address/default", MallEndpoints::defaultAddress);
        s.route("mall/address/page", MallEndpoints::addressPage);
        s.route("mall/address/save", MallEndpoints::saveAddress);
        s.route("mall/address/delete", MallEndpoints::deleteAddress);
        s.route("mall/order/freight", MallEndpoints::freight);
        s.route("mall/order/create", MallEndpoints::createOrder);
        s.route("mall/coupon/mine", MallEndpoints::myCoupons);
        s.route("mall/coupon/shopStatus", MallEndpoints::couponShopStatus);
        s.route("mall/coupon/forOrder", MallEndpoints::couponsForOrder);
        s.route("mall/coupon/receive", MallEndpoints::receiveCoupon);
    }

    // ---- helpers

    static String me(StandInServer.Call c) {
        return c.member.get("id").getAsString();
    }

    static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static List<JsonObject> mine(StandInServer.Call c, String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : c.state.table(table)) {
            if (me(c).equals(str(row, "memberId")) && filter.test(row)) rows.add(row);
        }
        return rows;
    }

    static JsonObject owned(StandInServer.Call c, String table, String id, String what) {
        JsonObject row = c.state.find(table, "id", id == null ? "" : id);
        if (row == null || !me(c).equals(str(row, "memberId"))) throw new StandInServer.ApiError(1004, what + "不存在");
        return row;
    }

    /** The paged shape the mall's beans read: page, page_size, total_pages, total_records, data. */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        JsonObject out = new JsonObject();
        int total = rows.size();
        int pages = (total + size - 1) / size;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) data.add(rows.get(i));
        out.addProperty("page", page);
        out.addProperty("page_size", size);
        out.addProperty("total_pages", pages);
        out.addProperty("total_records", total);
        out.add("data", data);
        return out;
    }

    static BigDecimal money(String v) {
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String price(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- goods and checkout

    private static JsonObject goods(StandInServer.Call c, String id) {
        JsonObject goods = c.state.find("mall_goods", "id", id == null ? "" : id);
        if (goods == null) throw new StandInServer.ApiError(2001, "商品不存在");
        return goods;
    }

    private static Object goodsDetail(StandInServer.Call c) {
        return goods(c, c.require("goodsId"));
    }

    /** The unit price of the goods, or of the spec named by skuProductId. */
    private static BigDecimal unitPrice(JsonObject goods, String sku) {
        if (goods.get("is_unified_spec").getAsInt() == 0 && sku != null) {
            for (JsonElement spec : goods.getAsJsonArray("specs_list_form")) {
                if (sku.equals(str(spec.getAsJsonObject(), "id"))) return spec.getAsJsonObject().get("price").getAsBigDecimal();
            }
            throw new StandInServer.ApiError(2002, "规格不存在");
        }
        return goods.get("price").getAsBigDecimal();
    }

    /** The first product of the order body, with its goods row. */
    private static JsonObject orderProduct(StandInServer.Call c) {
        if (c.body == null || !c.body.getAsJsonObject().has("products")) throw new StandInServer.ApiError(1001, "缺少参数 products");
        JsonArray products = c.body.getAsJsonObject().getAsJsonArray("products");
        if (products.size() == 0) throw new StandInServer.ApiError(1001, "缺少参数 products");
        return products.get(0).getAsJsonObject();
    }

    /** Freight: the goods' freight_charge for each piece; the address must be the member's. */
    private static BigDecimal freightOf(StandInServer.Call c, JsonObject product) {
        owned(c, "mall_addresses", c.require("expressId"), "收货地址");
        JsonObject goods = goods(c, str(product, "productId"));
        int num = product.get("productNum").getAsInt();
        if (num < 1) throw new StandInServer.ApiError(2003, "购买数量错误");
        return goods.get("freight_charge").getAsBigDecimal().multiply(BigDecimal.valueOf(num));
    }

    private static Object freight(StandInServer.Call c) {
        return price(freightOf(c, orderProduct(c)));
    }

    /** Creates an unpaid order of the goods (spec price x count + freight, less the goods coupon). */
    private static Object createOrder(StandInServer.Call c) {
        JsonObject product = orderProduct(c);
        BigDecimal freight = freightOf(c, product);
        JsonObject goods = goods(c, str(product, "productId"));
        String sku = str(product, "skuProductId");
        int num = product.get("productNum").getAsInt();
        BigDecimal unit = unitPrice(goods, sku);
        BigDecimal total = unit.multiply(BigDecimal.valueOf(num));
        BigDecimal coupon = BigDecimal.ZERO;
        String couponId = c.param("memberCouponId");
        if (couponId != null && !couponId.isEmpty()) {
            JsonObject dto = goods.getAsJsonObject("coupon_dto");
            if (dto == null || !couponId.equals(str(dto, "id"))) throw new StandInServer.ApiError(2004, "优惠券不可用");
            BigDecimal rate = money(str(dto, "discount")).divide(BigDecimal.TEN, 4, RoundingMode.HALF_UP);
            coupon = total.subtract(total.multiply(rate)).setScale(2, RoundingMode.HALF_UP);
        }
        JsonObject address = owned(c, "mall_addresses", c.require("expressId"), "收货地址");
        JsonObject order = new JsonObject();
        String id = c.state.nextId();
        order.addProperty("id", id);
        order.addProperty("orderId", id);
        order.addProperty("orderNo", "NO" + id);
        order.addProperty("memberId", me(c));
        order.addProperty("status", 0);
        order.addProperty("payMoney", price(total.add(freight).subtract(coupon)));
        order.addProperty("expressMoney", price(freight));
        order.addProperty("singleCoupon", price(coupon));
        order.addProperty("isDisplayLogistics", 1);
        order.addProperty("createTime", "2024-05-01 10:00:00");
        order.addProperty("isInvoice", c.intParam("isInvoice", 0));
        JsonObject express = new JsonObject();
        express.addProperty("memberName", str(address, "contact"));
        express.addProperty("memberMobile", str(address, "phone"));
        express.addProperty("memberAddress", str(address, "provinceName") + str(address, "cityName") + str(address, "area") + str(address, "street"));
        order.add("orderExpress", express);
        JsonObject line = new JsonObject();
        line.addProperty("productId", str(goods, "id"));
        line.addProperty("skuProductId", sku);
        line.addProperty("num", num);
        line.addProperty("productName", str(goods, "name"));
        line.addProperty("newSpec", specName(goods, sku));
        line.addProperty("price", price(unit));
        line.addProperty("realPrice", price(unit));
        line.addProperty("thumb", str(goods, "thumb"));
        line.addProperty("status", 0);
        line.addProperty("refundStatus", 0);
        JsonArray lines = new JsonArray();
        lines.add(line);
        order.add("productList", lines);
        c.state.table("mall_orders").add(0, order);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", id);
        return out;
    }

    private static String specName(JsonObject goods, String sku) {
        if (goods.get("is_unified_spec").getAsInt() == 0 && sku != null) {
            for (JsonElement spec : goods.getAsJsonArray("specs_list_form")) {
                if (sku.equals(str(spec.getAsJsonObject(), "id"))) return str(spec.getAsJsonObject(), "spec_item_name");
            }
        }
        return "";
    }

    // ---- addresses

    private static Object defaultAddress(StandInServer.Call c) {
        List<JsonObject> rows = mine(c, "mall_addresses", r -> r.get("isDefault").getAsInt() == 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Object addressPage(StandInServer.Call c) {
        List<JsonObject> rows = mine(c, "mall_addresses", r -> true);
        rows.sort((a, b) -> b.get("isDefault").getAsInt() - a.get("isDefault").getAsInt());
        return page(rows, Math.max(1, c.intParam("page", 1)), ADDRESS_PAGE_SIZE);
    }

    /** Creates (no addressId) or updates the member's address; a default one clears the others' default. */
    private static Object saveAddress(StandInServer.Call c) {
        String contact = c.require("contact");
        String phone = c.require("phone");
        String street = c.require("street");
        JsonObject row;
        String id = c.param("addressId");
        if (id == null || id.isEmpty()) {
            row = new JsonObject();
            row.addProperty("id", c.state.nextId());
            row.addProperty("memberId", me(c));
            c.state.table("mall_addresses").add(row);
        } else {
            row = owned(c, "mall_addresses", id, "收货地址");
        }
        row.addProperty("contact", contact);
        row.addProperty("phone", phone);
        for (String f : new String[]{"provinceId", "provinceName", "cityId", "cityName", "areaId", "area"}) {
            row.addProperty(f, c.param(f) == null ? "" : c.param(f));
        }
        row.addProperty("street", street);
        int isDefault = c.intParam("isDefault", 0);
        if (isDefault == 1) {
            for (JsonObject other : mine(c, "mall_addresses", r -> true)) other.addProperty("isDefault", 0);
        }
        row.addProperty("isDefault", isDefault);
        row.addProperty("address", str(row, "provinceName") + str(row, "cityName") + str(row, "area") + street);
        return row;
    }

    private static Object deleteAddress(StandInServer.Call c) {
        JsonObject row = owned(c, "mall_addresses", c.require("addressId"), "收货地址");
        c.state.table("mall_addresses").remove(row);
        return new StandInServer.Reply(null).with("message", "删除成功");
    }

    // ---- coupons

    /** The member's coupons of a status (1 unused, 2 used, 3 expired), paged. */
    private static Object myCoupons(StandInServer.Call c) {
        String status = c.require("status");
        return page(mine(c, "mall_coupons", r -> status.equals(str(r, "status"))),
                Math.max(1, c.intParam("page", 1)), Math.max(1, c.intParam("size", 10)));
    }

    /** Opens (type 1) or closes (type 2) an unused coupon in the member's shop. */
    private static Object couponShopStatus(StandInServer.Call c) {
        JsonObject coupon = owned(c, "mall_coupons", c.require("couponId"), "优惠券");
        int type = c.intParam("type", 0);
        if (type != 1 && type != 2) throw new StandInServer.ApiError(1002, "参数错误 type");
        if (coupon.get("status").getAsInt() != 1) throw new StandInServer.ApiError(2005, "优惠券已失效");
        coupon.addProperty("type", type);
        return null;
    }

    /**
     * The coupons offered for an order: available when the total reaches the threshold and the
     * coupon covers the goods (scope 0 all, 2 the goods named); isReceive 2 = not yet received.
     */
    private static Object couponsForOrder(StandInServer.Call c) {
        String productId = c.require("productId");
        BigDecimal total = money(c.require("totalMoney"));
        JsonArray avail = new JsonArray();
        JsonArray unavail = new JsonArray();
        for (JsonObject coupon : c.state.table("mall_offer_coupons")) {
            boolean covers = coupon.get("appScopeType").getAsInt() != 2 || covers(coupon, productId);
            boolean reaches = total.compareTo(money(str(coupon, "useCondition"))) >= 0;
            JsonObject out = coupon.deepCopy();
            out.remove("receivedBy");
            if (covers && reaches) {
                out.addProperty("isReceive", received(c, coupon) ? 1 : 2);
                avail.add(out);
            } else {
                unavail.add(out);
            }
        }
        JsonObject data = new JsonObject();
        data.add("avail_coupons", avail);
        data.add("unavail_coupons", unavail);
        return data;
    }

    private static boolean covers(JsonObject coupon, String productId) {
        for (JsonElement p : coupon.getAsJsonArray("productIds")) {
            if (productId.equals(str(p.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    private static boolean received(StandInServer.Call c, JsonObject coupon) {
        JsonArray by = coupon.getAsJsonArray("receivedBy");
        return by != null && by.contains(c.member.get("id"));
    }

    private static Object receiveCoupon(StandInServer.Call c) {
        JsonObject coupon = c.state.find("mall_offer_coupons", "id", c.require("couponId"));
        if (coupon == null) throw new StandInServer.ApiError(1004, "优惠券不存在");
        if (received(c, coupon)) throw new StandInServer.ApiError(2006, "已领取过该优惠券");
        if (!coupon.has("receivedBy")) coupon.add("receivedBy", new JsonArray());
        coupon.getAsJsonArray("receivedBy").add(c.member.get("id"));
        return null;
    }
}
