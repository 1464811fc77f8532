package yedemo;

import com.bumptech.glide.request.RequestOptions;
import com.platform.htxclient.R;

/**
 * Glide options the screens share.
 */
public class ImageOptions {

    public static RequestOptions fullScreen() {
        return new RequestOptions().centerCrop();
    }

    /**
     * A round avatar, the default one until it loads.
     */
    public static RequestOptions avatarOptions() {
        return new RequestOptions().circleCrop().placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar);
    }
}
