/*
 * Frame layout that rounds its corners by erasing them from what its children draw, and that sizes
 * itself by the same ratio rules as RatioViewPager. Constructors run readAttributes, which fills
 * the radii, ratios and fixEdge and builds the two paints. dispatchDraw draws the children into an
 * offscreen layer, then each corner method cuts a wedge out with the DST_OUT paint before the
 * layer is composited back. The radius setters and diagonal presets change the four radius fields
 * and invalidate, so the next draw uses them.
 */
package com.platform.clib.view.pager.ratioview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.platform.clib.R;

import yedemo.ScreenUtils;

public class RoundRectFrameLayout extends FrameLayout {
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    /**
     * Set here because readAttributes leaves it alone when attrs is null; onMeasure then passes
     * the specs through.
     */
    public RatioEdge fixEdge = RatioEdge.none;
    public float widthRatio;
    public float heightRatio;
    /**
     * Erases instead of paints: with DST_OUT, pixels under each corner wedge lose the wedge's
     * alpha, and opaque white removes them fully.
     */
    public Paint cornerPaint;
    public Paint layerPaint;
    public RoundRectFrameLayout(Context context) {
        this(context,null);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }

    public void readAttributes(Context context,AttributeSet attrs){
        // Without attrs every radius and both ratios stay 0.
        if(attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundRectFrameLayout);
            float radius = ta.getDimension(R.styleable.RoundRectFrameLayout_roundradius, 0f);
            // Each corner falls back to roundradius, so roundradius 8dp with topLeftRadius 0dp
            // leaves only the top-left corner square.
            topLeftRadius = ta.getDimension(R.styleable.RoundRectFrameLayout_topLeftRadius, radius);
            topRightRadius = ta.getDimension(R.styleable.RoundRectFrameLayout_topRightRadius, radius);
            bottomLeftRadius = ta.getDimension(R.styleable.RoundRectFrameLayout_bottomLeftRadius, radius);
            bottomRightRadius = ta.getDimension(R.styleable.RoundRectFrameLayout_bottomRightRadius, radius);
            // Ratios default to 1, which the none branch of onMeasure treats as no change.
            widthRatio = ta.getFloat(R.styleable.RoundRectFrameLayout_fl_width_ratio,1);
            heightRatio = ta.getFloat(R.styleable.RoundRectFrameLayout_fl_height_ratio,1);
            int edgePos = ta.getInt(R.styleable.RoundRectFrameLayout_fl_fix_edge, 0);
            fixEdge = RatioEdge.values()[edgePos];
            ta.recycle();
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        // No transfer mode on the layer paint, so the finished layer is composited over the parent
        // as normal.
        layerPaint.setXfermode(null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        //创建新的图层
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        // The layer keeps DST_OUT from also erasing whatever the parent drew beneath this view;
        // children must be drawn first, since the corner passes can only remove pixels already
        // there. The view's own background is drawn by View.draw before dispatchDraw, outside the
        // layer, so its corners are not cut.
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        // Pops the layer and blends it, now with transparent corners, onto the canvas below.
        canvas.restore();
    }

    /**
     * Cuts the region between the corner square and a quarter circle of radius bottomRightRadius:
     * the path runs along the bottom edge to the corner, up the right edge, then arcs from angle 0
     * through 90 back to its start.
     */
    private void drawBottomRightCorner(Canvas canvas){
        if(bottomRightRadius > 0){
            final int h = getHeight();
            final int w = getWidth();
            Path cornerPath = new Path();
            cornerPath.moveTo(w - bottomRightRadius,h);
            cornerPath.lineTo(w,h);
            cornerPath.lineTo(w, h - bottomRightRadius);
            // Oval centred at (w - r, h - r); with r 20 on a 100 by 100 view the arc runs from
            // (100, 80) to (80, 100).
            cornerPath.arcTo(new RectF(w -(bottomRightRadius *2),h - bottomRightRadius * 2,w,h),0,90.0f);
            cornerPath.close();
            canvas.drawPath(cornerPath, cornerPaint);
        }
    }

    private void drawTopLeftCorner(Canvas canvas){
        if(topLeftRadius > 0) {
            // 创建角的路径
            Path cornerPath = new Path();
            cornerPath.moveTo(0,topLeftRadius);
            cornerPath.lineTo(0,0);
            cornerPath.lineTo(topLeftRadius, 0);
            // The arc starts at -90°, the point (r, 0) where the path already is, and sweeps -90°
            // to (0, r), closing the wedge.
            cornerPath.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2),-90,-90);
            cornerPath.close();
            canvas.drawPath(cornerPath, cornerPaint);
        }
    }

    private void drawTopRightCorner(Canvas canvas){
        if(topRightRadius <= 0){
            return;
        }
        final int w = getWidth();
        Path cornerPath = new Path();
        cornerPath.moveTo(w-topRightRadius, 0);
        cornerPath.lineTo(w, 0);
        cornerPath.lineTo(w, topRightRadius);
        // From angle 0 at (w, r), sweeping -90° to (w - r, 0), the moveTo point.
        cornerPath.arcTo(new RectF(w - (topRightRadius * 2), 0, w, topRightRadius * 2), 0, -90.0f);
        cornerPath.close();
        canvas.drawPath(cornerPath, cornerPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas){
        if(bottomLeftRadius <= 0){
            return;
        }
        final int h = getHeight();
        Path cornerPath = new Path();
        cornerPath.moveTo(0,h - bottomLeftRadius);
        cornerPath.lineTo(0,h);
        cornerPath.lineTo(bottomLeftRadius, h);
        // From 90° at (r, h), sweeping 90° to (0, h - r), the start of the path.
        cornerPath.arcTo(new RectF(0,h - (bottomLeftRadius * 2), bottomLeftRadius * 2, h), 90.0f, 90.0f);
        cornerPath.close();
        canvas.drawPath(cornerPath, cornerPaint);
    }

    /**
     * 设置左上角的圆角半径
     *
     * @param radius 圆角半径
     */
    public void setDrawTopLeft(float radius) {
        this.topLeftRadius = radius;
        // Only a redraw is needed; radii do not affect measurement.
        invalidate();
    }

    /**
     * 设置右上角的圆角半径
     *
     * @param radius 圆角半径
     */
    public void setDrawTopRight(float radius) {
        this.topRightRadius = radius;
        invalidate();
    }

    /**
     * 设置左下角的圆角半径
     *
     * @param radius 圆角半径
     */
    public void setDrawBottomLeft(float radius) {
        this.bottomLeftRadius = radius;
        invalidate();
    }

    /**
     * 设置右下角的圆角半径
     *
     * @param radius 圆角半径
     */
    public void setDrawBottomRight(float radius) {
        this.bottomRightRadius = radius;
        invalidate();
    }

    public void setAllDiagonal(float radius) {
        this.topLeftRadius = radius;
        this.bottomRightRadius = radius;
        this.topRightRadius = radius;
        this.bottomLeftRadius = radius;
        invalidate();
    }

    /**
     * Keeps the top-left and bottom-right pair rounded and squares the other two corners.
     */
    public void setLeftDiagonal(float radius) {
        this.topLeftRadius = radius;
        this.bottomRightRadius = radius;
        this.topRightRadius = 0;
        this.bottomLeftRadius = 0;
        invalidate();
    }

    /**
     * Rounds the top-right and bottom-left pair only.
     */
    public void setRightDiagonal(float radius) {
        this.topLeftRadius = 0;
        this.bottomRightRadius = 0;
        this.topRightRadius = radius;
        this.bottomLeftRadius = radius;
        invalidate();
    }

    public void setTopDiagonal(float radius) {
        this.topLeftRadius = radius;
        this.topRightRadius = radius;
        this.bottomRightRadius = 0;
        this.bottomLeftRadius = 0;
        invalidate();
    }

    public void setBottomDiagonal(float radius) {
        this.topLeftRadius = 0;
        this.topRightRadius = 0;
        this.bottomRightRadius = radius;
        this.bottomLeftRadius = radius;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same measuring rules as RatioViewPager: a ratio must exceed 1 to act in the none case,
        // and phone ignores the incoming specs.
        int realWidth = MeasureSpec.getSize(widthMeasureSpec);
        int realHeight = MeasureSpec.getSize(heightMeasureSpec);
        switch (fixEdge){
            case height:
                // Height 300 with widthRatio 4 and heightRatio 3 gives an exact width of 400.
                super.onMeasure(MeasureSpec.makeMeasureSpec((int) (realHeight * widthRatio / heightRatio), MeasureSpec.EXACTLY), heightMeasureSpec);
                break;
            case width:
                super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(((int)(realWidth * heightRatio / widthRatio)), MeasureSpec.EXACTLY));
                break;
            case none:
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
                super.onMeasure(MeasureSpec.makeMeasureSpec(pWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (pWidth * heightRatio), MeasureSpec.EXACTLY));
                break;
        }
    }
}
