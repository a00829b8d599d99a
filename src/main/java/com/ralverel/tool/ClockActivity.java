package com.ralverel.tool;

import O0Ooou16bO0Ooou6d0u16b.O0o0ou16fO0o0ou37bu16f.oOooOu119oOooOu1051u119.O0OOou168O0OOoua9au168_2;
import O0Ooou16bO0Ooou6d0u16b.O0o0ou16fO0o0ou37bu16f.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a;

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

/**
 * A full-screen clock that shows the time and date and refreshes once per second.
 */
public class ClockActivity extends AppCompatActivity {
    public TickerView timeView;
    public TextView dateText;
    public Timer timer = new Timer();
    public TimerTask task;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        O0OOou168O0OOoua9au168_2 barSettings=O0OOou168O0OOoua9au168_2.Oo00oƀOo00oરƀ(this);
        barSettings.O0OOoŨO0OOoચŨ(oOooou11aoOooou44eu11a.FLAG_HIDE_BAR);
        barSettings.O0Oo0ũO0Oo0ಒũ();
        // This keeps the display on while the clock is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        timeView = (TickerView) findViewById(R.id.tickerView);
        dateText = (TextView) findViewById(R.id.textView);

        timeView.setAnimationInterpolator(new OvershootInterpolator());
        timeView.setCharacterLists("0123456789");

        task = new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's background thread, so view updates are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Hours use the 24-hour format. For example, 9:05:07 pm shows as 21:05:07.
                        timeView.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
                        dateText.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
                   }
                });
            }
        };
        // The first tick runs immediately and later ticks follow every 1000 ms. Because the rate
        // is fixed, late ticks are run back to back to catch up.
        timer.scheduleAtFixedRate(task,0,1000);
    }
}
