/*
 * Shows one comment in detail and lets a reviewer approve, reject or send it back. onCreate reads
 * the comment id and Comment from the launching Intent, and the token and level from shared
 * preferences. initView then binds the views, picks which input and history blocks are visible
 * from the comment's status, and may request the review trail. In parallel, loadCommentDetail
 * fetches the full detail, which initData renders and which in turn starts the like-state query.
 * The finish button opens a confirm dialog that routes to drawbackComment for status 2 and to
 * shenheComment otherwise; each closes the screen when the server answers error "0".
 */
package com.welratia.cardiydealer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Comment;
import com.welratia.cardiydealer.common.model.CommentDetail;
import com.welratia.cardiydealer.common.model.CommentProgress;
import com.welratia.cardiydealer.common.model.CommentProgressList;
import com.welratia.cardiydealer.common.ui.albums.ImageAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.StringUtils;
import com.welratia.cardiydealer.common.view.DataGridView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

// 评论详情Activity
public class CommentDetailActivity extends SwipeBackActivity {

    /**
     * Intent extra key for the int comment id that loadCommentDetail and getCommentProgress send
     * to the server.
     */
    public static final String KEY_COMMENTDETAIL = "key_commentdetail";
    /**
     * Intent extra key for the Parcelable Comment; its status drives view visibility in initView
     * and the choice of action on the finish button.
     */
    public static final String KEY_COMMENT = "key_comment";

    private Button mBtnBack;// 返回
    private TextView mFinish;// 完成
    private TextView textHeadTitle;// 抬头

    /**
     * Stays -1 when the launching Intent has no id extra; the detail and progress requests are
     * still sent with that value.
     */
    private int mId = -1;
    private Comment mComment = null;
    private CommentDetail mCommentDetail = null;
    /**
     * Read once in onCreate with default "" and passed unchanged to every request that needs it.
     */
    private String token = null;
    /**
     * Read with default -1; only the values 1 and 2 unlock the review input and the finish button
     * for status 1.
     */
    private int level = -1;

    private ScrollView commentScrollView;
    private DataGridView noScrollgridview;
    private ImageAdapter imageAdapter = null;
    /**
     * Image URLs built in initData; the same list backs the grid adapter and is handed to the
     * gallery on tap.
     */
    private ArrayList<String> mList = null;

    private TextView commentOrderId;
    private TextView commentFenshu;
    private TextView commentDec;
    private TextView commentDate;
    private TextView commentLookCount;
    private ImageView commentZan;// 点赞
    private TextView commentFavCount;

    private TextView commentContent;// 内容
    private TextView commentSheshi;
    private TextView commentLiucheng;
    private TextView commentTaidu;
    private TextView commentShixiao;
    private TextView commentJiage;
    private TextView commentZhiliang;
    private TextView commentNengli;
    private TextView commentLiyi;

    private ImageView commentZheti;
    private TextView commentZhetiTip;

    private RelativeLayout opinionSelect;// 同意
    private ImageView imgOpinion;
    /**
     * Pass/fail choice for the review; starts true and is flipped by each tap on imgOpinion, and
     * shenheComment maps true to result 0 and false to result 1.
     */
    private boolean opinionFlag = true;
    private TextView opinionTip;// 提示
    private TextView imgOpinionTip;// 选择提示
    private EditText editOpinion;

    private LinearLayout opinionLook;// 审核意见
    private TextView opinionPerson;// 审核人名字
    private TextView opinionPersonTime;// 审核时间
    private TextView opinionText;// 审核内容
    private ImageView imgPersonOpinion;// 通过状态

    private LinearLayout reviewLook;// 复核意见
    private TextView reviewPerson;// 复核人名字
    private TextView reviewPersonTime;// 复核时间
    private TextView reviewText;// 复核内容
    private ImageView imgPersonReview;// 通过状态

    private LinearLayout cancelLook;// 取消意见
    private TextView cancelPerson;// 取消名字
    private TextView cancelPersonTime;// 取消时间
    private TextView cancelText;// 取消内容

    /**
     * Set only from the server's isZan answer; in this class it only chooses the like icon.
     */
    private boolean isZan = false;// 是否已点赞

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        // The layout is shared with the program's ui.comment.CommentDetailActivity: this screen
        // shows its own views (the block holding btnBack) and hides the program's.
        View own = (View) findViewById(R.id.btnBack).getParent();
        // Walking the parent's children lets every sibling block except the one holding btnBack be
        // hidden without knowing their ids.
        ViewGroup content = (ViewGroup) own.getParent();
        for (int i = 0; i < content.getChildCount(); i++) {
            content.getChildAt(i).setVisibility(content.getChildAt(i) == own ? View.VISIBLE : View.GONE);
        }
        findViewById(R.id.toolbar).setVisibility(View.GONE);

