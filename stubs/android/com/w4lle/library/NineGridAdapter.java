// Stand-in for w4lle's NineGridAdapter (com.w4lle.library), which the Maven registry does not
// serve. The field names a (the context) and b (the items) are the ones the app's subclass reads.
package com.w4lle.library;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class NineGridAdapter {
    protected Context a;
    protected List b;

    public NineGridAdapter(Context context, List list) {
        this.a = context;
        this.b = list;
    }

    public abstract int getCount();

    public abstract String getUrl(int position);

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract View getView(int position, View convertView);
}
