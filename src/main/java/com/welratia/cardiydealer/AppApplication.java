package com.welratia.cardiydealer;

import com.google.gson.Gson;
import com.welratia.cardiydealer.model.Employee;
import com.welratia.cardiydealer.model.Store;
import com.welratia.cardiydealer.utils.PreferenceUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

/**
 * The app's session: the logged-in employee and store (kept in the preferences, so a restart
 * stays logged in), logout and the permission checks. getInstance() gives the running
 * application (DealerApplication) with the request queue and the open activities.
 */
public final class AppApplication {

    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_USER_GUID = "userguid";
    private static final String KEY_STORE_INFO = "storeInfo";
    private static final String KEY_COOKIE = "Cookie";

    // Permission codes that may appear in the employee's authority (see Utils.setPermission).
    /** Sees every order and coupon order of the store, not only the employee's own. */
    public static final String PERMISSION_ORDER_ALL_LIST = "orderAllList";
    /** Sets the store's monthly targets. */
    public static final String PERMISSION_TARGET = "target";
    /** Rechecks reviewed comments and sees every comment of the store. */
    public static final String PERMISSION_RE_CHECK = "reCheck";
    /** Approves or refuses unbind requests. */
    public static final String PERMISSION_UNBIND = "unbind";
    /** Sees every customer of the store, not only the employee's own. */
    public static final String PERMISSION_CUSTOM_ALL_LIST = "customAllList";

    private AppApplication() {
    }

    public static DealerApplication getInstance() {
        return DealerApplication.getInstance();
    }

    //region Login state
    public static boolean isLogin() {
        return getUserInfo() != null && StringUtils.notEmpty(getUserGuid());
    }

    public static Employee getUserInfo() {
        DealerApplication app = getInstance();
        if (app.userInfo == null) {
            String json = PreferenceUtils.getPrefString(app, KEY_USER_INFO, "");
            if (StringUtils.notEmpty(json)) {
                app.userInfo = new Gson().fromJson(json, Employee.class);
            }
        }
        return app.userInfo;
    }

    public static void setUserInfo(Employee employee) {
        DealerApplication app = getInstance();
        app.userInfo = employee;
        PreferenceUtils.setPrefString(app, KEY_USER_INFO, employee == null ? "" : new Gson().toJson(employee));
    }

    /** Empty, never null, when nobody is logged in. */
    public static String getUserGuid() {
        return PreferenceUtils.getPrefString(getInstance(), KEY_USER_GUID, "");
    }

    public static void setUserGuid(String userGuid) {
        PreferenceUtils.setPrefString(getInstance(), KEY_USER_GUID, userGuid == null ? "" : userGuid);
    }

    /** The employee id (eId), 0 when nobody is logged in. */
    public static int getUserId() {
        Employee employee = getUserInfo();
        return employee == null ? 0 : employee.getId();
    }

    /** The employee's store id (sId), 0 when nobody is logged in. */
    public static int getStoreId() {
        Employee employee = getUserInfo();
        return employee == null ? 0 : employee.getsId();
    }

    public static Store getStoreInfo() {
        DealerApplication app = getInstance();
        if (app.storeInfo == null) {
            String json = PreferenceUtils.getPrefString(app, KEY_STORE_INFO, "");
            if (StringUtils.notEmpty(json)) {
                app.storeInfo = new Gson().fromJson(json, Store.class);
            }
        }
        return app.storeInfo;
    }

    public static void setStoreInfo(Store store) {
        DealerApplication app = getInstance();
        app.storeInfo = store;
        PreferenceUtils.setPrefString(app, KEY_STORE_INFO, store == null ? "" : new Gson().toJson(store));
    }

    /**
     * Forgets the employee, the session (userguid and cookie), the store and the permissions.
     */
    public static void logout() {
        setUserInfo(null);
        setUserGuid(null);
        setStoreInfo(null);
        Utils.setPermission(null);
        PreferenceUtils.setPrefString(getInstance(), KEY_COOKIE, "");
    }
    //endregion

    //region Permissions
    public static boolean hasOrderAllListPermission() {
        return Utils.hasPermission(PERMISSION_ORDER_ALL_LIST);
    }

    public static boolean hasTargetPermission() {
        return Utils.hasPermission(PERMISSION_TARGET);
    }

    public static boolean hasReCheckPermission() {
        return Utils.hasPermission(PERMISSION_RE_CHECK);
    }

    public static boolean hasUnbindPermission() {
        return Utils.hasPermission(PERMISSION_UNBIND);
    }

    public static boolean hasCustomAllListPermission() {
        return Utils.hasPermission(PERMISSION_CUSTOM_ALL_LIST);
    }
    //endregion
}
