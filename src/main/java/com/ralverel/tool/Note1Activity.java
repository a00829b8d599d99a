/*
 * Sets up a rich-text note editor screen with full-screen status bar styling, a toolbar with an up
 * button, four formatting buttons and an undo/redo menu. onCreate configures the status bar, wires
 * the toolbar, stores the RichEditor in the editor field and hands this activity to each button
 * listener. The options menu later reads the same editor field, so it relies on onCreate having
 * run first.
 */
package com.ralverel.tool;

import app.statusbar.internal.StatusBarConfig;
import app.listener.internal.BoldClickListener;
import app.listener.internal.ItalicClickListener;
import app.listener.internal.StrikethroughClickListener;
import app.listener.internal.ToolbarNavigationListener;
import app.listener.internal.UnderlineClickListener;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.card.MaterialCardView;
import com.hongdenglong.appandroid.R;

import jp.wasabeef.richeditor.RichEditor;

public class Note1Activity extends AppCompatActivity {
    /**
     * Public and assigned only in onCreate; the menu handler below uses it, and Android delivers
     * menu callbacks after onCreate.
     */
    public RichEditor editor;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note1);
        
        StatusBarConfig statusBar = StatusBarConfig.with(this);
        statusBar.setFullScreen(true);
        statusBar.setTitleBarColor(R.color.appbarColor);
        statusBar.setContentBackgroundColor(R.color.backgroundColor);
        statusBar.setLightStatusBar(true);
        statusBar.setStatusBarAlpha(true, 0.2f);
        statusBar.setEdgeToEdge(true);
        // Set straight on the params field rather than through a setter, and placed before apply()
        // like every other setting.
        statusBar.params.titleBarPaddingTop = 32;
        statusBar.apply();
    
            
            
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Non-null here only because setSupportActionBar was called on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
        
        editor = findViewById(R.id.editor);
        // The same value goes to all four sides, in the order left, top, right, bottom.
        editor.setPadding(16, 16, 16, 16);
        
        // bold and italic ids come from the ad library's resources
        ((MaterialCardView) findViewById(pro.dxys.ad.R.id.bold)).setOnClickListener(new BoldClickListener(this));

        ((MaterialCardView) findViewById(pro.dxys.ad.R.id.italic)).setOnClickListener(new ItalicClickListener(this));

        ((MaterialCardView) findViewById(R.id.strikethrough)).setOnClickListener(new StrikethroughClickListener(this));

        ((MaterialCardView) findViewById(R.id.underline)).setOnClickListener(new UnderlineClickListener(this));
        
        
    }
    
    @Override
public boolean onCreateOptionsMenu(Menu menu) {
		//加载菜单资源
		MenuInflater inflater = getMenuInflater();	
		// Fills the menu from the menu_note resource; the handler below picks items from it by
		// title.
		inflater.inflate(R.menu.menu_note, menu);	
		
		// Items are matched by their displayed title text, not by id, so renaming a title in the
		// menu resource stops its branch from running; unmatched items go straight to the
		// superclass.
		return super.onCreateOptionsMenu(menu);	} @Override public boolean onOptionsItemSelected(MenuItem item) { String title = (String) item.getTitle(); if(title.equals("撤销")) { editor.undo();		}
	
		if(title.equals("重做")) { editor.redo();		}
    
    
    return super.onOptionsItemSelected(item);
}
    
}
