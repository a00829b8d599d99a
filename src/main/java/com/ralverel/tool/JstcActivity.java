/*
 * Reads the device's magnetic field sensor while the activity is in the foreground and shows each
 * axis reading, the field's magnitude and whether that magnitude reaches a fixed threshold.
 * onCreate looks up the views once. onResume registers the activity as the sensor listener and
 * onPause unregisters it, so readings arrive between those two calls. Each reading rewrites the
 * texts and the circular progress bar, and a reading at or above the threshold also triggers a
 * short vibration.
 */
package com.ralverel.tool;

import lib.statusbar.core.StatusBar;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hongdenglong.appandroid.R;
import com.white.progressview.CircleProgressView;

import java.math.BigDecimal;

public class JstcActivity extends AppCompatActivity implements SensorEventListener {
	
	// Field strength in μT from which metal counts as detected
	public double threshold;
	public CircleProgressView totalMetalProgress;
	public SensorManager sensorManager;
	public TextView xValueText;
	public TextView yValueText;
	public TextView zValueText;
	public TextView totalValueText;
	public TextView detectText;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_jstc);
		StatusBar bar = StatusBar.with(this);
		bar.setTransparent(true);
		bar.setStatusBarColor(R.color.appbarColor);
		bar.setNavigationBarColor(R.color.backgroundColor);
		bar.setFitsSystemWindows(true);
		bar.setDarkMode(true, 0.2f);
		bar.apply();
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("\u91d1\u5c5e\u63a2\u6d4b\u5668");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		
		xValueText = (TextView) findViewById(R.id.x);
		yValueText = (TextView) findViewById(R.id.y);
		zValueText = (TextView) findViewById(R.id.z);
		totalValueText = (TextView) findViewById(R.id.total);
		totalMetalProgress = (CircleProgressView) findViewById(R.id.totalMetalProgress);
		detectText = (TextView) findViewById(R.id.metalDetect);
	}
	
	@Override
	public void onPause() {
		// Unregistering stops sensor callbacks while the activity is not visible; it relies on
		// onResume having assigned sensorManager first.
		sensorManager.unregisterListener(this);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Each event delivered at this suggested rate runs onSensorChanged on this activity.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			float xValue = event.values[0];
			float yValue = event.values[1];
			float zValue = event.values[2];
			// Euclidean magnitude of the three axes, e.g. readings 30, 40 and 0 give 50 μT.
			double total = Math.sqrt(xValue * xValue + yValue * yValue + zValue * zValue);
			// Rounds half-up to two decimals, e.g. 50.125 becomes 50.13; the rounded value is both
			// shown and compared with the threshold.
			double roundedTotal = new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			xValueText.setText(xValue + " \u03bcT");
			yValueText.setText(yValue + " \u03bcT");
			zValueText.setText(zValue + " \u03bcT");
			totalValueText.setText(roundedTotal + " \u03bcT");
			// The threshold is set to 80 μT on every reading, so any other value assigned to the
			// field is overwritten by the next event.
			threshold = 80;
			if (roundedTotal < threshold) {
				detectText.setTextColor(getResources().getColor(R.color.editTextColor));
				detectText.setText("\u672a\u63a2\u6d4b\u5230\u91d1\u5c5e");
				// Percentage of the threshold, truncated by the int cast, e.g. 50.13 / 80 * 100 =
				// 62.66 gives 62; in this branch it stays below 100.
				int progress = (int) (roundedTotal / threshold * 100);
				totalMetalProgress.setReachBarColor(getResources().getColor(R.color.fabColor));
				totalMetalProgress.setProgress(progress);
			} else {
				detectText.setTextColor(Color.parseColor("#4CAF50"));
				detectText.setText("\u63a2\u6d4b\u5230\u91d1\u5c5e!");
				totalMetalProgress.setReachBarColor(Color.parseColor("#4CAF50"));
				totalMetalProgress.setProgress(100);
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// Vibrates for 100 ms on each reading at or above the threshold, so it repeats for
				// as long as the field stays that high.
				vibrator.vibrate(100);
			}
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
