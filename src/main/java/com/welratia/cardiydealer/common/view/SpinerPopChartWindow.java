/*
 * Builds a popup from spiner_select_layout whose list shows each item's string and marks the one
 * equal to current. Item clicks go straight to the caller's listener, whose position indexes the
 * list given here. The list is held by reference, so changes to it made later show only when rows
 * are redrawn.
 */
package com.welratia.cardiydealer.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welratia.cardiydealer.R;

import java.util.List;

/**
 * Popup list of each item's toString, with a check mark on the item whose text is current (null:
 * none). type -1 shows no header; otherwise the header asks to choose.
 */
public class SpinerPopChartWindow<T> extends PopupWindow {

    private final LayoutInflater inflater;
    private final List<T> list;
    private final String current;

    public SpinerPopChartWindow(Context context, List<T> list,
                                AdapterView.OnItemClickListener clickListener, String current, int type) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.current = current;
        View view = inflater.inflate(R.layout.spiner_select_layout, null);
        setContentView(view);
        // Full width and content height, so the popup grows with the number of rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background, even a fully transparent one, lets the focusable popup close on a touch
        // outside it.
        setBackgroundDrawable(new ColorDrawable(0x00));
        View header = view.findViewById(R.id.head);
        // Only type -1 hides the header; every other value shows it with the same text.
        header.setVisibility(type == -1 ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.text_header)).setText("请选择");
        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(new Adapter());
        listView.setOnItemClickListener(clickListener);
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so the listener's id argument equals its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so the mark's visibility below is set every time rather than only
            // on inflation.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spiner_item_layout, parent, false);
            }
            // String.valueOf turns a null item into the text "null" instead of failing.
            String text = String.valueOf(getItem(position));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(text);
            // With current null, equals is always false and no row is marked, as in
            // SpinerPopTimeWindow.
            convertView.findViewById(R.id.iv_img).setVisibility(
                    text.equals(current) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
