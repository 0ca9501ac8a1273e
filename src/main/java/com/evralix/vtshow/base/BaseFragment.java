package com.evralix.vtshow.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page: inflates its layout, binds it, then calls initViews and loadData. viewCreated,
 * visibleToUser and needsLoad serve pages that load lazily on their own.
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected boolean viewCreated;
    protected boolean visibleToUser;
    protected boolean needsLoad = true;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        initViews();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void loadData() {
    }
}
