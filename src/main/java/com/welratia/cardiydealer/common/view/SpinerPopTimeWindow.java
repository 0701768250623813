package com.welratia.cardiydealer.common.view;

import android.content.Context;
import android.widget.AdapterView;

import java.util.List;

/** Popup list of periods (each item's toString), without a header or a mark. */
public class SpinerPopTimeWindow<T> extends SpinerPopChartWindow<T> {

    public SpinerPopTimeWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener) {
        super(context, list, clickListener, null, -1);
    }
}
