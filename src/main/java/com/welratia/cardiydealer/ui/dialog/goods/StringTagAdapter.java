/*
 * TagAdapter for string items. Its three overridden hooks cast the untyped items and views to
 * String and StringItemView and delegate to helpers. createStringView builds a padded, centred
 * 14dp tag that carries the adapter's default and selected drawables and text colours.
 * isSameString matches a view to an item by text equality, and isBlank treats null or empty
 * strings as empty items.
 */
package com.welratia.cardiydealer.ui.dialog.goods;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.view.flexbox.adapter.TagAdapter;
import com.welratia.cardiydealer.view.flexbox.widget.BaseTagView;

import java.util.List;

public class StringTagAdapter extends TagAdapter {

    @Override
    protected BaseTagView createView(Object item) {
        return createStringView((String) item);
    }

    @Override
    protected boolean isSameItem(BaseTagView view, Object item) {
        return isSameString((StringItemView) view, (String) item);
    }

    @Override
    protected boolean isEmptyItem(Object item) {
        return isBlank((String) item);
    }

    public StringTagAdapter(Context context, List<String> items) {
        super(context, items);
    }

    public StringTagAdapter(Context context, List<String> items, List<String> checkedItems) {
        super(context, items, checkedItems);
    }

    protected boolean isSameString(StringItemView view, String str) {
        String tag = view.getItem();
        // TextUtils.equals accepts nulls, so a view holding null matches a null item.
        return TextUtils.equals(tag, str);
    }

    protected boolean isBlank(String string) {
        return string == null || StringUtils.isEmpty(string);
    }

    protected BaseTagView<String> createStringView(String str) {
        StringItemView tagView = new StringItemView(getContext());
        // This padding is in raw pixels, unlike the text size below, which is in dp.
        tagView.setPadding(20, 20, 20, 20);
        final TextView textView = tagView.getTextView();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity(Gravity.CENTER);
        tagView.setItemDefaultDrawable(defaultDrawable);
        tagView.setItemSelectDrawable(selectDrawable);
        tagView.setItemDefaultTextColor(defaultTextColor);
        tagView.setItemSelectTextColor(selectTextColor);
        tagView.setItem(str);
        return tagView;
    }
}
