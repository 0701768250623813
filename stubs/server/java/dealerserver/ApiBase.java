package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * What the areas of the program's API share: the answer shapes, the session and store checks,
 * permissions, and the joined views (an order with its user, employee, car type...) that the
 * app's model classes read.
 */
abstract class ApiBase {

    /** Permission codes in an employee's authority (a comma list). */
    static final String P_ORDER_ALL = "orderAllList";
    static final String P_CUSTOM_ALL = "customAllList";
    static final String P_TARGET = "target";
    static final String P_RECHECK = "reCheck";
    static final String P_UNBIND = "unbind";

    protected final Store store;
    private DealerServer server;

    ApiBase(Store store) {
        this.store = store;
    }

    /** Registers this area's paths. */
    abstract void routes();

    final void register(DealerServer server) {
        this.server = server;
        routes();
    }

    /** Registers one path, behind the session check. */
    protected void on(String path, DealerServer.Handler h) {
        server.route(path, r -> {
            sessionIfSent(r);
            return h.handle(r);
        });
    }

    /** Registers a path whose eId names whose records to list (a filter), not the caller: only userguid is checked. */
    protected void onFiltered(String path, DealerServer.Handler h) {
        server.route(path, r -> {
            if (r.params.containsKey("userguid") && store.session(r.str("userguid")) == null) {
                throw new ApiError(ApiError.SESSION, "登录已失效，请重新登录");
            }
            return h.handle(r);
        });
    }

    // ---------------------------------------------------------------- answers

    static JsonObject ok(JsonElement results) {
        JsonObject o = new JsonObject();
        o.addProperty("error", 0);
        o.addProperty("message", "成功");
        o.add("results", results == null ? JsonNull.INSTANCE : results);
        return o;
    }

    static JsonObject ok() {
        return ok((JsonElement) null);
    }

    static JsonObject ok(String message) {
        JsonObject o = ok((JsonElement) null);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(List<JsonObject> list) {
        return ok(Store.array(list));
    }

    static JsonArray strings(Iterable<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) {
            a.add(s);
        }
        return a;
    }

    // ---------------------------------------------------------------- sessions

    /** Checks userguid (and eId beside it) when sent; returns the session's employee id or null. */
    protected Integer sessionIfSent(Req r) {
        if (!r.params.containsKey("userguid")) {
            return null;
        }
        Integer eId = store.session(r.str("userguid"));
        if (eId == null) {
            throw new ApiError(ApiError.SESSION, "登录已失效，请重新登录");
        }
        if (r.has("eId") && r.integer("eId", 0) != eId) {
            throw new ApiError(ApiError.SESSION, "登录信息与员工不符，请重新登录");
        }
        return eId;
    }

    /** The logged-in employee of a call that must send userguid. */
    protected JsonObject me(Req r) {
        Integer eId = sessionIfSent(r);
        if (eId == null) {
            throw new ApiError(ApiError.SESSION, "请先登录");
        }
        return employee(eId);
    }

    /** The acting employee: the session's if userguid is sent, else the one named by eId. */
    protected JsonObject actor(Req r) {
        Integer eId = sessionIfSent(r);
        if (eId != null) {
            return employee(eId);
        }
        return employee(r.needInt("eId"));
    }

    protected JsonObject employee(long id) {
        return store.get("employees", id, "员工不存在");
    }

    static boolean allowed(JsonObject emp, String perm) {
        String authority = Store.s(emp, "authority");
        if (authority == null) {
            return false;
        }
        for (String p : authority.split(",")) {
            if (p.trim().equals(perm)) {
                return true;
            }
        }
        return false;
    }

    protected static void require(JsonObject emp, String perm) {
        if (!allowed(emp, perm)) {
            throw new ApiError("没有权限");
        }
    }

    /** The shop named by sId (or, without sId, the session's or the first one). */
    protected JsonObject shop(Req r) {
        if (r.has("sId")) {
            return store.get("stores", r.integer("sId", 0), "门店不存在");
        }
        Integer eId = r.params.containsKey("userguid") ? sessionIfSent(r) : null;
        if (eId != null) {
            return store.get("stores", Store.i(employee(eId), "sId"), "门店不存在");
        }
        return store.rows("stores").get(0);
    }

    protected int sId(Req r) {
        return Store.i(shop(r), "id");
    }

    /** The customer named by userid, or an error answer. */
    protected JsonObject customer(long userid) {
        JsonObject u = store.find("users", "userid", userid);
        if (u == null) {
            throw new ApiError("客户不存在");
        }
        return u;
    }

    /** The rows of a table, newest first by the given time key. */
    List<JsonObject> sorted(String table, String timeKey) {
        List<JsonObject> all = store.rows(table);
        all.sort((a, b) -> String.valueOf(Store.s(b, timeKey)).compareTo(String.valueOf(Store.s(a, timeKey))));
        return all;
    }

    // ---------------------------------------------------------------- wallets

    static boolean valid(JsonObject row, String now) {
        String v = Store.s(row, "validityTime");
        return v == null || v.compareTo(now) >= 0;
    }

