/*
 * Lists the staff of one type at the current shop, leaving out the person already serving an
 * order, and lets the user hand that order over to someone else. onCreate reads the session token
 * and shop id from preferences and the type, order and current-server ids from the launching
 * intent. onResume starts the list fetch, which runs on an RxJava io thread and fills a
 * QuickAdapter on the main thread; pulling to refresh clears the adapter and fetches again.
 * Tapping a row stores the chosen waiter in mWaiter and asks for confirmation. On confirmation, a
 * Retrofit call moves the order, and on success the activity finishes, returning mWaiter under
 * KEY_SERVER with SERVER_RETURNCODE.
 */
package com.welratia.cardiydealer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.CarShopWaiterList;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CarPersonelActivity extends SwipeBackActivity {

    /**
     * Both codes come from Utils.setCodeId(); SERVER_RETURNCODE is the result code set after a
     * successful transfer.
     */
    public static final int SERVER_REQUESTCODE = Utils.setCodeId();
    public static final int SERVER_RETURNCODE = Utils.setCodeId();
    public static final String KEY_SERVER = "key_server";

    /**
     * Intent extra keys read in onCreate; each falls back to -1 when the caller omits it.
     */
    public static final String PERSONEL_TYPE = "personel_type";
    public static final String ORDER_ID = "order_id";
    public static final String SERVER_ID = "server_id";

    private Button mBtnBack;
    private TextView textHeadTitle;
    private PullToRefreshListView mListView;

    private QuickAdapter<CarShopWaiter> mAdapter;

    /**
     * Guards loadCustomerService: once a non-empty list has been added, later calls (for example
     * from every onResume) return early instead of appending the same rows again; a refresh resets
     * it.
     */
    private boolean isLoadAll;
    private int fours_id;
    private int mType;
    private int order_id;
    /**
     * Id of the waiter currently on the order, dropped from the fetched list so the order cannot
     * be moved to the same person.
     */
    private int sever_id;
    private String token;
    private String title;

    /**
     * Formats ratings to one decimal place with at least one integer digit, e.g. 4.56 gives "4.6"
     * and 0 gives "0.0".
     */
    private DecimalFormat df = new DecimalFormat("######0.0");
    /**
     * The waiter picked in the list; set on item click and read in the transfer response, so it
     * must still hold the confirmed choice when the server replies.
     */
    private CarShopWaiter mWaiter;
    /**
     * Kept so onDestroy can stop the last list request from updating views after the activity is
     * gone.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carmaintain_server);
        // Token is sent with the transfer request; shop_id selects which shop's staff to list.
        token = FacilitySharedPreferences.getInstance().getString("token",
                "");
        fours_id = FacilitySharedPreferences.getInstance().getInt("shop_id", -1);
        mType = getIntent().getIntExtra(PERSONEL_TYPE, -1);
        order_id = getIntent().getIntExtra(ORDER_ID, -1);
        sever_id = getIntent().getIntExtra(SERVER_ID, -1);
        // initView must run before initData, because initData uses mListView, which initView looks
        // up.
        initView();
        initData();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        // Only types 1, 5 and 3 get a title; for any other type, title stays null. The same title
        // is reused as the confirmation dialog text.
        if (mType == 1) {
            title = "切换" + getString(R.string.sever_title);
        } else if (mType == 5) {
            title = "切换" + getString(R.string.jiuyuan_title);
        } else if(mType == 3) {
            title = "切换" + getString(R.string.accident_mem_title);
        }
        textHeadTitle.setText(title);
        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    void initData() {
        mAdapter = new QuickAdapter<CarShopWaiter>(this,
                R.layout.list_item_server) {

            @Override
            protected void convert(BaseAdapterHelper helper, CarShopWaiter waiter) {
                // A non-empty icon path is appended to CarRetrofitManager.SRC_URL to form the full
                // image URL; a null or empty path passes null instead.
                if (waiter.getIcon() != null && waiter.getIcon().length() != 0) {
                    helper.setImageUrl(R.id.iv_news, CarRetrofitManager.SRC_URL + waiter.getIcon());
                } else {
                    helper.setImageUrl(R.id.iv_news, null);
                }
                helper.setText(R.id.name, waiter.getRealName());
                String type = "";
                // Maps the numeric waiter type to a label string; codes not listed leave the label
                // empty.
                switch (waiter.getWaiterType()) {
                    case 0:
                        type = getString(R.string.shop_admin);
                        break;
                    case 1:
                        type = getString(R.string.sever_specail);
                        break;
                    case 2:
                        type = getString(R.string.saler_specail);
                        break;
                    case 3:
                        type = getString(R.string.accident_specail);
                        break;
                    case 4:
                        type = getString(R.string.baoxian_specail);
                        break;
                    case 5:
                        type = getString(R.string.shop_sales_24h);
                        break;
                    case 11:
                        type = getString(R.string.shop_manager_fuwu);
                        break;
                    case 12:
                        type = getString(R.string.shop_manager_xiaoshou);
                        break;
                    case 13:
                        type = getString(R.string.shop_manager_shigu);
                        break;
                    case 14:
                        type = getString(R.string.shop_manager_baoxian);
                        break;
                    case 21:
                        type = getString(R.string.shop_caiwu);
                        break;
                    default:
                        break;
                }
                // Copies the waiter type into subType each time the row is bound.
                waiter.setSubType(waiter.getWaiterType());
                helper.setText(R.id.title, type);
                // Builds the rating line from the comment info. The recommend rate is multiplied
                // by 100 and truncated, so 0.856 shows as 85; ability and etiquette use df.
                // Without comment info, a fixed string is shown.
                if (waiter.getCommentInfo() != null) {
                    String comment = waiter.getCommentInfo().getCount() + "人点评|" +
                            (int) (waiter.getCommentInfo().getTuijianlv() * 100.0) + "%推荐|能力" +
                            df.format(waiter.getCommentInfo().getNengli()) + "分|礼仪" +
                            df.format(waiter.getCommentInfo().getLiyi()) + "分";
                    helper.setText(R.id.comment, comment);
                } else {
                    helper.setText(R.id.comment,
                            getString(R.string.home_user_dianping));
                }
                // The selection marker in the shared row layout is always hidden on this screen.
                helper.getView(R.id.select).setVisibility(View.GONE);
            }

        };
        // Reset before the adapter is attached, so the first onResume performs a real fetch.
        isLoadAll = false;
        mListView.withLoadMoreView();
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the adapter and the flag together lets the reload append a fresh list
                // without duplicating rows.
                isLoadAll = false;
                mAdapter.clear();
                loadCustomerService();
            }
        });
        mListView.setOnLastItemVisibleListener(
                new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                    }
                });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(AdapterView<?> parent, final View view, int position,
                                                                     long id) {
                                                 // Position 0 is ignored, and the item is read
                                                 // through parent.getItemAtPosition rather than
                                                 // directly from the adapter with the raw position.
                                                 if (position != 0 && parent != null) {
                                                     mWaiter = (CarShopWaiter) parent.getItemAtPosition(position);
                                                     if (mWaiter != null) {
                                                         askDailog(mWaiter.getId());
                                                     }
                                                 }
                                             }
                                         }
        );
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Pauses Picasso requests tagged with this activity while the list flings and
                // resumes them on any other scroll state, so fast scrolling does not start loads
                // for rows that pass by.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    Picasso.with(CarPersonelActivity.this).pauseTag(CarPersonelActivity.this);
                } else {
                    Picasso.with(CarPersonelActivity.this).resumeTag(CarPersonelActivity.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Shows a confirm/cancel dialog. Only the positive button starts the transfer for the given
     * waiter id; cancelling just dismisses it.
     */
    private void askDailog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this, 5);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_text, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(title);
        builder.setView(view);
        builder.setPositiveButton(
                this.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        moveOrderToOther(id);
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(
                this.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        Dialog dialog = builder.create();
        // Requested on the created dialog before show(), because window features must be set
        // before the dialog's content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Fetches the staff list for fours_id and mType unless a full list is already shown. A null
     * CarRetrofitManager is treated as having no network and only shows a toast.
     */
    private void loadCustomerService() {
        if (isLoadAll) {
            return;
        }
        CarRetrofitManager builder = CarRetrofitManager.builder();
        if (builder == null) {
            Toast.makeText(CarPersonelActivity.this,
                    this.getString(R.string.no_network_connection), Toast.LENGTH_SHORT)
                    .show();
            return;
        } else {
            Observable<CarShopWaiterList> mCustomerServices = builder.getCarShopWaiterList(fours_id, mType);
            // The request runs on the io scheduler and results are delivered on the main thread,
            // so the callbacks below may touch views; doOnSubscribe switches the footer to its
            // loading text.
            mSubscription = mCustomerServices.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mListView.setLoadMoreViewTextLoading();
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
                        public void call(CarShopWaiterList CarShopWaiterList) {
                            // Stops the pull-to-refresh indicator on success. An empty list shows
                            // the no-data footer and leaves isLoadAll false, so a later call
                            // fetches again.
                            mListView.onRefreshComplete();
                            if (!CarShopWaiterList.getShopWaiterList().isEmpty()) {
                                isLoadAll = true;
                                mListView.setLoadMoreViewTextNoMoreData();
                                // Leave out the waiter currently assigned to the order
                                for (CarShopWaiter waiter : CarShopWaiterList.getShopWaiterList()) {
                                    if (waiter.getId() == sever_id) {
                                        CarShopWaiterList.getShopWaiterList().remove(waiter);
                                        break;
                                    }
                                }
                                mAdapter.addAll(CarShopWaiterList.getShopWaiterList());
                            } else {
                                mListView.setLoadMoreViewTextNoData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any error ends the refresh and shows the error footer; isLoadAll is
                            // left unchanged.
                            mListView.onRefreshComplete();
                            mListView.setLoadMoreViewTextError();
                        }
                    });
        }
    }


    /**
     * Asks the server to reassign order_id to waiter_id, authenticated by token. The callback runs
     * asynchronously, so the dialog is already dismissed when the reply arrives.
     */
    private void moveOrderToOther(int waiter_id) {
        CarRetrofitManager builder = CarRetrofitManager.builder();
        if (builder == null) {
            Toast.makeText(CarPersonelActivity.this,
                    this.getString(R.string.no_network_connection), Toast.LENGTH_SHORT)
                    .show();
            return;
        } else {
            builder.moveOrderToOther(token, order_id, waiter_id).enqueue(new Callback<okhttp3.ResponseBody>() {
                @Override
                public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                    try {
                        if (null != response.body()) {
                            // The body can be read as a string only once. A failure while reading
                            // it is caught below and only printed.
                            String result = response.body().string();
                            JSONObject obj = JSON.parseObject(result);
                            String error = obj.getString("error");
                            // The transfer counts as successful only when the JSON field "error"
                            // is the string "0". Any other value, or a missing field, leaves the
                            // screen open with no message.
                            if (error != null && error.equals("0")) {
                                Intent intent = new Intent();
                                intent.putExtra(KEY_SERVER, mWaiter);
                                setResult(SERVER_RETURNCODE, intent);
                                finish();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                    // A transport failure, not a server-side rejection, produces the no-network
                    // toast.
                    Toast.makeText(CarPersonelActivity.this,
                            getString(R.string.no_network_connection), Toast.LENGTH_SHORT)
                            .show();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate; isLoadAll keeps the list from
        // being fetched and appended twice.
        loadCustomerService();
        Picasso.with(this).resumeTag(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the resumeTag in onResume, so images for this screen do not load while it is
        // in the background.
        Picasso.with(this).pauseTag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding Picasso requests for this tag and unsubscribes the list request, so
        // neither delivers into a destroyed activity.
        Picasso.with(this).cancelTag(this);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

}
