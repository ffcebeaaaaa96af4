// Part of the stand-in for the app's backend: the member endpoints the start and login need.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

final class MemberEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer s) {
        s.publicRoute("member/v2/sendSms", MemberEndpoints::sendSms);
        s.page("/", MemberEndpoints::sliderPage);
        s.publicRoute("member/slider/verify", MemberEndpoints::verifySlider);
        s.route("member/rebind/phone", MemberEndpoints::rebindPhone);
        s.publicRoute("member/login/wechat", MemberEndpoints::loginWechat);
        s.publicRoute("member/v2/verify/login", MemberEndpoints::login);
        s.route("member/info", MemberEndpoints::info);
        s.route("member/update/info", MemberEndpoints::updateInfo);
        s.route("api/upload/uploadImg", MemberEndpoints::upload);
    }

    /** A phone that passed the slider captcha may be sent codes without it for this long. */
    private static final long SLIDER_PASS_MS = 10 * 60 * 1000;

    /**
     * Sends a code (is_send 1) to a phone that passed the slider captcha in the last ten minutes;
     * otherwise sends nothing and answers is_send 0: the app then shows the captcha.
     */
    private static Object sendSms(StandInServer.Call c) {
        String phone = phone(c);
        JsonObject pass = c.state.find("sliderPasses", "phone", phone);
        JsonObject data = new JsonObject();
        if (pass == null || System.currentTimeMillis() - pass.get("at").getAsLong() > SLIDER_PASS_MS) {
            data.addProperty("is_send", 0);
            return data;
        }
        sendCode(c, phone);
        data.addProperty("is_send", 1);
        return data;
    }

    /** Generates a code for the phone and writes it to the server log (there is no SMS here). */
    private static void sendCode(StandInServer.Call c, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.state.smsCodes.put(phone, code);
        c.log("SMS code for " + phone + ": " + code);
    }

    /**
     * The web app's page (its hash route #/pages/slider/slider is the slider captcha): each load opens a
     * captcha session; sliding to the end posts the session's result to the app's sendTelveTo handler.
     */
    private static Object sliderPage(StandInServer.Call c) {
        JsonObject session = new JsonObject();
        session.addProperty("csessionid", UUID.randomUUID().toString());
        session.addProperty("nc_token", UUID.randomUUID().toString());
        session.addProperty("sig", Long.toHexString(RANDOM.nextLong()));
        c.state.table("captchas").add(session);
        JsonObject result = session.deepCopy();
        result.addProperty("code", 0);
        result.addProperty("value", "pass");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>slider</title></head><body>"
                + "<p>请按住滑块，拖动到最右边</p><input id=\"slider\" type=\"range\" min=\"0\" max=\"100\" value=\"0\">"
                + "<script id=\"result\" type=\"application/json\">" + result + "</script>"
                + "<script>document.getElementById('slider').addEventListener('change',function(e){"
                + "if(e.target.value==100)WebViewJavascriptBridge.callHandler('sendTelveTo',"
                + "document.getElementById('result').textContent);});</script></body></html>";
    }

    /** A captcha session passed once lets the phone be sent a code, and sends one now. */
    private static Object verifySlider(StandInServer.Call c) {
        String phone = phone(c);
        JsonObject session = c.state.find("captchas", "csessionid", c.require("sessionId"));
        if (session == null || !c.require("token").equals(session.get("nc_token").getAsString())
                || !c.require("sig").equals(session.get("sig").getAsString())) {
            throw new StandInServer.ApiError(1006, "滑块验证失败");
        }
        c.state.table("captchas").remove(session);
        JsonObject pass = c.state.find("sliderPasses", "phone", phone);
        if (pass == null) {
            pass = new JsonObject();
            pass.addProperty("phone", phone);
            c.state.table("sliderPasses").add(pass);
        }
        pass.addProperty("at", System.currentTimeMillis());
        sendCode(c, phone);
        return null;
    }

    private static void checkCode(StandInServer.Call c, String phone) {
        if (!c.require("code").equals(c.state.smsCodes.get(phone))) throw new StandInServer.ApiError(1003, "验证码错误");
        c.state.smsCodes.remove(phone);
    }

    /** Binds the phone (code checked) to the caller, e.g. after a WeChat login of a member without one. */
    private static Object rebindPhone(StandInServer.Call c) {
        String phone = phone(c);
        checkCode(c, phone);
        JsonObject holder = c.state.find("members", "mobile", phone);
        if (holder != null && holder != c.member) throw new StandInServer.ApiError(1005, "该手机号已绑定其他账号");
        c.member.addProperty("mobile", phone);
        JsonObject data = loginAnswer(c, c.member, false);
        data.remove("hasMobile");
        data.remove("isFirstRegister");
        return data;
    }

    /**
     * Exchanges a WeChat auth code for a login: the code names the WeChat account (there is no WeChat
     * here); its first login creates a member without a phone (hasMobile 0).
     */
    private static Object loginWechat(StandInServer.Call c) {
        String openId = "wx-" + c.require("code");
        JsonObject member = c.state.find("members", "wxOpenId", openId);
        boolean first = member == null;
        if (first) {
            member = newMember(c, "");
            member.addProperty("wxOpenId", openId);
        }
        return loginAnswer(c, member, first);
    }

    /** Phone + the code last sent to it; the first login creates the member. */
    private static Object login(StandInServer.Call c) {
        String phone = phone(c);
        checkCode(c, phone);
        JsonObject member = c.state.find("members", "mobile", phone);
        boolean first = member == null;
        if (first) member = newMember(c, phone);
        return loginAnswer(c, member, first);
    }

    private static JsonObject newMember(StandInServer.Call c, String phone) {
        JsonObject member = new JsonObject();
        String id = c.state.nextId();
        member.addProperty("id", id);
        member.addProperty("mobile", phone);
        member.addProperty("nickName", "");
        member.addProperty("avatar", "");
        member.addProperty("introduce", "");
        member.addProperty("tokenNum", 0);
        member.addProperty("invitationCode", "KS" + id);
        c.state.table("members").add(member);
        return member;
    }

    /** A new token for the member and the login answer (LoginResp). */
    private static JsonObject loginAnswer(StandInServer.Call c, JsonObject member, boolean first) {
        String token = UUID.randomUUID().toString();
        c.state.tokens.put(token, member.get("id").getAsString());
        JsonObject loginMember = new JsonObject();
        for (String f : new String[]{"id", "mobile", "avatar", "nickName"}) loginMember.add(f, member.get(f));
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.addProperty("userSig", "sig-" + token);
        data.addProperty("hasMobile", member.get("mobile").getAsString().isEmpty() ? 0 : 1);
        data.addProperty("isFirstRegister", first);
        data.add("member", loginMember);
        return data;
    }

    /** The member named by memberId, or the caller; another member's phone is not shown. */
    private static Object info(StandInServer.Call c) {
        String id = c.param("memberId");
        JsonObject member = id == null || id.isEmpty() ? c.member : c.state.find("members", "id", id);
        if (member == null) throw new StandInServer.ApiError(1004, "用户不存在");
        JsonObject data = member.deepCopy();
        if (member != c.member) data.remove("mobile");
        return data;
    }

    /** Sets the fields given; an invitation code must be another member's, a nickname must be free. */
    private static Object updateInfo(StandInServer.Call c) {
        JsonObject me = c.member;
        String invitation = c.param("invitationCode");
        if (invitation != null && !invitation.isEmpty()) {
            JsonObject inviter = c.state.find("members", "invitationCode", invitation);
            if (inviter == null || inviter == me) throw new StandInServer.ApiError(30003, "邀请码错误");
            me.addProperty("invitedBy", inviter.get("id").getAsString());
            me.addProperty("invitedAt", StandInServer.now("yyyy-MM-dd HH:mm:ss"));
        }
        String nick = c.param("nickName");
        if (nick != null) {
            JsonObject holder = c.state.find("members", "nickName", nick);
            if (!nick.isEmpty() && holder != null && holder != me) throw new StandInServer.ApiError(30002, "昵称已被使用");
            me.addProperty("nickName", nick);
        }
        for (String f : new String[]{"avatar", "introduce"}) {
            if (c.param(f) != null) me.addProperty(f, c.param(f));
        }
        return null;
    }

    /** Keeps the bytes of the first file part and answers its URL in the envelope's top-level url. */
    private static Object upload(StandInServer.Call c) {
        if (c.files.isEmpty()) throw new StandInServer.ApiError(1001, "缺少文件");
        StandInServer.Part part = c.files.get(0);
        String id = c.state.storeFile(part.contentType, part.bytes);
        return new StandInServer.Reply(null).with("url", c.fileUrl(id));
    }

    private static String phone(StandInServer.Call c) {
        String phone = c.require("phone").replace(" ", "");
        if (!phone.matches("1\\d{10}")) throw new StandInServer.ApiError(1002, "手机号格式错误");
        return phone;
    }
}
