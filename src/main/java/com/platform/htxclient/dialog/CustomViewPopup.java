/*
 * Wraps an already built view in an XPopup popup instead of inflating a layout. createContent
 * hands back the view given to the constructor, and getContentLayoutParams makes it fill the
 * popup's width and height below a top margin of lineHeight pixels. setLineHeight returns this, so
 * it can be chained after the constructor.
 */
package com.platform.htxclient.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A popup that hosts a given view, from a given height on the screen down.
 */
public class CustomViewPopup extends BasePopupView {
    public View contentView;
    public int lineHeight;

    public CustomViewPopup(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
    }

    public CustomViewPopup setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return 0;
    }

    @Override
    protected View createContent() {
        return contentView;
    }

    @Override
    protected ViewGroup.LayoutParams getContentLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP);
        // Example: a lineHeight of 120 starts the content 120 pixels below the top, and the
        // default of 0 puts it at the very top.
        params.topMargin = lineHeight;
        return params;
    }
}
