/*
 * Shows a full-width popup with a fixed prompt header above a list of items. A check mark marks
 * the row whose index equals defalut, and each row's text is its item's toString. Row taps go
 * straight to the listener passed in by the caller, which gets the position and must react to the
 * choice itself. The adapter reads the caller's list on every call, so the list must not be null.
 */
package com.welratia.cardiydealer.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welratia.cardiydealer.R;

import java.util.List;

public class SpinerPopSelectWindow<T> extends PopupWindow {

    private LayoutInflater inflater;
    private ListView mListView;
    private LinearLayout spinerHeader;
    private TextView textHeader;

    private List<T> list;
    /**
     * Index of the marked row; any value outside 0 to size minus 1, such as -1, marks no row.
     */
    private int defalut;
    private int type;

    public SpinerPopSelectWindow(Context context, List<T> list,
                                 AdapterView.OnItemClickListener clickListener, int defalut, int type) {
        super(context);

        inflater = LayoutInflater.from(context);
        this.list = list;
        this.defalut = defalut;
        this.type = type;

        init(clickListener);
    }

    private void init(AdapterView.OnItemClickListener clickListener) {
        View view = inflater.inflate(R.layout.spiner_select_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00);
        setBackgroundDrawable(dw);

        spinerHeader = (LinearLayout) view.findViewById(R.id.head);
        textHeader = (TextView) view.findViewById(R.id.text_header);

        spinerHeader.setVisibility(View.VISIBLE);
        textHeader.setText("请选择具体项目");

        mListView = (ListView) view.findViewById(R.id.listview);
        // The adapter is an inner class, so it reads the window's list, inflater and defalut
        // directly.
        mListView.setAdapter(new MyAdapter());
        mListView.setOnItemClickListener(clickListener);
    }

    private class MyAdapter extends BaseAdapter {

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
            // Item ids are simply positions, so the listener's id argument equals its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered. Its child views are cached
            // in a ViewHolder tag so recycled rows skip the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.spiner_item_layout, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String temp = getItem(position).toString();
            holder.tvName.setText(temp);

            // Visibility is set in both branches because a recycled row may still show the mark
            // from its previous position.
            if(defalut == position) {
                holder.ivImg.setVisibility(View.VISIBLE);
            } else {
                holder.ivImg.setVisibility(View.GONE);
            }

            return convertView;
        }

    }

    private class ViewHolder {
        private TextView tvName;
        private ImageView ivImg;
    }
}
