/*
 * Shows one ImageView dot per page in a LinearLayout and marks the current page by swapping
 * between two drawables read from XML. setPageIndicator rebuilds the dots with the first one
 * selected, and selectPage then moves the selection by restoring the old dot and highlighting the
 * new one.
 */
package com.platform.clib.view.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.platform.clib.R;

/**
 * 页面指示器
 *
 */
public class PageIndicator extends LinearLayout {
    /**
     * Counts at or below this build no dots, so a single page shows an empty indicator.
     */
    public static final int MIN_PAGE_COUNT = 1;

    public Context context;
    public int currentIndex;
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator);
        selectedDrawable = ta.getDrawable(R.styleable.PageIndicator_selected_bg);
        unselectedDrawable = ta.getDrawable(R.styleable.PageIndicator_unselected_bg);
        ta.recycle();
    }

    /**
     * 选中指定的页面
     *
     * @param selectIndex 需要选择的页面索引
     */
    public void selectPage(int selectIndex) {
        // Out-of-range indexes are ignored, which includes every call while the indicator has no
        // dots.
        if (selectIndex < 0 || selectIndex >= getChildCount()) return;

        // getChildAt returns null for an index outside the children, which this check skips; each
        // child is cast to ImageView.
        if (getChildAt(currentIndex) != null) {
            ((ImageView) getChildAt(currentIndex)).setImageDrawable(unselectedDrawable);
        }

        if (getChildAt(selectIndex) != null) {
            ((ImageView) getChildAt(selectIndex)).setImageDrawable(selectedDrawable);
        }

        currentIndex = selectIndex;
    }

    /**
     * 设置指示器的总页数
     *
     * @param pageCount 总页数，必须大于等于2
     */
    public void setPageIndicator(int pageCount) {
        removeAllViews();
        // The early return leaves currentIndex unchanged, but selectPage rejects every index until
        // dots exist again.
        if (pageCount <= MIN_PAGE_COUNT) return;

        for (int i = 0; i < pageCount; i++) {
            ImageView iv = new ImageView(context);
            if (i == 0) {
                iv.setImageDrawable(selectedDrawable);
            } else {
                iv.setImageDrawable(unselectedDrawable);
            }
            // All dots share the same two Drawable instances; for example pageCount 3 adds three
            // dots with only the first selected.
            addView(iv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        currentIndex = 0;
    }
}
