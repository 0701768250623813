/*
 * Edits a reminder filter with two ranges, baoyang and xubao, each with its own "buxian" toggle
 * under a parent "buxian" toggle. tixingJson is the shared state: initData loads it from the
 * "tixing" argument, the click handlers write the child flags into it, and getResult writes the
 * range text and parent flag before turning it into a string. Selecting the parent clears both
 * children, selecting a child clears the parent, and clearing the last selected child selects the
 * parent again. childViews is filled in initData before any child update walks it.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchTixingFragment extends BaseFragment {
    @BindView(R.id.iv_buxian)
    ImageView ivBuxian;
    @BindView(R.id.ll_buxian)
    LinearLayout llBuxian;
    @BindView(R.id.et_min_baoyang)
    EditText etMinBaoyang;
    @BindView(R.id.et_max_baoyang)
    EditText etMaxBaoyang;
    @BindView(R.id.iv_baoyang_buxian)
    ImageView ivBaoyangBuxian;
    @BindView(R.id.et_min_xubao)
    EditText etMinXubao;
    @BindView(R.id.et_max_xubao)
    EditText etMaxXubao;
    @BindView(R.id.iv_xubao_buxian)
    ImageView ivXubaoBuxian;

    /**
     * Keeps keys from the argument that getResult does not rewrite, such as the child flags, so
     * they carry into the result.
     */
    JSONObject tixingJson = new JSONObject();
    /**
     * The two child toggles, walked to clear them all or to check whether any is still selected.
     */
    private List<ImageView> childViews = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_buxian:
                ivBuxian.setSelected(!ivBuxian.isSelected());
                // Only turning the parent on clears the children; turning it off leaves them as
                // they are, so parent and children can all be unselected.
                if (ivBuxian.isSelected()){
                    setChildUnselect();
                }
                break;
            case R.id.iv_baoyang_buxian:
                setChildClick(ivBaoyangBuxian, "baoyangBuxian");
                break;
            case R.id.iv_xubao_buxian:
                setChildClick(ivXubaoBuxian, "xubaoBuxian");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_tixing;
    }

    @Override
    public void initData() {
        childViews.add(ivBaoyangBuxian);
        childViews.add(ivXubaoBuxian);
        ivBuxian.setSelected(true);
        if (getArguments() != null && getArguments().containsKey("tixing")) {
            try {
                tixingJson = new JSONObject(getArguments().getString("tixing"));
                // Stored numbers are shown through optInt, while getResult writes them back as
                // trimmed strings.
                if (tixingJson.has("minBaoyang"))
                    etMinBaoyang.setText(tixingJson.optInt("minBaoyang") + "");
                if (tixingJson.has("maxBaoyang"))
                    etMaxBaoyang.setText(tixingJson.optInt("maxBaoyang") + "");
                if (tixingJson.has("minXubao"))
                    etMinXubao.setText(tixingJson.optInt("minXubao") + "");
                if (tixingJson.has("maxXubao"))
                    etMaxXubao.setText(tixingJson.optInt("maxXubao") + "");
                // Children are restored only when the parent is off; with the parent on they stay
                // unselected, matching onClick.
                ivBuxian.setSelected(tixingJson.optBoolean("buxian", true));
                if (!ivBuxian.isSelected()){
                    setChildSelectByData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindListener() {
        llBuxian.setOnClickListener(this);
        ivBaoyangBuxian.setOnClickListener(this);
        ivXubaoBuxian.setOnClickListener(this);
    }

    /**
     * Changes tixingJson in place, so repeated calls reflect the current views; an emptied field
     * removes its key instead of storing an empty string.
     */
    public String getResult() {
        try {
            putChildJson(etMinBaoyang, "minBaoyang");
            putChildJson(etMaxBaoyang, "maxBaoyang");
            putChildJson(etMinXubao, "minXubao");
            putChildJson(etMaxXubao, "maxXubao");
            tixingJson.put("buxian", ivBuxian.isSelected());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tixingJson.toString();
    }

    private void setChildUnselect() {
        try {
            tixingJson.put("baoyangBuxian", false);
            tixingJson.put("xubaoBuxian", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (ImageView v: childViews){
            v.setSelected(false);
        }
    }

    private void setChildClick(ImageView v, String name){
        v.setSelected(!v.isSelected());
        try {
            tixingJson.put(name, v.isSelected());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: both children off; tapping baoyang selects it and clears the parent; tapping it
        // again leaves no child selected, so the parent is selected again.
        if (!v.isSelected()){
            boolean setParent = true;
            for (ImageView mV: childViews){
                if (mV.isSelected()){
                    setParent = false;
                }
            }
            if (setParent){
                ivBuxian.setSelected(true);
            }
        }else{
            ivBuxian.setSelected(false);
        }
    }

    private void putChildJson(EditText et, String name) throws JSONException {
        // notEmpty on the trimmed text decides between storing the key and removing it.
        if (StringUtils.notEmpty(et.getText().toString().trim())) {
            tixingJson.put(name, et.getText().toString().trim());
        }else{
            tixingJson.remove(name);
        }
    }

    private void setChildSelectByData(){
        // Missing flags read as false.
        ivBaoyangBuxian.setSelected(tixingJson.optBoolean("baoyangBuxian", false));
        ivXubaoBuxian.setSelected(tixingJson.optBoolean("xubaoBuxian", false));
    }
}
