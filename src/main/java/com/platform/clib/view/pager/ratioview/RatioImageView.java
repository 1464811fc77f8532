/*
 * Image view that derives one or both of its measured sides from float ratio attributes read once
 * at construction. Every constructor funnels into the three-argument one, which calls
 * readAttributes before any measure pass, so onMeasure sees fixEdge and the ratios already set.
 * onMeasure switches on fixEdge, computes a size, forces it EXACTLY and hands the specs to the
 * superclass measure.
 */
package com.platform.clib.view.pager.ratioview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.platform.clib.R;

import yedemo.ScreenUtils;

public class RatioImageView extends AppCompatImageView {
    public RatioEdge fixEdge;
    public float widthRatio;
    public float heightRatio;
    /**
     * Kept for the phone branch of onMeasure, which asks ScreenUtils for the screen width.
     */
    public Context context;
    public RatioImageView(Context context) {
        this(context,null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }

    public void readAttributes(Context context,AttributeSet attrs){
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        widthRatio = a.getFloat(R.styleable.RatioImageView_width_ratio,0);
        heightRatio = a.getFloat(R.styleable.RatioImageView_height_ratio,0);
        int edgePos = a.getInt(R.styleable.RatioImageView_fix_edge, 0);
        // The attribute value indexes RatioEdge.values(), so it must be 0 to 3 in enum order; a
        // missing attribute gives 0, none.
        fixEdge = RatioEdge.values()[edgePos];
        a.recycle();
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of each incoming spec is used; its mode is dropped.
        int realWidth = MeasureSpec.getSize(widthMeasureSpec);
        int realHeight = MeasureSpec.getSize(heightMeasureSpec);
        switch (fixEdge){
            case height:
                // Width = height × widthRatio / heightRatio, e.g. height 400 with ratios 16 and 9
                // gives (int) 711.1 = 711.
                super.onMeasure(MeasureSpec.makeMeasureSpec((int) (realHeight * widthRatio / heightRatio), MeasureSpec.EXACTLY), heightMeasureSpec);
                break;
            case width:
                super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(((int)(realWidth * heightRatio / widthRatio)), MeasureSpec.EXACTLY));
                break;
            case none:
                if(widthRatio > 0){
                    // Ratios here are plain multipliers, not a pair: height 200 with widthRatio
                    // 1.5 gives width 300. widthRatio wins over heightRatio, and both at 0 (the
                    // default) leave the specs untouched.
                    super.onMeasure(MeasureSpec.makeMeasureSpec(((int)(realHeight * widthRatio)), MeasureSpec.EXACTLY), heightMeasureSpec);
                }else if(heightRatio > 0){
                    super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(((int)(realWidth * heightRatio)), MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec,heightMeasureSpec);
                }
                break;
            case phone:
                int pWidth = ScreenUtils.getScreenWidth(context);
                if(widthRatio > 0){
                    int w = (int) (pWidth * widthRatio);
                    // Height is scaled from the computed width, not from the screen: screen 1080
                    // with ratios 0.5 and 0.75 gives 540 by 405.
                    int h = (int) (w * heightRatio);
                    super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h,MeasureSpec.EXACTLY));
                }else if(heightRatio > 0){
                    super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(((int)(pWidth * heightRatio)), MeasureSpec.EXACTLY));
                }else {
                    super.onMeasure(widthMeasureSpec,heightMeasureSpec);
                }
                break;
        }
    }
}
