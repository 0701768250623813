package com.welratia.cardiydealer.adapter.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListAdapter;
import com.welratia.cardiydealer.model.RedPaper;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;

/**
 * A customer's red packets (红包): name, store, the car they are for, amount and validity. Used and
 * expired ones are drawn gray, unused ones purple.
 */
public class RedPaperAdapter extends BaseListAdapter<RedPaper, RedPaperAdapter.ViewHolder> {

    private final BaseActivity activity;
    private String carCode;

    public RedPaperAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The car the packets belong to, shown on every row; null or empty hides that line.
     */
    public void setCarCode(String carCode) {
        this.carCode = carCode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_red_paper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RedPaper redPaper = list.get(position);
        holder.tvName.setText(StringUtils.isEmpty(redPaper.getName()) ? "红包" : redPaper.getName());
        if (StringUtils.notEmpty(carCode)) {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText("适用车辆：" + carCode);
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }
        VoucherRows.show(holder, redPaper);
    }

    static class ViewHolder extends VoucherRows.Holder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
