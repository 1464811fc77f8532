/*
 * A PagerSnapHelper that remembers the RecyclerView it is attached to. When start is called with
 * autoScroll on, it posts a main-thread task that smooth-scrolls one page every interval
 * milliseconds until stop removes it.
 */
package yedemo;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a RecyclerView page by page and, with autoScroll, moves it to the next page every interval.
 */
public class AutoPlayController extends PagerSnapHelper {
    public int interval;
    public boolean autoScroll;
    public RecyclerView recyclerView;
    public Handler handler = new Handler(Looper.getMainLooper());

    public Runnable playTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The page snapped into place is the current one; with no layout manager or no snapped
            // view, this round scrolls nothing, but the task still reposts.
            View current = layoutManager == null ? null : findSnapView(layoutManager);
            // With 5 items, page 4 goes to (4 + 1) % 5 = 0.
            if (current != null) {
                // After the last page it starts again from the first.
                recyclerView.smoothScrollToPosition((layoutManager.getPosition(current) + 1) % layoutManager.getItemCount());
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoPlayController(int interval, boolean autoScroll) {
        this.interval = interval;
        this.autoScroll = autoScroll;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void start() {
        // Removing any pending task first keeps repeated start calls from running two loops at
        // once.
        stop();
        if (autoScroll && recyclerView != null) {
            handler.postDelayed(playTask, interval);
        }
    }

    public void stop() {
        handler.removeCallbacks(playTask);
    }
}
