/*
 * Shows the review opinion for one order comment, read from the JSON in the "commentinfo" intent
 * extra. updateUI fills in the first reviewer's name, avatar, time and opinion. When a recheck
 * reviewer is present, it also shows the recheck block. Users with the recheck permission see the
 * submit bar only while the state is 1. The bar opens ConfirmCommentDialog, and closing it
 * broadcasts refresh events and reloads the comment from the server, which runs updateUI again.
 */
package com.welratia.cardiydealer.ui.comment;

import com.welratia.cardiydealer.net.ServerUrl;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.OrderComment;
import com.welratia.cardiydealer.model.event.RefreshListEvent;
import com.welratia.cardiydealer.model.result.OrderCommentResult;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.dialog.ConfirmCommentDialog;
import com.welratia.cardiydealer.ui.dialog.SingleSelectDialog;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentOpinionActivity extends BaseActivity {


    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sv_avatar)
    SimpleDraweeView svAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_opinion_time)
    TextView tvOpinionTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_recheck)
    LinearLayout llRecheck;
    @BindView(R.id.sv_avatar_recheck)
    SimpleDraweeView svAvatarRecheck;
    @BindView(R.id.tv_name_recheck)
    TextView tvNameRecheck;
    @BindView(R.id.tv_state_recheck)
    TextView tvStateRecheck;
    @BindView(R.id.tv_opinion_time_recheck)
    TextView tvOpinionTimeRecheck;
    @BindView(R.id.tv_content_recheck)
    TextView tvContentRecheck;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    /**
     * Null until initData parses the extra, and it can become null again if a reload returns no
     * result. Submit clicks are ignored while it is null.
     */
    private OrderComment orderComment;

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        rlSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.rl_submit:
                // isFastClick filters rapid repeat taps so a single tap opens only one dialog.
                if (!Utils.isFastClick() && orderComment != null) {
                    ConfirmCommentDialog.newInstance(orderComment.getId(), orderComment.getState(),new SingleSelectDialog.InnerListener() {
                        @Override
                        public void dismiss(int value) {
                            // Type 11 makes CommentFragment lists reload their first page; type 12
                            // is posted for other subscribers.
                            EventBus.getDefault().post(new RefreshListEvent(11));
                            EventBus.getDefault().post(new RefreshListEvent(12));
                            // Re-fetches the comment so the screen shows the state the dialog just
                            // set.
                            requestDetail();
                        }
                    }).show(getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_opinion;
    }

    private void requestDetail() {
        Map<String, String> params = new HashMap<String, String>();
        // Uses the id of the comment currently held, so this needs orderComment to be non-null,
        // which the click guard ensures.
        params.put("id", orderComment.getId() + "");
        getDataFromServer(Request.Method.POST, ServerUrl.GET_COMMENT_INFO, params, OrderCommentResult.class, new Response.Listener<OrderCommentResult>() {
            @Override
            public void onResponse(OrderCommentResult response) {
                // The field is overwritten even with a null result, so the old data stays on
                // screen but later submit taps do nothing.
                orderComment = response.getResults();
                if (orderComment != null) {
                    updateUI();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(Utils.getErrorMessage(error));
            }
        });
    }

    @Override
    public void initData() {
        toolbarTitle.setText("审核意见");
        // A missing extra gives a null JSON string, which Gson turns into a null object, so the
        // early return leaves the screen with only its title.
        orderComment = new Gson().fromJson(getIntent().getStringExtra("commentinfo"), OrderComment.class);
        if (orderComment == null) {
            return;
        }
        updateUI();
    }

    private void updateUI() {
        // Hidden first because updateUI also runs after a reload, and the recheck block must
        // disappear if the comment no longer has a recheck reviewer.
        llRecheck.setVisibility(View.GONE);
        tvName.setText(orderComment.getEmployee().getName());
        if (StringUtils.notEmpty(orderComment.getEmployee().getAvatarUrl()))
            svAvatar.setImageURI(Uri.parse(orderComment.getEmployee().getAvatarUrl()));
        else {
            svAvatar.setImageURI(Uri.parse("res:///" + R.drawable.defaultpic));
        }
        tvOpinionTime.setText("审核时间：" + orderComment.getOpinionTime());
        tvContent.setText(StringUtils.notEmpty(orderComment.getOpinion()) ? orderComment.getOpinion() : "无");

        // The submit bar needs both state 1 and the recheck permission; for example, state 2 hides
        // it even for a permitted user.
        if (orderComment.getState() == 1 && AppApplication.hasReCheckPermission()) {
            rlSubmit.setVisibility(View.VISIBLE);
        } else {
            rlSubmit.setVisibility(View.GONE);
        }

        // When a recheck exists, the first reviewer's label is fixed to the "pass" text, and the
        // comment's state describes the recheck result instead.
        if (orderComment.getRecheckEmployee() != null) {
            llRecheck.setVisibility(View.VISIBLE);
            tvState.setText("通过");
            tvNameRecheck.setText(orderComment.getRecheckEmployee().getName());
            if (StringUtils.notEmpty(orderComment.getRecheckEmployee().getAvatarUrl()))
                svAvatarRecheck.setImageURI(Uri.parse(orderComment.getRecheckEmployee().getAvatarUrl()));
            else {
                svAvatarRecheck.setImageURI(Uri.parse("res:///" + R.drawable.defaultpic));
            }
            tvOpinionTimeRecheck.setText("复核时间：" + orderComment.getRecheckOpinionTime());
            tvContentRecheck.setText(StringUtils.notEmpty(orderComment.getRecheckOpinion()) ? orderComment.getRecheckOpinion() : "无");
            // Only states 2, 3 and 4 set the recheck label; any other value leaves its previous
            // text in place.
            switch (orderComment.getState()) {
                case 2:
                    tvStateRecheck.setText("通过");
                    break;
                case 3:
                    tvStateRecheck.setText("撤回");
                    break;
                case 4:
                    tvStateRecheck.setText("不通过");
                    break;
            }
        } else {
            // With no recheck, states 1 and 2 both show the first reviewer as passed. States
            // outside 1 to 4 leave the label unchanged.
            switch (orderComment.getState()) {
                case 1:
                case 2:
                    tvState.setText("通过");
                    break;
                case 3:
                    tvState.setText("撤回");
                    break;
                case 4:
                    tvState.setText("不通过");
                    break;
            }
        }
    }
}
