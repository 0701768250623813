// Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind.listener), which the
// Maven registry does not serve.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
