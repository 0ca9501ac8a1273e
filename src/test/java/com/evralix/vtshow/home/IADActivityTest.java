package com.evralix.vtshow.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.*;

import com.evralix.vtshow.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class IADActivityTest {
    private final IADActivity page = Robolectric.buildActivity(IADActivity.class,
            new Intent().putExtra("EXTRA_URL", "https://ads.example/bag")).setup().get();
    private final WebView web = page.findViewById(R.id.iad_webview);
    private final ShadowActivity shadow = shadowOf(page);

    @Test
    public void linksLeaveThePageOnlyWithoutComponent() {
        assertEquals("https://ads.example/bag", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web,
                "intent://open#Intent;scheme=game;component=com.other/.Steal;end"));
        Intent started = shadow.getNextStartedActivity();
        assertEquals("game", started.getScheme());
        assertNull(started.getComponent());

        assertFalse(client.shouldOverrideUrlLoading(web, "https://ads.example/next"));
        assertEquals("https://ads.example/next", shadowOf(web).getLastLoadedUrl());
        assertFalse(client.shouldOverrideUrlLoading(web, "intent:#Intent;bad"));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void finishedDownloadOpensInstaller() throws Exception {
        TestSupport.startServer();
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:8765/media/v1.mp4",
                "", "", "application/vnd.android.package-archive", 0);
        TestSupport.runDownloads(() -> shadow.peekNextStartedActivity() != null);
        Intent install = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }
}
