/*
 * Turns the extras of a push-notification Bundle into one key map and, for a logged-in user whose
 * map has a non-empty "type", opens the matching detail screen. playload reads the bundle keys: a
 * "pluginExtra" value is parsed from JSON with Hashon, a "msg" value is read as a
 * MobPushNotifyMessage and its extras map taken, and any other key is copied as its string value.
 * realPerform then picks the target activity from "type" and passes the "orderId" as the "id"
 * extra.
 */
package com.welratia.cardiydealer.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.ui.comment.CommentDetailActivity;
import com.welratia.cardiydealer.ui.coupon.CouponOrderDetailActivity;
import com.welratia.cardiydealer.ui.main.TabbarActivity;
import com.welratia.cardiydealer.ui.order.OrderDetailActivity;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.tools.utils.Hashon;

import java.util.HashMap;
import java.util.Set;

/**
 * 描述：poppo payload解析
 */

public class PlayloadDelegate {

    private static final String MOB_PUSH_SCHEME_KEY = "mobpush_link_k";
    private static final String MOB_PUSH_SCHEME_PLAYLOAD_KEY = "mobpush_link_v";
    private static final String MOB_PUSH_NORMAL_PLAYLOAD_KEY = "msg";
    private static final String MOB_PUSH_NORMAL_SCHEME_PLAYLOAD_KEY = "data";

    private static final String MOB_PUSH_OPPO_EXTRA_DATA = "pluginExtra";


    /**
     * payload adapter
     *
     * @param context Context
     * @param bundle  数据
     */
    public void playload(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Set<String> set = bundle.keySet();
        if (set == null || set.isEmpty()) {
            return;
        }

        HashMap<String, Object> extraData = new HashMap<>();
        for (String key : set) {
            // Each pluginExtra or msg key replaces the whole map with its parsed result, so keys
            // copied before it are dropped. Keys read after it are added to that result, and none
            // are added once a parse returns null.
            if (key.equals(MOB_PUSH_OPPO_EXTRA_DATA)) {
                extraData = parseOPPOPlayload(bundle);
            } else if (key.equals(MOB_PUSH_NORMAL_PLAYLOAD_KEY)) {
                extraData = parseNormalPlayload(bundle);
            } else if (extraData != null) {
                extraData.put(key, String.valueOf(bundle.get(key)));
            }
        }
        // Stops when no parse produced data and no plain keys were copied.
        if (extraData == null || extraData.isEmpty()) {
            return;
        }

        //do some realtime action
        realPerform(context, extraData);

    }

    /**
     * real perform action
     */
    private void realPerform(Context context, HashMap<String, Object> extrasMap) {
        if (extrasMap == null) {
            return;
        }
        Set<String> keys = extrasMap.keySet();
        // A map whose only key is "profile" or "workId" opens no screen.
        if (keys.size() == 1 && (keys.contains("profile") || keys.contains("workId"))) {
            return;
        }
        String type = (String)extrasMap.get("type");
        if (StringUtils.notEmpty(type) && AppApplication.isLogin()) {
            Intent it = new Intent();
            // Every type gets the "id" extra from "orderId", not only orders.
            it.putExtra("id", Utils.parseInt((String) extrasMap.get("orderId")));
            switch (type) {
                case "1": //订单
                    it.setClass(context, OrderDetailActivity.class);
                    it.putExtra("oType", Utils.parseInt((String) extrasMap.get("oType")));
                    break;
                case "2": //卡券
                    it.setClass(context, CouponOrderDetailActivity.class);
                    break;
                case "3": //评论
                    it.setClass(context, CommentDetailActivity.class);
                    break;
                // Any other type, such as "4", falls back to TabbarActivity.
                default:
                    it.setClass(context, TabbarActivity.class);
                    break;
            }
            // resolveActivity gives null when no activity matches the intent, and startActivity is
            // then skipped.
            if (it.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(it);
            }
        }
    }

    /**
     * parse message data from oppo
     */
    private HashMap<String, Object> parseOPPOPlayload(Bundle bundle) {
        // The pluginExtra value is read as text and parsed from JSON only when it is non-empty;
        // otherwise null is returned.
        String value = String.valueOf(bundle.get(MOB_PUSH_OPPO_EXTRA_DATA));
        if (!TextUtils.isEmpty(value)) {
            Hashon hashon = new Hashon();
            HashMap<String, Object> hashMap = hashon.fromJson(value);
            return hashMap;
        }
        return null;
    }


    /**
     * parse message data
     */
    private HashMap<String, Object> parseNormalPlayload(Bundle bundle) {
        MobPushNotifyMessage mobPushNotifyMessage = (MobPushNotifyMessage) bundle.getSerializable(MOB_PUSH_NORMAL_PLAYLOAD_KEY);
        if (mobPushNotifyMessage != null) {
            // The cast through the raw HashMap lets the extras map be returned as a map with
            // Object values.
            HashMap<String, Object> hashMap = (HashMap<String, Object>) (HashMap) mobPushNotifyMessage.getExtrasMap();
            return hashMap;
        }
        return null;
    }
}
