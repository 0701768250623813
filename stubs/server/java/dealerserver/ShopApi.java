package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What the shop sells and the customers' money with it: goods (with Q&A), tyres, batteries,
 * paint, insurers, faults; coupon (voucher) orders and their workflow; each customer's wallet
 * (cash records, coupons, red papers, cumulative discounts, beans).
 *
 * Coupon order states: 0 待确认, 1 已确认, 2 已取消, 3 退订待审核, 4 已退订. Coupon order type t
 * is handled by employees whose oTypes hold t + 5.
 */
class ShopApi extends ApiBase {

    ShopApi(Store store) {
        super(store);
    }

    @Override
    void routes() {
        on("/api2/store/goods/getinfo", r -> ok(item("goods", r, "商品不存在")));
        on("/api2/store/goods/getNameList", r -> {
            int sId = sId(r);
            String type = r.str("type");
            String ctCode = r.str("ctCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : store.rows("goods")) {
                if (Store.i(g, "sId") == sId && (type == null || type.equals(Store.s(g, "type"))) && fits(g, ctCode)) {
                    out.add(Store.copy(g, "ctCodes"));
                }
            }
            return ok(out);
        });
        on("/api2/store/goods/getByList", r -> {
            int sId = sId(r);
            String type = r.str("type");
            String ctCode = r.str("ctCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : store.rows("goods")) {
                if (Store.i(g, "sId") == sId && (type == null || type.equals(Store.s(g, "type"))) && fits(g, ctCode)) {
                    out.add(Store.copy(g, "ctCodes"));
                }
            }
            return ok(r.has("pageNum") ? Store.page(out, r) : out);
        });
        on("/api2/goods/QA/getlist", r -> {
            String gType = r.str("gType");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : store.rows("goodsQA")) {
                if (gType == null || gType.equals(Store.s(q, "gType"))) {
                    out.add(Store.copy(q));
                }
            }
            return ok(Store.page(out, r));
        });
        on("/api2/store/tire/getinfo", r -> ok(item("tires", r, "轮胎不存在")));
        on("/api2/store/battery/getinfo", r -> ok(item("batteries", r, "电瓶不存在")));
        on("/api2/store/paint/getinfo", r -> ok(item("paints", r, "钣喷项目不存在")));
        on("/api2/store/tire/getTireSize", r -> {
            String ctCode = r.str("ctCode");
            Set<String> sizes = new LinkedHashSet<>();
            for (JsonObject t : store.rows("tires")) {
                if (fits(t, ctCode)) {
                    sizes.add(Store.s(t, "tireSize"));
                }
            }
            return ok(strings(sizes));
        });
        on("/api2/store/tire/getListByTireSize", r -> {
            int sId = sId(r);
            String size = r.need("tireSize");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.rows("tires")) {
                if (Store.i(t, "sId") == sId && size.equals(Store.s(t, "tireSize"))) {
                    out.add(Store.copy(t, "ctCodes"));
                }
            }
            return ok(out);
        });
        on("/api2/store/insurance/getlist", r -> {
            int sId = sId(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : store.rows("insurances")) {
                if (Store.i(i, "sId") == sId) {
                    out.add(Store.copy(i));
                }
            }
            return ok(Store.page(out, r));
        });
        on("/api2/fault/getlist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.rows("faults")) {
                out.add(Store.copy(f));
            }
            return ok(out);
        });

        on("/api3/coupon/order/getlist", r -> {
            int sId = sId(r);
            Integer state = r.has("state") ? r.integer("state", 0) : null;
            Integer eId = r.has("eId") ? r.integer("eId", 0) : null;
            String start = r.str("starttime");
            String end = r.str("endtime");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : couponOrders()) {
                if (Store.i(c, "sId") == sId && (state == null || state < 0 || Store.i(c, "state") == state)
                        && (eId == null || Store.i(c, "eId") == eId)
                        && Store.between(Store.s(c, "createTime"), start, end)) {
                    out.add(couponOrderView(c));
                }
            }
            return ok(Store.page(out, r));
        });
        on("/api2/coupon/order/getlist", r -> {
            int sId = sId(r);
            long userid = r.needInt("userid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : couponOrders()) {
                if (Store.i(c, "sId") == sId && Store.i(c, "userid") == userid) {
                    out.add(couponOrderView(c));
                }
            }
            return ok(Store.page(out, r));
        });
        on("/api3/coupon/order/getinfo", r -> ok(couponOrderView(couponOrder(r))));
        on("/api3/coupon/order/confirm", r -> {
            JsonObject me = me(r);
            JsonObject c = couponOrder(r);
            mine(me, c);
            move(c, 0, 1, "订单已确认结算，操作人：" + Store.s(me, "name"));
            return ok("确认成功");
        });
        on("/api3/coupon/order/cancel", r -> {
            JsonObject me = me(r);
            JsonObject c = couponOrder(r);
            mine(me, c);
            move(c, 0, 2, "订单已取消，操作人：" + Store.s(me, "name"));
            return ok("取消成功");
        });
        on("/api3/coupon/order/changeEmployee", r -> {
            JsonObject me = me(r);
            JsonObject c = couponOrder(r);
            mine(me, c);
            if (Store.i(c, "state") != 0) {
                throw new ApiError("订单已处理，不能转换");
            }
            JsonObject to = employee(r.needInt("newEId"));
            if (Store.i(to, "sId") != Store.i(c, "sId") || !Store.intIn(to, "oTypes", Store.i(c, "type") + 5)) {
                throw new ApiError("该员工不能处理此类订单");
            }
            c.addProperty("eId", Store.i(to, "id"));
            log(c, "订单转给" + Store.s(to, "name") + "，操作人：" + Store.s(me, "name"));
            return ok("转换成功");
        });
        on("/api3/coupon/order/unsubscribeConfirm", r -> {
            JsonObject me = me(r);
            JsonObject c = couponOrder(r);
            mine(me, c);
            int to = r.needInt("state");
            if (to != 1 && to != 4) {
                throw new ApiError("审核状态错误");
            }
            move(c, 3, to, to == 4 ? "退订审核通过，操作人：" + Store.s(me, "name")
                    : "退订审核未通过，操作人：" + Store.s(me, "name"));
            return ok("审核成功");
        });

        on("/api2/cash/getinfo", r -> {
            JsonObject u = customer(r.needInt("userid"));
            return ok(wallet(Store.i(u, "userid"), sId(r), r.str("carQRCode")));
        });
        on("/api2/cash/record/getlist", r -> walletList("cashRecords", r, false));
        on("/api2/coupon/getlist", r -> walletList("coupons", r, false));
        on("/api2/redPaper/getlist", r -> walletList("redPapers", r, true));
        on("/api2/cumulativeDiscount/getlist", r -> walletList("cumulativeDiscounts", r, true));
        on("/api2/beanRecord/getlist", r -> walletList("beanRecords", r, false));
    }

    // ---------------------------------------------------------------- goods

    /** True when an item fits the car type code (items with no list fit every car). */
    static boolean fits(JsonObject item, String ctCode) {
        if (ctCode == null || !item.has("ctCodes")) {
            return true;
        }
        for (JsonElement e : item.getAsJsonArray("ctCodes")) {
            if (ctCode.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject item(String table, Req r, String missing) {
        return Store.copy(store.get(table, r.needInt("id"), missing), "ctCodes");
    }

    // ---------------------------------------------------------------- coupon orders

    private List<JsonObject> couponOrders() {
        List<JsonObject> all = store.rows("couponOrders");
        all.sort((a, b) -> String.valueOf(Store.s(b, "createTime")).compareTo(String.valueOf(Store.s(a, "createTime"))));
        return all;
    }

    private JsonObject couponOrder(Req r) {
        JsonObject c = store.get("couponOrders", r.needInt("coId"), "订单不存在");
        Integer eId = sessionIfSent(r);
        if (eId != null && Store.i(employee(eId), "sId") != Store.i(c, "sId")) {
            throw new ApiError("订单不存在");
        }
        return c;
    }

    private JsonObject couponOrderView(JsonObject c) {
        JsonObject v = Store.copy(c);
        v.add("user", userView(Store.i(c, "userid")));
        v.add("employee", employeeView(Store.i(c, "eId")));
        return v;
    }

    private static void mine(JsonObject me, JsonObject c) {
        if (Store.i(c, "eId") != Store.i(me, "id") && !allowed(me, P_ORDER_ALL)) {
            throw new ApiError("这不是您负责的订单");
        }
    }

    private static final String[] COUPON_STATES = {"待确认", "已确认", "已取消", "退订待审核", "已退订"};

    private void move(JsonObject c, int from, int to, String what) {
        int st = Store.i(c, "state");
        if (st != from) {
            throw new ApiError("订单当前为" + (st >= 0 && st < COUPON_STATES.length ? COUPON_STATES[st] : "" + st)
                    + "，不能操作");
        }
        c.addProperty("state", to);
        log(c, what);
    }

    /** Appends a progress entry {time, content} to the order's timeContent. */
    private void log(JsonObject c, String what) {
        JsonArray a;
        try {
            a = JsonParser.parseString(Store.s(c, "timeContent")).getAsJsonArray();
        } catch (RuntimeException e) {
            a = new JsonArray();
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("time", store.now());
        entry.addProperty("content", what);
        a.add(entry);
        c.addProperty("timeContent", a.toString());
    }

    // ---------------------------------------------------------------- wallets

    private JsonElement walletList(String table, Req r, boolean byCar) {
        JsonObject u = customer(r.needInt("userid"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : walletRows(table, Store.i(u, "userid"), sId(r), byCar ? r.str("carQRCode") : null)) {
            out.add(Store.copy(o));
        }
        return ok(Store.page(out, r));
    }
}
