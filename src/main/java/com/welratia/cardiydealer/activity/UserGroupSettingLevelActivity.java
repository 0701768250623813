/*
 * Edits the customer-level filter of a group passed in under KEY_GROUP. The filter has four
 * catalog checkboxes, an own-shop yes/no pair and seven min/max number ranges. initData fills the
 * widgets from the group's flags and level list. The finish button writes them back through
 * setLevel, which rebuilds the level list from the fields, sets the catalog string and own-shop
 * fields, and decides levelFlag. The edited group goes back under the extra "group" with result
 * code SETTING_LEVEL_RETURNCODE. Each range is keyed by a fixed name string used by both the
 * prefill and setLevel, so both places must change together.
 */
package com.welratia.cardiydealer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppManager;
import com.welratia.cardiydealer.common.model.Group;
import com.welratia.cardiydealer.common.model.GroupItem;

import java.util.ArrayList;
import java.util.List;

public class UserGroupSettingLevelActivity extends Activity {
    private Button mBtnBack;
    private TextView textHeadTitle;
    private TextView textAdd;
    private Group mGroupInfo;
    public static final int SETTING_LEVEL_REQUESTCODE = 1060;
    /**
     * Result code sent back with the edited group when finish is tapped.
     */
    public static final int SETTING_LEVEL_RETURNCODE = 1061;

