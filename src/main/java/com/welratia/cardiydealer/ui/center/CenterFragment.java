/*
 * Renders the signed-in employee's profile card and a set of shortcuts to other screens. What is
 * shown always comes from AppApplication's cached employee through reloadInfo. reloadInfo runs on
 * every onResume, and again after getlist fetches fresh data from ServerUrl.GET_EMPLOYEE_INFO and
 * writes it into that cache. onClick sends each shortcut tap to its activity. bindListener
 * dereferences the bound fields, so it must run after view binding.
 */
package com.welratia.cardiydealer.ui.center;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.Employee;
import com.welratia.cardiydealer.model.result.EmployeeResult;
import com.welratia.cardiydealer.ui.BaseListFragment;
import com.welratia.cardiydealer.ui.article.ArticleListActivity;
import com.welratia.cardiydealer.ui.comment.CommentActivity;
import com.welratia.cardiydealer.ui.coupon.CouponListActivity;
import com.welratia.cardiydealer.ui.store.ActivityListActivity;
import com.welratia.cardiydealer.ui.unbind.UnbindListActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

public class CenterFragment extends BaseListFragment {
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.job_text)
    TextView jobText;
    @BindView(R.id.tv_defaultcar)
    TextView tvDefaultcar;
    @BindView(R.id.ll_update_userinfo)
    LinearLayout llUpdateUserinfo;
    @BindView(R.id.rl_update_userinfo)
    RelativeLayout rlUpdateUserinfo;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_unbind)
    LinearLayout llUnbind;
    @BindView(R.id.ll_mycollect)
    LinearLayout llMycollect;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.ll_yijian)
    LinearLayout llYijian;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;


    /**
     * Repaints from the cache without a network call, so the screen shows whatever the cache holds
     * at the moment the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadInfo();
    }

    /**
     * pageNum is never used: the request always asks for the one employee record identified by the
     * stored user id and guid.
     */
    @Override
    public void getlist(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("eId", "" + AppApplication.getUserId());
        params.put("userguid", AppApplication.getUserGuid());
        getDataFromServer(1, ServerUrl.GET_EMPLOYEE_INFO, params, EmployeeResult.class, new Response.Listener<EmployeeResult>() {
            @Override
            public void onResponse(EmployeeResult result) {
                // The refresh indicator is stopped before the error check, so it ends on success
                // and on a server-side error alike.
                finishRefresh();
                // A non-zero error code shows the server's message and returns, leaving the cached
                // profile untouched.
                if (result.getError() != 0) {
                    showToast(result.getMessage());
                    return;
                }
                // Permissions from the response are applied before the employee is cached.
                Utils.setPermission(result.getResults().getAuthority());
                // The current session's guid and store id are copied onto the fetched employee
                // before it replaces the cached one, so the stored object keeps those session
                // values.
                result.getResults().setUserguid(AppApplication.getUserGuid());
                result.getResults().setsId(AppApplication.getStoreId());
                // The cache is replaced first and reloadInfo then reads it back, so the views and
                // AppApplication stay in step.
                AppApplication.setUserInfo(result.getResults());
                reloadInfo();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure also ends the refresh and shows a message built from the
                // VolleyError, and the cached profile stays as it was.
                finishRefresh();
                showToast(Utils.getErrorMessage(error));
            }
        });
    }

    /**
     * Every branch first asks Utils.isFastClick and returns early when it answers true, so repeat
     * taps it flags open nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_activity:
                if (Utils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(activity, ActivityListActivity.class));
                break;
            case R.id.ll_comment:
                if (Utils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(activity, CommentActivity.class));
                break;
            case R.id.ll_mycollect:
                if (Utils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(activity, CollectionActivity.class));
                break;
            case R.id.ll_news:
                if (Utils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(activity, ArticleListActivity.class));
                break;
            case R.id.ll_order:
                if (Utils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(activity, CouponListActivity.class));
                break;
            case R.id.ll_question:
                if (Utils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(activity, QuestionActivity.class));
                break;
            case R.id.ll_setting:
                if (Utils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.ll_unbind:
                if (Utils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(activity, UnbindListActivity.class));
                break;
            // The linear and the relative profile rows both lead to the same edit screen, and both
            // are registered in bindListener.
            case R.id.ll_update_userinfo:
            case R.id.rl_update_userinfo:
                if (Utils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(activity, UpdateUserInfoActivity.class));
                break;
            case R.id.ll_yijian:
                if (Utils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(activity, YijianActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void bindListener() {
        // Listeners are set only here, so a row added to the layout and to the switch also needs a
        // line here before it responds.
        llUpdateUserinfo.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llNews.setOnClickListener(this);
        llUnbind.setOnClickListener(this);
        llMycollect.setOnClickListener(this);
        llActivity.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        llQuestion.setOnClickListener(this);
        llYijian.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        rlUpdateUserinfo.setOnClickListener(this);
    }

    @Override
    public void initData() {
        ivAvatar.setImageURI(Uri.parse("res:///2131230813"));
    }

    /**
     * Copies the cached employee into the views, and returns leaving every view untouched when
     * nothing is cached. Avatar, name and stats are always overwritten. Role and intro are written
     * only when non-empty, so an empty value leaves the earlier text on screen.
     */
    private void reloadInfo() {
        Employee employee = AppApplication.getUserInfo();
        if (employee == null) {
            return;
        }
        if (!StringUtils.isEmpty(employee.getAvatarUrl())) {
            ivAvatar.setImageURI(Uri.parse(employee.getAvatarUrl()));
        } else {
            ivAvatar.setImageURI(Uri.parse("res:///2131230813"));
        }
        nameText.setText(employee.getName());
        if (StringUtils.notEmpty(employee.getRoleName())) {
            jobText.setText(employee.getRoleName());
        }
        // With zero reviews the line uses literal zeros instead of dividing by zero, which in
        // float or double arithmetic would put NaN or Infinity into the text.
        if (employee.getcNum() == 0) {
            tvDefaultcar.setText(employee.getcNum() + "人点评 | 推荐0% | 能力0分 | 礼仪0分");
        } else {
            // Adding 0f forces float division. With rNum 3 and cNum 4, integer division would give
            // 0, but 3f/4*100 gives 75.0, which is then passed to Utils.setInt.
            String temp = employee.getcNum() + "人点评 | 推荐" + Utils.setInt((employee.getrNum() + 0f) / employee.getcNum() * 100) + "% | 能力";
            // Ability and etiquette are averages per review, formatted to one decimal. For
            // example, an ability total of 18 over 4 reviews gives 4.5 before Utils.setDecimal
            // formats it.
            temp += Utils.setDecimal(employee.getAbilityPoint() / (double) employee.getcNum(), 1) + "分 | 礼仪";
            temp += Utils.setDecimal(employee.getEtiquettePoint() / (double) employee.getcNum(), 1) + "分";
            tvDefaultcar.setText(temp);
        }
        if (!StringUtils.isEmpty(employee.getContent())) {
            tvIntro.setText(employee.getContent());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center;
    }

    /**
     * Paging is switched off, and getlist ignores its page number anyway.
     */
    @Override
    public boolean isLoadMore() {
        return false;
    }

}
