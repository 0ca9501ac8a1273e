package com.evralix.vtshow.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base screen: window setup, extras, layout, ButterKnife binding, views, then the start flow.
 * A screen that finishes itself while reading its extras goes no further.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow(savedInstanceState);
        loadExtras(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        startSplashFlow();
    }

    protected void setupWindow(Bundle savedInstanceState) {
    }

    protected void loadExtras(Bundle savedInstanceState) {
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void startSplashFlow() {
    }
}
