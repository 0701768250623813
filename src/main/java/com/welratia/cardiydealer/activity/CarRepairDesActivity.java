/*
 * Shows one repair item (a GuzhangInfo taken from the launching Intent) and lets the user edit it
 * or only view it, depending on the boolean flag extra. onCreate derives mKeyInfo, a copy of the
 * detail list with adjacent same-key entries collapsed. setGuZhangInfo writes both objects into
 * the position and description text views. The two selector rows pass both objects and the flag to
 * UIHelper.showDetailDataActivity, and onActivityResult takes back whichever object is returned
 * and redraws. In edit mode the header finish action stores the typed description in mGuzhangInfo
 * and returns it under KEY_REPAIR with REPAIR_RETURNCODE.
 */
package com.welratia.cardiydealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.model.DetailData;
import com.welratia.cardiydealer.common.model.GuzhangInfo;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修项目与详情
 */
public class CarRepairDesActivity extends SwipeBackActivity {


    public static final String KEY_REPAIR = "key_repair";
    public static final String KEY_REPAIR_FLAG = "key_repair_flag";
    private Button mBtnBack;
    private TextView textHeadTitle;
    private TextView textHeadFinish;
    private RelativeLayout selectGuzhangbuwei;
    private RelativeLayout selectGuzhangxianxiang;
    private GuzhangInfo mGuzhangInfo; //维修项目信息
    private GuzhangInfo mKeyInfo;//维修key信息
    private EditText editguzhang;
    private TextView textGuzhangPos;
    private TextView textGuzhangPosDes;
    private boolean flag;//true:编辑,false:显示
    /**
     * Both codes come from Utils.setCodeId() once, when the class is initialized, so callers
     * should compare against these fields rather than fixed numbers.
     */
    public final static int REPAIR_REQUESTCODE = Utils.setCodeId();
    public final static int REPAIR_RETURNCODE = Utils.setCodeId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrepair_des);
        mGuzhangInfo = getIntent().getParcelableExtra(KEY_REPAIR);
        flag = getIntent().getBooleanExtra(KEY_REPAIR_FLAG, false);
        if (mGuzhangInfo != null) {
            // mKeyInfo is built only from a non-empty detail list; otherwise it stays null and
            // setGuZhangInfo leaves the position text untouched.
            if (mGuzhangInfo.getDetailDataList() != null && mGuzhangInfo.getDetailDataList().size() > 0) {
                DetailData preItem = null;
                mKeyInfo = new GuzhangInfo();
                List<DetailData> list = new ArrayList<>();
                // Keeps the first item of each run of adjacent items whose keys match ignoring
                // case, so repeats that are not adjacent survive: keys Door, door, Hood, Door give
                // Door, Hood, Door. Every item needs a non-null getKey(), because equalsIgnoreCase
                // is called on the previous item's key.
                for (DetailData item : mGuzhangInfo.getDetailDataList()) {
                    if (preItem != null) {
                        if (!preItem.getKey().equalsIgnoreCase(item.getKey())) {
                            list.add(item);
                        }
                    } else {
                        list.add(item);
                    }
                    // preItem advances on every item, so each comparison is with the immediate
                    // predecessor, not with the last kept item.
                    preItem = item;
                }
                mKeyInfo.setDetailDataList(list);
            }
        }
        initView();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.car_guzhang_title);
        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textHeadFinish = (TextView) findViewById(R.id.head_finish);
        editguzhang = (EditText) findViewById(R.id.guzhuang_text);
        selectGuzhangbuwei = (RelativeLayout) findViewById(R.id.car_guzhang_pos_select);
        selectGuzhangbuwei.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This row passes mode 1 and the row below passes mode 2, together with the
                // current flag, so the opened screen can tell which selection is wanted and
                // whether it may be changed.
                UIHelper.showDetailDataActivity(CarRepairDesActivity.this, mKeyInfo,
                        mGuzhangInfo, 1, flag);
            }
        });

        selectGuzhangxianxiang = (RelativeLayout) findViewById(R.id.car_guzhang_pos_des_select);
        selectGuzhangxianxiang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UIHelper.showDetailDataActivity(CarRepairDesActivity.this, mKeyInfo,
                        mGuzhangInfo, 2, flag);
            }
        });

        textGuzhangPos = (TextView) findViewById(R.id.car_guzhang_pos_text);
        textGuzhangPosDes = (TextView) findViewById(R.id.car_guzhang_pos_des_text);
        // Edit mode wires the finish action. Read-only mode hides it and disables the text box so
        // the description cannot change.
        if (flag) {
            textHeadFinish.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Keeps the soft keyboard hidden while the screen closes and returns its
                    // result.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    Intent intent = new Intent();
                    // The typed text overwrites the description on the same object that is
                    // returned, so the caller gets the chosen details plus the new description.
                    mGuzhangInfo.setDes(editguzhang.getText().toString());
                    intent.putExtra(KEY_REPAIR, mGuzhangInfo);
                    setResult(REPAIR_RETURNCODE, intent);
                    finish();
                }
            });
        } else {
            textHeadFinish.setVisibility(View.GONE);
            editguzhang.setClickable(false);
            editguzhang.setEnabled(false);
        }
        setGuZhangInfo();
    }

    /**
     * Runs again after each returned result. The text views are written only when there is
     * something to show, so an empty result keeps the earlier text.
     */
    void setGuZhangInfo() {
        if (mKeyInfo != null) {
            if (mKeyInfo.getDetailDataList() != null && mKeyInfo.getDetailDataList().size() > 0) {
                DetailData preItem = null;
                String desStr = "";
                // Joins the keys with "|" while skipping adjacent duplicates, then drops the
                // trailing separator: Door, Hood builds "Door|Hood|" and shows "Door|Hood".
                for (DetailData item : mKeyInfo.getDetailDataList()) {
                    if (preItem != null) {
                        if (!preItem.getKey().equalsIgnoreCase(item.getKey())) {
                            desStr += item.getKey() + "|";
                        }
                    } else {
                        desStr += item.getKey() + "|";
                    }
                    preItem = item;
                }
                if (desStr.length() > 0) {
                    desStr = desStr.substring(0, desStr.length() - 1);
                    textGuzhangPos.setText(desStr);
                }
            }
        }
        if (mGuzhangInfo != null) {
            if (mGuzhangInfo.getDes() != null && mGuzhangInfo.getDes().length() > 0) {
                editguzhang.setText(mGuzhangInfo.getDes());
            } else {
                // With no stored description, read-only mode shows the literal "无", while edit
                // mode leaves the box empty for typing.
                if (!flag) {
                    editguzhang.setText("无");
                }
            }
            if (mGuzhangInfo.getDetailDataList() != null && mGuzhangInfo.getDetailDataList().size() > 0) {
                String desStr = "";
                DetailData preItem = null;
                // Items with an empty keyDetail add nothing but still become preItem. A detail
                // with the same key as the previous item adds "|detail", and a new key adds "
                // key：detail" with a full-width colon. (Door, scratch), (Door, dent), (Hood,
                // crack) give "Door：scratch|dent Hood：crack".
                for (DetailData item : mGuzhangInfo.getDetailDataList()) {
                    if (item.getKeyDetail() != null && item.getKeyDetail().length() > 0) {
                        if (preItem != null) {
                            if (preItem.getKey().equalsIgnoreCase(item.getKey())) {
                                desStr += "|" + item.getKeyDetail();
                            } else {
                                desStr += " " + item.getKey() + "：" + item.getKeyDetail();
                            }
                        } else {
                            desStr += item.getKey() + "：" + item.getKeyDetail();
                        }
                    }
                    preItem = item;
                }
                if (desStr.length() > 0) {
                    textGuzhangPosDes.setText(desStr);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that match DetailDataActivity's request and return codes are used. An
        // object under "key" replaces mKeyInfo; otherwise an object under "keyInfo" replaces
        // mGuzhangInfo. At most one is taken per result, and the views are redrawn in both cases.
        if (requestCode == DetailDataActivity.DETAILDATA_REQUESTCODE && resultCode == DetailDataActivity.DETAILDATA_RETURNCODE) {
            if (data != null) {
                if (data.getParcelableExtra("key") != null) {
                    mKeyInfo = data.getParcelableExtra("key");
                } else if (data.getParcelableExtra("keyInfo") != null) {
                    mGuzhangInfo = data.getParcelableExtra("keyInfo");
                }
                setGuZhangInfo();
            }
        }
    }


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
        super.onDestroy();
    }
}
