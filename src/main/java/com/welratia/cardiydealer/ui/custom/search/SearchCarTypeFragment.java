/*
 * Lets the user filter by car type, pairing a list of server-supplied type names with a buxian
 * toggle that is kept from being on while any item is selected. initData first restores the toggle
 * from the optional "carType" argument, which is a JSON string. It then wires adapter callbacks
 * that switch the toggle off when an item is chosen and back on when none remain. Last, it fetches
 * the type names and preselects those named in the argument's "list" array. getResult writes the
 * toggle state and chosen names back out in that same JSON shape, so its output can be passed in
 * again as the "carType" argument. The list field is the shared state: it is replaced when the
 * response arrives and read by the click handler, the callbacks and getResult.
 */
package com.welratia.cardiydealer.ui.custom.search;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.custom.SearchCarTypeAdapter;
import com.welratia.cardiydealer.model.CarType;
import com.welratia.cardiydealer.ui.BaseFragment;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCarTypeFragment extends BaseFragment {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.iv_buxian)
    ImageView ivBuxian;
    @BindView(R.id.ll_buxian)
    LinearLayout llBuxian;
    private SearchCarTypeAdapter adapter;
    /**
     * Starts empty, so getResult called before the server responds yields an empty "list" array.
     */
    private List<CarType> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_car_type;
    }

    /**
     * Turning the toggle on clears every item selection. Turning it off leaves the items as they
     * are, so both can be off. Example: three types with one selected; a tap selects the toggle
     * and all three become unselected.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_buxian:
                ivBuxian.setSelected(!ivBuxian.isSelected());
                if(ivBuxian.isSelected()){
                    for(CarType carType : list){
                        carType.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void bindListener() {
        llBuxian.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The toggle defaults to on when there is no argument, when the argument's JSON has no
        // "buxian" key (optBoolean's default), or when parsing fails.
        ivBuxian.setSelected(true);
        if(getArguments() != null && getArguments().containsKey("carType")){
            try {
                JSONObject jsonObject = new JSONObject(getArguments().getString("carType"));
                ivBuxian.setSelected(jsonObject.optBoolean("buxian",true));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter = new SearchCarTypeAdapter(true);
        adapter.setOnItemListener(new SearchCarTypeAdapter.OnItemListener() {
            @Override
            public void onSelect() {
                if(ivBuxian.isSelected()){
                    ivBuxian.setSelected(false);
                }
            }

            @Override
            public void onCancel() {
                boolean has = false;
                for(CarType carType : list){
                    if(carType.isSelect()){
                        has = true;
                        break;
                    }
                }
                if(!has){
                    ivBuxian.setSelected(true);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setReverseLayout(false);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);


        // The request carries the current user id, user guid and store fId taken from the
        // application object.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("eId", "" + AppApplication.getUserId());
        params.put("userguid", AppApplication.getUserGuid());
        params.put("fId", "" + AppApplication.getStoreInfo().getfId());
        getDataFromServer(1, ServerUrl.GET_CAR_TYPE_STYLE_LIST, params, JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Reassigning the field lets the click handler, onCancel and getResult see the
                // loaded items rather than the initial empty list.
                list = new ArrayList<>();
                // Collects the type names chosen earlier from the argument's "list" array so they
                // can be matched against the fresh results.
                Set<String> set = new HashSet<>();
                if(getArguments() != null && getArguments().containsKey("carType")){
                    try {
                        JSONObject jsonObject = new JSONObject(getArguments().getString("carType"));
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        for(int i = 0; i < jsonArray.length(); i ++){
                            set.add(jsonArray.getString(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Each entry of "results" becomes a CarType, and it is preselected if its name is
                // in the set. Example: results ["A","B","C"] with an argument list of ["B"]
                // selects only B.
                for (int i = 0; i < response.optJSONArray("results").length(); i++) {
                    CarType carType = new CarType();
                    carType.setCarType(response.optJSONArray("results").optString(i));
                    if(set.contains(response.optJSONArray("results").optString(i))){
                        carType.setSelect(true);
                    }
                    list.add(carType);
                }
                adapter.setList(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(Utils.getErrorMessage(volleyError));
            }
        });
    }

    /**
     * Builds an object with "buxian" set to the toggle state and "list" holding the names of
     * selected items in list order. Example: toggle off and only B selected gives buxian false and
     * list ["B"].
     */
    public String getResult(){
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for(CarType carType : list){
            if(carType.isSelect()){
                jsonArray.put(carType.getCarType());
            }
        }
        try {
            jsonObject.put("buxian",ivBuxian.isSelected());
            jsonObject.put("list",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
