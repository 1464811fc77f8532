/*
 * Checks how MaterialListActivity lays out server data: a banner of head tutorials, green and qtx
 * rows, and a paged material list. It also covers refresh, load-more, and the network-error retry
 * view. seed adds a fixed set of tutorials plus the requested number of numbered materials, and
 * open builds the activity and settles its first load.
 */
package com.platform.htxclient.module.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.server.MaterialHandlers;
import com.platform.htxclient.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MaterialListActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void seed(int materials) {
        MaterialHandlers material = server.missions.material;
        // Repeated section names give 3 head, 2 green and 1 qtx tutorial, the counts asserted
        // below.
        for (String section : new String[]{"head", "head", "head", "green", "green", "qtx"}) {
            material.addTutorial(section, section + "话题", server.url(section + ".png"));
        }
        for (int i = 1; i <= materials; i++) {
            material.addMaterial("资料" + i, "出行", server.url("m" + i + ".png"));
        }
    }

    private static MaterialListActivity open() {
        MaterialListActivity activity = Robolectric.buildActivity(MaterialListActivity.class).setup().get();
        StandIn.settle();
        return activity;
    }

    @Test
    public void headRowsAndTwoColumnListWithRefreshAndLoadMore() {
        seed(12);
        MaterialListActivity activity = open();
        assertEquals(3, ((ViewPager) activity.bannerView.getChildAt(0)).getAdapter().getCount());
        assertEquals(2, activity.greenTravelRecycler.getAdapter().getItemCount());
        assertEquals(1, activity.qtxRecycler.getAdapter().getItemCount());
        // With 12 materials, the first page holds 10.
        assertEquals(10, activity.listAdapter.getItemCount());

        // The first load-more brings in the remaining 2; a second call is refused once all 12 are
        // loaded.
        assertTrue(activity.refreshLayout.autoLoadMore());
        StandIn.settle();
        assertEquals(12, activity.listAdapter.getItemCount());
        assertFalse(activity.refreshLayout.autoLoadMore());
        // Refresh reloads only the first page, dropping the list back to 10.
        assertTrue(activity.refreshLayout.autoRefresh());
        StandIn.settle();
        assertEquals(10, activity.listAdapter.getItemCount());
    }

    @Test
    public void errorShowsTheRetryViewAndRetryReloads() throws IOException {
        // Stopping the server before opening makes the first load fail.
        server.stop();
        MaterialListActivity activity = open();
        assertEquals(View.VISIBLE, activity.netErrorLayout.getVisibility());
        assertEquals(View.GONE, activity.refreshLayout.getVisibility());

        server = StandIn.start();
        seed(3);
        // The retry button reloads from the newly started, seeded server, hiding the error view
        // and listing all 3 materials.
        activity.repeatButton.performClick();
        StandIn.settle();
        assertEquals(View.GONE, activity.netErrorLayout.getVisibility());
        assertEquals(3, activity.listAdapter.getItemCount());
    }
}
