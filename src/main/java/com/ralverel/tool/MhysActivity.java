/*
 * Hosts a tabbed screen: a ViewPager filled by SectionsPagerAdapter with four sections and linked
 * to a TabLayout, under the same styled toolbar and system bars as the other screens. Its options
 * menu opens the search screen.
 */
package com.ralverel.tool;

import app.statusbar.core.StatusBarHelper;
import app.tool.ui.adapter.SectionsPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hongdenglong.appandroid.R;

public class MhysActivity extends AppCompatActivity {
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mhys);
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.setFitsSystemWindows(true);
		statusBar.setStatusBarColor(R.color.appbarColor);
		statusBar.setNavigationBarColor(R.color.backgroundColor);
		statusBar.setDarkFont(true);
		statusBar.setAutoDarkMode(true, 0.2f);
		statusBar.apply();
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("红灯笼影视");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		// With four pages and an offscreen limit of four, every page stays attached once created
		// instead of being rebuilt when the user switches tabs.
		viewPager.setOffscreenPageLimit(4);
		// The last argument is the number of sections, matching the offscreen limit above.
		viewPager.setAdapter(new SectionsPagerAdapter(getApplicationContext(), getSupportFragmentManager(), 4));
		TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
		tabs.setupWithViewPager(viewPager);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_mhys, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The search item is matched by title text and opens SouActivity, a different search
		// screen from the one used by Mhys1Activity.
		if (((String)item.getTitle()).equals("搜索")) {
			Intent intent = new Intent();
			intent.setClass(this, SouActivity.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
}
