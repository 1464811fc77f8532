package yedemo;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options the screens share.
 */
public class ImageOptions {

    public static RequestOptions fullScreen() {
        return new RequestOptions().centerCrop();
    }

    /**
     * A round avatar.
     */
    public static RequestOptions avatar() {
        return new RequestOptions().circleCrop();
    }
}
