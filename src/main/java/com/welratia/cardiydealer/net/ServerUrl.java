/*
 * Holds the fixed address strings the app calls, each built by joining the SERVER base, an API
 * prefix and a path. Every field is a static final String, so all of them are computed once when
 * the class is initialized. The system property is therefore read only once: setting it after
 * ServerUrl is first used changes nothing. Most calls go through the APP prefix, while store,
 * goods, fault, coupon and cash lookups often use USER_APP. Two similar names can therefore reach
 * different API trees.
 */
package com.welratia.cardiydealer.net;

public class ServerUrl {
    /** The dealer server; the system property cardiydealer.server points the app at another one. */
    public static final String SERVER = System.getProperty("cardiydealer.server", "http://dealer-api.example");

    /**
     * Ends with the id query key, so callers append the id value directly; this page sits under
     * SERVER with no API prefix.
     */
    public static final String SHARE_URL = SERVER + "/manager/share_news/index.html?id=";

    /**
     * Follows the same pattern as SHARE_URL but with the sId key; the caller supplies the value
     * after the equals sign.
     */
    public static final String DISCOUNT_INTRODUCE = SERVER + "/manager/memberpolicy/index.html?sId=";

    /**
     * The upload path sits outside both API prefixes, directly under the base address.
     */
    public static final String UPLOAD_IMAGE = SERVER + "/upload/upload2";

    /**
     * This is the prefix for most endpoints below; for example LOGIN resolves to SERVER followed
     * by /api3/employee/login.
     */
    public static final String APP = "/api3";

    /**
     * This is the second prefix, joined the same way; for example GET_FAULT_LIST becomes SERVER
     * followed by /api2/fault/getlist.
     */
    public static final String USER_APP = "/api2";

    public static final String V2_0 = "/v2.0";

    public static final String V1_0 = "";

    /**
     * SERVER is declared first because these initializers read it, and Java initializes static
     * fields from top to bottom.
     */
    public static final String LOGIN = SERVER + APP + "/employee/login";
    public static final String CHECK_VERSION = SERVER + APP + "/system/checkVersion";

    /**
     * GET_ORDER_LIST and GET_ORDER_LIST2 point to two different paths, getlist and getlist2, so
     * callers pick one explicitly.
     */
    public static final String GET_ORDER_LIST = SERVER + APP + "/order/getlist";

    public static final String GET_ORDER_LIST2 = SERVER + APP + "/order/getlist2";

    public static final String GET_ORDER_INFO = SERVER + APP + "/order/getinfo";

    public static final String GET_EMPLOYEE_LIST = SERVER + APP + "/employee/getlist";

    public static final String UPDATE_ORDER_STATE = SERVER + APP + "/order/updateState";

    public static final String UPDATE_EMPLOYEE = SERVER + APP + "/employee/update";

    public static final String GET_EMPLOYEE_BY_O_TYPE = SERVER + APP + "/employee/getEmployeeByOType";

    public static final String CHANGE_ORDER_EMPLOYEE = SERVER + APP + "/order/changeEmployee";

    public static final String UPDATE_PASSWORD = SERVER + APP + "/employee/updatePassword";

    public static final String GET_QUESTION_LIST = SERVER + APP + "/question/getlist";

    public static final String ADD_FEEDBACK = SERVER + APP + "/feedback/add";

    public static final String CHANGE_ORDER_CONTENT_AND_PRICE = SERVER + APP + "/order/changeContentAndPrice";

    public static final String GET_COMMENT_LIST = SERVER + APP + "/order/comment/getlist";

    public static final String RECHECK_COMMENT = SERVER + APP + "/order/comment/reCheck";

    public static final String GET_COMMENT_INFO = SERVER + APP + "/order/comment/getinfo";

    public static final String UPDATE_COMMENT_STATE = SERVER + APP + "/order/comment/updateState";

    /**
     * Unlike the neighbouring comment endpoints, reply listing goes through USER_APP. The next
     * field, despite its name, targets the reply delete path under APP.
     */
    public static final String GET_COMMENT_REPLY_LIST = SERVER + USER_APP + "/order/comment/reply/getlist";

