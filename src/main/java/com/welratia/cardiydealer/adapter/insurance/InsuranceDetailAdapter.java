/*
 * Draws a ListView of InsuranceDetail rows, recycling views through the holder kept in each view's
 * tag. Each bind builds the displayed name from the detail and its option list, and formats the
 * price through StringUtils.formatRMB2D.
 */
package com.welratia.cardiydealer.adapter.insurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListViewAdapter;
import com.welratia.cardiydealer.model.InsuranceDetail;
import com.welratia.cardiydealer.model.InsuranceDetailContent;
import com.welratia.cardiydealer.utils.StringUtils;

import java.util.List;

/**
 * Insurance items of a renewal order: the name, with the chosen option in parentheses when the
 * item has named options (the first option when none is chosen), and the price.
 */
public class InsuranceDetailAdapter extends BaseListViewAdapter<InsuranceDetail> {

    private final Context mContext;

    public InsuranceDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_insurance2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InsuranceDetail detail = list.get(position);
        String name = detail.getName();
        List<InsuranceDetailContent> contents = detail.getContent();
        // Options only count when the list is non-empty and its first entry has a name; a list
        // whose first option is unnamed leaves the bare name even if later options are named.
        if (contents != null && contents.size() > 0 && !StringUtils.isEmpty(contents.get(0).getName())) {
            InsuranceDetailContent chosen = contents.get(0);
            // The first selected option wins: options A, B (selected), C (selected) give
            // "name(B)", and with none selected the name becomes "name(A)".
            for (InsuranceDetailContent content : contents) {
                if (content.isSelect()) {
                    chosen = content;
                    break;
                }
            }
            name = name + "(" + chosen.getName() + ")";
        }
        holder.tvIName.setText(name);
        // The raw price is handed on unchanged; rounding and currency format are left to
        // formatRMB2D.
        holder.tvPrice.setText(StringUtils.formatRMB2D(detail.getPrice()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_i_name)
        TextView tvIName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
