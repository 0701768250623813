package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Employees (login, profile, password), the shop, the shop's customers and their cars, customer
 * groups and the lookups the group filter uses (cities, car types), plus version check and
 * feedback.
 */
class EmployeeApi extends ApiBase {

    EmployeeApi(Store store) {
        super(store);
    }

    @Override
    void routes() {
        on("/api3/employee/login", this::login);
        on("/api3/employee/getlist", r -> {
            int sId = sId(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : store.rows("employees")) {
                if (Store.i(e, "sId") == sId) {
                    out.add(employeeView(e));
                }
            }
            return ok(out);
        });
        on("/api3/employee/getinfo", r -> {
            Integer me = sessionIfSent(r);
            return ok(employeeView(employee(me != null ? me : r.needInt("eId"))));
        });
        on("/api3/employee/update", r -> {
            JsonObject e = me(r);
            for (String k : new String[]{"name", "phone", "sex", "avatarUrl", "content"}) {
                if (r.params.containsKey(k)) {
                    e.addProperty(k, r.params.get(k).trim());
                }
            }
            if (Store.s(e, "name") == null || Store.s(e, "name").isEmpty()) {
                throw new ApiError("姓名不能为空");
            }
            return ok(employeeView(e));
        });
        on("/api3/employee/updatePassword", r -> {
            JsonObject e = me(r);
            if (!r.need("oldPassword").equals(Store.s(e, "password"))) {
                throw new ApiError("原密码错误");
            }
            String np = r.need("newPassword");
            if (np.length() < 6) {
                throw new ApiError("新密码至少6位");
            }
            e.addProperty("password", np);
            return ok("密码修改成功");
        });
        on("/api3/employee/getEmployeeByOType", r -> {
            int sId = sId(r);
            int oType = r.needInt("oType");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : store.rows("employees")) {
                if (Store.i(e, "sId") == sId && Store.intIn(e, "oTypes", oType)) {
                    out.add(employeeView(e));
                }
            }
            return ok(out);
        });
        on("/api3/store/getinfo", r -> {
            int id = r.has("id") ? r.integer("id", 0) : sId(r);
            return ok(Store.copy(store.get("stores", id, "门店不存在")));
        });

        on("/api3/employee/relation/getlist", r -> ok(Store.page(customers(r, null), r)));
        on("/api3/employee/relation/getCustom", r -> {
            JsonObject filter = null;
            if (r.has("data")) {
                try {
                    filter = JsonParser.parseString(r.str("data")).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError("筛选条件格式错误");
                }
            }
            List<JsonObject> all = customers(r, filter);
            return ok(r.has("pageNum") ? Store.page(all, r) : all);
        });
        on("/api3/employee/relation/getinfo", this::customerInfo);
        on("/api3/employee/relation/getCarList", r -> {
            JsonObject u = customer(r.needInt("userid"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject car : store.rows("cars")) {
                if (Store.i(car, "userid") == Store.i(u, "userid")) {
                    out.add(carView(car));
                }
            }
            return ok(out);
        });

        on("/api3/user/group/getlist", r -> {
            JsonObject me = actor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : store.rows("userGroups")) {
                if (Store.i(g, "eId") == Store.i(me, "id")) {
                    out.add(Store.copy(g));
                }
            }
            return ok(Store.page(out, r));
        });
        on("/api3/user/group/getinfo", r -> ok(Store.copy(store.get("userGroups", r.needInt("id"), "分组不存在"))));
        on("/api3/user/group/add", r -> {
            JsonObject me = actor(r);
            JsonObject g = new JsonObject();
            g.addProperty("name", r.need("name"));
            g.addProperty("content", r.str("content", "{}"));
            g.addProperty("eId", Store.i(me, "id"));
            g.addProperty("sId", Store.i(me, "sId"));
            g.addProperty("createtime", store.now());
            return ok(Store.copy(store.insert("userGroups", g)));
        });
        on("/api3/user/group/update", r -> {
            JsonObject g = store.get("userGroups", r.needInt("id"), "分组不存在");
            if (r.has("name")) {
                g.addProperty("name", r.str("name"));
            }
            if (r.has("content")) {
                g.addProperty("content", r.str("content"));
            }
            return ok(Store.copy(g));
        });
        on("/api3/user/group/delete", r -> {
            store.delete("userGroups", store.get("userGroups", r.needInt("id"), "分组不存在"));
            return ok("删除成功");
        });

