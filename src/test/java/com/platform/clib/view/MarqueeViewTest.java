/*
 * Robolectric tests that drive MarqueeView frame by frame. They call onDraw directly with a Canvas
 * whose drawText only records each x and text, so the scroll step is read as the x difference
 * between consecutive frames. One test checks the step's size and sign at SPEED_FAST in both
 * directions, and a text swap mid-scroll. The other checks that a left-scrolling text twice the
 * view's width moves by an even step through a whole cycle.
 */
package com.platform.clib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarqueeViewTest {

    @Test
    public void textFromXmlWiderThanViewScrollsInItsDirectionAtItsSpeedAndAShortOneSetThenIsDrawn() {
        MarqueeView view = new MarqueeView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "欢迎使用环保出行，绿色出行从今天开始").build());
        view.setScrollMode(MarqueeView.SPEED_FAST);
        // At 10 px wide the view is far narrower than the text, so the text has room to scroll.
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 20));
        view.measure(MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY));
        view.layout(0, 0, 10, 20);
        List<Float> xs = new ArrayList<>();
        List<String> drawn = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                xs.add(x);
                drawn.add(text);
            }
        };
        for (int i = 0; i < 3; i++) view.onDraw(canvas);
        view.setScrollDirection(MarqueeView.DIRECTION_LEFT);
        for (int i = 0; i < 2; i++) view.onDraw(canvas);

        // Frames 1 and 2 use the default direction and frames 3 and 4 use DIRECTION_LEFT: x falls
        // by 3 px per frame, then rises by 3. The indices assume each frame draws the text once.
        assertEquals(-3f, xs.get(2) - xs.get(1), 0.01f);
        assertEquals(3f, xs.get(4) - xs.get(3), 0.01f);
        // a short text set while scrolling is the one drawn
        view.setText("好");
        for (int i = 0; i < 3; i++) view.onDraw(canvas);
        assertEquals("好", drawn.get(drawn.size() - 1));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void leftTextTwiceTheWidthAtDensityThreeScrollsSteadilyThroughTheCyclesPause() {
        MarqueeView view = new MarqueeView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "欢迎使用环保出行").build());
        view.setTextSize(14);
        // Half the measured text width, truncated: a 201 px text gives a 100 px view, so the text
        // is about twice as wide as the view.
        int width = (int) view.getPaint().measureText(view.text) / 2;
        view.setScrollDirection(MarqueeView.DIRECTION_LEFT);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 60);
        // Filled by the loop below, whose bound xs.size() grows with each drawing frame; starting
        // n at -1, the loop stops right after the first frame that adds no x.
        List<Float> xs = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                xs.add(x);
            }
        };
        // Draws until the frame that ends the cycle, which draws nothing.
        for (int n = -1; n < xs.size(); n++) view.onDraw(canvas);

        // The empty frame leaves scrolling true, and every consecutive pair of recorded x values
        // differs by exactly 2 px at density 3.
        assertTrue(view.scrolling);
        for (int i = 1; i < xs.size(); i++) assertEquals(2f, xs.get(i) - xs.get(i - 1), 0.01f);
    }
}
