package com.platform.htxclient.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.platform.htxclient.app.MyApplication;
import com.platform.htxclient.bean.AdsBean;
import com.platform.htxclient.bean.AdsLinkBean;
import com.platform.htxclient.bean.ScreenAdBean;
import com.platform.htxclient.module.common.WebActivity;
import com.platform.htxclient.module.start.StartActivity;
import com.platform.htxclient.module.step.StepService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yedemo.AppConfig;
import yedemo.DeepLinkHandler;
import yedemo.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * The home tab's first-show guide, step permission request and step service stay out of the way.
     */
    @Before
    public void quietHomeTab() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // Under Robolectric, a component declared unbindable makes bindService fail for
        // StepService.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, StepService.class));
        AppConfig.getInstance().markGuideShown(HomeFragment.GUIDE_KEY);
    }

    @After
    public void tearDown() {
        // Both values live on the application singleton, which outlives a single test, so they are
        // reset after each one.
        MyApplication.getInstance().setScreenAd(null);
        MyApplication.getInstance().setInitialized(false);
    }

    /**
     * Returns the first activity the new MainActivity started, or null if it started none.
     */
    private static Intent opened(Intent launch) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent main() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    @Test
    public void linksOpenThePageOrScreenTheyName() {
        // A plain https data URI opens WebActivity with the whole URI, query included, as the url
        // extra.
        Intent web = opened(main().setData(Uri.parse("https://h5.example/news?id=3")));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/news?id=3", web.getStringExtra("url"));

        // A push_data JSON with jumpType "1" opens its linkUrl and forwards taskId and
        // immersionFlag as extras.
        Intent push = opened(main().putExtra("push_data",
                "{\"jumpType\":\"1\",\"linkUrl\":\"http://h5.example/task\",\"taskId\":\"T9\",\"immersionFlag\":1}"));
        assertEquals("http://h5.example/task", push.getStringExtra("url"));
        assertEquals("T9", push.getStringExtra("taskId"));
        assertEquals(1, push.getIntExtra("immersionFlag", 0));

        // jumpType "2" names a tab instead of a page: "community" maps to function 3 here, and
        // "rank" maps to 2 below.
        Intent tab = opened(main().setData(Uri.parse("htxclient://main?jumpType=2&linkUrl=community")));
        assertEquals(3, tab.getIntExtra(MainActivity.EXTRA_FUNCTION, -1));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdsBean ad = new AdsBean();
        AdsLinkBean link = new AdsLinkBean();
        link.jumpType = "2";
        link.linkUrl = "rank";
        ad.setLink(link);
        // handleAd reads the ad's link with the same jumpType rules as a deep link.
        DeepLinkHandler.getInstance().handleAd(activity, ad);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra(MainActivity.EXTRA_FUNCTION, -1));
    }

    @Test
    public void anAppLinkOpensTheLauncherWhichOpensItsPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("htxclient://main?jumpType=1&linkUrl=http://h5.example/news"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest routes the browsable htxclient link to StartActivity, not to MainActivity.
        assertEquals(StartActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        AppConfig.getInstance().incrementLaunchCount();
        StartActivity start = Robolectric.buildActivity(StartActivity.class, link).setup().get();
        // The intent StartActivity starts is fed to a new MainActivity, which then opens the
        // link's url.
        assertEquals("http://h5.example/news", opened(shadowOf(start).getNextStartedActivity()).getStringExtra("url"));
    }

    @Test
    public void splashAdDetailOpensItsLinkButSkipOpensNothing() {
        ScreenAdBean screenAd = new ScreenAdBean();
        screenAd.jumpType = "1";
        screenAd.linkUrl = "http://h5.example/ad";
        MyApplication.getInstance().setScreenAd(screenAd);
        // While the app is not marked initialized, the stored splash ad opens nothing; once it is,
        // the ad's linkUrl is opened.
        assertNull(opened(main()));

        MyApplication.getInstance().setInitialized(true);
        assertEquals("http://h5.example/ad", opened(main()).getStringExtra("url"));
    }
}
