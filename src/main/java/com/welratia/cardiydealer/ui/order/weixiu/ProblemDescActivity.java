/*
 * Shows a server-supplied list of faults grouped by name, with the groups on the left and the
 * faults of the chosen group on the right. Faults whose ids arrive in the "faults" extra start out
 * selected. Unless the "isShow" extra is true, tapping a right-hand row toggles it. The save
 * action returns every selected fault as JSON with result code 101. The faults list is filled once
 * in the response callback and then shared by both adapters, the click handlers and the save step.
 */
package com.welratia.cardiydealer.ui.order.weixiu;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.weixiu.ProblemDescAdapter;
import com.welratia.cardiydealer.adapter.weixiu.ProblemLeftAdapter;
import com.welratia.cardiydealer.model.Fault;
import com.welratia.cardiydealer.model.list.FaultList;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ProblemDescActivity extends BaseActivity {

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
    @BindView(R.id.lv_left)
    ListView lvLeft;
    @BindView(R.id.lv_right)
    ListView lvRight;

    private ProblemLeftAdapter leftAdapter;
    private ProblemDescAdapter rightAdapter;
    /**
     * Holds one inner list per run of consecutive same-named faults. A group's index matches its
     * row in the left list because this same list is given to leftAdapter.
     */
    private List<List<Fault>> faults = new ArrayList<>();
    /**
     * True means view-only: no Save label and no toggling on the right. It is read in initData and
     * checked in bindListener, so it only affects the listener if initData has run first.
     */
    private boolean isShow;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                Intent intent = new Intent();
                // Gathers selected faults from every group, not just the one on screen, in group
                // order.
                List<Fault> list = new ArrayList<>();
                for (List<Fault> lists : faults) {
                    for (Fault fault : lists) {
                        if (fault.isSelect()) {
                            list.add(fault);
                        }
                    }
                }
                // Uses the same key and JSON array format that initData reads, so the result can
                // be passed back in to reopen with that selection. The caller must check for
                // result code 101.
                intent.putExtra("faults", new Gson().toJson(list));
                setResult(101, intent);
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        toolbarTitle.setText("故障现象");
        isShow = getIntent().getBooleanExtra("isShow", false);
        if (!isShow) {
            toolbarRightText.setText("保存");
        }
        leftAdapter = new ProblemLeftAdapter(context);
        rightAdapter = new ProblemDescAdapter(context, 1);
        lvLeft.setAdapter(leftAdapter);
        lvRight.setAdapter(rightAdapter);
        // Maps the incoming faults by id to mark matching server faults as selected. Keys are
        // compared with equals, so the ids from both sources must be of the same type.
        final Map<Object, Fault> selectedIds = new HashMap<>();
        if (getIntent().hasExtra("faults")) {
            try {
                JSONArray array = new JSONArray(getIntent().getStringExtra("faults"));
                for (int i = 0; i < array.length(); i++) {
                    Fault fault = new Gson().fromJson(array.optJSONObject(i).toString(), Fault.class);
                    selectedIds.put(fault.getId(), fault);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getDataFromServer(1, ServerUrl.GET_FAULT_LIST, new HashMap<String, String>(),
                FaultList.class, new Response.Listener<FaultList>() {
            @Override
            public void onResponse(FaultList response) {
                // Group consecutive faults sharing the same name
                List<Fault> temp = new ArrayList<>();
                String name = "";
                for (Fault fault : response.getResults()) {
                    if (selectedIds.containsKey(fault.getId())) {
                        fault.setSelect(true);
                    }
                    // For example, names A, A, B, A yield the groups [A, A], [B] and [A], because
                    // only adjacent equal names merge, so the server's order decides the grouping.
                    if (fault.getName().equals(name)) {
                        temp.add(fault);
                    } else {
                        if (temp.size() > 0) {
                            faults.add(temp);
                        }
                        name = fault.getName();
                        temp = new ArrayList<>();
                        temp.add(fault);
                    }
                }
                // The last group has no later name change to flush it, so it is added after the
                // loop.
                if (temp.size() > 0) {
                    faults.add(temp);
                }
                leftAdapter.setList(faults);
                // Shows the first group by default; this is skipped when the server returns no
                // faults, where get(0) would throw.
                if (faults.size() > 0) {
                    rightAdapter.setList(faults.get(0));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(Utils.getErrorMessage(error));
                // Without the list, saving would return no faults, so the caller keeps its own.
                toolbarRightText.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the tapped index to leftAdapter and shows that group's faults, relying on
                // both adapters indexing the same faults list.
                leftAdapter.setPosition(i);
                rightAdapter.setList(faults.get(i));
            }
        });
        if (!isShow) {
            lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The save step reads isSelect from the faults lists, so this toggle relies on
                    // getItem returning those same Fault objects.
                    if (((Fault) rightAdapter.getItem(i)).isSelect()) {
                        ((Fault) rightAdapter.getItem(i)).setSelect(false);
                    } else {
                        ((Fault) rightAdapter.getItem(i)).setSelect(true);
                    }
                    rightAdapter.notifyDataSetChanged();
                    // The left list is redrawn too, because its adapter holds the same faults
                    // whose state just changed.
                    leftAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weixiu_problem;
    }
}
