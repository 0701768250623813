/*
 * Stand-in for the dealer backend's /Car/comments/*.jsp and /Car/board/*.jsp endpoints (the other
 * version's comment review and indicator board), over the same store as the program's API.
 */
package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Comments: the service comments are the program's "comments" table, the car-series comments the
 * "carComments" table; both keep the program's states (0 not reviewed, 1 waiting for the recheck,
 * 2 passed, 3 withdrawn, 4 not passed), which these endpoints show as the other version's statuses
 * (0 not handled, 1 replied, 2 passed, 3 not passed, 4 cancelled). A review of a new comment
 * sends it to the recheck (agree) or fails it (disagree); the recheck (reCheck permission) passes
 * or fails it; a passed comment can be withdrawn. The review trail is the comment's opinion,
 * recheck and cancel fields.
 *
 * Board: an indicator is a top target of the program ("targets", superId 0), its sub-indices are
 * its sub-targets, its values the target records ("targetRecords": the sub-index is the record's
 * typeName), its month targets the target details. An indicator may carry readids / editids (JSON
 * int arrays) and isopen; without them it is open and its editors are the employees holding the
 * target permission, who are also the ones (level 1) that create and edit indicators. Each
 * employee's followed / ignored order is kept in "boardFavourites".
 *
 * Answers are the other version's flat JSON: error "0" and the fields its model classes read; a
 * token that is no live session is error 2, a refusal error 1 (with message).
 */
class CarCommentApi extends ApiBase {

    private static final String C = "/Car/comments/";
    private static final String B = "/Car/board/";

    CarCommentApi(Store store) {
        super(store);
    }

