package com.platform.htxclient.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomAttachPopupTest {

    @Test
    public void showsBelowItsViewAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(100, 40));
        activity.setContentView(root);
        root.layout(0, 0, 400, 800);
        anchor.layout(0, 0, 100, 40);

        CustomAttachPopup popup = new CustomAttachPopup(activity);
        new XPopup.Builder(activity).atView(anchor).asCustom(popup).show();
        assertTrue(popup.isShow());
        View bubble = popup.getChildAt(0);
        assertEquals(40, ((ViewGroup.MarginLayoutParams) bubble.getLayoutParams()).topMargin);
        popup.dismiss();
        assertFalse(popup.isShow());
        assertEquals(null, popup.getParent());
    }
}
