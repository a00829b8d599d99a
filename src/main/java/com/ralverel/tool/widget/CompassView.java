/*
 * Draws a compass face centred in the view: a fixed outer ring with a top marker, the heading in
 * large digits, and a dial of ticks, cardinal characters and degree labels that is turned by the
 * negative of the heading. Callers pass the heading to setDirectionAngle, which stores it and
 * requests a redraw only when it changes. onDraw then reads directionAngle and rebuilds every
 * shape from scratch. All sizes are pixel values fixed when the view is built, so the dial does
 * not scale with the view's measured size.
 */
package com.ralverel.tool.widget;

import toolkit.ui.util.DensityUtils;
import toolkit.util.common.text.StringHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.hongdenglong.appandroid.R;

public class CompassView extends View {

    // 画布对象
    public Canvas canvas;
    // 方向角度
    public float directionAngle = 0.0f;
    // 上一次的方向角度
    public float lastDirectionAngle = 0.0f;
    // 方向文字尺寸
    public final int cardinalTextSize = DensityUtils.sp2px(getContext(), 11f);
    // 角度文字尺寸
    public final int degreeTextSize = DensityUtils.sp2px(getContext(), 60f);
    // 刻度文字尺寸
    public final int labelTextSize = DensityUtils.sp2px(getContext(), 7f);
    // 刻度半径
    public final int radius = DensityUtils.dp2px(getContext(), 113);
    // 外圆半径
    public final int outerRadius = DensityUtils.dp2px(getContext(), 34) + radius;
    // 划线尺寸粗
    public final int thickStrokeWidth = DensityUtils.dp2px(getContext(), 2);
    // 划线尺寸精细
    public final int thinStrokeWidth = DensityUtils.dp2px(getContext(), 1);
    // 刻度长度
    public final int tickLength = DensityUtils.dp2px(getContext(), 11);
    // 细刻度大小
    public final int minorTickWidth = DensityUtils.dp2px(getContext(), 1.1f);
    // 粗刻度大小
    public final int majorTickWidth = DensityUtils.dp2px(getContext(), 1.3f);
    // 指针宽度
    public final int pointerWidth = DensityUtils.dp2px(getContext(), 19);
    // 内圆白色指针宽度
    public final int innerPointerWidth = DensityUtils.dp2px(getContext(), 22);
    // 刻度线移动距离
    public final int tickOffset = DensityUtils.dp2px(getContext(), 6);

    /**
     * Shared scratch rectangle reused by every getTextBounds call in onDraw, so its contents are
     * valid only right after the latest call.
     */
    public final Rect textBounds = new Rect();

    /**
     * Field initializers, including the getContext() calls that turn dp and sp into pixels, run
     * right after super(context, attrs) returns, so the context is already set when they execute.
     */
    public CompassView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 保存画布对象
        this.canvas = canvas;
        // 绘制背景颜色
        canvas.drawColor(getResources().getColor(R.color.backgroundColor));
        // Moves the origin to the canvas centre so every shape below can be placed by radius
        // alone; integer division drops half a pixel on odd sizes.
        canvas.translate(this.canvas.getWidth() / 2, this.canvas.getHeight() / 2);

        // 外大圆
        Paint outerRadiusPaint = new Paint();
        outerRadiusPaint.setAntiAlias(true);
        outerRadiusPaint.setStyle(Paint.Style.STROKE);
        outerRadiusPaint.setColor(Color.argb(0xFF, 50, 50, 50));
        outerRadiusPaint.setStrokeWidth(thinStrokeWidth);
        RectF outerRadiusF = new RectF(-outerRadius, -outerRadius, outerRadius, outerRadius);
        // Android measures arc angles clockwise from three o'clock, so these arcs cover -83 to 57
        // and 123 to 263 degrees, leaving a 66-degree gap at the bottom and a 14-degree gap at the
        // top where the marker sits.
        canvas.drawArc(outerRadiusF, -83, 140, false, outerRadiusPaint);
        canvas.drawArc(outerRadiusF, 123, 140, false, outerRadiusPaint);

        // 上指针
        Paint topPointerPaint = new Paint();
        topPointerPaint.setAntiAlias(true);
        topPointerPaint.setColor(Color.argb(0xFF, 50, 50, 50));
        Path topPointerPath = new Path();
        topPointerPath.moveTo(-pointerWidth / 2, -outerRadius + thinStrokeWidth);
        topPointerPath.lineTo(pointerWidth / 2, -outerRadius + thinStrokeWidth);
        // The apex sits about 0.87 of the width above the base, making the triangle nearly
        // equilateral. The products run in integer math left to right, so for a width of 38 it
        // computes 1444 - 361 = 1083, whose root 32.9 rounds to 33.
        topPointerPath.lineTo(0, -outerRadius - (int) (Math.sqrt(pointerWidth * pointerWidth - (pointerWidth / 2 * pointerWidth / 2)) + 0.5f) + thinStrokeWidth);
        topPointerPath.close();
        canvas.drawPath(topPointerPath, topPointerPaint);

