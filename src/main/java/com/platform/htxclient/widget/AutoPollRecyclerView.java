package com.platform.htxclient.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that scrolls by itself a few pixels a frame between start and stop, and goes
 * back to its first item when it reaches the end.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long FRAME = 16;
    private static final int STEP = 2;
    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (canScrollHorizontally(1)) {
                scrollBy(STEP, 0);
            } else {
                scrollToPosition(0);
            }
            postDelayed(this, FRAME);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        stop();
        running = true;
        postDelayed(poll, FRAME);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }
}
