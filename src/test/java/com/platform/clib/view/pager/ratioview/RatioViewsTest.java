/*
 * Measures this package's ratio-sized views, plus AutoPlayRecyclerView, with EXACTLY specs and
 * compares each resulting size as a "WxH" string. It then checks RoundRectFrameLayout's per-corner
 * clipping by drawing it into a bitmap and reading pixels.
 */
package com.platform.clib.view.pager.ratioview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;

import com.platform.clib.R;
import com.platform.clib.view.pager.AutoPlayRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class RatioViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes alternating attribute ids and string values; an odd count or a wrong type ends in an
     * exception.
     */
    private static AttributeSet attrs(Object... pairs) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        return builder.build();
    }

    private static String measure(View view, int width, int height) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    @Test
    public void measuredSizeFollowsRatioAndFixedEdge() {
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        // With the width fixed at 160 and a 16:9 ratio, the height is 160*9/16 = 90; the 1000 px
        // height spec is overridden.
        assertEquals("160x90", measure(new RatioImageView(context, attrs(R.attr.fix_edge, "width",
                R.attr.width_ratio, "16", R.attr.height_ratio, "9")), 160, 1000));
        // With the height fixed at 50 and a 2:1 ratio, the width is 100.
        assertEquals("100x50", measure(new RatioTextView(context, attrs(R.attr.text_fix_edge, "height",
                R.attr.text_width_ratio, "2", R.attr.text_height_ratio, "1")), 1000, 50));
        // The phone edge ignores the 10x10 spec and starts from the screen width: the width is
        // half of it and the height a quarter.
        assertEquals(screen / 2 + "x" + screen / 4, measure(new RatioViewPager(context, attrs(R.attr.pager_fix_edge, "phone",
                R.attr.pager_width_ratio, "0.5", R.attr.pager_height_ratio, "0.5")), 10, 10));
        // With no ratio attributes, the phone edge gives a square of the screen width.
        assertEquals(screen + "x" + screen, measure(new RoundRectFrameLayout(context, attrs(R.attr.fl_fix_edge, "phone")), 10, 10));
        // With only the height ratio set, the view is the full screen width by half of it.
        assertEquals(screen + "x" + screen / 2, measure(new AutoPlayRecyclerView(context, attrs(R.attr.recycler_fix_edge, "phone",
                R.attr.recycler_height_ratio, "0.5")), 10, 10));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cornersClipWithTheirRadii() {
        // Every corner gets 20 px except top-right, whose own 0 px radius takes precedence.
        RoundRectFrameLayout frame = new RoundRectFrameLayout(context, attrs(R.attr.roundradius, "20px", R.attr.topRightRadius, "0px"));
        View child = new View(context);
        child.setBackgroundColor(Color.RED);
        frame.addView(child);
        measure(frame, 100, 100);
        frame.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));

        // Both left corners fall outside their 20 px arcs and stay transparent; the square
        // top-right corner and the point (20, 20), inside the arcs, are painted red.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 99));
        assertEquals(Color.RED, bitmap.getPixel(99, 0));
        assertEquals(Color.RED, bitmap.getPixel(20, 20));
    }
}
