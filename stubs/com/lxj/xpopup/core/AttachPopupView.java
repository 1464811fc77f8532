// Stand-in for XPopup's AttachPopupView (XPopup is not served): content placed just below the view
// given to the builder's atView().
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
        setBackgroundColor(0);
    }

    @Override
    protected ViewGroup.LayoutParams getContentLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationInWindow(location);
            params.leftMargin = location[0];
            params.topMargin = location[1] + atView.getHeight();
        }
        return params;
    }
}
