package dealerserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

/**
 * Home and "me" content: banners, targets (monthly targets and sales records, with the figures
 * computed from them), FAQ questions, articles and the employee's saved ones, store activities,
 * the customers' exchange (unbind) requests, and image upload.
 */
class ContentApi extends ApiBase {

    ContentApi(Store store) {
        super(store);
    }

    @Override
    void routes() {
        on("/api3/banner/getlist", r -> {
            int sId = sId(r);
            int bType = r.integer("bType", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : store.rows("banners")) {
                if (Store.i(b, "sId") == sId && Store.i(b, "bType") == bType) {
                    out.add(Store.copy(b));
                }
            }
            return ok(out);
        });

        on("/api3/target/getAll", r -> {
            int sId = sId(r);
            String month = store.now("yyyy-MM");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.rows("targets")) {
                if (Store.i(t, "sId") == sId && Store.i(t, "superId") == 0) {
                    out.add(targetView(t, month));
                }
            }
            return ok(out);
        });
        on("/api3/target/getlist", r -> {
            int sId = sId(r);
            int superId = r.integer("superId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.rows("targets")) {
                if (Store.i(t, "sId") == sId && Store.i(t, "superId") == superId) {
                    out.add(Store.copy(t));
                }
            }
            return ok(out);
        });
        on("/api3/target/detail/getlistByTId", r -> {
            JsonObject t = store.get("targets", r.needInt("tId"), "指标不存在");
            String year = r.str("year", store.now("yyyy"));
            int last = year.equals(store.now("yyyy")) ? Integer.parseInt(store.now("MM")) : 12;
            if (year.compareTo(store.now("yyyy")) > 0) {
                last = 0;
            }
            List<JsonObject> out = new ArrayList<>();
            for (int m = 1; m <= last; m++) {
                JsonObject v = targetView(t, year + "-" + (m < 10 ? "0" : "") + m);
                JsonObject d = targetDetail(Store.i(t, "id"), Store.s(v, "time"));
                v.addProperty("id", d == null ? 0 : Store.i(d, "id"));
                v.addProperty("target", d == null ? 0 : Store.d(d, "target"));
                v.addProperty("sellinfo", Store.d(v, "sellinfo"));
                v.addProperty("tongbiNum", Store.d(v, "tongbiNum"));
                v.addProperty("huanbiNum", Store.d(v, "huanbiNum"));
                out.add(v);
            }
            return ok(out);
        });
        on("/api3/target/detail/add", r -> {
            JsonObject me = me(r);
            require(me, P_TARGET);
            JsonObject t = store.get("targets", r.needInt("tId"), "指标不存在");
            JsonObject d = setMonthTarget(t, month(r.need("time")), r.number("target", -1), me);
            d.addProperty("detail", r.str("detail", ""));
            return ok("添加成功");
        });
        on("/api3/target/detail/record/add", r -> {
            JsonObject me = me(r);
            JsonObject t = store.get("targets", r.needInt("tId"), "指标不存在");
            String time = r.need("time");
            if (!time.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                throw new ApiError("日期格式错误");
            }
            double num = r.number("sellnum", Double.NaN);
            if (Double.isNaN(num)) {
                throw new ApiError("请输入数值");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("tId", Store.i(t, "id"));
            rec.addProperty("time", time.substring(0, 10));
            rec.addProperty("sellnum", r.str("sellnum"));
            rec.addProperty("typeName", r.str("typeName", Store.s(t, "name")));
            rec.addProperty("detail", r.str("detail", ""));
            rec.addProperty("eId", Store.i(me, "id"));
            rec.addProperty("createtime", store.now());
            store.insert("targetRecords", rec);
            return ok("添加成功");
        });
        on("/api3/target/detail/record/getlist", r -> {
            List<Integer> ids = new ArrayList<>();
            if (r.has("stId")) {
                int top = r.integer("stId", 0);
                store.get("targets", top, "指标不存在");
                ids.addAll(family(top));
            } else {
                ids.add(Store.i(store.get("targets", r.needInt("tId"), "指标不存在"), "id"));
            }
            String time = r.str("time", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : store.rows("targetRecords")) {
                if (ids.contains(Store.i(rec, "tId")) && String.valueOf(Store.s(rec, "time")).startsWith(time)) {
                    JsonObject t = store.find("targets", Store.i(rec, "tId"));
                    JsonObject v = Store.copy(rec);
                    v.addProperty("section", Store.s(t, "name"));
                    JsonObject tv = new JsonObject();
                    tv.addProperty("id", Store.i(t, "id"));
                    tv.addProperty("name", Store.s(t, "name"));
                    tv.addProperty("danwei", Store.s(t, "danwei"));
                    tv.addProperty("level", Store.i(t, "level"));
                    v.add("target", tv);
                    out.add(v);
                }
            }
            return ok(out);
        });

        on("/api3/question/getlist", r -> {
            Integer type = r.has("type") ? r.integer("type", 0) : null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : store.rows("questions")) {
                if (type == null || Store.i(q, "type") == type) {
                    out.add(Store.copy(q));
                }
            }
            return ok(Store.page(out, r));
        });
        on("/api3/article/getlist", r -> {
            Integer type = r.has("type") ? r.integer("type", 0) : null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : sorted("articles", "createtime")) {
                if (type == null || Store.i(a, "type") == type) {
                    out.add(articleView(a, r));
                }
            }
            return ok(Store.page(out, r));
        });
        on("/api3/article/getinfo", r -> {
            JsonObject a = store.get("articles", r.needInt("id"), "文章不存在");
            a.addProperty("readNum", Store.i(a, "readNum") + 1);
            return ok(articleView(a, r));
        });
        on("/api3/operate/getlist", r -> {
            JsonObject me = me(r);
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> ops = store.rows("operates");
            ops.sort((a, b) -> Store.i(b, "id") - Store.i(a, "id"));
            for (JsonObject op : ops) {
                JsonObject a = store.find("articles", Store.i(op, "aId"));
                if (Store.i(op, "eId") == Store.i(me, "id") && a != null) {
                    out.add(articleView(a, r));
                }
            }
            return ok(Store.page(out, r));
        });
        on("/api3/operate/add", r -> {
            JsonObject me = me(r);
            int aId = Store.i(store.get("articles", r.needInt("aId"), "文章不存在"), "id");
            if (operate(Store.i(me, "id"), aId) == null) {
                JsonObject op = new JsonObject();
                op.addProperty("eId", Store.i(me, "id"));
                op.addProperty("aId", aId);
                op.addProperty("createtime", store.now());
                store.insert("operates", op);
            }
            return ok("收藏成功");
        });
        on("/api3/operate/delete", r -> {
            JsonObject me = me(r);
            JsonObject op = operate(Store.i(me, "id"), r.needInt("aId"));
            if (op == null) {
                throw new ApiError("未收藏该文章");
            }
            store.delete("operates", op);
            return ok("已取消收藏");
        });

        // the web pages the app opens in a WebView: an article (ServerUrl.SHARE_URL) and the
        // store's member policy (ServerUrl.DISCOUNT_INTRODUCE)
        on("/manager/share_news/index.html", r -> {
            JsonObject a = store.get("articles", r.needInt("id"), "文章不存在");
            a.addProperty("readNum", Store.i(a, "readNum") + 1);
            return page(Store.s(a, "title"), "<p>" + html(Store.s(a, "createtime")) + "</p><p>"
                    + html(Store.s(a, "content")) + "</p>");
        });
        on("/manager/memberpolicy/index.html", r -> {
            JsonObject st = store.get("stores", r.needInt("sId"), "门店不存在");
            return page("会员乐享", "<p>" + html(Store.s(st, "name")) + "</p><p>会员消费累计优惠，最高可抵扣订单金额的"
                    + Math.round(Store.d(st, "maxDiscount") * 100) + "%。</p><p>" + html(Store.s(st, "address"))
                    + " " + html(Store.s(st, "phone")) + "</p>");
        });
        // the other version's pages (CarRetrofitManager.BAOYANG_URL, SHIGU_URL) of the shop (the first one
        // without a session): its maintenance items with their intervals, its accident service and insurers
        on("/Car_files/baoyangzuoyexiangmu", r -> {
            JsonObject st = shop(r);
            StringBuilder items = new StringBuilder();
            List<String> kinds = new ArrayList<>();
            for (JsonObject g : store.rows("goods")) {
                if (Store.i(g, "sId") == Store.i(st, "id") && Store.i(g, "mileageCycle") > 0 && !kinds.contains(Store.s(g, "type"))) {
                    kinds.add(Store.s(g, "type"));
                    items.append("<li>").append(html(Store.s(g, "type"))).append("：每").append(Store.i(g, "mileageCycle"))
                            .append("公里或").append(Store.i(g, "timeCycle")).append("个月更换</li>");
                }
            }
            return page("全车76项作业和免费检查项目", "<p>" + html(Store.s(st, "name")) + "</p><ul>" + items + "</ul>");
        });
        on("/Car_files/fuwu/shigu.html", r -> {
            JsonObject st = shop(r);
            StringBuilder insurers = new StringBuilder();
            for (JsonObject i : store.rows("insurances")) {
                if (Store.i(i, "sId") == Store.i(st, "id")) {
                    insurers.append("<li>").append(html(Store.s(i, "name"))).append("</li>");
                }
            }
            return page("事故说明", "<p>无忧理赔：在线事故报修，" + html(Store.s(st, "name")) + "代办理赔。</p><p>"
                    + html(Store.s(st, "address")) + " " + html(Store.s(st, "phone")) + "</p><p>合作保险公司：</p><ul>"
                    + insurers + "</ul>");
        });

        on("/api3/store/activity/getlist", r -> {
            int sId = sId(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : sorted("activities", "createtime")) {
                if (Store.i(a, "sId") == sId) {
                    out.add(Store.copy(a));
                }
            }
            return ok(Store.page(out, r));
        });
        on("/api3/store/activity/getinfo", r -> ok(Store.copy(store.get("activities", r.needInt("id"), "活动不存在"))));

        on("/api3/store/exchange/getlist", r -> {
            int sId = sId(r);
            Integer state = r.has("state") ? r.integer("state", 0) : null;
            String start = r.str("startTime", r.str("starttime"));
            String end = r.str("endTime", r.str("endtime"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : sorted("exchanges", "createTime")) {
                if (Store.i(x, "sId") == sId && (state == null || state < 0 || Store.i(x, "state") == state)
                        && Store.between(Store.s(x, "createTime"), start, end)) {
                    JsonObject v = Store.copy(x);
                    v.add("user", userView(Store.i(x, "userid")));
                    out.add(v);
                }
            }
            return ok(Store.page(out, r));
        });
        on("/api3/store/exchange/updateState", r -> {
            JsonObject me = actor(r);
            require(me, P_UNBIND);
            JsonObject x = store.get("exchanges", r.needInt("id"), "申请不存在");
            if (Store.i(x, "sId") != Store.i(me, "sId")) {
                throw new ApiError("申请不存在");
            }
            if (Store.i(x, "state") != 0) {
                throw new ApiError("该申请已处理");
            }
            int to = r.needInt("state");
            if (to != 1 && to != 2) {
                throw new ApiError("状态错误");
            }
            x.addProperty("state", to);
            x.addProperty("eId", Store.i(me, "id"));
            x.addProperty("checkTime", store.now());
            return ok("操作成功");
        });

        on("/upload/upload2", r -> {
            String data = r.need("data");
            int comma = data.indexOf(',');
            String head = comma < 0 ? "" : data.substring(0, comma);
            byte[] img;
            try {
                img = Base64.getMimeDecoder().decode(data.substring(comma + 1));
            } catch (IllegalArgumentException e) {
                throw new ApiError("图片数据错误");
            }
            if (img.length == 0) {
                throw new ApiError("图片数据为空");
            }
            String name = store.saveImage(img, head.contains("png") ? "png" : "jpg");
            JsonObject res = new JsonObject();
            res.addProperty("src", r.base + ApiRoutes.IMAGE_PATH + name);
            return ok(res);
        });
    }

    // ---------------------------------------------------------------- targets

    private static String month(String time) {
        if (!time.matches("\\d{4}-\\d{2}.*")) {
            throw new ApiError("月份格式错误");
        }
        return time.substring(0, 7);
    }

    /** A target and its sub-targets (their records add up into it). */
    private List<Integer> family(int id) {
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        for (JsonObject t : store.rows("targets")) {
            if (Store.i(t, "superId") == id) {
                ids.add(Store.i(t, "id"));
            }
        }
        return ids;
    }

    private double sold(int tId, String month) {
        double sum = 0;
        List<Integer> ids = family(tId);
        for (JsonObject rec : store.rows("targetRecords")) {
            if (ids.contains(Store.i(rec, "tId")) && String.valueOf(Store.s(rec, "time")).startsWith(month)) {
                sum += Store.d(rec, "sellnum");
            }
        }
        return Store.round2(sum);
    }

    private static String shift(String month, int months) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        c.add(Calendar.MONTH, months);
        int m = c.get(Calendar.MONTH) + 1;
        return c.get(Calendar.YEAR) + "-" + (m < 10 ? "0" : "") + m;
    }

    private static double percent(double now, double before) {
        return before == 0 ? 0 : Store.round2((now - before) / before * 100);
    }

    /**
     * A target with its figures for one month: target (the month's target), sellinfo (the sum of
     * the records), tongbiNum / huanbiNum (the same month last year / the month before) and tongbi /
     * huanbi (the change against them, in percent). The sums go out as text, as Target reads them.
     */
    private JsonObject targetView(JsonObject t, String month) {
        int id = Store.i(t, "id");
        double sell = sold(id, month);
        double lastYear = sold(id, shift(month, -12));
        double lastMonth = sold(id, shift(month, -1));
        JsonObject d = targetDetail(id, month);
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("tId", id);
        v.addProperty("name", Store.s(t, "name"));
        v.addProperty("danwei", Store.s(t, "danwei"));
        v.addProperty("type", Store.i(t, "type"));
        v.addProperty("types", Store.s(t, "types"));
        v.addProperty("createtime", Store.s(t, "createtime"));
        v.addProperty("time", month);
        v.addProperty("target", d == null ? "" : fmt(Store.d(d, "target")));
        v.addProperty("sellinfo", fmt(sell));
        v.addProperty("tongbiNum", lastYear == 0 ? "" : fmt(lastYear));
        v.addProperty("tongbi", percent(sell, lastYear));
        v.addProperty("huanbiNum", lastMonth == 0 ? "" : fmt(lastMonth));
        v.addProperty("huanbi", percent(sell, lastMonth));
        return v;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    // ---------------------------------------------------------------- articles

    private static JsonObject page(String title, String body) {
        JsonObject o = new JsonObject();
        o.addProperty(ApiRoutes.HTML, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title)
                + "</title></head><body><h1>" + html(title) + "</h1>" + body + "</body></html>");
        return o;
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private JsonObject operate(int eId, int aId) {
        for (JsonObject op : store.rows("operates")) {
            if (Store.i(op, "eId") == eId && Store.i(op, "aId") == aId) {
                return op;
            }
        }
        return null;
    }

    /** An article, with isCollect (1/0) for the logged-in employee. */
    private JsonObject articleView(JsonObject a, Req r) {
        JsonObject v = Store.copy(a);
        Integer eId = sessionIfSent(r);
        v.addProperty("isCollect", eId != null && operate(eId, Store.i(a, "id")) != null ? 1 : 0);
        return v;
    }
}
