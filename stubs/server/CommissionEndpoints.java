// Part of the stand-in for the app's backend: the mall commission (dashboard, flow, commission and Taobao guide
// orders, Alipay binding, the withdrawal contract page, withdrawals, Taobao binding).
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class CommissionEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer s) {
        s.route("mall/withdrawal/info", c -> account(c));
        s.route("mall/commission/flow", CommissionEndpoints::flow);
        s.route("mall/commission/orders", CommissionEndpoints::orders);
        s.route("mall/taobao/orders", c -> newestFirst(c, "mall_taobao_orders", "tkCreateTime"));
        s.route("mall/withdrawal/apply", CommissionEndpoints::apply);
        s.route("mall/withdrawal/records", c -> newestFirst(c, "mall_withdrawals", "create_time"));
        s.route("mall/withdrawal/detail", c -> MallEndpoints.owned(c, "mall_withdrawals", c.param("recordId"), "提现记录"));
        s.route("mall/alipay/sendCode", CommissionEndpoints::sendCode);
        s.route("mall/alipay/bind", CommissionEndpoints::bindAlipay);
        s.route("mall/contract/state", CommissionEndpoints::contractState);
        s.page("/mall/contract/page", CommissionEndpoints::contractPage);
        s.page("/mall/contract/sign", CommissionEndpoints::sign);
        s.route("mall/taobao/checkBind", CommissionEndpoints::checkTaoBaoBind);
        s.route("mall/taobao/bind", CommissionEndpoints::bindTaoBao);
    }

    /** The caller's commission account (amounts, bound accounts); one is opened empty on first use. */
    private static JsonObject account(StandInServer.Call c) {
        JsonObject row = c.state.find("mall_commission_accounts", "memberId", MallEndpoints.me(c));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("memberId", MallEndpoints.me(c));
            for (String f : new String[]{"totalMoney", "withdrawable", "commissionReceived", "toBeSettled"}) row.addProperty(f, "0.00");
            row.addProperty("alipayAccount", "");
            row.addProperty("taoBaoAccount", "");
            c.state.table("mall_commission_accounts").add(row);
        }
        return row;
    }

    private static JsonObject newestFirst(StandInServer.Call c, String table, String timeField) {
        List<JsonObject> rows = MallEndpoints.mine(c, table, r -> true);
        rows.sort(Comparator.comparing((JsonObject r) -> MallEndpoints.str(r, timeField)).reversed());
        return MallEndpoints.page(rows, c.intParam("page", 1), c.intParam("size", 20));
    }

    /** One month's commission entries ("yyyy-MM"), newest first. */
    private static Object flow(StandInServer.Call c) {
        String month = c.require("yearMonth");
        List<JsonObject> rows = MallEndpoints.mine(c, "mall_commission_flows", r -> MallEndpoints.str(r, "createTime").startsWith(month));
        rows.sort(Comparator.comparing((JsonObject r) -> MallEndpoints.str(r, "createTime")).reversed());
        return MallEndpoints.page(rows, c.intParam("page", 1), c.intParam("size", 20));
    }

    /** Commission orders whose status is one of the comma-separated ones asked (all when empty). */
    private static Object orders(StandInServer.Call c) {
        String status = c.param("status");
        List<String> wanted = status == null || status.isEmpty() ? null : Arrays.asList(status.split(","));
        List<JsonObject> rows = MallEndpoints.mine(c, "mall_commission_orders",
                r -> wanted == null || wanted.contains(r.get("status").getAsString()));
        return MallEndpoints.page(rows, c.intParam("page", 1), c.intParam("size", 20));
    }

    /** A withdrawal to the bound Alipay account, once the contract is signed, of at most the balance. */
    private static Object apply(StandInServer.Call c) {
        JsonObject account = account(c);
        String alipay = MallEndpoints.str(account, "alipayAccount");
        if (alipay == null || alipay.isEmpty()) throw new StandInServer.ApiError(3001, "请先绑定支付宝");
        if (!signed(c)) throw new StandInServer.ApiError(3002, "请先签约");
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.require("amount"));
        } catch (NumberFormatException e) {
            throw new StandInServer.ApiError(1001, "提现金额错误");
        }
        BigDecimal balance = MallEndpoints.money(MallEndpoints.str(account, "totalMoney"));
        if (amount.signum() <= 0) throw new StandInServer.ApiError(3003, "提现金额错误");
        if (amount.compareTo(balance) > 0) throw new StandInServer.ApiError(3004, "提现金额不能大于当前余额");
        account.addProperty("totalMoney", MallEndpoints.price(balance.subtract(amount)));
        String now = StandInServer.now("yyyy-MM-dd HH:mm:ss");
        JsonObject record = new JsonObject();
        String id = c.state.nextId();
        record.addProperty("id", id);
        record.addProperty("tx_no", "TX" + id);
        record.addProperty("memberId", MallEndpoints.me(c));
        record.addProperty("amount", MallEndpoints.price(amount));
        record.addProperty("status", 0);
        record.addProperty("alipay_account", alipay);
        record.addProperty("alipay_name", MallEndpoints.str(account, "alipayName"));
        record.addProperty("create_time", now);
        record.addProperty("update_time", now);
        c.state.table("mall_withdrawals").add(record);
        return null;
    }

    private static Object sendCode(StandInServer.Call c) {
        String phone = c.require("phone");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.state.smsCodes.put(phone, code);
        // In this stub the six-digit code is only written to the server log and no text message
        // reaches the phone, unlike a real backend, so bindAlipay can only be passed with the code
        // read from that log.
        c.log("SMS code for " + phone + ": " + code);
        return "验证码已发送";
    }

    private static Object bindAlipay(StandInServer.Call c) {
        String phone = c.require("phone");
        if (!c.require("code").equals(c.state.smsCodes.get(phone))) throw new StandInServer.ApiError(1003, "验证码错误");
        c.state.smsCodes.remove(phone);
        JsonObject account = account(c);
        account.addProperty("alipayAccount", c.require("alipayAccount"));
        account.addProperty("alipayName", c.require("alipayName"));
        account.addProperty("alipayIdcard", c.require("alipayIdcard"));
        return new StandInServer.Reply("绑定成功").with("message", "绑定成功");
    }

    private static boolean signed(StandInServer.Call c) {
        return c.state.find("mall_contracts", "memberId", MallEndpoints.me(c)) != null;
    }

    /** Signed or not; the signing page opens a ticket that returns to externalUrl once signed. */
    private static Object contractState(StandInServer.Call c) {
        JsonObject out = new JsonObject();
        out.addProperty("signornot", signed(c) ? 1 : 0);
        JsonObject ticket = new JsonObject();
        String id = c.state.nextId();
        ticket.addProperty("id", id);
        ticket.addProperty("memberId", MallEndpoints.me(c));
        ticket.addProperty("externalUrl", c.require("externalUrl"));
        c.state.table("mall_contract_tickets").add(ticket);
        out.addProperty("url", c.server.url() + "/mall/contract/page?ticket=" + id);
        return out;
    }

    private static JsonObject ticket(StandInServer.Call c) {
        JsonObject ticket = c.state.find("mall_contract_tickets", "id", String.valueOf(c.param("ticket")));
        if (ticket == null) throw new StandInServer.ApiError(1004, "签约已失效");
        return ticket;
    }

    private static String html(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>签约</title></head><body>" + body + "</body></html>";
    }

    private static Object contractPage(StandInServer.Call c) {
        JsonObject ticket = ticket(c);
        return html("<h3>提现服务协议</h3><p>佣金提现由合作方代为结算，签约后方可提现至绑定的支付宝账户。</p>"
                + "<a href=\"/mall/contract/sign?ticket=" + MallEndpoints.str(ticket, "id") + "\">签约</a>");
    }

    private static Object sign(StandInServer.Call c) {
        JsonObject ticket = ticket(c);
        String member = MallEndpoints.str(ticket, "memberId");
        if (c.state.find("mall_contracts", "memberId", member) == null) {
            JsonObject contract = new JsonObject();
            contract.addProperty("memberId", member);
            contract.addProperty("signTime", StandInServer.now("yyyy-MM-dd HH:mm:ss"));
            c.state.table("mall_contracts").add(contract);
        }
        return html("<p>签约成功</p><a href=\"" + MallEndpoints.str(ticket, "externalUrl") + "\">完成</a>");
    }

    private static Object checkTaoBaoBind(StandInServer.Call c) {
        String bound = MallEndpoints.str(account(c), "taoBaoAccount");
        if (bound != null && !bound.isEmpty()) throw new StandInServer.ApiError(3005, "淘宝账号已绑定");
        return new JsonObject();
    }

    private static Object bindTaoBao(StandInServer.Call c) {
        account(c).addProperty("taoBaoAccount", c.require("accessToken"));
        return null;
    }
}
