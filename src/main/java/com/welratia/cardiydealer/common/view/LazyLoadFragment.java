/*
 * Defers a page's loading to its first onResume after the view is inflated, and calls stopLoad on
 * each later pause. The loaded flag is reset in onCreateView, so a page whose view is recreated
 * loads again on its next resume.
 */
package com.welratia.cardiydealer.common.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** A pager page that loads its data when it is first shown to the user. */
public abstract class LazyLoadFragment extends Fragment {

    private View contentView;
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(setContentView(), container, false);
        loaded = false;
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded by loaded, lazyLoad runs once per created view, not on every resume.
        if (!loaded && contentView != null) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause after the first load, not only the first one.
        if (loaded) {
            stopLoad();
        }
    }

    protected View getContentView() {
        return contentView;
    }

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    protected abstract void stopLoad();
}
