/*
 * Shows a web page in a WebView under a title bar, using the address from the launching intent or
 * a built-in page when none is given. Link clicks with non-web schemes become intents whose
 * component and selector are cleared before they are started. Downloads offered by the page must
 * use https; they are saved under the app's external downloads folder and passed to
 * DownloadHelper.install once complete. The title bar follows the page title.
 */
package com.evralix.vtshow.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.evralix.vtshow.R;
import com.evralix.vtshow.util.DownloadHelper;
import com.evralix.vtshow.base.BaseActivity;

import java.io.File;
import java.net.URISyntaxException;

public class IADActivity extends BaseActivity {
    @BindView(R.id.navi_title) TextView mTitle;
    @BindView(R.id.iad_webview) WebView mWebView;
    private String url;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers holding a non-activity context launch this screen; the
     * address travels in the EXTRA_URL extra that loadExtras reads back.
     */
    public static final void start(final Context ctx, String url) {
        Intent intent = new Intent();
        intent.setClass(ctx, IADActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_URL", url);
        ctx.startActivity(intent);
    }

    @Override
    protected void loadExtras(Bundle savedInstance) {
        super.loadExtras(savedInstance);
        url = getIntent().getStringExtra("EXTRA_URL");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iad;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("二次元福袋");
        StatusBarUtil.a(this);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-web schemes are parsed with URI_INTENT_SCHEME, so an intent: link yields the
                // intent it describes, and any other scheme becomes a VIEW intent on that URI.
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    Intent intent;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException e) {
                        Log.e(TAG, "URISyntaxException: " + e.getLocalizedMessage());
                        // Returning false lets the WebView try the address itself.
                        return false;
                    }

                    // web content must not pick the target component
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        startActivity(intent);
                        // True tells the WebView the navigation was handled, so it does not load
                        // the address; if no app can handle the intent, control falls through to
                        // the final false.
                        return true;
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "ActivityNotFoundException: " + e.getLocalizedMessage());
                    }
                } else {
                    view.loadUrl(url);
                    return false;
                }

                return false;
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // only over https, into this app's own folder
                if (!url.startsWith("https:")) {
                    return;
                }
                // The file name is System.currentTimeMillis() with a .apk suffix, so downloads
                // started in different milliseconds never share a name, and all of them land in
                // getExternalFilesDir(DIRECTORY_DOWNLOADS).
                FileDownloader.getImpl().create(url)
                        .setPath(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator
                                + System.currentTimeMillis() + ".apk")
                        .setListener(new FileDownloadListener() {
                                @Override protected void started(BaseDownloadTask task) {
                                    super.started(task);
                                    Toast.makeText(IADActivity.this, "下载中，请稍候...", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // Runs once the file is fully written; the path passed to the
                                    // installer helper is the target path set above.
                                    DownloadHelper.install(task.getTargetFilePath(), IADActivity.this);
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override protected void error(BaseDownloadTask task, Throwable e) {

                                }
                            }).start();

            }
        });



        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title beginning with http: is treated as a bare address and replaced by the
                // fixed title text set in initViews.
                if (!title.startsWith("http:")) {
                    mTitle.setText(title);
                } else {
                    mTitle.setText("二次元福袋");
                }
            }
        });

        // A null address means the caller put no EXTRA_URL, and the built-in page is loaded
        // instead.
        if (this.url != null) {
            mWebView.loadUrl(this.url);
        } else {
            mWebView.loadUrl("https://interaction.clotfun.online/gameHtml?appkey=YOUR_APP_KEY&adSpaceKey=YOUR_AD_SPACE_KEY&from=H5&1=1");
        }
    }

    @OnClick(R.id.navi_back)
    public void pageBack() {
        // The back arrow behaves like the system back key.
        onBackPressed();
    }
}
