/*
 * Holds static helpers for the plate keyboard screen: stopping the system keyboard for a field,
 * reading the screen height, and collecting every KeyButton in a view tree.
 */
package com.welratia.cardiydealer.common.ui.defineviews;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the plate number keyboard. */
public class PlateNumberUtils {

    /** Keeps the system keyboard away from the field: the plate keyboard types into it. */
    public static void hidethisboard(Context context, EditText editText) {
        // TYPE_NULL keeps the field from opening the soft keyboard on later taps, while the hide
        // call closes one already showing.
        editText.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // heightPixels is in real pixels, not density-independent units.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /** Every KeyButton under the view. */
    public static List<KeyButton> getAllChildViews(View view) {
        List<KeyButton> list = new ArrayList<>();
        // Walks the tree depth-first in child order. A null view, or a view that is neither a
        // KeyButton nor a group, gives an empty list.
        if (view instanceof KeyButton) {
            list.add((KeyButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                list.addAll(getAllChildViews(group.getChildAt(i)));
            }
        }
        return list;
    }
}
