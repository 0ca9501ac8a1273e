/*
 * Shows the about screen. BaseActivity binds the title, version text and back button before
 * initViews runs, and initViews then fills in the title and the installed version name.
 */
package com.evralix.vtshow.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evralix.vtshow.R;
import com.evralix.vtshow.base.BaseActivity;

/**
 * 关于：应用名称与版本。
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.navi_title)
    TextView mTitle;
    @BindView(R.id.about_version)
    TextView mVersion;

    /**
     * A null context is ignored instead of causing a crash.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("关于");
        try {
            // Reads versionName of this app's own package; the lookup fails only when the package
            // is not found, and then the text stays empty.
            mVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            mVersion.setText("");
        }
    }

    @OnClick(R.id.navi_back)
    public void pageBack() {
        finish();
    }
}
