/*
 * Tests paging in the Latest list against the local API server. The automatic refresh loads page 0
 * with 12 items, and a pull up appends page 1's 3 items. A pull down replaces the list with page 0
 * again. A server error or a failed call keeps the 15 items and still lets the next pull through.
 */
package com.evralix.vtshow.home;

import static com.evralix.vtshow.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evralix.vtshow.R;
import com.evralix.vtshow.api.model.Wallpaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LatestFragmentTest {
    private HomeActivity home;
    private RecyclerView list;
    private ViewGroup layout;
    /**
     * Counts onChanged calls after the first 12 items are in. The append of page 1 brings it to 1
     * and a replacing refresh to 2.
     */
    private int told;

    /** The auto refresh fills page 0 (12), a pull up appends page 1 (3). */
    @Before
    public void refreshThenLoadMore() throws Exception {
        startServer();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity(); // the splash
        list = home.findViewById(R.id.latest_rv);
        layout = home.findViewById(R.id.refresh_layout);
        waitFor(() -> count() == 12);
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told++;
            }
        });
        // A negative dy scrolls the list to its bottom and drags upward, which is the load-more
        // gesture.
        pull(layout, -300);
        waitFor(() -> count() == 15);
    }

    @After
    public void restoreData() {
        System.clearProperty("apiserver.data");
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    private void pullNon200(int dy, int answers) throws Exception {
        pull(layout, dy);
        // Waits until code=500 has been logged answers times in total; the second call passes 2
        // because the first line is still in the log.
        waitFor(() -> ShadowLog.getLogsForTag("LatestFragment").stream().filter(l -> l.msg.contains("code=500")).count() == answers);
        assertEquals(15, count());
    }

    private void pullFailing(int dy) throws Exception {
        pull(layout, dy);
        // With no data file the call fails without a code, so there is no log line to wait for.
        // 1.5 s of real time lets it end before the looper is idled.
        Thread.sleep(1500);
        waitFor(() -> true);
        assertEquals(15, count());
    }

    @Test
    public void refreshFillsPageZeroLoadMoreAppendsPageOneRefreshReplaces() throws Exception {
        assertEquals(1, told);
        // Scrolls far enough to bind the last rows, so position 12, the first item of page 1, has
        // a view holder.
        list.scrollBy(0, 100000);
        list.findViewHolderForAdapterPosition(12).itemView.performClick();
        assertEquals("最新 13", ((Wallpaper) shadowOf(home).getNextStartedActivity().getSerializableExtra("EXTRA_WP")).title);
        pull(layout, 300);
        waitFor(() -> count() == 12);
        assertEquals(2, told);
    }

    /** Each pull is taken only if the one before ended the busy state. */
    @Test
    public void non200OrFailedCallKeepsListAndEndsPull() throws Exception {
        useData("{code:500}");
        pullNon200(300, 1);
        pullNon200(-300, 2);
        useData(null);
        pullFailing(300);
        pullFailing(-300);
        System.clearProperty("apiserver.data");
        // This pull refreshes only if both failed pulls ended the busy state.
        pull(layout, 300);
        waitFor(() -> count() == 12);
    }
}
