// Part of the stand-in for the app's backend: publishing notes (permission, uploads, publish and edit),
// the editor's goods search and wishes (goods found nowhere).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class PublishEndpoints {
    static void register(StandInServer s) {
        s.route("ugc/publish/auth", PublishEndpoints::auth);
        s.route("api/upload/uploadVideo", PublishEndpoints::uploadVideo);
        s.route("api/upload/delete", PublishEndpoints::deleteUpload);
        s.route("ugc/publish", PublishEndpoints::publish);
        s.route("ugc/edit", PublishEndpoints::edit);
        s.route("goods/search", PublishEndpoints::search);
        s.route("goods/wish/add", PublishEndpoints::addWish);
    }

    /** A member marked noPublish may not publish. */
    private static Object auth(StandInServer.Call c) {
        if (c.member.has("noPublish") && c.member.get("noPublish").getAsBoolean()) throw new StandInServer.ApiError(1007, "暂无发布权限");
        return 1;
    }

    /** Keeps the video; its cover is served from the same bytes (no frames are decoded here). */
    private static Object uploadVideo(StandInServer.Call c) {
        if (c.files.isEmpty()) throw new StandInServer.ApiError(1001, "缺少文件");
        StandInServer.Part part = c.files.get(0);
        String id = c.state.storeFile(part.contentType, part.bytes);
        JsonObject data = new JsonObject();
        data.addProperty("thumb", c.fileUrl(id));
        return new StandInServer.Reply(data).with("url", c.fileUrl(id));
    }

    /** Forgets an uploaded file named by its URL; answers the URLs removed. */
    private static Object deleteUpload(StandInServer.Call c) {
        String url = c.require("url");
        String id = url.substring(url.lastIndexOf('/') + 1);
        JsonArray out = new JsonArray();
        if (url.startsWith(c.fileUrl("")) && c.state.files.remove(id) != null) out.add(url);
        return out;
    }

    private static Object publish(StandInServer.Call c) {
        JsonObject u = new JsonObject();
        u.addProperty("id", c.state.nextId());
        u.addProperty("memberId", UgcEndpoints.str(c.member, "id"));
        u.addProperty("likes", 0);
        u.addProperty("createTime", System.currentTimeMillis() / 1000);
        fill(c, u);
        c.state.table("ugcs").add(u);
        return ugcId(u);
    }

    /** Only the author edits a note; the fields sent replace the old ones. */
    private static Object edit(StandInServer.Call c) {
        JsonObject u = UgcEndpoints.note(c, c.require("id"));
        if (!UgcEndpoints.str(u, "memberId").equals(UgcEndpoints.str(c.member, "id"))) throw new StandInServer.ApiError(1006, "无权编辑");
        fill(c, u);
        return ugcId(u);
    }

    /** Content is required; a video note needs its video, a picture note at least one picture. */
    private static void fill(StandInServer.Call c, JsonObject u) {
        JsonObject req = c.body == null || !c.body.isJsonObject() ? new JsonObject() : c.body.getAsJsonObject();
        String content = c.require("content");
        int type = c.intParam("ugcType", 0);
        JsonArray images = req.has("images") ? req.getAsJsonArray("images") : new JsonArray();
        String video = UgcEndpoints.str(req, "video");
        if (type == 2 && video.isEmpty()) throw new StandInServer.ApiError(1008, "缺少视频");
        if (type == 1 && images.size() == 0) throw new StandInServer.ApiError(1008, "缺少图片");
        u.addProperty("ugcType", String.valueOf(type));
        u.addProperty("content", content);
        u.add("imageList", images);
        u.addProperty("video", video);
        u.addProperty("videoTime", c.intParam("videoTime", 0));
        for (String f : new String[]{"topicId", "huatiType", "orderNo"}) u.addProperty(f, UgcEndpoints.str(req, f));
        u.add("ugcGoods", req.has("ugcGoods") ? req.getAsJsonArray("ugcGoods") : new JsonArray());
    }

    private static JsonObject ugcId(JsonObject u) {
        JsonObject out = new JsonObject();
        out.addProperty("ugcId", UgcEndpoints.str(u, "id"));
        return out;
    }

    /** Goods whose name or brand holds the keyword, or whose link the keyword (pasted text) holds. */
    private static Object search(StandInServer.Call c) {
        String kw = c.require("keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : c.state.table("goods")) {
            String name = UgcEndpoints.str(g, "goodsName").toLowerCase(Locale.ROOT);
            String brand = UgcEndpoints.str(g, "brandName").toLowerCase(Locale.ROOT);
            String link = UgcEndpoints.str(g, "link");
            if ((!kw.isEmpty() && (name.contains(kw) || (!brand.isEmpty() && brand.contains(kw)))) || (!link.isEmpty() && kw.contains(link.toLowerCase(Locale.ROOT)))) {
                found.add(g);
            }
        }
        int page = Math.max(1, c.intParam("page", 1));
        int size = Math.max(1, c.intParam("size", 10));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) data.add(goods(found.get(i)));
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("total", String.valueOf(found.size()));
        return out;
    }

    /** Goods as the editor reads them (GoodsBean). */
    private static JsonObject goods(JsonObject g) {
        JsonObject out = new JsonObject();
        out.addProperty("productId", UgcEndpoints.str(g, "productId"));
        out.addProperty("name", UgcEndpoints.str(g, "goodsName"));
        out.addProperty("thumb", UgcEndpoints.str(g, "imgUrl"));
        out.addProperty("price", UgcEndpoints.str(g, "price"));
        out.addProperty("type", UgcEndpoints.str(g, "type"));
        out.addProperty("brandName", UgcEndpoints.str(g, "brandName"));
        return out;
    }

    /** A wish becomes goods of type 4; its picture must be one uploaded here. */
    private static Object addWish(StandInServer.Call c) {
        String brand = c.require("brandName");
        String image = c.require("image");
        if (!image.startsWith(c.fileUrl(""))) throw new StandInServer.ApiError(1001, "图片未上传");
        JsonObject g = new JsonObject();
        g.addProperty("productId", c.state.nextId());
        g.addProperty("goodsName", c.param("name") == null ? "" : c.param("name"));
        g.addProperty("brandName", brand);
        g.addProperty("price", c.param("price") == null ? "" : c.param("price"));
        g.addProperty("imgUrl", image);
        g.addProperty("type", 4);
        g.addProperty("wishBy", UgcEndpoints.str(c.member, "id"));
        c.state.table("goods").add(g);
        JsonObject out = new JsonObject();
        out.addProperty("productId", UgcEndpoints.str(g, "productId"));
        out.addProperty("name", UgcEndpoints.str(g, "goodsName"));
        out.addProperty("brandName", brand);
        out.addProperty("price", UgcEndpoints.str(g, "price"));
        out.addProperty("image", image);
        return out;
    }
}
