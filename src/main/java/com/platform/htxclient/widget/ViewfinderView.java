/*
 * Draws a translucent mask over the part of the view outside the CameraManager's framing
 * rectangle, as four rectangles above, left of, right of and below the frame. Nothing is drawn
 * until setCameraManager is called. drawViewfinder only invalidates the view, so the next draw
 * reads the current frame.
 */
package com.platform.htxclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import yedemo.CameraManager;

/**
 * Darkens the preview around the scan frame.
 */
public final class ViewfinderView extends View {
    /**
     * The leading 60 is the alpha, 0x60 or 96 of 255, so the mask is about 38 percent opaque
     * black.
     */
    public static final int MASK_COLOR = Color.parseColor("#60000000");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(MASK_COLOR);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        // The frame must be in this view's coordinates for the mask to line up with it.
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side strips span only from frame.top to frame.bottom, so the four rectangles tile
        // the area without overlap, which keeps the colour from doubling. Example: with width 1080
        // and frame (140, 400, 940, 1200), the strips cover 0 to 400 full width, 0 to 140 and 940
        // to 1080 beside the frame, and 1200 down to the view's height.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
    }
}
