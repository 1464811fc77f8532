/*
 * ViewPager that sizes itself from ratio attributes like the image and text ratio views, but with
 * both ratios defaulting to 1. Both constructors call readAttributes before the first measure
 * pass; onMeasure then switches on fixEdge, forces the derived side or sides EXACTLY and passes
 * the specs to ViewPager's own measure.
 */
package com.platform.clib.view.pager.ratioview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.platform.clib.R;

import yedemo.ScreenUtils;

public class RatioViewPager extends ViewPager {
    public RatioEdge fixEdge;
    public float widthRatio;
    public float heightRatio;
    public RatioViewPager(@NonNull Context context) {
        this(context,null);
    }

    public RatioViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        readAttributes(context,attrs);
    }

    public void readAttributes(Context context,AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioViewPager);
        // Defaults of 1 make the width and height branches keep a square and make the none branch
        // a pass-through.
        widthRatio = a.getFloat(R.styleable.RatioViewPager_pager_width_ratio,1);
        heightRatio = a.getFloat(R.styleable.RatioViewPager_pager_height_ratio,1);
        int edgePos = a.getInt(R.styleable.RatioViewPager_pager_fix_edge, 0);
        // The value is an index into RatioEdge.values() in declaration order; it must be 0 to 3.
        fixEdge = RatioEdge.values()[edgePos];
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int realWidth = MeasureSpec.getSize(widthMeasureSpec);
        int realHeight = MeasureSpec.getSize(heightMeasureSpec);
        switch (fixEdge){
            case height:
                // Height 400 with widthRatio 2 and heightRatio 1 gives an exact width of 800.
                super.onMeasure(MeasureSpec.makeMeasureSpec((int) (realHeight * widthRatio / heightRatio), MeasureSpec.EXACTLY), heightMeasureSpec);
                break;
            case width:
                super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(((int)(realWidth * heightRatio / widthRatio)), MeasureSpec.EXACTLY));
                break;
            case none:
                // The threshold is 1, not 0, so the default ratio of 1 skips this branch;
                // widthRatio 1.5 on height 200 gives width 300.
                if(widthRatio > 1){
                    super.onMeasure(MeasureSpec.makeMeasureSpec(((int)(realHeight * widthRatio)), MeasureSpec.EXACTLY), heightMeasureSpec);
                }else if(heightRatio > 1){
                    super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(((int)(realWidth * heightRatio)), MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec,heightMeasureSpec);
                }
                break;
            case phone:
                // Width is the screen width times widthRatio, height that width times heightRatio.
                int pWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * widthRatio);
                // Screen 1080 with widthRatio 1 and heightRatio 0.5 gives exactly 1080 by 540; the
                // incoming specs play no part.
                super.onMeasure(MeasureSpec.makeMeasureSpec(pWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (pWidth * heightRatio), MeasureSpec.EXACTLY));
                break;
        }
    }
}
