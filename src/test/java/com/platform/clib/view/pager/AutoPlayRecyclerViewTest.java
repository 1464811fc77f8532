/*
 * Builds AutoPlayRecyclerView from XML attributes as a horizontal LinearLayoutManager pager with
 * autoScroll on and a 1000 ms timeInterval. It then steps Robolectric's main looper to watch the
 * current page. The first completely visible position stands for the current page, because each of
 * the three pages fills the pager.
 */
package com.platform.clib.view.pager;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.clib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AutoPlayRecyclerViewTest {

    @Test
    public void fromXmlPagesByItselfAtItsIntervalAndPausesOnTouch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoPlayRecyclerView pager = new AutoPlayRecyclerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layoutManager, LinearLayoutManager.class.getName())
                .addAttribute(android.R.attr.orientation, "horizontal")
                .addAttribute(R.attr.autoScroll, "true")
                .addAttribute(R.attr.timeInterval, "1000").build());
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                View page = new View(parent.getContext());
                // -1 is MATCH_PARENT for both sides, so one page covers the whole pager and only
                // one page is completely visible at a time.
                page.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(page) { };
            }
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 3; }
        });
        activity.setContentView(pager);
        LinearLayoutManager layout = (LinearLayoutManager) pager.getLayoutManager();

        // 1500 ms covers one 1000 ms tick, which moves the pager from page 0 to page 1.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertEquals(1, layout.findFirstCompletelyVisibleItemPosition());

        // The arguments are down time, event time, action, x, y and meta state. A press stops the
        // ticks, so 3000 ms later the page is still 1.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(3000, MILLISECONDS);
        assertEquals(1, layout.findFirstCompletelyVisibleItemPosition());

        // Releasing restarts the ticks: one tick within 1500 ms moves to page 2.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertEquals(2, layout.findFirstCompletelyVisibleItemPosition());

        // A touch that a parent takes over ends with cancel instead of up.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Cancel resumes the ticks as up does; the next tick from the last page, 2, wraps to 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
    }
}
