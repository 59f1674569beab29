/*
 * Inflates layout_listview in a bare activity, gives the LMListView its SwipeRefreshLayout, and
 * counts the listener's refresh and loadMore calls. Using the plain Android Application means none
 * of the app's own startup code runs. The test taps the load-more footer and triggers a refresh,
 * first with a listener set and then without one.
 */
package com.dranobex.chisha.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LMListViewTest {

    /**
     * This listener only counts calls; it neither loads data nor ends the refresh.
     */
    static class CountingListener implements LoadMoreListener {
        int refreshes;
        int loads;

        @Override
        public void refresh() {
            refreshes++;
        }

        @Override
        public void loadMore() {
            loads++;
        }
    }

    @Test
    public void footerTapLoadsMoreOnlyWhileAListenerIsSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_listview, null);
        LMListView listView = (LMListView) root.findViewById(R.id.lv);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.refreshLayout);
        listView.setRefreshLayout(refreshLayout);
        CountingListener listener = new CountingListener();
        listView.setDataChangeListener(listener);

        // loadComplete is called before each tap, so every tap starts from a finished load.
        listView.loadComplete();
        View loadMore = root.findViewById(R.id.tv_load_more);
        loadMore.performClick();
        assertEquals(1, listener.loads);
        // After a tap the progress bar is showing.
        assertEquals(View.VISIBLE, root.findViewById(R.id.proBar).getVisibility());

        // onRefresh is called directly, as the SwipeRefreshLayout would call it on a pull.
        listView.onRefresh();
        assertEquals(1, listener.refreshes);

        // Without a listener neither a tap nor a pull reaches anyone, and the pull is ended.
        listView.setDataChangeListener(null);
        listView.loadComplete();
        // Refreshing is switched on by hand, so the check below shows that onRefresh turns it off
        // when no listener is set.
        refreshLayout.setRefreshing(true);
        loadMore.performClick();
        listView.onRefresh();
        // Both counts stay at 1, because neither the tap nor the refresh reached the removed
        // listener.
        assertEquals(1, listener.loads);
        assertEquals(1, listener.refreshes);
        assertFalse(refreshLayout.isRefreshing());
    }
}
