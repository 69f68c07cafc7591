/*
 * Base for the pager's fragments. onCreateView inflates the subclass layout into rootView before
 * it calls initViews, so initViews may already use findViewById. setUserVisibleHint turns hint
 * changes into onVisible or onInvisible calls only once rootView exists; a page that is already
 * visible when its view is created gets its onVisible from onCreateView instead.
 */
package com.valleza.swaycash.topup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutId() into rootView and runs initViews(). onVisible/onInvisible follow the page
 * showing or hiding in a pager, once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    public abstract int getLayoutId();

    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        if (getUserVisibleHint()) {
            onVisible();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Computed before super runs, because super changes what getUserVisibleHint returns;
        // setting the same hint twice fires nothing.
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null && changed) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }
}
