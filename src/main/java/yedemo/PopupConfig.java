package yedemo;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * A popup animator that does not animate: the popup appears and goes at once.
 */
public class PopupConfig extends PopupAnimator {

    public PopupConfig(View target, int animationDuration) {
        super(target, animationDuration);
    }

    @Override
    public void animateShow() {
    }

    @Override
    public void animateDismiss() {
    }
}
