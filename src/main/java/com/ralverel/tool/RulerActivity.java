/*
 * Shows a full-screen ruler view with the system bars hidden and its unit type set once at
 * creation.
 */
package com.ralverel.tool;

import shared.statusbar.core.StatusBar;
import shared.statusbar.core.BarFlags;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hongdenglong.appandroid.R;
import com.ralverel.tool.widget.RulerView;

public class RulerActivity extends AppCompatActivity {
    public RulerView rulerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);
        StatusBar manager = StatusBar.with(this);
        // Unlike the other screens here, the bars are hidden by a flag instead of being coloured.
        manager.setFlags(BarFlags.FLAG_HIDE_BAR);
        manager.apply();
        rulerView = (RulerView) findViewById(R.id.rulerView);
        rulerView.setUnitType(1); //设置单位制
    }
}
