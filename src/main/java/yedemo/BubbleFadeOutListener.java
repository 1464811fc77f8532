package yedemo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.platform.htxclient.module.home.EnergyFlake;

/**
 * Takes a collected bubble off the flake once it has faded out.
 */
public class BubbleFadeOutListener extends AnimatorListenerAdapter {
    private final EnergyFlake flake;
    private final View bubble;

    public BubbleFadeOutListener(EnergyFlake flake, View bubble) {
        this.flake = flake;
        this.bubble = bubble;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        flake.removeView(bubble);
    }
}
