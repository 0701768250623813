/*
 * Shows one customer's profile, taken as a Parcelable KeQingInfo from the launching intent. It
 * fills the name, vehicle, contact and level fields, loads the avatar in an AsyncTask and builds a
 * wallet summary line from string arrays. Two Retrofit/RxJava requests, sent with the saved token
 * and the customer id, fetch the assigned staff names and the newest orders. Each request runs on
 * the io scheduler and writes its own text view on the main thread, and both Subscriptions are
 * kept so onDestroy can cancel them. Rows in the layout open further screens through UIHelper,
 * passing the customer object or its id.
 */
package com.welratia.cardiydealer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.CarShopWaiterList;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.model.Order;
import com.welratia.cardiydealer.common.model.OrderAllList;
import com.welratia.cardiydealer.common.model.WalletInfo;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.LogUtils;

import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserDetailActivity extends SwipeBackActivity {
    /**
     * Intent extra key under which callers put the Parcelable KeQingInfo that onCreate reads.
     */
    public static final String KEY_USERINFO = "key_userinfo";
    private Button mBtnBack;

    private TextView textHeadTitle;
    private TextView typeView;
    private TextView nameView;
    private ImageView imgFace;
    private TextView mobileView;
    private TextView areaView;
    private TextView levelView;
    private RelativeLayout userInfoR;

    private TextView user_info_customer_text;
    private TextView user_order_text;
    //余额、累计折扣、代金券、红包和美豆
    private TextView tvMemberInfo;
    private RelativeLayout levelR;

    private RelativeLayout customerR;
    private RelativeLayout orderR;
    private RelativeLayout lexiangR;
    private RelativeLayout noticeR;

    private TextView sendMessageView; // 发送消息
    private TextView callView; // 呼叫
    private TextView sendSmsView; // 发送短信

    /**
     * Customer shown on this screen; every click handler, both requests and the wallet summary
     * read it, so onCreate sets it before anything else runs.
     */
    private KeQingInfo mWaiter;
    /**
     * Rebuilt from scratch each time the staff list arrives, so names from an earlier emission
     * never carry over.
     */
    private StringBuilder stringBuilderCustomerService;//客服

    /**
     * Keeps at least one integer digit and exactly one decimal, so a percentage of 12 formats as
     * "12.0"; used for the cumulative discount figure.
     */
    private DecimalFormat df = new DecimalFormat("######0.0");
    private DecimalFormat decimalFormat = new DecimalFormat(".0");

    /**
     * Held in fields so onDestroy can cancel requests still in flight when the screen closes.
     */
    private Subscription mWaiterSubscription;
    private Subscription mOrderSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // Read before initView and the loaders because all of them dereference the customer.
        mWaiter = getIntent().getParcelableExtra(KEY_USERINFO);
        initView();
        // The staff and order requests run at the same time; each writes only its own text view,
        // so the order in which they finish does not matter.
        loadCustomerService();
        getAllOrderList();
        initMemberInfo();
    }

    /**
     * Binds the views and wires the row clicks, then calls setUserInfo last, because setUserInfo
     * writes into views that are bound here.
     */
    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        user_info_customer_text = (TextView) findViewById(R.id.user_info_customer_text);
		/* 初始化其他控件 */
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(mWaiter.getRealname() + "的资料");

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        user_order_text = (TextView) findViewById(R.id.user_order_text);
        nameView = (TextView) findViewById(R.id.tv_title);
        typeView = (TextView) findViewById(R.id.tv_type);
        imgFace = (ImageView) findViewById(R.id.user_icon);
        tvMemberInfo = (TextView) findViewById(R.id.user_lexiang_text);
        mobileView = (TextView) findViewById(R.id.user_info_mobile_text);
        areaView = (TextView) findViewById(R.id.user_info_area_text);
        levelView = (TextView) findViewById(R.id.user_info_level_text);

        userInfoR = (RelativeLayout) findViewById(R.id.user_info);
        userInfoR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile, notice and level rows pass the whole customer object, while the
                // staff and order rows pass only its id.
                UIHelper.showUserCarActivity(UserDetailActivity.this, mWaiter);
            }
        });
        customerR = (RelativeLayout) findViewById(R.id.user_info_customer_r);
        customerR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showUserKeQingWaiterActivity(UserDetailActivity.this, mWaiter.getId());
            }
        });
        orderR = (RelativeLayout) findViewById(R.id.user_order_r);
        orderR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showUserAllOrderActivity(UserDetailActivity.this, mWaiter.getId());
            }
        });
        lexiangR = (RelativeLayout) findViewById(R.id.user_lexiang_r);
        lexiangR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallet screen gets the wallet data already carried by the customer object,
                // so it needs no new request to show it.
                UIHelper.showUserWalletActivity(UserDetailActivity.this, mWaiter.getWalletInfo(), mWaiter.getId());
            }
        });
        noticeR = (RelativeLayout) findViewById(R.id.user_notice_r);
        noticeR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showUserNoticeActivity(UserDetailActivity.this, mWaiter);
            }
        });
        levelR = (RelativeLayout) findViewById(R.id.user_info_level_r);
        levelR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showUserLevelActivity(UserDetailActivity.this, mWaiter);
            }
        });

        sendMessageView = (TextView) findViewById(R.id.send_message);

        sendMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is finished before the chat opens, so going back from the chat skips
                // this profile.
                finish();
                UIHelper.showMessageChatActivity(UserDetailActivity.this, mWaiter);
            }
        });
        callView = (TextView) findViewById(R.id.call);
        callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is skipped when no mobile number is known. ACTION_CALL dials directly
                // and needs the CALL_PHONE permission, which the manifest does not ask for;
                // without it the dialer opens instead.
                if (mWaiter.getMobile() != null) {
                    Intent mIntent = new Intent(Intent.ACTION_CALL);
                    mIntent.setData(Uri.parse("tel:" + mWaiter.getMobile()));
                    try {
                        startActivity(mIntent);
                    } catch (SecurityException e) {
                        mIntent.setAction(Intent.ACTION_DIAL);
                        startActivity(mIntent);
                    }
                }
            }
        });
        sendSmsView = (TextView) findViewById(R.id.send_sms);
        sendSmsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWaiter.getMobile() != null) {
                    // The smsto: URI opens the messaging app addressed to the number with an empty
                    // body; nothing happens when no mobile number is known.
                    Uri uri = Uri.parse("smsto:" + mWaiter.getMobile());
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    startActivity(it);
                }
            }
        });
        setUserInfo();
    }

    /**
     * Each field is written only when its value is non-null, so a missing value leaves the
     * layout's default text in place.
     */
    private void setUserInfo() {
        if (mWaiter != null) {
            String iconUrl = mWaiter.getIcon();
            Log.e("LOO", String.valueOf(iconUrl));
            if (iconUrl != null && !iconUrl.isEmpty()) {
                try {
                    String url;
                    // Absolute URLs are used as they are; any other value is appended directly to
                    // CarRetrofitManager.SRC_URL with no separator added, so "img/a.png" becomes
                    // SRC_URL + "img/a.png".
                    if (iconUrl.startsWith("http://") || iconUrl.startsWith("https://")) {
                        url = iconUrl;
                    } else {
                        url = CarRetrofitManager.SRC_URL + iconUrl;
                    }
                    // The download runs off the main thread, and the bitmap is applied in
                    // onPostExecute.
                    new DownloadUrlBitmap().execute(url);
                } catch (Exception e) {

                }
            }
            if (mWaiter.getChepai() != null) {
                // Plate and model are joined with no separator; a missing model adds nothing.
                typeView.setText("车型 ：" + mWaiter.getChepai()
                        + (mWaiter.getChexing() != null ? mWaiter.getChexing() : ""));
            }
            if (mWaiter.getRealname() != null) {
                nameView.setText(mWaiter.getRealname());
            }
            if (mWaiter.getMobile() != null) {
                mobileView.setText(mWaiter.getMobile());
            }
            if (mWaiter.getAddress() != null) {
                areaView.setText(mWaiter.getAddress());
            }
            if (mWaiter.getLevel() != null) {
                levelView.setText(mWaiter.getUserLevel());
            }
        } else {
            // With no customer, a placeholder image and the login prompt string are shown instead.
            imgFace.setImageResource(R.drawable.default_image);
            nameView.setText(getString(R.string.user_login));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Both checks are needed because a subscription stays null when its request was never
        // sent, for example when no Retrofit manager was available.
        if (mWaiterSubscription != null) {
            mWaiterSubscription.unsubscribe();
        }
        if (mOrderSubscription != null) {
            mOrderSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void loadCustomerService() {
        // A null manager is treated as no network: a toast is shown, no request is made and
        // mWaiterSubscription stays null.
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();// 获取retrofit的实例object
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            String token = FacilitySharedPreferences.getInstance()
                    .getString("token", "");
            // The pipeline fetches the staff list for this customer, receives it on the main
            // thread and passes it through the map step unchanged to the subscriber.
            mWaiterSubscription = carRetrofitManager
                    .getKeQingWaiterList(
                            token, mWaiter.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                        new Action0() {

                            @Override
                            public void call() {
                            }
                        })
                .map(new Func1<CarShopWaiterList, CarShopWaiterList>() {
                    @Override
                    public CarShopWaiterList call(CarShopWaiterList CarShopWaiterList) {
                        return CarShopWaiterList;
                    }
                })
                .subscribe(new Action1<CarShopWaiterList>() {
                    @Override
                    public void call(CarShopWaiterList carShopWaiterList) {
                        // Names are joined with ";" and no separator follows the last index; staff
                        // A, B and C give "A;B;C". A null entry is skipped but still counts by
                        // position, so a null last entry leaves a trailing ";" ("A;B;").
                        List<CarShopWaiter> shopWaiterList = carShopWaiterList.getShopWaiterList();
                        stringBuilderCustomerService =  new StringBuilder();
                        if (shopWaiterList != null)
                        {
                            for (int i=0;i<shopWaiterList.size();i++)
                            {
                                CarShopWaiter carShopWaiter = shopWaiterList.get(i);
                                if (carShopWaiter != null)
                                {
                                    stringBuilderCustomerService.append(carShopWaiter.getRealName());
                                    if (i!=(shopWaiterList.size()-1))
                                    {
                                        stringBuilderCustomerService.append(";");
                                    }
                                    // The text is rewritten after each name, so it ends up holding
                                    // the full joined string; a null or empty list leaves the text
                                    // untouched.
                                    user_info_customer_text.setText(stringBuilderCustomerService.toString());
                                }
                            }
                        }
                        if (shopWaiterList != null)
                        for (CarShopWaiter waiter : shopWaiterList)
                        {
                        }
                    }
                    }, new Action1<Throwable>(){
                        @Override
                        public void call (Throwable throwable){
                    }
                });
        }
    }

    /**
     * Fetches this customer's orders and shows up to three of them as type label plus order
     * number, separated by ";".
     */
    private void getAllOrderList()
    {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();// 获取retrofit的实例object
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            String token = FacilitySharedPreferences.getInstance()
                    .getString("token", "");
            mOrderSubscription = carRetrofitManager
                    .getKeQingOrderList(
                            token, mWaiter.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(
                            new Action0() {

                                @Override
                                public void call() {
                                }
                            })
                    .map(new Func1<OrderAllList, OrderAllList> (){
                        @Override
                        public OrderAllList call(OrderAllList OrderAllList) {
                            return OrderAllList;
                        }
                    })
                    .subscribe(new Action1<OrderAllList>() {
                        @Override
                        public void call(OrderAllList orderAllList) {
                            List<Order> allOrderByCreateDate = orderAllList.getAllOrderByCreateDate();
                            StringBuilder stringBuilderOrder =  new StringBuilder();
                            if (allOrderByCreateDate != null)
                            {
                                // The loop stops at the list end or after three orders. The
                                // separator is skipped only after index min(size, 3) - 1, so five
                                // orders give "T1;T2;T3" and two orders give "A;B".
                                for (int i=0; i<allOrderByCreateDate.size() && i!=3; i++)
                                {
                                    Order order = allOrderByCreateDate.get(i);
                                    if (order != null)
                                    {
                                        LogUtils.LOGD("textview order:"+order.toString());
                                        // The type label is put directly in front of the number
                                        // with no space; an unknown type adds an empty label, so
                                        // only the number shows.
                                        String orderType = getOrderType(order);
                                        stringBuilderOrder.append(orderType+order.getBianHao());
                                        if (i != (Math.min(allOrderByCreateDate.size(), 3)-1))
                                        {
                                            stringBuilderOrder.append(";");
                                        }
                                    }
                                }
                                // Set only when the list is non-null, so a null list keeps the
                                // layout's text; an empty list sets an empty string.
                                user_order_text.setText(stringBuilderOrder.toString());
                            }
                        }
                    }, new Action1<Throwable>(){
                        @Override
                        public void call (Throwable throwable){
                            // On a failed request the order text keeps its previous content and
                            // only a toast reports the failure.
                            Toast.makeText(UserDetailActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Maps type codes 1–5 and 7 to their string resources; any other code, including 6, returns an
     * empty string.
     */
    private String getOrderType(Order  order)
    {
        String orderType="";
        switch (order.getType()) {
            case 1:
                orderType = getString(R.string.order_maintain);
                break;

            case 2:
                orderType = getString(R.string.order_repair);
                break;
            case 3:
                orderType = getString(R.string.order_accident);
                break;
            case 4:
                orderType = getString(R.string.order_xub);
                break;
            case 5:
                orderType = getString(R.string.order_buycar);
                break;
            case 7:
                orderType = getString(R.string.order_chongzhi);
                break;
            default:
                break;
        }
        return orderType;
    }

    /**
     * Starts from the default value strings and overwrites them with wallet figures when wallet
     * data exists. Each label from below_text is joined to its value, and the pairs are separated
     * by ";". The loop uses up_text's length to index below_text, so below_text must have at least
     * as many entries, and up_text needs five or more when wallet data is present.
     */
    private void initMemberInfo() {
        WalletInfo walletInfo = mWaiter.getWalletInfo();
        String[] up_text = getResources().getStringArray(R.array.user_wallet_default);
        String[] below_text = getResources().getStringArray(R.array.user_wallet);
        if (walletInfo != null) {
            // The (int) cast cuts off the fraction toward zero, so 12.9 shows as "￥12".
            up_text[0] = "￥" + (int) walletInfo.getCash();
            // The rate is scaled to a percent and formatted with one decimal: 0.856 shows
            // "85.6%", and a rate of 0 shows "0.0%".
            up_text[1] = df.format(walletInfo.getLeiJiZhe() * 100.0) + "%";
            up_text[2] = "￥" + (int) walletInfo.getDaiJinQuan();
            up_text[3] = "￥" + (int) walletInfo.getHongBao();
            // The bean count is shown as its plain number with no currency sign.
            up_text[4] = "" + walletInfo.getMeiDou();
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < up_text.length; i++) {
            String s = below_text[i] + up_text[i];
            stringBuilder.append(s);
            if (i != (up_text.length - 1))
                stringBuilder.append(";");
        }
        tvMemberInfo.setText(stringBuilder.toString());
    }
    /**
     * Downloads and decodes one image URL; onPostExecute runs on the main thread, where the
     * ImageView can be touched.
     */
    private class DownloadUrlBitmap extends
            AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            // try-with-resources closes the stream even when decoding fails. decodeStream returns
            // null for data that is not an image, and any exception also leaves the result null.
            try (InputStream in = new URL(params[0]).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap from a failed download clears the image, so the avatar is then left
            // empty.
            if (imgFace != null)
                imgFace.setImageBitmap(bitmap);
        }
    }
}