    public static final String DELETE_COMMENT = SERVER + APP + "/order/comment/reply/delete";

    public static final String GET_CUSTOM_SEARCH_LIST = SERVER + APP + "/employee/relation/getCustom";

    public static final String GET_CUSTOM_INFO = SERVER + APP + "/employee/relation/getinfo";

    public static final String GET_CUSTOM_CAR_LIST = SERVER + APP + "/employee/relation/getCarList";

    public static final String GET_EMPLOYEE_RELATION_LIST = SERVER + APP + "/employee/relation/getlist";

    public static final String GET_EMPLOYEE_INFO = SERVER + APP + "/employee/getinfo";

    public static final String STATISTICAL_PERFORMANCE_ORDER = SERVER + APP + "/order/statisticalPerformance";

    public static final String STATICSTIC_ORDER_DETAIL = SERVER + APP + "/order/staticsticDetail";

    /**
     * Insurance listing uses USER_APP, even though the surrounding order and city lookups use APP.
     */
    public static final String GET_INSURANCE_LIST = SERVER + USER_APP + "/store/insurance/getlist";

    public static final String GET_CITY_LIST = SERVER + APP + "/city/getlist";

    public static final String GET_CAR_TYPE_STYLE_LIST = SERVER + APP + "/car/type/stylelist";

    /**
     * Activity list and info are store paths that stay under APP, whereas the store goods, tire
     * and battery paths further down use USER_APP.
     */
    public static final String GET_ACTIVITY_LIST = SERVER + APP + "/store/activity/getlist";

    public static final String GET_ACTIVITY_INFO = SERVER + APP + "/store/activity/getinfo";

    /**
     * 优惠券订单确认
     * */
    public static final String CONFIRM_COUPON_ORDER = SERVER + APP + "/coupon/order/confirm";
    /**
     * 优惠券订单取消
     * */
    public static final String CANCEL_COUPON_ORDER = SERVER + APP + "/coupon/order/cancel";
    /**
     * 优惠券订单修改员工
     * */
    public static final String CHANGE_COUPON_ORDER_EMPLOYEE = SERVER + APP + "/coupon/order/changeEmployee";
    /***
     * 优惠券订单退订确认
     * */
    public static final String COUPON_UNSUBSCRIBE_CONFIRM = SERVER + APP + "/coupon/order/unsubscribeConfirm";

    /**
     * From here through GET_NAME_GOODS_LIST, every goods, tire, battery, QA, red paper, discount
     * and cash lookup uses USER_APP.
     */
    public static final String GET_BY_PAINT_GOODS_INFO = SERVER + USER_APP + "/store/paint/getinfo";

    public static final String GET_BY_GOODS_LIST = SERVER + USER_APP + "/store/goods/getByList";

    public static final String GET_FAULT_LIST = SERVER + USER_APP + "/fault/getlist";

    public static final String GET_BY_GOODS_INFO = SERVER + USER_APP + "/store/goods/getinfo";

    public static final String GET_TIRE_SIZE = SERVER + USER_APP + "/store/tire/getTireSize";

    public static final String GET_LIST_BY_TIRE_SIZE = SERVER + USER_APP + "/store/tire/getListByTireSize";

    public static final String GET_TIRE_INFO = SERVER + USER_APP + "/store/tire/getinfo";

    public static final String GET_BATTERY_INFO = SERVER + USER_APP + "/store/battery/getinfo";

    public static final String GET_GOODS_QA_LIST = SERVER + USER_APP + "/goods/QA/getlist";

    public static final String GET_RED_PAPER_LIST = SERVER + USER_APP + "/redPaper/getlist";

    public static final String GET_CUMULATIVE_DISCOUNT_LIST = SERVER + USER_APP + "/cumulativeDiscount/getlist";

    public static final String GET_CASH_RECORD_LIST = SERVER + USER_APP + "/cash/record/getlist";

