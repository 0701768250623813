/*
 * Shows one order comment for review, loaded by the id passed in the launching intent. getlist
 * fetches the comment into orderComment; initOrderComment then fills the header, images,
 * per-category scores and the controls that depend on state, and ends by calling getComment, which
 * pages replies only for states 2 and 3. The cancel button flips the comment between states 2 and
 * 3 on the server, and the submit area either opens the opinion screen or a confirmation dialog.
 * After a change a RefreshListEvent of type 11 is posted, and a received event of type 12 reloads
 * the screen from page 1.
 */
package com.welratia.cardiydealer.ui.comment;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.order.CommentReplyAdapter;
import com.welratia.cardiydealer.adapter.order.NineAdapter;
import com.welratia.cardiydealer.model.Image;
import com.welratia.cardiydealer.model.OrderComment;
import com.welratia.cardiydealer.model.event.RefreshListEvent;
import com.welratia.cardiydealer.model.list.OrderCommentReplyList;
import com.welratia.cardiydealer.model.result.OrderCommentResult;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.ui.dialog.ConfirmCommentDialog;
import com.welratia.cardiydealer.ui.dialog.ImageDialog;
import com.welratia.cardiydealer.ui.dialog.SingleSelectDialog;
import com.welratia.cardiydealer.ui.order.OrderDetailActivity;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;
import com.w4lle.library.NineGridlayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CommentDetailActivity extends BaseListActivity {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sv_avatar)
    SimpleDraweeView svAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ng_image)
    NineGridlayout ngImage;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_sheshi_point)
    TextView tvSheshiPoint;
    @BindView(R.id.pb_sheshi)
    ProgressBar pbSheshi;
    @BindView(R.id.tv_liucheng_point)
    TextView tvLiuchengPoint;
    @BindView(R.id.pb_liucheng)
    ProgressBar pbLiucheng;
    @BindView(R.id.tv_taidu_point)
    TextView tvTaiduPoint;
    @BindView(R.id.pb_taidu)
    ProgressBar pbTaidu;
    @BindView(R.id.tv_shixiao_point)
    TextView tvShixiaoPoint;
    @BindView(R.id.pb_shixiao)
    ProgressBar pbShixiao;
    @BindView(R.id.tv_jiage_point)
    TextView tvJiagePoint;
    @BindView(R.id.pb_jiage)
    ProgressBar pbJiage;
    @BindView(R.id.tv_zhiliang_point)
    TextView tvZhiliangPoint;
    @BindView(R.id.pb_zhiliang)
    ProgressBar pbZhiliang;
    @BindView(R.id.tv_nengli_point)
    TextView tvNengliPoint;
    @BindView(R.id.pb_nengli)
    ProgressBar pbNengli;
    @BindView(R.id.tv_liyi_point)
    TextView tvLiyiPoint;
    @BindView(R.id.pb_liyi)
    ProgressBar pbLiyi;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.ll_all_comment)
    LinearLayout llAllComment;
    @BindView(R.id.list_view)
    ListViewForScrollView listView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_to_detail)
    TextView tvToDetail;
    /**
     * Reply list adapter, created in initData; getComment uses it unguarded in its response
     * handler and reads getLastId from it as the paging cursor.
     */
    private CommentReplyAdapter adapter;
    /**
     * Null until getlist gets a non-null result. The ll_top handler checks for null, but the
     * tv_to_detail, tv_cancel and rl_submit handlers read it directly, so they rely on a load
     * having completed.
     */
    private OrderComment orderComment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public boolean isEventBusOpen() {
        // Returning true tells the base activity that this screen uses EventBus, which
        // onRefreshList depends on to receive events.
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_to_detail:
                // Hands the whole comment to the opinion screen as JSON under the "commentinfo"
                // extra rather than passing just its id.
                intent = new Intent(activity, CommentOpinionActivity.class);
                intent.putExtra("commentinfo", new Gson().toJson(orderComment));
                startActivity(intent);
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_cancel:
                // The prompt says publish when the state is 3 and withdraw otherwise, matching the
                // tvCancel label that initOrderComment sets for the same state.
                AlertUtils.showConfirmAlert("提示", "确定要" + (orderComment.getState() == 3 ? "发布" : "撤回") + "这个评论吗？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("eId", AppApplication.getUserId() + "");
                                params.put("userguid", AppApplication.getUserGuid());
                                params.put("ocId", orderComment.getId() + "");
                                // Requests the opposite state: 3 sends "2", and any other state
                                // sends "3". For example, a passed comment in state 2 is sent as
                                // 3, which withdraws it.
                                params.put("state", orderComment.getState() == 3 ? "2" : "3");
                                getDataFromServer(1, ServerUrl.UPDATE_COMMENT_STATE, params, JSONObject.class, new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        // A nonzero "error" field only shows the server message,
                                        // and the local state is left unchanged.
                                        if (response.optInt("error") != 0) {
                                            showMessage(response.optString("message"));
                                        } else {
                                            // Other lists are told to refresh with type 11. The
                                            // local state is then flipped to match the server
                                            // instead of refetching, and initOrderComment redraws
                                            // the labels and bars and reloads replies through
                                            // getComment.
                                            EventBus.getDefault().post(new RefreshListEvent(11));
                                            orderComment.setState((orderComment.getState() == 3 ? 2 : 3));
                                            initOrderComment();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        showMessage(Utils.getErrorMessage(error));
                                    }
                                });
                            }
                        });
                break;
            case R.id.ll_top:
                // Taps that Utils.isFastClick reports as too quick are ignored; otherwise the
                // order detail opens only once the comment has loaded.
                if (Utils.isFastClick()) {
                } else {
                    if (orderComment != null) {
                        intent = new Intent(activity, OrderDetailActivity.class);
                        intent.putExtra("oType", orderComment.getType());
                        intent.putExtra("id", orderComment.getOrderId());
                        intent.putExtra("isShow", true);
                        activity.startActivity(intent);
                    }
                }
                break;
            case R.id.rl_submit:
                if (Utils.isFastClick()) {
                    return;
                }
                // rlSubmit is visible only for states 0 and 1, so state 1 (awaiting recheck) opens
                // the opinion screen and the else branch in practice serves state 0.
                if (orderComment.getState() == 1) {
                    intent = new Intent(activity, CommentOpinionActivity.class);
                    intent.putExtra("commentinfo", new Gson().toJson(orderComment));
                    startActivity(intent);
                } else {
                    // The dialog gets the comment id and current state. On dismiss it broadcasts
                    // type 11 and reloads the comment, whatever position is reported.
                    ConfirmCommentDialog.newInstance(orderComment.getId(), orderComment.getState(), new SingleSelectDialog.InnerListener() {
                        @Override
                        public void dismiss(int position) {
                            EventBus.getDefault().post(new RefreshListEvent(11));
                            try {
                                // Resetting pageIndex first makes getComment replace the reply
                                // list rather than append to it.
                                pageIndex = 1;
                                getlist(pageIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show(getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        rlSubmit.setOnClickListener(this);
        tvToDetail.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        llTop.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("点评审核");
        // The adapter must exist before any reply response arrives, because getComment calls
        // setList and addList on it without a null check.
        adapter = new CommentReplyAdapter(activity);
        listView.setAdapter(adapter);
    }

    @Override
    public void getlist(int pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "" + getIntent().getIntExtra("id", 0));
        getDataFromServer(1, ServerUrl.GET_COMMENT_INFO, params, OrderCommentResult.class, new Response.Listener<OrderCommentResult>() {
            @Override
            public void onResponse(OrderCommentResult response) {
                // On success the refresh indicator always stops. A null result leaves the previous
                // display and skips loading replies.
                finishRefresh();
                orderComment = response.getResults();
                if (orderComment != null) {
                    initOrderComment();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Inside this listener pageIndex is the method parameter, which shadows the field,
                // so the value passed to getlist picks which indicator to stop.
                if (pageIndex == 1) {
                    finishRefresh();
                } else {
                    finishRefreshLoadMore();
                }
                showMessage(Utils.getErrorMessage(error));
            }
        });
    }

    /**
     * Requires orderComment to have a non-null user, title fields and pointDetail. It is called
     * both after a load and after a local state flip, so every state-dependent view is reset or
     * set here.
     */
    private void initOrderComment() {
        tvName.setText(orderComment.getUser().getName());
        if (StringUtils.notEmpty(orderComment.getUser().getAvatar())) {
            svAvatar.setImageURI(Uri.parse(orderComment.getUser().getAvatar()));
        } else {
            // With no avatar URL a bundled resource URI is shown, so a redraw never keeps a
            // previous user's picture.
            svAvatar.setImageURI(Uri.parse("res:///2131230812"));
        }
        tvCarInfo.setText(orderComment.getTitle());
        tvTime.setText(orderComment.getCreatetime());
        tvContent.setText(orderComment.getContent());
        // Type codes 0 to 4 and 10 each prefix the order id with a label. Any other code leaves
        // tvOrderType unchanged.
        switch (orderComment.getType()) {
            case 0:
                tvOrderType.setText("保养 " + orderComment.getOrderId());
                break;
            case 1:
                tvOrderType.setText("维修 " + orderComment.getOrderId());
                break;
            case 2:
                tvOrderType.setText("事故 " + orderComment.getOrderId());
                break;
            case 3:
                tvOrderType.setText("续保 " + orderComment.getOrderId());
                break;
            case 4:
                tvOrderType.setText("买车 " + orderComment.getOrderId());
                break;
            case 10:
                tvOrderType.setText("钣喷 " + orderComment.getOrderId());
                break;
        }
        if (StringUtils.isEmpty(orderComment.getImgs())) {
            ngImage.setVisibility(View.GONE);
        } else {
            ngImage.setVisibility(View.VISIBLE);
            List<Image> imageList = new ArrayList<>();
            List<String> imgs = new ArrayList<>();
            // imgs is a comma-separated URL list. Each URL is wrapped as an Image for the grid and
            // also kept as a plain string for ImageDialog. For "a.jpg,b.jpg" the grid shows two
            // cells, and tapping the second opens the dialog at index 1.
            String[] image = orderComment.getImgs().split(",");
            for (String url : image) {
                Image image1 = new Image();
                image1.setUrl(url);
                imgs.add(url);
                imageList.add(image1);
            }
            NineAdapter nineAdapter = new NineAdapter(activity, imageList);
            ngImage.setAdapter(nineAdapter);
            ngImage.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                @Override
                public void onItemClick(View view, int position) {
                    ImageDialog.newInstance(imgs, position).show(activity.getSupportFragmentManager());
                }
            });
        }
        tvPoint.setText(orderComment.getPoint() + "");

        // The defaults are reset before the switch so that a redraw after a state flip does not
        // keep the old "发布" label or a visible llAllComment.
        tvCancel.setText("撤回");
        llAllComment.setVisibility(View.GONE);
        switch (orderComment.getState()) {
            case 0:
                tvState.setText("未审核");
                break;
            case 1:
                tvState.setText("等待复核");
                // In state 1 the submit label depends on whether the user has recheck permission,
                // but the click handler opens the same opinion screen either way.
                if (AppApplication.hasReCheckPermission()) {
                    tvSubmit.setText("进行复核");
                } else {
                    tvSubmit.setText("查看意见");
                }
                break;
            case 2:
                tvState.setText("通过");
                llAllComment.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvState.setText("撤回");
                llAllComment.setVisibility(View.VISIBLE);
                tvCancel.setText("发布");
                break;
            case 4:
                tvState.setText("不通过");
                break;
        }
        // Detailed scores arrive as a comma-separated list in fixed category order
        String[] point = orderComment.getPointDetail().split(",");
        // Expects at least eight integers. Indices 0 to 7 map, in order, to the eight bars and
        // their labels, and each value is parsed once for the bar and again for the text. For
        // "5,4,3,5,4,5,4,3", pbSheshi and tvSheshiPoint both show 5.
        pbSheshi.setProgress(Integer.parseInt(point[0]));
        pbLiucheng.setProgress(Integer.parseInt(point[1]));
        pbTaidu.setProgress(Integer.parseInt(point[2]));
        pbShixiao.setProgress(Integer.parseInt(point[3]));
        pbJiage.setProgress(Integer.parseInt(point[4]));
        pbZhiliang.setProgress(Integer.parseInt(point[5]));
        pbNengli.setProgress(Integer.parseInt(point[6]));
        pbLiyi.setProgress(Integer.parseInt(point[7]));
        tvSheshiPoint.setText(Integer.parseInt(point[0]) + "");
        tvLiuchengPoint.setText(Integer.parseInt(point[1]) + "");
        tvTaiduPoint.setText(Integer.parseInt(point[2]) + "");
        tvShixiaoPoint.setText(Integer.parseInt(point[3]) + "");
        tvJiagePoint.setText(Integer.parseInt(point[4]) + "");
        tvZhiliangPoint.setText(Integer.parseInt(point[5]) + "");
        tvNengliPoint.setText(Integer.parseInt(point[6]) + "");
        tvLiyiPoint.setText(Integer.parseInt(point[7]) + "");

        // Load-more is enabled only for states 2 and 3, the same states for which getComment
        // fetches replies.
        refresh.setEnableLoadMore(orderComment.getState() == 2 || orderComment.getState() == 3);
        // States 0 and 1 show the review action area; all other states show the bottom bar holding
        // the withdraw/publish button.
        if (orderComment.getState() == 0 || orderComment.getState() == 1) {
            rlSubmit.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
        } else {
            rlSubmit.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
        }
        getComment();
    }

    private void getComment() {
        // Replies exist only for passed (2) or withdrawn (3) comments. For other states nothing is
        // requested and the reply list keeps its contents.
        if (orderComment.getState() == 2 || orderComment.getState() == 3) {
            tvEmpty.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("pageSize", "10");
            params.put("cId", "" + orderComment.getId());
            // Paging is cursor based, 10 per page. Page 1 omits lastId, and later pages send the
            // id of the last reply already in the adapter.
            if (adapter != null && adapter.getCount() > 0 && pageIndex != 1) {
                params.put("lastId", adapter.getLastId() + "");
            }
            // User credentials are added only when logged in; otherwise the reply list is
            // requested anonymously.
            if (AppApplication.isLogin()) {
                params.put("userid", AppApplication.getUserId() + "");
                params.put("userguid", AppApplication.getUserGuid());
            }

            getDataFromServer(1, ServerUrl.GET_COMMENT_REPLY_LIST, params, OrderCommentReplyList.class, new Response.Listener<OrderCommentReplyList>() {
                @Override
                public void onResponse(OrderCommentReplyList response) {
                    // Here pageIndex is the field: page 1 replaces the list and stops the refresh,
                    // and later pages append and stop load-more.
                    if (pageIndex == 1) {
                        adapter.setList(response.getResults());
                        finishRefresh();
                    } else {
                        adapter.addList(response.getResults());
                        finishRefreshLoadMore();
                    }
                    if (adapter.getCount() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                    // A null or empty page turns off load-more, so an exhausted cursor is not
                    // requested again.
                    if (response.getResults() == null || response.getResults().size() == 0) {
                        refresh.setEnableLoadMore(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pageIndex == 1) {
                        finishRefresh();
                    } else {
                        finishRefreshLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Only event type 12 is handled, by reloading from page 1. Type 11, which this screen posts,
     * and all other types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent event) {
        switch (event.getEventType()) {
            case 12:
                try {
                    pageIndex = 1;
                    getlist(pageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
