/*
 * Builds the app's Retrofit client for the dealer server and exposes its endpoints as methods that
 * forward to CarNetworkService. builder() refuses to make a manager while offline. The private
 * constructor first ensures the shared static OkHttpClient exists, then builds Retrofit on it with
 * Gson conversion, RxJava adapters and main-thread callbacks. That client has a 100 MB disk cache,
 * a cache-rewriting interceptor and, for an https base URL, the platform's default TLS trust. Most
 * methods pass their arguments straight through; the rest choose a service overload by which
 * optional filters are set, where a null String or an int below a threshold means "not given".
 */
package com.welratia.cardiydealer.common.http;

import com.welratia.cardiydealer.common.common.AppContext;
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
import com.welratia.cardiydealer.common.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class CarRetrofitManager {
    /**
     * A header-line prefix that a caller completes with a number of seconds; for example,
     * appending CACHE_STALE_SHORT gives "Cache-Control: public, max-age=60".
     */
    public static final String CACHE_CONTROL_AGE = "Cache-Control: public, max-age=";
    /**
     * A request carrying these directives accepts only a cached response, up to 604800 seconds
     * (seven days) stale, which is the same span as CACHE_STALE_LONG.
     */
    public static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=604800";
    /**
     * In standard HTTP caching, max-age=0 makes a stored response stale at once, so the cache must
     * go back to the server rather than serve its copy.
     */
    public static final String CACHE_CONTROL_NETWORK = "max-age=0";
    /**
     * 60 * 60 * 24 * 7 = 604800 seconds, or seven days; the interceptor uses it as max-stale on
     * responses built while offline.
     */
    public static final int CACHE_STALE_LONG = 60 * 60 * 24 * 7;
    /**
     * Sixty seconds, the short freshness span that pairs with CACHE_CONTROL_AGE.
     */
    public static final int CACHE_STALE_SHORT = 60;
    /**
     * The dealer server: the system property cardiydealer.server (the setting of ServerUrl.SERVER)
     * points BASE_URL and SRC_URL, and the pages built on them, at one server.
     */
    private static final String SERVER = System.getProperty("cardiydealer.server");
    /**
     * ORIGIN is the root for the web pages below and for SRC_URL; when the property is absent it
     * falls back to an http address on port 8080.
     */
    private static final String ORIGIN = SERVER != null ? SERVER : "http://www.car-dealer.example:8080";
    public static final String BASE_URL = SERVER != null ? SERVER + "/Car/" : "https://www.car-dealer.example:8443/Car/";
    public static final String BAOYANG_URL = ORIGIN + "/Car_files/baoyangzuoyexiangmu";//保养作业项目
    /**
     * Callers append a shop id after "fours_id=" to open that shop's page.
     */
    public static final String LEXIANG_URL = ORIGIN + "/Car/mobilepages/huiyuanlexiang/?fours_id=";//会员乐享
    public static final String SHIGU_URL = ORIGIN + "/Car_files/fuwu/shigu.html";//事故
    public static final String SRC_URL = ORIGIN;
    public static final String PROBLEM_URL = ORIGIN + "/Car_files/my/qa/";  //问题帮助
    public static final String ABOUT_URL = ORIGIN + "/Car_files/my/about";  //关于我们
    /**
     * This field is static, so one client, with its cache and connection pool, serves every
     * manager instance; it is set by the first initOkHttpClient run, or by any direct call to
     * setWrapTLSClient.
     */
    private static OkHttpClient mOkHttpClient;
    /**
     * Assigned only on the instance whose construction built the shared client; managers created
     * later leave it null.
     */
    private OkHttpClient.Builder okHttpBuilder;
    /**
     * The Retrofit proxy created in the constructor; every endpoint method below delegates to it,
     * so it must be set before any of them runs.
     */
    private final CarNetworkService mNetworkService;

    /**
     * 拦截器 用来重写CacheControl 当用户没网络的时候 就给他加载缓存的数据
     */
    private Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        // Registered twice on the shared client, as an application interceptor and as a network
        // interceptor, so it runs once per call and again when a call reaches the network. Only
        // the first manager's instance is ever registered, because later managers reuse the
        // existing client.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Offline, the request is rewritten to FORCE_CACHE (only-if-cached with unbounded
            // max-stale) so OkHttp answers from the disk cache. If nothing is cached, OkHttp
            // returns a 504 response instead of trying the network.
            if (!Utils.isNetWorkConnected()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            // proceed sends the request, rewritten or not, on down the chain and returns what the
            // cache or the server produced.
            Response originalResponse = chain.proceed(request);
            Response response;
            // Connectivity is checked again here rather than reusing the earlier result, so the
            // header chosen for the response follows the state at the time the response returns.
            if (Utils.isNetWorkConnected()) {
                String cacheControl = request.cacheControl().toString();
                response = originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // Offline, the response is marked public and only-if-cached with a max-stale of
                // CACHE_STALE_LONG (604800 s), so a copy up to seven days stale is accepted.
                response = originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_LONG)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        }
    };
    /**
     * Returns null when Utils.isNetWorkConnected() is false, so every caller must check the result
     * before using it. A manager created while online keeps working after connectivity drops; from
     * then on the interceptor steers its requests to the cache.
     */
    public static CarRetrofitManager builder(){
        if (!Utils.isNetWorkConnected())
            return null;
        return new CarRetrofitManager();
    }
    /**
     * initOkHttpClient must run first, because the Retrofit builder below reads the static
     * mOkHttpClient that it sets.
     */
    private CarRetrofitManager() {
        initOkHttpClient();
        // 获取retrofit的实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(mOkHttpClient)  //自己定义的okhttp
                // Call callbacks on the main thread, as Retrofit does on the device (it tells the
                // device by the VM's name, which the host here does not carry)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //创建访问API的请求
        mNetworkService = retrofit.create(CarNetworkService.class);
    }

    /**
     * 初始化OKHttpClient
     */
    private void initOkHttpClient() {
        // A new logging interceptor is made on each construction, but it is attached only when
        // this call is the one that builds the shared client.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // 请求中带有密码和token，不输出到日志
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Double-checked creation under the class lock, so managers constructed on two threads at
        // once still produce a single shared client.
        if (mOkHttpClient == null) {
            synchronized (CarRetrofitManager.class) {
                if (mOkHttpClient == null) {
                    //设置缓存路径  还有大小 100M
                    File cacheFile = new File(AppContext.getInstance().getCacheDir(), "HttpCache");
                    // 1024 * 1024 * 100 = 104,857,600 bytes, the most the disk cache may hold.
                    Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);

                    // The scheme of BASE_URL picks the branch: a plain builder here, or the TLS
                    // setup in setWrapTLSClient. Both configure the same cache, interceptors,
                    // retry policy and 15-second connect timeout, so a change to one should be
                    // made to both.
                    if (!isHttps(BASE_URL)){
                        okHttpBuilder = new OkHttpClient.Builder();
                        mOkHttpClient = okHttpBuilder
                                .cache(cache)  //这里依然设置缓存
                                .addInterceptor(mRewriteCacheControlInterceptor)
                                .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                                .addInterceptor(loggingInterceptor)
                                .retryOnConnectionFailure(true)
                                .connectTimeout(15, TimeUnit.SECONDS)
                                .build();
                    }else {
                        // mOkHttpClient is assigned inside setWrapTLSClient, and only if its TLS
                        // setup succeeds.
                        setWrapTLSClient(cache,loggingInterceptor);
                    }

                }
            }
        }
    }
    public static boolean isHttps(String url){
        return url.startsWith("https");
    }

    /**
     * 用于https协议的装饰
     */
    public void setWrapTLSClient(Cache cache,HttpLoggingInterceptor loggingInterceptor){
        // Builds the shared client with TLS backed by the platform's default trust store, using
        // the same cache and interceptors as the plain branch. It is public, and calling it
        // directly replaces the client that all managers share.
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the platform's default trusted
            // certificate authorities.
            trustManagerFactory.init((KeyStore) null);
            // Takes the first trust manager and casts it to X509TrustManager; the cast fails if
            // the default algorithm yields another kind first.
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sc = SSLContext.getInstance("TLS");
            // No key managers are given, so the client presents no certificate of its own.
            sc.init(null, new TrustManager[] {trustManager}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
            okHttpBuilder = new OkHttpClient.Builder();
            // The trust manager is passed along with the socket factory, as OkHttp's two-argument
            // sslSocketFactory method requires.
            mOkHttpClient = okHttpBuilder
                    .cache(cache)  //这里依然设置缓存
                    .addInterceptor(mRewriteCacheControlInterceptor)
                    .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                    .addInterceptor(loggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .build();
        } catch (NoSuchAlgorithmException nsae) {
            // On any caught exception, the stack trace is printed and mOkHttpClient keeps its
            // previous value, which is null on a first build, so the constructor then gives
            // Retrofit no client.
            nsae.printStackTrace();
        } catch (KeyManagementException kme) {
            kme.printStackTrace();
        } catch (KeyStoreException kse) {
            kse.printStackTrace();
        }

    }

    /**
     * Methods returning Call perform nothing until the caller executes or enqueues the call.
     * Enqueued callbacks arrive on the main thread through the callback executor, and the raw
     * ResponseBody is left for the caller to read.
     */
    public Call<ResponseBody> login(String account,String password){
        return mNetworkService.login(account,password);
    }

    public Call<ResponseBody> setUserPwd(String oldpwd,String newpwd,String token){
        return mNetworkService.setUserPwd(oldpwd,newpwd,token);
    }

    /**
     * Methods returning Observable go through RxJavaCallAdapterFactory.create(), which runs the
     * request on whichever thread subscribes; Gson parses the body into the model type.
     */
    public Observable<CarShop> getShopDetail(int fours_id){
        return mNetworkService.getShopDetail(fours_id);
    }

    public Call<ResponseBody> addShop(String city, String pinpai, String address, String contact, String mobile, String name){
        return mNetworkService.addShop(city,pinpai,address,contact,mobile,name);
    }

    public Observable<BrandStyleList> getCarStyleList(String token,int flag){
        return mNetworkService.getCarStyleList(token,flag);
    }

    public Observable<CarShopWaiterList> getWaiterListByOrdeType(String token, int ordertype){
        return mNetworkService.getWaiterListByOrderType(token,ordertype);
    }

    /**
     * Picks the overload from two optional filters, where caruser below 0 or a null chexing omits
     * that filter. For example, caruser = -1 with chexing = "A" goes to
     * getCountInfoOfCarStyleByStatus carrying chexing, and caruser = 2 with chexing null goes to
     * the overload carrying caruser only.
     */
    public Observable<CountInfoList> getCountInfoOfCarStyle(String token, String start, String end, int type, int caruser, String chexing){
        if (caruser >= 0&&chexing!=null)
            return mNetworkService.getCountInfoOfCarStyle(token,start,end,type,caruser,chexing);
        if (caruser >= 0&&chexing==null)
            return mNetworkService.getCountInfoOfCarStyle(token,start,end,type,caruser);
        if (caruser < 0&&chexing!=null)
            return mNetworkService.getCountInfoOfCarStyleByStatus(token,start,end,type,chexing);
        else
            return mNetworkService.getCountInfoOfCarStyle(token,start,end,type);
    }

    public Observable<CountInfoList> getCountInfoOfWaiter(String token, String start, String end, int type, String status,String chexing){
        // A null status or chexing omits that filter: status "1" with chexing null calls
        // getCountInfoOfWaiterByStatus, and both null calls the four-argument overload.
        if(status!=null&&chexing==null)
            return mNetworkService.getCountInfoOfWaiterByStatus(token,start,end,type,status);
        else if(status==null&&chexing!=null)
            return mNetworkService.getCountInfoOfWaiter(token,start,end,type,chexing);
        else if(status!=null&&chexing!=null)
            return mNetworkService.getCountInfoOfWaiter(token,start,end,type,status,chexing);
        else
            return mNetworkService.getCountInfoOfWaiter(token,start,end,type);

    }

    public Observable<CountInfoList> getCountInfoOfStatus(String token, String start, String end, int type, int caruser,String chexing){
        // Same rule as getCountInfoOfCarStyle, except the case with no user and a chexing stays on
        // getCountInfoOfStatus rather than a ByStatus variant.
        if (caruser >= 0&&chexing!=null)
            return mNetworkService.getCountInfoOfStatus(token,start,end,type,caruser,chexing);

        if (caruser >= 0&&chexing==null)
            return mNetworkService.getCountInfoOfStatus(token,start,end,type,caruser);
        if (caruser < 0&&chexing!=null)
            return mNetworkService.getCountInfoOfStatus(token,start,end,type,chexing);

        else
            return mNetworkService.getCountInfoOfStatus(token,start,end,type);
    }

    /**
     * caruser < 0 drops the user filter, and a null status or chexing drops that filter.
     * Conditions are tested in order. The final else covers only no user with status and chexing
     * both null.
     */
    public Observable<OrderAllList> getCountOrderList(String token, String start, String end, int type, int caruser, String status,String chexing){
        if (caruser >= 0&& status!=null&&chexing!=null)
            return mNetworkService.getCountOrderList(token,start,end,type,caruser,status,chexing);

        if (caruser >= 0&& status==null&&chexing!=null)
            return mNetworkService.getCountOrderList(token,start,end,type,caruser,chexing);

        if (caruser >= 0&& status!=null&&chexing==null)
            return mNetworkService.getCountOrderListByStatus(token,start,end,type,caruser,status);

        // This call and the one with no user and only chexing both take five arguments; Java picks
        // between them by the last argument's type, int caruser or String chexing.
        if (caruser >= 0&& status==null&&chexing==null)
            return mNetworkService.getCountOrderList(token,start,end,type,caruser);

        if (caruser < 0&& status!=null&&chexing==null)
            return mNetworkService.getCountOrderListByStatus(token,start,end,type,status);

        if (caruser < 0&& status==null&&chexing!=null)
            return mNetworkService.getCountOrderList(token,start,end,type,chexing);

        if (caruser < 0&& status!=null&&chexing!=null)
            return mNetworkService.getCountOrderList(token,start,end,type,status,chexing);
        else
            return mNetworkService.getCountOrderList(token,start,end,type);
    }

    public Observable<FinishedOrderInfoList> getFinishedOrderInfo(String token){
        return mNetworkService.getFinishedOrderInfo(token);
    }

    public Observable<OrderAllList> getOrdersForSalesUser(String token,String start, String end, int orderType){
        if(orderType>=0){
          // Hands end before start to the service, the reverse of this method's own parameter
          // order; the order-type branch sends the date range along with it.
          return mNetworkService.getOrdersForSalesUser(token,end,start,orderType);
        }
        else if(end!=null){
            return mNetworkService.getOrdersForSalesUser(token,end,start);
        }
        else
            return mNetworkService.getOrdersForSalesUser(token);
    }


    /**
     * 获取4s店的服务人员列表,type大于0时按类型获取,否则获取全部
     */
    public Observable<CarShopWaiterList> getCarShopWaiterList(int fours_id, int type) {
        // Unlike most filters here, type 0 counts as "not given" and fetches all waiters.
        if (type > 0)
            return mNetworkService.getCarShopWaiterList(fours_id, type);
        else
            return mNetworkService.getAllCarShopWaiterList(fours_id);
    }

    public Observable<CustomersList> getCustomersByDefaultWaiter(String token){
        return mNetworkService.getCustomersByDefaultWaiter(token);
    }

    public Observable<CarInfo> getCarInfo(String token,int car_id){
        return mNetworkService.getCarInfo(token,car_id);
    }

    public Call<ResponseBody> addCarInfo(String pinpai, String icon, int year, String style, String sub_style, String chepai,
                                         String owner_name, String idcode, String enginecode, String chejiahao, String register_time, String is_second, String nianjian, String baoxiangongsi, String jiaoqiang_time, String shangye_time, String baoxian_content, int last_miles, String last_baoyang, String token){
        // Twenty parameters are forwarded by position, so their order must match the service
        // method exactly; several same-typed Strings sit side by side, and a swap would compile
        // without complaint.
        return mNetworkService.addCarInfo(pinpai,icon,year,style,sub_style,chepai,owner_name,idcode,enginecode,chejiahao,register_time,is_second,nianjian,baoxiangongsi,jiaoqiang_time,shangye_time,baoxian_content,last_miles,last_baoyang,token);
    }

    public Call<ResponseBody> updateCarInfo(String pinpai, String icon, int year, String style, String sub_style, String chepai,
                                            String owner_name, String idcode, String enginecode, String chejiahao, String register_time, String is_second, String nianjian, String baoxiangongsi, String jiaoqiang_time,
                                            String shangye_time, String baoxian_content, int last_miles, String last_baoyang, String token, int id){
        // Same positional forwarding as addCarInfo, with the record id appended last.
        return mNetworkService.updateCarInfo(pinpai,icon,year,style,sub_style,chepai,owner_name,idcode,enginecode,chejiahao,register_time,is_second,nianjian,baoxiangongsi,jiaoqiang_time,shangye_time,baoxian_content,last_miles,last_baoyang,token,id);
    }

    public Call<ResponseBody> removeCar(String token,int car_id){
        return mNetworkService.removeCar(token,car_id);
    }

    public Call<ResponseBody> setDefaultCar(String token,int car_id){
        return mNetworkService.setDefaultCar(token,car_id);
    }


    public Observable<CarInfo> getDefaultCar(String token){
        return mNetworkService.getDefaultCar(token);
    }

    public Call<ResponseBody> addCarInfoJson(RequestBody body){
        // JSON variants of the car-record calls: the caller builds the RequestBody, so no field
        // mapping happens here.
        return mNetworkService.addCarInfoJson(body);
    }
    public Call<ResponseBody> updateCarInfoJson(RequestBody body){
        return mNetworkService.updateCarInfoJson(body);
    }

    public Observable<MaintainList> getMaintainList(String token, int car_id, int last_miles, int cur_miles, String time_last){
        return mNetworkService.getMaintainList(token,car_id,last_miles,cur_miles,time_last);
    }

    public Call<ResponseBody> createOrderJson(RequestBody body){
        return mNetworkService.createOrderJson(body);
    }

    public Call<ResponseBody> createMaintianOrder(String title, int waiter_id, int cur_miles, int last_miles,
                                                  String car_desc, String car_desc2, int car_id, String car_number, String contact, String contact_mobile,
                                                  String time, String addtime,int order_type, String order_desc, int car_style, String token){
        // Sixteen positional arguments, forwarded in declaration order to the service method of
        // the same spelling.
        return mNetworkService.createMaintianOrder(title,waiter_id,cur_miles,last_miles,car_desc,car_desc2,car_id,car_number,contact,contact_mobile,
                time,addtime,order_type,order_desc, car_style, token);
    }

    public Call<ResponseBody> createRepairOrder(String title, int waiter_id, int cur_miles, String car_desc, int car_id, String chepai, String contact, String mobile,
                                                String yuyuetime, String special_req, int special_req_type, int type, String token){
        return mNetworkService.createRepairOrder(title,waiter_id,cur_miles,car_desc,car_id,chepai,contact,mobile,yuyuetime,special_req,special_req_type,type,token);
    }

    public Call<ResponseBody> createAccidentOrder(String title, int waiter_id, String location,String car_desc, int car_id, String chepai, String contact, String mobile,
                                                  String yuyuetime, String special_req, int special_req_type, int type, String token){
        return mNetworkService.createAccidentOrder(title,waiter_id,location,car_desc,car_id,chepai,contact,mobile,yuyuetime,special_req,special_req_type,type,token);
    }

    public Call<ResponseBody> createRenewalOrder(String title, int waiter_id, String car_desc, int car_id, String chepai, String contact, String mobile,
                                                 String yuyuetime, String jiaoqiang, String shangye, int baodan_type, String baoxiangongsi, String baoxian_content, int type, String token){
        return mNetworkService.createRenewalOrder(title,waiter_id,car_desc,car_id,chepai,contact,mobile,yuyuetime,jiaoqiang,shangye,baodan_type,baoxiangongsi,baoxian_content,type,token);
    }

    public Observable<OrderInfo> getOrderDetailbyId(String token,int id){
        return mNetworkService.getOrderDetailbyId(token,id);
    }

    public Observable<OrderAllList> getAllOrderList(String token,int type){
        // A type of 0 or above filters by order type; any negative value lists all orders.
        if(type>=0)
            return mNetworkService.getAllOrderListByType(token,type);
        else
            return mNetworkService.getAllOrderList(token);
    }

    public Call<ResponseBody> createOrderComment(String content, int order_id, String level, String sheshi, String liucheng, String shixiao, String jiage, String zhiliang, String taidu, String nengli, String liyi, String pics, String token) {
        // Forwards rating fields and pics as Strings; any encoding of several pictures into pics
        // is left to the caller.
        return mNetworkService.createOrderComment(content,order_id,level,sheshi,liucheng,shixiao,jiage,zhiliang,taidu,nengli,liyi,pics,token);
    }

    public Observable<MessageContentList> getMessages(String token,int from_id){
        // Only a positive from_id narrows the messages to one sender; 0 or a negative id fetches
        // all.
        if(from_id>0)
            return mNetworkService.getMessagesByFromId(token,from_id);
        else
            return mNetworkService.getMessages(token);
    }

    public Call<ResponseBody> sendMessage(String token, String content, String to_id){
        return mNetworkService.sendMessage(token,content,to_id);
    }

    public Call<ResponseBody> readMessage(String token,String ids){
        return mNetworkService.readMessage(token,ids);
    }

    public Observable<CarShopWaiter>  getUserInfo(int user_id){
        return mNetworkService.getUserInfo(user_id);
    }

    public Observable<UserInfo> getMyInfo(String token){
        return mNetworkService.getMyInfo(token);
    }

    public Call<ResponseBody> payOrder(String token, int order_id, int type, String fafang_id, String djq, double dikou){
        // dikou is sent as a double alongside the voucher arguments, exactly as given.
        return mNetworkService.payOrder(token,order_id,type,fafang_id,djq, dikou);
    }

    public Observable<RenewalList> getRenewalList(String car_number){
        return mNetworkService.getRenewalList(car_number);
    }

    public Observable<ProgressList> getOrderProgress(String token, int order_id){
        return mNetworkService.getOrderProgress(token,order_id);
    }

    public Observable<ResultReturn> uploadSimpleFile(MultipartBody.Part file){
        // The caller builds the multipart part; the server's reply is parsed into ResultReturn.
        return mNetworkService.uploadSimpleFile(file);
    }

    public Call<ResponseBody> setUserInfo(String icon, String realname, String mobile, String description,int sex,String token){
        // Forwards to the service method spelled setUserinfo, with sex as an int.
        return mNetworkService.setUserinfo(icon,realname,mobile,description,sex,token);
    }

    public Observable<ToutiaoList> getGuanZhuArticles(String token){
        return mNetworkService.getGuanZhuArticles(token);
    }

    public Observable<ToutiaoList> getGuanZhuArticlesByUserid(int user_id){
        return mNetworkService.getGuanZhuArticlesByUserid(user_id);
    }

    public Observable<ToutiaoList> getToutiaolist(int fours_id){
        return mNetworkService.getToutiaolist(fours_id);
    }

    public Call<ResponseBody> getBaoyangFreeList(String token,String car_number,int fours_id){
        return mNetworkService.getBaoyangFreeList(token,car_number,fours_id);
    }

    public Call<ResponseBody> setDefaultShop(String token,int fours_id){
        return mNetworkService.setDefaultShop(token,fours_id);
    }

    public Call<ResponseBody> cancelOrder(String token,int order_id){
        return mNetworkService.cancelOrder(token,order_id);
    }

    public Observable<NetImageList> getNetImageList(int fours_id){
        return mNetworkService.getNetImageList(fours_id);
    }

    public Observable<CommentsList> getCommentsShop(int fours_id, int  comment_type){
        // A negative comment_type drops the type filter; 0 and above select the overload with a
        // type.
        if(comment_type<0)
            return mNetworkService.getCommentsShop(fours_id);
        else
            return mNetworkService.getCommentsShop(fours_id,comment_type);
    }

    public Observable<CommentsList> getCommentsForSalesUser(String token, int comment_type){
        if (comment_type<0)
            return mNetworkService.getCommentsForSalesUser(token);
        else
            return mNetworkService.getCommentsForSalesUser(token, comment_type);
    }
    public Observable<CarCommentList> getChexiCommentsForSalesUser(String token, int comment_type){
        // Same negative-means-all rule as getCommentsForSalesUser, applied to the CarCommentList
        // endpoint.
        if (comment_type<0)
            return mNetworkService.getChexiCommentsForSalesUser(token);
        else
            return mNetworkService.getChexiCommentsForSalesUser(token, comment_type);
    }

    public Observable<CommentDetail> getCommentById(int comment_id)
    {
        return mNetworkService.getCommentById(comment_id);
    }

    public Call<ResponseBody> readComment(int comment_id){
        return mNetworkService.readComment(comment_id);
    }

    public Call<ResponseBody> zanComment(String token,int comment_id){
        return mNetworkService.zanComment(token,comment_id);
    }

    public Call<ResponseBody> cancelZanComment(String token,int comment_id){
        return mNetworkService.cancelZanComment(token,comment_id);
    }

    public Call<ResponseBody> isZanComment(String token,int comment_id){
        return mNetworkService.isZanComment(token,comment_id);
    }

    public Call<ResponseBody> shenheComment(String token,int comment_id, int tag, String content)
    {
        return mNetworkService.shenheComment(token,comment_id,tag,content);
    }

    public Call<ResponseBody> drawbackComment(String token,int comment_id, String content)
    {
        return mNetworkService.drawbackComment(token,comment_id,content);
    }

    public Observable<CommentProgressList> getCommentProgress(String token,int comment_id)
    {
        return mNetworkService.getCommentProgress(token, comment_id);
    }

    public Observable<CommentsList> getChexiComments(int chexi_id, int type, String token){
        // type is always forwarded here; this call has no negative-means-all branch.
        return mNetworkService.getChexiComments(chexi_id,type,token);
    }

    public Observable<CarCommentList> getMyChexiComments(String token){
        return mNetworkService.getMyChexiComments(token);
    }

    public Observable<CarCommentDetail> getChexiCommentbyId(int comment_id){
        return mNetworkService.getChexiCommentbyId(comment_id);
    }

    public Call<ResponseBody> readChexiComment(int comment_id){
        return mNetworkService.readChexiComment(comment_id);
    }

    public Call<ResponseBody> zanChexiComment(String token,int comment_id){
        return mNetworkService.zanChexiComment(token,comment_id);
    }

    public Call<ResponseBody> cancelZanChexiComment(String token,int comment_id){
        return mNetworkService.cancelZanChexiComment(token,comment_id);
    }

    public Call<ResponseBody> isZanChexiComment(String token,int comment_id){
        return mNetworkService.isZanChexiComment(token,comment_id);
    }

    public Call<ResponseBody> shenheChexiComment(String token,int comment_id, int tag, String content)
    {
        return mNetworkService.shenheChexiComment(token,comment_id,tag,content);
    }

    public Call<ResponseBody> drawbackChexiComment(String token,int comment_id, String content)
    {
        return mNetworkService.drawbackChexiComment(token,comment_id,content);
    }

    public Observable<CommentProgressList> getChexiCommentProgress(String token,int comment_id)
    {
        return mNetworkService.getChexiCommentProgress(token, comment_id);
    }

    public Call<ResponseBody> beginOrder(String token,int order_id){
        // Starting an order, starting its payment and confirming payment are separate requests,
        // each taking only the token and order id.
        return mNetworkService.beginOrder(token,order_id);
    }

    public Call<ResponseBody> beginPayOrder(String token,int order_id){
        return mNetworkService.beginPayOrder(token,order_id);
    }

    public Call<ResponseBody> confirmPayOrder(String token,int order_id){
        return mNetworkService.confirmPayOrder(token,order_id);
    }

    public Call<ResponseBody> updateOrderContent(String token,int order_id, int order_type, String  mingxi, double price,int cur_miles,String guzhang,double dingjin,double noyouhui){
        // Amounts are sent as doubles and mileage as an int, exactly as the caller passes them.
        return mNetworkService.updateOrderContent(token,order_id,order_type,mingxi,price,cur_miles,guzhang,dingjin,noyouhui);
    }

    public Observable<TongjiList> getBoardIndexCountInfoList(String token){
        return mNetworkService.getBoardIndexCountInfoList(token);
    }

    public Call<ResponseBody> setFaviourate(String token,String title){
        return mNetworkService.setFaviourate(token,title);
    }

    public Call<ResponseBody> getFaviourate(String token){
        return mNetworkService.getFaviourate(token);
    }

    public Observable<CarShopWaiterList> getsHopusers(String token) {
        return mNetworkService.getsHopusers(token);
    }
 //发布看板
    public Call<ResponseBody> createBoardIndex(String token, String title, String danwei,String childs, String shops,
    String cuser,String suser) {
        // Forwards the board definition; childs, shops and the two user lists travel as single
        // Strings.
        return mNetworkService.createBoardIndex(token,title,danwei,childs,shops,cuser,suser);
    }
    //一个看板详情
    public Observable<KanbanDetail> getBoardIndexDetail(String token,int kanban_id){
        return mNetworkService.getBoardIndexDetail(token,kanban_id);
    }

    //看板列表
    public Observable<KanbanIndexList> getBoardIndexList(String token){
        return mNetworkService.getBoardIndexList(token);
    }
//    所有看板列表
    public Observable<KanbanIndexList> getAllboardindexThisshop(String token){
        return mNetworkService.getAllboardindexThisshop(token);
    }

    //修改看板
    public Call<ResponseBody> updateBoardIndex(String token,int  boardIndexId, String title, String danwei, String childs,
                                               String editUser, String  readUser, String isopen) {
        // Passes readUser before editUser to the service, the reverse of this method's parameter
        // order, so callers keep this method's order.
        return mNetworkService.updateBoardIndex(token,boardIndexId,title,danwei,childs,readUser,editUser,isopen);
    }

    //删除看板
    public Call<ResponseBody> removeBoardIndex(String token, int kanban_id){
        return mNetworkService.removeBoardIndex(token,kanban_id);
    }
//选择车型查询套餐
    public Observable<CarBuyTaoCan> getCheXiSaleInfo(String token, int chexi_id) {
        return mNetworkService.getCheXiSaleInfo(token,chexi_id);
    }
//看板统计信息
    public  Observable<KanbanCountList> getBoardCountInfo(String token,int boardIndex_id,String childs,String sdate,String edate){
        if(childs!=null){
            // A null childs selects the overload without it; the dates are forwarded either way.
            return mNetworkService.getBoardCountInfo(token ,boardIndex_id,childs,sdate,edate);
        }else{
            return mNetworkService.getBoardCountInfo(token,boardIndex_id,sdate,edate);
        }
    }
//   看板值列表
    public Observable<KanbanDataList> getBoardDataList(String token, int boardIndex_id, String sdate, String edate){
        // Both dates must be non-null to filter by range; if either is missing, both are dropped
        // and the whole list is requested.
        if(sdate!=null&&edate!=null)
            return mNetworkService.getBoardDataList(token,boardIndex_id,sdate,edate);
        else
            return mNetworkService.getBoardDataList(token,boardIndex_id);
    }
    //记数
    public  Call<ResponseBody> addAboardData(String token,int boardIndex_id,String typeval,double value,String time,String  comment){
        // Adds one recorded value of typeval to the board at the given time.
        return mNetworkService.addAboardData(token ,boardIndex_id,typeval,value,time,comment);
    }
    //删除记数
    public  Call<ResponseBody> removeAboardData(String token,int id){
        return mNetworkService.removeAboardData(token ,id);
    }
    //增加看板目标
    public Call<ResponseBody> setBoardTarget(String token, int kanban_id, String month, double target_value){
        // Stores one target value for the given month as a double.
        return mNetworkService.setBoardTarget(token,kanban_id,month,target_value);
    }
    //获取看板目标
    public Call<ResponseBody> getBoardTarget(String token, int kanban_id, String month){
        return mNetworkService.getBoardTarget(token,kanban_id,month);
    }

    public Call<ResponseBody> confirmPaychongzhiOrder(String token, int order_id){
        return mNetworkService.confirmPaychongzhiOrder(token,order_id);
    }
    public Observable<DaiJinQuanOrderList> getMyShopChongzhiOrders(String token){
        return mNetworkService.getMyShopChongzhiOrders(token);
    }


    public Call<ResponseBody> fillbackNewCarInfo(String token,String paizhao,String code){
        return mNetworkService.fillbackNewCarInfo(token,paizhao,code);
    }

    public Call<ResponseBody> confirmTuiDaijinquan(String token, int order_id){
        return mNetworkService.confirmTuiDaijinquan(token,order_id);
    }


    public Observable<MaintainItemList> getBaoyangsubitems(String token,String title,String chejiahao){
        return mNetworkService.getBaoyangsubitems(token,title,chejiahao);
    }

    //收藏
    public Call<ResponseBody> shoucangToutiao(String token, int toutiao_id){
        return mNetworkService.shoucangToutiao(token,toutiao_id);
    }

    //取消收藏
    public Call<ResponseBody> cancelShoucangToutiao(String token, int toutiao_id){
        return mNetworkService.cancelShoucangToutiao(token,toutiao_id);
    }

    //是否已经收藏
    public Call<ResponseBody> isShoucangToutiao( String token,int toutiao_id){
        return mNetworkService.isShoucangToutiao(token,toutiao_id);
    }

    //收藏列表
    public Observable<ToutiaoList> getShoucangList(String token){
        return mNetworkService.getShoucangList(token);
    }

    public Call<ResponseBody>  feedBack(String token,String  content,String type){
        return mNetworkService.feedBack(token,content,type);
    }

    public Observable<KeQing> getKeQingList(String token){
        return mNetworkService.getKeQingList(token);
    }
    public Observable<KeQingInfo> getKeQingdetail(String token,int user_id){
        return mNetworkService.getKeQingdetail(token,user_id);
    }
    public  Observable<KeQing> getKeQingListByUserid(String token,int user_id,String mychejia){
        return mNetworkService.getKeQingListByUserid(token,user_id,mychejia);
    }

    public Observable<OrderAllList> getKeQingOrderList(String token,int ke_qing_id){
        return mNetworkService.getKeQingOrderList(token,ke_qing_id);
    }

    public Call<ResponseBody> updateKeQingBeiZhu(String token,String content,int ke_qing_id){
        return mNetworkService.updateKeQingBeiZhu(token,content,ke_qing_id);
    }

    public Call<ResponseBody> getKeQingBeiZhu(String token,int ke_qing_id){
        return mNetworkService.getKeQingBeiZhu(token,ke_qing_id);
    }

    public Observable<GroupList> getKeQingFenZhuList(String token){
        return mNetworkService.getKeQingFenZhuList(token);
    }

    public Call<ResponseBody> addKeqingfenzhu(String token,String title,String shops){
        return mNetworkService.addKeqingfenzhu(token,title,shops);
    }

    public Call<ResponseBody> deleteKeQingFenZhu(String token,int ke_qing_id){
        return mNetworkService.deleteKeQingFenZhu(token,ke_qing_id);
    }

    public Call<ResponseBody> updateKeQingFenZhu(String token,int ke_qing_id,String title,String shops){
        return mNetworkService.updateKeQingFenZhu(token,ke_qing_id,title,shops);
    }
    public Call<ResponseBody> moveOrderToOther(String token, int order_id, int waiter_id) {
        return mNetworkService.moveOrderToOther(token,order_id,waiter_id);
    }

    public Observable<BaoXianGongSiList> getBaoxiangongsiList(int fours_id){
        return mNetworkService.getBaoxiangongsiList(fours_id);
    }

    public Observable<HongBaoList> getOrderHongBaoList(String token, int user_id, int ordertype, String car, double yuanjia){
        // Forwards to the five-argument getHongBaoList overload, which is distinct from the
        // two-argument overload used by getHongBaoList below.
        return mNetworkService.getHongBaoList(token,user_id,ordertype,car,yuanjia);
    }

    public Call<ResponseBody> getOrderDefaultDikou(String token,int user_id){
        return mNetworkService.getOrderDefaultDikou(token,user_id);
    }
    public Call<ResponseBody> getPayInfo(String token,int order_id){
        // Returns a raw body; the caller parses the payment details for the order.
        return mNetworkService.getPayInfo(token,order_id);
    }

    public Call<ResponseBody> getZengSongInfo(String token,int order_id,double real_pay,double can_dikou){
        return mNetworkService.getZengSongInfo(token,order_id,real_pay,can_dikou);
    }

    public Observable<HeadList> getHuodongHeadpics(int fours_id){
        return mNetworkService.getHuodongHeadpics(fours_id);
    }

    public Observable<CarShopWaiterList> getKeQingWaiterList(String token, int ke_qing_id){
        return mNetworkService.getKeQingWaiterList(token,ke_qing_id);
    }

    public Observable<CashList> getCashList(String token, int ke_qing_id){
        return mNetworkService.getCashList(token,ke_qing_id);
    }

    public Observable<LeiJiZheList> getLeiJiZheList(String token, int ke_qing_id){
        return mNetworkService.getLeiJiZheList(token,ke_qing_id);
    }

    public Observable<DaiJinQuanList> getDaiJinQuanList(String token,int ke_qing_id){
        return mNetworkService.getDaiJinQuanList(token,ke_qing_id);
    }

    public Observable<DaiJinQuanFlowList> getdaijinquanflow(String token,int ke_qing_id){
        return mNetworkService.getdaijinquanflow(token,ke_qing_id);
    }

    public Observable<HongBaoList> getHongBaoList(String token,int ke_qing_id){
        // The two-argument service overload, keyed by ke_qing_id, for the customer's full list.
        return mNetworkService.getHongBaoList(token,ke_qing_id);
    }

    public Observable<MeiDouList> getMeiDouList(String token,int ke_qing_id){
        return mNetworkService.getMeiDouList(token,ke_qing_id);
    }

    public Observable<BrandStyleList> getBrandStyleList(String  chexing){
        return mNetworkService.getBrandStyleList(chexing);
    }


    public Observable<DaiJinQuanList> getDaiJinQuanListForSalesSser(String token, int orderType, int id_as_sales, int id_as_waiter){
        // Forwards both role ids together with orderType, unchanged.
        return mNetworkService.getDaiJinQuanListForSalesSser(token,orderType, id_as_sales, id_as_waiter);
    }

    public Observable<DaiJinQuanInfoList> getDaiJinQuanInsale(int fours_id, int saler_id) {
        return mNetworkService.getDaiJinQuanInsale(fours_id, saler_id);
    }

    public Observable<MinVersion> getMinVersion() {
        // Takes no token, so this call can be made before login.
        return mNetworkService.getMinVersion();
    }
}
