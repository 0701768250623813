/*
 * Stand-in for the dealer backend's car-sale endpoint of the other version
 * (/Car/orders/getchexisaleinfo.jsp: a car series' packages and extras) and for the car-purchase
 * fields of its order detail, over the same store as the program's API.
 */
package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A car series (chexi) is a row of "carTypes"; what a shop sells with it is its "carSales" row:
 * the extras ("items": id, catalog, name, price, priceOri) and the packages ("packages": id, name,
 * comment, discount, items = the extras' ids). A car-purchase order (the program's oType 4) keeps
 * in its content the series (carTypeId), colour, buy method (1 full payment, 2 instalments), the
 * on-the-road price (luochejia) and the package the customer chose (taocanId); the dealer's quote
 * (CarBuyTaoCanFragment) replaces that choice with its own package content ("carContent").
 */
class CarBuyApi extends ApiBase {

    CarBuyApi(Store store) {
        super(store);
    }

    @Override
    void routes() {
        on("/Car/orders/getchexisaleinfo.jsp", r -> {
            Integer eId = store.session(r.str("token"));
            if (eId == null) {
                throw new ApiError(ApiError.SESSION, "登录已失效，请重新登录");
            }
            JsonObject me = employee(eId);
            JsonObject sale = sale(store, Store.i(me, "sId"), r.needInt("chexi_id"));
            if (sale == null) {
                throw new ApiError("该车系暂无销售信息");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : sale.getAsJsonArray("items")) {
                items.add(item(e.getAsJsonObject()));
            }
            JsonArray packages = new JsonArray();
            for (JsonElement e : sale.getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject t = taocan(p);
                t.add("taocan_items", p.getAsJsonArray("items"));
                packages.add(t);
            }
            JsonObject out = new JsonObject();
            out.addProperty("error", "0");
            out.addProperty("chexi_id", r.needInt("chexi_id"));
            out.addProperty("taocan", packages.toString());
            out.addProperty("taocan_item_list", items.toString());
            return out;
        });
    }

    private static JsonObject sale(Store store, int sId, int carTypeId) {
        for (JsonObject s : store.rows("carSales")) {
            if (Store.i(s, "sId") == sId && Store.i(s, "carTypeId") == carTypeId) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject taocan(JsonObject p) {
        JsonObject t = new JsonObject();
        t.addProperty("taocan_id", Store.i(p, "id"));
        t.addProperty("taocan_name", Store.s(p, "name"));
        t.addProperty("comment", Store.s(p, "comment"));
        t.addProperty("taocan_youhui", Store.d(p, "discount"));
        return t;
    }

    private static JsonObject item(JsonObject i) {
        JsonObject m = new JsonObject();
        m.addProperty("item_id", Store.i(i, "id"));
        m.addProperty("item_name", Store.s(i, "name"));
        m.addProperty("item_catlog", Store.s(i, "catalog"));
        m.addProperty("item_price", Store.d(i, "price"));
        m.addProperty("item_price_ori", Store.d(i, "priceOri"));
        return m;
    }

    /** The car-purchase fields of an order's detail (OrderInfo): the series, colour, price and package. */
    static void carBuy(Store store, JsonObject o, JsonObject v) {
        String text = Store.s(o, "content");
        JsonObject buy = text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        int chexi = Store.i(buy, "carTypeId");
        JsonObject ct = store.find("carTypes", chexi);
        v.addProperty("title", ct == null ? "" : Store.s(ct, "carType"));
        v.addProperty("chexi_id", chexi);
        v.addProperty("chexing_id", chexi);
        v.addProperty("carcolor", Store.s(buy, "color"));
        v.addProperty("buymethod", Store.i(buy, "buyMethod"));
        v.addProperty("luochejia", Store.d(buy, "luochejia"));
        if (o.has("carContent")) {
            return;
        }
        // the customer's own choice: the chosen package with its extras
        JsonObject content = new JsonObject();
        JsonObject sale = sale(store, Store.i(o, "sId"), chexi);
        for (JsonElement e : sale == null ? new JsonArray() : sale.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (Store.i(p, "id") != Store.i(buy, "taocanId")) {
                continue;
            }
            JsonObject t = taocan(p);
            JsonArray list = new JsonArray();
            for (JsonElement i : sale.getAsJsonArray("items")) {
                for (JsonElement id : p.getAsJsonArray("items")) {
                    if (id.getAsInt() == Store.i(i.getAsJsonObject(), "id")) {
                        list.add(item(i.getAsJsonObject()));
                    }
                }
            }
            t.add("taocan_item_list", list);
            content.add("taocan", t);
        }
        v.addProperty("content", content.toString());
    }
}