    public static final String KEY_GROUP = "key_group";
    private CheckBox catelogG;
    private CheckBox catelogM;
    private CheckBox catelogP;
    private CheckBox catelogV;
    private EditText nianxianPre;
    private EditText nianxianAfter;
    private EditText baoyangPre;
    private EditText baoyangAfter;
    private EditText weixiuPre;
    private EditText weixiuAfter;
    private EditText shiguPre;
    private EditText shiguAfter;
    private EditText twoPre;
    private EditText twoAfter;
    private EditText xubaoPre;
    private EditText xubaoAfter;
    private EditText chongzhiPre;
    private EditText chongzhiAfter;
    /**
     * Collects the ranges read by setData. It starts empty and becomes the group's whole level
     * list, so a range whose two fields are blank drops out of the group.
     */
    private List<GroupItem> list = new ArrayList<>();
    /**
     * The yes and no boxes are separate checkboxes, so both, one or neither may be checked, and
     * setLevel handles each case.
     */
    private CheckBox zidianYes;
    private CheckBox zidianNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_group_setting_level);
        // When the extra is missing this is null and the prefill below is skipped.
        mGroupInfo = getIntent().getParcelableExtra(KEY_GROUP);
        initData();
    }

    void initData() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("客户等级");
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textAdd = (TextView) findViewById(R.id.head_add);
        textAdd.setText(R.string.finish);
        textAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击完成
                mGroupInfo.setLevelFlag(false);
                Intent intent = new Intent();
                // The same intent object receives the group below, after setLevel has updated it,
                // and reaches the caller when finish runs.
                setResult(SETTING_LEVEL_RETURNCODE, intent);
                setLevel();
                intent.putExtra("group", mGroupInfo);
                finish();
            }
        });

        catelogG = (CheckBox) findViewById(R.id.cb_g);
        catelogM = (CheckBox) findViewById(R.id.cb_m);
        catelogP = (CheckBox) findViewById(R.id.cb_p);
        catelogV = (CheckBox) findViewById(R.id.cb_v);

        nianxianPre = (EditText) findViewById(R.id.group_nianxian_pre);
        nianxianAfter = (EditText) findViewById(R.id.group_nianxian_next);

        baoyangPre = (EditText) findViewById(R.id.group_baoyang_pre);
        baoyangAfter = (EditText) findViewById(R.id.group_baoyang_next);

        weixiuPre = (EditText) findViewById(R.id.group_weixiu_pre);
        weixiuAfter = (EditText) findViewById(R.id.group_weixiu_next);

        shiguPre = (EditText) findViewById(R.id.group_shigu_pre);
        shiguAfter = (EditText) findViewById(R.id.group_shigu_next);

        twoPre = (EditText) findViewById(R.id.group_two_pre);
        twoAfter = (EditText) findViewById(R.id.group_two_next);

        xubaoPre = (EditText) findViewById(R.id.group_xubao_pre);
        xubaoAfter = (EditText) findViewById(R.id.group_xubao_next);

        chongzhiPre = (EditText) findViewById(R.id.group_chongzhi_pre);
        chongzhiAfter = (EditText) findViewById(R.id.group_chongzhi_next);

        zidianYes = (CheckBox) findViewById(R.id.group_yes);
        zidianNo = (CheckBox) findViewById(R.id.group_no);

        if (mGroupInfo != null) {
            if (mGroupInfo.isCatelogG()){
                catelogG.setChecked(true);
            }
            if (mGroupInfo.isCatelogM()){
                catelogM.setChecked(true);
            }
            if (mGroupInfo.isCatelogP()){
                catelogP.setChecked(true);
            }
            if (mGroupInfo.isCatelogV()){
                catelogV.setChecked(true);
            }
            // A non-null bendianF means an own-shop choice was saved; only one box is restored,
            // yes when isBendian is true and no otherwise.
            if (mGroupInfo.getBendianF()!=null){
                if (mGroupInfo.isBendian()){
                    zidianYes.setChecked(true);
                }else {
                    zidianNo.setChecked(true);
                }
            }
            // Each saved range is matched to its field pair by name, and a bound of -1 leaves its
            // field empty, so min 2 with max -1 fills only the first field. Items with any other
            // name are not shown, and because setLevel rebuilds the list from the fields they are
            // gone after finish.
            if (mGroupInfo.getLevelList() != null) {
                for (GroupItem groupItem : mGroupInfo.getLevelList()) {
                    if (groupItem.getName().equals("xb_times")) {
                        if (groupItem.getMin() != -1) {
                            xubaoPre.setText("" + groupItem.getMin());
                        }
                        if (groupItem.getMax() != -1) {
                            xubaoAfter.setText("" + groupItem.getMax());
                        }
                    } else if (groupItem.getName().equals("years")) {
                        if (groupItem.getMin() != -1) {
                            nianxianPre.setText("" + groupItem.getMin());
                        }
                        if (groupItem.getMax() != -1) {
                            nianxianAfter.setText("" + groupItem.getMax());
                        }
                    } else if (groupItem.getName().equals("cz_times")) {
                        if (groupItem.getMin() != -1) {
                            chongzhiPre.setText("" + groupItem.getMin());
                        }
                        if (groupItem.getMax() != -1) {
                            chongzhiAfter.setText("" + groupItem.getMax());
                        }
                    } else if (groupItem.getName().equals("by_times")) {
                        if (groupItem.getMin() != -1) {
                            baoyangPre.setText("" + groupItem.getMin());
                        }
                        if (groupItem.getMax() != -1) {
                            baoyangAfter.setText("" + groupItem.getMax());
                        }
                    } else if (groupItem.getName().equals("sg_times")) {
                        if (groupItem.getMin() != -1) {
                            shiguPre.setText("" + groupItem.getMin());
                        }
                        if (groupItem.getMax() != -1) {
                            shiguAfter.setText("" + groupItem.getMax());
                        }
                    } else if (groupItem.getName().equals("ordertimesin2years")) {
                        if (groupItem.getMin() != -1) {
                            twoPre.setText("" + groupItem.getMin());
                        }
                        if (groupItem.getMax() != -1) {
                            twoAfter.setText("" + groupItem.getMax());
                        }
                    } else if (groupItem.getName().equals("wx_times")) {
                        if (groupItem.getMin() != -1) {
                            weixiuPre.setText("" + groupItem.getMin());
                        }
                        if (groupItem.getMax() != -1) {
                            weixiuAfter.setText("" + groupItem.getMax());
                        }
                    }
                }
            }

        }

    }

    /**
     * The order of steps matters: setData runs first and may raise the level flag, then any
     * checked catalog box raises it, then either own-shop box raises it.
     */
    private void setLevel() {
        // Each call reads one field pair and may append to list; the names must match the prefill
        // so that saved ranges reopen in the right fields.
        setData(xubaoPre, xubaoAfter, "xb_times");
        setData(nianxianPre, nianxianAfter, "years");
        setData(chongzhiPre, chongzhiAfter, "cz_times");
        setData(baoyangPre, baoyangAfter, "by_times");
        setData(shiguPre, shiguAfter, "sg_times");
        setData(twoPre, twoAfter, "ordertimesin2years");
        setData(weixiuPre, weixiuAfter, "wx_times");

        mGroupInfo.setLevelList(list);
        // Catalog letters are appended in the order G, M, V, P, so checking M and P gives "MP" and
        // checking none gives an empty string.
        String catelog = "";
        // The local copy starts from what setData left. The own-shop branches below do not change
        // it, so the final both-checked test sees only ranges and catalogs.
        boolean levelFlag = mGroupInfo.isLevelFlag();
        if (catelogG.isChecked()) {
            levelFlag = true;
            mGroupInfo.setCatelogG(true);
            catelog=catelog+"G";
        } else {
            mGroupInfo.setCatelogG(false);
        }
        if (catelogM.isChecked()) {
            levelFlag = true;
            mGroupInfo.setCatelogM(true);
            catelog=catelog+"M";
        } else {
            mGroupInfo.setCatelogM(false);
        }
        if (catelogV.isChecked()) {
            levelFlag = true;
            mGroupInfo.setCatelogV(true);
            catelog=catelog+"V";
        } else {
            mGroupInfo.setCatelogV(false);
        }
        if (catelogP.isChecked()) {
            levelFlag = true;
            mGroupInfo.setCatelogP(true);
            catelog=catelog+"P";
        } else {
            mGroupInfo.setCatelogP(false);
        }
        // Written back once after the catalogs; the own-shop branches may still raise it
        // afterwards.
        if(levelFlag){
            mGroupInfo.setLevelFlag(true);
        }else{
            mGroupInfo.setLevelFlag(false);
        }
        mGroupInfo.setCatelog(catelog);
        // Yes and no set separate fields, bendian and bendianNo; each checked box stores "bendian"
        // in bendianF and raises the flag.
        if (zidianYes.isChecked()){
            mGroupInfo.setBendian(true);
            mGroupInfo.setBendianF("bendian");
            mGroupInfo.setLevelFlag(true);
        }else{
           mGroupInfo.setBendian(false);
        }
        if (zidianNo.isChecked()){
            mGroupInfo.setBendianNo(true);
            mGroupInfo.setBendianF("bendian");
            mGroupInfo.setLevelFlag(true);
        }else{
            mGroupInfo.setBendianNo(false);
        }
        // With neither box checked bendianF is cleared, and the prefill reads that as no own-shop
        // choice.
        if (!zidianYes.isChecked() && !zidianNo.isChecked()){
            mGroupInfo.setBendianF(null);
        }

        // With both own-shop boxes checked and no catalog or range chosen, the own-shop choice is dropped
        // and the flag cleared.
        if (zidianNo.isChecked() && zidianYes.isChecked() && !levelFlag){
            mGroupInfo.setBendianF(null);
            mGroupInfo.setLevelFlag(false);
        }
    }

    /**
     * Reads one min/max pair and adds a GroupItem when either bound was entered. Empty fields stay
     * -1; text that does not parse as an int stays -1. Example: min "3", max empty gives min 3, max -1. A value
     * of -1 counts as not entered.
     */
    private void setData(EditText pre, EditText after, String name) {
        int preInt = -1;
        int afterInt = -1;
        if (pre.getText() != null && pre.getText().length() > 0) {
            try {
                preInt = Integer.parseInt(pre.getText().toString());
            } catch (NumberFormatException e) {
                preInt = -1;
            }
        }
        if (after.getText() != null && after.getText().length() > 0) {
            try {
                afterInt = Integer.parseInt(after.getText().toString());
            } catch (NumberFormatException e) {
                afterInt = -1;
            }
        }
        // The test is > -1, so a negative number alone adds nothing; min empty and max "10" give
        // an item with min -1 and max 10.
        if (preInt > -1 || afterInt > -1) {
            GroupItem item = new GroupItem();
            item.setName(name);
            item.setMax(afterInt);
            item.setMin(preInt);
            // setLevel passes each name once, so one call adds at most one item per name.
            list.add(item);

            // This is the only place where ranges raise levelFlag; the finish handler cleared it
            // before setLevel ran.
            mGroupInfo.setLevelFlag(true);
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
        // Pairs with the addActivity call in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }
}
