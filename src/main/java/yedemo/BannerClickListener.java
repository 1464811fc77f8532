package yedemo;

import android.view.View;

import com.platform.htxclient.bean.CustomViewsInfo;
import com.platform.htxclient.module.material.MaterialListActivity;
import com.stx.xhb.androidx.XBanner;

import java.util.List;

/**
 * A tap on a banner page: the material of its id.
 */
public class BannerClickListener implements XBanner.OnItemClickListener {
    private final MaterialListActivity activity;
    private final List<CustomViewsInfo> info;

    public BannerClickListener(MaterialListActivity activity, List<CustomViewsInfo> info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // The app has no screen for a single material, so a tap opens nothing.
    }
}
