/*
 * Drives TextScroller on Robolectric's main looper, advancing virtual time so that its timed
 * switches can be counted exactly. A DataFactory supplies three items and TextViews that log each
 * text set on them.
 */
package com.platform.clib.view.TextScroller;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import yedemo.DataFactory;

@RunWith(RobolectricTestRunner.class)
public class TextScrollerTest {

    @Test
    public void cyclesItemsAtItsInterval() {
        Context context = RuntimeEnvironment.getApplication();
        String[] items = {"步数", "能量", "积分"};
        StringBuilder shown = new StringBuilder();
        TextScroller scroller = new TextScroller(context);
        scroller.setDataFactory(new DataFactory() {
            public View makeView() {
                // Robolectric's ViewAnimator does not track the shown child, so record what is set.
                return new TextView(context) {
                    public void setText(CharSequence text, BufferType type) {
                        super.setText(text, type);
                        shown.append(text);
                    }
                };
            }
            public int getCount() { return items.length; }
            public CharSequence getText(int index) { return items[index]; }
        });
        scroller.interval = 1000;
        scroller.setText(items[0], true);
        scroller.start();

        // 999 ms is one short of the interval, so no switch has happened yet and only the text
        // from setText is logged.
        ShadowLooper.idleMainLooper(999, MILLISECONDS);
        assertEquals("步数", shown.toString());
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper(1000, MILLISECONDS);
            shown.append(scroller.getCurrentItem()).append(' ');
        }
        // Each 1000 ms step logs the next item, then the test logs its index: 1, 2, then 0 again
        // after the third item, so the index wraps at getCount().
        assertEquals("步数能量1 积分2 步数0 能量1 ", shown.toString());

        scroller.stop();
        ShadowLooper.idleMainLooper(5000, MILLISECONDS);
        // After stop, no switch runs in 5000 ms, so the index stays at the last one reached.
        assertEquals(1, scroller.getCurrentItem());
    }
}
