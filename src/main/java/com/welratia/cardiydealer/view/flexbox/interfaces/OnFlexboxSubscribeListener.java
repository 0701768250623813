package com.welratia.cardiydealer.view.flexbox.interfaces;

import java.util.List;

/**
 * Hears the items that are selected in a TagFlowLayout, each time a tag is tapped.
 */
public interface OnFlexboxSubscribeListener<T> {
    void onSubscribe(List<T> selectedItems);
}
