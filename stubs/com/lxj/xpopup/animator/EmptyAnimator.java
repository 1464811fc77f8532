// Stand-in for XPopup's EmptyAnimator (XPopup is not served): a popup animator that does not animate,
// so the popup appears and goes at once.
package com.lxj.xpopup.animator;

import android.view.View;

public class EmptyAnimator extends PopupAnimator {

    public EmptyAnimator(View target, int animationDuration) {
        super(target, animationDuration);
    }

    @Override
    public void animateShow() {
    }

    @Override
    public void animateDismiss() {
    }
}
