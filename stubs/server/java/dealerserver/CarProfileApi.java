/*
 * Stand-in for the dealer backend's /Car/*.jsp paths that the other version's profile, settings,
 * headline and background-polling screens call (users/..., admin/..., file/upload_image.jsp,
 * messages/..., orders/getMyOrders.jsp), over the same store as
 * the /api3 paths. Answers are flat JSON objects with error "0" on success, as the other version's
 * common.model classes read them; a token that is no live session's userguid answers error "-1".
 */
package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The other version's own profile, settings, headlines, favourites, activity notices, shop album,
 * feedback, shop applications, and the messages and orders its background services poll.
 * Messages live in the table "carMessages" {id, fromId (an employee), toId, content, sendtime,
 * isRead}; favourites are the program's "operates"; shop applications go to "shopApplies".
 */
class CarProfileApi extends ApiBase {

    static final String CAR = "/Car/";

    CarProfileApi(Store store) {
        super(store);
    }

    @Override
    void routes() {
        on(CAR + "users/getMyInfo.jsp", r -> myInfo(meByToken(r)));
        on(CAR + "users/update_user.jsp", r -> {
            JsonObject me = meByToken(r);
            String name = r.str("realname");
            if (name == null) {
                return fail("1", "昵称不能为空");
            }
            me.addProperty("name", name);
            if (r.has("mobile")) {
                me.addProperty("phone", r.str("mobile"));
            }
            me.addProperty("content", r.str("desc", ""));
            int sex = r.integer("sex", 2);
            me.addProperty("sex", sex == 1 ? "男" : sex == 0 ? "女" : "保密");
            if (r.has("icon")) {
                me.addProperty("avatarUrl", r.str("icon"));
            }
            return done();
        });
        on(CAR + "users/changepwd.jsp", r -> {
            JsonObject me = meByToken(r);
            if (!r.str("oldpwd", "").equals(Store.s(me, "password"))) {
                return fail("1", "原密码错误");
            }
            String pwd = r.str("newpwd");
            if (pwd == null || pwd.length() < 6) {
                return fail("2", "新密码不合要求");
            }
            me.addProperty("password", pwd);
            return done();
        });
        on(CAR + "file/upload_image.jsp", r -> {
            byte[] img = filePart(r);
            if (img == null || img.length == 0) {
                return fail("1", "没有图片");
            }
            boolean png = img.length > 3 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
            JsonObject o = done();
            o.addProperty("url", ApiRoutes.IMAGE_PATH + store.saveImage(img, png ? "png" : "jpg"));
            return o;
        });
        on(CAR + "admin/feedback.jsp", r -> {
            JsonObject me = meByToken(r);
            String content = r.str("content");
            if (content == null) {
                return fail("1", "内容不能为空");
            }
            JsonObject f = new JsonObject();
            f.addProperty("content", content);
            f.addProperty("phone", Store.s(me, "phone"));
            f.addProperty("eId", Store.i(me, "id"));
            f.addProperty("createtime", store.now());
            store.insert("feedbacks", f);
            return done();
        });
        on(CAR + "admin/doadd_apply.jsp", r -> {
            JsonObject a = new JsonObject();
            for (String k : new String[] {"name", "city", "pinpai", "address", "contact"}) {
                if (!r.has(k)) {
                    return fail("1", "缺少 " + k);
                }
                a.addProperty(k, r.str(k));
            }
            a.addProperty("mobile", r.str("mobile", ""));
            a.addProperty("createtime", store.now());
            store.insert("shopApplies", a);
            return done();
        });
        on(CAR + "admin/get_toutiaolist.jsp", r -> {
            shopOf(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : sorted("articles", "createtime")) {
                list.add(toutiao(a, r));
            }
            return toutiaoList(list);
        });
        on(CAR + "admin/getshoucanglist.jsp", r -> {
            JsonObject me = meByToken(r);
            List<JsonObject> ops = store.rows("operates");
            ops.sort((a, b) -> Store.i(b, "id") - Store.i(a, "id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject op : ops) {
                JsonObject a = store.find("articles", Store.i(op, "aId"));
                if (Store.i(op, "eId") == Store.i(me, "id") && a != null) {
                    list.add(toutiao(a, r));
                }
            }
            return toutiaoList(list);
        });
        on(CAR + "admin/getHuodongHeadpics.jsp", r -> {
            int sId = Store.i(shopOf(r), "id");
            JsonArray list = new JsonArray();
            for (JsonObject a : sorted("activities", "createtime")) {
                if (Store.i(a, "sId") == sId) {
                    JsonObject h = new JsonObject();
                    h.addProperty("id", Store.i(a, "id"));
                    h.addProperty("head_pic", Store.s(a, "logo"));
                    h.addProperty("zhuti", Store.s(a, "title"));
                    h.addProperty("summary", Store.s(a, "content"));
                    h.addProperty("begin_time", Store.s(a, "startTime"));
                    h.addProperty("end_time", Store.s(a, "endTime"));
                    h.addProperty("posttime", Store.s(a, "createtime"));
                    h.addProperty("readtimes", String.valueOf(Store.i(a, "readNum")));
                    list.add(h);
                }
            }
            JsonObject o = done();
            o.add("list", list);
            return o;
        });
        on(CAR + "admin/huodongMobile.jsp", r -> {
            JsonObject a = store.get("activities", r.needInt("id"), "活动不存在");
            a.addProperty("readNum", Store.i(a, "readNum") + 1);
            JsonObject o = new JsonObject();
            o.addProperty(ApiRoutes.HTML, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + Store.s(a, "title") + "</title></head><body><h1>" + Store.s(a, "title") + "</h1><p>"
                    + Store.s(a, "startTime") + " - " + Store.s(a, "endTime") + "</p><p>" + Store.s(a, "content")
                    + "</p></body></html>");
            return o;
        });
        on("/Car_files/my/about", r -> {
            JsonObject o = new JsonObject();
            o.addProperty(ApiRoutes.HTML, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>关于我们</title></head>"
                    + "<body><h1>关于我们</h1><p>车店宝：汽车服务门店员工的工作台。</p></body></html>");
            return o;
        });
        on(CAR + "admin/get_fours_pics.jsp", r -> {
            JsonObject shop = shopOf(r);
            JsonArray list = new JsonArray();
            JsonElement album = shop.get("album");
            if (album != null && album.isJsonArray()) {
                for (JsonElement p : album.getAsJsonArray()) {
                    JsonObject i = new JsonObject();
                    i.addProperty("image", p.getAsString());
                    list.add(i);
                }
            }
            JsonObject o = done();
            o.add("image_list", list);
            return o;
        });

        // what the background services poll (their messages: CarUserApi)
        on(CAR + "orders/getMyOrders.jsp", r -> {
            int me = Store.i(meByToken(r), "id");
            int type = r.integer("type", -1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : sorted("orders", "createtime")) {
                if (Store.i(o, "eId") == me && (type < 0 || carType(o) == type)) {
                    list.add(carOrder(o));
                }
            }
            JsonObject o = done();
            o.add("order_list", Store.array(list));
            return o;
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The employee whose session the token names; else the answer error "-1". */
    private JsonObject meByToken(Req r) {
        Integer eId = store.session(r.str("token"));
        if (eId == null) {
            throw new ApiError(-1, "登录已失效，请重新登录");
        }
        return employee(eId);
    }

    private JsonObject shopOf(Req r) {
        return store.get("stores", r.integer("fours_id", 0), "门店不存在");
    }

    static JsonObject done() {
        JsonObject o = new JsonObject();
        o.addProperty("error", "0");
        return o;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("msg", msg);
        return o;
    }

    private JsonObject myInfo(JsonObject e) {
        JsonObject u = done();
        u.addProperty("id", Store.i(e, "id"));
        u.addProperty("account", Store.s(e, "username"));
        u.addProperty("realname", Store.s(e, "name"));
        u.addProperty("mobile", Store.s(e, "phone"));
        String sex = Store.s(e, "sex");
        u.addProperty("sex", "男".equals(sex) ? 1 : "女".equals(sex) ? 0 : 2);
        u.addProperty("fours_id", Store.i(e, "sId"));
        u.addProperty("icon", Store.s(e, "avatarUrl"));
        u.addProperty("desc", Store.s(e, "content"));
        u.addProperty("title", Store.s(e, "roleName"));
        return u;
    }

    private JsonObject toutiao(JsonObject a, Req r) {
        JsonObject t = new JsonObject();
        t.addProperty("id", Store.i(a, "id"));
        t.addProperty("title", Store.s(a, "title"));
        t.addProperty("address", r.base + "/manager/share_news/index.html?id=" + Store.i(a, "id"));
        t.addProperty("imageurl", Store.s(a, "logo"));
        t.addProperty("posttime", Store.s(a, "createtime"));
        t.addProperty("readtimes", Store.i(a, "readNum"));
        return t;
    }

    private static JsonObject toutiaoList(List<JsonObject> list) {
        JsonObject o = done();
        o.add("toutiao_list", Store.array(list));
        return o;
    }

    /** The other version's order type: 1 maintain, 2 repair, 3 accident, 4 renewal, 5 car purchase; others keep oType. */
    static int carType(JsonObject o) {
        int t = Store.i(o, "oType");
        return t <= 4 ? t + 1 : t;
    }


    private JsonObject carOrder(JsonObject o) {
        JsonObject v = done();
        v.addProperty("id", Store.i(o, "id"));
        v.addProperty("status", CarOrderApi.status(o));
        v.addProperty("type", carType(o));
        v.addProperty("bianhao", Store.s(o, "code"));
        v.addProperty("chepai", Store.s(o, "carCode"));
        v.addProperty("title", Store.s(o, "carCode"));
        v.addProperty("owner_id", Store.i(o, "userid"));
        v.addProperty("owner_name", Store.s(o, "name"));
        v.addProperty("owner_mobile", Store.s(o, "phone"));
        v.addProperty("time", Store.s(o, "createtime"));
        v.addProperty("yuyuetime", Store.s(o, "aTime"));
        v.addProperty("price", Store.d(o, "price"));
        v.addProperty("fours_id", Store.i(o, "sId"));
        v.addProperty("waiter_id", Store.i(o, "eId"));
        JsonObject e = store.find("employees", Store.i(o, "eId"));
        v.addProperty("waiter_name", e == null ? "" : Store.s(e, "name"));
        return v;
    }

    /** The bytes of the first file part of a multipart body, or null. */
    static byte[] filePart(Req r) {
        String type = r.header("Content-Type");
        if (r.body == null || type == null || !type.contains("boundary=")) {
            return null;
        }
        byte[] sep = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int start = indexOf(b, sep, 0);
        while (start >= 0) {
            int head = start + sep.length;
            int end = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = indexOf(b, sep, head);
            if (end < 0 || next < 0) {
                return null;
            }
            String headers = new String(b, head, end - head, StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                int from = end + 4;
                int to = next - 2; // the CRLF before the boundary
                byte[] out = new byte[Math.max(0, to - from)];
                System.arraycopy(b, from, out, 0, out.length);
                return out;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (b[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
