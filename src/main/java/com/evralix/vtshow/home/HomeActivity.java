/*
 * Main screen with two tabs sharing one container. initViews reuses the pages that the
 * FragmentManager restored by tag, or else adds both anew with the profile page hidden; the tab
 * listener then shows one page and hides the other. loadExtras records whether this is a fresh
 * start, and startSplashFlow uses that to open the splash screen only then, not after recreation.
 */
package com.evralix.vtshow.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.evralix.vtshow.R;
import com.evralix.vtshow.base.BaseActivity;
import com.evralix.vtshow.base.BaseFragment;

/**
 * 首页：底部两个标签，首页与我的。新启动时先打开开屏页。
 */
public class HomeActivity extends BaseActivity {
    @BindView(R.id.home_container)
    FrameLayout mContainer;
    @BindView(R.id.home_tabs)
    TabLayout mTabs;

    /**
     * Index 0 is the home page and index 1 the profile page, matching both the tab positions and
     * the tags tab0 and tab1.
     */
    private BaseFragment[] fragments = new BaseFragment[2];
    private boolean freshStart;

    @Override
    protected void loadExtras(Bundle savedInstanceState) {
        super.loadExtras(savedInstanceState);
        // A null bundle means the activity is not being recreated from saved state.
        freshStart = savedInstanceState == null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        super.initViews();
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager has already re-added the pages, so looking them up
        // by tag avoids stacking a second pair.
        fragments[0] = (BaseFragment) fm.findFragmentByTag("tab0");
        fragments[1] = (BaseFragment) fm.findFragmentByTag("tab1");
        if (fragments[0] == null) {
            fragments[0] = new HomeFragment();
            fragments[1] = new ProfileFragment();
            fm.beginTransaction()
                    .add(R.id.home_container, fragments[0], "tab0")
                    .add(R.id.home_container, fragments[1], "tab1")
                    .hide(fragments[1])
                    .commit();
        }
        mTabs.addTab(mTabs.newTab().setText(R.string.tab_home));
        mTabs.addTab(mTabs.newTab().setText(R.string.tab_profile));
        // The listener is attached after both tabs exist, so TabLayout's automatic selection of
        // the first added tab does not call showTab.
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void showTab(int pos) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == pos) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
            // Each page also gets the visibility hint, true only for the selected position.
            fragments[i].setUserVisibleHint(i == pos);
        }
        ft.commit();
    }

    @Override
    protected void startSplashFlow() {
        super.startSplashFlow();
        if (freshStart) {
            SplashActivity.start(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result goes to both pages, so a page must check the request code itself.
        for (BaseFragment fragment : fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
