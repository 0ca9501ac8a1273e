/*
 * Checks the web page screen: after a pause its WebView is paused and not reloaded, the title the
 * page reports goes into the bar, and back goes back through the WebView's history while it can,
 * finishing the screen only when it cannot.
 */
package com.evralix.vtshow.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.evralix.vtshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CailingActivityTest {

    @Test
    public void titleFollowsPageAndBackWalksHistoryThenCloses() {
        CailingActivity page = Robolectric.buildActivity(CailingActivity.class).setup().pause().get();
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(shadow.wasOnPauseCalled());
        assertEquals(0, shadow.getReloadInvocations());
        shadow.getWebChromeClient().onReceivedTitle(web, "Hot ringtones");
        assertEquals("Hot ringtones", ((TextView) page.findViewById(R.id.navi_title)).getText().toString());

        shadow.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With no history left, back finishes the screen without calling goBack again, so the
        // count stays at 1.
        shadow.setCanGoBack(false);
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(page.isFinishing());
    }
}