        // 角度文本
        String degStr = String.valueOf((int) directionAngle);
        Paint degreeTextPaint = new Paint();
        degreeTextPaint.setAntiAlias(true);
        degreeTextPaint.setColor(getResources().getColor(R.color.editTextColor));
        degreeTextPaint.setTextSize(degreeTextSize);
        degreeTextPaint.getTextBounds(degStr, 0, degStr.length(), textBounds);
        Paint.FontMetricsInt fontMetricsInt = degreeTextPaint.getFontMetricsInt();
        // Ascent is negative, so this puts the text's vertical centre on y = 0: with ascent -56
        // and descent 15, (15 + 56) / 2 = 35.5 truncates to 35 and the baseline is 20.
        int baseline = -fontMetricsInt.descent + (int) ((fontMetricsInt.descent - fontMetricsInt.ascent) / 2f);
        // Only the digits are measured, so they are centred and the degree sign hangs to the
        // right. The heading was truncated, so 359.9 shows as 359.
        float textDegreeWidth = degreeTextPaint.measureText(degStr);
        canvas.drawText(StringHelper.concat(degStr, "\u00b0"), -textDegreeWidth / 2f, baseline, degreeTextPaint);

        // 逆时针旋转90度
        canvas.rotate(-90, 0, 0);

        // 红色半圆
        Paint directionRedArcPaint = new Paint();
        directionRedArcPaint.setAntiAlias(true);
        directionRedArcPaint.setColor(Color.argb(0xFF, 253, 57, 0));
        directionRedArcPaint.setStyle(Paint.Style.STROKE);
        directionRedArcPaint.setStrokeWidth(thickStrokeWidth);
        // 灰色半圆
        Paint directionDarkArcPaint = new Paint();
        directionDarkArcPaint.setAntiAlias(true);
        directionDarkArcPaint.setColor(Color.argb(0xFF, 155, 155, 155));
        directionDarkArcPaint.setStyle(Paint.Style.STROKE);
        directionDarkArcPaint.setStrokeWidth(thickStrokeWidth);
        RectF circlesF = new RectF(-radius, -radius, radius, radius);
        // After the -90 rotation, arc angle 0 points to twelve o'clock and the dial's north mark
        // sits at arcAngle. Red takes the shorter side between the top and north. For a heading of
        // 300, arcAngle is 60 and red spans 1 to 61. For a heading of 90, arcAngle is 270 and red
        // spans 270 to 359. Starting at 1 leaves a one-degree gap at the top.
        float arcAngle = 360 - directionAngle;
        if (arcAngle < 180) {
            canvas.drawArc(circlesF, 1, arcAngle, false, directionRedArcPaint);
            canvas.drawArc(circlesF, arcAngle, 359 - arcAngle, false, directionDarkArcPaint);
        } else {
            canvas.drawArc(circlesF, arcAngle, 359 - arcAngle, false, directionRedArcPaint);
            canvas.drawArc(circlesF, 1, arcAngle, false, directionDarkArcPaint);
        }

        // 再次旋转至竖直方向
        canvas.rotate(90, 0, 0);

        // 旋转画布对象到指南针的角度，使刻度线跟着旋转
        canvas.rotate(-directionAngle, 0, 0);

        // 画内小圆指针
        Paint innerPointerPaint = new Paint();
        innerPointerPaint.setAntiAlias(true);
        innerPointerPaint.setColor(Color.argb(0xFF, 255, 255, 255));
        // From here the canvas is turned by -directionAngle, so up is the dial's north. The red
        // triangle drawn next is narrower, so this white one shows as a border around it.
        Path innerPointerPath = new Path();
        innerPointerPath.moveTo(-innerPointerWidth / 2, -radius + thickStrokeWidth);
        innerPointerPath.lineTo(innerPointerWidth / 2, -radius + thickStrokeWidth);
        innerPointerPath.lineTo(0, -radius - (int) (Math.sqrt(innerPointerWidth * innerPointerWidth - (innerPointerWidth / 2 * innerPointerWidth / 2)) + 0.5f) + thickStrokeWidth);
        innerPointerPath.close();
        canvas.drawPath(innerPointerPath, innerPointerPaint);

        // 画内小圆上指针
        Paint innerTopPointerPaint = new Paint();
        innerTopPointerPaint.setAntiAlias(true);
        innerTopPointerPaint.setColor(Color.argb(0xFF, 253, 57, 0));
        Path innerTopPointerPath = new Path();
        innerTopPointerPath.moveTo(-pointerWidth / 2, -radius + thickStrokeWidth);
        innerTopPointerPath.lineTo(pointerWidth / 2, -radius + thickStrokeWidth);
        innerTopPointerPath.lineTo(0, -radius - (int) (Math.sqrt(pointerWidth * pointerWidth - (pointerWidth / 2 * pointerWidth / 2)) + 0.5f) + thickStrokeWidth);
        innerTopPointerPath.close();
        canvas.drawPath(innerTopPointerPath, innerTopPointerPaint);

