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

    private static NewsListActivity open(String moduleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class)
                .putExtra(NewsListActivity.EXTRA_MODULE_ID, moduleId)
                .putExtra(NewsListActivity.EXTRA_TITLE, "低碳资讯");
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    @Test
    public void moduleNewsPageInFullStyleAndUnknownModuleShowsServerMessage() {
        server.messages.addModule("m1");
        for (int i = 0; i < 12; i++) {
            server.messages.addNews("m1", "资讯" + i, null, "2026-12-0" + (i % 9 + 1));
        }
        NewsListActivity activity = open("m1");
        assertTrue(activity.adapter instanceof NewsAdapter);
        assertEquals(10, activity.adapter.getItemCount());
        assertTrue(activity.refreshLayout.autoLoadMore());
        StandIn.settle();
        assertEquals(12, activity.adapter.getItemCount());
        assertFalse(activity.refreshLayout.autoLoadMore());

        open("m9");
        assertEquals("栏目不存在", ShadowToast.getTextOfLatestToast());
    }
}
