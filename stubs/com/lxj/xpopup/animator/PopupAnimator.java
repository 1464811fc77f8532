// Stand-in for XPopup's PopupAnimator (XPopup is not served): the animation of a popup's content.
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {

    public PopupAnimator(View target, int animationDuration) {
    }

    public abstract void animateShow();

    public abstract void animateDismiss();
}
