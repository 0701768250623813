/*
 * Lets the user restrict a search to cities within a distance band, picking them from a two-level
 * list: the left side holds group names and the right side the cities of the chosen group. A
 * search asks GET_CITY_LIST for the store's cities in the band and groups the results. Selection
 * flags live on the City objects kept in cityMap, while ivBuxian holds a separate on/off toggle;
 * picking a city clears the toggle, and switching the toggle on clears all picks. getResult
 * serialises the toggle, the picked names and the raw distance text to JSON. initData accepts that
 * same JSON through the "address" argument to rebuild the screen and re-mark earlier picks.
 */
package com.welratia.cardiydealer.ui.custom.search;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.custom.SearchAddressLeftAdapter;
import com.welratia.cardiydealer.adapter.custom.SearchAddressRightAdapter;
import com.welratia.cardiydealer.model.City;
import com.welratia.cardiydealer.model.list.CityList;
import com.welratia.cardiydealer.ui.BaseFragment;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAddressFragment extends BaseFragment {

    @BindView(R.id.left_list_view)
    ListView leftListView;
    @BindView(R.id.right_list_view)
    ListView rightListView;
    @BindView(R.id.et_min_distance)
    EditText etMinDistance;
    @BindView(R.id.et_max_distance)
    EditText etMaxDistance;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.ll_buxian)
    LinearLayout llBuxian;
    @BindView(R.id.iv_buxian)
    ImageView ivBuxian;

    /**
     * The left adapter lists group names from leftList; the right adapter starts empty and is
     * given a group's cities when a group is tapped.
     */
    private SearchAddressLeftAdapter leftAdapter;
    private SearchAddressRightAdapter rightAdapter;

    /**
     * Group keys in the order each first appears in a response; left position i shows the cities
     * in cityMap.get(leftList.get(i)).
     */
    private List<String> leftList = new ArrayList<>();
    /**
     * Maps each group key to its cities and is replaced with a new map on every response, so
     * getResult only sees flags set on cities from the latest response.
     */
    private Map<String, List<City>> cityMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_address;
    }

    @Override
    public void bindListener() {
        btSearch.setOnClickListener(this);
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The right list is handed the group's stored list from cityMap, not a copy made
                // here.
                leftAdapter.setSelectPos(position);
                rightAdapter.setList(cityMap.get(leftList.get(position)));
            }
        });
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.setSelect(position);
                // Picking a specific city switches the ivBuxian toggle off.
                ivBuxian.setSelected(false);
            }
        });
        llBuxian.setOnClickListener(this);
    }

    @Override
    public void initData() {
        leftAdapter = new SearchAddressLeftAdapter(activity, leftList);
        rightAdapter = new SearchAddressRightAdapter(activity, new ArrayList<City>());
        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);
        // The toggle defaults to on; stored JSON may override it below, and optBoolean also falls
        // back to on when "buxian" is absent.
        ivBuxian.setSelected(true);
        if (getArguments() != null && getArguments().containsKey("address")) {
            try {
                JSONObject jsonObject = new JSONObject(getArguments().getString("address"));
                ivBuxian.setSelected(jsonObject.optBoolean("buxian", true));
                // Stored names go into a set so each City in the reloaded response can be checked
                // against them directly.
                final Set<String> selectedNames = new HashSet<>();
                for (int i = 0; i < jsonObject.optJSONArray("list").length(); i++) {
                    selectedNames.add(jsonObject.optJSONArray("list").getString(i));
                }
                // Distances are restored as the raw text getResult saved, so the scaling below is
                // applied once per request and never compounded.
                etMaxDistance.setText(jsonObject.optString("maxDistance"));
                etMinDistance.setText(jsonObject.optString("minDistance"));
                // With both fields empty, no request is made and both lists stay empty, even if
                // names were stored.
                if (!StringUtils.isEmpty(etMinDistance.getText().toString().trim())
                        || !StringUtils.isEmpty(etMaxDistance.getText().toString().trim())) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sId", AppApplication.getStoreId() + "");
                    // An empty bound is sent as "-1"; otherwise the whole-number entry is
                    // multiplied by 1000, so "5" goes out as "5000".
                    if (StringUtils.isEmpty(etMinDistance.getText().toString().trim())) {
                        map.put("minDistance", "-1");
                    } else {
                        map.put("minDistance", Integer.parseInt(etMinDistance.getText()
                                .toString().trim()) * 1000 + "");
                    }
                    if (StringUtils.isEmpty(etMaxDistance.getText().toString().trim())) {
                        map.put("maxDistance", "-1");
                    } else {
                        map.put("maxDistance", Integer.parseInt(etMaxDistance.getText()
                                .toString().trim()) * 1000 + "");
                    }
                    getDataFromServer(1, ServerUrl.GET_CITY_LIST, map, CityList.class, new Response.Listener<CityList>() {
                        @Override
                        public void onResponse(CityList response) {
                            leftList.clear();
                            cityMap = new HashMap<>();
                            for (City city : response.getResults()) {
                                // The fourth comma-separated part of the merger name is the name
                                // matched and saved; for "a,b,c,d" that is "d", while "c" is its
                                // group.
                                if (selectedNames.contains(city.getMergerName().split(",")[3])) {
                                    city.setSelect(true);
                                }
                                // The third part is the group key. A new key is appended to
                                // leftList so groups keep response order, and later cities join
                                // the existing list.
                                if (cityMap.containsKey(city.getMergerName().split(",")[2])) {
                                    cityMap.get(city.getMergerName().split(",")[2]).add(city);
                                } else {
                                    leftList.add(city.getMergerName().split(",")[2]);
                                    List<City> list = new ArrayList<>();
                                    list.add(city);
                                    cityMap.put(city.getMergerName().split(",")[2], list);
                                }
                            }
                            leftAdapter.notifyDataSetChanged();
                            // The right list is emptied until the user taps a group, since its old
                            // list belonged to the replaced map.
                            rightAdapter.setList(new ArrayList<City>());
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showToast(Utils.getErrorMessage(error));
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_buxian:
                // Switching the toggle on clears every city pick; switching it off leaves picks
                // untouched.
                ivBuxian.setSelected(!ivBuxian.isSelected());
                if (ivBuxian.isSelected()) {
                    setChildUnselect();
                }
                break;
            case R.id.bt_search:
                // Sends the same request and does the same grouping as the restore path in
                // initData, except that no City is marked selected, so earlier picks are not
                // carried over to the new results.
                if (!StringUtils.isEmpty(etMinDistance.getText().toString().trim())
                        || !StringUtils.isEmpty(etMaxDistance.getText().toString().trim())) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sId", AppApplication.getStoreId() + "");
                    if (StringUtils.isEmpty(etMinDistance.getText().toString().trim())) {
                        map.put("minDistance", "-1");
                    } else {
                        map.put("minDistance", Integer.parseInt(etMinDistance.getText()
                                .toString().trim()) * 1000 + "");
                    }
                    if (StringUtils.isEmpty(etMaxDistance.getText().toString().trim())) {
                        map.put("maxDistance", "-1");
                    } else {
                        map.put("maxDistance", Integer.parseInt(etMaxDistance.getText()
                                .toString().trim()) * 1000 + "");
                    }
                    getDataFromServer(1, ServerUrl.GET_CITY_LIST, map, CityList.class, new Response.Listener<CityList>() {
                        @Override
                        public void onResponse(CityList response) {
                            leftList.clear();
                            cityMap = new HashMap<>();
                            for (City city : response.getResults()) {
                                if (cityMap.containsKey(city.getMergerName().split(",")[2])) {
                                    cityMap.get(city.getMergerName().split(",")[2]).add(city);
                                } else {
                                    leftList.add(city.getMergerName().split(",")[2]);
                                    List<City> list = new ArrayList<>();
                                    list.add(city);
                                    cityMap.put(city.getMergerName().split(",")[2], list);
                                }
                            }
                            leftAdapter.notifyDataSetChanged();
                            rightAdapter.setList(new ArrayList<City>());
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showToast(Utils.getErrorMessage(error));
                        }
                    });
                }
                break;
        }
    }

    /**
     * Returns JSON like {"buxian":false,"list":["d"],"maxDistance":"5","minDistance":""}. Names
     * come from walking cityMap by key, so their order follows the HashMap, not the left list. If
     * a put throws, the fields added so far are still returned.
     */
    public String getResult() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("buxian", ivBuxian.isSelected());
            JSONArray jsonArray = new JSONArray();
            for (String key : cityMap.keySet()) {
                for (City city : cityMap.get(key)) {
                    if (city.isSelect()) {
                        jsonArray.put(city.getMergerName().split(",")[3]);
                    }
                }
            }
            jsonObject.put("list", jsonArray);
            jsonObject.put("maxDistance", etMaxDistance.getText().toString().trim());
            jsonObject.put("minDistance", etMinDistance.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Clears the flag on every City in every group and refreshes only the right list.
     */
    private void setChildUnselect() {
        for (Map.Entry<String, List<City>> map : cityMap.entrySet()) {
            for (City city : map.getValue()) {
                city.setSelect(false);
            }
        }
        rightAdapter.notifyDataSetChanged();
    }
}
