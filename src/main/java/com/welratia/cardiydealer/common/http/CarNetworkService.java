/*
 * Declares, as one Retrofit service interface, every HTTP request the app sends to its backend.
 * Each method binds one relative .jsp path, the form fields or body it carries, and the type the
 * reply is read into. Retrofit builds the implementation at run time. Callers never assemble
 * requests by hand: they call a method, then execute or enqueue the returned Call, or subscribe to
 * the returned Observable. Nearly every endpoint is a POST with a URL-encoded form body; a few
 * take a JSON RequestBody or a multipart file part, and one is a cached GET. Several paths are
 * reached through overloads that differ only in which optional form fields they add.
 */
package com.welratia.cardiydealer.common.http;

import com.welratia.cardiydealer.common.model.BaoXianGongSiList;
import com.welratia.cardiydealer.common.model.BrandStyleList;
import com.welratia.cardiydealer.common.model.CarBuyTaoCan;
import com.welratia.cardiydealer.common.model.CarCommentDetail;
import com.welratia.cardiydealer.common.model.CarCommentList;
import com.welratia.cardiydealer.common.model.CarInfo;
import com.welratia.cardiydealer.common.model.CarShop;
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.CarShopWaiterList;
import com.welratia.cardiydealer.common.model.CashList;
import com.welratia.cardiydealer.common.model.CommentDetail;
import com.welratia.cardiydealer.common.model.CommentProgressList;
import com.welratia.cardiydealer.common.model.CommentsList;
import com.welratia.cardiydealer.common.model.CountInfoList;
import com.welratia.cardiydealer.common.model.CustomersList;
import com.welratia.cardiydealer.common.model.DaiJinQuanFlowList;
import com.welratia.cardiydealer.common.model.DaiJinQuanInfoList;
import com.welratia.cardiydealer.common.model.DaiJinQuanList;
import com.welratia.cardiydealer.common.model.DaiJinQuanOrderList;
import com.welratia.cardiydealer.common.model.FinishedOrderInfoList;
import com.welratia.cardiydealer.common.model.GroupList;
import com.welratia.cardiydealer.common.model.HeadList;
import com.welratia.cardiydealer.common.model.HongBaoList;
import com.welratia.cardiydealer.common.model.KanbanCountList;
import com.welratia.cardiydealer.common.model.KanbanDataList;
import com.welratia.cardiydealer.common.model.KanbanDetail;
import com.welratia.cardiydealer.common.model.KanbanIndexList;
import com.welratia.cardiydealer.common.model.KeQing;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.model.LeiJiZheList;
import com.welratia.cardiydealer.common.model.MaintainItemList;
import com.welratia.cardiydealer.common.model.MaintainList;
import com.welratia.cardiydealer.common.model.MeiDouList;
import com.welratia.cardiydealer.common.model.MessageContentList;
import com.welratia.cardiydealer.common.model.MinVersion;
import com.welratia.cardiydealer.common.model.NetImageList;
import com.welratia.cardiydealer.common.model.OrderAllList;
import com.welratia.cardiydealer.common.model.OrderInfo;
import com.welratia.cardiydealer.common.model.ProgressList;
import com.welratia.cardiydealer.common.model.RenewalList;
import com.welratia.cardiydealer.common.model.ResultReturn;
import com.welratia.cardiydealer.common.model.TongjiList;
import com.welratia.cardiydealer.common.model.ToutiaoList;
import com.welratia.cardiydealer.common.model.UserInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Two reply styles sit side by side. Methods returning Call<ResponseBody> hand back the raw
 * response, so the caller parses the JSON itself and must close the body; a Call runs once, and
 * sending it again needs clone(). Methods returning an rx Observable need an RxJava 1 call adapter
 * and a converter on the Retrofit instance. They send nothing until subscribed, then emit the
 * converted model, or an error when the exchange fails, the status is not 2xx, or conversion
 * fails. Most methods pass the session token as an ordinary form field named token, not as a
 * header, so a method without that parameter posts no session value at all.
 */
public interface CarNetworkService {
    //用户登录
    @POST("users/sales_login.jsp")
    @FormUrlEncoded
    Call<ResponseBody> login(@Field("account") String account, @Field("password") String password);

    //用户获取个人信息
    @POST("users/getMyInfo.jsp")
    @FormUrlEncoded
    Observable<UserInfo> getMyInfo(@Field("token") String token);

