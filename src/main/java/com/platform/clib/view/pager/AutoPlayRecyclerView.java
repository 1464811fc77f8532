/*
 * Implements a RecyclerView that sizes itself from a width:height ratio and pauses an auto-play
 * controller while the user touches it. The constructor reads the XML attributes into the public
 * fields, builds the AutoPlayController from the interval and autoScroll flag, and attaches it
 * once a layout manager exists. Attaching to the window starts the controller and detaching stops
 * it, while touch down stops it and up or cancel restarts it when autoScroll is set. onMeasure
 * rewrites the measure specs according to fixEdge before handing them to RecyclerView.
 */
package com.platform.clib.view.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.clib.R;
import com.platform.clib.view.pager.ratioview.RatioEdge;

import yedemo.AutoPlayController;
import yedemo.ScreenUtils;

public class AutoPlayRecyclerView extends RecyclerView {
    /**
     * Ratio parts read from XML, both defaulting to 1; how onMeasure combines them depends on
     * fixEdge.
     */
    public float widthRatio;
    public float heightRatio;
    public RatioEdge fixEdge;
    /**
     * Gates only the touch-driven stop and start in dispatchTouchEvent; window attach and detach
     * call the controller regardless, and the flag is also passed to the controller's constructor.
     */
    public boolean autoScroll;

    public AutoPlayController autoPlayController;

    public AutoPlayRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPlayRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPlayRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoPlayRecyclerView);
        // The interval attribute defaults to 2000 and goes straight to the controller.
        int auto_scroll_duration = ta.getInt(R.styleable.AutoPlayRecyclerView_timeInterval, 2000);
        widthRatio = ta.getFloat(R.styleable.AutoPlayRecyclerView_recycler_width_ratio, 1);
        heightRatio = ta.getFloat(R.styleable.AutoPlayRecyclerView_recycler_height_ratio, 1);
        autoScroll = ta.getBoolean(R.styleable.AutoPlayRecyclerView_autoScroll, false);

        int edgePos = ta.getInt(R.styleable.AutoPlayRecyclerView_recycler_fix_edge, 0);
        // The integer attribute is used as an index into RatioEdge.values(), so its XML values
        // must follow the enum's declaration order; the default 0 selects the first constant.
        fixEdge = RatioEdge.values()[edgePos];
        ta.recycle();

        autoPlayController = new AutoPlayController(auto_scroll_duration, autoScroll);
        // app:layoutManager was set during super's construction, before the controller existed.
        if (getLayoutManager() != null) autoPlayController.attachToRecyclerView(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //点击的时候停止计时
                if (autoPlayController != null && autoScroll)
                    autoPlayController.stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //抬起（或触摸被父视图接管）的时候开启计时
                if (autoPlayController != null && autoScroll)
                    autoPlayController.start();
                break;
        }
        // The event is always passed on, so pausing the controller never consumes the touch and
        // normal scrolling still happens.
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(autoPlayController != null)
            autoPlayController.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(autoPlayController != null)
            autoPlayController.stop();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);

        switch (fixEdge) {
            // Only one ratio is applied: if widthRatio exceeds 1, heightRatio is ignored; for
            // example height 300 with widthRatio 2 gives an exact width of 600. Ratios at or below
            // 1 leave both specs as they came.
            case none:
                /*
                 * If using default width:height-ratio 1:1 nothing to do
                 */
                if (widthRatio > 1.0f) {
                    /*
                     * new width is ratio bigger than height; keep height, scale up width
                     * widthMeasureSpec must overwritten, since its used to set Views size
                     */
                    widthSpec = MeasureSpec.makeMeasureSpec((int) (height * widthRatio), MeasureSpec.EXACTLY);
                } else if (heightRatio > 1.0f) {
                    /*
                     * new height is ratio bigger than width; keep width, scale up height
                     */
                    heightSpec = MeasureSpec.makeMeasureSpec((int) (width * heightRatio), MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthSpec, heightSpec);
                break;
            case width:
                /*
                 * Set the height fix and widthSpec as is
                 */
                int newHeight = (int) ((float) width * heightRatio / widthRatio);
                // Example: width 1080 with ratio 16:9 gives 1080*9/16 = 607.5, truncated to 607
                // px.
                heightSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
                super.onMeasure(widthSpec, heightSpec);
                break;
            case height:
                /*
                 * Set the widthSpec fix and heightSpec as is
                 */
                int newWidth = (int) ((float) height * widthRatio / heightRatio);
                // Example: height 600 with ratio 16:9 gives 600*16/9, about 1066.7, truncated to
                // 1066 px.
                widthSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
                super.onMeasure(widthSpec, heightSpec);
                break;
            case phone:
                // Width is the screen width times widthRatio, height that width times heightRatio.
                int phoneWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * widthRatio);
                // Both incoming specs are ignored here; a 1080 px screen with ratios 0.5 and 0.5
                // yields 540 by 270. Unlike the other cases, heightRatio multiplies the width
                // instead of being divided by widthRatio.
                super.onMeasure(MeasureSpec.makeMeasureSpec(phoneWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (phoneWidth * heightRatio), MeasureSpec.EXACTLY));
                break;
        }
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        // Null while RecyclerView's constructor applies app:layoutManager; readAttributes attaches
        // it then.
        if (autoPlayController != null) autoPlayController.attachToRecyclerView(this);
    }
}
