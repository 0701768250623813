/*
 * Collects a registration-time filter made of a start field, an end field and a pair of "buxian"
 * image toggles, and turns it into JSON text. initData restores the same keys from the
 * "registTime" argument. onClick keeps the two toggles opposite. getResult reads the current views
 * back out.
 */
package com.welratia.cardiydealer.ui.custom.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseFragment;
import com.welratia.cardiydealer.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRegisterFragment extends BaseFragment {

    @BindView(R.id.et_start_time)
    EditText etStartTime;
    @BindView(R.id.et_end_time)
    EditText etEndTime;
    @BindView(R.id.iv_buxian)
    ImageView ivBuxian;
    @BindView(R.id.ll_buxian)
    LinearLayout llBuxian;
    @BindView(R.id.iv_day_buxian)
    ImageView ivDayBuxian;

    @Override
    public void onClick(View v) {
        // Both the row and the day image flip ivBuxian and then set ivDayBuxian to its opposite,
        // so after any click exactly one of the two is selected.
        switch (v.getId()) {
            case R.id.ll_buxian:
            case R.id.iv_day_buxian:
                ivBuxian.setSelected(!ivBuxian.isSelected());
                ivDayBuxian.setSelected(!ivBuxian.isSelected());
                break;
            default:
                break;
        }
    }

    /**
     * startDay and endDay are written only when their trimmed text is non-empty, and buxian is
     * always written; e.g. start " 3 " with an empty end gives the keys startDay "3" and buxian
     * true.
     */
    public String getResult() {
        JSONObject json = new JSONObject();
        try {
            if (!StringUtils.isEmpty(etStartTime.getText().toString().trim()))
                json.put("startDay", etStartTime.getText().toString().trim());
            if (!StringUtils.isEmpty(etEndTime.getText().toString().trim()))
                json.put("endDay", etEndTime.getText().toString().trim());
            json.put("buxian", ivBuxian.isSelected());
        } catch (
                JSONException e) {
            // A put failure is only logged, and the JSON built so far is still returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_regist;
    }

    @Override
    public void initData() {
        // Starts in the unrestricted state; without a "registTime" argument ivDayBuxian is not
        // touched here.
        ivBuxian.setSelected(true);
        if (getArguments() != null && getArguments().containsKey("registTime")) {
            try {
                JSONObject json = new JSONObject(getArguments().getString("registTime"));
                // A missing buxian key counts as true, matching the default above; malformed
                // argument JSON is logged and leaves the views as set so far.
                ivBuxian.setSelected(json.optBoolean("buxian", true));
                ivDayBuxian.setSelected(!ivBuxian.isSelected());
                if (json.has("startDay")){
                    etStartTime.setText(json.getString("startDay"));
                }
                if (json.has("endDay")){
                    etEndTime.setText(json.getString("endDay"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindListener() {
        llBuxian.setOnClickListener(this);
        ivDayBuxian.setOnClickListener(this);
    }

}
