// Stand-in for Android-PickerView's WheelAdapter (com.contrarywind.adapter), which the Maven
// registry does not serve: the items a WheelView turns through.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