        on("/api3/city/getlist", r -> {
            int sId = sId(r);
            double min = r.number("minDistance", -1);
            double max = r.number("maxDistance", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.rows("cities")) {
                if (c.has("sId") && Store.i(c, "sId") != sId) {
                    continue;
                }
                double dist = Store.d(c, "distance");
                if ((min < 0 || dist >= min) && (max < 0 || dist <= max)) {
                    out.add(Store.copy(c));
                }
            }
            return ok(out);
        });
        on("/api3/car/type/stylelist", r -> {
            Integer fId = r.has("fId") ? r.integer("fId", 0) : null;
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject ct : store.rows("carTypes")) {
                if (fId == null || Store.i(ct, "fId") == fId) {
                    names.add(Store.s(ct, "carType"));
                }
            }
            return ok(strings(names));
        });
        on("/api3/system/checkVersion", r -> {
            List<JsonObject> v = store.rows("versions");
            return ok(v.isEmpty() ? null : Store.copy(v.get(v.size() - 1)));
        });
        on("/api3/feedback/add", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("content", r.need("content"));
            f.addProperty("phone", r.str("phone"));
            Integer eId = sessionIfSent(r);
            f.addProperty("eId", eId != null ? eId : r.integer("eId", 0));
            f.addProperty("createtime", store.now());
            return ok(Store.copy(store.insert("feedbacks", f)));
        });
    }

    // ---------------------------------------------------------------- login

    private JsonElement login(Req r) {
        String username = r.need("username");
        String password = r.str("password", "");
        JsonObject found = null;
        for (JsonObject e : store.rows("employees")) {
            if (username.equals(Store.s(e, "username"))) {
                found = e;
            }
        }
        if (found == null) {
            throw new ApiError("账号不存在");
        }
        if (!password.equals(Store.s(found, "password"))) {
            throw new ApiError("密码错误");
        }
        if (Store.i(found, "state") != 0) {
            throw new ApiError("账号已停用");
        }
        if (r.has("registId")) {
            found.addProperty("registId", r.str("registId"));
        }
        String guid = store.login(Store.i(found, "id"));
        JsonObject e = employeeView(found);
        e.addProperty("userguid", guid);
        JsonObject answer = ok(e);
        answer.addProperty("message", "登录成功");
        answer.addProperty(ApiRoutes.SET_COOKIE, "userguid=" + guid + "; Path=/");
        return answer;
    }

    // ---------------------------------------------------------------- customers

    /** The shop's customers, in the employee's care unless all may be seen, matching a filter. */
    private List<JsonObject> customers(Req r, JsonObject filter) {
        int sId = sId(r);
        Integer eId = null;
        if (r.has("eId")) {
            eId = r.integer("eId", 0);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.rows("users")) {
            if (Store.i(u, "sId") != sId) {
                continue;
            }
            if (eId != null && !Store.intIn(u, "kefu", eId)) {
                continue;
            }
            if (filter != null && !matches(u, sId, filter)) {
                continue;
            }
            out.add((JsonObject) userView(Store.i(u, "userid")));
        }
        return out;
    }

    private static boolean active(JsonObject part) {
        return part != null && !(part.has("buxian") && part.get("buxian").getAsBoolean());
    }

    private static String text(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return null;
        }
        String s = o.get(k).getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    private static boolean flag(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsBoolean();
    }

    /** min/max text range; true when v lies in it (an empty bound is open). */
    private static boolean inRange(double v, JsonObject part, String min, String max, double scale) {
        String lo = text(part, min);
        String hi = text(part, max);
        try {
            if (lo != null && v < Double.parseDouble(lo) * scale) {
                return false;
            }
            return hi == null || v <= Double.parseDouble(hi) * scale;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static JsonObject part(JsonObject filter, String k) {
        return filter.has(k) && filter.get(k).isJsonObject() ? filter.getAsJsonObject(k) : null;
    }

    private static List<String> list(JsonObject part) {
        List<String> out = new ArrayList<>();
        if (part != null && part.has("list") && part.get("list").isJsonArray()) {
            for (JsonElement e : part.getAsJsonArray("list")) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** Applies a customer group's filter (the content JSON written by the group editor). */
    private boolean matches(JsonObject u, int sId, JsonObject filter) {
        long userid = Store.i(u, "userid");
        JsonObject carType = part(filter, "carType");
        if (active(carType) && !list(carType).isEmpty()) {
            boolean any = false;
            for (JsonObject car : store.rows("cars")) {
                if (Store.i(car, "userid") == userid) {
                    JsonObject ct = store.find("carTypes", Store.i(car, "carTypeId"));
                    any |= ct != null && list(carType).contains(Store.s(ct, "carType"));
                }
            }
            if (!any) {
                return false;
            }
        }
        JsonObject regist = part(filter, "registTime");
        if (active(regist) && !Store.between(Store.s(u, "createtime"), text(regist, "startDay"),
                text(regist, "endDay") == null ? null : text(regist, "endDay") + " 23:59:59")) {
            return false;
        }
        JsonObject level = part(filter, "level");
        JsonObject su = null;
        for (JsonObject x : store.rows("storeUsers")) {
            if (Store.i(x, "userid") == userid && Store.i(x, "sId") == sId) {
                su = x;
            }
        }
        if (active(level) && su != null) {
            if (!flag(level, "levelBuxian") && text(level, "level") != null
                    && !text(level, "level").equals(Store.s(su, "vType"))) {
                return false;
            }
            String[][] counts = {{"Baoyang", "baoyangNum"}, {"Weixiu", "weixiuNum"}, {"Shigu", "shiguNum"},
                    {"OrderNum", "orderNum"}, {"Xubao", "xubaoNum"}, {"Banpen", "banpenNum"},
                    {"Luntai", "luntaiNum"}, {"Dianping", "dianpingNum"}, {"Meizhuang", "meizhuangNum"}};
            for (String[] c : counts) {
                String f = Character.toLowerCase(c[0].charAt(0)) + c[0].substring(1) + "Buxian";
                if (!flag(level, f) && !inRange(Store.i(su, c[1]), level, "min" + c[0], "max" + c[0], 1)) {
                    return false;
                }
            }
        }
        JsonObject address = part(filter, "address");
        if (active(address) && !list(address).isEmpty() && !list(address).contains(Store.s(u, "district"))) {
            return false;
        }
        JsonObject lexiang = part(filter, "lexiang");
        if (active(lexiang)) {
            JsonObject w = wallet(userid, sId, null);
            if (!flag(lexiang, "moneyBuxian") && !inRange(Store.d(w, "money"), lexiang, "minMoney", "maxMoney", 1)
                    || !flag(lexiang, "discountBuxian") && !inRange(Store.d(w, "cumulativeDiscount"), lexiang, "minDiscount", "maxDiscount", 1)
                    || !flag(lexiang, "couponBuxian") && !inRange(Store.d(w, "coupon"), lexiang, "minCoupon", "maxCoupon", 1)
                    || !flag(lexiang, "redpaperBuxian") && !inRange(Store.d(w, "redPaper"), lexiang, "minRedpaper", "maxRedpaper", 1)
                    || !flag(lexiang, "beanBuxian") && !inRange(Store.d(w, "bean"), lexiang, "minBean", "maxBean", 1)) {
                return false;
            }
        }
        JsonObject tixing = part(filter, "tixing");
        if (active(tixing)) {
            boolean any = false;
            for (JsonObject car : store.rows("cars")) {
                if (Store.i(car, "userid") != userid) {
                    continue;
                }
                boolean ok = flag(tixing, "baoyangBuxian")
                        || inRange(daysFromNow(Store.s(car, "nextTime")), tixing, "minBaoyang", "maxBaoyang", 1);
                ok &= flag(tixing, "xubaoBuxian")
                        || inRange(daysFromNow(Store.s(car, "insRecTime")), tixing, "minXubao", "maxXubao", 1);
                any |= ok;
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private double daysFromNow(String date) {
        if (date == null) {
            return Double.MAX_VALUE;
        }
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
            long today = new SimpleDateFormat("yyyy-MM-dd").parse(store.now("yyyy-MM-dd")).getTime();
            return (t - today) / 86400000L;
        } catch (ParseException e) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * One customer as the customer screen needs it: the User fields, plus storeUser (level
     * counts), cash (wallet), kefuList (the VIP service staff), cars and car (the chosen or the
     * default car, with lastDistance, lastTime, nextTime, checkRecTime, insRecTime) and
     * chongzhiNum (confirmed coupon orders).
     */
    private JsonElement customerInfo(Req r) {
        JsonObject u = customer(r.needInt("userid"));
        int sId = r.has("sId") ? sId(r) : Store.i(u, "sId");
        long userid = Store.i(u, "userid");
        JsonObject v = (JsonObject) userView(userid);
        JsonObject su = null;
        for (JsonObject x : store.rows("storeUsers")) {
            if (Store.i(x, "userid") == userid && Store.i(x, "sId") == sId) {
                su = Store.copy(x);
            }
        }
        v.add("storeUser", su);
        String plate = r.str("carQRCode");
        v.add("cash", wallet(userid, sId, plate));
        JsonArray kefu = new JsonArray();
        for (JsonObject e : store.rows("employees")) {
            if (Store.intIn(u, "kefu", Store.i(e, "id"))) {
                kefu.add(employeeView(e));
            }
        }
        v.add("kefuList", kefu);
        JsonArray cars = new JsonArray();
        JsonObject chosen = null;
        for (JsonObject car : store.rows("cars")) {
            if (Store.i(car, "userid") != userid) {
                continue;
            }
            JsonObject cv = carView(car);
            cars.add(cv);
            if (plate != null ? plate.equals(Store.s(car, "carQRCode"))
                    : chosen == null || Store.i(car, "isDefault") == 1) {
                chosen = cv;
            }
        }
        v.add("cars", cars);
        v.add("car", chosen);
        int chongzhi = 0;
        for (JsonObject co : store.rows("couponOrders")) {
            if (Store.i(co, "userid") == userid && Store.i(co, "sId") == sId && Store.i(co, "state") == 1) {
                chongzhi++;
            }
        }
        v.addProperty("chongzhiNum", chongzhi);
        return ok(v);
    }
}
