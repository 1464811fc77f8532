/*
 * Checks what the Robolectric-built MyApplication sets up at start: AppContextManager holding it,
 * a count of resumed activities that drives isForeground, and an RxJava error handler.
 */
package com.platform.htxclient.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import yedemo.AppContextManager;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startSetsUpContextLifecycleCountsAndRxErrors() throws Exception {
        // The cast holds because Robolectric creates the manifest's application class, which here
        // is MyApplication.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppContextManager.getInstance().getContext());

        // setup() runs create, start and resume, so one activity is resumed; pause and then stop
        // bring the count back to 0 and take the app out of the foreground.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(app.isForeground());
        assertEquals(1, app.getResumedCount());
        controller.pause().stop();
        assertFalse(app.isForeground());
        assertEquals(0, app.getResumedCount());

        // undeliverable network errors are dropped without reaching the thread's handler
        RxJavaPlugins.getErrorHandler().accept(new UndeliverableException(new IOException("gone")));
    }
}
