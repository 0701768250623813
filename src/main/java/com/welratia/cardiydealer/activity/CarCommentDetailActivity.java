/*
 * Shows the full detail of one car-series comment together with its review history, and lets the
 * user submit a review verdict or a cancellation from the header button. onCreate reads the
 * comment id and a CarComment from the intent, and the token and level from shared preferences.
 * initView then uses the comment's status and the user's level to decide which blocks are visible,
 * and requests the progress history for any non-zero status. loadCommentDetail fetches the detail,
 * and initData fills the views and starts the like-state query. Review and cancellation requests
 * close the screen when the server answers with error "0". onDestroy unsubscribes the two Rx
 * requests.
 */
package com.welratia.cardiydealer.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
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
import com.welratia.cardiydealer.common.model.CarComment;
import com.welratia.cardiydealer.common.model.CarCommentDetail;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Two values drive the whole screen before any network data arrives: the status carried by
 * mCarComment and the user's level. mId is the key for both the detail request and the progress
 * request.
 */
public class CarCommentDetailActivity extends SwipeBackActivity {

    /**
     * Intent extra holding the comment id as an int. If it is absent, mId becomes -1, and that
     * value is still sent to the server.
     */
    public static final String KEY_COMMENTDETAIL = "key_commentdetail";
    /**
     * Intent extra holding the CarComment parcelable. Callers must supply it, because initView
     * reads its status unconditionally at the header-button step.
     */
    public static final String KEY_COMMENT = "key_comment";

    private Button mBtnBack;
    private TextView textHeadTitle;
    private TextView mFinish;

    private ScrollView commentScrollView;
    private DataGridView noScrollgridview;
    private ImageAdapter imageAdapter = null;
    private TextView commentFenshu;
    private TextView commentDec;
    private TextView commentDate;
    private TextView commentFavCount;
    private ImageView commentZan;
    private ImageView commentZheTi;
    private TextView commentZhetiTip;
    private TextView commentContent;
    private TextView commentZuiXiHuanText;
    private TextView commentZuiBuXiHuanText;
    private TextView commentLiYouText;
    private TextView commentWaiGuan;
    private TextView commentWaiGuanText;
    private TextView commentNeiShi;
    private TextView commentNeiShiText;
    private TextView commentKongJian;
    private TextView commentKongJianText;
    private TextView commentDongLi;
    private TextView commentDongLiText;
    private TextView commentCaoKong;
    private TextView commentCaoKongText;
    private TextView commentYouHao;
    private TextView commentYouHaoText;
    private TextView commentShuShiXing;
    private TextView commentShuShiXingText;
    private TextView commentAnQuanXing;
    private TextView commentAnQuanXingText;

    private RelativeLayout opinionSelect;
    private ImageView imgOpinion;
    private TextView opinionTip;
    private TextView imgOpinionTip;
    private EditText editOpinion;
    private LinearLayout opinionLook;
    private TextView opinionPerson;
    private TextView opinionPersonTime;
    private TextView opinionText;
    private ImageView imgPersonOpinion;

    private LinearLayout reviewLook;
    private TextView reviewPerson;
    private TextView reviewPersonTime;
    private TextView reviewText;
    private ImageView imgPersonReview;

    private LinearLayout cancelLook;
    private TextView cancelPerson;
    private TextView cancelPersonTime;
    private TextView cancelText;

    /**
     * Stays null until the detail request succeeds. The header-button click returns early while it
     * is null, because both submit methods send its id.
     */
    private CarCommentDetail mCarCommentDetail;
    private CarComment mCarComment;
    private int mId;
    /**
     * Read from preferences with "" as the default. It is sent with the like, progress, review and
     * cancel requests but not with the detail request.
     */
    private String token;
    /**
     * Absolute image URLs built in initData. The grid's click listener hands this same list to the
     * gallery screen.
     */
    private ArrayList<String> mList;
    /**
     * Kept only so onDestroy can unsubscribe the detail request.
     */
    private Subscription mDetailSubscription;
    /**
     * Kept only so onDestroy can unsubscribe the progress request.
     */
    private Subscription mProgressSubscription;

