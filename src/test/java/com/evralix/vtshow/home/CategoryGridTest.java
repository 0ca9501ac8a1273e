/*
 * Tests the home screen's category grid against the local API server. With the default data the
 * grid has twelve tiles, including an ad tile at position 8. Tapping a category opens
 * WallpaperCategoryActivity with that category, and tapping the ad logs a statistics event and
 * opens IADActivity on its URL. It also checks that a failed first load is retried when the page
 * is shown again, and that ten categories give no ad tile.
 */
package com.evralix.vtshow.home;

import static com.evralix.vtshow.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evralix.vtshow.R;
import com.evralix.vtshow.api.model.CategoryItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CategoryGridTest {
    /**
     * Created by the first showGrid call in a test; null means the activity has not started yet.
     */
    private HomeActivity home;
    private RecyclerView grid;

    @After
    public void restoreData() {
        System.clearProperty("apiserver.data");
    }

    /**
     * Waits until a view holder exists for the last expected position, so the grid is filled and
     * laid out, then checks the exact count. For 12 tiles that means position 11 has been bound.
     */
    private void showGrid(int tiles) throws Exception {
        if (home == null) {
            startServer();
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The splash intent is drained so that later getNextStartedActivity calls return only
            // what the grid starts.
            shadowOf(home).getNextStartedActivity(); // the splash
        }
        grid = home.findViewById(R.id.wp_cat_rv);
        waitFor(() -> grid.findViewHolderForAdapterPosition(tiles - 1) != null);
        assertEquals(tiles, grid.getAdapter().getItemCount());
    }

    private TextView title(int pos, int id) {
        return grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    @Test
    public void showsServerCategoriesWithAdAtEightAndTapOpensCategory() throws Exception {
        showGrid(12);
        assertEquals("免费赢口红", title(8, R.id.wp_cat_ad_title).getText());
        assertEquals("汽车", title(9, R.id.wp_cat_title).getText());
        ((View) title(9, R.id.wp_cat_title).getParent()).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.evralix.vtshow.wallpaper.WallpaperCategoryActivity", next.getComponent().getClassName());
        assertEquals("汽车", ((CategoryItem) next.getSerializableExtra("EXTRA_CAT")).name);
    }

    @Test
    public void adTileSendsEventAndOpensAdPageWithItsUrl() throws Exception {
        showGrid(12);
        grid.findViewHolderForAdapterPosition(8).itemView.performClick();
        assertEquals("event: KUYIN_KOUHONG", ShadowLog.getLogsForTag("StatService").get(0).msg);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(IADActivity.class.getName(), next.getComponent().getClassName());
        WebView page = Robolectric.buildActivity(IADActivity.class, next).setup().get().findViewById(R.id.iad_webview);
        assertEquals(next.getStringExtra("EXTRA_URL"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void failedLoadIsRetriedWhenThePageIsShownAgain() throws Exception {
        // With null, the server reads a data file that was never written, so the first load fails.
        useData(null);
        startServer();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the failed call and its callback to finish before the data is restored.
        settleCalls();
        restoreData();
        ViewPager pages = home.findViewById(R.id.home_frag_vp);
        // Leaving page 1 and coming back is what triggers the retry that showGrid then waits for.
        pages.setCurrentItem(0);
        pages.setCurrentItem(1);
        showGrid(12);
    }

    @Test
    public void tenCategoriesHaveNoAdTile() throws Exception {
        // Replaces the list with ten identical categories, so position 8 holds the ninth category
        // rather than an ad and the count stays 10.
        useData("{categories:[" + String.join(",", Collections.nCopies(10, "[1,'a','c1.png']")) + "]}");
        showGrid(10);
        assertEquals("a", title(8, R.id.wp_cat_title).getText());
    }
}
