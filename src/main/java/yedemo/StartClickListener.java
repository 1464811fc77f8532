package yedemo;

import com.platform.htxclient.module.start.GuideActivity;

/**
 * The start button on the last guide page: the same as skip.
 */
public class StartClickListener extends SkipClickListener {

    public StartClickListener(GuideActivity activity) {
        super(activity);
    }
}