    public static final String GET_MY_CASH_INFO = SERVER + USER_APP + "/cash/getinfo";

    public static final String GET_NAME_GOODS_LIST = SERVER + USER_APP + "/store/goods/getNameList";

    /**
     * Banner listing switches back to the APP prefix.
     */
    public static final String GET_BANNER_LIST = SERVER + APP + "/banner/getlist";

    public static final String GET_BEAN_RECORD_LIST = SERVER + USER_APP + "/beanRecord/getlist";

    /**
     * Coupon and bean record lists stay under USER_APP.
     */
    public static final String GET_COUPON_LIST = SERVER + USER_APP + "/coupon/getlist";

    /**
     * GET_USER_COUPON_ORDER_LIST and GET_COUPON_ORDER_LIST share the path coupon/order/getlist but
     * differ in prefix, /api2 versus /api3, so the two names reach different endpoints.
     */
    public static final String GET_USER_COUPON_ORDER_LIST = SERVER + USER_APP + "/coupon/order/getlist";

    public static final String GET_COUPON_ORDER_LIST = SERVER + APP + "/coupon/order/getlist";

    public static final String GET_COUPON_ORDER_INFO = SERVER + APP + "/coupon/order/getinfo";

    /**
     * Changing an order's goods list lives under the order path, next to changeContentAndPrice.
     */
    public static final String CHANGE_GOODS_LIST = SERVER + APP + "/order/changeGoodsList";

    public static final String GET_ARTICLE_LIST = SERVER + APP + "/article/getlist";

    public static final String GET_ARTICLE_INFO = SERVER + APP + "/article/getinfo";

    /**
     * 获取操作列表
     * */
    public static final String GET_OPERATE_LIST = SERVER + APP + "/operate/getlist";
    /**
     * 用户组列表
     * */
    public static final String GET_USER_GROUP_LIST = SERVER + APP + "/user/group/getlist";
    /**
     * 用户组详情
     * */
    public static final String GET_USER_GROUP_INFO = SERVER + APP + "/user/group/getinfo";
    /**
     * 获取目标列表
     * */
    public static final String GET_LIST_TARGET = SERVER + APP + "/target/getlist";
    /**
     * GET_ALL_TARGET differs from GET_LIST_TARGET only in its last segment, getAll instead of
     * getlist, and both sit under APP.
     */
    public static final String GET_ALL_TARGET = SERVER + APP + "/target/getAll";
    /**
     * 添加目标细节
     * */
    public static final String ADD_TARGET_DETAIL = SERVER + APP + "/target/detail/add";
    /**
     * 目标细节列表
     * */
    public static final String GET_TARGET_DETAIL_LIST = SERVER + APP + "/target/detail/getlistByTId";
    /**
     * 添加用户组
     * */
    public static final String ADD_USER_GROUP = SERVER + APP + "/user/group/add";
    /**
     * 更新用户组
     * */
    public static final String UPDATE_USER_GROUP = SERVER + APP + "/user/group/update";
    /**
     * 用户组删除
     * */
    public static final String DELETE_USER_GROUP = SERVER + APP + "/user/group/delete";
    /***
     * 删除操作
     * */
    public static final String DELETE_OPERATE = SERVER + APP + "/operate/delete";
    /**
     * 添加操作
     * */
    public static final String ADD_OPERATE = SERVER + APP + "/operate/add";
    /***
     * 添加目标细节记录
     * */
    public static final String ADD_TARGET_DETAIL_RECORD = SERVER + APP + "/target/detail/record/add";
    /**
     * 换购订单列表
     * */
    public static final String STORE_EXCHANGE_GET_LIST = SERVER + APP + "/store/exchange/getlist";
    /**
     * 换购订单状态更改
     * */
    public static final String STORE_EXCHANGE_UPDATE_STATE = SERVER + APP + "/store/exchange/updateState";
    /**
     * 获取目标细节记录
     * */
    public static final String GET_TARGET_DETAIL_RECORD_LIST = SERVER + APP + "/target/detail/record/getlist";
}
