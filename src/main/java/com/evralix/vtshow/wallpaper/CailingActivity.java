/*
 * Page that shows a web page in a WebView under a title bar. initViews turns on JavaScript and
 * automatic image loading, keeps the bar's title in step with the loaded page's title, and loads a
 * fixed address. The back key walks the WebView history first and closes the page only when there
 * is no history left, while the bar's back button closes it at once. The WebView is paused and
 * resumed along with the activity.
 */
package com.evralix.vtshow.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.evralix.vtshow.R;
import com.evralix.vtshow.base.BaseActivity;

public class CailingActivity extends BaseActivity {

    private static final String TAG = "CailingActivity";

    @BindView(R.id.navi_title)
    TextView mPageTitle;
    @BindView(R.id.webview)
    WebView mWebContent;

    /**
     * Does nothing for a null context; otherwise it starts the page with a plain intent and no
     * extras.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }

        Intent it = new Intent(context, CailingActivity.class);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cailing;
    }

    @Override
    protected void initViews() {
        super.initViews();

        StatusBarUtil.a(this);

        // This fixed title shows until the page reports its own title through onReceivedTitle.
        mPageTitle.setText("抖音热门彩铃");

        WebSettings ws = mWebContent.getSettings();
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setJavaScriptEnabled(true);
        ws.setLoadsImagesAutomatically(true);

        mWebContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mPageTitle.setText(title);
            }
        });

        // Setting a plain WebViewClient keeps link navigation inside this WebView.
        mWebContent.setWebViewClient(new WebViewClient());

        mWebContent.loadUrl("http://m.ringtones.example:88/MjAwMDI2NzlfODFiYTJiZWRjMGZlODJmOQ==");
    }

    @Override
    public void onBackPressed() {
        if (mWebContent.canGoBack()) {
            mWebContent.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.navi_back)
    public void naviBack() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebContent.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebContent.onResume();
    }
}