    @Override
    void routes() {
        // ------------------------------------------------------------ service comments
        on(C + "getCommentsForSalesUser.jsp", r -> list("comment_list", mine(r, "comments"), r, false));
        on(C + "getCommentsShop.jsp", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : sorted("comments", "createtime")) {
                if (Store.i(c, "sId") == r.integer("fours_id", -1)) {
                    rows.add(c);
                }
            }
            return list("comment_list", rows, r, false);
        });
        on(C + "getCommentbyId.jsp", r -> {
            JsonObject v = commentView(store.get("comments", r.needInt("comment_id"), "评论不存在"));
            v.addProperty("error", "0");
            return v;
        });
        on(C + "getCommentProgress.jsp", r -> progress(r, "comments"));
        on(C + "isZanComment.jsp", r -> isZan(r, "comments"));
        on(C + "shenheComment.jsp", r -> review(r, "comments"));
        on(C + "drawbackComment.jsp", r -> withdraw(r, "comments"));

        // ------------------------------------------------------------ car-series comments
        on(C + "getChexiCommentsForSalesUser.jsp", r -> list("comment_list", mine(r, "carComments"), r, true));
        on(C + "getChexiCommentbyId.jsp", r -> {
            JsonObject v = carCommentView(store.get("carComments", r.needInt("comment_id"), "评论不存在"));
            v.addProperty("error", "0");
            return v;
        });
        on(C + "getChexiCommentProgress.jsp", r -> progress(r, "carComments"));
        on(C + "isZanChexiComment.jsp", r -> isZan(r, "carComments"));
        on(C + "shenheChexiComment.jsp", r -> review(r, "carComments"));
        on(C + "drawbackChexiComment.jsp", r -> withdraw(r, "carComments"));

        // ------------------------------------------------------------ board
        on(B + "getboardindexCountInfolist.jsp", r -> {
            JsonObject me = token(r);
            String month = store.now("yyyy-MM");
            JsonArray out = new JsonArray();
            for (JsonObject t : indices(me, false)) {
                int id = Store.i(t, "id");
                JsonObject v = new JsonObject();
                v.addProperty("id", id);
                v.addProperty("name", Store.s(t, "name"));
                v.addProperty("unit", Store.s(t, "danwei"));
                v.addProperty("this_month", month);
                v.addProperty("this_month_sum", sum(id, null, month));
                v.addProperty("last_month_sum", sum(id, null, shift(month, -1)));
                v.addProperty("lastyear_month_sum", sum(id, null, shift(month, -12)));
                v.addProperty("this_month_target", target(id, month));
                out.add(v);
            }
            return answer("index_countinfo_list", out);
        });
        on(B + "getboardindexlist.jsp", r -> indexList(indices(token(r), false)));
        on(B + "getAllboardindexThisshop.jsp", r -> indexList(indices(token(r), true)));
        on(B + "getfaviourate.jsp", r -> {
            JsonObject f = store.find("boardFavourites", "eId", Store.i(token(r), "id"));
            return answer("faviourate", f == null ? new JsonArray() : JsonParser.parseString(Store.s(f, "faviourate")));
        });
        on(B + "setfaviourate.jsp", r -> {
            JsonObject me = token(r);
            String fav = r.need("faviourate");
            if (!JsonParser.parseString(fav).isJsonArray()) {
                throw new ApiError("参数 faviourate 不是数组");
            }
            JsonObject f = store.find("boardFavourites", "eId", Store.i(me, "id"));
            if (f == null) {
                f = new JsonObject();
                f.addProperty("eId", Store.i(me, "id"));
                store.insert("boardFavourites", f);
            }
            f.addProperty("faviourate", fav);
            return answer(null, null);
        });
        on(B + "getboardindexdetail.jsp", r -> {
            JsonObject me = token(r);
            JsonObject t = index(r.needInt("id"), me);
            JsonObject v = new JsonObject();
            v.addProperty("error", "0");
            v.addProperty("id", Store.i(t, "id"));
            v.addProperty("name", Store.s(t, "name"));
            v.addProperty("unit", Store.s(t, "danwei"));
            JsonArray subs = new JsonArray();
            for (JsonObject s : subTargets(Store.i(t, "id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", Store.s(s, "name"));
                o.addProperty("priority", s.has("priority") ? Store.i(s, "priority") : 1000);
                subs.add(o);
            }
            v.addProperty("subindex", subs.toString());
            v.addProperty("readids", ids(t, "readids").toString());
            v.addProperty("editids", ids(t, "editids").toString());
            v.addProperty("isopen", open(t));
            return v;
        });
        on(B + "getshopusers.jsp", r -> {
            JsonObject me = token(r);
            JsonArray out = new JsonArray();
            for (JsonObject e : store.rows("employees")) {
                if (Store.i(e, "sId") == Store.i(me, "sId")) {
                    boolean head = allowed(e, P_TARGET);
                    JsonObject w = new JsonObject();
                    w.addProperty("id", Store.i(e, "id"));
                    w.addProperty("real_name", Store.s(e, "name"));
                    w.addProperty("mobile", Store.s(e, "phone"));
                    w.addProperty("icon", Store.s(e, "avatarUrl"));
                    w.addProperty("title", Store.s(e, "roleName"));
                    w.addProperty("waiter_type", head ? 0 : 1);
                    w.addProperty("level", head ? 1 : 3);
                    out.add(w);
                }
            }
            return answer("waiter_list", out);
        });
        on(B + "createboardindex.jsp", r -> {
            JsonObject me = token(r);
            require(me, P_TARGET);
            String name = r.need("name");
            for (JsonObject t : indices(me, true)) {
                if (name.equalsIgnoreCase(Store.s(t, "name"))) {
                    throw new ApiError("指标名称已存在");
                }
            }
            JsonObject t = new JsonObject();
            t.addProperty("sId", Store.i(me, "sId"));
            t.addProperty("superId", 0);
            t.addProperty("level", 1);
            t.addProperty("name", name);
            t.addProperty("type", 0);
            t.addProperty("types", "");
            t.addProperty("createtime", store.now());
            store.insert("targets", t);
            defineIndex(t, r);
            return answer(null, null);
        });
        on(B + "updateboardindex.jsp", r -> {
            JsonObject me = token(r);
            require(me, P_TARGET);
            JsonObject t = index(r.needInt("id"), me);
            t.addProperty("name", r.need("name"));
            defineIndex(t, r);
            return answer(null, null);
        });
        on(B + "removeboardindex.jsp", r -> {
            // the indicator with its sub-indices, their values and month targets
            JsonObject me = token(r);
            require(me, P_TARGET);
            JsonObject t = index(r.needInt("id"), me);
            for (JsonObject rec : records(Store.i(t, "id"), null)) {
                store.delete("targetRecords", rec);
            }
            List<JsonObject> gone = subTargets(Store.i(t, "id"));
            gone.add(t);
            for (JsonObject g : gone) {
                for (JsonObject d : store.rows("targetDetails")) {
                    if (Store.i(d, "tId") == Store.i(g, "id")) {
                        store.delete("targetDetails", d);
                    }
                }
                store.delete("targets", g);
            }
            return answer(null, null);
        });
        on(B + "getboardcountinfo.jsp", r -> {
            JsonObject me = token(r);
            JsonObject t = index(r.needInt("index_id"), me);
            int id = Store.i(t, "id");
            String from = month(r.need("bdate"));
            String to = month(r.need("edate"));
            String sub = r.str("sub_index");
            JsonArray out = new JsonArray();
            for (String m = from; m.compareTo(to) <= 0; m = shift(m, 1)) {
                JsonObject v = new JsonObject();
                v.addProperty("month", m);
                v.addProperty("index_id", id);
                v.addProperty("index_name", Store.s(t, "name"));
                v.addProperty("index_unit", Store.s(t, "danwei"));
                v.addProperty("sum", sum(id, sub, m));
                v.addProperty("target", sub == null ? target(id, m) : 0);
                out.add(v);
            }
            return answer("board_count", out);
        });
        on(B + "getboarddatalist.jsp", r -> {
            JsonObject me = token(r);
            JsonObject t = index(r.needInt("index_id"), me);
            String from = r.str("bdate");
            String to = r.str("edate");
            List<JsonObject> recs = records(Store.i(t, "id"), null);
            recs.sort((a, b) -> String.valueOf(Store.s(b, "time")).compareTo(String.valueOf(Store.s(a, "time"))));
            JsonArray out = new JsonArray();
            for (JsonObject rec : recs) {
                if (Store.between(Store.pad(Store.s(rec, "time"), false), from, to)) {
                    JsonObject v = new JsonObject();
                    v.addProperty("id", Store.i(rec, "id"));
                    v.addProperty("time", Store.s(rec, "time"));
                    v.addProperty("sub_index", Store.s(rec, "typeName"));
                    v.addProperty("value", Store.d(rec, "sellnum"));
                    v.addProperty("comment", Store.s(rec, "detail"));
                    out.add(v);
                }
            }
            return answer("data_list", out);
        });
        on(B + "addaboarddata.jsp", r -> {
            JsonObject me = token(r);
            JsonObject t = editable(r.needInt("index_id"), me);
            String time = r.need("time");
            if (!time.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                throw new ApiError("日期格式错误");
            }
            double value = r.number("value", Double.NaN);
            if (Double.isNaN(value)) {
                throw new ApiError("请输入数值");
            }
            JsonObject into = t;
            String sub = r.str("sub_index");
            if (sub != null) {
                into = null;
                for (JsonObject s : subTargets(Store.i(t, "id"))) {
                    if (sub.equals(Store.s(s, "name"))) {
                        into = s;
                    }
                }
                if (into == null) {
                    throw new ApiError("没有这个分项: " + sub);
                }
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("tId", Store.i(into, "id"));
            rec.addProperty("time", time.substring(0, 10));
            rec.addProperty("sellnum", fmt(value));
            rec.addProperty("typeName", Store.s(into, "name"));
            rec.addProperty("detail", r.str("comment", ""));
            rec.addProperty("eId", Store.i(me, "id"));
            rec.addProperty("createtime", store.now());
            store.insert("targetRecords", rec);
            return answer(null, null);
        });
        on(B + "removeaboarddata.jsp", r -> {
            JsonObject me = token(r);
            JsonObject rec = store.get("targetRecords", r.needInt("id"), "记录不存在");
            JsonObject t = store.get("targets", Store.i(rec, "tId"), "指标不存在");
            editable(Store.i(t, "superId") == 0 ? Store.i(t, "id") : Store.i(t, "superId"), me);
            store.delete("targetRecords", rec);
            return answer(null, null);
        });
        on(B + "setboardtarget.jsp", r -> {
            JsonObject me = token(r);
            JsonObject t = editable(r.needInt("index_id"), me);
            setMonthTarget(t, month(r.need("month")), r.number("target", -1), me);
            return answer(null, null);
        });
        on(B + "getboardtarget.jsp", r -> {
            JsonObject me = token(r);
            JsonObject t = index(r.needInt("index_id"), me);
            JsonObject v = answer(null, null);
            v.addProperty("target", target(Store.i(t, "id"), month(r.need("month"))));
            return v;
        });
    }

    // ---------------------------------------------------------------- answers, session

    private static JsonObject answer(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "0");
        if (key != null) {
            o.add(key, value);
        }
        return o;
    }

    /** The employee whose session the token names. */
    private JsonObject token(Req r) {
        Integer eId = store.session(r.str("token"));
        if (eId == null) {
            throw new ApiError(ApiError.SESSION, "登录已失效，请重新登录");
        }
        return employee(eId);
    }

    // ---------------------------------------------------------------- comments

    /** Program state -> the other version's status, and back (3 and 4 trade places). */
    private static int status(int state) {
        return state == 3 ? 4 : state == 4 ? 3 : state;
    }

    /** The comments of the token's shop that its employee looks after (all of them with orderAllList). */
    private List<JsonObject> mine(Req r, String table) {
        JsonObject me = token(r);
        boolean all = allowed(me, P_ORDER_ALL);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : sorted(table, "createtime")) {
            if (Store.i(c, "sId") == Store.i(me, "sId") && (all || Store.i(c, "eId") == Store.i(me, "id"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** A list answer; a status sent (other than -1) keeps that status only. */
    private JsonObject list(String key, List<JsonObject> rows, Req r, boolean car) {
        int want = r.integer("status", -1);
        JsonArray out = new JsonArray();
        for (JsonObject c : rows) {
            if (want < 0 || status(Store.i(c, "state")) == want) {
                out.add(car ? carCommentView(c) : commentView(c));
            }
        }
        return answer(key, out);
    }

    /** The other version's order type of a program oType (1 maintenance ... 5 car purchase, 6 other). */
    private static int orderType(int oType) {
        return oType >= 0 && oType <= 4 ? oType + 1 : 6;
    }

    private JsonObject commentView(JsonObject c) {
        JsonObject o = store.find("orders", Store.i(c, "orderId"));
        JsonObject v = new JsonObject();
        v.addProperty("id", Store.i(c, "id"));
        v.addProperty("order_type", orderType(Store.i(c, "type")));
        v.addProperty("status", status(Store.i(c, "state")));
        v.addProperty("post_time", Store.s(c, "createtime"));
        v.addProperty("content", Store.s(c, "content"));
        v.addProperty("fenzhi", Store.d(c, "point"));
        v.addProperty("level", Store.d(c, "point") >= 4 ? "推荐" : "不推荐");
        v.addProperty("read_times", 0);
        v.addProperty("zan_times", zans("comments", Store.i(c, "id")));
        v.addProperty("order_bianhao", o == null ? "" : Store.s(o, "code"));
        v.addProperty("order_chepai", o == null ? "" : Store.s(o, "carCode"));
        String type = o == null ? null : carTypeName(Store.s(o, "carQRCode"));
        v.addProperty("car_desc", type == null ? "" : type);
        v.addProperty("fours_id", Store.i(c, "sId"));
        v.addProperty("waiter_id", Store.i(c, "eId"));
        v.addProperty("order_id", Store.i(c, "orderId"));
        v.addProperty("poster_id", Store.i(c, "userid"));
        String[] keys = {"sheshi", "liucheng", "taidu", "shixiao", "jiage", "zhiliang", "nengli", "liyi"};
        String[] points = String.valueOf(Store.s(c, "pointDetail")).split(",");
        for (int i = 0; i < keys.length; i++) {
            v.addProperty(keys[i], i < points.length && points[i].matches("[0-9.]+") ? Double.parseDouble(points[i]) : 0);
        }
        v.addProperty("pics", pics(Store.s(c, "imgs")));
        return v;
    }

    private JsonObject carCommentView(JsonObject c) {
        JsonObject v = Store.copy(c, "sId", "eId", "state", "carTypeId", "userid", "createtime", "pics",
                "opinion", "opinionResult", "opinionTime", "opinionEId", "recheckOpinion", "recheckOpinionTime",
                "recheckEId", "cancelOpinion", "cancelTime", "cancelEId");
        JsonObject ct = store.find("carTypes", Store.i(c, "carTypeId"));
        v.addProperty("status", status(Store.i(c, "state")));
        v.addProperty("post_time", Store.s(c, "createtime"));
        v.addProperty("chexi_id", Store.i(c, "carTypeId"));
        v.addProperty("chexing_id", Store.i(c, "carTypeId"));
        v.addProperty("chexi_name", ct == null ? "" : Store.s(ct, "carType"));
        v.addProperty("chexing_name", ct == null ? "" : Store.s(ct, "carType") + " " + Store.s(ct, "year")
                + " " + Store.s(ct, "engineName"));
        v.addProperty("fours_id", Store.i(c, "sId"));
        v.addProperty("poster_id", Store.i(c, "userid"));
        v.addProperty("read_times", 0);
        v.addProperty("zan_times", zans("carComments", Store.i(c, "id")));
        v.addProperty("pics", pics(Store.s(c, "pics")));
        return v;
    }

    /** Picture URLs (a comma list) as [{url}] paths under the server. */
    private static String pics(String imgs) {
        JsonArray a = new JsonArray();
        if (imgs != null) {
            for (String u : imgs.split(",")) {
                if (!u.trim().isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("url", u.trim().replaceFirst("^https?://[^/]+", ""));
                    a.add(o);
                }
            }
        }
        return a.size() == 0 ? "" : a.toString();
    }

    private int zans(String table, int id) {
        int n = 0;
        for (JsonObject z : store.rows("commentZans")) {
            if (table.equals(Store.s(z, "kind")) && Store.i(z, "cId") == id) {
                n++;
            }
        }
        return n;
    }

    private JsonObject isZan(Req r, String table) {
        JsonObject me = token(r);
        int id = Store.i(store.get(table, r.needInt("comment_id"), "评论不存在"), "id");
        boolean zan = false;
        for (JsonObject z : store.rows("commentZans")) {
            zan |= table.equals(Store.s(z, "kind")) && Store.i(z, "cId") == id && Store.i(z, "eId") == Store.i(me, "id");
        }
        JsonObject v = answer(null, null);
        v.addProperty("isZan", zan);
        return v;
    }

    /** The review trail: opinion, recheck, cancel (those that happened). */
    private JsonObject progress(Req r, String table) {
        token(r);
        JsonObject c = store.get(table, r.needInt("id"), "评论不存在");
        int st = Store.i(c, "state");
        JsonArray out = new JsonArray();
        step(out, c, 1, "opinion", "opinionTime", "opinionEId",
                c.has("opinionResult") ? c.get("opinionResult").getAsBoolean() : st != 4);
        step(out, c, 2, "recheckOpinion", "recheckOpinionTime", "recheckEId",
                c.has("recheckResult") ? c.get("recheckResult").getAsBoolean() : st == 2 || st == 3);
        step(out, c, 3, "cancelOpinion", "cancelTime", "cancelEId", false);
        return answer("progresses", out);
    }

    private void step(JsonArray out, JsonObject c, int type, String text, String time, String who, boolean result) {
        String t = Store.s(c, time);
        if (t == null || t.isEmpty()) {
            return;
        }
        JsonObject e = store.find("employees", Store.i(c, who));
        JsonObject p = new JsonObject();
        p.addProperty("id", Store.i(c, "id") * 10 + type);
        p.addProperty("comment_id", Store.i(c, "id"));
        p.addProperty("shenhe_type", type);
        p.addProperty("time", t);
        p.addProperty("content", Store.s(c, text));
        p.addProperty("shenhe_id", Store.i(c, who));
        p.addProperty("shenhe_name", e == null ? "" : Store.s(e, "name"));
        p.addProperty("result", result);
        out.add(p);
    }

    /** shenhe: result 0 agrees, 1 disagrees; a new comment goes to the recheck or fails, a rechecked one passes or fails. */
    private JsonObject review(Req r, String table) {
        JsonObject me = token(r);
        JsonObject c = store.get(table, r.needInt("comment_id"), "评论不存在");
        boolean agree = r.needInt("result") == 0;
        int st = Store.i(c, "state");
        if (st == 0) {
            c.addProperty("opinion", r.str("content", ""));
            c.addProperty("opinionResult", agree);
            c.addProperty("opinionTime", store.now());
            c.addProperty("opinionEId", Store.i(me, "id"));
            c.addProperty("state", agree ? 1 : 4);
        } else if (st == 1) {
            require(me, P_RECHECK);
            c.addProperty("recheckOpinion", r.str("content", ""));
            c.addProperty("recheckResult", agree);
            c.addProperty("recheckOpinionTime", store.now());
            c.addProperty("recheckEId", Store.i(me, "id"));
            c.addProperty("state", agree ? 2 : 4);
        } else {
            throw new ApiError("该评论已审核");
        }
        return answer(null, null);
    }

    /** drawback: a passed comment is withdrawn, with the reason. */
    private JsonObject withdraw(Req r, String table) {
        JsonObject me = token(r);
        JsonObject c = store.get(table, r.needInt("comment_id"), "评论不存在");
        if (Store.i(c, "state") != 2) {
            throw new ApiError("该评论当前不能撤回");
        }
        c.addProperty("cancelOpinion", r.str("content", ""));
        c.addProperty("cancelTime", store.now());
        c.addProperty("cancelEId", Store.i(me, "id"));
        c.addProperty("state", 3);
        return answer(null, null);
    }

    // ---------------------------------------------------------------- board

    private static boolean open(JsonObject t) {
        return !t.has("isopen") || t.get("isopen").getAsBoolean();
    }

    /** readids / editids of an indicator; editors default to the shop's target-permission holders. */
    private JsonArray ids(JsonObject t, String key) {
        if (t.has(key)) {
            return t.getAsJsonArray(key);
        }
        JsonArray a = new JsonArray();
        if ("editids".equals(key)) {
            for (JsonObject e : store.rows("employees")) {
                if (Store.i(e, "sId") == Store.i(t, "sId") && allowed(e, P_TARGET)) {
                    a.add(Store.i(e, "id"));
                }
            }
        }
        return a;
    }

    private boolean listed(JsonObject t, String key, JsonObject me) {
        for (JsonElement x : ids(t, key)) {
            if (x.getAsInt() == Store.i(me, "id")) {
                return true;
            }
        }
        return false;
    }

    private boolean visible(JsonObject t, JsonObject me) {
        return open(t) || allowed(me, P_TARGET) || listed(t, "readids", me) || listed(t, "editids", me);
    }

    /** The shop's indicators (top targets): all of them, or those the employee may see. */
    private List<JsonObject> indices(JsonObject me, boolean all) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.rows("targets")) {
            if (Store.i(t, "sId") == Store.i(me, "sId") && Store.i(t, "superId") == 0 && (all || visible(t, me))) {
                out.add(t);
            }
        }
        return out;
    }

    private JsonObject index(int id, JsonObject me) {
        JsonObject t = store.find("targets", id);
        if (t == null || Store.i(t, "superId") != 0 || Store.i(t, "sId") != Store.i(me, "sId")) {
            throw new ApiError("指标不存在");
        }
        if (!visible(t, me)) {
            throw new ApiError("没有权限");
        }
        return t;
    }

    private JsonObject editable(int id, JsonObject me) {
        JsonObject t = index(id, me);
        if (!listed(t, "editids", me)) {
            throw new ApiError("没有权限");
        }
        return t;
    }

    private static JsonObject indexList(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject t : rows) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Store.i(t, "id"));
            v.addProperty("name", Store.s(t, "name"));
            v.addProperty("unit", Store.s(t, "danwei"));
            out.add(v);
        }
        return answer("index_list", out);
    }

    private List<JsonObject> subTargets(int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.rows("targets")) {
            if (Store.i(s, "superId") == id) {
                out.add(s);
            }
        }
        return out;
    }

    /** Sets an indicator's unit, sub-indices (sub-targets, added or removed by name), readers, editors and openness. */
    private void defineIndex(JsonObject t, Req r) {
        int id = Store.i(t, "id");
        t.addProperty("danwei", r.need("unit"));
        JsonArray wanted = JsonParser.parseString(r.str("subindex", "[]")).getAsJsonArray();
        List<String> names = new ArrayList<>();
        for (JsonElement e : wanted) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        for (JsonObject s : subTargets(id)) {
            if (!names.remove(Store.s(s, "name"))) {
                store.delete("targets", s);
            }
        }
        for (String n : names) {
            JsonObject s = new JsonObject();
            s.addProperty("sId", Store.i(t, "sId"));
            s.addProperty("superId", id);
            s.addProperty("level", 2);
            s.addProperty("name", n);
            s.addProperty("danwei", Store.s(t, "danwei"));
            s.addProperty("type", Store.i(t, "type"));
            s.addProperty("types", "");
            s.addProperty("createtime", store.now());
            store.insert("targets", s);
        }
        for (String key : new String[]{"readids", "editids"}) {
            if (r.has(key)) {
                t.add(key, JsonParser.parseString(r.str(key)).getAsJsonArray());
            }
        }
        t.addProperty("isopen", "true".equals(r.str("isopen")));
    }

    /** The records of an indicator and its sub-indices (or of one sub-index). */
    private List<JsonObject> records(int id, String sub) {
        List<Integer> ids = new ArrayList<>();
        if (sub == null) {
            ids.add(id);
        }
        for (JsonObject s : subTargets(id)) {
            if (sub == null || sub.equals(Store.s(s, "name"))) {
                ids.add(Store.i(s, "id"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : store.rows("targetRecords")) {
            if (ids.contains(Store.i(rec, "tId"))) {
                out.add(rec);
            }
        }
        return out;
    }

    private double sum(int id, String sub, String month) {
        double s = 0;
        for (JsonObject rec : records(id, sub)) {
            if (String.valueOf(Store.s(rec, "time")).startsWith(month)) {
                s += Store.d(rec, "sellnum");
            }
        }
        return Store.round2(s);
    }

    private double target(int tId, String month) {
        JsonObject d = targetDetail(tId, month);
        return d == null ? 0 : Store.d(d, "target");
    }

    private static String month(String time) {
        if (!time.matches("\\d{4}-\\d{2}.*")) {
            throw new ApiError("日期格式错误");
        }
        return time.substring(0, 7);
    }

    private static String shift(String month, int months) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        c.add(Calendar.MONTH, months);
        int m = c.get(Calendar.MONTH) + 1;
        return c.get(Calendar.YEAR) + "-" + (m < 10 ? "0" : "") + m;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
