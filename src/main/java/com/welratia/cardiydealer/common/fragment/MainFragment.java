/*
 * Shows a dealer's home screen: a pull-to-zoom scroll view with shortcut buttons, a horizontal
 * strip of statistic cards, and four order-summary rows for today, this week, this month and this
 * year. Each onResume starts two network loads. The statistic load, when it returns items, chains
 * a favourites request that sets the order and visibility of the cards before an adapter is built.
 * The finished-order load fills the four summary rows. onPause unsubscribes both Rx subscriptions
 * and cancels the favourites call, and all requests share the token read in onActivityCreated.
 */
package com.welratia.cardiydealer.common.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.FinishedOrderInfo;
import com.welratia.cardiydealer.common.model.FinishedOrderInfoList;
import com.welratia.cardiydealer.common.model.Tongji;
import com.welratia.cardiydealer.common.model.TongjiList;
import com.welratia.cardiydealer.common.model.Toutiao;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltozoomview.PullToZoomScrollViewEx;
import com.welratia.cardiydealer.common.utils.DateUtils;
import com.welratia.cardiydealer.common.utils.DeviceUtil;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.LogUtils;
import com.welratia.cardiydealer.common.view.HorizontalListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainFragment extends Fragment {

    static final String TAG = "MainFragment";
    private View root;
    private PullToZoomScrollViewEx scrollView;
    /**
     * Host activity, captured in onActivityCreated; inflation, toasts, window metrics and
     * navigation all use it, so it is null before that callback runs.
     */
    private Activity context;
    private View headView;
    private View zoomView;
    private View contentView;
    private TextView textHeadTitle;
    private HorizontalListView listView;
    private TextView textAddTongji;
    private TongjiAdapter mAdapter;
    /**
     * Login token from shared preferences, or an empty string when none is stored; it is read once
     * and sent unchanged with every request.
     */
    private String token;
    /**
     * Full statistic list from the last load; getFaviourate assigns priorities to its items and
     * then replaces it with a sorted copy.
     */
    private List<Tongji> mTongjiList;
    /**
     * Copies of only the non-ignored statistics, in priority order; this list backs the card
     * adapter.
     */
    private List<Tongji> mGuanzhuTongjiList;
    /**
     * Last non-empty finished-order response, kept so initFinishedOrderInfoData can read it after
     * the loader stores it.
     */
    FinishedOrderInfoList mFinishedOrderInfoList;
    private TextView todayPrice;
    private TextView todayTime;
    private TextView todayNum;
    private TextView weekPrice;
    private TextView weekTime;
    private TextView weekNum;
    private TextView monthPrice;
    private TextView monthTime;
    private TextView monthNum;
    private TextView yearPrice;
    private TextView yearTime;
    private TextView yearNum;
    private RelativeLayout todayRel;
    private RelativeLayout weekRel;
    private RelativeLayout monthRel;
    private RelativeLayout yearRel;
    /**
     * Handles kept only so onPause can stop pending work; each is null until its loader reaches
     * the network branch.
     */
    private Subscription tongjiSubscription;
    private Subscription orderSubscription;
    private Call<ResponseBody> faviourateCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is kept in a field because initView and the cached text views are looked up
        // through it; attachToRoot is false because the fragment manager attaches the view itself.
        return root = inflater.inflate(R.layout.activity_homepage, container,
                false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // A token saved after this point is not seen until the fragment's activity is created
        // again.
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        initView();
    }

    /**
     * Inflates the header, zoom and content layouts into the scroll view, wires click navigation
     * and caches every text view the loaders later write to; it needs context and root set first.
     */
    void initView() {
        scrollView = (PullToZoomScrollViewEx) root.findViewById(R.id.scrollView);
        headView = LayoutInflater.from(context).inflate(R.layout.home_head_view, null, false);
        zoomView = LayoutInflater.from(context).inflate(R.layout.home_zoom_view, null, false);
        contentView = LayoutInflater.from(context).inflate(R.layout.home_content_view, null, false);
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);

        headView.findViewById(R.id.home_toutiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showHeadLineActivity(context);
            }
        });
        headView.findViewById(R.id.home_memeber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member page is shown in the headline detail screen by building a Toutiao on
                // the spot; its URL carries the stored shop id, or -1 when none is saved, together
                // with a fixed title.
                Toutiao news = new Toutiao();
                int id = FacilitySharedPreferences.getInstance().getInt("shop_id", -1);
                news.setAddress(CarRetrofitManager.SRC_URL + "/Car/mobilepages/huiyuanlexiang/?fours_id=" + id +
                        "&type=1");
                news.setTitle("会员乐享");
                UIHelper.showHeadLineDetailActivity(context, news, false);
            }
        });

        headView.findViewById(R.id.home_dianping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showCommentActivity(context);
            }
        });

        textHeadTitle = (TextView) root.findViewById(R.id.textHeadTitle);
        // The shop name shows blank when no shop_name is stored.
        String shopName = FacilitySharedPreferences.getInstance().getString
                ("shop_name", "");
        textHeadTitle.setText(shopName);
        listView = (HorizontalListView) root.findViewById(R.id.hlistView);

        // Every card opens the same board screen; the clicked position is not passed on.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                UIHelper.showKanBanActivity(context);
            }
        });

        // The add-statistic prompt opens that same board screen and is shown only when the
        // statistic load returns nothing.
        textAddTongji = (TextView)root.findViewById(R.id.add_tongji);
        textAddTongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showKanBanActivity(context);
            }
        });

        todayPrice = (TextView)root.findViewById(R.id.today_price);
        todayTime = (TextView)root.findViewById(R.id.today_time);
        todayNum = (TextView)root.findViewById(R.id.today_num);

        weekPrice = (TextView)root.findViewById(R.id.week_price);
        weekTime = (TextView)root.findViewById(R.id.week_time);
        weekNum = (TextView)root.findViewById(R.id.week_num);

        monthPrice = (TextView)root.findViewById(R.id.month_price);
        monthTime = (TextView)root.findViewById(R.id.month_time);
        monthNum = (TextView)root.findViewById(R.id.month_num);

        yearPrice = (TextView)root.findViewById(R.id.year_price);
        yearTime = (TextView)root.findViewById(R.id.year_time);
        yearNum = (TextView)root.findViewById(R.id.year_num);

        // The four rows open the shop order screen with codes 1 to 4 in the order today, week,
        // month, year.
        todayRel = (RelativeLayout)root.findViewById(R.id.today);
        todayRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showShopOrderActivity(context, 1);
            }
        });
        weekRel = (RelativeLayout)root.findViewById(R.id.week);
        weekRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showShopOrderActivity(context, 2);
            }
        });
        monthRel = (RelativeLayout)root.findViewById(R.id.month);
        monthRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showShopOrderActivity(context, 3);
            }
        });
        yearRel = (RelativeLayout)root.findViewById(R.id.year);
        yearRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showShopOrderActivity(context, 4);
            }
        });

        // Sizing runs last, after the header view has been handed to the scroll view.
        setPullToZoomViewLayoutParams(scrollView);
    }

    /**
     * Gives the header whatever vertical room is left after a fixed 470 dp content block plus the
     * status bar. Example: with the pixel value DeviceUtil.dp2px returns for 470 dp at density 3
     * being 1410, a 72 px status bar and a 2200 px visible frame, the header is 2200 − 1482 = 718
     * px tall and as wide as the frame.
     */
    private void setPullToZoomViewLayoutParams(PullToZoomScrollViewEx scrollView) {
        int statusHieght = 0;
        // The platform status bar height is looked up by resource name; if it is absent the id is
        // 0 and the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHieght = context.getResources().getDimensionPixelSize(resourceId);
        }
        Rect appRect = new Rect();
        // The decor view's visible display frame gives the window area the header width and height
        // are taken from.
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(appRect);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The display width is only logged; it does not feed the layout params.
        int width = wm.getDefaultDisplay().getWidth();
        int contentViewHeight = DeviceUtil.dp2px(context,470.0F) + statusHieght;
        LogUtils.LOGD("contentViewHeight density:"+context.getResources().getDisplayMetrics().density);
        LogUtils.LOGD("contentViewHeight:"+contentViewHeight);
        LogUtils.LOGD("contentViewHeight width :"+width);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(appRect.width(), appRect.height() - contentViewHeight);
        scrollView.setHeaderLayoutParams(layoutParams);
    }

    private void loadTongjiData() {
        // A null manager is treated as having no network: a toast is shown and nothing is retried.
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(context, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the callback can touch views directly.
            tongjiSubscription = carRetrofitManager.getBoardIndexCountInfoList(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<TongjiList>() {
                        @Override
                        public void call(TongjiList list) {
                            // A non-empty list shows the card strip, hides the add prompt and
                            // fetches favourites; cards are not filled here, because the adapter
                            // is built only after favourites arrive. A null or empty list does the
                            // reverse.
                            if (list != null && list.getIndexCountinfoList().size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                                textAddTongji.setVisibility(View.GONE);
                                mTongjiList = list.getIndexCountinfoList();
                                getFaviourate();
                            } else {
                                listView.setVisibility(View.GONE);
                                textAddTongji.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors are dropped, so visibility and both lists stay as the previous
                        // load left them.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    /**
     * Fetches the per-statistic favourite settings, applies them as priorities to mTongjiList,
     * sorts it and builds a fresh adapter from the shown items. It relies on mTongjiList having
     * been set by loadTongjiData just before.
     */
    private void getFaviourate() {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(context, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            faviourateCall = carRetrofitManager.getFaviourate(token);
            faviourateCall.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                if (response.body() != null) {
                                    String body = response.body().string();
                                    // The body is read as JSON; only an error field equal to "0"
                                    // counts as success, and any other value or a missing field
                                    // leaves the current adapter in place.
                                    JSONObject object = JSON.parseObject(body);
                                    String error = object.getString("error");
                                    if (error != null && error.equals("0")) {
                                        String itemStr = object.getString("faviourate");
                                        // Each favourite entry's index j becomes the priority of
                                        // the matching statistic, and ignored entries get j + 1000
                                        // so they sort after shown ones while keeping their
                                        // relative order. Example: entries [id 7 ignored, id 3, id
                                        // 9] give priorities 1000, 1 and 2, so the sorted order is
                                        // 3, 9, 7.
                                        JSONArray faviourateArray = JSON.parseArray(itemStr);
                                        if (faviourateArray != null) {
                                            for (int j = 0; j < faviourateArray.size(); j++) {
                                                JSONObject faviourateItem = faviourateArray.getJSONObject
                                                        (j);
                                                int id = faviourateItem.getInteger("index_id");
                                                // Linear search by id; the break stops at the first
                                                // match, so only the first of any duplicate ids is
                                                // updated, and an entry with no matching id changes
                                                // nothing.
                                                for (Tongji item : mTongjiList) {
                                                    if (item.getId() == id) {
                                                        boolean ignore = faviourateItem.getBooleanValue
                                                                ("ignored");
                                                        item.setIgnored(ignore);
                                                        if (ignore)
                                                            item.setPriority(j + 1000);
                                                        else
                                                            item.setPriority(j);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Sorting and the shown list are rebuilt even when the
                                        // favourite array is missing, so items then keep the
                                        // priorities they already carried.
                                        mTongjiList = getTongjiByPriority();
                                        // A new list each time means the previous adapter's data
                                        // is not changed under it.
                                        mGuanzhuTongjiList = new ArrayList<>();
                                        for (Tongji item : mTongjiList) {
                                            if (!item.isIgnored()) {
                                                // Copies carry the displayed fields but not the
                                                // priority; ignored is always false here because of
                                                // the check above.
                                                Tongji newItem = new Tongji();
                                                newItem.setId(item.getId());
                                                newItem.setIgnored(item.isIgnored());
                                                newItem.setName(item.getName());
                                                newItem.setLastMonthSum(item.getLastMonthSum());
                                                newItem.setLastyearMonthSum(item.getLastyearMonthSum());
                                                newItem.setThisMonthSum(item.getThisMonthSum());
                                                newItem.setThisMonthTarget(item.getThisMonthTarget());
                                                newItem.setUnit(item.getUnit());
                                                newItem.setThisMonth(item.getThisMonth());

                                                mGuanzhuTongjiList.add(newItem);
                                            }
                                        }
                                        // A fresh adapter replaces the old one on every successful
                                        // response instead of notifying the existing one.
                                        mAdapter = new TongjiAdapter(context, mGuanzhuTongjiList);
                                        listView.setAdapter(mAdapter);
                                    }
                                }
                            } catch (IOException e) {
                                // Failing to read the body only logs the stack trace; the strip
                                // keeps whatever adapter it had.
                                e.printStackTrace();
                            }
                        }

                        // Network failures are ignored, leaving the strip with its previous
                        // adapter, or with none on the first load.
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                        }
                    });
        }
    }

    /**
     * 比较器，按优先级数值从小到大排序
     *
     */
    static class PriorityComparator implements Comparator<Object> {

        /**
         * Orders by ascending priority; since Collections.sort is stable, items with equal
         * priority keep the order the server sent.
         */
        @Override
        public int compare(Object object1, Object object2) {
            // Elements are cast without a check, so a non-Tongji element throws
            // ClassCastException.
            Tongji item1 = (Tongji) object1;
            Tongji item2 = (Tongji) object2;
            int d1 = item1.getPriority();
            int d2 = item2.getPriority();
            if (d1 == d2) {
                return 0;
            }
            return d1 > d2 ? 1 : -1;
        }
    }

    /**
     * Sorts mTongjiList in place and then returns a new list holding the same item objects, so a
     * change to an item shows in both lists.
     */
    public List<Tongji> getTongjiByPriority() {
        List<Tongji> list = new ArrayList<>();
        Collections.sort(mTongjiList, new PriorityComparator());
        list.addAll(mTongjiList);
        return list;
    }

    /**
     * An inner, non-static class, so it can call the fragment's getString and getResources while
     * binding; those calls need the fragment to be attached.
     */
    public class TongjiAdapter extends BaseAdapter{

        private Context mContext;
        private List<Tongji> mList;

        public TongjiAdapter(Context context,List<Tongji> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Standard holder pattern: a new row is inflated and its views are cached in a tag only
         * when there is no recycled view, otherwise the cached holder is reused.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HolderView mHolderView;
            if (convertView == null) {
                mHolderView = new HolderView();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_h_kanban, parent, false);
                mHolderView.title = (TextView) convertView.findViewById(R.id.name);
                mHolderView.number = (TextView) convertView.findViewById(R.id.number);
                mHolderView.unit = (TextView) convertView.findViewById(R.id.unit);

                mHolderView.anText = (TextView) convertView.findViewById(R.id.an_tip);
                mHolderView.anNum = (TextView) convertView.findViewById(R.id.an_num);
                mHolderView.anRate = (TextView) convertView.findViewById(R.id.an_rate);

                mHolderView.momText = (TextView) convertView.findViewById(R.id.mom_tip);
                mHolderView.momNum = (TextView) convertView.findViewById(R.id.mom_num);
                mHolderView.momRate = (TextView) convertView.findViewById(R.id.mom_rate);

                mHolderView.nowText = (TextView) convertView.findViewById(R.id.now_tip);
                mHolderView.nowNum = (TextView) convertView.findViewById(R.id.now_num);
                mHolderView.nowRate = (TextView) convertView.findViewById(R.id.now_rate);

                convertView.setTag(mHolderView);
            } else {
                mHolderView = (HolderView) convertView.getTag();
            }

            // A null item leaves a recycled row showing whatever it displayed before.
            Tongji item = mList.get(position);
            if (item != null) {
                mHolderView.title.setText(item.getName());
                // The int cast truncates toward zero, so 12.9 is shown as 12.
                mHolderView.number.setText("" + (int)item.getThisMonthSum());
                mHolderView.unit.setText(item.getUnit());

                mHolderView.anNum.setText("" + (int)item.getLastyearMonthSum());
                mHolderView.momNum.setText("" + (int)item.getLastMonthSum());
                mHolderView.nowNum.setText("" + (int)item.getThisMonthTarget());

                // Year-over-year change is (this month − same month last year) / last year, shown
                // as a rounded percent: 120 against 100 gives 0.2, shown as "20%", and 80 against
                // 100 gives "-20%". A base of zero or below shows the default tip instead of
                // dividing.
                if (item.getLastyearMonthSum() > 0) {
                    float value = (float) ((item.getThisMonthSum() - item.getLastyearMonthSum()) / item.getLastyearMonthSum());
                    mHolderView.anRate.setText(Math.round(value*100) + "%");
                } else {
                    mHolderView.anRate.setText(getString(R.string.kanban_default_tip));
                }

                // Month-over-month change uses the same formula with last month as the base: 90
                // against 60 gives 0.5, shown as "50%".
                if (item.getLastMonthSum() > 0) {
                    float value = (float) ((item.getThisMonthSum() - item.getLastMonthSum()) /
                            item.getLastMonthSum());
                    mHolderView.momRate.setText(Math.round(value*100) + "%");
                } else {
                    mHolderView.momRate.setText(getString(R.string.kanban_default_tip));
                }

                if (item.getThisMonthTarget() > 0) {
                    // Completion is the sum divided by the target: 45 of 60 gives 0.75, shown as
                    // "75%".
                    float value = (float) (item.getThisMonthSum() / item.getThisMonthTarget());
                    mHolderView.nowRate.setText(Math.round(value*100) + "%");
                } else {
                    mHolderView.nowRate.setText(getString(R.string.kanban_default_tip));
                }

                // Red when this month is strictly greater, green otherwise, including when equal;
                // colours are set on every bind because a recycled row keeps its old colours.
                if (item.getThisMonthSum() > item.getLastyearMonthSum()) {
                    mHolderView.anText.setTextColor(getResources().getColor(R.color.text_color_red));
                    mHolderView.anNum.setTextColor(getResources().getColor(R.color.text_color_red));
                    mHolderView.anRate.setTextColor(getResources().getColor(R.color.text_color_red));
                } else {
                    mHolderView.anText.setTextColor(getResources().getColor(R.color.text_color_green));
                    mHolderView.anNum.setTextColor(getResources().getColor(R.color.text_color_green));
                    mHolderView.anRate.setTextColor(getResources().getColor(R.color.text_color_green));
                }

                if (item.getThisMonthSum() > item.getLastMonthSum()) {
                    mHolderView.momText.setTextColor(getResources().getColor(R.color.text_color_red));
                    mHolderView.momNum.setTextColor(getResources().getColor(R.color.text_color_red));
                    mHolderView.momRate.setTextColor(getResources().getColor(R.color.text_color_red));
                } else {
                    mHolderView.momText.setTextColor(getResources().getColor(R.color.text_color_green));
                    mHolderView.momNum.setTextColor(getResources().getColor(R.color.text_color_green));
                    mHolderView.momRate.setTextColor(getResources().getColor(R.color.text_color_green));
                }

                if (item.getThisMonthSum() > item.getThisMonthTarget()) {
                    mHolderView.nowText.setTextColor(getResources().getColor(R.color.text_color_red));
                    mHolderView.nowNum.setTextColor(getResources().getColor(R.color.text_color_red));
                    mHolderView.nowRate.setTextColor(getResources().getColor(R.color.text_color_red));
                } else {
                    mHolderView.nowText.setTextColor(getResources().getColor(R.color.text_color_green));
                    mHolderView.nowNum.setTextColor(getResources().getColor(R.color.text_color_green));
                    mHolderView.nowRate.setTextColor(getResources().getColor(R.color.text_color_green));
                }
            }
            return convertView;
        }

        /**
         * Cached row views in three groups: an compares with the same month last year, mom with
         * last month, and now with the month's target.
         */
        class HolderView {
            TextView title;
            TextView number;
            TextView unit;

            TextView anText;
            TextView anNum;
            TextView anRate;

            TextView momText;
            TextView momNum;
            TextView momRate;

            TextView nowText;
            TextView nowNum;
            TextView nowRate;
        }
    }

    /**
     * Loads the order totals for the four periods; it follows the same no-network toast and
     * threading pattern as loadTongjiData.
     */
    private void loadFinishedOrderInfo() {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(context, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            orderSubscription = carRetrofitManager
                    .getFinishedOrderInfo(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<FinishedOrderInfoList>() {
                        @Override
                        public void call(FinishedOrderInfoList finishedOrderInfoList) {
                            // Only a non-empty result is stored and shown; an empty one leaves the
                            // four rows as they were.
                            if (!finishedOrderInfoList.getFinishedOrderInfo().isEmpty()) {
                                mFinishedOrderInfoList = finishedOrderInfoList;
                                initFinishedOrderInfoData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    /**
     * Fills one summary row for each entry, matched by catlog without regard to case; an unknown
     * catlog is skipped, a missing one keeps its row's old text, and when a catlog repeats, the
     * later entry wins.
     */
    void initFinishedOrderInfoData() {
        for (FinishedOrderInfo content : mFinishedOrderInfoList.getFinishedOrderInfo()) {
            String catlog = content.getCatlog();
            if (catlog.equalsIgnoreCase("today")) {
                // Dates come from the device clock at display time, not from the response.
                String data = DateUtils.getDateString();
                String week = DateUtils.getWeek(new Date());
                todayTime.setText(data+" "+week);
                // An empty total shows the cash_no_tip string; otherwise the total is prefixed
                // with a currency sign, and the count is wrapped in the "共…单" order-count text.
                if (content.getTotalPrice().length() == 0)
                    todayPrice.setText(R.string.cash_no_tip);
                else
                    todayPrice.setText("￥"+content.getTotalPrice());
                todayNum.setText("共"+content.getCount()+"单");
            } else if (catlog.equalsIgnoreCase("thisweek")) {
                // The week row shows the range from DateUtils' first day to its last day of the
                // current week.
                String fristWeek = DateUtils.getFirstDayOfWeek(new Date());
                String lastWeek = DateUtils.getLastDayOfWeek(new Date());
                weekTime.setText(fristWeek+"-"+lastWeek);
                if (content.getTotalPrice().length() == 0)
                    weekPrice.setText(R.string.cash_no_tip);
                else
                    weekPrice.setText("￥"+content.getTotalPrice());
                weekNum.setText("共"+content.getCount()+"单");
            } else if (catlog.equalsIgnoreCase("thismonth")) {
                monthTime.setText(DateUtils.getMonthString());
                if (content.getTotalPrice().length() == 0)
                    monthPrice.setText(R.string.cash_no_tip);
                else
                    monthPrice.setText("￥"+content.getTotalPrice());
                monthNum.setText("共"+content.getCount()+"单");
            } else if (catlog.equalsIgnoreCase("thisyear")) {
                yearTime.setText(DateUtils.getYearString());
                if (content.getTotalPrice().length() == 0)
                    yearPrice.setText(R.string.cash_no_tip);
                else
                    yearPrice.setText("￥"+content.getTotalPrice());
                yearNum.setText("共"+content.getCount()+"单");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so the data refreshes whenever the screen returns to the
        // foreground.
        loadTongjiData();
        loadFinishedOrderInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover loaders that took the no-network branch and never assigned a
        // handle.
        if (tongjiSubscription != null) {
            tongjiSubscription.unsubscribe();
        }
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
        if (faviourateCall != null) {
            faviourateCall.cancel();
        }
    }

    @Override
    public void onStart() {
        // Adds nothing beyond the base class.
        super.onStart();
    }
}
