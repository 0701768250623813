/*
 * Tag view for a plain string: setItem keeps the item in the BaseTagView base and shows the same
 * string as its text.
 */
package com.welratia.cardiydealer.ui.dialog.goods;

import android.content.Context;

import com.welratia.cardiydealer.view.flexbox.widget.BaseTagView;

public class StringItemView extends BaseTagView<String> {
    public StringItemView(Context context) {
        super(context);
    }

    @Override
    public void setItem(String item) {
        // The base call comes first so that getItem, used by StringTagAdapter's comparison,
        // returns this string.
        super.setItem(item);
        textView.setText(item);
    }
}
