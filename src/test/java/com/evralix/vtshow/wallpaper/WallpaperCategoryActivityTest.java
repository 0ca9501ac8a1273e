/*
 * Tests one category's wallpaper list against the local test server started through TestSupport.
 * Opening the screen fills the first page; a pull up loads the next page, a pull down refreshes
 * back to the first, and a click on an item opens the play screen with that wallpaper. The tests
 * wait on item counts or log lines rather than on the calls themselves. @After clears the
 * apiserver.data system property so server data changed in one test does not reach the next.
 */
package com.evralix.vtshow.wallpaper;

import static com.evralix.vtshow.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evralix.vtshow.R;
import com.evralix.vtshow.api.model.CategoryItem;
import com.evralix.vtshow.api.model.Wallpaper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperCategoryActivityTest {
    /**
     * Set by open(); the tests use all three after it returns.
     */
    private WallpaperCategoryActivity screen;
    private RecyclerView list;
    private ViewGroup layout;

    @After
    public void restoreData() {
        System.clearProperty("apiserver.data");
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    /** Category 1 has 14 wallpapers; the refresh on start fills page 0. */
    private void open() throws Exception {
        startServer();
        CategoryItem cat = new CategoryItem();
        cat.id = 1;
        cat.name = "风景";
        screen = Robolectric.buildActivity(WallpaperCategoryActivity.class, new Intent().putExtra("EXTRA_CAT", cat)).setup().get();
        list = screen.findViewById(R.id.wp_rv_by_cat);
        layout = screen.findViewById(R.id.refresh_layout);
        // The first page holds 12 of the category's 14 wallpapers and the next page the last 2, so
        // the counts go 12 then 14.
        waitFor(() -> count() == 12);
    }

    @Test
    public void showsCategoryRefreshesLoadsNextPageAndOpensWallpaper() throws Exception {
        open();
        assertEquals("风景", ((TextView) screen.findViewById(R.id.navi_title)).getText());
        // A negative distance pulls up and loads the next page; a positive one pulls down and
        // refreshes back to page 0, as the final pull shows.
        pull(layout, -300);
        waitFor(() -> count() == 14);
        // Scrolls far past the end so the last item, position 13, is laid out and has a view
        // holder to click.
        list.scrollBy(0, 100000);
        list.findViewHolderForAdapterPosition(13).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperPlayActivity.class.getName(), next.getComponent().getClassName());
        // The wallpaper passed on is the 14th, the one clicked.
        assertEquals("风景 14", ((Wallpaper) next.getSerializableExtra("EXTRA_WP")).title);
        pull(layout, 300);
        waitFor(() -> count() == 12);
    }

    @Test
    public void closesWithoutCategory() {
        // Without the EXTRA_CAT extra the screen finishes during create.
        assertTrue(Robolectric.buildActivity(WallpaperCategoryActivity.class).create().get().isFinishing());
    }

    /** A refresh answered with code 500, a failed load more; the last pull needs both ended. */
    @Test
    public void non200OrFailedCallKeepsListAndEndsPull() throws Exception {
        open();
        useData("{code:500,wallpapers:{1:[['x','w1.png','v1.mp4']]}}");
        pull(layout, 300);
        // The refresh answered with code 500 is seen only through a log line naming it; the list
        // keeps its 12 items.
        waitFor(() -> ShadowLog.getLogsForTag("WallpaperCategoryActivity").stream().anyMatch(l -> l.msg.contains("code=500")));
        assertEquals(12, count());
        useData(null);
        pull(layout, -300);
        // A failed load more leaves nothing to wait on, so the test sleeps a fixed time before
        // checking that the list has not grown.
        Thread.sleep(1500);
        waitFor(() -> true);
        assertEquals(12, count());
        // With the default data back, one more pull up still loads, which shows the failed calls
        // left the pull usable.
        System.clearProperty("apiserver.data");
        pull(layout, -300);
        waitFor(() -> count() == 14);
    }
}
