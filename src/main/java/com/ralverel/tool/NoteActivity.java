/*
 * Shows the note list screen with a titled toolbar and an extended floating action button.
 * onCreate styles the status bar, sets up the toolbar as the action bar with an up button, and
 * passes this activity to the toolbar navigation listener and the button's click listener.
 */
package com.ralverel.tool;

import app.statusbar.internal.StatusBarConfig;
import app.listener.internal.NoteNavigationListener;
import app.listener.internal.FabClickListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.hongdenglong.appandroid.R;

public class NoteActivity extends AppCompatActivity {
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        
        StatusBarConfig statusBar = StatusBarConfig.with(this);
        statusBar.setFullScreen(true);
        statusBar.setTitleBarColor(R.color.appbarColor);
        statusBar.setContentBackgroundColor(R.color.backgroundColor);
        statusBar.setLightStatusBar(true);
        statusBar.setStatusBarAlpha(true, 0.2f);
        // Unlike the editor screen, no edge-to-edge mode or title bar top padding is set before
        // applying.
        statusBar.apply();
    
            
            
        Toolbar toolbar = findViewById(R.id.toolbar);
        // This screen shows a fixed title, while the editor screen clears its own.
        toolbar.setTitle("便签/记事本");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new NoteNavigationListener(this));
        
        ExtendedFloatingActionButton fab = findViewById(R.id.fab);
        // The listener receives the activity itself, not the button, as its context.
        fab.setOnClickListener(new FabClickListener(this));
    }
}
