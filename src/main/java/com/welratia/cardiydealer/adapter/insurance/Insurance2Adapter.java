/*
 * Supplies a list widget with rows of insurance details, each showing a detail's name and, when it
 * has named content options, one option in parentheses. setList swaps in the whole list and
 * redraws. getView reuses recycled rows through a holder stored in the row view's tag, and chooses
 * which option to show.
 */
package com.welratia.cardiydealer.adapter.insurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.InsuranceDetail;
import com.welratia.cardiydealer.model.InsuranceDetailContent;
import com.welratia.cardiydealer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Insurance2Adapter extends BaseAdapter {

    private List<InsuranceDetail> list = new ArrayList<>();
    private Context mContext;

    public Insurance2Adapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<InsuranceDetail> list) {
        // The list is kept by reference. Null must not be passed, since getCount reads its size
        // directly.
        this.list = list;
        notifyDataSetChanged();
    }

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
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is stored in the tag. Otherwise the holder stored earlier is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_insurance2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Parentheses are added only when content is non-empty and its first entry has a non-empty
        // name. The first selected entry wins, else the first entry is used. Example: name A with
        // content [B unselected, C selected] gives "A(C)"; with neither selected it gives "A(B)".
        if (list.get(position).getContent() != null && list.get(position).getContent().size() > 0
                && !StringUtils.isEmpty(list.get(position).getContent().get(0).getName())) {
            boolean flag = false;
            for (InsuranceDetailContent content : list.get(position).getContent()) {
                if (content.isSelect()) {
                    holder.tvIName.setText(list.get(position).getName() + "(" + content.getName() + ")");
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                holder.tvIName.setText(list.get(position).getName() + "(" + list.get(position).getContent().get(0).getName() + ")");
            }
        } else {
            // Rows without usable content show the bare name.
            holder.tvIName.setText(list.get(position).getName());
        }
        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_i_name)
        TextView tvIName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
