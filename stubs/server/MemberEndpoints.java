// Part of the stand-in for the app's backend: the member endpoints the start and login need.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

final class MemberEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer s) {
        s.publicRoute("member/v2/sendSms", MemberEndpoints::sendSms);
        s.publicRoute("member/v2/verify/login", MemberEndpoints::login);
        s.route("member/info", MemberEndpoints::info);
        s.route("member/update/info", MemberEndpoints::updateInfo);
        s.route("api/upload/uploadImg", MemberEndpoints::upload);
    }

    /** Generates a code for the phone and writes it to the server log (there is no SMS here). */
    private static Object sendSms(StandInServer.Call c) {
        String phone = phone(c);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.state.smsCodes.put(phone, code);
        c.log("SMS code for " + phone + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("is_send", 1);
        return data;
    }

    /** Phone + the code last sent to it; the first login creates the member. */
    private static Object login(StandInServer.Call c) {
        String phone = phone(c);
        String code = c.require("code");
        if (!code.equals(c.state.smsCodes.get(phone))) throw new StandInServer.ApiError(1003, "验证码错误");
        c.state.smsCodes.remove(phone);
        JsonObject member = c.state.find("members", "mobile", phone);
        boolean first = member == null;
        if (first) {
            member = new JsonObject();
            String id = c.state.nextId();
            member.addProperty("id", id);
            member.addProperty("mobile", phone);
            member.addProperty("nickName", "");
            member.addProperty("avatar", "");
            member.addProperty("introduce", "");
            member.addProperty("tokenNum", 0);
            member.addProperty("invitationCode", "KS" + id);
            c.state.table("members").add(member);
        }
        String token = UUID.randomUUID().toString();
        c.state.tokens.put(token, member.get("id").getAsString());
        JsonObject loginMember = new JsonObject();
        for (String f : new String[]{"id", "mobile", "avatar", "nickName"}) loginMember.add(f, member.get(f));
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.addProperty("userSig", "sig-" + token);
        data.addProperty("hasMobile", 1);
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
