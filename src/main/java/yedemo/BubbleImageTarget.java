/*
 * Glide target that sets a loaded drawable as the background of a bubble's layout, so the image
 * sits behind whatever the layout already shows.
 */
package yedemo;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.platform.htxclient.module.home.EnergyFlake;

/**
 * Puts a bubble's loaded image behind its text.
 */
public class BubbleImageTarget extends CustomTarget<Drawable> {
    /**
     * The view whose background receives the image once Glide delivers it.
     */
    private final View bubbleLayout;

    public BubbleImageTarget(EnergyFlake flake, View bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        bubbleLayout.setBackground(resource);
    }

    /**
     * Left empty, so clearing the load does not change a background already set.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
