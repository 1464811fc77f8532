/*
 * Walks the app through its start, guide and main screens on Robolectric, printing the visible
 * texts of each screen. A StandInServer listens meanwhile on the port that the base_url string
 * names. Each step clicks real view ids, idles the main looper so posted work runs, then builds
 * the next activity from the intent the current one started. The server is stopped in a finally
 * block whatever happens.
 */
package com.platform.htxclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.start.StartActivity;
import com.platform.htxclient.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;

/**
 * The README's run: the app as a first-time user meets it, screen by screen, with what each shows,
 * the backend stand-in answering on the base_url setting's port.
 * Not part of the test suite (its name matches no test pattern); run it with -Dtest=AppRun.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /**
     * Depth-first over the tree; isShown is false under any hidden parent, so a hidden group's
     * subtree is skipped whole, and empty TextViews print nothing.
     */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  [").append(((TextView) view).getText()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void print(Activity activity, String what) {
        // Runs pending main-thread work first, so text posted by the clicks or loads just made is
        // on screen when the dump is taken.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + ": " + what + "\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.print(out);
    }

    private static Activity next(Activity from) {
        // Takes the intent the activity last started, then builds and resumes that activity
        // through setup().
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            // The target class comes from the intent's component name; a class that cannot be
            // found ends the run with IllegalStateException.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() throws Exception {
        URI baseUrl = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        StandInServer server = new StandInServer(baseUrl.getPort()).start();
        try {
            run(server);
        } finally {
            server.stop();
        }
    }

    private static void run(StandInServer server) {
        // One ad is registered before StartActivity is built, with its image at the server's
        // ad.png address.
        server.addAd("1", "1", server.url("ad.png"), "1", "ScaleAlphaFromCenter", null, null);
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(start, "the protocol dialog");
        start.findViewById(R.id.box_one).performClick();
        start.findViewById(R.id.btn_right).performClick();
        print(start, "agreed; the permissions dialog");
        // The second btn_right click answers the permissions dialog; advancing the looper by
        // SPLASH_DELAY_MS then lets the delayed start of the next screen fire.
        start.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartActivity.SPLASH_DELAY_MS));
        Activity guide = next(start);
        print(guide, "first page");
        ((androidx.viewpager.widget.ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(2);
        print(guide, "last page");
        guide.findViewById(R.id.tv_start).performClick();
        Activity main = next(guide);
        StandIn.settle();
        print(main, "home tab, the popup ad over it");
        // Closes the popup ad before the tabs are visited.
        main.findViewById(R.id.iv_close).performClick();
        for (int tab : new int[]{R.id.tab_rank, R.id.tab_community, R.id.tab_user}) {
            main.findViewById(tab).performClick();
            // Each tab's own text labels its printout.
            print(main, ((TextView) main.findViewById(tab)).getText() + " tab");
        }
    }
}
