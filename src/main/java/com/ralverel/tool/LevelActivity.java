/*
 * Shows a bubble level that tilts with the phone, using the accelerometer and the magnetic-field
 * sensor. Listening starts in onResume and stops in onPause and onStop. Each sensor event stores
 * its reading in the shared arrays, then turns the latest pair into pitch and roll in radians.
 * updateLevel then moves the bubble on LevelView by those angles, keeps it inside the limit
 * circle, and shows both angles in whole degrees.
 */
package com.ralverel.tool;

import thirdparty.systembar.core.SystemBarStyle;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hongdenglong.appandroid.R;
import com.ralverel.tool.widget.LevelView;

/**
 * 水平仪
 *
 */
public class LevelActivity extends AppCompatActivity implements SensorEventListener {
    public LevelView levelView;
    public TextView horizontalText, verticalText;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    public float[] accelerometerValues = new float[3];
    public float[] geomagneticValues = new float[3];
    public float[] rotationMatrix = new float[9];
    public float[] orientationValues = new float[3];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Dark status-bar text on the app-bar colour, plus dark navigation icons, with automatic
        // dark-mode handling.
        SystemBarStyle barStyle = SystemBarStyle.with(this);
        barStyle.darkStatusBarFont(true);
        barStyle.statusBarColor(R.color.appbarColor);
        barStyle.navigationBarColor(R.color.backgroundColor);
        barStyle.darkNavigationBarIcons(true);
        barStyle.autoDarkMode(true,0.2f);
        barStyle.apply();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("水平仪");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // 导航监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's up arrow acts like the system back button.
                onBackPressed();
            }
        });
        levelView = (LevelView) findViewById(R.id.levelView);
        horizontalText = (TextView) findViewById(R.id.tvv_horz);
        verticalText = (TextView) findViewById(R.id.tvv_vertical);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onPause() {
        // Stopping sensor delivery while paused means no events reach views that are not visible.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Keep a copy, so the stored reading stays as it was when this event arrived.
                accelerometerValues = sensorEvent.values.clone();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagneticValues = sensorEvent.values.clone();
                break;
        }
        // Events come from one sensor at a time, so each one is combined with the most recent
        // stored reading of the other sensor.
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, geomagneticValues);
        // getOrientation fills azimuth, pitch and roll in radians at indices 0, 1 and 2.
        SensorManager.getOrientation(rotationMatrix, orientationValues);
        float pl = orientationValues[1];
        // Roll is negated before it drives the bubble's horizontal offset and the horizontal
        // reading.
        float rl = -orientationValues[2];
        updateLevel(rl, pl);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();

    }

    /**
     * Both angles are in radians. The scale makes a 90-degree tilt equal limitRadius pixels. For
     * example, with limitRadius 200 and roll 0.5236 (30°), the scale is about 127.3 and the bubble
     * moves about 66.7 px right.
     */
    public final void updateLevel(float rl, float pl) {
        double roll = rl;
        double pitch = pl;
        // Pitch goes to xDegree and roll to yDegree, both still in radians.
        levelView.xDegree = pitch;
        levelView.yDegree = roll;
        float limitRadius = levelView.limitRadius;
        // the bubble may move until its edge touches the limit circle
        float maxOffset = limitRadius - levelView.bubbleRadius;
        double scale = limitRadius / Math.toRadians(90.0);
        PointF center = levelView.centerPoint;
        // The bubble moves right for positive roll and down for positive pitch.
        double bubbleX = center.x + roll * scale;
        double bubbleY = center.y + scale * pitch;
        levelView.bubblePoint = new PointF((float) bubbleX, (float) bubbleY);
        // Uses the view's own test of whether the bubble lies beyond maxOffset from the centre.
        if (levelView.isOutLimit(levelView.bubblePoint, maxOffset)) {
            // keep the bubble on the limit circle, in the same direction from the center
            PointF bubble = levelView.bubblePoint;
            double radius = maxOffset;
            // atan2 returns -π..π, and this moves it into 0..2π. For example, a bubble 300 px
            // right of centre with maxOffset 150 gives angle 0 and is placed 150 px right of
            // centre.
            double angle = Math.atan2(bubble.y - levelView.centerPoint.y, bubble.x - levelView.centerPoint.x);
            if (angle < 0.0) {
                angle += Math.PI * 2;
            }
            double centerX = levelView.centerPoint.x;
            double newX = Math.cos(angle) * radius + centerX;
            double centerY = levelView.centerPoint.y;
            // This changes the same PointF object that levelView.bubblePoint refers to, so the
            // view draws the clamped position.
            bubble.set((float) newX, (float) (Math.sin(angle) * radius + centerY));
        }
        // Requests a redraw with the new bubble position.
        levelView.invalidate();
        // The int cast truncates toward zero, so 29.9° shows as 29° and -0.5° shows as 0°.
        horizontalText.setText(String.valueOf((int) Math.toDegrees(roll)) + "°");
        verticalText.setText(String.valueOf((int) Math.toDegrees(pitch)) + "°");
    }

}