        // initView must run after these reads, because it reads mComment and level to set
        // visibility, and loadCommentDetail reads mId.
        mId = getIntent().getIntExtra(KEY_COMMENTDETAIL, -1);
        mComment = getIntent().getParcelableExtra(KEY_COMMENT);
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        level = FacilitySharedPreferences.getInstance().getInt("level", -1);
        initView();
        // The detail request and any progress request started inside initView run independently;
        // each fills separate views, so their arrival order does not matter.
        loadCommentDetail();
    }

    /*** 初始化界面 ***/
    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.commit_detail_title);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFinish = (TextView) findViewById(R.id.head_finish);
        // Visibility is set here only for status 1; for other statuses it keeps the layout's
        // setting, except that status 3 or 4 hides it later in this method.
        if (mComment != null && mComment.getStatus() == 1) {
            if (level == 1 || level == 2) {
                mFinish.setVisibility(View.VISIBLE);
            } else {
                mFinish.setVisibility(View.GONE);
            }
        }
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mComment must be non-null by the time the button is clicked; status 2 sends the
                // comment back (flag 1) and every other status submits a review (flag 2).
                if (mComment.getStatus() == 2) {// 退回
                    // Both branches show the same escaped message; only the flag differs.
                    askDailog("\u786e\u8ba4\u540e\u5c06\u4e0d\u80fd\u518d\u4fee\u6539\u610f\u89c1", 1);
                } else {// 审核
                    askDailog("\u786e\u8ba4\u540e\u5c06\u4e0d\u80fd\u518d\u4fee\u6539\u610f\u89c1", 2);
                }
            }
        });
        commentScrollView = (ScrollView) findViewById(R.id.commet_scroll);
        noScrollgridview = (DataGridView) findViewById(R.id.noScrollgridview);
        // A transparent selector removes the grid's default press highlight on image cells.
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        commentOrderId = (TextView) findViewById(R.id.order_id);
        commentFenshu = (TextView) findViewById(R.id.commet_fenshu);
        commentDec = (TextView) findViewById(R.id.commet_dec);
        commentDate = (TextView) findViewById(R.id.commet_date);
        commentLookCount = (TextView) findViewById(R.id.commet_look_count);
        commentZan = (ImageView) findViewById(R.id.commet_fav);
        commentFavCount = (TextView) findViewById(R.id.commet_fav_count);

        commentContent = (TextView) findViewById(R.id.comment_serve_1_text);
        commentSheshi = (TextView) findViewById(R.id.comment_serve_2);
        commentLiucheng = (TextView) findViewById(R.id.comment_serve_3);
        commentTaidu = (TextView) findViewById(R.id.comment_serve_4);
        commentShixiao = (TextView) findViewById(R.id.comment_serve_5);
        commentJiage = (TextView) findViewById(R.id.comment_serve_6);
        commentZhiliang = (TextView) findViewById(R.id.comment_serve_7);
        commentNengli = (TextView) findViewById(R.id.comment_server_2);
        commentLiyi = (TextView) findViewById(R.id.comment_server_3);

        commentZheti = (ImageView) findViewById(R.id.comment_serve_1_select);
        commentZhetiTip = (TextView) findViewById(R.id.comment_serve_1_select_tip);

        opinionSelect = (RelativeLayout) findViewById(R.id.opinion_select);
        imgOpinion = (ImageView) findViewById(R.id.opinion_select_select);
        imgOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image only mirrors the flag; shenheComment reads opinionFlag directly, so
                // the icon and the sent result stay in step only through this toggle.
                opinionFlag = !opinionFlag;
                if (opinionFlag) {
                    imgOpinion.setImageResource(R.drawable.btn_kongjian_s);
                } else {
                    imgOpinion.setImageResource(R.drawable.btn_kongjian_n);
                }
            }
        });
        opinionTip = (TextView) findViewById(R.id.comment_opinion);
        imgOpinionTip = (TextView) findViewById(R.id.opinion_select_tip);
        editOpinion = (EditText) findViewById(R.id.opinion_text);

        opinionLook = (LinearLayout) findViewById(R.id.comment_opinion_select);
        opinionPerson = (TextView) findViewById(R.id.comment_opinion_person);
        opinionPersonTime = (TextView) findViewById(R.id.comment_opinion_person_time);
        opinionText = (TextView) findViewById(R.id.comment_opinion_text);
        imgPersonOpinion = (ImageView) findViewById(R.id.comment_opinion_person_select);

        reviewLook = (LinearLayout) findViewById(R.id.comment_review_select);
        reviewPerson = (TextView) findViewById(R.id.comment_review_person);
        reviewPersonTime = (TextView) findViewById(R.id.comment_review_person_time);
        reviewText = (TextView) findViewById(R.id.comment_review_text);
        imgPersonReview = (ImageView) findViewById(R.id.comment_review_person_select);

        cancelLook = (LinearLayout) findViewById(R.id.comment_cancel_select);
        cancelPerson = (TextView) findViewById(R.id.comment_cancel_person);
        cancelPersonTime = (TextView) findViewById(R.id.comment_cancel_person_time);
        cancelText = (TextView) findViewById(R.id.comment_cancel_text);
        if (mComment != null) {
            // At status 3 or above the comment can no longer be edited here, so the pass/fail
            // toggle row and the text input are hidden.
            if (mComment.getStatus() >= 3) {
                opinionSelect.setVisibility(View.GONE);
                editOpinion.setVisibility(View.GONE);
            }
            // Status 0 has no review history, so all three history blocks are hidden and no
            // progress request is made.
            if (mComment.getStatus() == 0) {// 还没审核的
                opinionLook.setVisibility(View.GONE);
                reviewLook.setVisibility(View.GONE);
                cancelLook.setVisibility(View.GONE);
            } else {
                if (mComment.getStatus() == 1) {
                    reviewLook.setVisibility(View.GONE);
                    cancelLook.setVisibility(View.GONE);
                    // Only levels 1 and 2 may review a status-1 comment: they get the review
                    // prompt and hint, and every other level loses the input entirely.
                    if (level == 1 || level == 2) {
                        opinionTip.setText(R.string.comment_review);
                        editOpinion.setHint(R.string.comment_review_tip);
                    } else {
                        opinionSelect.setVisibility(View.GONE);
                        editOpinion.setVisibility(View.GONE);
                    }
                }
                // At status 2 the input becomes the send-back note: the prompt and hint switch to
                // the cancel strings, and the pass/fail toggle is hidden because drawbackComment
                // sends no result.
                if (mComment.getStatus() == 2) {
                    cancelLook.setVisibility(View.GONE);
                    opinionTip.setText(R.string.comment_cancel);
                    editOpinion.setHint(R.string.comment_cancel_tip);
                    imgOpinion.setVisibility(View.GONE);
                    imgOpinionTip.setVisibility(View.GONE);
                }
                if (mComment.getStatus() == 3 || mComment.getStatus() == 4) {
                    mFinish.setVisibility(View.GONE);
                }
                // Reached for every status except 0; the trail response fills or hides the
                // opinion, review and cancel blocks.
                getCommentProgress();
            }
        }
    }

    /*** 设置数据 ***/
    private void initData() {
        if (mCommentDetail != null) {
            // The like state is queried only after the detail arrives, because it needs the
            // detail's id rather than mId.
            isZanComment(mCommentDetail.getId());
            String str = "";
            // Maps the order type to a label prefix; types 6, 8 and any other value leave the
            // prefix empty, so only the order number shows.
            switch (mCommentDetail.getType()) {
                case 1:
                    str = getString(R.string.order_maintain);
                    break;
                case 2:
                    str = getString(R.string.order_repair);
                    break;
                case 3:
                    str = getString(R.string.order_accident);
                    break;
                case 4:
                    str = getString(R.string.order_xub);
                    break;
                case 5:
                    str = getString(R.string.order_buycar);
                    break;
                case 7:
                    str = getString(R.string.order_chongzhi);
                    break;
            }
            commentOrderId.setText(str + mCommentDetail.getOrder_bianhao());
            // The pattern keeps one decimal and drops leading zeros beyond one integer digit, e.g.
            // a score of 5 shows as "5.0" and 3.86 as "3.9", followed by the 分 suffix.
            DecimalFormat df = new DecimalFormat("######0.0");
            commentFenshu.setText(df.format((mCommentDetail.getFenzhi())) + "分");
            String carInfo = mCommentDetail.getOrder_chepai()+"("+mCommentDetail.getCarDesc()+")";
            commentDec.setText(carInfo);
            commentDate.setText(StringUtils.getDate(mCommentDetail.getPosttime()));
            commentLookCount.setText(mCommentDetail.getRead_times() + "");
            commentFavCount.setText(mCommentDetail.getZan_times() + "");

            commentContent.setText(mCommentDetail.getContent());
            // Each numeric rating is concatenated with "" to turn it into a string; passing an int
            // straight to setText would be taken as a resource id.
            commentSheshi.setText(mCommentDetail.getSheshi() + "");
            commentLiucheng.setText(mCommentDetail.getLiucheng() + "");
            commentTaidu.setText(mCommentDetail.getTaidu() + "");
            commentShixiao.setText(mCommentDetail.getShixiao() + "");
            commentJiage.setText(mCommentDetail.getJiage() + "");
            commentZhiliang.setText(mCommentDetail.getZhiliang() + "");

            commentNengli.setText(mCommentDetail.getNengli() + "");
            commentLiyi.setText(mCommentDetail.getLiyi() + "");
            // A null or empty level leaves the icon and tip as the layout set them; otherwise the
            // level is compared, ignoring case, with the commit_suggest text to choose the
            // selected or unselected look.
            if (mCommentDetail.getLevel() != null
                    && mCommentDetail.getLevel().length() > 0) {
                if (mCommentDetail.getLevel().equalsIgnoreCase(getString(R.string.commit_suggest))) {
                    commentZheti.setImageResource(R.drawable.btn_kongjian_s);
                    commentZhetiTip.setText(getString(R.string.commit_suggest));
                    commentZhetiTip.setTextColor(getResources().getColor(
                            R.color.text_color_blue));
                } else {
                    commentZheti.setImageResource(R.drawable.btn_kongjian_n);
                    commentZhetiTip.setText(getString(R.string.commit_suggest_no));
                    commentZhetiTip.setTextColor(getResources().getColor(
                            R.color.text_color_gray));
                }
            }
            // pics is a JSON array of objects with a "url" field, e.g. [{"url":"a.jpg"}] yields
            // SRC_URL + "a.jpg"; when it is null or empty the grid gets no adapter and no click
            // handler.
            if (mCommentDetail.getPics() != null
                    && mCommentDetail.getPics().length() > 0) {
                mList = new ArrayList<String>();
                JSONArray jsonArray = JSON.parseArray(mCommentDetail.getPics());
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    mList.add(CarRetrofitManager.SRC_URL + jsonObject.getString("url"));
                }
                imageAdapter = new ImageAdapter(CommentDetailActivity.this, mList);
                noScrollgridview.setAdapter(imageAdapter);
                noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The gallery receives the whole list plus the tapped index, so it can
                        // open at that image and page through the rest.
                        Intent intent = new Intent(CommentDetailActivity.this,
                                ImageGalleryActivity.class);
                        intent.putStringArrayListExtra(
                                "images",
                                mList);
                        intent.putExtra("position",
                                position);
                        startActivity(intent);
                    }
                });
                // Scrolls near the top after the grid is filled.
                commentScrollView.smoothScrollTo(0, 20);
                commentScrollView.setFocusable(true);
            }
        }
    }

    /*** 网络请求 ***/
    // 获取意见详情
    private void loadCommentDetail() {
        CarRetrofitManager builder = CarRetrofitManager.builder();
        // A null builder is treated as having no connection: a toast is shown and no request is
        // made.
        if (builder == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The request runs on the IO scheduler and its result is observed on the main thread,
            // because initData touches views.
            builder.getCommentById(mId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CommentDetail>() {
                        @Override
                        public void call(CommentDetail s) {
                            // A null detail is ignored with no message, leaving the views empty
                            // and the action methods refusing to run.
                            if (s != null) {
                                mCommentDetail = s;
                                initData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(CommentDetailActivity.this, "error",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    // 获取审核轨迹图
    private void getCommentProgress() {
        CarRetrofitManager builder = CarRetrofitManager.builder();
        if (builder == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
        } else {
            builder.getCommentProgress(token, mId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CommentProgressList>() {
                        @Override
                        public void call(CommentProgressList s) {
                            if (s != null) {
                                // Entry 0 fills the opinion block, entry 1 the review block and
                                // entry 2 the cancel block; any further entries are ignored.
                                List<CommentProgress> progresses = s
                                        .getCommentProgressListByDate();
                                if (progresses != null) {
                                	// Special case: exactly one entry while status is 1 or 3 fills
                                	// only the opinion block; for status 3 the review and cancel
                                	// blocks are hidden here, since initView hides them only for
                                	// status 1.
                                	if(progresses.size() == 1 && (mComment.getStatus() == 1 || mComment.getStatus() == 3)){
                                		if(mComment.getStatus() == 3){
                                			reviewLook.setVisibility(View.GONE);
                                			cancelLook.setVisibility(View.GONE);
                                		}
                                		CommentProgress progress = progresses.get(0);
                                		if (progress.isResult()) {
                                			imgPersonOpinion.setImageResource(R.drawable.btn_kongjian_s);
                                        } else {
                                        	imgPersonOpinion.setImageResource(R.drawable.btn_kongjian_n);
                                        }
                                		opinionPersonTime.setText(progress.getTime());
                                		opinionPerson.setText(progress.getShenheName());
                                		opinionText.setText(progress.getContent());
                                	}else{
	                                    // The empty check guards get(0); with an empty list
	                                    // nothing is filled and only the cancel block ends up
	                                    // hidden by the size check further down.
	                                    CommentProgress progress = progresses.isEmpty() ? null : progresses
	                                            .get(0);
	                                    if (progresses.size() >= 1) {
	                                        if (progress != null) {
	                                            if (progress.isResult()) {
	                                                imgPersonOpinion
	                                                        .setImageResource(R.drawable.btn_kongjian_s);
	                                            } else {
	                                                imgPersonOpinion
	                                                        .setImageResource(R.drawable.btn_kongjian_n);
	                                            }
	                                            opinionPersonTime.setText(progress
	                                                    .getTime());
	                                            opinionPerson.setText(progress
	                                                    .getShenheName());
	                                            opinionText.setText(progress
	                                                    .getContent());
	                                        }
	                                        // With a single entry there is no review or cancel
	                                        // data, so both blocks are hidden; e.g. status 2 with
	                                        // one entry shows only the opinion block.
	                                        if (progresses.size() == 1) {
	                                            reviewLook.setVisibility(View.GONE);
	                                            cancelLook.setVisibility(View.GONE);
	                                        }
	                                    }
	
	                                    // The review block is filled from the second entry, when
	                                    // there is one.
	                                    if (progresses.size() >= 2) {
	                                        progress = progresses.get(1);
	                                        if (progress != null) {
	                                            if (progress.isResult()) {
	                                                imgPersonReview
	                                                        .setImageResource(R.drawable.btn_kongjian_s);
	                                            } else {
	                                                imgPersonReview
	                                                        .setImageResource(R.drawable.btn_kongjian_n);
	                                            }
	                                            reviewPersonTime.setText(progress
	                                                    .getTime());
	                                            reviewPerson.setText(progress
	                                                    .getShenheName());
	                                            reviewText.setText(progress
	                                                    .getContent());
	                                        }else{
	                                            // A null second entry hides the cancel block too,
	                                            // since a cancellation would only follow a review.
	                                            reviewLook.setVisibility(View.GONE);
	                                            cancelLook.setVisibility(View.GONE);
	                                        }
	                                    }
	
	                                    // Example: a status-4 comment with three entries fills all
	                                    // three blocks, while two entries fill opinion and review
	                                    // and hide cancel; the cancel block has no pass/fail icon
	                                    // to set.
	                                    if (progresses.size() >= 3) {
	                                        progress = progresses.get(2);
	                                        if (progress != null) {
	                                            cancelPersonTime.setText(progress
	                                                    .getTime());
	                                            cancelPerson.setText(progress
	                                                    .getShenheName());
	                                            cancelText.setText(progress
	                                                    .getContent());
	                                        }else{
	                                        	cancelLook.setVisibility(View.GONE);
	                                        }
	                                    }else{
	                                        cancelLook.setVisibility(View.GONE);
	                                    }
                                	}
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(CommentDetailActivity.this, "error",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    // 审核意见
    private void shenheComment() {
        // The action is sent with the loaded detail's id, not mId, so it refuses to run until the
        // detail has arrived.
        if (mCommentDetail == null) {
            Toast.makeText(this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        CarRetrofitManager builder = CarRetrofitManager.builder();
        if (builder == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
        } else {

            int result = 0;
            // True (the default and the selected icon) sends result 0, false sends 1.
            if(opinionFlag){
                result = 0;
            }else{
                result = 1;
            }

            // The note is sent as typed; an empty input is sent as an empty string.
            builder.shenheComment(token, mCommentDetail.getId(), result, editOpinion.getText().toString())
                    .enqueue(new Callback<ResponseBody>() {
                        public void onResponse(Call<ResponseBody> call,
                                               Response<ResponseBody> response) {
                            // The body is read once as a string and parsed as JSON; only an
                            // "error" field equal to the string "0" counts as success, and that
                            // closes the screen.
                            try {
                                if (response.body() != null) {
                                    String str = response.body().string();
                                    JSONObject jsonObject = JSON.parseObject(str);
                                    String error = jsonObject.getString("error");
                                    if (error != null && error.equals("0")) {
                                        finish();
                                        return;
                                    }
                                }
                                // Reached for a null body, a missing error field or any non-"0"
                                // value; an IOException while reading skips this toast and is only
                                // printed.
                                Toast.makeText(CommentDetailActivity.this,
                                        getString(R.string.load_fail),
                                        Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        public void onFailure(Call<ResponseBody> call,
                                              Throwable t) {
                            Toast.makeText(CommentDetailActivity.this,
                                    getString(R.string.load_fail),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    // 意见退回
    private void drawbackComment() {
        // Same guard as in shenheComment: without the loaded detail there is no id to send back.
        if (mCommentDetail == null) {
            Toast.makeText(this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        CarRetrofitManager builder = CarRetrofitManager.builder();
        if (builder == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Unlike shenheComment no result is sent, only the note, which matches the hidden
            // pass/fail toggle at status 2.
            builder.drawbackComment(token, mCommentDetail.getId(), editOpinion.getText().toString())
                    .enqueue(new Callback<ResponseBody>() {
                        public void onResponse(Call<ResponseBody> call,
                                               Response<ResponseBody> response) {
                            try {
                                if (response.body() != null) {
                                    String str = response.body().string();
                                    JSONObject jsonObject = JSON.parseObject(str);
                                    String error = jsonObject.getString("error");
                                    // On success the screen closes; on a non-"0" error or a null
                                    // body the toast below is shown.
                                    if (error != null && error.equals("0")) {
                                        finish();
                                        return;
                                    }
                                }
                                Toast.makeText(CommentDetailActivity.this,
                                        getString(R.string.load_fail),
                                        Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        public void onFailure(Call<ResponseBody> call,
                                              Throwable t) {
                            Toast.makeText(CommentDetailActivity.this,
                                    getString(R.string.load_fail),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    // 查询是否已点赞
    private void isZanComment(int id) {
        CarRetrofitManager builder = CarRetrofitManager.builder();
        if (builder == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            // Takes the detail's id passed by initData; the icon keeps its layout image until this
            // answer arrives.
            builder.isZanComment(token, id).enqueue(new Callback<ResponseBody>() {
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            String str = response.body().string();
                            JSONObject jsonObject = JSON.parseObject(str);
                            String error = jsonObject.getString("error");
                            // The isZan field is read only when error is "0"; the icon switches
                            // between the selected and unselected collect drawables.
                            if (error != null && error.equals("0")) {
                                isZan = jsonObject.getBoolean("isZan");
                                if (isZan) {
                                    commentZan.setImageResource(R.drawable.ic_collect_s);
                                } else {
                                    commentZan.setImageResource(R.drawable.ic_collect_n);
                                }
                                return;
                            }
                        }

                        // Any non-success answer shows the load-fail toast but leaves isZan and
                        // the icon unchanged.
                        Toast.makeText(CommentDetailActivity.this,
                                getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(CommentDetailActivity.this,
                            getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /*** 生命周期 ***/
    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * flag picks the action run after confirmation: 1 sends the comment back, 2 submits the
     * review, and any other value just closes the dialog.
     */
    private void askDailog(String text, final int flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        LayoutInflater inflater = LayoutInflater.from(this);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.dialog_text, null);
        TextView textView = (TextView)view.findViewById(R.id.text);
        textView.setText(text);
        // 设置好布局
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.ok), new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // The dialog is dismissed first, then the chosen request starts; it runs
                // asynchronously and closes the activity only on success.
                if (flag == 1) {
                    drawbackComment();
                } else if (flag == 2) {
                    shenheComment();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel),
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        // 创建并显示对话框
        Dialog dialog = builder.create();
        // Must come before show(), since the dialog installs its content when first shown and
        // window features cannot be requested after that.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

}
