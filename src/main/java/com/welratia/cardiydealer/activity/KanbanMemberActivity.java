/*
 * Shows the staff list of a KanbanDetail as read-only, either the read members (flag 1) or the
 * edit members (flag 2). onCreate takes the detail and the flag from the intent before building
 * any view, because both initView and initKanbanMemberView branch on them. initView sets the
 * header texts and visibility, and initKanbanMemberView binds each staff row to a checkbox, role
 * and name. The checkboxes are disabled and the item click does nothing, so this screen never
 * changes the selection.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.KanbanDetail;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;

public class KanbanMemberActivity extends SwipeBackActivity {

    public final static String KEY_KANBANDETAIL = "key_kanbandetail";
    /**
     * When the flag extra is missing mFlag is -1, so neither branch runs: the texts keep their
     * layout values and the adapter stays empty.
     */
    public final static String KEY_KANBANFLAG = "key_kanbanflag";

    private PullToRefreshListView mListView;
    private QuickAdapter<CarShopWaiter> mAdapter;
    private Button mBtnBack;
    private TextView textHeadTitle;
    private KanbanDetail mKanbanDetail = null;
    // 1: read members, 2: edit members
    private int mFlag;
    private ImageView imgMember;
    private TextView textMember;
    private TextView textMemberTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanban_member);
        mKanbanDetail = getIntent().getParcelableExtra(KEY_KANBANDETAIL);
        mFlag = getIntent().getIntExtra(KanbanMemberActivity.KEY_KANBANFLAG, -1);
        initView();
        initKanbanMemberView();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textHeadTitle.setText(R.string.kanban_detail_title);

        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        textMember = (TextView) findViewById(R.id.kanban_member_text);
        textMemberTip = (TextView) findViewById(R.id.kanban_member_tip);
        imgMember = (ImageView) findViewById(R.id.kanban_member_tip_select);
        // Flag 2 hides the public tip and its icon. Flag 1 shows the icon as selected and hides
        // the list when the entry is open, and shows the unselected icon and the list otherwise.
        if (mFlag == 2) {
            textMemberTip.setVisibility(View.GONE);
            imgMember.setVisibility(View.GONE);
            textMember.setText(R.string.kanban_member_edit);
        } else if (mFlag == 1) {
            textMember.setText(R.string.kanban_member_look);
            if (mKanbanDetail.isIsopen()) {
                imgMember.setImageResource(R.drawable.btn_kongjian_s);
                mListView.setVisibility(View.GONE);
            } else {
                imgMember.setImageResource(R.drawable.btn_kongjian_n);
                mListView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initKanbanMemberView() {
        // Looks up the same list view again, so this method does not depend on initView having set
        // mListView.
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        mAdapter = new QuickAdapter<CarShopWaiter>(this,
                R.layout.list_item_member) {

            @Override
            protected void convert(BaseAdapterHelper helper,
                                   CarShopWaiter carShopWaiter) {
                CheckBox check = (CheckBox) helper.getView(R.id.item_cb);
                TextView title = (TextView) helper.getView(R.id.title);
                TextView name = (TextView) helper.getView(R.id.name);
                // Selected staff get a checked box, a blue role and a gray name; unselected staff
                // get light gray for both.
                if (carShopWaiter.isSelected()) {
                    check.setChecked(true);
                    title.setTextColor(getResources().getColor(R.color.text_color_blue));
                    name.setTextColor(getResources().getColor(R.color.text_color_gray));
                } else {
                    check.setChecked(false);
                    title.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                    name.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                }
                // The name view is written only for a non-empty real name.
                if (carShopWaiter.getRealName() != null && carShopWaiter.getRealName().length() > 0) {
                    name.setText(carShopWaiter.getRealName());
                }

                // Maps waiter types 0–5, 11–14 and 21 to role strings; any other type leaves the
                // role text empty.
                String str = "";
                switch (carShopWaiter.getWaiterType()) {
                    case 0:
                        str = getString(R.string.shop_admin);
                        break;
                    case 1:
                        str = getString(R.string.shop_sales_fuwu);
                        break;
                    case 2:
                        str = getString(R.string.shop_sales_xiaoshou);
                        break;
                    case 3:
                        str = getString(R.string.shop_sales_shigu);
                        break;
                    case 4:
                        str = getString(R.string.shop_sales_baoxian);
                        break;
                    case 5:
                        str = getString(R.string.shop_sales_24h);
                        break;
                    case 11:
                        str = getString(R.string.shop_manager_fuwu);
                        break;
                    case 12:
                        str = getString(R.string.shop_manager_xiaoshou);
                        break;
                    case 13:
                        str = getString(R.string.shop_manager_shigu);
                        break;
                    case 14:
                        str = getString(R.string.shop_manager_baoxian);
                        break;
                    case 21:
                        str = getString(R.string.shop_caiwu);
                        break;
                }
                title.setText(str);
                // Disabling the checkbox keeps it as a display of the selection, with no way to
                // toggle it here.
                check.setClickable(false);
                check.setEnabled(false);
            }
        };
        mListView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off because the list comes only from the intent.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Clears the adapter first, then fills it with the read list for flag 1 or the edit list
        // for flag 2.
        mAdapter.clear();
        if (mFlag == 1) {
            mAdapter.addAll(mKanbanDetail.getReadList());
        } else if (mFlag == 2) {
            mAdapter.addAll(mKanbanDetail.getEditList());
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
