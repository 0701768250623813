package com.welratia.cardiydealer.adapter.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListViewAdapter;
import com.welratia.cardiydealer.model.City;
import com.welratia.cardiydealer.ui.BaseActivity;

import java.util.List;

/**
 * The districts of the chosen city, each with a check mark. The rows are the caller's City objects,
 * so a toggle here is kept in them.
 */
public class SearchAddressRightAdapter extends BaseListViewAdapter<City> {

    private final BaseActivity activity;

    public SearchAddressRightAdapter(BaseActivity activity, List<City> list) {
        super(list);
        this.activity = activity;
    }

    /**
     * Flips the check of the district at position.
     */
    public void setSelect(int position) {
        City city = list.get(position);
        city.setSelect(!city.isSelect());
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_address_right, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        City city = list.get(position);
        // mergerName is "country,province,city,district"; the row shows the district.
        String[] names = city.getMergerName() == null ? new String[0] : city.getMergerName().split(",");
        holder.tvName.setText(names.length > 3 ? names[3] : city.getName());
        holder.ivSelect.setSelected(city.isSelect());
        holder.tvName.setTextColor(activity.getResources().getColor(city.isSelect() ? R.color.purple : R.color.black));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
