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
    private static final long PAY_WINDOW_MS = 30 * 60 * 1000L;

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
        s.route("mall/order/list", MallEndpoints::orderList);
        s.route("mall/order/detail", MallEndpoints::orderDetail);
        s.route("mall/order/cancel", MallEndpoints::cancelOrder);
        s.route("mall/order/confirmReceive", MallEndpoints::confirmReceive);
        s.route("mall/order/express", MallEndpoints::orderExpress);
        s.route("mall/pay/create", MallEndpoints::createPayment);
        s.route("mall/express/companies", c -> c.state.table("mall_express_companies"));
        s.route("mall/refund/applyList", MallEndpoints::refundApplyList);
        s.route("mall/refund/list", MallEndpoints::refundList);
        s.route("mall/refund/detail", MallEndpoints::refundDetail);
        s.route("mall/refund/apply", MallEndpoints::applyRefund);
        s.route("mall/refund/cancel", MallEndpoints::cancelRefund);
        s.route("mall/refund/expressNo", MallEndpoints::refundExpressNo);
        s.route("mall/ugc/publish", MallEndpoints::publish);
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
        order.addProperty("createTime", StandInServer.now("yyyy-MM-dd HH:mm:ss"));
        order.addProperty("payDeadline", System.currentTimeMillis() + PAY_WINDOW_MS);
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
        line.addProperty("realPrice", price(total.subtract(coupon)));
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

    // ---- orders

    private static JsonObject order(StandInServer.Call c, String id) {
        return owned(c, "mall_orders", id, "订单");
    }

    private static int status(JsonObject row) {
        return row.get("status").getAsInt();
    }

    /** The member's orders whose status is in the comma list (empty = all), newest first, paged. */
    private static Object orderList(StandInServer.Call c) {
        String filter = c.param("status") == null ? "" : c.param("status");
        List<String> wanted = filter.isEmpty() ? null : java.util.Arrays.asList(filter.split(","));
        return page(mine(c, "mall_orders", r -> wanted == null || wanted.contains(str(r, "status"))),
                Math.max(1, c.intParam("page", 1)), Math.max(1, c.intParam("size", 10)));
    }

    /** The order; an unpaid one carries the milliseconds left to pay (overTime; a seeded one's window runs from the server's start). */
    private static Object orderDetail(StandInServer.Call c) {
        JsonObject out = order(c, c.require("orderId")).deepCopy();
        if (status(out) == 0) {
            long deadline = out.has("payDeadline") ? out.get("payDeadline").getAsLong() : c.state.started + PAY_WINDOW_MS;
            out.addProperty("overTime", Math.max(0, deadline - System.currentTimeMillis()));
        }
        return out;
    }

    /** Only an unpaid or unshipped order can be cancelled. */
    private static Object cancelOrder(StandInServer.Call c) {
        JsonObject row = order(c, c.require("orderId"));
        if (status(row) != 0 && status(row) != 1) throw new StandInServer.ApiError(3001, "订单当前状态不可取消");
        row.addProperty("status", 6);
        row.addProperty("cancelTime", StandInServer.now("yyyy-MM-dd HH:mm:ss"));
        return "订单已取消";
    }

    /** Only a shipped order can be confirmed received. */
    private static Object confirmReceive(StandInServer.Call c) {
        JsonObject row = order(c, c.require("orderId"));
        if (status(row) != 2 && status(row) != 3) throw new StandInServer.ApiError(3002, "订单未发货");
        row.addProperty("status", 4);
        row.addProperty("updateTime", StandInServer.now("yyyy-MM-dd HH:mm:ss"));
        return "已确认收货";
    }

    /**
     * The express of an order, or with orderType 2 of a mystery store exchange (status 1 to ship, 2 shipped,
     * 3 signed; its courier number is expressNumber): its state ("0" placed, "2" shipped, "3" signed) and the tracking detail.
     */
    private static Object orderExpress(StandInServer.Call c) {
        boolean exchange = c.intParam("orderType", 1) == 2;
        JsonObject row = exchange ? MysteryStoreEndpoints.order(c, c.require("orderId")) : order(c, c.require("orderId"));
        JsonObject express = exchange ? row : row.has("orderExpress") ? row.getAsJsonObject("orderExpress") : new JsonObject();
        JsonObject out = new JsonObject();
        int st = status(row);
        if (exchange) out.addProperty("status", st == 1 ? "0" : st == 2 ? "2" : "3");
        else out.addProperty("status", st < 2 ? "0" : st == 2 || st == 3 ? "2" : "3");
        for (String f : new String[]{"com", "expressNo", "expressDetail", "memberName", "memberMobile", "memberAddress"}) {
            String v = str(express, exchange && f.equals("expressNo") ? "expressNumber" : f);
            out.addProperty(f, v == null ? "" : v);
        }
        return out;
    }

    /**
     * Starts paying an unpaid order through a channel: the Alipay order string, or the WeChat
     * PayReq fields as JSON. The attempt is kept in mall_payments (unpaid until a channel reports).
     */
    private static Object createPayment(StandInServer.Call c) {
        String orderNo = c.require("orderKey");
        String channel = c.require("channel");
        JsonObject row = null;
        for (JsonObject o : mine(c, "mall_orders", r -> orderNo.equals(str(r, "orderNo")))) row = o;
        if (row == null) throw new StandInServer.ApiError(1004, "订单不存在");
        if (status(row) != 0) throw new StandInServer.ApiError(3003, "订单已支付或已关闭");
        JsonObject pay = new JsonObject();
        pay.addProperty("id", c.state.nextId());
        pay.addProperty("orderNo", orderNo);
        pay.addProperty("channel", channel);
        pay.addProperty("amount", str(row, "payMoney"));
        pay.addProperty("paid", false);
        c.state.table("mall_payments").add(pay);
        if ("alipay".equals(channel)) {
            // This order string has no sign or sign_type field and a made-up app_id, whereas the
            // Alipay SDK needs a string signed by the merchant's server, so Alipay refuses to pay
            // with it.
            return "app_id=stand-in&out_trade_no=" + orderNo + "&total_amount=" + str(row, "payMoney") + "&trade_no=" + str(pay, "id");
        }
        if (!"wechat".equals(channel)) throw new StandInServer.ApiError(1002, "不支持的支付方式");
        JsonObject req = new JsonObject();
        req.addProperty("appId", "stand-in");
        req.addProperty("partnerId", "stand-in");
        req.addProperty("prepayId", "prepay" + str(pay, "id"));
        req.addProperty("packageValue", "Sign=WXPay");
        req.addProperty("nonceStr", str(pay, "id"));
        req.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is fixed text here, whereas WeChat Pay computes the sign over the other request
        // fields with the merchant's key, so WeChat rejects these fields when the app sends them.
        req.addProperty("sign", "stand-in");
        return req.toString();
    }

    // ---- after-sale

    /** Orders that can go to after-sale: shipped, received or completed. */
    private static Object refundApplyList(StandInServer.Call c) {
        return page(mine(c, "mall_orders", r -> status(r) >= 2 && status(r) <= 5),
                Math.max(1, c.intParam("page", 1)), Math.max(1, c.intParam("size", 10)));
    }

    private static Object refundList(StandInServer.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : mine(c, "mall_refunds", x -> true)) {
            JsonObject out = new JsonObject();
            out.addProperty("refundId", str(r, "id"));
            for (String f : new String[]{"orderId", "refundNo", "refuseReason"}) out.addProperty(f, str(r, f));
            out.addProperty("status", status(r));
            out.addProperty("refundNum", r.get("refundNum").getAsInt());
            JsonObject p = r.getAsJsonObject("orderProduct");
            for (String f : new String[]{"productName", "thumb", "newSpec"}) out.addProperty(f, str(p, f));
            rows.add(out);
        }
        return page(rows, Math.max(1, c.intParam("page", 1)), Math.max(1, c.intParam("size", 10)));
    }

    private static Object refundDetail(StandInServer.Call c) {
        return owned(c, "mall_refunds", c.require("refundId"), "售后");
    }

    private static JsonObject line(JsonObject order, String productId) {
        for (JsonElement p : order.getAsJsonArray("productList")) {
            if (productId.equals(str(p.getAsJsonObject(), "productId"))) return p.getAsJsonObject();
        }
        throw new StandInServer.ApiError(1004, "商品不存在");
    }

    /**
     * Applies for after-sale of a goods line of a shipped/received/completed order: not above the
     * count bought; the refund is the count's share of the line's realPrice (what the line was paid, as the
     * apply screen reads it): all of it for the whole count. type 1 refund only, 2 return.
     */
    private static Object applyRefund(StandInServer.Call c) {
        JsonObject order = order(c, c.require("orderId"));
        if (status(order) < 2 || status(order) > 5) throw new StandInServer.ApiError(3004, "订单当前状态不可申请售后");
        JsonObject line = line(order, c.require("productId"));
        int num = c.intParam("refundNum", 0);
        if (num < 1 || num > line.get("num").getAsInt()) throw new StandInServer.ApiError(3005, "申请数量错误");
        int type = c.intParam("type", 0);
        if (type != 1 && type != 2) throw new StandInServer.ApiError(1002, "参数错误 type");
        if (line.get("status").getAsInt() != 1) throw new StandInServer.ApiError(3006, "该商品已申请售后");
        JsonObject r = new JsonObject();
        String id = c.state.nextId();
        r.addProperty("id", id);
        r.addProperty("memberId", me(c));
        r.addProperty("orderId", str(order, "orderId"));
        r.addProperty("orderPayMoney", str(order, "payMoney"));
        r.addProperty("productId", str(line, "productId"));
        r.addProperty("skuProductId", str(line, "skuProductId"));
        r.addProperty("refundNo", "RF" + id);
        r.addProperty("status", 0);
        r.addProperty("type", type);
        r.addProperty("refundNum", num);
        BigDecimal paid = money(str(line, "realPrice"));
        int bought = line.get("num").getAsInt();
        r.addProperty("refundMoney", price(num == bought ? paid : paid.divide(BigDecimal.valueOf(bought), 2, RoundingMode.HALF_DOWN).multiply(BigDecimal.valueOf(num))));
        r.addProperty("reason", c.require("reason"));
        r.addProperty("reasonRemark", c.param("reasonRemark") == null ? "" : c.param("reasonRemark"));
        r.addProperty("reasonImage", c.param("reasonImage") == null ? "" : c.param("reasonImage"));
        r.addProperty("productStatus", c.intParam("productStatus", 0));
        r.addProperty("createTime", StandInServer.now("yyyy-MM-dd HH:mm:ss"));
        r.addProperty("contractName", "透壳售后");
        r.addProperty("contractMobile", "4000000000");
        r.addProperty("contractAddress", "广东省广州市天河区售后中心");
        r.add("orderProduct", line.deepCopy());
        c.state.table("mall_refunds").add(0, r);
        line.addProperty("status", 2);
        line.addProperty("refundId", id);
        return id;
    }

    /** Only a refund waiting for the merchant (0) or for the return (1) can be cancelled. */
    private static Object cancelRefund(StandInServer.Call c) {
        JsonObject r = owned(c, "mall_refunds", c.require("refundId"), "售后");
        if (status(r) != 0 && status(r) != 1) throw new StandInServer.ApiError(3007, "售后当前状态不可取消");
        r.addProperty("status", 6);
        r.addProperty("refundCancelTime", StandInServer.now("yyyy-MM-dd HH:mm:ss"));
        JsonObject order = c.state.find("mall_orders", "orderId", str(r, "orderId"));
        if (order != null) line(order, str(r, "productId")).addProperty("status", 1);
        return new StandInServer.Reply("售后已取消").with("message", "售后已取消");
    }

    /** The return's courier number, for a refund waiting for the goods (1); the company by its value. */
    private static Object refundExpressNo(StandInServer.Call c) {
        JsonObject r = owned(c, "mall_refunds", c.require("refundId"), "售后");
        String no = c.require("expressNo");
        String type = c.require("expressType");
        JsonObject company = c.state.find("mall_express_companies", "value", type);
        if (company == null) throw new StandInServer.ApiError(1002, "快递公司错误");
        if (status(r) != 1 && status(r) != 2) throw new StandInServer.ApiError(3008, "售后当前状态不可填写单号");
        r.addProperty("refundDeliveryNo", no);
        r.addProperty("refundDeliveryCom", str(company, "name"));
        r.addProperty("refundDeliveryType", company.get("value").getAsInt());
        r.addProperty("status", 2);
        return "提交成功";
    }

    private static Object publish(StandInServer.Call c) {
        String content = c.require("content");
        JsonObject note = new JsonObject();
        note.addProperty("id", c.state.nextId());
        note.addProperty("memberId", me(c));
        note.addProperty("content", content);
        note.addProperty("orderNo", c.param("orderNo"));
        if (c.body != null && c.body.getAsJsonObject().has("ugcGoods")) note.add("ugcGoods", c.body.getAsJsonObject().get("ugcGoods"));
        c.state.table("mall_notes").add(note);
        return null;
    }
}
