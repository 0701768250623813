/*
 * Drives a store's home screen: a banner carousel, the store name, a horizontal list filled by
 * ZhiBiaoAdapter, and four cards with order amounts and counts for today, this week, this month
 * and this year. initData sets the card titles from the current date and creates the list and
 * banner adapters. getlist fires separate requests for banners, the ZhiBiaoAdapter list, store
 * info and order statistics. After the first resume, onResume repeats only the list and statistics
 * requests. bindListener routes card and link taps to onClick, which opens the matching screen.
 */
package com.welratia.cardiydealer.ui.main;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.main.ZhiBiaoAdapter;
import com.welratia.cardiydealer.model.Banner;
import com.welratia.cardiydealer.model.list.BannerList;
import com.welratia.cardiydealer.model.list.TargetList;
import com.welratia.cardiydealer.model.result.StoreResult;
import com.welratia.cardiydealer.ui.BaseListFragment;
import com.welratia.cardiydealer.ui.article.ArticleListActivity;
import com.welratia.cardiydealer.ui.center.DiscountIntroduceActivity;
import com.welratia.cardiydealer.ui.comment.CommentActivity;
import com.welratia.cardiydealer.ui.order.OrderListActivity;
import com.welratia.cardiydealer.ui.store.StoreActivityActivity;
import com.welratia.cardiydealer.ui.web.WebActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// 首页
public class MainFragment extends BaseListFragment {

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.bannerView)
    BGABanner bannerView;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_lexiang)
    TextView tvLexiang;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.list_view)
    RecyclerView listView;
    /**
     * Created in initData; getTarget's callbacks dereference it, so initData must run before any
     * getTarget reply arrives.
     */
    private ZhiBiaoAdapter adapter;

    @BindView(R.id.tv_day_title)
    TextView tvDayTitle;
    @BindView(R.id.tv_day_price)
    TextView tvDayPrice;
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;

    @BindView(R.id.tv_week_title)
    TextView tvWeekTitle;
    @BindView(R.id.tv_week_price)
    TextView tvWeekPrice;
    @BindView(R.id.tv_week_num)
    TextView tvWeekNum;

    @BindView(R.id.tv_month_title)
    TextView tvMonthTitle;
    @BindView(R.id.tv_month_price)
    TextView tvMonthPrice;
    @BindView(R.id.tv_month_num)
    TextView tvMonthNum;

    @BindView(R.id.tv_year_title)
    TextView tvYearTitle;
    @BindView(R.id.tv_year_price)
    TextView tvYearPrice;
    @BindView(R.id.tv_year_num)
    TextView tvYearNum;

    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.ll_year)
    LinearLayout llYear;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    // 是否加载更多
    public boolean isLoadMore() {
        return false;
    }

    public void getlist(int start) {

        // The four requests start one after another without waiting on each other, so replies can
        // arrive in any order; each reply updates only its own views.
        Map<String, String> param = new HashMap<>();
        param.put("bType", "0");
        param.put("sId", AppApplication.getStoreId() + "");
        getDataFromServer(1, ServerUrl.GET_BANNER_LIST, param, BannerList.class, new Response.Listener<BannerList>() {
            @Override
            public void onResponse(BannerList response) {
                // A nonzero error code shows the server message, and the banner is then filled
                // from the results that came back.
                if (response.getError() != 0) {
                    showToast(response.getMessage());
                }
                bannerView.setData(R.layout.item_banner, response.getResults(), null);
                finishRefresh();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finishRefresh();
            }
        });

        getTarget();

        Map<String, String> param1 = new HashMap<>();
        param1.put("id", AppApplication.getUserInfo().getsId() + "");
        getDataFromServer(1, ServerUrl.SERVER + "/api3/store/getinfo", param1, StoreResult.class, new Response.Listener<StoreResult>() {
            @Override
            public void onResponse(StoreResult response) {
                if (response.getError() != 0) {
                    showToast(response.getMessage());
                    return;
                }
                // The store info is saved app-wide first, and the name is then read back from that
                // shared copy.
                AppApplication.setStoreInfo(response.getResults());
                tvStoreName.setText(AppApplication.getStoreInfo().getName());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finishRefresh();
            }
        });

        orderCount();
    }

    /**
     * Cleared on the first onResume, so that resume fetches nothing itself; later resumes, such as
     * coming back from an opened order list, reload the list and statistics but not the banner or
     * store name.
     */
    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            getTarget();

            orderCount();
        }
    }

    private void getTarget() {
        Map<String, String> param = new HashMap<>();
        param.put("sId", AppApplication.getStoreId() + "");
        param.put("eId", AppApplication.getUserId() + "");
        param.put("userguid", AppApplication.getUserGuid());
        getDataFromServer(1, ServerUrl.GET_ALL_TARGET, param, TargetList.class, new Response.Listener<TargetList>() {
            @Override
            public void onResponse(TargetList response) {
                // The list is shown only when the reply leaves the adapter with at least one item.
                adapter.setList(response.getResults());
                finishRefresh();
                if (adapter.getItemCount() > 0) {
                    listView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finishRefresh();
                // On a failed request, items already shown stay visible; the list is hidden only
                // if it was empty.
                if (adapter.getItemCount() == 0) {
                    listView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_article:
                intent = new Intent(activity, ArticleListActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_lexiang:
                intent = new Intent(activity, DiscountIntroduceActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_comment:
                intent = new Intent(activity, CommentActivity.class);
                startActivity(intent);
                break;

            // Each period card opens OrderListActivity with a timeType extra, passed on unchanged:
            // 0 for day, 1 for week, 2 for month and 4 for year.
            case R.id.ll_day:
                intent = new Intent(activity, OrderListActivity.class);
                intent.putExtra("timeType", 0);
                startActivity(intent);
                break;

            case R.id.ll_week:
                intent = new Intent(activity, OrderListActivity.class);
                intent.putExtra("timeType", 1);
                startActivity(intent);
                break;

            case R.id.ll_month:
                intent = new Intent(activity, OrderListActivity.class);
                intent.putExtra("timeType", 2);
                startActivity(intent);
                break;

            case R.id.ll_year:
                intent = new Intent(activity, OrderListActivity.class);
                intent.putExtra("timeType", 4);
                startActivity(intent);
                break;
        }
    }

    // 设置点击事件
    public void bindListener() {
        llDay.setOnClickListener(this);
        llWeek.setOnClickListener(this);
        llMonth.setOnClickListener(this);
        llYear.setOnClickListener(this);

        tvArticle.setOnClickListener(this);
        tvLexiang.setOnClickListener(this);
        tvComment.setOnClickListener(this);
    }

    // 初始化数据
    public void initData() {
        // Month and day as MM-dd, with a trailing space before the weekday name.
        String date = TimeUtils.dateToTime(new Date(), "MM-dd") + " ";
        String[] days = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        // Example: on a Wednesday, Calendar.DAY_OF_WEEK gives 4, and minus 1 is index 3, which
        // picks 星期三 from the Sunday-first array.
        int currentDay = now.get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs 1 to 7, so the index is 0 to 6; the clamp only keeps a value below 1
        // from indexing out of bounds.
        if (currentDay < 0) {
            currentDay = 0;
        }
        tvDayTitle.setText(date + days[currentDay]);
        // Spans this week's Monday to Sunday as TimeUtils computes them, each written as M月d日
        // without leading zeros.
        tvWeekTitle.setText(TimeUtils.dateToTime(TimeUtils.getThisWeekMonday(new Date()), "M月d日")
                + "～"
                + TimeUtils.dateToTime(TimeUtils.getThisWeekSunday(new Date()), "M月d日"));

        Calendar ca = Calendar.getInstance();
        // Moves the calendar to the last day of the current month, so the range ends on 28, 29, 30
        // or 31 as the month requires.
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        tvMonthTitle.setText(TimeUtils.getMonth() + "月1日～"
                + TimeUtils.dateToTime(ca.getTime(), "M月d日"));
        tvYearTitle.setText(TimeUtils.getYear() + "年");

        // Horizontal and not reversed: items run left to right in one scrolling row.
        LinearLayoutManager ms = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        // 设置指标列表
        listView.setLayoutManager(ms);

        adapter = new ZhiBiaoAdapter();
        listView.setAdapter(adapter);

        // Called for each banner item. A tap acts by the item's type: 1 and 2 open WebActivity
        // with the link URL and type 0 or 1, 3 opens StoreActivityActivity with the link URL as an
        // integer id, and any other type does nothing.
        bannerView.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                final Banner bannerItem = (Banner) model;
                SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.sdv_item_fresco_content);
                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        if (bannerItem.getType() == 1) {
                            intent = new Intent(activity, WebActivity.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("linkUrl", bannerItem.getLinkUrl());
                            startActivity(intent);
                        }
                        if (bannerItem.getType() == 2) {
                            intent = new Intent(activity, WebActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("linkUrl", bannerItem.getLinkUrl());
                            startActivity(intent);
                        }
                        if (bannerItem.getType() == 3) {
                            intent = new Intent(activity, StoreActivityActivity.class);
                            // parseInt throws NumberFormatException if a type-3 link URL is not a
                            // plain integer.
                            intent.putExtra("id", Integer.parseInt(bannerItem.getLinkUrl()));
                            startActivity(intent);
                        }
                    }
                });
                // Fresco loads the banner image from the item's url.
                simpleDraweeView.setImageURI(Uri.parse(bannerItem.getUrl()));
            }
        });
    }

    private void orderCount() {
        Map<String, String> param = new HashMap<>();
        // Users with the all-orders permission get statistics for the whole store by sId; others
        // get only their own by eId.
        if (AppApplication.hasOrderAllListPermission()) {
            param.put("sId", AppApplication.getStoreId() + "");
        } else {
            param.put("eId", AppApplication.getUserId() + "");
        }
        param.put("userguid", AppApplication.getUserGuid());
        getDataFromServer(1, ServerUrl.STATISTICAL_PERFORMANCE_ORDER, param, JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The reply is read as raw JSON; a nonzero error shows the message and leaves the
                // cards as they were.
                if (jsonObject.optInt("error") != 0) {
                    showToast(jsonObject.optString("message"));
                    return;
                }
                // Amounts get 元 appended and counts get 单; optInt yields 0 for a missing count, so
                // a missing key shows as 0单.
                tvDayPrice.setText(StringUtils.formatNumber(jsonObject.optJSONObject("results").optDouble("dayNum")) + "元");
                tvWeekPrice.setText(StringUtils.formatNumber(jsonObject.optJSONObject("results").optDouble("weekNum")) + "元");
                tvMonthPrice.setText(StringUtils.formatNumber(jsonObject.optJSONObject("results").optDouble("monthNum")) + "元");
                tvYearPrice.setText(StringUtils.formatNumber(jsonObject.optJSONObject("results").optDouble("yearNum")) + "元");
                tvDayNum.setText(jsonObject.optJSONObject("results").optInt("dayCount") + "单");
                tvWeekNum.setText(jsonObject.optJSONObject("results").optInt("weekCount") + "单");
                tvMonthNum.setText(jsonObject.optJSONObject("results").optInt("monthCount") + "单");
                tvYearNum.setText(jsonObject.optJSONObject("results").optInt("yearCount") + "单");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure here shows a toast, and unlike the other requests it does not
                // call finishRefresh.
                showToast(Utils.getErrorMessage(error));
            }
        });
    }
}
