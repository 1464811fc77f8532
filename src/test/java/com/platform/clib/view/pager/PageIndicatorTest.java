/*
 * Builds PageIndicator with white and black drawables from attributes and checks its dot children:
 * one ImageView per page, with the chosen page showing selectedDrawable and the others
 * unselectedDrawable, as the very same instances.
 */
package com.platform.clib.view.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.ImageView;

import com.platform.clib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageIndicatorTest {

    @Test
    public void showsOneDotPerPageAndSelectedFollowsSelectPage() {
        PageIndicator indicator = new PageIndicator(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.selected_bg, "@android:color/white")
                .addAttribute(R.attr.unselected_bg, "@android:color/black").build());
        indicator.setPageIndicator(3);
        // The index maps straight to the child, so 2 marks the last of the three dots.
        indicator.selectPage(2);

        assertEquals(3, indicator.getChildCount());
        assertSame(indicator.unselectedDrawable, ((ImageView) indicator.getChildAt(0)).getDrawable());
        assertSame(indicator.selectedDrawable, ((ImageView) indicator.getChildAt(2)).getDrawable());

        // A single page gets no dots: the children drop from 3 to 0.
        indicator.setPageIndicator(1);
        assertEquals(0, indicator.getChildCount());
    }
}
