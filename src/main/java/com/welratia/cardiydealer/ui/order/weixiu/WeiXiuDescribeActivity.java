/*
 * Shows and edits a vehicle fault description made of fault parts, fault symptoms and free text.
 * initData reads the "isShow" flag, which switches to a read-only display, and an optional
 * "question" JSON string holding a "faults" array and a "detail" text. Tapping the part or symptom
 * row opens ProblemDescActivity with the current faults as JSON, and a result with code 101
 * replaces the list and redraws it through initFault. Save writes faults and detail back into
 * questionJson and returns it as the "question" extra with RESULT_OK. The fields faults,
 * questionJson and isShow are shared across all of these steps.
 */
package com.welratia.cardiydealer.ui.order.weixiu;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.Fault;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiXiuDescribeActivity extends BaseActivity {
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
    @BindView(R.id.tv_buwei)
    TextView tvBuwei;
    @BindView(R.id.ll_buwei)
    LinearLayout llBuwei;
    @BindView(R.id.tv_xianxiang)
    TextView tvXianxiang;
    @BindView(R.id.ll_xianxiang)
    LinearLayout llXianxiang;
    @BindView(R.id.et_desc)
    EditText etDesc;

    /**
     * Keeps the incoming question object, so any keys other than faults and detail pass through
     * unchanged when it is saved.
     */
    JSONObject questionJson = new JSONObject();
    /**
     * True means read-only display; it is set once in initData from the intent and defaults to
     * false.
     */
    private boolean isShow;

    private List<Fault> faults = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_weixiu_describe;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_buwei:
            case R.id.ll_xianxiang:
                // Edit mode always opens the picker; read-only mode opens it only when there are
                // faults to show.
                if (!isShow || faults.size()>0) {
                    Intent intent = new Intent(mContext, ProblemDescActivity.class);
                    intent.putExtra("faults", new Gson().toJson(faults));
                    intent.putExtra("isShow",isShow);
                    // onActivityResult does not check this request code 100; it reacts only to
                    // result code 101.
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                // The part row only gets text from initFault, so this rejects a save that has
                // neither chosen faults nor a description.
                if(StringUtils.isEmpty(tvBuwei.getText().toString().trim())
                        &&StringUtils.isEmpty(etDesc.getText().toString())) {
                    showToast("请添加故障描述");
                    return;
                }
                Intent intent = new Intent();
                try {
                    // JSONObject.put returns the same object, so the chain overwrites "faults" and
                    // "detail" in questionJson and then serializes the whole object, for example
                    // {"faults":[...],"detail":"brake noise"}.
                    intent.putExtra("question", questionJson
                            .put("faults", new JSONArray(new Gson().toJson(faults)))
                            .put("detail", etDesc.getText().toString().trim()).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        llBuwei.setOnClickListener(this);
        llXianxiang.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("故障描述");

        isShow = getIntent().getBooleanExtra("isShow",false);
        // Edit mode shows the Save action; read-only mode clears the hints and disables the three
        // inputs so nothing can be typed.
        if (!isShow) {
            toolbarRightText.setText("保存");
        } else {
            tvBuwei.setHint("");
            tvBuwei.setEnabled(false);
            tvXianxiang.setHint("");
            tvXianxiang.setEnabled(false);
            etDesc.setHint("");
            etDesc.setEnabled(false);
            etDesc.setTextColor(getResources().getColor(R.color.textBlack));
        }

        if (getIntent().hasExtra("question")) {
            try {
                // If the string does not parse, questionJson keeps its previous value and the
                // lookups below find no faults or detail.
                questionJson = new JSONObject(getIntent().getStringExtra("question"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray faultArr = questionJson.optJSONArray("faults");
            if (faultArr != null) {
                for (int j = 0; j < faultArr.length(); j++) {
                    faults.add(new Gson().fromJson(faultArr.optJSONObject(j).toString(), Fault.class));
                }
            }

            // In read-only mode an empty fault list shows "none" hints in place of blank rows.
            if(faults.size()>0){
                initFault();
            }else if (isShow) {
                tvBuwei.setHint("无故障部位");
                tvXianxiang.setHint("无故障现象");
            }

            if(!StringUtils.isEmpty(questionJson.optString("detail"))){
                etDesc.setText(questionJson.optString("detail"));
            }else if(isShow){
                etDesc.setHint("无故障描述");
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The whole list is replaced by the returned one, which is parsed with fastjson using a
        // Gson TypeToken to give the element type.
        if (resultCode == 101) {
            Type type = new TypeToken<List<Fault>>() {
            }.getType();//创建类型对象获取返回对象的真实类型--泛型
            faults = JSON.parseObject(data.getStringExtra("faults"), type);//根据真实类型进行解析

            initFault();
        }
    }

    /**
     * Groups runs of adjacent faults that share a name, then builds two strings: the parts as
     * names joined by "|", and the symptoms as "name:content|content" joined by ";". For example,
     * (A,x),(A,y),(B,z) gives groups [[A,x],[A,y]] and [[B,z]], so the parts read "A|B" and the
     * symptoms read "A:x|y;B:z". Matching names that are not adjacent form separate groups.
     */
    public void initFault(){
        List<List<Fault>> faultList = new ArrayList<>();
        List<Fault> fs = new ArrayList<>();
        String name = "";
        for (Fault f : faults) {
            if (f.getName().equals(name)) {
                fs.add(f);
            } else {
                // A name change closes the current group; the size check skips the empty list that
                // exists before the first group.
                if (fs.size() > 0) {
                    faultList.add(fs);
                }
                name = f.getName();
                fs = new ArrayList<>();
                fs.add(f);
            }
        }
        // The last group is never closed inside the loop, so it is added here.
        if (fs.size() > 0) {
            faultList.add(fs);
        }
        String buwei = "";
        String xianxiang = "";
        for (List<Fault> fl : faultList) {
            if (fl.size() > 0) {
                if(StringUtils.isEmpty(buwei)){
                    buwei = fl.get(0).getName();
                }else {
                    buwei+="|"+fl.get(0).getName();
                }
                if(StringUtils.isEmpty(xianxiang)){
                    xianxiang = fl.get(0).getName();
                }else {
                    xianxiang+=";"+fl.get(0).getName();
                }
            }
            for(int i=0;i<fl.size();i++){
                // The first content in a group follows the name after a colon, and later contents
                // are joined by "|".
                if(i==0){
                    xianxiang+=":"+fl.get(i).getContent();
                }else {
                    xianxiang+="|"+fl.get(i).getContent();
                }
            }
        }
        tvBuwei.setText(buwei);
        tvXianxiang.setText(xianxiang);
    }
}
