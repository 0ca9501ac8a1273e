/*
 * Tests the WebView setup of IADActivity on a page opened with EXTRA_URL. Its WebViewClient must
 * start intent: links with their component removed, keep ordinary https links inside the page, and
 * start nothing for an intent link it cannot parse. Its download listener must pass only https
 * downloads to FileDownloader, with paths under the app's external files directory.
 */
package com.evralix.vtshow.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.*;

import com.evralix.vtshow.*;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloadMonitor.IMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class IADActivityTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh activity.
     */
    private final IADActivity page = Robolectric.buildActivity(IADActivity.class,
            new Intent().putExtra("EXTRA_URL", "https://ads.example/bag")).setup().get();
    private final WebView web = page.findViewById(R.id.iad_webview);
    private final ShadowActivity shadow = shadowOf(page);

    @Test
    public void linksLeaveThePageOnlyWithoutComponent() {
        assertEquals("https://ads.example/bag", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // true means the client handled the link itself. The intent it starts keeps the link's
        // scheme but has no component, so the named component is not targeted.
        assertTrue(client.shouldOverrideUrlLoading(web,
                "intent://open#Intent;scheme=game;component=com.other/.Steal;end"));
        Intent started = shadow.getNextStartedActivity();
        assertEquals("game", started.getScheme());
        assertNull(started.getComponent());

        assertFalse(client.shouldOverrideUrlLoading(web, "https://ads.example/next"));
        assertEquals("https://ads.example/next", shadowOf(web).getLastLoadedUrl());
        // A malformed intent link returns false and starts no activity.
        assertFalse(client.shouldOverrideUrlLoading(web, "intent:#Intent;bad"));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void downloadsOnlyOverHttpsIntoItsOwnFolder() {
        List<BaseDownloadTask> asked = new ArrayList<>();
        // A proxy monitor records every task whose start is requested. Its handler returns a
        // boolean, which is ignored for void methods.
        FileDownloadMonitor.setGlobalMonitor((IMonitor) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IMonitor.class},
                (proxy, method, args) -> method.getName().equals("onRequestStart") && asked.add((BaseDownloadTask) args[0])));
        for (String scheme : new String[]{"http", "https"}) {
            shadowOf(web).getDownloadListener().onDownloadStart(scheme + "://ads.example/game.apk",
                    "", "", "application/vnd.android.package-archive", 0);
        }
        // Released so that the global monitor does not carry over into other tests.
        FileDownloadMonitor.releaseGlobalMonitor();
        // Of the http and https requests, only the https one reached the downloader.
        assertEquals(1, asked.size());
        assertEquals("https://ads.example/game.apk", asked.get(0).getUrl());
        assertTrue(asked.get(0).getPath().startsWith(page.getExternalFilesDir(null).getPath()));
    }
}
