/*
 * Shows CustomAttachPopup through XPopup.Builder over a Robolectric activity. It checks that the
 * popup is attached to the activity's content view with its text as the first child, and that it
 * is detached after dismiss.
 */
package com.platform.htxclient.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomAttachPopupTest {

    @Test
    public void showsItsBubbleOverTheScreenAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomAttachPopup popup = new CustomAttachPopup(activity);
        new XPopup.Builder(activity).asCustom(popup).show();
        assertEquals(activity.findViewById(android.R.id.content), popup.getParent());
        assertEquals("点击这里查看更多", ((TextView) popup.getChildAt(0)).getText().toString());
        // The parent is null right after dismiss, with no looper idle in between.
        popup.dismiss();
        assertNull(popup.getParent());
    }
}
