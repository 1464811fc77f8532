/*
 * Loads each banner page's image with Glide, taking the URL from the info list at that page's
 * position.
 */
package yedemo;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.platform.htxclient.bean.CustomViewsInfo;
import com.platform.htxclient.module.material.MaterialListActivity;
import com.stx.xhb.androidx.XBanner;

import java.util.List;

/**
 * Fills each banner page with its head picture.
 */
public class BannerImageLoader implements XBanner.XBannerAdapter {
    private final MaterialListActivity activity;
    private final List<CustomViewsInfo> info;

    public BannerImageLoader(MaterialListActivity activity, List<CustomViewsInfo> info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // The position indexes info directly, so the list must match the banner's pages; the view
        // is cast to ImageView, so each page view must be one.
        Glide.with(activity).load(info.get(position).getXBannerUrl()).into((ImageView) view);
    }
}
