package yedemo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.platform.clib.view.TextScroller.TextScroller;

/**
 * Shows the next item of a TextScroller every interval while it is running.
 */
public class ScrollHandler extends Handler {
    public TextScroller scroller;

    public ScrollHandler(TextScroller scroller) {
        super(Looper.getMainLooper());
        this.scroller = scroller;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != TextScroller.MSG_SCROLL || !scroller.running) return;
        DataFactory factory = TextScroller.getFactory(scroller);
        // The index wraps to the item count; setText then moves it one past the shown item.
        int index = TextScroller.setIndex(scroller, TextScroller.getIndex(scroller) % factory.getCount());
        scroller.setText(factory.getText(index), false);
        sendMessageDelayed(obtainMessage(TextScroller.MSG_SCROLL), TextScroller.getInterval(scroller));
    }
}
