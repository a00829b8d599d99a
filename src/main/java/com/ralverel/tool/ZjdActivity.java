/*
 * Shows text entered in a bottom sheet. The toolbar's back arrow goes through the shared
 * navigation listener, and the button opens the edit sheet with this activity.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hongdenglong.appandroid.R;

import app.ui.main.BottomSheetOpenListener;
import app.ui.main.NavigationClickListener;

/** The text sheet: its button opens the edit sheet, whose confirmed text shows here. */
public class ZjdActivity extends AppCompatActivity {
    /**
     * Public so that code given this activity can set the confirmed text on it.
     */
    public TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjd);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("文字输入");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set after setSupportActionBar, which installs its own navigation handling on the
        // toolbar.
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        textView = findViewById(R.id.text);
        findViewById(R.id.button).setOnClickListener(new BottomSheetOpenListener(this));
    }
}
