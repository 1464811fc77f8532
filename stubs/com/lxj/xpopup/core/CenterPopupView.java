// Stand-in for XPopup's CenterPopupView (XPopup is not served): content centred in the window.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
