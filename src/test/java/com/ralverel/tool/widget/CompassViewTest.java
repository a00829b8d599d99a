/*
 * Draws a CompassView at three headings on a canvas that records every drawText call, then checks
 * the heading label and the dial labels.
 */
package com.ralverel.tool.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompassViewTest {

    /**
     * Records each string before drawing it, so the test reads the drawn texts in order without
     * inspecting pixels.
     */
    static class TextCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();

        TextCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    @Test
    public void drawsTheWholeDegreesOfAnyHeading() {
        CompassView view = new CompassView(RuntimeEnvironment.getApplication(), null);
        // The view is laid out at 800 by 800 to give draw a size, matching the bitmap below.
        view.layout(0, 0, 800, 800);

        // Headings are truncated to whole degrees, not rounded: 90.5 shows 90 and 359.9 shows 359
        // rather than 360.
        float[] angles = {0f, 90.5f, 359.9f};
        String[] shown = {"0\u00b0", "90\u00b0", "359\u00b0"};
        for (int i = 0; i < angles.length; i++) {
            view.setDirectionAngle(angles[i]);
            TextCanvas canvas = new TextCanvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
            view.draw(canvas);
            // The heading label is always the first text drawn; the dial adds the four compass
            // points and tick numbers such as 30 and 330.
            assertEquals(shown[i], canvas.texts.get(0));
            assertTrue(canvas.texts.containsAll(List.of("北", "东", "南", "西", "30", "330")));
        }
    }
}
