/*
 * Shows a sequence of texts in a TextSwitcher, sliding each new one in with push animations set up
 * at first layout. setDataFactory installs the view factory. setText shows a text and counts it in
 * currentIndex. start posts a delayed MSG_SCROLL to a ScrollHandler built with this view, and the
 * static accessors expose the index, factory and interval outside the instance. Both stop and a
 * focus setText cancel the pending message.
 */
package com.platform.clib.view.TextScroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.platform.clib.R;

import yedemo.DataFactory;
import yedemo.ScrollHandler;

/**
 * 滚动文字
 */
public class TextScroller extends TextSwitcher{

    public static final int MSG_SCROLL = 1;

    public Handler handler;
    public long interval = 5000;
    public DataFactory factory;
    public int currentIndex = 0;
    public boolean running = false;
    public Context context;

    public TextScroller(@NonNull Context context) {
       this(context,null);
    }

    public TextScroller(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static int getIndex(TextScroller scroller) {
        return scroller.currentIndex;
    }

    public static DataFactory getFactory(TextScroller scroller) {
        return scroller.factory;
    }

    public static long getInterval(TextScroller scroller) {
        return scroller.interval;
    }

    public static int setIndex(TextScroller scroller, int index) {
        scroller.currentIndex = index;
        return index;
    }

    public int getCurrentItem() {
        // With no factory or no items there is no item to count in, so 0 as before any text.
        if (factory == null || factory.getCount() == 0) {
            return 0;
        }
        // Because currentIndex counts setText calls, the shown item is one behind it, wrapped by
        // the count. With 3 items, currentIndex 4 gives 0. currentIndex 0 gives -1, which Java's
        // remainder keeps negative, so 0 is returned.
        int c = (currentIndex - 1) %  factory.getCount();
        if (c < 0) {
            return 0;
        }
        return c;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // 首次布局时设置动画
        if ((getInAnimation() == null) || (getOutAnimation() == null))
        {
            // Runs only while an animation is missing, so later layouts keep the ones already set;
            // both durations become 400 ms.
            Animation animIn = AnimationUtils.loadAnimation(context, R.anim.push_in);
            Animation animOut = AnimationUtils.loadAnimation(context, R.anim.push_out);
            animOut.setDuration(400);
            animIn.setDuration(400);
            setInAnimation(animIn);
            setOutAnimation(animOut);

        }
    }

    public void setDataFactory(DataFactory factory) {
        setFactory(factory);
        this.factory = factory;
    }

    public void setText(CharSequence text, boolean focus) {
        if (focus) {
            if (handler != null) {
                // Drops any pending message and the handler, so start must be called again to
                // resume scrolling.
                handler.removeMessages(MSG_SCROLL);
                handler = null;
            }
            currentIndex = 0;
            setAnimateFirstView(false);
            reset();
        }
        super.setText(text);
        // After a focus reset, the first text leaves currentIndex at 1.
        currentIndex++;
    }

    public void stop() {
        running = false;
        if (handler != null) {
            handler.removeMessages(MSG_SCROLL);
            handler = null;
        }
    }

    @SuppressLint("HandlerLeak")
    public void start() {
        this.running = true;
        // While a handler exists, repeated start calls post no second message.
        if (handler == null) {
            handler = new ScrollHandler(this);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_SCROLL), interval);
        }
    }

}
