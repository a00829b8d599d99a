/*
 * A full-screen clock that keeps the display on and refreshes an animated time readout and a date
 * line once a second. A java.util.Timer drives a TimerTask on its own thread, which posts each
 * update to the UI thread. onDestroy cancels the timer so no tick fires after the activity is
 * gone.
 */
package com.ralverel.tool;

import lib.statusbar.core.StatusBar;
import lib.statusbar.core.BarFlags;

import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hongdenglong.appandroid.R;
import com.robinhood.ticker.TickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ClockActivity extends AppCompatActivity {
    public TickerView timeView;
    public TextView dateText;
    public Timer timer = new Timer();
    public TimerTask task;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        StatusBar barSettings=StatusBar.with(this);
        barSettings.hideBars(BarFlags.FLAG_HIDE_BAR);
        barSettings.apply();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        timeView = (TickerView) findViewById(R.id.tickerView);
        dateText = (TextView) findViewById(R.id.textView);

        timeView.setAnimationInterpolator(new OvershootInterpolator());
        // Only digits are listed, so just they roll in the ticker animation while the colons stay
        // fixed.
        timeView.setCharacterLists("0123456789");

        task = new TimerTask() {
            public void run() {
                // Timer tasks run off the main thread, so view updates have to be posted back
                // here.
                runOnUiThread(new Runnable() {
                    public void run() {
                        timeView.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
                        dateText.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
                   }
                });
            }
        };
        // A delay of 0 gives an immediate first tick, then one every 1000 ms at a fixed rate.
        timer.scheduleAtFixedRate(task,0,1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching views of a destroyed activity.
        timer.cancel();
    }
}
