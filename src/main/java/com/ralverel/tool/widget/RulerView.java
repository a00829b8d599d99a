/*
 * Draws tick marks from the top down to the view's height, sized and spaced from the display's
 * vertical dpi.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.hongdenglong.appandroid.R;

/**
 * A ruler down the left edge in real units from the display's density: unit type 1 is centimetres
 * in millimetre steps, any other inches in eighths.
 */
public class RulerView extends View {
    public int unitType;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnitType(int unitType) {
        // invalidate makes a unit change redraw at once.
        this.unitType = unitType;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ydpi = getResources().getDisplayMetrics().ydpi;
        // At 400 ydpi a centimetre is about 157 pixels, so millimetre steps are about 15.7 pixels
        // apart and the long tick is about 79 pixels.
        float pixelsPerUnit = unitType == 1 ? ydpi / 2.54f : ydpi;
        int steps = unitType == 1 ? 10 : 8;
        float step = pixelsPerUnit / steps;
        float longTick = pixelsPerUnit / 2;
        paint.setColor(getResources().getColor(R.color.editTextColor));
        paint.setTextSize(longTick / 3);
        paint.setStrokeWidth(Math.max(1, step / 8));
        for (int i = 0; i * step <= getHeight(); i++) {
            float y = i * step;
            // Whole units get the full long tick, half units three quarters of it, and every other
            // step half. Quarter and eighth inches therefore share the shortest length.
            float length = i % steps == 0 ? longTick : i % (steps / 2) == 0 ? longTick * 0.75f : longTick / 2;
            canvas.drawLine(0, y, length, y, paint);
            if (i % steps == 0 && i > 0) {
                // Labels skip 0 and sit right of the ticks, lowered by a third of the text size to
                // line up with their line.
                canvas.drawText(String.valueOf(i / steps), longTick * 1.2f, y + paint.getTextSize() / 3, paint);
            }
        }
    }
}