    /** Records of a customer at a shop; with a plate, records tied to another car are left out. */
    List<JsonObject> walletRows(String table, long userid, int sId, String carQRCode) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject o : store.rows(table)) {
            if (Store.i(o, "userid") != userid || Store.i(o, "sId") != sId) {
                continue;
            }
            String car = Store.s(o, "carQRCode");
            if (carQRCode != null && car != null && !car.isEmpty() && !car.equals(carQRCode)) {
                continue;
            }
            out.add(o);
        }
        out.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return out;
    }

    /** The wallet (Cash) of a customer, computed from the records. */
    JsonObject wallet(long userid, int sId, String carQRCode) {
        String now = store.now();
        double money = 0;
        for (JsonObject o : walletRows("cashRecords", userid, sId, null)) {
            money += Store.d(o, "money");
        }
        double coupon = 0;
        for (JsonObject o : walletRows("coupons", userid, sId, null)) {
            if (Store.i(o, "state") == 0 && valid(o, now)) {
                coupon += Store.d(o, "price");
            }
        }
        double red = 0;
        for (JsonObject o : walletRows("redPapers", userid, sId, carQRCode)) {
            if (Store.i(o, "state") == 0 && valid(o, now)) {
                red += Store.d(o, "price");
            }
        }
        double disc = 0;
        for (JsonObject o : walletRows("cumulativeDiscounts", userid, sId, carQRCode)) {
            if (valid(o, now)) {
                disc += Store.d(o, "discount");
            }
        }
        int bean = 0;
        for (JsonObject o : walletRows("beanRecords", userid, sId, null)) {
            bean += Store.i(o, "bean");
        }
        JsonObject shop = store.find("stores", sId);
        double max = shop == null ? 0 : Store.d(shop, "maxDiscount");
        JsonObject w = new JsonObject();
        w.addProperty("userid", userid);
        w.addProperty("sId", sId);
        w.addProperty("money", Store.round2(money));
        w.addProperty("coupon", Store.round2(coupon));
        w.addProperty("redPaper", Store.round2(red));
        w.addProperty("cumulativeDiscount", Math.round(Math.min(disc, max) * 10000) / 10000.0);
        w.addProperty("max_discount", max);
        w.addProperty("bean", bean);
        return w;
    }

    // ---------------------------------------------------------------- targets

    /** A target's row of one month ("yyyy-MM") in targetDetails, or null. */
    JsonObject targetDetail(int tId, String month) {
        for (JsonObject d : store.rows("targetDetails")) {
            if (Store.i(d, "tId") == tId && month.equals(Store.s(d, "time"))) {
                return d;
            }
        }
        return null;
    }

    /** Sets a target's goal for a month (a negative goal is refused), adding the month's row when it has none. */
    JsonObject setMonthTarget(JsonObject target, String month, double goal, JsonObject me) {
        if (goal < 0) {
            throw new ApiError("请输入目标数值");
        }
        JsonObject d = targetDetail(Store.i(target, "id"), month);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("tId", Store.i(target, "id"));
            d.addProperty("time", month);
            d.addProperty("detail", "");
            store.insert("targetDetails", d);
        }
        d.addProperty("target", goal);
        d.addProperty("eId", Store.i(me, "id"));
        d.addProperty("createtime", store.now());
        return d;
    }

    // ---------------------------------------------------------------- views

    static JsonObject employeeView(JsonObject e) {
        return e == null ? null : Store.copy(e, "password", "registId");
    }

    JsonElement employeeView(long id) {
        JsonObject e = store.find("employees", id);
        return e == null ? JsonNull.INSTANCE : employeeView(e);
    }

    JsonElement userView(long userid) {
        JsonObject u = store.find("users", "userid", userid);
        return u == null ? JsonNull.INSTANCE : Store.copy(u, "kefu");
    }

    JsonElement rowView(String table, long id) {
        JsonObject o = store.find(table, id);
        return o == null ? JsonNull.INSTANCE : Store.copy(o);
    }

    /** A car as the app reads it (UserCar), with its car type object. */
    JsonObject carView(JsonObject car) {
        JsonObject c = Store.copy(car, "carTypeId");
        c.add("carType", rowView("carTypes", Store.i(car, "carTypeId")));
        return c;
    }

    /** The car type name of a car plate, or null. */
    String carTypeName(String carQRCode) {
        for (JsonObject car : store.rows("cars")) {
            if (carQRCode != null && carQRCode.equals(Store.s(car, "carQRCode"))) {
                JsonObject ct = store.find("carTypes", Store.i(car, "carTypeId"));
                return ct == null ? null : Store.s(ct, "carType");
            }
        }
        return null;
    }

    /** An order with its user, employee, car type, insurer and red paper objects. */
    JsonObject orderView(JsonObject o) {
        JsonObject v = Store.copy(o, "carTypeId", "insuranceId", "redPaperId");
        v.add("user", userView(Store.i(o, "userid")));
        v.add("employee", employeeView(Store.i(o, "eId")));
        v.add("carType", rowView("carTypes", Store.i(o, "carTypeId")));
        v.add("insurance", rowView("insurances", Store.i(o, "insuranceId")));
        v.add("redPaper", rowView("redPapers", Store.i(o, "redPaperId")));
        return v;
    }
}
