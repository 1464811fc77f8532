package yedemo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * The app stores on the device and the app's page in one of them.
 */
public class MarketHelper {

    private static Intent marketIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    public static List<ResolveInfo> getMarketApps(Context context) {
        return context.getPackageManager().queryIntentActivities(marketIntent(context.getPackageName()), 0);
    }

    public static void openMarket(Context context, String packageName) {
        context.startActivity(marketIntent(packageName));
    }
}