    //获取所有预约单
    @POST("orders/getMyOrders.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getAllOrderList(@Field("token") String token);

    //获取所有预约单时间过滤搜索
    @POST("orders/getMyOrders.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getAllOrderList(@Field("token") String token, @Field("aftime") String aftime, @Field("bftime") String bftime, @Field("type") int type);

    //获取所有预约单
    @POST("orders/getordersforsalesuser.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getOrdersForSalesUser(@Field("token") String token);

    //获取所有预约单 时间过滤
    @POST("orders/getordersforsalesuser.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getOrdersForSalesUser(@Field("token") String token, @Field("etime") String etime,
                                                   @Field("btime") String btime);

    //获取所有预约单 时间过滤 根据预约单类型过滤
    @POST("orders/getordersforsalesuser.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getOrdersForSalesUser(@Field("token") String token, @Field("etime") String etime,
                                                   @Field("btime") String btime, @Field("type") int type);

    //获取所有预约单（按订单分类）
    @POST("orders/getMyOrders.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getAllOrderListByType(@Field("token") String token, @Field("type") int type);

    //获取个人默认展示车
    @POST("cars/getDefaultCar.jsp")
    @FormUrlEncoded
    Observable<CarInfo> getDefaultCar(@Field("token") String token);

    //设置个人默认展示车
    @POST("cars/setDefaultCar.jsp")
    @FormUrlEncoded
    Call<ResponseBody> setDefaultCar(@Field("token") String token, @Field("id") int id);

    //根据ID获取订单详情
    @POST("orders/getOrderDetailbyId.jsp")
    @FormUrlEncoded
    Observable<OrderInfo> getOrderDetailbyId(@Field("token") String token, @Field("id") int id);

    //新建事故维修预约单
    @POST("orders/createOrder.jsp")
    @FormUrlEncoded
    Call<ResponseBody> createAccidentOrder(@Field("title") String title, @Field("waiter_id") int waiter_id, @Field("location") String location,
                                           @Field("car_desc") String car_desc, @Field("car_id") int car_id, @Field("chepai") String chepai,
                                           @Field("contact") String contact, @Field("mobile") String mobile, @Field("yuyuetime") String yuyuetime,
                                           @Field("special_req") String special_req, @Field("special_req_type") int special_req_type, @Field("type") int type,
                                           @Field("token") String token);

    //新建保养预约单
    @POST("orders/createOrder.jsp")
    @FormUrlEncoded
    Call<ResponseBody> createMaintianOrder(@Field("title") String title, @Field("waiter_id") int waiter_id, @Field("cur_miles") int cur_miles, @Field("last_miles") int last_miles,
                                           @Field("last_time") String last_time, @Field("car_desc") String car_desc, @Field("car_id") int car_id,
                                           @Field("chepai") String chepai,
                                           @Field("contact") String contact, @Field("mobile") String mobile, @Field("yuyuetime") String yuyuetime,
                                           @Field("special_req") String special_req, @Field("special_req_type") int special_req_type, @Field("baoyang_content") String baoyang_content, @Field("type") int type,
                                           @Field("token") String token);

    //新建维修预约单
    @POST("orders/createOrder.jsp")
    @FormUrlEncoded
    Call<ResponseBody> createRepairOrder(@Field("title") String title, @Field("waiter_id") int waiter_id, @Field("cur_miles") int cur_miles,
                                         @Field("car_desc") String car_desc, @Field("car_id") int car_id, @Field("chepai") String chepai,
                                         @Field("contact") String contact, @Field("mobile") String mobile, @Field("yuyuetime") String yuyuetime,
                                         @Field("special_req") String special_req, @Field("special_req_type") int special_req_type, @Field("type") int type,
                                         @Field("token") String token);

    //新建续保预约单
    @POST("orders/createOrder.jsp")
    @FormUrlEncoded
    Call<ResponseBody> createRenewalOrder(@Field("title") String title, @Field("waiter_id") int waiter_id,
                                          @Field("car_desc") String car_desc, @Field("car_id") int car_id, @Field("chepai") String chepai,
                                          @Field("contact") String contact, @Field("mobile") String mobile, @Field("yuyuetime") String yuyuetime,
                                          @Field("jiaoqiang") String jiaoqiang, @Field("shangye") String shangye, @Field("baodan_type") int baodan_type, @Field("baoxiangongsi") String baoxiangongsi,
                                          @Field("baoxian_content") String baoxian_content, @Field("type") int type,
                                          @Field("token") String token);

    //根据车架号为新建车收集信息
    @POST("orders/fillbacknewcarinfo.jsp")
    @FormUrlEncoded
    Call<ResponseBody> fillbackNewCarInfo(@Field("token") String token, @Field("chepaihao") String chepaihao,
                                          @Field("chejiahao") String chejiahao);

    //获取订单进度
    @POST("orders/getOrderProgress.jsp")
    @FormUrlEncoded
    Observable<ProgressList> getOrderProgress(@Field("token") String token, @Field("id") int id);

    //获取服务顾问信息
    @POST("users/getUserInfo.jsp")
    @FormUrlEncoded
    Observable<CarShopWaiter> getUserInfo(@Field("user_id") int user_id);

    //获取车辆详情
    @POST("cars/getMyCarDetail.jsp")
    @FormUrlEncoded
    Observable<CarInfo> getCarInfo(@Field("token") String token, @Field("id") int id);

    //新加车
    @POST("cars/addCar.jsp")
    @FormUrlEncoded
    Call<ResponseBody> addCarInfo(@Field("pinpai") String pinpai, @Field("icon") String icon, @Field("year") int year, @Field("style") String style,
                                  @Field("sub_style") String sub_style, @Field("chepai") String chepai, @Field("owner_name") String owner_name, @Field("idcode") String idcode,
                                  @Field("enginecode") String enginecode, @Field("chejiahao") String chejiahao, @Field("register_time") String register_time,
                                  @Field("is_second") String is_second, @Field("nianjian") String nianjian, @Field("baoxiangongsi") String baoxiangongsi,
                                  @Field("jiaoqiang_time") String jiaoqiang_time, @Field("shangye_time") String shangye_time, @Field("baoxian_content") String baoxian_content,
                                  @Field("last_miles") int last_miles, @Field("last_baoyang") String last_baoyang,
                                  @Field("token") String token);

    //新加车
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cars/addCar.jsp")
    Call<ResponseBody> addCarInfoJson(@Body RequestBody body);

    //修改车
    @POST("cars/updateCar.jsp")
    @FormUrlEncoded
    Call<ResponseBody> updateCarInfo(@Field("pinpai") String pinpai, @Field("icon") String icon, @Field("year") int year, @Field("style") String style,
                                     @Field("sub_style") String sub_style, @Field("chepai") String chepai, @Field("owner_name") String owner_name, @Field("idcode") String idcode,
                                     @Field("enginecode") String enginecode, @Field("chejiahao") String chejiahao, @Field("register_time") String register_time,
                                     @Field("is_second") String is_second, @Field("nianjian") String nianjian, @Field("baoxiangongsi") String baoxiangongsi,
                                     @Field("jiaoqiang_time") String jiaoqiang_time, @Field("shangye_time") String shangye_time, @Field("baoxian_content") String baoxian_content,
                                     @Field("last_miles") int last_miles, @Field("last_baoyang") String last_baoyang,
                                     @Field("token") String token, @Field("id") int id);

    //修改车
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cars/updateCar.jsp")
    Call<ResponseBody> updateCarInfoJson(@Body RequestBody body);

    //删除车
    @POST("cars/removeCar.jsp")
    @FormUrlEncoded
    Call<ResponseBody> removeCar(@Field("token") String token, @Field("id") int id);

    //修改密码
    @POST("users/changepwd.jsp")
    @FormUrlEncoded
    Call<ResponseBody> setUserPwd(@Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd,
                                  @Field("token") String token);

    //重置个人信息
    @POST("users/update_user.jsp")
    @FormUrlEncoded
    Call<ResponseBody> setUserinfo(@Field("icon") String icon, @Field("realname") String realname, @Field("mobile") String mobile,
                                   @Field("desc") String desc, @Field("sex") int sex,
                                   @Field("token") String token);

    //服务顾问获取所有保养可选项
    @POST("orders/getBaoyang_items.jsp")
    @FormUrlEncoded
    Observable<MaintainList> getMaintainList(@Field("token") String token, @Field("car_id") int car_id,
                                             @Field("last_miles") int last_miles, @Field("cur_miles") int cur_miles,
                                             @Field("time_last") String time_last);

    //获取保养是否有套餐可选
    @POST("orders/getBaoyangsubitems.jsp")
    @FormUrlEncoded
    Observable<MaintainItemList> getBaoyangsubitems(@Field("token") String token, @Field("title") String title,
                                                    @Field("chejiahao") String chejiahao);

    //获取服务顾问信息
    @POST("users/get_shop_waiter.jsp")
    @FormUrlEncoded
    Observable<CarShopWaiterList> getCarShopWaiterList(@Field("fours_id") int fours_id, @Field("waiter_type") int waiter_type);

    //获取车行所有人员列表
    @POST("users/get_shop_waiter.jsp")
    @FormUrlEncoded
    Observable<CarShopWaiterList> getAllCarShopWaiterList(@Field("fours_id") int fours_id);

    //更改服务顾问
    @POST("orders/moveOrder_toOther.jsp")
    @FormUrlEncoded
    Call<ResponseBody> moveOrderToOther(@Field("token") String token, @Field("id") int id,
                                        @Field("waiter_id") int waiter_id);

    //按订单类型获取服务顾问列表
    @POST("count/getwaiterlistbyordertype.jsp")
    @FormUrlEncoded
    Observable<CarShopWaiterList> getWaiterListByOrderType(@Field("token") String token, @Field("order_type") int order_type);

    //通过流程图表流程状态（订单列表上流程状态滚动条）
    @POST("count/getcountinfoofstatus.jsp")
    @FormUrlEncoded
    Observable<CountInfoList> getCountInfoOfStatus(@Field("token") String token, @Field("etime") String etime,
                                                   @Field("btime") String btime, @Field("order_type") int order_type,
                                                   @Field("car_style") String car_style);

    @POST("count/getcountinfoofstatus.jsp")
    @FormUrlEncoded
    Observable<CountInfoList> getCountInfoOfStatus(@Field("token") String token, @Field("etime") String etime,
                                                   @Field("btime") String btime, @Field("order_type") int order_type,
                                                   @Field("waiter") int waiter, @Field("car_style") String car_style);

    /**
     * Narrowest status count: the form carries only token, etime, btime and order_type. The second
     * argument fills etime and the third fills btime, the order every count endpoint in this
     * interface uses. Both are Strings, so passing them swapped still compiles and silently posts
     * the range reversed. The car_style overload above reduces to this one when given a null
     * car_style, since null fields are dropped. order_type, being an int, is present in all four
     * status variants.
     */
    @POST("count/getcountinfoofstatus.jsp")
    @FormUrlEncoded
    Observable<CountInfoList> getCountInfoOfStatus(@Field("token") String token, @Field("etime") String etime,
                                                   @Field("btime") String btime, @Field("order_type") int order_type);

    /**
     * Status count filtered by waiter only. Its signature (String, String, String, int, int)
     * differs from the car_style overload (String, String, String, int, String) only in the last
     * parameter type. An int fifth argument selects this overload and a String selects the other.
     * A literal null as fifth argument resolves to the String overload, because null cannot
     * convert to int. Example: (t, e, b, 2, 5) posts order_type=2 and waiter=5, with no car_style
     * field.
     */
    @POST("count/getcountinfoofstatus.jsp")
    @FormUrlEncoded
    Observable<CountInfoList> getCountInfoOfStatus(@Field("token") String token, @Field("etime") String etime,
                                                   @Field("btime") String btime, @Field("order_type") int order_type,
                                                   @Field("waiter") int waiter);

    //通过车型统计（订单列表上车型过滤）
    @POST("count/getcountinfoofcarstyle.jsp")
    @FormUrlEncoded
    Observable<CountInfoList> getCountInfoOfCarStyle(@Field("token") String token, @Field("etime") String etime,
                                                     @Field("btime") String btime, @Field("order_type") int order_type,
                                                     @Field("waiter") int waiter, @Field("status") String status);

    /**
     * Car-style count with a waiter filter but no status. It differs from its siblings only in
     * which fields appear in the form; all of them post to the same path. The status overload
     * above sends identical fields when its status argument is null: a null String field is left
     * out, while waiter, an int, is always included. A caller can therefore route both cases
     * through that overload without changing what the server receives.
     */
    @POST("count/getcountinfoofcarstyle.jsp")
    @FormUrlEncoded
    Observable<CountInfoList> getCountInfoOfCarStyle(@Field("token") String token, @Field("etime") String etime,
                                                     @Field("btime") String btime, @Field("order_type") int order_type,
                                                     @Field("waiter") int waiter);

    /**
     * Unfiltered car-style count: the form carries only token, etime, btime and order_type. Use
     * this request when neither a waiter nor a status filter applies. The waiter overloads cannot
     * stand in for it, because any int waiter, 0 included, is written into the body as a real
     * value. Example: (t, e, b, 3) posts exactly four fields, with order_type=3.
     */
    @POST("count/getcountinfoofcarstyle.jsp")
    @FormUrlEncoded
    Observable<CountInfoList> getCountInfoOfCarStyle(@Field("token") String token, @Field("etime") String etime,
                                                     @Field("btime") String btime, @Field("order_type") int order_type);

    /**
     * Car-style count filtered by status without a waiter. It posts token, etime, btime,
     * order_type and status to the same path as the getCountInfoOfCarStyle overloads. With a null
     * status it produces the same body as the four-argument overload directly above. The status
     * value goes out as the caller's String with no conversion, so its format is whatever the
     * caller builds.
     */
    @POST("count/getcountinfoofcarstyle.jsp")
    @FormUrlEncoded
    Observable<CountInfoList> getCountInfoOfCarStyleByStatus(@Field("token") String token, @Field("etime") String etime,
                                                             @Field("btime") String btime, @Field("order_type") int order_type,
                                                             @Field("status") String status);

    //通过流程图表顾问（订单列表上服务顾问滚动条）
    @POST("count/getcountinfoofwaiter.jsp")
    @FormUrlEncoded
    Observable<CountInfoList> getCountInfoOfWaiter(@Field("token") String token, @Field("etime") String etime,
                                                   @Field("btime") String btime, @Field("order_type") int order_type,
                                                   @Field("status") String status, @Field("car_style") String car_style);

    /**
     * Waiter count filtered by car style only. Its signature (String, String, String, int, String)
     * is already taken here. That is why the status-only variant of this same path cannot be
     * another overload and is declared as getCountInfoOfWaiterByStatus. Since both methods accept
     * the same argument types, the choice rests on the method name alone, and the compiler cannot
     * catch a car style passed where a status was meant.
     */
    @POST("count/getcountinfoofwaiter.jsp")
    @FormUrlEncoded
    Observable<CountInfoList> getCountInfoOfWaiter(@Field("token") String token, @Field("etime") String etime,
                                                   @Field("btime") String btime, @Field("order_type") int order_type,
                                                   @Field("car_style") String car_style);

    /**
     * Unfiltered waiter count, posting token, etime, btime and order_type. Each optional String
     * filter in the sibling overloads collapses to this request when passed null, because null
     * fields are not written. For example, the six-argument status-and-car_style overload called
     * with both filters null sends the same body as this one.
     */
    @POST("count/getcountinfoofwaiter.jsp")
    @FormUrlEncoded
    Observable<CountInfoList> getCountInfoOfWaiter(@Field("token") String token, @Field("etime") String etime,
                                                   @Field("btime") String btime, @Field("order_type") int order_type);

    /**
     * Waiter count filtered by status alone. It is named apart from the getCountInfoOfWaiter
     * overloads because its parameter types exactly match the car_style overload. Example: (t, e,
     * b, 1, s) posts status=s and no car_style, while getCountInfoOfWaiter(t, e, b, 1, s) posts
     * car_style=s instead. Passing null for status gives the same body as the four-argument
     * getCountInfoOfWaiter.
     */
    @POST("count/getcountinfoofwaiter.jsp")
    @FormUrlEncoded
    Observable<CountInfoList> getCountInfoOfWaiterByStatus(@Field("token") String token, @Field("etime") String etime,
                                                           @Field("btime") String btime, @Field("order_type") int order_type,
                                                           @Field("status") String status);

    //统计订单列表
    @POST("count/getcountorderlist.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getCountOrderList(@Field("token") String token, @Field("etime") String etime,
                                               @Field("btime") String btime, @Field("order_type") int order_type);

    /**
     * Count order list restricted to one waiter. It returns the same OrderAllList model as the
     * plain order queries, so the same list handling applies to its result. Because waiter is an
     * int, 0 is sent as an actual value rather than omitted. Among the count order-list variants,
     * only those without a waiter parameter leave the waiter field out of the form.
     */
    @POST("count/getcountorderlist.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getCountOrderList(@Field("token") String token, @Field("etime") String etime,
                                               @Field("btime") String btime, @Field("order_type") int order_type,
                                               @Field("waiter") int waiter);

    /**
     * Order list restricted by waiter and car style. Its parameter types (String, String, String,
     * int, int, String) are the same ones the waiter-plus-status query needs. That status variant
     * therefore carries the separate name getCountOrderListByStatus. The two post different field
     * names for the same argument positions: car_style here, status there.
     */
    @POST("count/getcountorderlist.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getCountOrderList(@Field("token") String token, @Field("etime") String etime,
                                               @Field("btime") String btime, @Field("order_type") int order_type,
                                               @Field("waiter") int waiter, @Field("car_style") String car_style);

    /**
     * Fullest order-list query, with waiter, status and car_style together. Because null Strings
     * are dropped, this overload can produce the body of any variant that keeps a waiter. Example:
     * (t, e, b, 1, 4, null, null) posts the same fields as the five-argument waiter overload, and
     * (t, e, b, 1, 4, null, c) the same as the waiter-and-car_style overload. The last two
     * parameters run status then car_style, both Strings, so swapping them compiles but posts each
     * value under the other's field name.
     */
    @POST("count/getcountorderlist.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getCountOrderList(@Field("token") String token, @Field("etime") String etime,
                                               @Field("btime") String btime, @Field("order_type") int order_type,
                                               @Field("waiter") int waiter, @Field("status") String status,
                                               @Field("car_style") String car_style);

    /**
     * Order list restricted by car style, without a waiter. Its signature (String, String, String,
     * int, String) is the one a status-only query would also need, so that query is declared as
     * getCountOrderListByStatus further down. Calling this method with a status string posts it
     * under car_style, and the server gets a car-style filter instead.
     */
    @POST("count/getcountorderlist.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getCountOrderList(@Field("token") String token, @Field("etime") String etime,
                                               @Field("btime") String btime, @Field("order_type") int order_type,
                                               @Field("car_style") String car_style);

    /**
     * Order list filtered by status and car style, without a waiter. Both filters are adjacent
     * Strings, so swapping them compiles and posts each value under the wrong field name. A null
     * in either position drops that field. Example: (t, e, b, 1, s, null) is the same request as
     * getCountOrderListByStatus(t, e, b, 1, s), and (t, e, b, 1, null, c) is the same as the
     * car_style-only overload.
     */
    @POST("count/getcountorderlist.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getCountOrderList(@Field("token") String token, @Field("etime") String etime,
                                               @Field("btime") String btime, @Field("order_type") int order_type,
                                               @Field("status") String status, @Field("car_style") String car_style);

    /**
     * Status-filtered order list for one waiter. It is named apart because its parameter types
     * (String, String, String, int, int, String) are already used by the waiter-and-car_style
     * overload. Example: (t, e, b, 2, 9, s) posts order_type=2, waiter=9 and status=s, with no
     * car_style field.
     */
    @POST("count/getcountorderlist.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getCountOrderListByStatus(@Field("token") String token, @Field("etime") String etime,
                                                       @Field("btime") String btime, @Field("order_type") int order_type,
                                                       @Field("waiter") int waiter, @Field("status") String status);

    /**
     * Status-filtered order list with no waiter field. It mirrors the car_style-only overload,
     * whose identical parameter types force the distinct name. With the overloads above, the count
     * order-list path can be reached with every combination of waiter, status and car_style, each
     * present or absent: eight request shapes in all.
     */
    @POST("count/getcountorderlist.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getCountOrderListByStatus(@Field("token") String token, @Field("etime") String etime,
                                                       @Field("btime") String btime, @Field("order_type") int order_type,
                                                       @Field("status") String status);

    //取消预约单
    @POST("orders/cancelOrder.jsp")
    @FormUrlEncoded
    Call<ResponseBody> cancelOrder(@Field("token") String token, @Field("id") int id);

    //通过订单ID开始支付
    @POST("orders/beginPayOrder.jsp")
    @FormUrlEncoded
    Call<ResponseBody> beginPayOrder(@Field("token") String token, @Field("id") int id);

    //服务顾问选中开始接单
    @POST("orders/beginOrder.jsp")
    @FormUrlEncoded
    Call<ResponseBody> beginOrder(@Field("token") String token, @Field("id") int id);

    //查看支付信息
    @POST("orders/getpayInfo.jsp")
    @FormUrlEncoded
    Call<ResponseBody> getPayInfo(@Field("token") String token, @Field("id") int id);


    //获取免费保养WORKSHOP时间段
    @POST("orders/getBaoyang_freelist.jsp")
    @FormUrlEncoded
    Call<ResponseBody> getBaoyangFreeList(@Field("token") String token, @Field("date") String date, @Field("fours_id") int fours_id);

    //确认订单支付
    @POST("orders/confirmPayOrder.jsp")
    @FormUrlEncoded
    Call<ResponseBody> confirmPayOrder(@Field("token") String token, @Field("id") int id);

    //确认充值订单支付
    @POST("orders/confirmPaychongzhiOrder.jsp")
    @FormUrlEncoded
    Call<ResponseBody> confirmPaychongzhiOrder(@Field("token") String token, @Field("id") int id);

    //确认退代金券
    @POST("orders/confirmtuiDaijinquan.jsp")
    @FormUrlEncoded
    Call<ResponseBody> confirmTuiDaijinquan(@Field("token") String token, @Field("id") int id);

    //获取车行充值订单列表
    @POST("orders/getMyShopChongzhiOrders.jsp")
    @FormUrlEncoded
    Observable<DaiJinQuanOrderList> getMyShopChongzhiOrders(@Field("token") String token);

    //获取订单赠送信息
    @POST("orders/getzengsonginfo.jsp")
    @FormUrlEncoded
    Call<ResponseBody> getZengSongInfo(@Field("token") String token, @Field("id") int id, @Field("real_pay") double real_pay,
                                       @Field("cash_dikou") double cash_dikou);

    //查看获取订单默认抵扣红包大金券现金券信息
    @POST("orders/getOrderDefaultDikou.jsp")
    @FormUrlEncoded
    Call<ResponseBody> getOrderDefaultDikou(@Field("token") String token, @Field("id") int id);

    //通过订单ID支付订单
    @POST("orders/payOrder.jsp")
    @FormUrlEncoded
    Call<ResponseBody> payOrder(@Field("token") String token, @Field("id") int id, @Field("pay_type") int pay_type,
                                @Field("hongbao") String hongbao, @Field("daijinquan") String daijinquan, @Field("cash") double cash);

    //获取红包可用列表
    @POST("orders/gethongbaolist.jsp")
    @FormUrlEncoded
    Observable<HongBaoList> getHongBaoList(@Field("token") String token, @Field("order_id") int order_id,
                                           @Field("order_type") int order_type, @Field("chejiahao") String chejiahao,
                                           @Field("order_price") double order_price);

    //获取订单可用大金券列表
    @POST("orders/getdaijinquanlistforsalesuser.jsp")
    @FormUrlEncoded
    Observable<DaiJinQuanList> getDaiJinQuanListForSalesSser(@Field("token") String token, @Field("order_id") int order_id,
                                                             @Field("order_type") int order_type, @Field("owner_id") int owner_id);

    //更新订单车行工种内容
    @POST("orders/updateOrderContent.jsp")
    @FormUrlEncoded
    Call<ResponseBody> updateOrderContent(@Field("token") String token, @Field("id") int id, @Field("order_type") int order_type,
                                          @Field("content") String content, @Field("price") double price, @Field("cur_miles") int cur_miles,
                                          @Field("guzhang_desc") String guzhang_desc, @Field("dingjin") double dingjin, @Field("noyouhui_price") double noyouhui_price);

    //服务顾问提交评论信息
    @POST("comments/postComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> createOrderComment(@Field("content") String content, @Field("order_id") int order_id,
                                          @Field("level") String level, @Field("sheshi") String sheshi,
                                          @Field("liucheng") String liucheng, @Field("shixiao") String shixiao,
                                          @Field("jiage") String jiage, @Field("zhiliang") String zhiliang,
                                          @Field("taidu") String taidu, @Field("nengli") String nengli,
                                          @Field("liyi") String liyi, @Field("pics") String pics,
                                          @Field("token") String token);

    //重置默认车行
    @POST("users/setFoursId.jsp")
    @FormUrlEncoded
    Call<ResponseBody> setDefaultShop(@Field("token") String token, @Field("fours_id") int fours_id);

    //服务顾问获取评论总体状态接口
    @POST("comments/getCommentsForSalesUser.jsp")
    @FormUrlEncoded
    Observable<CommentsList> getCommentsForSalesUser(@Field("token") String token);

    //服务顾问获取评论总体状态接口
    @POST("comments/getCommentsForSalesUser.jsp")
    @FormUrlEncoded
    Observable<CommentsList> getCommentsForSalesUser(@Field("token") String token, @Field("status") int status);

    //通过ID获取评论信息
    @POST("comments/getCommentbyId.jsp")
    @FormUrlEncoded
    Observable<CommentDetail> getCommentById(@Field("comment_id") int comment_id);

    //提交服务顾问已读
    @POST("comments/readComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> readComment(@Field("comment_id") int comment_id);

    //服务顾问获取评论流程信息
    @POST("comments/getCommentProgress.jsp")
    @FormUrlEncoded
    Observable<CommentProgressList> getCommentProgress(@Field("token") String token, @Field("id") int id);

    //获取大金券列表
    @POST("keqing/getdaijinquanlist.jsp")
    @FormUrlEncoded
    Observable<DaiJinQuanList> getDaiJinQuanList(@Field("token") String token, @Field("keqingid") int keqingid);

    //获取大金券流水
    @POST("keqing/getdaijinquanflow.jsp")
    @FormUrlEncoded
    Observable<DaiJinQuanFlowList> getdaijinquanflow(@Field("token") String token, @Field("djq_id") int djq_id);

    //获取红包列表
    @POST("keqing/gethongbaolist.jsp")
    @FormUrlEncoded
    Observable<HongBaoList> getHongBaoList(@Field("token") String token, @Field("keqingid") int keqingid);

    //获取美豆列表
    @POST("keqing/getmeidoulist.jsp")
    @FormUrlEncoded
    Observable<MeiDouList> getMeiDouList(@Field("token") String token, @Field("keqingid") int keqingid);

    //专属销售获取大金券列表
    @POST("market/getdaijinquan_insale.jsp")
    @FormUrlEncoded
    Observable<DaiJinQuanInfoList> getDaiJinQuanInsale(@Field("fours_id") int fours_id, @Field("type") int type);

    //获取保险可续保列表
    @POST("orders/getBaoxianList.jsp")
    @FormUrlEncoded
    Observable<RenewalList> getRenewalList(@Field("baoxiangongsi") String baoxiangongsi);

    //上传文件
    @Multipart
    @POST("file/upload_image.jsp")
    Observable<ResultReturn> uploadSimpleFile(@Part MultipartBody.Part file);

    //回访车行评论信息
    @POST("comments/getCommentsShop.jsp")
    @FormUrlEncoded
    Observable<CommentsList> getCommentsShop(@Field("fours_id") int fours_id);

    /**
     * Shop comment query with a status filter. The one-argument overload above posts only
     * fours_id, so no status field reaches the server. This one always posts status as an int, 0
     * included. The two are therefore distinct requests, not a default and an explicit value.
     * Neither carries a token, so the request depends on fours_id alone.
     */
    @POST("comments/getCommentsShop.jsp")
    @FormUrlEncoded
    Observable<CommentsList> getCommentsShop(@Field("fours_id") int fours_id, @Field("status") int status);

    //点赞车行评论接口
    @POST("comments/zanComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> zanComment(@Field("token") String token, @Field("comment_id") int comment_id);

    //取消点赞车行评论接口
    @POST("comments/cancelZanComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> cancelZanComment(@Field("token") String token, @Field("comment_id") int comment_id);

    //判断是否已经点赞车行评论接口
    @POST("comments/isZanComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> isZanComment(@Field("token") String token, @Field("comment_id") int comment_id);

    //通知回访人员退回重新回访
    @POST("comments/drawbackComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> drawbackComment(@Field("token") String token, @Field("comment_id") int comment_id,
                                       @Field("content") String content);

    //回访队长或厂家审核接口
    @POST("comments/shenheComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> shenheComment(@Field("token") String token, @Field("comment_id") int comment_id,
                                     @Field("result") int result, @Field("content") String content);

    //回访人员获取车型评论状态接口
    @POST("comments/getChexiCommentsForSalesUser.jsp")
    @FormUrlEncoded
    Observable<CarCommentList> getChexiCommentsForSalesUser(@Field("token") String token);

    //回访人员获取车型评论状态接口
    @POST("comments/getChexiCommentsForSalesUser.jsp")
    @FormUrlEncoded
    Observable<CarCommentList> getChexiCommentsForSalesUser(@Field("token") String token, @Field("status") int status);

    //获取回访人员车型评论流程状态
    @POST("comments/getChexiCommentProgress.jsp")
    @FormUrlEncoded
    Observable<CommentProgressList> getChexiCommentProgress(@Field("token") String token, @Field("id") int id);

    //获取车型评论信息
    @POST("comments/getChexiCommentbyId.jsp")
    @FormUrlEncoded
    Observable<CarCommentDetail> getChexiCommentbyId(@Field("comment_id") int comment_id);

    //获取我所有评论车型信息
    @POST("comments/getMyChexiComments.jsp")
    @FormUrlEncoded
    Observable<CarCommentList> getMyChexiComments(@Field("token") String token);

    //点赞车型评论接口
    @POST("comments/zanChexiComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> zanChexiComment(@Field("token") String token, @Field("comment_id") int comment_id);

    //取消点赞车型评论接口
    @POST("comments/cancelZanChexiComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> cancelZanChexiComment(@Field("token") String token, @Field("comment_id") int comment_id);

    //判断是否已经点赞车型评论接口
    @POST("comments/isZanChexiComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> isZanChexiComment(@Field("token") String token, @Field("comment_id") int comment_id);

    //通知回访人员退回重新回访
    @POST("comments/drawbackChexiComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> drawbackChexiComment(@Field("token") String token, @Field("comment_id") int comment_id,
                                            @Field("content") String content);

    //回访车型队长或厂家审核接口
    @POST("comments/shenheChexiComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> shenheChexiComment(@Field("token") String token, @Field("comment_id") int comment_id,
                                          @Field("result") int result, @Field("content") String content);

    //通知回访人员车型已读
    @POST("comments/readChexiComment.jsp")
    @FormUrlEncoded
    Call<ResponseBody> readChexiComment(@Field("comment_id") int comment_id);

    //厂家回访车型评论信息
    @POST("comments/getChexiComments.jsp")
    @FormUrlEncoded
    Observable<CommentsList> getChexiComments(@Field("chexing_id") int chexing_id, @Field("status") int status,
                                              @Field("token") String token);

    //获取最小版本号
    @GET("admin/getminversion.jsp")
    @Headers("Cache-Control: public, max-age=60")
    Observable<MinVersion> getMinVersion();

    //根据品牌获取车型列表
    @POST("cars/get_carstylelistbypipai.jsp")
    @FormUrlEncoded
    Observable<BrandStyleList> getBrandStyleList(@Field("pinpai") String pinpai);

    //获取车辆型号列表
    @POST("count/getcarstylelist.jsp")
    @FormUrlEncoded
    Observable<BrandStyleList> getCarStyleList(@Field("token") String token, @Field("order_type") int order_type);

    //获取个人关注头条信息
    @POST("get_guanzhuarticles.jsp")
    @FormUrlEncoded
    Observable<ToutiaoList> getGuanZhuArticles(@Field("token") String token);

    //获取指定用户关注头条信息
    @POST("get_guanzhuarticlesbyuserid.jsp")
    @FormUrlEncoded
    Observable<ToutiaoList> getGuanZhuArticlesByUserid(@Field("userid") int userid);

    //发送消息
    @POST("messages/sendMessage.jsp")
    @FormUrlEncoded
    Call<ResponseBody> sendMessage(@Field("token") String token, @Field("content") String content, @Field("sendto") String sendto);

    //获取与指定用户消息列表
    @POST("messages/getMessages.jsp")
    @FormUrlEncoded
    Observable<MessageContentList> getMessagesByFromId(@Field("token") String token, @Field("from_id") int from_id);

    //获取所有最新消息
    @POST("messages/getMessages.jsp")
    @FormUrlEncoded
    Observable<MessageContentList> getMessages(@Field("token") String token);

    //阅读消息
    @POST("messages/readMessages.jsp")
    @FormUrlEncoded
    Call<ResponseBody> readMessage(@Field("token") String token, @Field("ids") String ids);

    //添加指标数据
    @POST("board/addaboarddata.jsp")
    @FormUrlEncoded
    Call<ResponseBody> addAboardData(@Field("token") String token, @Field("index_id") int index_id,
                                     @Field("sub_index") String sub_index,
                                     @Field("value") double value,
                                     @Field("time") String time,
                                     @Field("comment") String comment);

    //删除指标数据
    @POST("board/removeaboarddata.jsp")
    @FormUrlEncoded
    Call<ResponseBody> removeAboardData(@Field("token") String token, @Field("id") int id);

    //获取公式所有指标列表
    @POST("board/getboardindexlist.jsp")
    @FormUrlEncoded
    Observable<KanbanIndexList> getBoardIndexList(@Field("token") String token);

    //展示车行所有指标列表
    @POST("board/getAllboardindexThisshop.jsp")
    @FormUrlEncoded
    Observable<KanbanIndexList> getAllboardindexThisshop(@Field("token") String token);

    //获取指标详情
    @POST("board/getboardindexdetail.jsp")
    @FormUrlEncoded
    Observable<KanbanDetail> getBoardIndexDetail(@Field("token") String token, @Field("id") int id);

    //获取所有指标目标完成数据列表
    @POST("board/getboardindexCountInfolist.jsp")
    @FormUrlEncoded
    Observable<TongjiList> getBoardIndexCountInfoList(@Field("token") String token);

    //保存月指标目标值
    @POST("board/setboardtarget.jsp")
    @FormUrlEncoded
    Call<ResponseBody> setBoardTarget(@Field("token") String token, @Field("index_id") int index_id, @Field("month") String month,
                                      @Field("target") double target);

    //获取月指标目标值
    @POST("board/getboardtarget.jsp")
    @FormUrlEncoded
    Call<ResponseBody> getBoardTarget(@Field("token") String token, @Field("index_id") int index_id, @Field("month") String month);

    //获取指标数据列表
    @POST("board/getboarddatalist.jsp")
    @FormUrlEncoded
    Observable<KanbanDataList> getBoardDataList(@Field("token") String token, @Field("index_id") int index_id,
                                                @Field("bdate") String bdate, @Field("edate") String edate);

    /**
     * Board data for one index with no date range: only token and index_id are posted. The dated
     * overload above takes bdate before edate, the reverse of the etime-then-btime order the count
     * endpoints use, so argument order cannot be carried over between the two. Passing null for
     * both dates to that overload sends the same body as this one, since null fields are omitted.
     */
    @POST("board/getboarddatalist.jsp")
    @FormUrlEncoded
    Observable<KanbanDataList> getBoardDataList(@Field("token") String token, @Field("index_id") int index_id);

    //通过ID获得指标统计数据
    @POST("board/getboardcountinfo.jsp")
    @FormUrlEncoded
    Observable<KanbanCountList> getBoardCountInfo(@Field("token") String token, @Field("index_id") int index_id,
                                                  @Field("sub_index") String sub_index, @Field("bdate") String bdate,
                                                  @Field("edate") String edate);

    /**
     * Board count info without sub_index. The five-argument overload above puts sub_index between
     * index_id and bdate, and all three are Strings. Here (t, 3, b, e) posts index_id=3, bdate=b
     * and edate=e. The five-argument call with a null sub_index produces the identical form. A
     * non-null sub_index is only sent through that overload.
     */
    @POST("board/getboardcountinfo.jsp")
    @FormUrlEncoded
    Observable<KanbanCountList> getBoardCountInfo(@Field("token") String token, @Field("index_id") int index_id,
                                                  @Field("bdate") String bdate, @Field("edate") String edate);

    //获取收藏的指标
    @POST("board/getfaviourate.jsp")
    @FormUrlEncoded
    Call<ResponseBody> getFaviourate(@Field("token") String token);

    //保存收藏的指标
    @POST("board/setfaviourate.jsp")
    @FormUrlEncoded
    Call<ResponseBody> setFaviourate(@Field("token") String token, @Field("faviourate") String faviourate);

    //删除指标公式
    @POST("board/removeboardindex.jsp")
    @FormUrlEncoded
    Call<ResponseBody> removeBoardIndex(@Field("token") String token, @Field("id") int id);

    //修改指标公式
    @POST("board/updateboardindex.jsp")
    @FormUrlEncoded
    Call<ResponseBody> updateBoardIndex(@Field("token") String token, @Field("id") int id, @Field("name") String name,
                                        @Field("unit") String unit, @Field("subindex") String subindex,
                                        @Field("readids") String readids, @Field("editids") String editids,
                                        @Field("isopen") String isopen);

    //新增指标公式
    @POST("board/createboardindex.jsp")
    @FormUrlEncoded
    Call<ResponseBody> createBoardIndex(@Field("token") String token, @Field("name") String name,
                                        @Field("unit") String unit, @Field("subindex") String subindex,
                                        @Field("readids") String readids, @Field("editids") String editids,
                                        @Field("isopen") String isopen);

    //获取车行所有下属员工
    @POST("board/getshopusers.jsp")
    @FormUrlEncoded
    Observable<CarShopWaiterList> getsHopusers(@Field("token") String token);

    //获取车行所有保险公司列表
    @POST("admin/getbaoxiangongsi_list.jsp")
    @FormUrlEncoded
    Observable<BaoXianGongSiList> getBaoxiangongsiList(@Field("fours_id") int fours_id);

    //获取车行活动相册列表
    @POST("admin/get_fours_pics.jsp")
    @FormUrlEncoded
    Observable<NetImageList> getNetImageList(@Field("fours_id") int fours_id);

    //获取车行所有头条列表
    @POST("admin/get_toutiaolist.jsp")
    @FormUrlEncoded
    Observable<ToutiaoList> getToutiaolist(@Field("fours_id") int fours_id);

    //收藏头条
    @POST("admin/shoucangtoutiao.jsp")
    @FormUrlEncoded
    Call<ResponseBody> shoucangToutiao(@Field("token") String token, @Field("item_id") int id);

    //是否收藏头条
    @POST("admin/isshoucangtoutiao.jsp")
    @FormUrlEncoded
    Call<ResponseBody> isShoucangToutiao(@Field("token") String token, @Field("item_id") int id);

    //取消收藏头条
    @POST("admin/cancelshoucangtoutiao.jsp")
    @FormUrlEncoded
    Call<ResponseBody> cancelShoucangToutiao(@Field("token") String token, @Field("item_id") int id);

    //获取头条收藏列表
    @POST("admin/getshoucanglist.jsp")
    @FormUrlEncoded
    Observable<ToutiaoList> getShoucangList(@Field("token") String token);

    //获取车行详情
    @POST("admin/getShopDetail.jsp")
    @FormUrlEncoded
    Observable<CarShop> getShopDetail(@Field("fours_id") int fours_id);

    //提交意见和建议
    @POST("admin/feedback.jsp")
    @FormUrlEncoded
    Call<ResponseBody> feedBack(@Field("token") String token, @Field("content") String content, @Field("type") String type);

    //新增车行申请
    @POST("admin/doadd_apply.jsp")
    @FormUrlEncoded
    Call<ResponseBody> addShop(@Field("city") String city, @Field("pinpai") String pinpai, @Field("address") String address,
                               @Field("contact") String contact, @Field("mobile") String mobile, @Field("name") String name);

    //获取首页菜单头条列表
    @POST("admin/getHuodongHeadpics.jsp")
    @FormUrlEncoded
    Observable<HeadList> getHuodongHeadpics(@Field("fours_id") int fours_id);

    //获取车系销售套餐信息
    @POST("orders/getchexisaleinfo.jsp")
    @FormUrlEncoded
    Observable<CarBuyTaoCan> getCheXiSaleInfo(@Field("token") String token, @Field("chexi_id") int chexi_id);

    //获取柯擎所有订单
    @POST("keqing/getkeqingorderlist.jsp")
    @FormUrlEncoded
    Observable<OrderAllList> getKeQingOrderList(@Field("token") String token, @Field("keqing_id") int keqing_id);

    //获取流水信息
    @POST("keqing/getcashlist.jsp")
    @FormUrlEncoded
    Observable<CashList> getCashList(@Field("token") String token, @Field("keqingid") int keqingid);

    //获取柯擎服务顾问列表
    @POST("keqing/getkeqingwaiterlist.jsp")
    @FormUrlEncoded
    Observable<CarShopWaiterList> getKeQingWaiterList(@Field("token") String token, @Field("keqingid") int keqingid);

    //获取柯擎详情
    @POST("keqing/getkeqingdetail.jsp")
    @FormUrlEncoded
    Observable<KeQingInfo> getKeQingdetail(@Field("token") String token, @Field("keqing_id") int keqing_id);

    //获取所有柯擎
    @POST("keqing/getkeqinglist.jsp")
    @FormUrlEncoded
    Observable<KeQing> getKeQingList(@Field("token") String token);

    //获取默认服务顾问的顾客列表
    @POST("users/getcustomersbydefaultwaiter.jsp")
    @FormUrlEncoded
    Observable<CustomersList> getCustomersByDefaultWaiter(@Field("token") String token);

    //获取指定顾客所有柯擎
    @POST("keqing/getkeqinglistbyuserid.jsp")
    @FormUrlEncoded
    Observable<KeQing> getKeQingListByUserid(@Field("token") String token, @Field("user_id") int userid, @Field("chejia") String chejia);

    //获取所有柯擎顾客分组
    @POST("keqing/getkeqingfenzhulist.jsp")
    @FormUrlEncoded
    Observable<GroupList> getKeQingFenZhuList(@Field("token") String token);

    //添加柯擎顾客分组
    @POST("keqing/addkeqingfenzhu.jsp")
    @FormUrlEncoded
    Call<ResponseBody> addKeqingfenzhu(@Field("token") String token, @Field("content") String content, @Field("name") String name);

    //删除柯擎顾客分组
    @POST("keqing/deletekeqingfenzhu.jsp")
    @FormUrlEncoded
    Call<ResponseBody> deleteKeQingFenZhu(@Field("token") String token, @Field("fenzhu_id") int fenzhu_id);

    //修改柯擎顾客分组
    @POST("keqing/updatekeqingfenzhu.jsp")
    @FormUrlEncoded
    Call<ResponseBody> updateKeQingFenZhu(@Field("token") String token, @Field("fenzhu_id") int fenzhu_id, @Field("content") String content, @Field("name") String name);

    //查看柯擎累计者列表
    @POST("keqing/getleijizhelist.jsp")
    @FormUrlEncoded
    Observable<LeiJiZheList> getLeiJiZheList(@Field("token") String token, @Field("keqingid") int keqingid);

    //获取柯擎备注
    @POST("keqing/getkeqingbeizhu.jsp")
    @FormUrlEncoded
    Call<ResponseBody> getKeQingBeiZhu(@Field("token") String token, @Field("keqing_id") int keqing_id);

    //修改柯擎备注
    @POST("keqing/updatekeqingbeizhu.jsp")
    @FormUrlEncoded
    Call<ResponseBody> updateKeQingBeiZhu(@Field("token") String token, @Field("beizhu_content") String beizhu_content, @Field("keqing_id") int keqing_id);

    //以JSON提交新建预约单
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("orders/createOrder.jsp")
    Call<ResponseBody> createOrderJson(@Body RequestBody body);

    //查询车行已完成预约单信息
    @POST("count/getfinishedorderinfo.jsp")
    @FormUrlEncoded
    Observable<FinishedOrderInfoList> getFinishedOrderInfo(@Field("token") String token);


}
