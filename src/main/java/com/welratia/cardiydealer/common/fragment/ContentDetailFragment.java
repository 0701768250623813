/*
 * Shows one Maintain item: image pager, description, price and quantity field. The user can switch
 * to a sibling item and send the choice back to the hosting activity. Constructor values go into
 * the arguments bundle and are read back in onCreate, and onCreateView binds the views. Each
 * onResume fills the views with initData and starts getMaintainItemList, whose subscription
 * onPause cancels. That response fills mMaintainItemList and the popup labels in the same order
 * and finds the entry matching the current id. Picking a row copies its fields into maintain and
 * redraws. With flag set, the commit view returns maintain and pose through an Intent and finishes
 * the activity.
 */
package com.welratia.cardiydealer.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.activity.CarMaintainItemDetailActivity;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Maintain;
import com.welratia.cardiydealer.common.model.MaintainItemList;
import com.welratia.cardiydealer.common.ui.photoview.PhotoViewAdapter;
import com.welratia.cardiydealer.common.utils.DeviceUtil;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;
import com.welratia.cardiydealer.common.view.ExpandableTextView;
import com.welratia.cardiydealer.common.view.SpinerPopSelectWindow;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ContentDetailFragment extends Fragment implements BaseFragmentPagerAdapter.UpdateAble {
    private Activity context;
    private TextView textContentPrice;
    private TextView textContentItem;
    private ExpandableTextView textContentDesc;
    private ViewPager pager;
    /**
     * Null until the first response; its indices line up with select_list, so a popup position
     * indexes both.
     */
    private List<Maintain> mMaintainItemList;
    /**
     * The one object shown and returned; picking an entry overwrites its fields in place, and the
     * reference is not replaced after onCreate.
     */
    private Maintain maintain;
    /**
     * Full image URLs, each built as SRC_URL followed by one path from the item's JSON array.
     */
    private List<String> imgUrls;
    /**
     * Set to 0 and never changed in this class, so the pager always opens on its first image.
     */
    private int position = 0;
    private TextView textItemDesc;
    private TextView textItemCommit;
    private EditText textItemSum;
    /**
     * Not used for display; sent back unchanged under "maintainitempose".
     */
    private int pose = 0;
    private String chejiahao;
    /**
     * True enables the commit view; false hides it and makes the quantity field read-only.
     */
    private boolean flag;
    /**
     * Null until the list request ends; success fills it, and an error leaves it empty. The popup
     * will not open while it is null.
     */
    private ArrayList<String> select_list = null;
    /**
     * Index of the current entry in the full list, passed to the popup.
     */
    private int itemSelect = 0;
    private SpinerPopSelectWindow<String> mSelectSpinerPopWindow;
    private RelativeLayout selectView;
    private ImageView imgItemSelect;
    private LinearLayout endView;

    private String token;
    /**
     * The in-flight list request, cancelled and cleared in onPause.
     */
    private Subscription subscription;

    private AdapterView.OnItemClickListener itemSelectClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            mSelectSpinerPopWindow.dismiss();
            // The popup rows were built in the same loop as mMaintainItemList, so this position
            // indexes that list directly.
            itemSelect = position;

            Maintain item = mMaintainItemList.get(itemSelect);

            // Fourteen fields are copied, but quantity and itemNum are not, so the quantity
            // entered earlier and the popup setting survive a switch.
            maintain.setBianhao(item.getBianhao());
            maintain.setDesc(item.getDesc());
            maintain.setGongshi(item.getGongshi());
            maintain.setId(item.getId());
            maintain.setImgs(item.getImgs());
            maintain.setLevel(item.getLevel());
            maintain.setPeriodMiles(item.getPeriodMiles());
            maintain.setPeriodTime(item.getPeriodTime());
            maintain.setPrice(item.getPrice());
            maintain.setPriceOri(item.getPriceOri());
            maintain.setQa(item.getQa());
            maintain.setSum(item.getSum());
            maintain.setTitle(item.getTitle());
            maintain.setXiangqing(item.getXiangqing());

            // When the picked entry has images, its JSON array of paths becomes full URLs. For
            // example, ["a.jpg","b.jpg"] gives two pages, and a new adapter opens at page 0.
            imgUrls.clear();
            if (maintain.getImgs() != null) {
                JSONArray array = (JSONArray) JSON.parseArray(maintain.getImgs());
                for (int j = 0; j < array.size(); j++) {
                    String object = array.get(j).toString();
                    imgUrls.add(CarRetrofitManager.SRC_URL + object);
                }

                PhotoViewAdapter pagerAdapter = new PhotoViewAdapter(context, imgUrls);
                pager.setAdapter(pagerAdapter);
                pager.setCurrentItem(0);
            }

            // Redraws the text views from the updated maintain; the click listeners are set again
            // as well.
            initData();
        }
    };

    public ContentDetailFragment(Maintain maintain, int pose, String chejiahao, boolean flag) {
        super();
        this.maintain = maintain;
        // Read at construction, including the no-arg path, so the token exists before onResume
        // sends it.
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        imgUrls = new ArrayList<>();
        position = 0;
        this.pose = pose;
        this.chejiahao = chejiahao;
        this.flag = flag;
        Bundle args = new Bundle();
        args.putParcelable("maintain", maintain);
        args.putInt("pose", pose);
        args.putString("chejiahao", chejiahao);
        args.putBoolean("flag", flag);
        setArguments(args);
    }

    /** The system re-creates the fragment through this one; onCreate then reads the item back. */
    public ContentDetailFragment() {
        this(null, 0, null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces every constructor value, so a fragment built through the no-arg constructor
        // still gets its item back.
        maintain = getArguments().getParcelable("maintain");
        pose = getArguments().getInt("pose");
        chejiahao = getArguments().getString("chejiahao");
        flag = getArguments().getBoolean("flag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browser_content, container, false);

        pager = (ViewPager) view.findViewById(R.id.viewer);
        textContentDesc = (ExpandableTextView) view.findViewById(R.id.content_desc);
        textContentPrice = (TextView) view.findViewById(R.id.content_price);
        textContentItem = (TextView) view.findViewById(R.id.content_item);
        textItemSum = (EditText) view.findViewById(R.id.content_item_sum);
        textItemDesc = (TextView) view.findViewById(R.id.item_desc);
        textItemCommit = (TextView) view.findViewById(R.id.item_commit);
        selectView = (RelativeLayout) view.findViewById(R.id.select_content);
        endView = (LinearLayout) view.findViewById(R.id.item_select);
        imgItemSelect = (ImageView) view.findViewById(R.id.img_item_select);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Keeps the keyboard hidden when the screen opens, even though the quantity field is
        // editable.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void update() {

    }

    /**
     * Does nothing while maintain is null. The int cast drops any fraction, so 99.9 shows as
     * "￥99"; a quantity of 0 or 1 shows "1", and 3 shows "3".
     */
    public void initData() {
        if (maintain != null) {
            textContentDesc.setText(maintain.getDesc());
            textContentPrice.setText("￥" + (int) maintain.getPrice());
            textContentItem.setText(maintain.getSum());
            textItemDesc.setText(maintain.getSum() + " ￥" + (int) maintain.getPrice());

            if (maintain.getQuantity() > 1) {
                textItemSum.setText("" + maintain.getQuantity());
            } else {
                textItemSum.setText("1");
            }

            // Only items with more than one choice open the popup; otherwise the arrow is hidden
            // and no click listener is set.
            if (maintain.getItemNum() > 1) {
                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSelectSpinerPopWindow();
                    }
                });
            } else {
                imgItemSelect.setVisibility(View.GONE);
            }

            if (flag) {
                textItemCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text keeps the old quantity; otherwise "12" gives 12.
                        if (textItemSum.getText().length() > 0) {
                            try {
                                maintain.setQuantity(Integer.parseInt(textItemSum.getText().toString()));
                            } catch (NumberFormatException e) {
                                // Unreadable input keeps the previous quantity.
                            }
                        }
                        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        Intent intent = new Intent();
                        intent.putExtra("maintainitem", maintain);
                        intent.putExtra("maintainitempose", pose);
                        // The result carries the possibly switched item under "maintainitem".
                        // finish() then hands it to the caller.
                        context.setResult(CarMaintainItemDetailActivity.CLOSE_RETURNCODE, intent);
                        context.finish();
                    }
                });
            } else {
                textItemCommit.setVisibility(View.GONE);
                textItemSum.setEnabled(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back redraws the views and reloads the sibling list.
        initData();
        getMaintainItemList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops a late response from touching views or the adapter while the fragment
        // is paused.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getMaintainItemList() {
        CarRetrofitManager builder = CarRetrofitManager.builder();
        // With no manager this returns quietly, select_list stays null and the popup stays closed.
        if (builder == null) {
            return;
        }
        // Needs a non-null maintain, because its title is read here; chejiahao is passed through
        // as given.
        subscription = builder.getBaoyangsubitems(token, maintain.getTitle(), chejiahao)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Action1<MaintainItemList>() {
                    @Override
                    public void call(MaintainItemList maintainItemList) {
                        // A null response leaves every field as it was.
                        if (maintainItemList != null) {
                            mMaintainItemList = maintainItemList.getMaintainItemlist();
                            select_list = new ArrayList<String>();
                            if (maintainItemList.getMaintainItemlist() != null && maintainItemList.getMaintainItemlist().size() > 0) {
                                int i = 0;
                                for (Maintain item : maintainItemList.getMaintainItemlist()) {
                                    // Only the entry with the same id moves itemSelect and reloads
                                    // the pager. If none matches, itemSelect keeps its earlier
                                    // value, and i still counts every entry.
                                    if (item.getId() == maintain.getId()) {
                                        itemSelect = i;

                                        if (item.getImgs() != null) {
                                            imgUrls.clear();
                                            JSONArray array = (JSONArray) JSON.parseArray(item.getImgs());
                                            for (int j = 0; j < array.size(); j++) {
                                                String object = array.get(j).toString();
                                                imgUrls.add(CarRetrofitManager.SRC_URL + object);
                                            }

                                            PhotoViewAdapter pagerAdapter = new PhotoViewAdapter(context, imgUrls);
                                            pager.setAdapter(pagerAdapter);
                                            pager.setCurrentItem(position);
                                        }
                                    }
                                    i++;
                                    select_list.add(item.getSum() + " ￥" + (int) item.getPrice());
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An empty list lets the popup open with no rows; mMaintainItemList keeps
                        // whatever it held.
                        select_list = new ArrayList<String>();
                    }
                });
    }

    private void showSelectSpinerPopWindow() {
        // Items not loaded yet
        if (select_list == null) {
            return;
        }
        // Spiner select
        mSelectSpinerPopWindow = new SpinerPopSelectWindow<>(context, select_list, itemSelectClickListener, itemSelect, 1);
        mSelectSpinerPopWindow.setOnDismissListener(null);

        // The height allows 41 dp per row plus one more and is converted to pixels. The popup sits
        // that far above endView, with its top clamped at 400 px. For example, at 82 px per row, 3
        // rows give 328; with endView at y 1000, poy is 672, and at y 500 it would be 172, so it
        // becomes 400.
        int popupHeight = (select_list.size() + 1) * DeviceUtil.dp2px(context, 41);
        int[] location = new int[2];
        endView.getLocationOnScreen(location);
        int pox = location[0];
        int poy = location[1] - popupHeight;
        if (poy < 400) {
            poy = 400;
        }
        mSelectSpinerPopWindow.showAtLocation(endView, Gravity.NO_GRAVITY, pox, poy);
    }
}
