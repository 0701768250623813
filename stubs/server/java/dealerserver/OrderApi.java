package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Service orders (lists, detail, state changes, reassignment, content and price), the sales
 * statistics computed from them, and the customers' comments on them with their replies.
 *
 * Order states: 0 未到店, 1 服务中, 2 待支付, 3 待确认, 4 待评价, 5 已评价, 6 已取消.
 * The state sent to order/getlist is the list tab: 0 预约 (state 0), 1 跟进 (1, 2, 3),
 * 2 完成 (4, 5), 3 失效 (6); order/getlist2 and the statistics take the order state itself.
 */
class OrderApi extends ApiBase {

    static final String[] STATE_NAMES = {"未到店", "服务中", "待支付", "待确认", "待评价", "已评价", "已取消"};
    static final int[][] TABS = {{0}, {1, 2, 3}, {4, 5}, {6}};

    OrderApi(Store store) {
        super(store);
    }

    @Override
    void routes() {
        on("/api3/order/getlist", r -> ok(Store.page(orders(r, true), r)));
        onFiltered("/api3/order/getlist2", r -> ok(Store.page(orders(r, false), r))); // eId: the contractor drilled into
        on("/api3/order/getinfo", r -> ok(orderView(order(r, r.has("orderId") ? "orderId" : "orderid"))));
        on("/api3/order/updateState", this::updateState);
        on("/api3/order/changeEmployee", r -> {
            JsonObject me = me(r);
            JsonObject o = order(r, "orderid");
            mine(me, o);
            int st = Store.i(o, "state");
            if (st >= 4) {
                throw new ApiError("订单已完成或已取消，不能转换");
            }
            JsonObject to = employee(r.needInt("newEId"));
            if (Store.i(to, "sId") != Store.i(o, "sId")) {
                throw new ApiError("员工不存在");
            }
            if (!Store.intIn(to, "oTypes", Store.i(o, "oType"))) {
                throw new ApiError("该员工不能处理此类订单");
            }
            o.addProperty("eId", Store.i(to, "id"));
            return ok("转换成功");
        });
        on("/api3/order/changeContentAndPrice", r -> changeContent(r, "content"));
        on("/api3/order/changeGoodsList", r -> changeContent(r, r.has("goodsList") ? "goodsList" : "content"));
        on("/api3/order/statisticalPerformance", this::performance);
        on("/api3/order/staticsticDetail", this::statDetail);

        on("/api3/order/comment/getlist", r -> {
            int sId = sId(r);
            Integer state = r.has("state") ? r.integer("state", 0) : null;
            Integer eId = r.has("eId") ? r.integer("eId", 0) : null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sorted("comments", "createtime")) {
                if (Store.i(c, "sId") == sId && (state == null || Store.i(c, "state") == state)
                        && (eId == null || Store.i(c, "eId") == eId)) {
                    out.add(commentView(c));
                }
            }
            return ok(Store.page(out, r));
        });
        on("/api3/order/comment/getinfo", r -> ok(commentView(store.get("comments", r.needInt("id"), "评论不存在"))));
        on("/api3/order/comment/updateState", r -> {
            JsonObject me = me(r);
            JsonObject c = store.get("comments", r.needInt("ocId"), "评论不存在");
            int to = r.needInt("state");
            int st = Store.i(c, "state");
            if (r.params.containsKey("opinion")) {
                if (st != 0) {
                    throw new ApiError("该评论已审核");
                }
                if (to != 2 && to != 4) {
                    throw new ApiError("审核状态错误");
                }
                c.addProperty("opinion", r.str("opinion", ""));
                c.addProperty("opinionTime", store.now());
                c.addProperty("opinionEId", Store.i(me, "id"));
            } else if (!((st == 2 && to == 3) || (st == 3 && to == 2))) {
                throw new ApiError("该评论当前不能" + (to == 2 ? "发布" : "撤回"));
            }
            c.addProperty("state", to);
            return ok("操作成功");
        });
        on("/api3/order/comment/reCheck", r -> {
            JsonObject me = me(r);
            require(me, P_RECHECK);
            JsonObject c = store.get("comments", r.needInt("ocId"), "评论不存在");
            if (Store.i(c, "state") != 1) {
                throw new ApiError("该评论不在复核中");
            }
            int to = r.needInt("state");
            if (to != 2 && to != 4) {
                throw new ApiError("复核状态错误");
            }
            c.addProperty("recheckOpinion", r.str("opinion", ""));
            c.addProperty("recheckOpinionTime", store.now());
            c.addProperty("recheckEId", Store.i(me, "id"));
            c.addProperty("state", to);
            return ok("操作成功");
        });
        on("/api2/order/comment/reply/getlist", r -> {
            int cId = r.needInt("cId");
            store.get("comments", cId, "评论不存在");
            int lastId = r.integer("lastId", Integer.MAX_VALUE);
            int size = r.integer("pageSize", 10);
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = store.rows("commentReplies");
            all.sort((a, b) -> Store.i(b, "id") - Store.i(a, "id"));
            for (JsonObject x : all) {
                if (Store.i(x, "cId") == cId && Store.i(x, "id") < lastId && out.size() < size) {
                    JsonObject v = Store.copy(x);
                    v.add("user", userView(Store.i(x, "userid")));
                    v.add("employee", employeeView(Store.i(x, "eId")));
                    out.add(v);
                }
            }
            return ok(out);
        });
        on("/api3/order/comment/reply/delete", r -> {
            store.delete("commentReplies", store.get("commentReplies", r.needInt("id"), "回复不存在"));
            return ok("删除成功");
        });
    }

    // ---------------------------------------------------------------- orders

    private JsonObject order(Req r, String key) {
        JsonObject o = store.get("orders", r.needInt(key), "订单不存在");
        Integer eId = sessionIfSent(r);
        if (eId != null && Store.i(employee(eId), "sId") != Store.i(o, "sId")) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    private static void mine(JsonObject me, JsonObject o) {
        if (Store.i(o, "eId") != Store.i(me, "id") && !allowed(me, P_ORDER_ALL)) {
            throw new ApiError("这不是您负责的订单");
        }
    }

    private List<JsonObject> orders(Req r, boolean byTab) {
        int sId = sId(r);
        Integer oType = r.has("oType") ? r.integer("oType", 0) : null;
        Integer eId = r.has("eId") ? r.integer("eId", 0) : null;
        Integer userid = r.has("userid") && !byTab ? r.integer("userid", 0) : null;
        Integer state = r.has("state") ? r.integer("state", 0) : null;
        String carType = r.str("carType");
        String start = r.str("starttime");
        String end = r.str("endtime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sorted("orders", "createtime")) {
            if (Store.i(o, "sId") != sId
                    || oType != null && oType >= 0 && Store.i(o, "oType") != oType
                    || eId != null && eId > 0 && Store.i(o, "eId") != eId
                    || userid != null && userid > 0 && Store.i(o, "userid") != userid
                    || !Store.between(Store.s(o, "createtime"), start, end)) {
                continue;
            }
            if (state != null && state >= 0) {
                if (byTab) {
                    if (state >= TABS.length || !in(Store.i(o, "state"), TABS[state])) {
                        continue;
                    }
                } else if (Store.i(o, "state") != state) {
                    continue;
                }
            }
            if (carType != null && !carType.equals(carTypeOf(o))) {
                continue;
            }
            out.add(orderView(o));
        }
        return out;
    }

    private static boolean in(int v, int[] set) {
        for (int x : set) {
            if (x == v) {
                return true;
            }
        }
        return false;
    }

    private String carTypeOf(JsonObject o) {
        JsonObject ct = store.find("carTypes", Store.i(o, "carTypeId"));
        return ct == null ? "其他" : Store.s(ct, "carType");
    }

    /** Price less the wallet deductions (cash, coupon, red paper), not below zero. */
    void settle(JsonObject o) {
        double fin = Store.d(o, "price") - Store.d(o, "cash") - Store.d(o, "cPrice");
        JsonObject red = store.find("redPapers", Store.i(o, "redPaperId"));
        if (red != null) {
            fin -= Store.d(red, "price");
        }
        o.addProperty("finalPrice", Store.round2(Math.max(0, fin)));
    }

    private JsonElement updateState(Req r) {
        JsonObject me = me(r);
        JsonObject o = order(r, "orderid");
        mine(me, o);
        int from = Store.i(o, "state");
        int to = r.needInt("state");
        boolean okMove = to == from + 1 && from < 5 || to == 6 && from <= 2;
        if (!okMove) {
            throw new ApiError("订单当前为" + STATE_NAMES[Math.min(Math.max(from, 0), 6)] + "，不能改为"
                    + (to >= 0 && to <= 6 ? STATE_NAMES[to] : "" + to));
        }
        String now = store.now();
        switch (to) {
            case 1:
                o.addProperty("startTime", now);
                break;
            case 2:
                settle(o);
                o.addProperty("endTime", now);
                break;
            case 3:
                o.addProperty("payTime", now);
                break;
            case 4:
                o.addProperty("confirmPayTime", now);
                break;
            default:
                break;
        }
        o.addProperty("state", to);
        return ok("操作成功");
    }

    private JsonElement changeContent(Req r, String contentKey) {
        Integer eId = sessionIfSent(r);
        JsonObject o = order(r, "orderid");
        if (eId != null) {
            mine(employee(eId), o);
        }
        int st = Store.i(o, "state");
        if (st != 1 && st != 2) {
            throw new ApiError("订单当前为" + STATE_NAMES[Math.min(Math.max(st, 0), 6)] + "，不能修改");
        }
        if (r.has(contentKey)) {
            String content = r.str(contentKey);
            try {
                JsonParser.parseString(content).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError("内容格式错误");
            }
            o.addProperty("content", content);
        }
        if (r.has("price")) {
            double price = r.number("price", 0);
            if (price < 0) {
                throw new ApiError("价格不能为负");
            }
            o.addProperty("price", Store.round2(price));
        }
        if (r.has("noDiscountPrice")) {
            o.addProperty("noDiscountPrice", Store.round2(r.number("noDiscountPrice", 0)));
        }
        if (r.number("distance", 0) > 0) {
            o.addProperty("distance", r.integer("distance", 0));
        }
        if (r.has("insuranceId")) {
            store.get("insurances", r.integer("insuranceId", 0), "保险公司不存在");
            o.addProperty("insuranceId", r.integer("insuranceId", 0));
        }
        if (r.has("insuranceNewTime")) {
            o.addProperty("insuranceNewTime", r.str("insuranceNewTime"));
        }
        settle(o);
        return ok("保存成功");
    }

    // ---------------------------------------------------------------- statistics

    /** Orders that count as sales: settled and paid (待评价, 已评价). */
    static boolean sold(JsonObject o) {
        int st = Store.i(o, "state");
        return st == 4 || st == 5;
    }

    private JsonElement performance(Req r) {
        Integer eId = r.has("sId") ? null : (Integer) Store.i(actor(r), "id");
        int sId = sId(r);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(c.getTime());
        Calendar w = Calendar.getInstance();
        int dow = w.get(Calendar.DAY_OF_WEEK);
        w.add(Calendar.DAY_OF_MONTH, dow == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dow);
        String week = day.format(w.getTime());
        String month = new SimpleDateFormat("yyyy-MM").format(c.getTime()) + "-01";
        String year = new SimpleDateFormat("yyyy").format(c.getTime()) + "-01-01";
        String[] from = {today, week, month, year};
        String[] names = {"day", "week", "month", "year"};
        double[] sum = new double[4];
        int[] count = new int[4];
        for (JsonObject o : store.rows("orders")) {
            if (Store.i(o, "sId") != sId || eId != null && Store.i(o, "eId") != eId || !sold(o)) {
                continue;
            }
            for (int k = 0; k < 4; k++) {
                if (Store.between(Store.s(o, "createtime"), from[k], today)) {
                    sum[k] += Store.d(o, "price");
                    count[k]++;
                }
            }
        }
        JsonObject res = new JsonObject();
        for (int k = 0; k < 4; k++) {
            res.addProperty(names[k] + "Num", Store.round2(sum[k]));
            res.addProperty(names[k] + "Count", count[k]);
        }
        return ok(res);
    }

    /**
     * Orders grouped for the statistics tab. type: 0 by car type, 1 by employee, 2 by state,
     * 3 by month of the year of starttime (or of `time`); 0-3 count orders, 4-7 the same groupings sum the price.
     */
    private JsonElement statDetail(Req r) {
        int type = r.integer("type", 0);
        int group = type % 4;
        boolean money = type >= 4;
        int sId = sId(r);
        Integer oType = r.has("oType") ? r.integer("oType", 0) : null;
        Integer eId = r.has("eId") ? r.integer("eId", 0) : null;
        Integer state = r.has("state") ? r.integer("state", 0) : null;
        String carType = r.str("carType");
        String start = r.str("starttime");
        String end = r.str("endtime");
        // the month comparison covers the year shown (starttime), else the year of `time`
        String year = r.str("starttime", r.str("time", store.now("yyyy-MM"))).substring(0, 4);
        if (group == 3) {
            start = year + "-01-01 00:00:00";
            end = year + "-12-31 23:59:59";
        }
        Map<String, double[]> groups = new LinkedHashMap<>();
        Map<String, Integer> eIds = new LinkedHashMap<>();
        if (group == 3) {
            int last = year.equals(store.now("yyyy")) ? Integer.parseInt(store.now("MM")) : 12;
            for (int m = 1; m <= last; m++) {
                groups.put((m < 10 ? "0" : "") + m + "月", new double[1]);
            }
        }
        for (JsonObject o : store.rows("orders")) {
            if (Store.i(o, "sId") != sId
                    || oType != null && oType >= 0 && Store.i(o, "oType") != oType
                    || eId != null && eId > 0 && Store.i(o, "eId") != eId
                    || state != null && state >= 0 && Store.i(o, "state") != state
                    || carType != null && !carType.equals(carTypeOf(o))
                    || !Store.between(Store.s(o, "createtime"), start, end)) {
                continue;
            }
            String name;
            switch (group) {
                case 0:
                    name = carTypeOf(o);
                    break;
                case 1:
                    JsonObject e = store.find("employees", Store.i(o, "eId"));
                    name = e == null ? "未分配" : Store.s(e, "name");
                    eIds.put(name, Store.i(o, "eId"));
                    break;
                case 2:
                    name = STATE_NAMES[Math.min(Math.max(Store.i(o, "state"), 0), 6)];
                    break;
                default:
                    name = Store.s(o, "createtime").substring(5, 7) + "月";
                    break;
            }
            double[] v = groups.get(name);
            if (v == null) {
                v = new double[1];
                groups.put(name, v);
            }
            v[0] += money ? Store.d(o, "price") : 1;
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, double[]> g : groups.entrySet()) {
            JsonObject x = new JsonObject();
            x.addProperty("name", g.getKey());
            if (money) {
                x.addProperty("value", Store.round2(g.getValue()[0]));
            } else {
                x.addProperty("value", (int) g.getValue()[0]);
            }
            if (eIds.containsKey(g.getKey())) {
                x.addProperty("eId", eIds.get(g.getKey()));
            }
            out.add(x);
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- comments

    /** A comment with its user, the employee who gave the opinion (else the order's) and the recheck employee. */
    JsonObject commentView(JsonObject c) {
        JsonObject v = Store.copy(c);
        v.add("user", userView(Store.i(c, "userid")));
        v.add("employee", employeeView(Store.i(c, Store.i(c, "opinionEId") > 0 ? "opinionEId" : "eId")));
        v.add("recheckEmployee", Store.i(c, "recheckEId") > 0 ? employeeView(Store.i(c, "recheckEId"))
                : com.google.gson.JsonNull.INSTANCE);
        return v;
    }
}
