/*
 * Lets the user choose shop staff for a kanban item, either as its read list with an open toggle
 * (flag 1) or as its edit list (flag 2), and hands the edited detail back to the caller. onCreate
 * reads the token, detail and flag from the intent. initView then wires the header and the
 * controls for that mode. initKanbanMemberView fills the list from the detail, or fetches staff
 * through getsHopusers when the detail has no list for the mode. Selection lives on the
 * CarShopWaiter objects themselves, and the header add button writes mCarShopWaiterList back into
 * mKanbanDetail and returns it.
 */
package com.welratia.cardiydealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.CarShopWaiterList;
import com.welratia.cardiydealer.common.model.KanbanDetail;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KanbanMemberEditActivity extends SwipeBackActivity {

    /**
     * Intent extra keys: the flag selects the mode, and the detail travels in with the request and
     * back out with the result.
     */
    public final static String KEY_KANBANFLAG = "key_kanbanflag";
    public final static String KEY_KANBANDETAIL = "key_kanbandetail";

    public final static int CLOSE_REQUESTCODE = 1010;
    /**
     * Result code passed to setResult when the user confirms with the header add button.
     */
    public final static int CLOSE_RETURNCODE = 1011;

    private Button mBtnBack;
    private TextView textHeadTitle;
    private PullToRefreshListView mListView;

    private TextView textMember;
    private TextView textMemberTip;
    private ImageView imgMember;

    private QuickAdapter<CarShopWaiter> mAdapter;
    private String token;
    private KanbanDetail mKanbanDetail = null;

    /**
     * Holds the same objects the adapter shows, so checkbox changes made through setSelected are
     * already in this list when it is written back into the detail.
     */
    private List<CarShopWaiter> mCarShopWaiterList;
    /**
     * Used only in mode 1, where true hides the member list; it starts from the detail's value and
     * is returned with the read list.
     */
    private boolean isOpen = false;

    /**
     * Defaults to -1 when the extra is missing; any value other than 1 or 2 leaves the member
     * texts unset and returns the detail unchanged on confirm.
     */
    private int mFlag;

    private TextView textAdd;

    /**
     * Kept so onDestroy can cancel an in-flight staff fetch.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanban_member);
        // Read once here and later sent with the staff request.
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        // Both extras must be read before initView, because it branches on mFlag and, in mode 1,
        // reads mKanbanDetail.
        mKanbanDetail = getIntent().getParcelableExtra(KEY_KANBANDETAIL);
        mFlag = getIntent().getIntExtra(KEY_KANBANFLAG, -1);
        // initView runs first because mode 1 sets the list's visibility, which needs mListView
        // assigned.
        initView();
        initKanbanMemberView();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without calling setResult, so the caller receives no detail and its own
                // copy stays as it was.
                finish();
            }
        });
        textHeadTitle.setText(R.string.kanban_detail_title);
        textAdd = (TextView) findViewById(R.id.head_add);
        textAdd.setVisibility(View.VISIBLE);
        textAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 1 writes the list back as the read list, with the open flag, and mode 2
                // writes it back as the edit list.
                if (mFlag == 1) {
                    mKanbanDetail.setReadList(mCarShopWaiterList);
                    mKanbanDetail.setIsopen(isOpen);
                } else if (mFlag == 2) {
                    mKanbanDetail.setEditList(mCarShopWaiterList);
                }

                // The result carries the same detail object, now updated for the current mode.
                Intent intent = new Intent();
                intent.putExtra(KEY_KANBANDETAIL, mKanbanDetail);
                setResult(CLOSE_RETURNCODE, intent);
                finish();
            }
        });
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        textMember = (TextView) findViewById(R.id.kanban_member_text);
        textMemberTip = (TextView) findViewById(R.id.kanban_member_tip);
        imgMember = (ImageView) findViewById(R.id.kanban_member_tip_select);

        // Mode 2 has no open toggle, so its tip and image are hidden.
        if (mFlag == 2) {
            textMemberTip.setVisibility(View.GONE);
            imgMember.setVisibility(View.GONE);
            textMember.setText(R.string.kanban_member_edit);
        } else if (mFlag == 1) {
            textMember.setText(R.string.kanban_member_look);
            imgMember.setImageResource(R.drawable.btn_kongjian_n);
            imgMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each tap flips the state, and the list is shown only when not open. Starting
                    // from false, one tap sets true, shows the selected image and hides the list;
                    // a second tap restores both.
                    isOpen = !isOpen;
                    if (isOpen) {
                        imgMember.setImageResource(R.drawable.btn_kongjian_s);
                        mListView.setVisibility(View.GONE);
                    } else {
                        imgMember.setImageResource(R.drawable.btn_kongjian_n);
                        mListView.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Restores the state saved in the detail, using the same image and visibility rule as
            // the click handler.
            isOpen = mKanbanDetail.isIsopen();
            if (isOpen) {
                imgMember.setImageResource(R.drawable.btn_kongjian_s);
                mListView.setVisibility(View.GONE);
            } else {
                imgMember.setImageResource(R.drawable.btn_kongjian_n);
                mListView.setVisibility(View.VISIBLE);
            }
        }

    }

    private void initKanbanMemberView() {
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        // Rows are rebound each time they are shown, so convert sets both the checked and
        // unchecked styles rather than relying on the recycled view's previous state.
        mAdapter = new QuickAdapter<CarShopWaiter>(this, R.layout.list_item_member) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CarShopWaiter carShopWaiter) {
                CheckBox check = helper.getView(R.id.item_cb);
                TextView title = helper.getView(R.id.title);
                TextView name = helper.getView(R.id.name);
                if (carShopWaiter.isSelected()) {
                    check.setChecked(true);
                    title.setTextColor(getResources().getColor(R.color.text_color_blue));
                    name.setTextColor(getResources().getColor(R.color.text_color_blue));
                } else {
                    check.setChecked(false);
                    title.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                    name.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                }

                // A null or empty real name shows as blank text.
                if (carShopWaiter.getRealName() != null && carShopWaiter.getRealName().length() > 0){
                    name.setText(carShopWaiter.getRealName());
                } else {
                    name.setText("");
                }
                String nameStr = "";
                // Maps the waiter type code to a role label; codes not listed here leave the title
                // empty.
                switch (carShopWaiter.getWaiterType()) {
                    case 0:
                        nameStr = getString(R.string.shop_admin);
                        break;
                    case 1:
                        nameStr = getString(R.string.shop_sales_fuwu);
                        break;
                    case 2:
                        nameStr = getString(R.string.shop_sales_xiaoshou);
                        break;
                    case 3:
                        nameStr = getString(R.string.shop_sales_shigu);
                        break;
                    case 4:
                        nameStr = getString(R.string.shop_sales_baoxian);
                        break;
                    case 5:
                        nameStr = getString(R.string.shop_sales_24h);
                        break;
                    case 11:
                        nameStr = getString(R.string.shop_manager_fuwu);
                        break;
                    case 12:
                        nameStr = getString(R.string.shop_manager_xiaoshou);
                        break;
                    case 13:
                        nameStr = getString(R.string.shop_manager_shigu);
                        break;
                    case 14:
                        nameStr = getString(R.string.shop_manager_baoxian);
                        break;
                    case 21:
                        nameStr = getString(R.string.shop_caiwu);
                        break;
                }
                title.setText(nameStr);

                // The listener captures this row's waiter and is replaced on every rebind, so a
                // tap always updates the object currently shown.
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox cb = (CheckBox) view;
                        RelativeLayout rl = (RelativeLayout)cb.getParent();
                        if (rl != null){
                            // Finds the name and title by child position in the row's
                            // RelativeLayout, so it depends on the child order in
                            // list_item_member.
                            TextView name = (TextView) rl.getChildAt(1);
                            TextView title = (TextView) rl.getChildAt(2);

                            if (cb.isChecked()) {
                                title.setTextColor(getResources().getColor(R.color.text_color_blue));
                                name.setTextColor(getResources().getColor(R.color.text_color_blue));
                            } else {
                                title.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                                name.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                            }
                            // Stores the choice on the model so it survives row recycling and goes
                            // into the returned list.
                            carShopWaiter.setSelected(cb.isChecked());
                        }
                    }
                });

            }
        };
        mListView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off because the list is loaded once.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Row clicks do nothing; selection changes only through the checkbox.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // A stored list is reused only when it is non-empty and belongs to the current mode. With
        // flag 1, an empty read list and a filled edit list, the else branch runs and fetches the
        // staff again.
        if (mKanbanDetail.getReadList() != null
                && mKanbanDetail.getReadList().size() > 0 && mFlag == 1) {
            mAdapter.clear();
            mCarShopWaiterList = mKanbanDetail.getReadList();
            mAdapter.addAll(mCarShopWaiterList);
        } else if (mKanbanDetail.getEditList() != null
                && mKanbanDetail.getEditList().size() > 0 && mFlag == 2) {
            mAdapter.clear();
            mCarShopWaiterList = mKanbanDetail.getEditList();
            mAdapter.addAll(mCarShopWaiterList);
        } else{
            getsHopusers();
        }
    }

    /**
     * Fetches the shop's staff on the io scheduler and delivers the result on the main thread,
     * where the adapter can be changed.
     */
    private void getsHopusers(){
        CarRetrofitManager carRetrofitManager = CarRetrofitManager
                .builder();
        // A null manager is treated as no network: a toast is shown and no request is made.
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            mSubscription = carRetrofitManager.getsHopusers(token).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CarShopWaiterList>() {
                        @Override
                        public void call(CarShopWaiterList carShopWaiterList) {
                            // A null response or null staff list leaves the current contents in
                            // place.
                            if (carShopWaiterList != null
                                    && carShopWaiterList.getShopWaiterList() != null) {
                                mAdapter.clear();
                                mCarShopWaiterList = carShopWaiterList.getShopWaiterList();
                                mAdapter.addAll(mCarShopWaiterList);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Request errors are ignored, so the list simply stays as it was.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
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
        // mSubscription is null when the list came from the detail; otherwise unsubscribing stops
        // a late response from touching the adapter after the activity is destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