        // 画刻度线
        Paint minorTickPaint = new Paint();
        minorTickPaint.setAntiAlias(true);
        minorTickPaint.setStyle(Paint.Style.FILL);
        // drawLine always strokes, so the stroke width, not the FILL style, sets tick thickness.
        minorTickPaint.setStrokeWidth(minorTickWidth);
        minorTickPaint.setColor(Color.argb(0xFF, 107, 107, 107));
        Paint majorTickPaint = new Paint();
        majorTickPaint.setAntiAlias(true);
        majorTickPaint.setStyle(Paint.Style.FILL);
        majorTickPaint.setStrokeWidth(majorTickWidth);
        majorTickPaint.setColor(Color.argb(0xFF, 155, 155, 155));
        Paint directionTextPaint = new Paint();
        directionTextPaint.setAntiAlias(true);
        directionTextPaint.setTextSize(cardinalTextSize);
        Paint labelTextPaint = new Paint();
        labelTextPaint.setAntiAlias(true);
        labelTextPaint.setColor(Color.argb(0xFF, 107, 107, 107));
        labelTextPaint.setTextSize(labelTextSize);
        // Each pass draws at most one mark at the top of the current frame, then turns the canvas
        // one degree clockwise. Mark i thus lands i degrees clockwise from the dial's north, and
        // after 360 turns the rotation is back where it started. Multiples of 90 get a thick tick
        // and a cardinal character, and other multiples of 30 get a thick tick and a number.
        // Remaining even degrees get a thin tick, and odd degrees get nothing.
        for (int i = 0; i < 360; i++) {
            if (i % 90 == 0) {
                canvas.drawLine(0, -radius + tickOffset, 0, -radius + tickLength + tickOffset, majorTickPaint);
                directionTextPaint.setColor(Color.argb(0xFF, 107, 107, 107));
                // All four characters are centred with this one character's bounds, so they share
                // a width and height.
                directionTextPaint.getTextBounds("北", 0, 1, textBounds);
                int width = textBounds.width();
                int height = textBounds.height();
                if (i == 0) {
                    directionTextPaint.setColor(Color.argb(0xFF, 253, 57, 0));
                    // The tick ends at -radius + tickOffset + tickLength, so the glyph's top lands
                    // about 0.6 tickOffset further in. With tickOffset 18, the offset term is
                    // (int)(28.8 + 0.5) = 29.
                    canvas.drawText("北", -width / 2, -radius + tickLength + height + (int) (tickOffset * 1.6 + 0.5), directionTextPaint);
                } else {
                    String direction;
                    directionTextPaint.setColor(Color.argb(0xFF, 107, 107, 107));
                    if (i == 90) {
                        direction = "东";
                        canvas.drawText(direction, -width / 2, -radius + tickLength + height + (int) (tickOffset * 1.6 + 0.5), directionTextPaint);
                    } else if (i == 180) {
                        direction = "南";
                        canvas.drawText(direction, -width / 2, -radius + tickLength + height + (int) (tickOffset * 1.6 + 0.5), directionTextPaint);
                    } else if (i == 270) {
                        direction = "西";
                        canvas.drawText(direction, -width / 2, -radius + tickLength + height + (int) (tickOffset * 1.6 + 0.5), directionTextPaint);
                    }
                }
            } else if (i % 30 == 0) {
                canvas.drawLine(0, -radius + tickOffset, 0, -radius + tickLength + tickOffset, majorTickPaint);
                String scaleStr = String.valueOf(i);
                labelTextPaint.getTextBounds(scaleStr, 0, scaleStr.length(), textBounds);
                int width = textBounds.width();
                int height = textBounds.height();
                // Labels are drawn in the rotated frame, so they turn with the dial and read
                // upright only near the top.
                canvas.drawText(scaleStr, -width / 2, -radius + tickLength + height + (int) (tickOffset * 1.6 + 0.5), labelTextPaint);
            } else if (i % 2 == 0) {
                canvas.drawLine(0, -radius + tickOffset, 0, -radius + tickLength + tickOffset, minorTickPaint);
            }
            // 旋转画布对象，划完一格后顺时针转一度
            canvas.rotate(1, 0, 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default measurement only: the drawing uses fixed pixel radii, so the dial does not
        // shrink to fit a smaller view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置指南针方向
     *
     * @param directionAngle 方向角度
     */
    public void setDirectionAngle(float directionAngle) {
        this.directionAngle = directionAngle;
        // Exact float comparison: 10.0 followed by 10.0 skips the redraw, while 10.0 followed by
        // 10.4 redraws even though both display 10.
        if (lastDirectionAngle != directionAngle) {
            // postInvalidateDelayed may be called off the UI thread. onDraw later runs on the UI
            // thread with whatever angle is stored at that moment.
            postInvalidateDelayed(0);
            lastDirectionAngle = directionAngle;
        }
    }
}
