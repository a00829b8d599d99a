package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the lyrics view library (no registry serves it): loads LRC text ("[mm:ss.xx]line")
 * and draws the lines around the current one, which updateTime moves to the line sung at that time.
 */
public class LrcView extends View {
    private static final Pattern LINE = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)](.*)");
    public final List<Long> times = new ArrayList<>();
    public final List<String> lines = new ArrayList<>();
    public int currentLine;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void loadLrc(String lrc) {
        times.clear();
        lines.clear();
        for (String row : lrc.split("\n")) {
            Matcher line = LINE.matcher(row.trim());
            if (line.matches()) {
                times.add((long) (Long.parseLong(line.group(1)) * 60000 + Double.parseDouble(line.group(2)) * 1000));
                lines.add(line.group(3).trim());
            }
        }
        currentLine = 0;
        invalidate();
    }

    public void updateTime(long time) {
        int line = 0;
        while (line + 1 < times.size() && times.get(line + 1) <= time) {
            line++;
        }
        // The current line changes at once here, with no scrolling animation as in the library.
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float size = 16 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(size);
        for (int i = 0; i < lines.size(); i++) {
            paint.setColor(i == currentLine ? Color.rgb(0xD3, 0x2F, 0x2F) : Color.GRAY);
            canvas.drawText(lines.get(i), getWidth() / 2f, getHeight() / 2f + (i - currentLine) * size * 1.8f, paint);
        }
    }
}