    /**
     * Written from the "isZan" field of a successful like-state response.
     */
    private boolean isZan = false;
    /**
     * true means agree. It is toggled by tapping imgOpinion and becomes shenhe 0 (agree) or 1
     * (disagree) when a review is submitted.
     */
    private boolean opinionFlag = true;//同意
    /**
     * Read from preferences, with -1 when absent. Only levels 1 and 2 get the review input and the
     * header button on status 1 comments.
     */
    private int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_comment_detail);
        // Both extras and both preference values must be read before initView, because its
        // visibility logic branches on the status and on level.
        mId = getIntent().getIntExtra(KEY_COMMENTDETAIL, -1);
        mCarComment = getIntent().getParcelableExtra(KEY_COMMENT);
        token = FacilitySharedPreferences.getInstance().getString("token","");
        level = FacilitySharedPreferences.getInstance().getInt("level",-1);
        initView();
        // The detail request starts only after every view is bound, so initData can write to them
        // safely.
        loadCommentDetail();
    }

    private void initView() {
        // btn back and title
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.commit_detail_title);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFinish = (TextView)findViewById(R.id.head_finish);
        // The header button's visibility is decided here only for status 1. Status 3 and 4 hide it
        // later in initView, and other statuses keep the layout's setting.
        if(mCarComment.getStatus() == 1) {
            if(level == 1 || level == 2) {
                mFinish.setVisibility(View.VISIBLE);
            }else {//查看
                mFinish.setVisibility(View.GONE);
            }
        }
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that arrives before the detail has loaded is ignored, since both submit
                // requests need mCarCommentDetail's id.
                if(mCarCommentDetail == null) {
                    return;
                }
                // Status 2 sends a cancellation, and every other status sends a review. For
                // example, a status 1 comment viewed with level 2 calls shenheChexiComment with
                // the current opinionFlag.
                if(mCarComment.getStatus() == 2) {//撤销
                    drawbackChexiComment();
                }else {//审核
                    shenheChexiComment();
                }
            }
        });

        commentScrollView = (ScrollView)findViewById(R.id.commet_scroll);
        noScrollgridview = (DataGridView) findViewById(R.id.noScrollgridview);
        // A transparent drawable (color 0) as selector means tapping a grid image shows no
        // highlight.
        noScrollgridview.setSelector(new ColorDrawable(0));

        commentFenshu = (TextView) findViewById(R.id.commet_fenshu);
        commentDec = (TextView) findViewById(R.id.commet_dec);
        commentDate = (TextView) findViewById(R.id.commet_date);
        commentFavCount = (TextView) findViewById(R.id.commet_fav_count);


        commentZheTi = (ImageView)findViewById(R.id.comment_serve_1_select);
        commentZhetiTip = (TextView)findViewById(R.id.comment_serve_1_select_tip);
        commentContent = (TextView) findViewById(R.id.comment_serve_1_text);
        commentZuiXiHuanText = (TextView) findViewById(R.id.comment_serve_2_text);
        commentZuiBuXiHuanText = (TextView) findViewById(R.id.comment_serve_3_text);
        commentLiYouText = (TextView) findViewById(R.id.comment_serve_4_text);

        commentWaiGuan = (TextView)findViewById(R.id.comment_chexing_1);
        commentWaiGuanText = (TextView) findViewById(R.id.comment_chexing_1_text);
        commentNeiShi = (TextView)findViewById(R.id.comment_chexing_2);
        commentNeiShiText = (TextView) findViewById(R.id.comment_chexing_2_text);
        commentKongJian = (TextView)findViewById(R.id.comment_chexing_3);
        commentKongJianText = (TextView) findViewById(R.id.comment_chexing_3_text);
        commentDongLi = (TextView)findViewById(R.id.comment_chexing_4);
        commentDongLiText = (TextView) findViewById(R.id.comment_chexing_4_text);
        commentCaoKong = (TextView)findViewById(R.id.comment_chexing_5);
        commentCaoKongText = (TextView) findViewById(R.id.comment_chexing_5_text);
        commentYouHao = (TextView)findViewById(R.id.comment_chexing_6);
        commentYouHaoText = (TextView) findViewById(R.id.comment_chexing_6_text);
        commentShuShiXing = (TextView)findViewById(R.id.comment_chexing_7);
        commentShuShiXingText = (TextView) findViewById(R.id.comment_chexing_7_text);
        commentAnQuanXing = (TextView)findViewById(R.id.comment_chexing_8);
        commentAnQuanXingText = (TextView) findViewById(R.id.comment_chexing_8_text);

        //审核意见
        opinionSelect = (RelativeLayout)findViewById(R.id.opinion_select);
        imgOpinion = (ImageView)findViewById(R.id.opinion_select_select);
        imgOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawable mirrors the flag: the _s image means agree and the _n image means
                // disagree, matching the icons used for past verdicts in the progress block.
                opinionFlag = !opinionFlag;
                if(opinionFlag) {
                    imgOpinion.setImageResource(R.drawable.btn_kongjian_s);
                }else {
                    imgOpinion.setImageResource(R.drawable.btn_kongjian_n);
                }
            }
        });
        opinionTip = (TextView)findViewById(R.id.comment_opinion);
        imgOpinionTip = (TextView)findViewById(R.id.opinion_select_tip);
        editOpinion = (EditText)findViewById(R.id.opinion_text);

        opinionLook = (LinearLayout)findViewById(R.id.comment_opinion_select);
        opinionPerson = (TextView)findViewById(R.id.comment_opinion_person);
        opinionPersonTime = (TextView)findViewById(R.id.comment_opinion_person_time);
        opinionText = (TextView)findViewById(R.id.comment_opinion_text);
        imgPersonOpinion = (ImageView)findViewById(R.id.comment_opinion_person_select);

        reviewLook = (LinearLayout)findViewById(R.id.comment_review_select);
        reviewPerson = (TextView)findViewById(R.id.comment_review_person);
        reviewPersonTime = (TextView)findViewById(R.id.comment_review_person_time);
        reviewText = (TextView)findViewById(R.id.comment_review_text);
        imgPersonReview = (ImageView)findViewById(R.id.comment_review_person_select);

        cancelLook = (LinearLayout)findViewById(R.id.comment_cancel_select);
        cancelPerson = (TextView)findViewById(R.id.comment_cancel_person);
        cancelPersonTime = (TextView)findViewById(R.id.comment_cancel_person_time);
        cancelText = (TextView)findViewById(R.id.comment_cancel_text);

        // Status rules. Status 0 hides all three history blocks and skips the progress request.
        // Status 1 shows only the opinion history, and offers the agree toggle and input only to
        // levels 1 and 2. Status 2 hides the cancel history and shows a text-only cancellation
        // input without the toggle. Status 3 and above hide the input area.
        if(mCarComment != null) {
            // For status 3 and above, the toggle row and text input are hidden regardless of
            // level, so nothing can be submitted from the text box.
            if(mCarComment.getStatus() >= 3) {
                opinionSelect.setVisibility(View.GONE);
                editOpinion.setVisibility(View.GONE);
            }
            if(mCarComment.getStatus() == 0) {
                opinionLook.setVisibility(View.GONE);
                reviewLook.setVisibility(View.GONE);
                cancelLook.setVisibility(View.GONE);
            }else {
                if(mCarComment.getStatus() == 1) {
                    reviewLook.setVisibility(View.GONE);
                    cancelLook.setVisibility(View.GONE);
                    if(level == 1 || level == 2) {
                        opinionTip.setText(R.string.comment_review);
                        editOpinion.setHint(R.string.comment_review_tip);
                    }else {
                        opinionSelect.setVisibility(View.GONE);
                        editOpinion.setVisibility(View.GONE);
                    }
                }else if(mCarComment.getStatus() == 2) {
                    cancelLook.setVisibility(View.GONE);
                    opinionTip.setText(R.string.comment_cancel);
                    editOpinion.setHint(R.string.comment_cancel_tip);
                    // The cancellation request sends no agree or disagree value, so the toggle and
                    // its label are hidden for status 2.
                    imgOpinion.setVisibility(View.GONE);
                    imgOpinionTip.setVisibility(View.GONE);
                }else if(mCarComment.getStatus() == 3 || mCarComment.getStatus() == 4) {
                    mFinish.setVisibility(View.GONE);
                }
                // Runs for every non-zero status. Its callback may hide more history blocks
                // depending on how many entries come back.
                getChexiCommentProgress();
            }
        }


    }

    /**
     * Called on the main thread by the detail subscriber, and only with a non-null detail. It
     * first stores the detail so the header button becomes usable.
     */
    private void initData(final CarCommentDetail commentDetail) {
        mCarCommentDetail = commentDetail;
        if(mCarCommentDetail != null) {
            // The like-state query uses the id from the loaded detail, not the mId from the
            // intent.
            isZanChexiComment(mCarCommentDetail.getId());
            // Formats the score with one decimal place and at least one integer digit, so 4 shows
            // as "4.0" and 4.36 as "4.4".
            DecimalFormat df = new DecimalFormat("######0.0");
            commentFenshu.setText(df.format(mCarCommentDetail.getFenzhi()) + "分");
            commentDec.setText(mCarCommentDetail.getChexiName());
            commentDate.setText(StringUtils.getDate(mCarCommentDetail.getPosttime()));
            commentFavCount.setText(mCarCommentDetail.getZanTimes()+"");
            commentContent.setText(mCarCommentDetail.getZhengtiContent());
            commentZuiXiHuanText.setText(mCarCommentDetail.getZuixihuanContent());
            commentZuiBuXiHuanText.setText(mCarCommentDetail.getZuibushuangContent());
            commentLiYouText.setText(mCarCommentDetail.getXuangouliyouContent());

            // Concatenating with "" makes each score a CharSequence. If the getter returns an int,
            // this shows the number instead of letting setText treat it as a string resource id.
            commentWaiGuan.setText(mCarCommentDetail.getWaiguan()+"");
            commentWaiGuanText.setText(mCarCommentDetail.getWaiguanContent());
            commentNeiShi.setText(mCarCommentDetail.getNeishi()+"");
            commentNeiShiText.setText(mCarCommentDetail.getNeishiContent());
            commentKongJian.setText(mCarCommentDetail.getKongjian()+"");
            commentKongJianText.setText(mCarCommentDetail.getKongjianContent());
            commentDongLi.setText(mCarCommentDetail.getDongli()+"");
            commentDongLiText.setText(mCarCommentDetail.getDongliContent());
            commentCaoKong.setText(mCarCommentDetail.getCaokong()+"");
            commentCaoKongText.setText(mCarCommentDetail.getCaokongContent());
            commentShuShiXing.setText(mCarCommentDetail.getShushi()+"");
            commentShuShiXingText.setText(mCarCommentDetail.getShushiContent());
            commentAnQuanXing.setText(mCarCommentDetail.getAnquan()+"");
            commentAnQuanXingText.setText(mCarCommentDetail.getAnquanContent());
            commentYouHao.setText(mCarCommentDetail.getYouhao()+"");
            commentYouHaoText.setText(mCarCommentDetail.getYouhaoContent());

            // The verdict text is compared case-insensitively with the commit_suggest string. Any
            // other non-empty value is shown as not recommended, and a null or empty value leaves
            // the layout's defaults.
            if(mCarCommentDetail.getZhengti() != null
                    && mCarCommentDetail.getZhengti().length() > 0) {
                if(mCarCommentDetail.getZhengti().equalsIgnoreCase(getString(R.string.commit_suggest))) {
                    commentZheTi.setImageResource(R.drawable.btn_kongjian_s);
                    commentZhetiTip.setText(getString(R.string.commit_suggest));
                    commentZhetiTip.setTextColor(getResources().getColor(R.color.text_color_blue));
                }else {//不推荐
                    commentZheTi.setImageResource(R.drawable.btn_kongjian_n);
                    commentZhetiTip.setText(getString(R.string.commit_suggest_no));
                    commentZhetiTip.setTextColor(getResources().getColor(R.color.text_color_gray));
                }
            }

            // pics is a JSON array of objects with a "url" field. Each url is prefixed with
            // SRC_URL, so an entry {"url":"x.jpg"} becomes SRC_URL + "x.jpg".
            if(mCarCommentDetail.getPics() != null && mCarCommentDetail.getPics().length() > 0) {
                mList = new ArrayList<String>();
                JSONArray array = JSON.parseArray(mCarCommentDetail.getPics());
                JSONObject json;
                for(int i=0; i<array.size(); i++) {
                    json = array.getJSONObject(i);
                    mList.add(CarRetrofitManager.SRC_URL + json.getString("url"));
                }
                imageAdapter = new ImageAdapter(CarCommentDetailActivity.this, mList);
                noScrollgridview.setAdapter(imageAdapter);
                // Tapping an image opens the gallery with the whole list and the tapped index, so
                // the user can swipe through all the images from that point.
                noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                            long arg3) {
                        Intent intent = new Intent(CarCommentDetailActivity.this, ImageGalleryActivity.class);
                        intent.putStringArrayListExtra("images", mList);
                        intent.putExtra("position", arg2);
                        startActivity(intent);
                    }
                });
                // Runs only when there are images: it scrolls the page to y = 20 once the grid has
                // an adapter.
                commentScrollView.smoothScrollTo(0, 20);
                commentScrollView.setFocusable(true);
            }
        }
    }

    /**
     * If CarRetrofitManager.builder returns null, a no-network toast is shown and nothing is
     * requested. Otherwise the call runs on the io scheduler and results arrive on the main
     * thread, because initData touches views. A null result is ignored, and any error shows a
     * plain "error" toast.
     */
    private void loadCommentDetail()  {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if (retrofitManager == null) {
            Toast.makeText(CarCommentDetailActivity.this,getString(R.string.no_network_connection),Toast.LENGTH_SHORT).show();
            return;
        }
        mDetailSubscription = retrofitManager.getChexiCommentbyId(mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarCommentDetail>() {
                    @Override
                    public void call(CarCommentDetail comment) {
                        if(comment != null) {
                            initData(comment);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(CarCommentDetailActivity.this,"error",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Uses a Retrofit Call instead of an Rx observable, so no handle is kept for onDestroy. The
     * response body is raw JSON that is parsed by hand with fastjson.
     */
    private void isZanChexiComment(int id) {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if (retrofitManager == null) {
            Toast.makeText(CarCommentDetailActivity.this,getString(R.string.no_network_connection),Toast.LENGTH_SHORT).show();
            return;
        }
        retrofitManager.isZanChexiComment(token,id)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if(response.body() != null) {
                                // string() reads and consumes the body, so it is read once and the
                                // result is reused for parsing.
                                String result = response.body().string();
                                JSONObject json = JSON.parseObject(result);
                                String error = json.getString("error");
                                // Success means the "error" field is the string "0". A missing
                                // field gives null and falls through to the load_fail toast, as
                                // does a null body. Both branches inside return, so a successful
                                // response never shows a toast.
                                if(error != null && error.equals("0")) {
                                    isZan = json.getBoolean("isZan");
                                    if(isZan) {
                                        return;
                                    }
                                    return;
                                }
                            }
                            Toast.makeText(CarCommentDetailActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(CarCommentDetailActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Entries are shown in the order the list is returned by getCommentProgressListByDate. Index 0
     * fills the opinion block, index 1 the review block, and index 2 the cancel block.
     */
    private void getChexiCommentProgress() {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if (retrofitManager == null) {
            Toast.makeText(CarCommentDetailActivity.this,getString(R.string.no_network_connection),Toast.LENGTH_SHORT).show();
            return;
        }
        mProgressSubscription = retrofitManager.getChexiCommentProgress(token,mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommentProgressList>() {
                    @Override
                    public void call(CommentProgressList progressList) {
                        if(progressList != null) {
                            List<CommentProgress> list = progressList.getCommentProgressListByDate();
                            if(list != null) {
                                // With exactly one entry on a status 1 or 3 comment, only the
                                // opinion block is filled. For status 3 the review and cancel
                                // blocks are also hidden, because initView leaves them visible for
                                // that status.
                                if(list.size() == 1 && (mCarComment.getStatus() == 1
                                        || mCarComment.getStatus() == 3)) {
                                    if(mCarComment.getStatus() == 3) {
                                        reviewLook.setVisibility(View.GONE);
                                        cancelLook.setVisibility(View.GONE);
                                    }
                                    CommentProgress progress = list.get(0);
                                    // The verdict of each entry uses the same icons as the agree
                                    // toggle: _s when isResult is true, _n otherwise.
                                    if(progress.isResult()) {
                                        imgPersonOpinion.setImageResource(R.drawable.btn_kongjian_s);
                                    }else {
                                        imgPersonOpinion.setImageResource(R.drawable.btn_kongjian_n);
                                    }
                                    opinionPersonTime.setText(progress.getTime());
                                    opinionPerson.setText(progress.getShenheName());
                                    opinionText.setText(progress.getContent());
                                }else {
                                    // This branch also handles an empty list. In that case the
                                    // opinion block keeps its layout text, and both later blocks
                                    // are hidden at the missing second entry.
                                    CommentProgress progress = list.isEmpty() ? null : list.get(0);
                                    if(progress != null) {
                                        if(progress.isResult()) {
                                            imgPersonOpinion.setImageResource(R.drawable.btn_kongjian_s);
                                        }else {
                                            imgPersonOpinion.setImageResource(R.drawable.btn_kongjian_n);
                                        }
                                        opinionPersonTime.setText(progress.getTime());
                                        opinionPerson.setText(progress.getShenheName());
                                        opinionText.setText(progress.getContent());
                                    }
                                    // Without a second entry, the review and cancel blocks are
                                    // hidden together, because a cancellation is only shown after
                                    // a review.
                                    CommentProgress progress1 = list.size() > 1 ? list.get(1) : null;
                                    if(progress1 != null) {
                                        if(progress1.isResult()) {
                                            imgPersonReview.setImageResource(R.drawable.btn_kongjian_s);
                                        }else {
                                            imgPersonReview.setImageResource(R.drawable.btn_kongjian_n);
                                        }
                                        reviewPersonTime.setText(progress1.getTime());
                                        reviewPerson.setText(progress1.getShenheName());
                                        reviewText.setText(progress1.getContent());
                                    }else {
                                        reviewLook.setVisibility(View.GONE);
                                        cancelLook.setVisibility(View.GONE);
                                    }
                                    // The cancel block is filled only from a third entry and has
                                    // no verdict icon. For example, a status 4 comment with three
                                    // entries fills all three blocks, and a status 2 comment with
                                    // two entries fills opinion and review.
                                    if(list.size() >= 3) {
                                        CommentProgress progress2 = list.get(2);
                                        if(progress2 != null) {
                                            cancelPersonTime.setText(progress2.getTime());
                                            cancelPerson.setText(progress2.getShenheName());
                                            cancelText.setText(progress2.getContent());
                                        }else {
                                            cancelLook.setVisibility(View.GONE);
                                        }
                                    }else {
                                        cancelLook.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(CarCommentDetailActivity.this,"error",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the detail id, the verdict (0 when opinionFlag is true, 1 when false) and the typed
     * text, which may be empty. Only a response with error "0" closes the screen. A null body or
     * any other error value shows load_fail, and the user stays on the screen to retry.
     */
    private void shenheChexiComment() {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if (retrofitManager == null) {
            Toast.makeText(CarCommentDetailActivity.this,getString(R.string.no_network_connection),Toast.LENGTH_SHORT).show();
            return;
        }
        int shenhe = 0;//同意
        if(!opinionFlag) {//不同意
            shenhe = 1;
        }
        // mCarCommentDetail is non-null here because the header-button click returns early until
        // initData has stored it.
        retrofitManager.shenheChexiComment(token,mCarCommentDetail.getId(),shenhe,editOpinion.getText().toString())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if(response.body() != null) {
                                String result = response.body().string();
                                JSONObject json = JSON.parseObject(result);
                                String error = json.getString("error");
                                if(error != null && error.equals("0")) {
                                    finish();
                                    return;
                                }
                            }
                            Toast.makeText(CarCommentDetailActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(CarCommentDetailActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Works like shenheChexiComment but sends only the detail id and the typed reason, with no
     * verdict. It is reached only when the comment's status is 2.
     */
    private void drawbackChexiComment() {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if (retrofitManager == null) {
            Toast.makeText(CarCommentDetailActivity.this,getString(R.string.no_network_connection),Toast.LENGTH_SHORT).show();
            return;
        }
        // The reason is taken from the same editOpinion field that initView relabels with the
        // cancellation hint for status 2.
        retrofitManager.drawbackChexiComment(token,mCarCommentDetail.getId(), editOpinion.getText().toString())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if(response.body() != null) {
                                String result = response.body().string();
                                JSONObject json = JSON.parseObject(result);
                                String error = json.getString("error");
                                if(error != null && error.equals("0")) {
                                    finish();
                                    return;
                                }
                            }
                            Toast.makeText(CarCommentDetailActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(CarCommentDetailActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * onResume and onPause only call super. onDestroy also releases the pending requests.
     */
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
        // Unsubscribing before super.onDestroy stops the detail and progress subscribers from
        // calling initData or updating the history views after the activity is gone. Each field is
        // null-checked because a missing manager returns before the subscription is assigned, and
        // status 0 never starts the progress request.
        if (mDetailSubscription != null) {
            mDetailSubscription.unsubscribe();
        }
        if (mProgressSubscription != null) {
            mProgressSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
