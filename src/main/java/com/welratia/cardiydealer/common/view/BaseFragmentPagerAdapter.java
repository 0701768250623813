package com.welratia.cardiydealer.common.view;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** A pager of fragments that can tell the page at a position to update itself. */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /** A page that can reload itself. */
    public interface UpdateAble {
        void update();
    }

    private final SparseArray<Fragment> pages = new SparseArray<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** Updates the page at position, when it is shown and can update. */
    public void update(int position) {
        Fragment fragment = pages.get(position);
        if (fragment instanceof UpdateAble && fragment.getView() != null) {
            ((UpdateAble) fragment).update();
        }
    }
}
