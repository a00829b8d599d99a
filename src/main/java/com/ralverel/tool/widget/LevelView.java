/*
 * Draws a spirit level. onSizeChanged derives the centre and radii from the view's size and puts
 * the bubble back in the middle. onDraw paints both rings and the bubble, and isOutLimit lets
 * callers test a bubble position against a radius.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.hongdenglong.appandroid.R;

/**
 * The spirit level's dial: a limit circle sized from the view and the bubble at bubblePoint, which
 * LevelActivity moves by the device's tilt (xDegree pitch, yDegree roll, in radians).
 */
public class LevelView extends View {
    public double xDegree;
    public double yDegree;
    public float limitRadius;
    public float bubbleRadius;
    public PointF centerPoint = new PointF();
    public PointF bubblePoint = new PointF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Every resize recentres the bubble. A 400 by 600 view gives centre 200,300, limit radius
        // 180 and bubble radius 36.
        centerPoint = new PointF(width / 2f, height / 2f);
        bubblePoint = new PointF(centerPoint.x, centerPoint.y);
        limitRadius = Math.min(width, height) / 2f * 0.9f;
        bubbleRadius = limitRadius / 5;
    }

    /** Whether the bubble's centre lies farther than limit from the centre. */
    public boolean isOutLimit(PointF bubble, float limit) {
        // Distance is measured from centerPoint, which stays at 0,0 until the first size change.
        return Math.hypot(bubble.x - centerPoint.x, bubble.y - centerPoint.y) > limit;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width scales with the dial: 3 pixels for a limit radius of 180.
        paint.setStrokeWidth(limitRadius / 60);
        paint.setColor(getResources().getColor(R.color.editTextColor));
        canvas.drawCircle(centerPoint.x, centerPoint.y, limitRadius, paint);
        canvas.drawCircle(centerPoint.x, centerPoint.y, bubbleRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.fabColor));
        // The filled bubble is drawn last so it covers the rings where they overlap.
        canvas.drawCircle(bubblePoint.x, bubblePoint.y, bubbleRadius, paint);
    }
}
