package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the dealer backend's /Car/*.jsp paths that the other version's customer screens
 * call (activity.User*, Message*): the store's customers as "keqing" (the customer's id is their
 * userid, "keqingid"/"keqing_id"), their service staff, orders and wallet lists, the employee's
 * customer groups ("fenzhu", the other version's rule JSON kept as text in table keqingGroups),
 * messages between staff and customers (table messages), followed articles (table operates) and
 * the shop's staff. Answers are the other version's shapes: {"error":"0", <list key>: [...]};
 * a token that is not a live session's userguid gets error 2.
 */
class CarUserApi extends ApiBase {

    CarUserApi(Store store) {
        super(store);
    }

    @Override
    void routes() {
        on("/Car/keqing/getkeqinglist.jsp", r -> {
            JsonObject me = token(r);
            JsonArray list = new JsonArray();
            for (JsonObject u : store.rows("users")) {
                if (Store.i(u, "sId") == Store.i(me, "sId")) {
                    list.add(keqing(u));
                }
            }
            return answer("keqing_list", list);
        });
        on("/Car/keqing/getkeqinglistbyuserid.jsp", r -> {
            token(r);
            JsonArray list = new JsonArray();
            list.add(keqing(customer(r.needInt("user_id"))));
            return answer("keqing_list", list);
        });
        on("/Car/keqing/getkeqingdetail.jsp", r -> {
            token(r);
            JsonObject k = keqing(customer(r.needInt("keqing_id")));
            k.addProperty("error", "0");
            return k;
        });
        on("/Car/keqing/getkeqingwaiterlist.jsp", r -> {
            token(r);
            JsonArray list = new JsonArray();
            JsonElement kefu = customer(r.needInt("keqingid")).get("kefu");
            if (kefu != null && kefu.isJsonArray()) {
                for (JsonElement id : kefu.getAsJsonArray()) {
                    JsonObject e = store.find("employees", id.getAsInt());
                    if (e != null) {
                        list.add(waiter(e));
                    }
                }
            }
            return answer("waiter_list", list);
        });
        walletLists();
        groups();
        messages();
        on("/Car/get_guanzhuarticles.jsp", r -> followed(Store.i(token(r), "id"), r));
        on("/Car/get_guanzhuarticlesbyuserid.jsp", r -> followed(r.needInt("userid"), r));
        on("/Car/cars/get_carstylelistbypipai.jsp", r -> {
            // the brand is the name before a bracketed maker, e.g. 本田（广汽本田）
            String brand = r.need("pinpai").split("[（(]")[0].trim();
            JsonArray list = new JsonArray();
            for (JsonObject ct : store.rows("carTypes")) {
                if (!String.valueOf(Store.s(ct, "carType")).startsWith(brand)) {
                    continue;
                }
                JsonObject s = new JsonObject();
                s.addProperty("id", Store.i(ct, "id"));
                s.addProperty("style", Store.s(ct, "carType"));
                list.add(s);
            }
            return answer("style_list", list);
        });
        // the member-benefits page the wallet lists open ("说明"): type 1 现金 .. 5 美豆
        on("/Car/mobilepages/huiyuanlexiang", r -> {
            JsonObject shop = store.get("stores", r.needInt("fours_id"), "门店不存在");
            String[] kinds = {"现金", "累计折扣", "代金券", "红包", "美豆"};
            int type = Math.max(1, Math.min(5, r.integer("type", 1)));
            JsonObject page = new JsonObject();
            page.addProperty(ApiRoutes.HTML, "<html><head><meta charset=\"utf-8\"><title>会员乐享</title></head><body><h3>"
                    + Store.s(shop, "name") + " 会员乐享：" + kinds[type - 1] + "</h3><p>累计折扣最高 "
                    + Math.round(Store.d(shop, "maxDiscount") * 100) + "%。</p></body></html>");
            return page;
        });
    }

    // ---------------------------------------------------------------- wallet lists

    private void walletLists() {
        on("/Car/keqing/getcashlist.jsp", r -> {
            JsonObject u = customer(r.needInt("keqingid"));
            JsonArray list = new JsonArray();
            for (JsonObject o : rows(r, "cashRecords", u)) {
                list.add(cash(o, Store.d(o, "money"), Store.s(o, "content"), Store.i(o, "type") == 1 ? 7 : 0));
            }
            JsonObject a = answer("list_ketixian", list);
            a.add("list_buketixian", new JsonArray());
            return a;
        });
        on("/Car/keqing/getleijizhelist.jsp", r -> {
            JsonObject u = customer(r.needInt("keqingid"));
            JsonArray list = new JsonArray();
            for (JsonObject o : rows(r, "cumulativeDiscounts", u)) {
                JsonObject l = new JsonObject();
                l.addProperty("type", oldType(Store.i(o, "oType")));
                JsonObject order = null;
                for (JsonObject x : store.rows("orders")) {
                    if (String.valueOf(Store.s(o, "code")).equals(Store.s(x, "code"))) {
                        order = x;
                    }
                }
                l.addProperty("order_id", order == null ? 0 : Store.i(order, "id"));
                l.addProperty("order_bianhao", Store.s(o, "code"));
                l.addProperty("valid_time", Store.s(o, "validityTime"));
                l.addProperty("value", Store.d(o, "discount"));
                l.addProperty("chepai", plate(Store.s(o, "carQRCode")));
                list.add(l);
            }
            return answer("leijizhe_list", list);
        });
        on("/Car/keqing/getdaijinquanlist.jsp", r -> vouchers(r, customer(r.needInt("keqingid"))));
        // an order's customer's vouchers (the renewal order screen shows whether a renewal voucher was bought)
        on("/Car/orders/getdaijinquanlistforsalesuser.jsp", r -> vouchers(r, customer(r.needInt("owner_id"))));
        on("/Car/keqing/getdaijinquanflow.jsp", r -> {
            token(r);
            JsonObject c = store.get("coupons", r.needInt("djq_id"), "代金券不存在");
            JsonArray list = new JsonArray();
            list.add(cash(c, Store.d(c, "price"), "充值", 7));
            if (Store.i(c, "state") == 1) {
                list.add(cash(c, -Store.d(c, "price"), "消费", voucherType(Store.i(c, "oType"))));
            }
            return answer("daijinquan_flow", list);
        });
        on("/Car/keqing/gethongbaolist.jsp", r -> {
            JsonObject u = customer(r.needInt("keqingid"));
            JsonArray list = new JsonArray();
            String now = store.now();
            for (JsonObject o : rows(r, "redPapers", u)) {
                JsonObject h = new JsonObject();
                h.addProperty("id", Store.i(o, "id"));
                h.addProperty("value", (int) Store.d(o, "price"));
                h.addProperty("type", 1);
                h.addProperty("condition", 0);
                // 1 可用, 3 过期, 4 已用
                h.addProperty("status", Store.i(o, "state") != 0 ? 4 : valid(o, now) ? 1 : 3);
                h.addProperty("valid_time", Store.s(o, "validityTime"));
                h.addProperty("get_time", Store.s(o, "createtime"));
                h.addProperty("chejiahao", Store.s(o, "carQRCode"));
                h.addProperty("fours_id", Store.i(o, "sId"));
                h.addProperty("owner_id", Store.i(o, "userid"));
                list.add(h);
            }
            return answer("hongbao_list", list);
        });
        on("/Car/keqing/getmeidoulist.jsp", r -> {
            JsonObject u = customer(r.needInt("keqingid"));
            JsonArray list = new JsonArray();
            for (JsonObject o : rows(r, "beanRecords", u)) {
                list.add(cash(o, Store.i(o, "bean"), Store.s(o, "content"), 0));
            }
            return answer("meidou_list", list);
        });
    }

    /** A customer's vouchers at the caller's shop, each with what is left of it. */
    private JsonObject vouchers(Req r, JsonObject u) {
        JsonArray list = new JsonArray();
        String now = store.now();
        for (JsonObject o : rows(r, "coupons", u)) {
            JsonObject q = new JsonObject();
            q.addProperty("id", Store.i(o, "id"));
            q.addProperty("value", Store.i(o, "state") == 0 && valid(o, now) ? Store.d(o, "price") : 0);
            q.addProperty("type", voucherType(Store.i(o, "oType")));
            q.addProperty("chongzhitime", Store.s(o, "createtime"));
            q.addProperty("fours_id", Store.i(o, "sId"));
            q.addProperty("owner_id", Store.i(o, "userid"));
            list.add(q);
        }
        return answer("daijinquan_list", list);
    }

    /** The rows of a wallet table for a customer at the caller's shop, newest first. */
    private List<JsonObject> rows(Req r, String table, JsonObject u) {
        return walletRows(table, Store.i(u, "userid"), Store.i(token(r), "sId"), null);
    }

    private JsonObject cash(JsonObject o, double value, String action, int type) {
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.i(o, "id"));
        c.addProperty("time", Store.s(o, "createtime"));
        c.addProperty("value", value);
        c.addProperty("action", action);
        c.addProperty("fours_id", Store.i(o, "sId"));
        c.addProperty("owner_id", Store.i(o, "userid"));
        String text = String.valueOf(action);
        JsonObject order = null;
        for (JsonObject x : store.rows("orders")) {
            if (text.contains(String.valueOf(Store.s(x, "code")))) {
                order = x;
            }
        }
        c.addProperty("order_id", order == null ? 0 : Store.i(order, "id"));
        c.addProperty("order_bianhao", order == null ? "" : Store.s(order, "code"));
        c.addProperty("order_type", order == null ? type : oldType(Store.i(order, "oType")));
        return c;
    }

    // ---------------------------------------------------------------- groups

    private void groups() {
        on("/Car/keqing/getkeqingfenzhulist.jsp", r -> {
            int eId = Store.i(token(r), "id");
            JsonArray list = new JsonArray();
            for (JsonObject g : store.rows("keqingGroups")) {
                if (Store.i(g, "owner_id") == eId) {
                    list.add(Store.copy(g));
                }
            }
            return answer("fenzhu_list", list);
        });
        on("/Car/keqing/addkeqingfenzhu.jsp", r -> {
            JsonObject g = new JsonObject();
            g.addProperty("owner_id", Store.i(token(r), "id"));
            g.addProperty("name", r.need("name"));
            g.addProperty("content", r.str("content", ""));
            store.insert("keqingGroups", g);
            return answer("id", null);
        });
        on("/Car/keqing/updatekeqingfenzhu.jsp", r -> {
            JsonObject g = group(r);
            g.addProperty("name", r.need("name"));
            g.addProperty("content", r.str("content", ""));
            return answer("id", null);
        });
        on("/Car/keqing/deletekeqingfenzhu.jsp", r -> {
            store.delete("keqingGroups", group(r));
            return answer("id", null);
        });
    }

    private JsonObject group(Req r) {
        JsonObject g = store.find("keqingGroups", r.needInt("fenzhu_id"));
        if (g == null || Store.i(g, "owner_id") != Store.i(token(r), "id")) {
            throw new ApiError("分组不存在");
        }
        return g;
    }

    // ---------------------------------------------------------------- messages

    private void messages() {
        on("/Car/messages/sendMessage.jsp", r -> {
            JsonObject me = token(r);
            String content = r.need("content");
            for (String to : r.need("sendto").split(",")) {
                JsonObject m = new JsonObject();
                m.addProperty("fromId", Store.i(me, "id"));
                m.addProperty("toId", Integer.parseInt(to.trim()));
                m.addProperty("content", content);
                m.addProperty("sendtime", store.now());
                m.addProperty("read", false);
                store.insert("messages", m);
            }
            return answer("id", null);
        });
        on("/Car/messages/getMessages.jsp", r -> {
            int me = Store.i(token(r), "id");
            int from = r.integer("from_id", -1);
            // with from_id: the conversation with that person; without: my unread messages, by sender
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject m : store.rows("messages")) {
                int f = Store.i(m, "fromId");
                int t = Store.i(m, "toId");
                boolean take = from > 0 ? (f == me && t == from) || (f == from && t == me)
                        : t == me && !m.get("read").getAsBoolean();
                if (!take) {
                    continue;
                }
                JsonObject g = null;
                for (JsonObject x : groups) {
                    if (Store.i(x, "from_id") == f && Store.i(x, "to_id") == t) {
                        g = x;
                    }
                }
                if (g == null) {
                    g = new JsonObject();
                    g.addProperty("from_id", f);
                    g.addProperty("to_id", t);
                    g.addProperty("name", person(f, "name"));
                    g.addProperty("icon", person(f, "icon"));
                    g.add("messages", new JsonArray());
                    groups.add(g);
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.i(m, "id"));
                item.addProperty("content", Store.s(m, "content"));
                item.addProperty("isRead", m.get("read").getAsBoolean());
                item.addProperty("sendtime", Store.s(m, "sendtime"));
                item.addProperty("from_id", f);
                item.addProperty("from_name", person(f, "name"));
                item.addProperty("from_icon", person(f, "icon"));
                item.addProperty("to_id", t);
                item.addProperty("to_name", person(t, "name"));
                item.addProperty("to_icon", person(t, "icon"));
                g.getAsJsonArray("messages").add(item);
            }
            return answer("message_list", Store.array(groups));
        });
        on("/Car/messages/readMessages.jsp", r -> {
            int me = Store.i(token(r), "id");
            for (JsonElement e : com.google.gson.JsonParser.parseString(r.need("ids")).getAsJsonArray()) {
                JsonObject m = store.find("messages", e.getAsJsonObject().get("msg_id").getAsInt());
                if (m != null && Store.i(m, "toId") == me) {
                    m.addProperty("read", true);
                }
            }
            return answer("id", null);
        });
    }

    /** A staff member's or a customer's name or icon (staff ids and customer userids do not overlap). */
    private String person(int id, String what) {
        JsonObject e = store.find("employees", id);
        if (e != null) {
            return Store.s(e, "name".equals(what) ? "name" : "avatarUrl");
        }
        JsonObject u = store.find("users", "userid", id);
        return u == null ? "" : Store.s(u, "name".equals(what) ? "name" : "avatar");
    }

    // ---------------------------------------------------------------- articles

    private JsonObject followed(int eId, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject op : store.rows("operates")) {
            JsonObject a = store.find("articles", Store.i(op, "aId"));
            if (Store.i(op, "eId") == eId && a != null) {
                JsonObject t = new JsonObject();
                t.addProperty("id", Store.i(a, "id"));
                t.addProperty("title", Store.s(a, "title"));
                t.addProperty("address", r.base + "/manager/share_news/index.html?id=" + Store.i(a, "id"));
                t.addProperty("imageurl", Store.s(a, "logo"));
                t.addProperty("posttime", Store.s(a, "createtime"));
                t.addProperty("readtimes", Store.i(a, "readNum"));
                list.add(t);
            }
        }
        return answer("toutiao_list", list);
    }

    // ---------------------------------------------------------------- views

    /** The employee of a live session whose userguid is sent as token. */
    private JsonObject token(Req r) {
        Integer eId = r.has("token") ? store.session(r.str("token")) : null;
        if (eId == null) {
            throw new ApiError(ApiError.SESSION, "登录已失效，请重新登录");
        }
        return employee(eId);
    }

    private static JsonObject answer(String key, JsonElement list) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "0");
        o.addProperty("message", "成功");
        if (list != null) {
            o.add(key, list);
        }
        return o;
    }

    /** Program order types (0 保养, 1 维修, 2 事故, 3 续保, 4 买车) as the other version's (1..5; others 6). */
    static int oldType(int oType) {
        return oType >= 0 && oType <= 4 ? oType + 1 : 6;
    }

    /** A coupon's order type as the voucher kinds 1 维保, 2 美装, 3 续保, 4 买车. */
    private static int voucherType(int oType) {
        return oType == 4 ? 2 : oType == 3 ? 3 : oType == 5 ? 4 : 1;
    }

    private String plate(String carQRCode) {
        for (JsonObject car : store.rows("cars")) {
            if (carQRCode != null && carQRCode.equals(Store.s(car, "carQRCode"))) {
                return Store.s(car, "carCode");
            }
        }
        return "";
    }

    /** A staff member as the other version's CarShopWaiter (the order screens' staff rows too). */
    static JsonObject waiter(JsonObject e) {
        JsonObject w = new JsonObject();
        w.addProperty("id", Store.i(e, "id"));
        w.addProperty("real_name", Store.s(e, "name"));
        w.addProperty("mobile", Store.s(e, "phone"));
        w.addProperty("icon", Store.s(e, "avatarUrl"));
        w.addProperty("title", Store.s(e, "roleName"));
        // 0 店长 (every permission), 1 服务专员
        w.addProperty("waiter_type", allowed(e, P_ORDER_ALL) ? 0 : 1);
        JsonObject c = new JsonObject();
        int count = Store.i(e, "cNum");
        c.addProperty("count", count);
        // a fraction: the screens show it times 100
        c.addProperty("tuijianlv", count == 0 ? 0 : (double) Store.i(e, "rNum") / count);
        c.addProperty("nengli", count == 0 ? 0 : Store.round2(Store.d(e, "abilityPoint") / count));
        c.addProperty("liyi", count == 0 ? 0 : Store.round2(Store.d(e, "etiquettePoint") / count));
        w.add("comment_info", c);
        return w;
    }

    /** A customer as the other version's KeQingInfo: id = user_id = the userid. */
    private JsonObject keqing(JsonObject u) {
        int userid = Store.i(u, "userid");
        int sId = Store.i(u, "sId");
        JsonObject k = new JsonObject();
        k.addProperty("id", userid);
        k.addProperty("user_id", userid);
        k.addProperty("owner_id", userid);
        k.addProperty("fours_id", sId);
        k.addProperty("user_name", Store.s(u, "name"));
        k.addProperty("user_sex", "男".equals(Store.s(u, "sex")) ? 1 : 0);
        k.addProperty("mobile", Store.s(u, "phone"));
        k.addProperty("user_icon", Store.s(u, "avatar"));
        k.addProperty("user_address", Store.s(u, "address"));
        k.addProperty("insert_date", Store.s(u, "createtime"));
        JsonObject car = null;
        for (JsonObject c : store.rows("cars")) {
            if (Store.i(c, "userid") == userid && (car == null || Store.i(c, "isDefault") == 1)) {
                car = c;
            }
        }
        if (car != null) {
            k.addProperty("chepai", Store.s(car, "carCode"));
            JsonObject ct = store.find("carTypes", Store.i(car, "carTypeId"));
            k.addProperty("chexing", ct == null ? "" : Store.s(ct, "carType"));
            k.addProperty("chejia", Store.s(car, "ppCode"));
            k.addProperty("fadongjihao", Store.s(car, "fdCode"));
            k.addProperty("register_date", Store.s(car, "registTime"));
            k.addProperty("xubao_date", Store.s(car, "insRecTime"));
            k.addProperty("baoyang_date", Store.s(car, "nextTime"));
        }
        JsonObject su = null;
        for (JsonObject s : store.rows("storeUsers")) {
            if (Store.i(s, "userid") == userid && Store.i(s, "sId") == sId) {
                su = s;
            }
        }
        String vType = su == null ? "M" : Store.s(su, "vType");
        int years = (int) ((java.time.LocalDate.now().toEpochDay()
                - java.time.LocalDate.parse(Store.s(u, "createtime").substring(0, 10)).toEpochDay()) / 365);
        int cz = 0;
        for (JsonObject o : walletRows("cashRecords", userid, sId, null)) {
            cz += Store.i(o, "type") == 1 ? 1 : 0;
        }
        int[] counts = {years, n(su, "baoyangNum"), n(su, "weixiuNum"), n(su, "shiguNum"), n(su, "orderNum"),
                n(su, "xubaoNum"), n(su, "meizhuangNum"), cz};
        k.addProperty("catelog", vType);
        k.addProperty("years", years);
        k.addProperty("by_times", counts[1]);
        k.addProperty("wx_times", counts[2]);
        k.addProperty("sg_times", counts[3]);
        k.addProperty("ordertimesin2years", counts[4]);
        k.addProperty("xb_times", counts[5]);
        k.addProperty("mz_times", counts[6]);
        k.addProperty("cz_times", cz);
        // bought the car at this shop: 1
        k.addProperty("bendian", n(su, "zidianNum") > 0 ? 1 : 0);
        StringBuilder level = new StringBuilder(vType);
        for (int c : counts) {
            level.append(c >= 5 ? 'A' : c >= 2 ? 'B' : 'C');
        }
        level.append(n(su, "zidianNum") > 0 ? 'A' : 'C');
        k.addProperty("user_level", level.toString());
        // the counts again as a JSON text, with the level string under "level" (as the screens parse it)
        JsonObject counted = new JsonObject();
        for (String key : new String[] {"catelog", "years", "by_times", "wx_times", "sg_times", "ordertimesin2years",
                "xb_times", "mz_times", "cz_times", "bendian"}) {
            counted.add(key, k.get(key));
        }
        counted.addProperty("level", level.toString());
        k.addProperty("level", counted.toString());
        JsonArray kefu = new JsonArray();
        JsonElement ids = u.get("kefu");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject e = store.find("employees", id.getAsInt());
                if (e != null) {
                    JsonObject f = new JsonObject();
                    f.addProperty("id", id.getAsInt());
                    f.addProperty("name", Store.s(e, "name"));
                    f.addProperty("waiter_type", Store.i(waiter(e), "waiter_type"));
                    kefu.add(f);
                }
            }
        }
        k.add("zhuanshuList", kefu);
        JsonObject w = wallet(userid, sId, null);
        JsonObject wi = new JsonObject();
        wi.addProperty("error", "0");
        wi.addProperty("cash", Store.d(w, "money"));
        wi.addProperty("leijizhe", Store.d(w, "cumulativeDiscount"));
        wi.addProperty("daijinquan", Store.d(w, "coupon"));
        wi.addProperty("hongbao", Store.d(w, "redPaper"));
        wi.addProperty("meidou", Store.i(w, "bean"));
        k.add("walletInfo", wi);
        return k;
    }

    private static int n(JsonObject o, String key) {
        return o == null ? 0 : Store.i(o, key);
    }
}
