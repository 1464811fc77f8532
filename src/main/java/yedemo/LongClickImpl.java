package yedemo;

import android.view.View;
import android.webkit.WebView;

import com.platform.htxclient.module.common.WebActivity;

/**
 * A long press on a page selects or copies nothing, except inside a text field.
 */
public class LongClickImpl implements View.OnLongClickListener {
    public WebActivity activity;

    public LongClickImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return ((WebView) v).getHitTestResult().getType() != WebView.HitTestResult.EDIT_TEXT_TYPE;
    }
}
