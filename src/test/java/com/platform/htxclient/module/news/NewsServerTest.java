/*
 * Opens the news list screen with an intent carrying a module id, a title and a simple-style flag,
 * against a StandInServer started fresh for each test. The test seeds twelve items in module m1
 * and checks that the first page holds ten. A load-more then brings the count to twelve and
 * reports nothing further, and a refresh starts over at ten. It then opens the unknown module m9
 * in simple style and checks that the simple adapter is used and that the server's message is
 * shown as a toast.
 */
package com.platform.htxclient.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import yedemo.NewsAdapter;
import yedemo.SimpleNewsAdapter;

@RunWith(RobolectricTestRunner.class)
public class NewsServerTest {
    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds and sets up the activity, then settles, so the first page is already in the adapter
     * when the caller asserts.
     */
    private static NewsListActivity open(String moduleId, boolean simple) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class)
                .putExtra(NewsListActivity.EXTRA_MODULE_ID, moduleId)
                .putExtra(NewsListActivity.EXTRA_TITLE, "低碳资讯")
                .putExtra(NewsListActivity.EXTRA_STYLE_SIMPLE, simple);
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    @Test
    public void moduleNewsPagesAndRefreshStartsOverAndUnknownModuleShowsServerMessage() {
        server.messages.addModule("m1");
        for (int i = 0; i < 12; i++) {
            // The day cycles through 1 to 9: i % 9 + 1 gives 1 for i = 0, 9 for i = 8 and 1 again
            // for i = 9, so the date keeps a single digit.
            server.messages.addNews("m1", "资讯" + i, null, "2026-12-0" + (i % 9 + 1));
        }
        NewsListActivity activity = open("m1", false);
        assertEquals("低碳资讯", activity.titleView.getText().toString());
        assertTrue(activity.adapter instanceof NewsAdapter);
        assertEquals(10, activity.adapter.getItemCount());
        // autoLoadMore only starts the request; the two extra items are in the adapter after the
        // next settle, which is why the count of 12 is checked below it.
        assertTrue(activity.refreshLayout.autoLoadMore());
        StandIn.settle();
        assertEquals(12, activity.adapter.getItemCount());
        // With all twelve items shown, a further load-more returns false.
        assertFalse(activity.refreshLayout.autoLoadMore());
        assertTrue(activity.refreshLayout.autoRefresh());
        StandIn.settle();
        // The refresh replaces the list with the first page, so the count drops from 12 back to 10
        // and load-more is allowed again.
        assertEquals(10, activity.adapter.getItemCount());
        assertTrue(activity.refreshLayout.autoLoadMore());
        StandIn.settle();

        assertTrue(open("m9", true).adapter instanceof SimpleNewsAdapter);
        assertEquals("栏目不存在", ShadowToast.getTextOfLatestToast());
    }
}
