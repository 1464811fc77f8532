// Stand-in for XPopup's AttachPopupView (XPopup is not served): a popup over a clear background.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
