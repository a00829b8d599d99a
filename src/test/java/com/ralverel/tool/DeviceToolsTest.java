/*
 * Tests the sensor and camera tools: the spirit level, the ruler, the metal detector and the
 * magnifier. Sensors are created with ShadowSensor and registered before each activity is built,
 * so the activity finds them when it registers. Readings are then pushed straight to the
 * registered listeners. The ruler draws onto a canvas that records calls instead of pixels, and
 * the magnifier's surface callbacks are invoked by hand because Robolectric creates no real
 * surface.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.View;

import com.ralverel.tool.widget.RulerView;
import com.white.progressview.CircleProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

import thirdparty.scanner.core.camera.CameraController;

@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {

    /**
     * The shadow of the application's SensorManager, where fake sensors and events are injected.
     */
    private static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    private static Sensor sensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors().addSensor(sensor);
        return sensor;
    }

    /**
     * Builds one event with the given values and delivers it to every listener registered for that
     * sensor.
     */
    private static void send(Sensor sensor, float... values) {
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /**
     * Text such as 20° parses to 20; text holding a decimal would fail to parse.
     */
    private static int degrees(CharSequence text) {
        return Integer.parseInt(text.toString().replace("°", ""));
    }

    @Test
    public void levelShowsTheTiltAndKeepsTheBubbleInsideTheLimit() {
        Sensor gravity = sensor(Sensor.TYPE_ACCELEROMETER);
        Sensor field = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class).setup().get();
        float centerX = level.levelView.centerPoint.x;
        send(field, 0f, 30f, -40f);
        // Gravity (0, -3.35, 9.21) has magnitude 9.8 and leans about 20° from the z axis, since
        // atan(3.35 / 9.21) is about 20°. The lean is entirely along y, so the vertical angle
        // reads 20 ± 1, the horizontal angle reads 0, and the bubble moves only in y.
        send(gravity, 0f, -3.35f, 9.21f);
        assertEquals(20, degrees(level.verticalText.getText()), 1);
        assertEquals(0, degrees(level.horizontalText.getText()));
        assertTrue(level.levelView.bubblePoint.y > level.levelView.centerPoint.y);
        assertEquals(centerX, level.levelView.bubblePoint.x, 0.5f);

        // Gravity (9.7, 0, 1.5) tilts about 81° along x. The bubble is pinned at the edge of the
        // limit circle: centre x plus limitRadius minus bubbleRadius.
        send(gravity, 9.7f, 0f, 1.5f);
        float maxOffset = level.levelView.limitRadius - level.levelView.bubbleRadius;
        assertTrue(degrees(level.horizontalText.getText()) > 70);
        assertEquals(centerX + maxOffset, level.levelView.bubblePoint.x, 0.5f);
    }

    /**
     * A canvas that draws nothing; it counts drawLine calls and records each label with its y
     * position.
     */
    static class RecordingCanvas extends Canvas {
        final List<String> labels = new ArrayList<>();
        final List<Float> labelY = new ArrayList<>();
        int lines;

        RecordingCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines++;
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            labels.add(text);
            labelY.add(y);
        }
    }

    @Test
    public void rulerDrawsCentimetresAtTheDisplayDensity() {
        RulerActivity ruler = Robolectric.buildActivity(RulerActivity.class).setup().get();
        RulerView view = ruler.rulerView;
        // Exact 300 by 800 measuring and layout give the ruler a fixed height to fill.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 800);
        RecordingCanvas canvas = new RecordingCanvas(Bitmap.createBitmap(300, 800, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // Centimetre spacing comes from the vertical dpi. At 254 dpi one centimetre is 100 px, so
        // 800 px gives 8 labels starting at "1", spaced 100 px apart, and 800 / 10 + 1 = 81
        // millimetre lines.
        float pixelsPerCentimetre = ruler.getResources().getDisplayMetrics().ydpi / 2.54f;
        assertEquals((int) (800 / pixelsPerCentimetre), canvas.labels.size());
        assertEquals("1", canvas.labels.get(0));
        assertEquals(pixelsPerCentimetre, canvas.labelY.get(1) - canvas.labelY.get(0), 0.01f);
        assertEquals((int) (800 / (pixelsPerCentimetre / 10)) + 1, canvas.lines);
    }

    @Test
    public void metalDetectorShowsTheFieldAndVibratesOnMetal() {
        Sensor field = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        JstcActivity detector = Robolectric.buildActivity(JstcActivity.class).setup().get();
        // A field of (30, 40, 0) totals 50 μT, shown with one decimal. This reading keeps the
        // first status text, shows progress 62 and does not vibrate.
        send(field, 30f, 40f, 0f);
        assertEquals("50.0 \u03bcT", detector.totalValueText.getText().toString());
        assertEquals("\u672a\u63a2\u6d4b\u5230\u91d1\u5c5e", detector.detectText.getText().toString());
        assertEquals(62, ((CircleProgressView) detector.totalMetalProgress).getProgress());
        Vibrator vibrator = (Vibrator) detector.getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());

        // A field of (60, 60, 0) totals about 84.9 μT: the status text changes, progress reads 100
        // and the vibrator runs.
        send(field, 60f, 60f, 0f);
        assertEquals("\u63a2\u6d4b\u5230\u91d1\u5c5e!", detector.detectText.getText().toString());
        assertEquals(100, detector.totalMetalProgress.getProgress());
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void magnifierPreviewsOnItsSurfaceAndReleasesTheCamera() {
        ActivityController<LjqActivity> controller = Robolectric.buildActivity(LjqActivity.class).setup();
        LjqActivity magnifier = controller.get();
        // Each callback registered on the fake holder is told that the surface exists, after which
        // the camera is expected to be previewing.
        for (SurfaceHolder.Callback callback : shadowOf(magnifier.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(magnifier.surfaceView.getHolder());
        }
        // The camera is read through the static CameraController.instance, the same object
        // Flashlight uses.
        Camera camera = CameraController.instance.camera;
        assertTrue(shadowOf(camera).isPreviewing());

        // Unchecking the switch hides the surface and releases the camera. Checking it again opens
        // a new Camera object, which is why instance.camera is read again.
        magnifier.cameraSwitch.setChecked(false);
        assertEquals(View.INVISIBLE, magnifier.surfaceView.getVisibility());
        assertTrue(shadowOf(camera).isReleased());

        magnifier.cameraSwitch.setChecked(true);
        Camera reopened = CameraController.instance.camera;
        assertTrue(shadowOf(reopened).isPreviewing());
        // Pausing the activity also releases the reopened camera.
        controller.pause();
        assertTrue(shadowOf(reopened).isReleased());
    }
}
