/*
 * Answers the dealer staff's /Car/ requests from the shared Store, turning its orders, goods,
 * employees and voucher orders into flat JSON objects whose error field is "0" on success. Most
 * routes first resolve the session employee from the token parameter through token(). order() then
 * checks that the order belongs to that employee's shop, and mine() checks that the employee owns
 * the order or holds the all-orders permission. State changes go through move(), which accepts
 * exactly one from-state (0 to 1 to begin, 1 to 2 to end service, 3 to 4 to confirm payment) and
 * stamps the matching time, while cancelling sets state 6 from any state up to 2 and a quote edit
 * is allowed only in state 1 or 2 before the order is passed to OrderApi's settle. Store states
 * and order types reach clients only through the STATUS and COUPON_STATUS tables and type(), so
 * for example a state-5 order is listed with status 8 and an oType 4 order with type 5.
 */
package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the other version's order endpoints of the dealer backend (the /Car/*.jsp family:
 * orders/..., users/get_shop_waiter.jsp, users/getUserInfo.jsp, market/getdaijinquan_insale.jsp,
 * count/getcountorderlist.jsp...), over the same store as the program's /api3 orders.
 * <p>
 * The other version sends the session's userguid as "token" and reads {error: "0", ...} flat
 * answers. Its order types are 1 保养, 2 维修, 3 事故, 4 续保, 5 买车 (the program's oType 0, 1, 2, 3, 4;
 * the program's paint, tyre, battery and rescue orders show as 维修); its statuses are 1 预约,
 * 2 服务中, 3 服务完成 (待支付), 5 已付款 (待确认), 6 完成, 7 取消, 8 已评价 (the program's states
 * 0, 1, 2, 3, 4, 6, 5). Voucher (recharge) orders are the program's coupon orders; their statuses
 * are 1 已付款 (待确认), 2 已确认, 6 已取消, 3 退款中, 4 已退款 (states 0, 1, 2, 3, 4).
 */
class CarOrderApi extends ApiBase {

    private static final String P = "/Car/";
    /** The other version's status of each program order state (index = state). */
    private static final int[] STATUS = {1, 2, 3, 5, 6, 8, 7};
    private static final int[] COUPON_STATUS = {1, 2, 6, 3, 4};
    private static final String[] TITLES = {"", "保养", "维修", "事故", "续保", "买车"};

    CarOrderApi(Store store) {
        super(store);
    }

    @Override
    void routes() {
        on(P + "orders/getordersforsalesuser.jsp", r -> orderList(r, token(r), null));
        on(P + "count/getcountorderlist.jsp", r -> orderList(r, token(r), null));
        on(P + "keqing/getkeqingorderlist.jsp", r -> orderList(r, token(r), (long) r.needInt("keqing_id")));
        on(P + "orders/getOrderDetailbyId.jsp", r -> {
            JsonObject o = order(r);
            JsonObject v = orderInfo(o);
            v.addProperty("error", "0");
            return v;
        });
        on(P + "orders/getOrderProgress.jsp", r -> {
            JsonObject o = order(r);
            JsonArray a = new JsonArray();
            step(a, o, "createtime", "客户提交预约");
            step(a, o, "startTime", "开始服务");
            step(a, o, "endTime", "服务完成，等待客户付款");
            step(a, o, "payTime", "客户已付款");
            step(a, o, "confirmPayTime", "门店确认收款，订单完成");
            JsonObject out = answer();
            out.add("progresses", a);
            return out;
        });
        on(P + "orders/getBaoyang_items.jsp", r -> {
            // the shop's goods for the car's type: free ones, the ones due (recommended) or nearly due
            // (to check) at the kilometres and months since the last service, and the other parts
            JsonObject me = token(r);
            JsonObject car = store.find("cars", r.integer("car_id", 0));
            JsonObject ct = car == null ? null : store.find("carTypes", Store.i(car, "carTypeId"));
            int miles = r.integer("cur_miles", 0) - r.integer("last_miles", 0);
            long months = 0;
            try {
                months = ChronoUnit.MONTHS.between(LocalDate.parse(r.str("time_last", "").substring(0, 10)),
                        LocalDate.parse(store.now("yyyy-MM-dd")));
            } catch (RuntimeException e) {
                // no date of the last service: the kilometres alone
            }
            JsonObject out = answer();
            for (String key : new String[]{"mianfei", "tuijian", "jiancha", "genghuan"}) {
                out.add(key, new JsonArray());
            }
            for (JsonElement e : catalogue(Store.i(me, "sId"))) {
                JsonObject m = e.getAsJsonObject();
                if (ct != null && !ShopApi.fits(store.find("goods", Store.i(m, "id")), Store.s(ct, "code"))) {
                    continue;
                }
                double due = Math.max(Store.i(m, "period_miles") > 0 ? (double) miles / Store.i(m, "period_miles") : 0,
                        Store.i(m, "period_time") > 0 ? (double) months / Store.i(m, "period_time") : 0);
                String key = Store.d(m, "price") <= 0 ? "mianfei" : due >= 1 ? "tuijian" : due >= 0.8 ? "jiancha" : "genghuan";
                out.getAsJsonArray(key).add(m);
            }
            return out;
        });
        on(P + "orders/getBaoyangsubitems.jsp", r -> {
            // the variants of a maintenance item: the shop's goods of the same kind as the one titled
            JsonObject me = token(r);
            String kind = null;
            JsonArray all = catalogue(Store.i(me, "sId"));
            for (JsonElement e : all) {
                if (t(e.getAsJsonObject(), "title").equals(r.str("title"))) {
                    kind = t(e.getAsJsonObject(), "sum");
                }
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : all) {
                if (t(e.getAsJsonObject(), "sum").equals(kind)) {
                    a.add(e);
                }
            }
            JsonObject out = answer();
            out.add("subbaoyang_items", a);
            return out;
        });
        on(P + "orders/beginOrder.jsp", r -> move(r, 0, 1, "startTime"));
        on(P + "orders/cancelOrder.jsp", r -> {
            JsonObject me = token(r);
            JsonObject o = store.get("orders", r.needInt("id"), "订单不存在");
            mine(me, o);
            if (Store.i(o, "state") > 2) {
                throw new ApiError("订单已付款或已完成，不能取消");
            }
            o.addProperty("state", 6);
            return answer();
        });
        on(P + "orders/beginPayOrder.jsp", r -> move(r, 1, 2, "endTime"));
        on(P + "orders/confirmPayOrder.jsp", r -> move(r, 3, 4, "confirmPayTime"));
        on(P + "orders/moveOrder_toOther.jsp", r -> {
            JsonObject me = token(r);
            JsonObject o = order(r);
            mine(me, o);
            if (Store.i(o, "state") >= 4) {
                throw new ApiError("订单已完成或已取消，不能转换");
            }
            JsonObject to = employee(r.needInt("waiter_id"));
            if (Store.i(to, "sId") != Store.i(o, "sId")) {
                throw new ApiError("员工不存在");
            }
            if (!Store.intIn(to, "oTypes", Store.i(o, "oType"))) {
                throw new ApiError("该员工不能处理此类订单");
            }
            o.addProperty("eId", Store.i(to, "id"));
            return answer();
        });
        on(P + "orders/getpayInfo.jsp", r -> payInfo(order(r)));
        on(P + "orders/getOrderDefaultDikou.jsp", r -> {
            JsonObject out = payInfo(order(r));
            out.remove("zengsong");
            return out;
        });
        on(P + "orders/getzengsonginfo.jsp", r -> {
            // the gifts of paying real_pay with cash_dikou of the wallet's cash, at the shop's rates
            JsonObject shop = store.get("stores", Store.i(order(r), "sId"), "门店不存在");
            double paid = r.number("real_pay", 0) + r.number("cash_dikou", 0);
            JsonObject out = answer();
            out.addProperty("zengsong", zengsong("zsljz", paid > 0 ? Store.d(shop, "giveDiscount") : 0,
                    (int) (paid * Store.d(shop, "beanRate")), Store.round2(paid * Store.d(shop, "fanxianRate"))).toString());
            return out;
        });
        on(P + "users/getUserInfo.jsp", r -> {
            // one user table in the other version: staff, else a customer
            JsonObject e = store.find("employees", r.needInt("user_id"));
            JsonObject out = e != null ? CarUserApi.waiter(e) : customerAsUser(customer(r.needInt("user_id")));
            out.addProperty("error", "0");
            return out;
        });
        on(P + "users/get_shop_waiter.jsp", r -> {
            int sId = r.needInt("fours_id");
            int type = r.integer("waiter_type", 0);
            JsonArray a = new JsonArray();
            for (JsonObject e : store.rows("employees")) {
                if (Store.i(e, "sId") == sId && Store.i(e, "state") == 0 && (type <= 0 || serves(e, type))) {
                    JsonObject w = CarUserApi.waiter(e);
                    w.addProperty("waiter_type", type <= 0 ? 1 : type);
                    a.add(w);
                }
            }
            JsonObject out = answer();
            out.add("waiter_list", a);
            return out;
        });
        on(P + "count/getwaiterlistbyordertype.jsp", r -> {
            JsonObject me = token(r);
            int type = r.integer("order_type", 0);
            JsonArray a = new JsonArray();
            for (JsonObject e : store.rows("employees")) {
                if (Store.i(e, "sId") == Store.i(me, "sId") && (type <= 0 || handles(e, type))) {
                    a.add(CarUserApi.waiter(e));
                }
            }
            JsonObject out = answer();
            out.add("waiter_list", a);
            return out;
        });
        on(P + "count/getcarstylelist.jsp", r -> {
            // the car types of the shop's orders of order_type (every type without one)
            JsonObject me = token(r);
            int type = r.integer("order_type", 0);
            List<String> styles = new ArrayList<>();
            for (JsonObject o : store.rows("orders")) {
                String style = carTypeName(Store.s(o, "carQRCode"));
                if (Store.i(o, "sId") == Store.i(me, "sId") && (type <= 0 || type(o) == type)
                        && style != null && !styles.contains(style)) {
                    styles.add(style);
                }
            }
            JsonArray a = new JsonArray();
            for (String style : styles) {
                JsonObject s = new JsonObject();
                s.addProperty("style", style);
                a.add(s);
            }
            JsonObject out = answer();
            out.add("carstyle_list", a);
            return out;
        });
        on(P + "orders/getMyShopChongzhiOrders.jsp", r -> {
            JsonObject me = token(r);
            JsonArray a = new JsonArray();
            for (JsonObject c : sorted("couponOrders", "createTime")) {
                if (Store.i(c, "sId") == Store.i(me, "sId")
                        && (allowed(me, P_ORDER_ALL) || Store.i(c, "eId") == Store.i(me, "id"))) {
                    a.add(voucherOrder(c));
                }
            }
            JsonObject out = answer();
            out.add("order_list", a);
            return out;
        });
        on(P + "orders/confirmPaychongzhiOrder.jsp", r -> {
            JsonObject me = token(r);
            JsonObject c = store.get("couponOrders", r.needInt("id"), "订单不存在");
            mine(me, c);
            if (Store.i(c, "state") != 0) {
                throw new ApiError("订单已处理，不能确认");
            }
            c.addProperty("state", 1);
            JsonArray log;
            try {
                log = JsonParser.parseString(Store.s(c, "timeContent")).getAsJsonArray();
            } catch (RuntimeException e) {
                log = new JsonArray();
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("time", store.now());
            entry.addProperty("content", "订单已确认结算，操作人：" + Store.s(me, "name"));
            log.add(entry);
            c.addProperty("timeContent", log.toString());
            return answer();
        });
        on(P + "market/getdaijinquan_insale.jsp", r -> {
            // the shop's vouchers on sale (table voucherSales) of the voucher kind sent
            int sId = r.needInt("fours_id");
            JsonArray a = new JsonArray();
            for (JsonObject c : store.rows("voucherSales")) {
                if (Store.i(c, "sId") == sId && Store.i(c, "type") == r.integer("type", 0) && Store.i(c, "insale") == 1) {
                    JsonObject d = new JsonObject();
                    d.addProperty("id", Store.i(c, "id"));
                    d.addProperty("value", Store.d(c, "value"));
                    d.addProperty("zhekoulv", Store.d(c, "discount"));
                    d.addProperty("fours_id", sId);
                    d.addProperty("type", Store.i(c, "type"));
                    d.addProperty("zengsong", c.get("gifts").toString());
                    d.addProperty("insale", 1);
                    a.add(d);
                }
            }
            JsonObject out = answer();
            out.add("djq_list", a);
            return out;
        });
        // ---- the quote editors' save (CarOrderDetailEditActivity, CarRenewalDetailActivity, CarBuyTaoCanFragment): items, package, or photos and faults, price and mileage
        on(P + "orders/updateOrderContent.jsp", r -> {
            JsonObject me = token(r);
            JsonObject o = order(r);
            mine(me, o);
            int st = Store.i(o, "state");
            if (st != 1 && st != 2) {
                throw new ApiError(st >= 3 && st <= 5 ? "该订单客户已完成支付" : "订单当前状态不能修改报价");
            }
            double price = r.number("price", 0);
            if (price < 0) {
                throw new ApiError("价格不能为负");
            }
            try {
                if (r.has("content")) {
                    JsonElement c = JsonParser.parseString(r.str("content"));
                    o.addProperty("carContent", (type(o) == 5 ? c.getAsJsonObject() : c.getAsJsonArray()).toString());
                }
                if (r.has("guzhang_desc")) {
                    o.addProperty("carGuzhang", JsonParser.parseString(r.str("guzhang_desc")).getAsJsonObject().toString());
                }
            } catch (RuntimeException e) {
                throw new ApiError("内容格式错误");
            }
            o.addProperty("price", Store.round2(price));
            o.addProperty("noDiscountPrice", Store.round2(r.number("noyouhui_price", 0)));
            if (r.integer("cur_miles", 0) > 0) {
                o.addProperty("distance", r.integer("cur_miles", 0));
            }
            new OrderApi(store).settle(o);
            return answer();
        });
    }

    /** The photos of a repair or accident order that the program's customer sent (content.pics), as [{item_id, image}]. */
    private static String pics(JsonObject o) {
        JsonElement content = JsonParser.parseString(t(o, "content").isEmpty() ? "{}" : t(o, "content"));
        JsonArray a = new JsonArray();
        if (content.isJsonObject() && content.getAsJsonObject().has("pics")) {
            for (JsonElement e : content.getAsJsonObject().getAsJsonArray("pics")) {
                JsonObject p = new JsonObject();
                p.addProperty("item_id", a.size() + 1);
                p.addProperty("image", e.getAsString());
                a.add(p);
            }
        }
        return a.toString();
    }

    /** A repair order's fault description that the program's customer sent (content.question), as {part: [symptoms], desc}. */
    private static String faults(JsonObject o) {
        if (type(o) != 2) {
            return null;
        }
        JsonElement content = JsonParser.parseString(t(o, "content").isEmpty() ? "{}" : t(o, "content"));
        JsonObject g = new JsonObject();
        if (content.isJsonObject() && content.getAsJsonObject().has("question")) {
            JsonObject q = content.getAsJsonObject().getAsJsonObject("question");
            for (JsonElement e : q.has("faults") ? q.getAsJsonArray("faults") : new JsonArray()) {
                String part = t(e.getAsJsonObject(), "name");
                if (!g.has(part)) {
                    g.add(part, new JsonArray());
                }
                g.getAsJsonArray(part).add(t(e.getAsJsonObject(), "content"));
            }
            g.addProperty("desc", t(q, "detail"));
        }
        return g.toString();
    }

    // ---------------------------------------------------------------- sessions and answers

    private static JsonObject answer() {
        JsonObject o = new JsonObject();
        o.addProperty("error", "0");
        o.addProperty("message", "成功");
        return o;
    }

    /** The employee of the session whose userguid is sent as token. */
    private JsonObject token(Req r) {
        Integer eId = store.session(r.str("token"));
        if (eId == null) {
            throw new ApiError(ApiError.SESSION, "登录已失效，请重新登录");
        }
        return employee(eId);
    }

    private JsonObject order(Req r) {
        JsonObject me = token(r);
        JsonObject o = store.get("orders", r.needInt("id"), "订单不存在");
        if (Store.i(o, "sId") != Store.i(me, "sId")) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    private static void mine(JsonObject me, JsonObject o) {
        if (Store.i(o, "eId") != Store.i(me, "id") && !allowed(me, P_ORDER_ALL)) {
            throw new ApiError("这不是您负责的订单");
        }
    }

    private JsonElement move(Req r, int from, int to, String timeKey) {
        JsonObject me = token(r);
        JsonObject o = order(r);
        mine(me, o);
        if (Store.i(o, "state") != from) {
            throw new ApiError("订单当前状态不能进行此操作");
        }
        o.addProperty("state", to);
        o.addProperty(timeKey, store.now());
        return answer();
    }

    // ---------------------------------------------------------------- orders

    static int type(JsonObject o) {
        return type(Store.i(o, "oType"));
    }

    private static int type(int oType) {
        return oType <= 3 ? oType + 1 : oType == 4 ? 5 : 2;
    }

    static int status(JsonObject o) {
        int st = Store.i(o, "state");
        return st >= 0 && st < STATUS.length ? STATUS[st] : 1;
    }

    /** Waiter types: 1 服务顾问 (maintenance and repair orders), 3 理赔顾问 (accidents), 4 保险接待 (renewals). */
    private static boolean serves(JsonObject e, int waiterType) {
        return waiterType == 1 ? handles(e, 1) || handles(e, 2) : handles(e, waiterType);
    }

    private static boolean handles(JsonObject e, int type) {
        for (JsonElement t : e.getAsJsonArray("oTypes")) {
            if (type(t.getAsInt()) == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * The shop's orders (an employee without the all-orders permission: his own), created in
     * [btime, etime], of order_type/type, waiter, status list ([{"status":6},...]) and car style
     * when sent; newest first.
     */
    private JsonElement orderList(Req r, JsonObject me, Long userid) {
        int type = r.integer("order_type", r.integer("type", -1));
        int waiter = r.integer("waiter", -1);
        String style = r.str("car_style");
        List<Integer> statuses = new ArrayList<>();
        if (r.has("status")) {
            for (JsonElement e : JsonParser.parseString(r.str("status")).getAsJsonArray()) {
                statuses.add(e.isJsonObject() ? e.getAsJsonObject().get("status").getAsInt() : e.getAsInt());
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : sorted("orders", "createtime")) {
            if (Store.i(o, "sId") != Store.i(me, "sId")
                    || !allowed(me, P_ORDER_ALL) && Store.i(o, "eId") != Store.i(me, "id")
                    || userid != null && Store.i(o, "userid") != userid
                    || !Store.between(Store.s(o, "createtime"), r.str("btime"), r.str("etime"))
                    || type > 0 && type(o) != type
                    || waiter > 0 && Store.i(o, "eId") != waiter
                    || style != null && !style.equals(carTypeName(Store.s(o, "carQRCode")))
                    || !statuses.isEmpty() && !statuses.contains(status(o))) {
                continue;
            }
            a.add(order(o));
        }
        JsonObject out = answer();
        out.add("order_list", a);
        return out;
    }

    private static String t(JsonObject o, String key) {
        String s = Store.s(o, key);
        return s == null ? "" : s;
    }

    /** The latest time anything happened to an order. */
    private static String latest(JsonObject o) {
        String l = t(o, "createtime");
        for (String k : new String[]{"startTime", "endTime", "payTime", "confirmPayTime"}) {
            if (t(o, k).compareTo(l) > 0) {
                l = t(o, k);
            }
        }
        return l;
    }

    /** An order as the other version's list rows read it (Order). */
    private JsonObject order(JsonObject o) {
        JsonObject v = new JsonObject();
        JsonObject e = store.find("employees", Store.i(o, "eId"));
        JsonObject shop = store.find("stores", Store.i(o, "sId"));
        v.addProperty("id", Store.i(o, "id"));
        v.addProperty("bianhao", t(o, "code"));
        v.addProperty("type", type(o));
        v.addProperty("status", status(o));
        v.addProperty("title", TITLES[type(o)]);
        v.addProperty("fours_id", Store.i(o, "sId"));
        v.addProperty("fours_name", shop == null ? "" : t(shop, "name"));
        v.addProperty("waiter_id", Store.i(o, "eId"));
        v.addProperty("waiter_name", e == null ? "" : t(e, "name"));
        v.addProperty("owner_id", Store.i(o, "userid"));
        v.addProperty("owner_name", t(o, "name"));
        v.addProperty("owner_mobile", t(o, "phone"));
        v.addProperty("chepai", t(o, "carCode"));
        v.addProperty("price", price(o));
        v.addProperty("time", latest(o));
        v.addProperty("yuyuetime", t(o, "aTime"));
        v.addProperty("starttime", t(o, "startTime"));
        v.addProperty("servedtime", t(o, "endTime"));
        v.addProperty("finishtime", t(o, "confirmPayTime"));
        v.addProperty("latesttime", latest(o));
        v.addProperty("meidou", Store.i(o, "bean"));
        return v;
    }

    private static double price(JsonObject o) {
        double f = Store.d(o, "finalPrice");
        return f > 0 ? f : Store.d(o, "price");
    }

    /** An order with its car and customer, as the other version's OrderInfo reads it. */
    private JsonObject orderInfo(JsonObject o) {
        JsonObject v = order(o);
        JsonObject car = null;
        for (JsonObject c : store.rows("cars")) {
            if (t(o, "carQRCode").equals(Store.s(c, "carQRCode"))) {
                car = c;
            }
        }
        JsonObject ins = store.find("insurances", Store.i(o, "insuranceId"));
        v.addProperty("user_id", Store.i(o, "userid"));
        v.addProperty("car_id", car == null ? 0 : Store.i(car, "id"));
        v.addProperty("chejiahao", car == null ? "" : t(car, "ppCode"));
        v.addProperty("car_des", carTypeName(Store.s(o, "carQRCode")));
        v.addProperty("contact", t(o, "name"));
        v.addProperty("mobile", t(o, "phone"));
        v.addProperty("cur_time", t(o, "createtime"));
        v.addProperty("last_time", t(o, "lastTime"));
        v.addProperty("cur_miles", Store.i(o, "distance"));
        v.addProperty("last_miles", Store.i(o, "lastDistance"));
        v.addProperty("special_req", t(o, "detail"));
        v.addProperty("special_req_type", 0);
        v.addProperty("content", o.has("carContent") ? Store.s(o, "carContent") : type(o) == 1 || type(o) == 4 ? items(o) : pics(o));
        v.addProperty("guzhang_desc", o.has("carGuzhang") ? Store.s(o, "carGuzhang") : faults(o));
        v.addProperty("noyouhui_price", Store.d(o, "noDiscountPrice"));
        v.addProperty("jiaoqiang", t(o, "insuranceTime"));
        v.addProperty("shangye", t(o, "insuranceNewTime"));
        v.addProperty("baoxiangongsi", ins == null ? "" : Store.s(ins, "name"));
        JsonObject loc = new JsonObject();
        loc.addProperty("name", t(o, "address"));
        loc.addProperty("address", t(o, "address"));
        loc.addProperty("latitude", Store.d(o, "latitude"));
        loc.addProperty("longitude", Store.d(o, "longitude"));
        v.addProperty("location", type(o) == 3 ? loc.toString() : null);
        if (type(o) == 5) {
            CarBuyApi.carBuy(store, o, v);
        }
        return v;
    }

    /** The other version's item list of a maintenance order: the program order's chosen goods. */
    private static String items(JsonObject o) {
        JsonElement content = JsonParser.parseString(t(o, "content").isEmpty() ? "{}" : t(o, "content"));
        if (type(o) == 4) {
            return renewals(content);
        }
        if (type(o) != 1) {
            return null;
        }
        JsonArray a = new JsonArray();
        if (content.isJsonObject() && content.getAsJsonObject().has("goods")) {
            for (JsonElement e : content.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.has("select") && !g.get("select").getAsBoolean()) {
                    continue;
                }
                JsonObject m = new JsonObject();
                // the program's labour entry is the other version's labour row (-2)
                boolean labour = "基础工时".equals(t(g, "type"));
                m.addProperty("item_id", labour ? -2 : Store.i(g, "id"));
                m.addProperty("title", t(g, "name"));
                m.addProperty("sum", t(g, "type"));
                if (!labour) {
                    m.addProperty("level", t(g, "level"));
                }
                m.addProperty("desc", "");
                m.addProperty("price_ori", Store.d(g, "price"));
                m.addProperty("price_now", Store.d(g, "nowPrice"));
                m.addProperty("gongshi", Store.d(g, "workHours"));
                m.addProperty("bianhao", t(g, "code"));
                m.addProperty("period_miles", Store.i(g, "mileageCycle"));
                m.addProperty("period_time", Store.i(g, "timeCycle"));
                m.addProperty("quantity", Math.max(1, Store.i(g, "buyNum")));
                a.add(m);
            }
        }
        // the program's added items are the other version's dealer-added rows (-1)
        if (content.isJsonObject() && content.getAsJsonObject().has("adds")) {
            for (JsonElement e : content.getAsJsonObject().getAsJsonArray("adds")) {
                JsonObject g = e.getAsJsonObject();
                if (g.has("select") && !g.get("select").getAsBoolean()) {
                    continue;
                }
                JsonObject m = new JsonObject();
                m.addProperty("item_id", -1);
                m.addProperty("title", t(g, "name"));
                m.addProperty("sum", t(g, "name"));
                m.addProperty("level", "新增");
                m.addProperty("price_ori", Store.d(g, "nowPrice"));
                m.addProperty("price_now", Store.d(g, "nowPrice"));
                m.addProperty("quantity", 1);
                a.add(m);
            }
        }
        return a.toString();
    }

    /** The item list of a renewal order: the program order's chosen insurances, each with its chosen cover. */
    private static String renewals(JsonElement content) {
        JsonArray a = new JsonArray();
        if (content.isJsonObject() && content.getAsJsonObject().has("insuranceDetailList")) {
            JsonArray list = content.getAsJsonObject().getAsJsonArray("insuranceDetailList");
            for (int i = 0; i < list.size(); i++) {
                JsonObject ins = list.get(i).getAsJsonObject();
                if (!ins.has("select") || !ins.get("select").getAsBoolean()) {
                    continue;
                }
                String cover = "";
                for (JsonElement c : ins.has("content") ? ins.getAsJsonArray("content") : new JsonArray()) {
                    if (c.getAsJsonObject().has("select") && c.getAsJsonObject().get("select").getAsBoolean()) {
                        cover = t(c.getAsJsonObject(), "name");
                    }
                }
                JsonObject m = new JsonObject();
                m.addProperty("item_id", i + 1);
                m.addProperty("title", t(ins, "name"));
                m.addProperty("desc", cover);
                m.addProperty("price_now", Store.d(ins, "price"));
                m.addProperty("price_ori", Store.d(ins, "price"));
                a.add(m);
            }
        }
        return a.toString();
    }

    /** The shop's goods as the other version's maintenance items (Maintain). */
    private JsonArray catalogue(int sId) {
        JsonArray a = new JsonArray();
        for (JsonObject g : store.rows("goods")) {
            if (Store.i(g, "sId") != sId) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", Store.i(g, "id"));
            m.addProperty("title", t(g, "name"));
            m.addProperty("sum", t(g, "type"));
            m.addProperty("level", t(g, "level"));
            m.addProperty("desc", t(g, "content"));
            m.addProperty("xiangqing", t(g, "detail"));
            m.addProperty("imgs", "[]");
            m.addProperty("price", Store.d(g, "nowPrice"));
            m.addProperty("price_ori", Store.d(g, "price"));
            m.addProperty("gongshi", Store.d(g, "workHours"));
            m.addProperty("bianhao", t(g, "code"));
            m.addProperty("period_miles", Store.i(g, "mileageCycle"));
            m.addProperty("period_time", Store.i(g, "timeCycle"));
            m.addProperty("fours_id", sId);
            int kinds = 0;
            for (JsonObject other : store.rows("goods")) {
                kinds += Store.i(other, "sId") == sId && t(other, "type").equals(t(g, "type")) ? 1 : 0;
            }
            m.addProperty("item_num", kinds);
            a.add(m);
        }
        return a;
    }

    private static void step(JsonArray a, JsonObject o, String key, String what) {
        if (!t(o, key).isEmpty()) {
            JsonObject p = new JsonObject();
            p.addProperty("time", t(o, key));
            p.addProperty("content", what);
            a.add(p);
        }
    }

    /** What the order costs and what the customer's wallet takes off it (cash, red paper, coupons). */
    private JsonObject payInfo(JsonObject o) {
        JsonObject out = answer();
        out.addProperty("zongjine", Store.round2(price(o) + Store.d(o, "cash") + Store.d(o, "cPrice")));
        out.addProperty("pay_type", 1);
        out.addProperty("noyouhui_price", Store.d(o, "noDiscountPrice"));
        JsonObject dikou = new JsonObject();
        dikou.addProperty("cash", Store.d(o, "cash"));
        JsonObject red = store.find("redPapers", Store.i(o, "redPaperId"));
        if (red != null) {
            JsonObject h = new JsonObject();
            h.addProperty("hongbao_value", (int) Store.d(red, "price"));
            dikou.addProperty("hongbao", h.toString());
        }
        JsonArray djq = new JsonArray();
        if (Store.d(o, "cPrice") > 0) {
            JsonObject d = new JsonObject();
            d.addProperty("djq_id", Store.i(o, "id"));
            d.addProperty("djq_use_value", Store.d(o, "cPrice"));
            d.addProperty("djq_value", Store.d(o, "cPrice"));
            djq.add(d);
        }
        dikou.addProperty("djq_list", djq.toString());
        out.addProperty("dikou_info", dikou.toString());
        out.addProperty("zengsong", zengsong("leijizhe", Store.d(o, "giveDiscount"), Store.i(o, "bean"),
                Store.d(o, "fanxian")).toString());
        return out;
    }

    /** The gifts of a payment: the cumulative discount (as JSON text under discountKey), beans and cash back. */
    private static JsonObject zengsong(String discountKey, double discount, int meidou, double fanxian) {
        JsonObject z = new JsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("value", discount);
        z.addProperty(discountKey, d.toString());
        z.addProperty("meidou", meidou);
        z.addProperty("fanxian", fanxian);
        return z;
    }

    // ---------------------------------------------------------------- staff and vouchers

    private static JsonObject customerAsUser(JsonObject u) {
        JsonObject w = new JsonObject();
        w.addProperty("id", Store.i(u, "userid"));
        w.addProperty("real_name", t(u, "name"));
        w.addProperty("mobile", t(u, "phone"));
        w.addProperty("icon", t(u, "avatar"));
        w.addProperty("waiter_type", 0);
        return w;
    }

    private JsonObject voucherOrder(JsonObject c) {
        JsonObject v = new JsonObject();
        JsonObject u = store.find("users", "userid", Store.i(c, "userid"));
        int st = Store.i(c, "state");
        v.addProperty("id", Store.i(c, "id"));
        v.addProperty("bianhao", String.format("CZ%06d", Store.i(c, "id")));
        v.addProperty("time", t(c, "createTime"));
        v.addProperty("status", st >= 0 && st < COUPON_STATUS.length ? COUPON_STATUS[st] : 0);
        v.addProperty("fours_id", Store.i(c, "sId"));
        v.addProperty("daijinquan_type", Store.i(c, "type"));
        v.addProperty("daijinquan_value", Store.d(c, "money"));
        v.addProperty("zhekoulv", Store.d(c, "discount"));
        v.addProperty("tui_value", st == 4 ? Store.d(c, "price") : 0);
        v.addProperty("zengsong", "[]");
        v.addProperty("pay_type", 1);
        v.addProperty("owner_id", Store.i(c, "userid"));
        v.addProperty("name", u == null ? t(c, "cName") : t(u, "name"));
        v.addProperty("mobile", t(c, "cPhone"));
        return v;
    }
}
