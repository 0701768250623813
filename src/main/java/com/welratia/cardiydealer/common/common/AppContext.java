/*
 * Holds the running application in a static field set by onCreate, so getInstance() returns null
 * until the application has been created. Besides small helpers for the SDK level, the
 * notification setting, the picture folder and cache clearing, it converts a server OrderInfo into
 * the OrderDetail the order screens use. Shared fields are copied one to one, and then the order
 * type decides how the JSON text in content (and, for type 2, in the fault text) is parsed. The
 * result is maintenance items, photos, faults, insurances or a car purchase package. The two
 * private helpers build the package's rows.
 */
package com.welratia.cardiydealer.common.common;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarBuyTaoCanInfo;
import com.welratia.cardiydealer.common.model.CarBuyTaoCanItem;
import com.welratia.cardiydealer.common.model.CarInfo;
import com.welratia.cardiydealer.common.model.DetailData;
import com.welratia.cardiydealer.common.model.GuzhangInfo;
import com.welratia.cardiydealer.common.model.ImageItem;
import com.welratia.cardiydealer.common.model.Maintain;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.model.OrderInfo;
import com.welratia.cardiydealer.common.model.Renewal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The other version's application class, joined to the program as the base class of
 * DealerApplication (the manifest's application): getApplication() of every screen is an
 * AppContext, and getInstance() answers the running application.
 */
public class AppContext extends Application {

    /**
     * Written only by onCreate. It is static so that code without a Context can still reach the
     * application.
     */
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Compares the device's SDK level with versionCode: on SDK 26, isMethodsCompat(23) is true and
     * isMethodsCompat(28) is false.
     */
    public static boolean isMethodsCompat(int versionCode) {
        return Build.VERSION.SDK_INT >= versionCode;
    }

    /** Whether order and message notifications are shown (setting "setting_notiction", on by default). */
    public boolean isNotiction() {
        // The preference is read on each call, so a change to the setting takes effect at once.
        return com.welratia.cardiydealer.common.utils.FacilitySharedPreferences.getInstance().getBoolean("setting_notiction", true);
    }

    /** The folder for saved pictures, with a trailing separator. */
    public String getSavePath() {
        // getExternalFilesDir returns null when external storage is not available, so the internal
        // files folder is the fallback.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        File save = new File(dir, "cardiydealer");
        // The result of mkdirs is ignored: the path is returned whether the folder already
        // existed, was created or could not be made.
        save.mkdirs();
        return save.getAbsolutePath() + File.separator;
    }

    /** Deletes the files of the app's cache folders. */
    public void clearAppCache() {
        // Only the contents go; the cache folders themselves stay, since deleteContents never
        // deletes the folder it is given.
        deleteContents(getCacheDir());
        deleteContents(getExternalCacheDir());
    }

    /**
     * Walks the tree depth first, so each subfolder is emptied before its own delete is tried. A
     * null dir, or one that listFiles cannot read, does nothing, and a failed delete is ignored.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }

    /** The order as the order screens show it, from the server's order record. */
    public OrderDetail setOrderInfo(OrderInfo info) {
        // Most fields keep their names, but some are renamed on the way: price becomes priceTotal,
        // curTime becomes createTime, carDes becomes carDesc and buymethod becomes carBuyType.
        OrderDetail d = new OrderDetail();
        d.setOrderId(info.getId());
        d.setStatus(info.getStatus());
        d.setType(info.getType());
        d.setTitle(info.getTitle());
        d.setCurMileage(info.getCurMileage());
        d.setLastMiles(info.getLastMiles());
        d.setLastTime(info.getLastTime());
        d.setCarDesc(info.getCarDes());
        d.setWaiterId(info.getWaiterId());
        d.setContact(info.getContact());
        d.setMobile(info.getMobile());
        d.setYuyuetime(info.getYuyuetime());
        d.setJiaoqiang(info.getJiaoqiang());
        d.setShangye(info.getShangye());
        d.setBaoxiangongsi(info.getBaoxiangongsi());
        d.setSpecialReq(info.getSpecialReq());
        d.setSpecialReqType(info.getSpecialReqType());
        d.setPriceTotal(info.getPrice());
        d.setBaodanType(info.getBaodanType());
        d.setCreateTime(info.getCurTime());
        d.setBianhao(info.getBianHao());
        d.setLocation(info.getLocation());
        d.setCommentId(info.getCommentId());
        d.setCarColor(info.getCarcolor());
        d.setCarBuyType(info.getBuymethod());
        d.setChexingId(info.getChexingId());
        d.setChexiId(info.getChexiId());
        d.setDingjin(info.getDingjin());
        d.setZhihuaninfo(info.getZhihuaninfo());
        d.setLuochejia(info.getLuochejia());
        d.setChejiahao(info.getChejiahao());
        d.setCarId(info.getCarId());
        d.setUserId(info.getUserId());
        d.setStarttime(info.getStarttime());
        d.setLatesttime(info.getLatesttime());
        d.setFinishtime(info.getFinishtime());
        d.setServedtime(info.getServedtime());
        d.setNoyouhuiPrice(info.getNoyouhuiPrice());
        d.setBaodanAddress(info.getBaodanAddress());
        // The car is built from the order's own car id, plate and frame number rather than loaded
        // separately.
        CarInfo car = new CarInfo();
        car.setId(info.getCarId());
        car.setChepai(info.getChepai());
        car.setChejiahao(info.getChejiahao());
        d.setUserCar(car);
        // a maintenance order's content is its item list, as the quote editor saves it
        if (info.getType() == 1 && info.getContent() != null && info.getContent().startsWith("[")) {
            // The "[" check keeps non-array text out of parseArray. For example,
            // [{"item_id":3,"price_now":120}] gives one Maintain with id 3 and price 120.0;
            // missing numeric keys become 0 and missing strings become null.
            List<Maintain> items = new ArrayList<>();
            JSONArray array = JSON.parseArray(info.getContent());
            for (int i = 0; i < array.size(); i++) {
                JSONObject o = array.getJSONObject(i);
                Maintain m = new Maintain();
                m.setId(o.getIntValue("item_id"));
                m.setTitle(o.getString("title"));
                m.setSum(o.getString("sum"));
                m.setLevel(o.getString("level"));
                m.setDesc(o.getString("desc"));
                m.setPrice(o.getDoubleValue("price_now"));
                m.setPriceOri(o.getDoubleValue("price_ori"));
                m.setGongshi(o.getDoubleValue("gongshi"));
                m.setBianhao(o.getString("bianhao"));
                m.setPeriodMiles(o.getIntValue("period_miles"));
                m.setPeriodTime(o.getIntValue("period_time"));
                m.setQuantity(o.getIntValue("quantity"));
                items.add(m);
            }
            d.setMaintainItem(items);
        }
        // a repair or accident order's content is its photos, [{item_id, image}], and a repair's
        // guzhang_desc its faults, {part: [symptoms], desc}, as the quote editor saves them
        if ((info.getType() == 2 || info.getType() == 3) && info.getContent() != null && info.getContent().startsWith("[")) {
            ArrayList<ImageItem> images = new ArrayList<>();
            JSONArray array = JSON.parseArray(info.getContent());
            for (int i = 0; i < array.size(); i++) {
                // Relative paths get CarRetrofitManager.SRC_URL in front, so "/upload/a.jpg"
                // becomes SRC_URL + "/upload/a.jpg". Anything starting with "http", which includes
                // https, is kept as it is.
                String url = array.getJSONObject(i).getString("image");
                ImageItem image = new ImageItem();
                image.setImagePath(url.startsWith("http") ? url : CarRetrofitManager.SRC_URL + url);
                images.add(image);
            }
            d.setImageItem(images);
        }
        if (info.getType() == 2 && info.getGuzhangDesc() != null) {
            // OrderedField keeps the keys in the order the JSON text lists them.
            // {"Engine":["noise","smoke"],"desc":"x"} yields the rows Engine/noise and
            // Engine/smoke, with des "x". A type 2 order passes both this block and the photo
            // block, so it gets both photos and faults.
            JSONObject faults = JSON.parseObject(info.getGuzhangDesc(), Feature.OrderedField);
            GuzhangInfo guzhang = new GuzhangInfo();
            List<DetailData> details = new ArrayList<>();
            for (String part : faults.keySet()) {
                if ("desc".equals(part)) {
                    guzhang.setDes(faults.getString(part));
                    continue;
                }
                JSONArray symptoms = faults.getJSONArray(part);
                for (int i = 0; i < symptoms.size(); i++) {
                    DetailData detail = new DetailData();
                    detail.setKey(part);
                    detail.setKeyDetail(symptoms.getString(i));
                    details.add(detail);
                }
            }
            guzhang.setDetailDataList(details);
            d.setGuzhangInfo(guzhang);
        }
        // a renewal's content is its insurances, as the renewal quote saves them
        if (info.getType() == 4 && info.getContent() != null && info.getContent().startsWith("[")) {
            List<Renewal> items = new ArrayList<>();
            JSONArray array = JSON.parseArray(info.getContent());
            for (int i = 0; i < array.size(); i++) {
                JSONObject o = array.getJSONObject(i);
                Renewal r = new Renewal();
                r.setId(o.getIntValue("item_id"));
                r.setName(o.getString("title"));
                r.setValue(o.getString("desc"));
                r.setPrice(o.getFloatValue("price_now"));
                items.add(r);
            }
            d.setRenewalItem(items);
        }
        // a car purchase's content is its package, {taocan: {..., taocan_item_list}, item_list}, as
        // the package quote saves it; the car itself (-2) heads its items
        if (info.getType() == 5) {
            // Content that is not JSON object text becomes an empty object, so the package falls
            // back to the self-chosen defaults below.
            JSONObject content = info.getContent() != null && info.getContent().startsWith("{")
                    ? JSON.parseObject(info.getContent()) : new JSONObject();
            JSONObject taocan = content.getJSONObject("taocan");
            CarBuyTaoCanInfo pack = new CarBuyTaoCanInfo();
            // With no taocan, the package has id -1, the fixed name, no comment, zero discount and
            // youhuiFlag false.
            pack.setId(taocan == null ? -1 : taocan.getIntValue("taocan_id"));
            pack.setName(taocan == null ? "我要自选" : taocan.getString("taocan_name"));
            pack.setComment(taocan == null ? null : taocan.getString("comment"));
            pack.setYouHui(taocan == null ? 0 : taocan.getDoubleValue("taocan_youhui"));
            pack.setYouhuiFlag(taocan != null);
            // The package price is the order's whole price, not a sum of the rows.
            pack.setTaocanPrice(info.getPrice());
            List<CarBuyTaoCanItem> items = new ArrayList<>();
            // The car row comes first with id -2, and luochejia serves as both its price and its
            // original price.
            items.add(carBuyItem(-2, "整车", info.getTitle(), info.getLuochejia(), info.getLuochejia(), true));
            // Rows from the package are marked as inside the discount, and extras from item_list
            // as outside it.
            addCarBuyItems(items, taocan == null ? null : taocan.getJSONArray("taocan_item_list"), true);
            addCarBuyItems(items, content.getJSONArray("item_list"), false);
            pack.setList(items);
            d.setCarBuyTaoCanInfo(pack);
        }
        return d;
    }

    private static void addCarBuyItems(List<CarBuyTaoCanItem> items, JSONArray array, boolean inPackage) {
        // The null check in the loop condition makes a missing array add nothing.
        for (int i = 0; array != null && i < array.size(); i++) {
            JSONObject o = array.getJSONObject(i);
            items.add(carBuyItem(o.getIntValue("item_id"), o.getString("item_catlog"), o.getString("item_name"),
                    o.getDoubleValue("item_price"), o.getDoubleValue("item_price_ori"), inPackage));
        }
    }

    /**
     * Every row starts selected; inPackage only sets youhuiInclude.
     */
    private static CarBuyTaoCanItem carBuyItem(int id, String catlog, String name, double price, double priceOri,
                                               boolean inPackage) {
        CarBuyTaoCanItem item = new CarBuyTaoCanItem();
        item.setId(id);
        item.setCatlog(catlog);
        item.setName(name);
        item.setItemPrice(price);
        item.setItemPriceOri(priceOri);
        item.setSelected(true);
        item.setYouhuiInclude(inPackage);
        return item;
    }
}
