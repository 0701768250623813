// Stand-in for MobTools' Hashon (com.mob.tools.utils), which the Maven registry does not serve:
// reads a JSON object into a HashMap (objects become HashMaps, arrays ArrayLists, null stays
// null); text that is not a JSON object gives an empty map.
package com.mob.tools.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Hashon {

    public <T> HashMap<String, T> fromJson(String json) {
        HashMap<String, T> map = new HashMap<>();
        if (json == null || json.trim().isEmpty()) {
            return map;
        }
        try {
            fill(map, new JSONObject(json));
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static <T> void fill(HashMap<String, T> map, JSONObject object) throws JSONException {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, (T) convert(object.get(key)));
        }
    }

    private static Object convert(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            HashMap<String, Object> map = new HashMap<>();
            fill(map, (JSONObject) value);
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        return value;
    }
}
