package com.welratia.cardiydealer.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.model.Employee;
import com.welratia.cardiydealer.model.Store;

/**
 * The other version's preferences. The login state it reads (token, success, id, name, shop_id,
 * shop_name) is the program's session as ui.main.LoginActivity stores it in AppApplication, so
 * it is not stored twice; the other keys (settings, level, icon, ...) live in its own file, and an
 * unstored level follows the employee's permissions.
 */
public class FacilitySharedPreferences {

    private static final FacilitySharedPreferences instance = new FacilitySharedPreferences();

    private FacilitySharedPreferences() {
    }

    public static FacilitySharedPreferences getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppApplication.getInstance().getSharedPreferences("facility", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        if ("token".equals(key)) {
            return AppApplication.isLogin() ? AppApplication.getUserGuid() : def;
        }
        if ("shop_name".equals(key)) {
            Store store = AppApplication.getStoreInfo();
            return store == null || store.getName() == null ? def : store.getName();
        }
        if ("name".equals(key)) {
            Employee e = AppApplication.getUserInfo();
            return e == null || e.getName() == null ? def : e.getName();
        }
        return prefs().getString(key, def);
    }

    public int getInt(String key, int def) {
        if ("shop_id".equals(key)) {
            return AppApplication.isLogin() ? AppApplication.getStoreId() : def;
        }
        if ("id".equals(key)) {
            return AppApplication.isLogin() ? AppApplication.getUserId() : def;
        }
        if ("level".equals(key) && AppApplication.isLogin() && !prefs().contains(key)) {
            // Unless its own profile screen stored one: level 1 (the shop's management) for an
            // employee holding the program's target or reCheck permission, else 3 (staff).
            return AppApplication.hasTargetPermission() || AppApplication.hasReCheckPermission() ? 1 : 3;
        }
        return prefs().getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        if ("success".equals(key)) {
            return AppApplication.isLogin();
        }
        return prefs().getBoolean(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Logs out: forgets the session and the user's own keys. */
    public void clearUserInfo() {
        AppApplication.logout();
        prefs().edit().remove("level").remove("type").remove("sub_type").remove("icon").apply();
    }
}
