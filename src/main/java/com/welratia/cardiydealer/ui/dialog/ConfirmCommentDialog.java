/*
 * Bottom dialog for entering a review or recheck opinion on the item given by ocId, with a switch
 * for pass or fail. status 0 selects the review wording and endpoint, and status 1 the recheck
 * ones. On submit it posts the opinion, the user id and guid, and state "2" or "4" from the
 * switch. A zero error code shows success, calls innerListener.dismiss(0) and closes the dialog;
 * other codes and network errors show a toast and keep it open.
 */
package com.welratia.cardiydealer.ui.dialog;

import com.welratia.cardiydealer.net.ServerUrl;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.view.switchview.ShSwitchView;

import java.util.HashMap;

import org.json.JSONObject;

public class ConfirmCommentDialog extends BaseDialog {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.sv_change)
    ShSwitchView svChange;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * ocId and status are also kept in the arguments, so initData can restore them if the fragment
     * is recreated with default fields.
     */
    private int status;
    private int ocId;
    /**
     * Held only in this field, so it is not restored from the arguments and is null after
     * recreation.
     */
    private SingleSelectDialog.InnerListener innerListener;

    /**
     * Shown from the bottom with a fade animation and 0.3 dim, and it can be cancelled.
     * ocId and status are kept in the arguments; innerListener, when set, is called on success.
     */
    public static ConfirmCommentDialog newInstance(int ocId, int status, SingleSelectDialog.InnerListener innerListener) {
        ConfirmCommentDialog dialog = new ConfirmCommentDialog();
        dialog.ocId = ocId;
        dialog.status = status;
        dialog.innerListener = innerListener;
        Bundle args = new Bundle();
        args.putInt("ocId", ocId);
        args.putInt("status", status);
        dialog.setArguments(args);
        dialog.setAnimStyle(R.style.AnimationFade2);
        dialog.setOutCancel(true);
        dialog.setShowBottom(true);
        dialog.setDimAmout(0.3f);
        return dialog;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // The current field values serve as defaults when a key is absent.
            ocId = args.getInt("ocId", ocId);
            status = args.getInt("status", status);
        }
        // Any status other than 1 keeps the title and hint from the layout.
        if (status == 1){
            tvTitle.setText("复核意见");
            etContent.setHint("请输入复核意见");
        }
        // The switch starts on, so the default outcome is pass (通过).
        tvStatus.setText("通过");
        svChange.setOn(true);
    }

    @Override
    public void bindListener() {
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llChange.setOnClickListener(this);
        svChange.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // Reads the switch's current state and shows 通过 when on and 不通过 when off.
                tvStatus.setText((svChange.isOn()?"":"不") + "通过");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_comment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_change:
                // The label is computed before the toggle, from the state the switch is about to
                // take: on now gives 不通过.
                tvStatus.setText((svChange.isOn()?"不":"") + "通过");
                svChange.setOn(!svChange.isOn());
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                // An empty opinion blocks the request; the prompt names review for status 0 and
                // recheck otherwise.
                if (StringUtils.isEmpty(etContent.getText().toString().trim())) {
                    if (status == 0)
                        showToast("请输入审核意见");
                    else
                        showToast("请输入复核意见");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ocId", ocId + "");
                    map.put("opinion", etContent.getText().toString().trim());
                    map.put("eId", AppApplication.getUserId() + "");
                    map.put("userguid", AppApplication.getUserGuid());
                    String path = status == 0 ? ServerUrl.UPDATE_COMMENT_STATE
                            : ServerUrl.RECHECK_COMMENT;
                    // Switch on sends state 2, and off sends state 4.
                    map.put("state", svChange.isOn() ? "2" : "4");
                    showProgress("正在提交");
                    // For POST the params are not appended to the URL; BaseDialog adds them to the
                    // request instead.
                    getDataFromServer(Request.Method.POST, path, map, JSONObject.class, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            hideProgress();
                            // A non-zero error field means the server refused the submit; its
                            // message is shown and the dialog stays open.
                            if (response.optInt("error") != 0) {
                                showToast(response.optString("message"));
                            } else {
                                showToast("审核成功");
                                if (innerListener != null)
                                    innerListener.dismiss(0);
                                dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures hide the progress and show the derived error
                            // message; the input stays so the user can submit again.
                            hideProgress();
                            showToast(Utils.getErrorMessage(error));
                        }
                    });
                }
            default:
                break;
        }
    }
}
