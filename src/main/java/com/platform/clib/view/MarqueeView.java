/*
 * Draws its single-line text itself and, when the text is wider than the view, scrolls it across
 * in an endless loop. setText and setTextSize keep textWidth measured, onLayout records the view
 * size, and onDraw compares the two. The first scrolled frame calls computePosition to place the
 * text from the gravity read in init. Each later frame moves the text scrollSpeed pixels and
 * requests the next frame, pausing 618 ms at the start position.
 */
package com.platform.clib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 无限循环跑马灯TextView。
 */
public class MarqueeView extends AppCompatTextView {

    public static final String TAG = "MarqueeTextView";

    public static final int SPEED_SLOW = 0;
    public static final int SPEED_NORMAL = 1;
    public static final int SPEED_FAST = 2;
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;
    /**
     * With DIRECTION_RIGHT the drawn x falls as the offset grows, so the text moves leftward; any
     * other value moves it rightward.
     */
    public int scrollDirection = DIRECTION_RIGHT; //默认向左滚动
    public float scrollOffset = 0.0f; //滚动偏移量
    public float scrollSpeed = 2.0f; //滚动速度

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float textWidth = 0.0f;
    public float viewWidth = 0.0f;
    public float viewHeight = 0.0f;
    public float fontHeight = 0.0f;
    public float textX = 0.0f;
    public float textY = 0.0f;
    /**
     * Distance for one full pass, viewWidth + textWidth; for example a 300 px view and 500 px of
     * text give 800.
     */
    public float cycleWidth = 0.0f;

    public int gravity;
    public String text = "";
    public boolean scrolling = false;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    //获取文本高度。
    public float getFontHeight() {
        // Half the span from the font's top metric to its bottom metric, used to place the
        // baseline.
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        return Math.abs(fontMetrics.bottom - fontMetrics.top) / 2;
    }

    public void init() {
        setSingleLine(true); //单行
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextSize(getTextSize());
        paint.setStyle(Paint.Style.FILL); //设置实心

        gravity = getGravity(); //获取Gravity的值。
    }

    //计算文字位置。
    public void computePosition() {
        // Clears the TextView's own gravity, but the switch below still uses the value init saved,
        // so placement follows the gravity read at construction.
        setGravity(Gravity.NO_GRAVITY);
        fontHeight = getFontHeight();
        switch (gravity) {
            case Gravity.CENTER:
                //CENTER时文字同时垂直居中和水平居中。
                textX = getPaddingLeft() + (viewWidth - getPaddingLeft() - getPaddingRight() - textWidth) / 2;
                textY = getPaddingTop() + getHeight() / 2 + fontHeight / 2;
                break;
            case Gravity.CENTER_HORIZONTAL:
                //CENTER_HORIZONTAL时文字水平居中。
                textX = getPaddingLeft() + (viewWidth - getPaddingLeft() - getPaddingRight() - textWidth) / 2;
                textY = fontHeight + getPaddingTop();
                break;
            case Gravity.CENTER_VERTICAL:
                //CENTER_VERTICAL时文字垂直居中。
                textY = getPaddingTop() + getHeight() / 2 + fontHeight / 2;
                textX = getPaddingLeft();
                break;
            default:
                //其他情况时文字居左上。
                textX = getPaddingLeft();
                textY = fontHeight + getPaddingTop();
                break;
        }
        // Centring text wider than the content area gives a negative x. With a 300 px view, 10 px
        // padding on each side and 500 px of text, 10 + (280 - 500) / 2 = -100, so x is reset to
        // 10.
        if (textX <= 0) {
            textX = getPaddingLeft();
        }
        if (textY <= 0) {
            textY = getPaddingTop();
        }
        // Makes the first right-direction frame draw at textX. In the example above, 300 - 10 =
        // 290, which equals viewWidth - paddingLeft and so triggers the start pause.
        scrollOffset = viewWidth - textX;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Wide text turns scrolling on at every draw, so setScroll(false) only holds while the
        // text fits.
        if (textWidth > viewWidth) {
            scrolling = true;
        }
        cycleWidth = viewWidth + textWidth;
        // True at the first draw, since the offset starts at 0; after a wrap, the increment below
        // lifts the offset to scrollSpeed before the next draw.
        if (scrollOffset <= 0) {
            computePosition();
        }
        if (scrolling) {
            if (scrollDirection == DIRECTION_RIGHT) {
                // An exact match with the start offset draws the text at rest and delays the next
                // frame by 618 ms; all other frames follow at once.
                if (scrollOffset == viewWidth - getPaddingLeft()) {
                    canvas.drawText(text, viewWidth - scrollOffset, textY, paint);
                    //在一次开头中断一定时间：618毫秒。
                    postInvalidateDelayed(618L);
                } else {
                    // With the numbers above, x = 300 - offset runs from 298 down to about -498,
                    // sliding the text out to the left.
                    if (scrollOffset < cycleWidth) {
                        canvas.drawText(text, viewWidth - scrollOffset, textY, paint);
                    } else {
                        // The pass is over, so nothing is drawn this frame and the text re-enters
                        // from the edge.
                        scrollOffset = 0.0f;
                    }
                    postInvalidate();
                }
            } else {
                if (scrollOffset == viewWidth - getPaddingRight()) {
                    canvas.drawText(text, -textWidth + scrollOffset, textY, paint);
                    //在一次开头中断一定时间：618毫秒。
                    postInvalidateDelayed(618L);
                } else {
                    if (scrollOffset < cycleWidth) {
                        // Here x = offset - textWidth instead rises from about -498 toward 300.
                        canvas.drawText(text, -textWidth + scrollOffset, textY, paint);
                    } else {
                        scrollOffset = 0.0f;
                    }
                    postInvalidate();
                }
            }
            //每次滚动一定的像素，组成滚动的效果。
            scrollOffset += scrollSpeed;
        } else {
            // No new frame is requested here, which ends the redraw loop.
            super.onDraw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //视图的宽度和高度在onLayout时才能确定。
        viewWidth = getWidth();//获取这个控件的宽度。
        viewHeight = getHeight();//获取这个控件的高度。
    }

    //设置是否滚动。
    public void setScroll(boolean enable) {
        scrolling = enable;
        postInvalidate();

    }

    //动画执行时，执行的方向
    public void setScrollDirection(int direction) {
        scrollDirection = direction;
    }

    //动画滚动速度
    public void setScrollMode(int speed) {
        // Sets the pixels moved per frame: 1 for slow, 2 for normal, 3 for any other value.
        if (speed == SPEED_SLOW) {
            scrollSpeed = 1.0f;
        } else if (speed == SPEED_NORMAL) {
            scrollSpeed = 2.0f;
        } else {
            scrollSpeed = 3.0f;
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        this.text = text == null ? "" : text.toString();
        this.textWidth = getPaint().measureText(this.text); //获取文本长度。
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        paint.setColor(color);
    }

    @Override
    public void setTextSize(float size) {
        // Width is measured once the TextView has applied the size (scaled for density) to paint.
        super.setTextSize(size);
        if (text != null) {
            this.textWidth = paint.measureText(text);
        }
    }

}
