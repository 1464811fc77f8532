package yedemo;

import android.view.View;
import android.webkit.WebView;

import com.platform.htxclient.base.function.BaseWebViewActivity;

/**
 * A long press on a page selects or copies nothing, except inside a text field.
 */
public class LongClickImpl implements View.OnLongClickListener {
    public BaseWebViewActivity activity;

    public LongClickImpl(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return ((WebView) v).getHitTestResult().getType() != WebView.HitTestResult.EDIT_TEXT_TYPE;
    }
}
