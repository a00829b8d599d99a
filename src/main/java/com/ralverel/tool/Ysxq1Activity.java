/*
 * Shows the episode links of one video page as buttons, with the page URL and toolbar title taken
 * from intent extras. Once created, the activity schedules a single load 500 ms later that moves
 * to the main thread and fetches the page HTML. The response is cut into playlist sections, each
 * section becomes a tab, and the first section's entries fill the list. Picking a tab rebuilds the
 * list from the matching entry in the shared sections field, so it only works after the page has
 * loaded.
 */
package com.ralverel.tool;

import lib.systembar.core.SystemBarStyler;
import lib.tool.core.text.StringTool;
import lib.tool.core.BackClickListener;
import lib.tool.core.ItemClickListener;
import lib.http.core.HtmlLoader;
import lib.http.core.HtmlRequest;
import lib.service.core.internal.SystemServices;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.hongdenglong.appandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class Ysxq1Activity extends AppCompatActivity {
	
	
	/**
	 * Its background thread runs the single delayed page load scheduled in onPostCreate.
	 */
	public Timer timer = new Timer();
	
	public RecyclerView recyclerView;
	/**
	 * Raw HTML of each playlist section, in the same order as the tabs, so a tab's position
	 * indexes its section.
	 */
	public ArrayList<String> sections = new ArrayList<>();
	public ArrayList<String> htmlItems = new ArrayList<>();
	public HashMap<String, Object> currentItem = new HashMap<>();
	/**
	 * Parsed entries of the shown section; the current adapter holds this same list object, so
	 * clear() also empties what it displays until a new adapter is set.
	 */
	public ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();
	public ProgressBar progressBar;
	public TabLayout tabLayout;
	public TimerTask loadTask;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_ysxq1);
		
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		SystemBarStyler bar = SystemBarStyler.with(this);
bar.fitsSystemWindows(true);
bar.statusBarColor(R.color.appbarColor);
bar.navigationBarColor(R.color.backgroundColor);
bar.autoDarkModeEnable(true);
bar.statusBarDarkFont(true, 0.2f);
bar.init();
		
		
		
		// The title comes from the "name" extra, and the page to load comes from the "url" extra.
		toolbar.setTitle(getIntent().getStringExtra("name"));
		
		
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.getOverflowIcon().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
		Drawable up = toolbar.getNavigationIcon();
		// With home-as-up enabled the toolbar has a navigation icon, which is tinted black like
		// the overflow icon.
		up.setColorFilter(Color.parseColor("#000000"),PorterDuff.Mode.SRC_IN);
		
		toolbar.setNavigationOnClickListener(new BackClickListener(this));
		
		
		
		
		ImageView imageview = findViewById(R.id.imageview);
		recyclerView = findViewById(R.id.rv);
		// Keeps up to 9999 off-screen row views cached instead of handing them back for rebinding.
		recyclerView.setItemViewCacheSize(9999);
		
		SmartRefreshLayout srl = findViewById(R.id.srl);
		progressBar = findViewById(R.id.progressbar);
		AppBarLayout appBarLayout = findViewById(R.id.app_bar);
		CollapsingToolbarLayout ctl = findViewById(R.id.toolbar_layout);
		
		tabLayout = findViewById(R.id.tabs);
		
		TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					
					try {
						currentItem.clear();
						htmlItems.clear();
						itemList.clear();
						// Episode links of the playlist section that belongs to the chosen tab
						htmlItems = new ArrayList<String>(Arrays.asList(StringTool.substringBetween(sections.get(tab.getPosition()), "<li>", "</ul>").split("<li>")));
						for(int episodeIndex = 0; episodeIndex < htmlItems.size(); episodeIndex++) {
							currentItem = new HashMap<>();
							// Each entry map gets a "name" for the button label and a "url" cut
							// from the hidden span.
							currentItem.put("name", StringTool.substringBetween(htmlItems.get(episodeIndex), "class=\"copy_text\">", "<span")); 
							currentItem.put("url", StringTool.substringBetween(htmlItems.get(episodeIndex), "class=\"hidden-xs\">$", "</span>"));
							itemList.add(currentItem);
						}
						// A fresh adapter wraps the rebuilt list each time a tab is chosen.
						recyclerView.setAdapter(new VideoListAdapter(itemList));
						recyclerView.getAdapter().notifyDataSetChanged();
						
						
					} catch (Exception e) {
						// Do nothing
					}
					
				}
				
				@Override
				public void onTabUnselected(TabLayout.Tab tab) {
				}
				
				@Override
				public void onTabReselected(TabLayout.Tab tab) {
				}
			};
		// Register the listener only once
		tabLayout.addOnTabSelectedListener(listener);
	}
	
	@Override
	public void onPostCreate(Bundle _savedInstanceState) {
		super.onPostCreate(_savedInstanceState);
		loadTask = new TimerTask() {
			
			@Override
			public void run() {
				// The TimerTask runs on the Timer's own thread, so the work is posted to the main
				// thread, where the views may be changed.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// When isRestricted() returns true nothing is fetched and the progress bar
						// stays visible.
						if (!StringTool.isRestricted()) {
							HtmlLoader loader = HtmlLoader.create(Ysxq1Activity.this, getIntent().getStringExtra("url"));
							loader.addHeader("Charset", "UTF-8");
							loader.callback = new HtmlRequest.OnResponseListener() {
									 
									@Override
									public void onResponse(String _response, Exception e) {
										try {
											
											// Split the page into its playlist sections
											sections = new ArrayList<String>(Arrays.asList(StringTool.substringBetween(_response, "<div class=\"stui-pannel clearfix\" id=\"playlist\">", "<!-- end 播放模块 -->").split("<div class=\"stui-pannel clearfix\" id=\"playlist\">")));
											// One tab per playlist section
											{
												// With three playlist divs, the cut text starts
												// after the first marker and still holds the other
												// two, so splitting on the same marker gives three
												// sections.
												for(int sectionIndex = 0; sectionIndex < sections.size(); sectionIndex++) {
													TabLayout.Tab tab = tabLayout.newTab();
													// The tab label is the text between a fixed label
													// and the closing </h3>, trimmed.
													tab.setText(StringTool.substringBetween(sections.get(sectionIndex), "播放类型：", "</h3>").trim());
													// The second argument is true only while no tab
													// exists yet, so only the first tab added becomes
													// selected.
													tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
												}
											}
											// Episodes of the first section
											currentItem.clear();
											htmlItems.clear();
											itemList.clear();
											// With no sections, get(0) throws, and the catch puts a
											// message in place of the progress bar.
											htmlItems = new ArrayList<String>(Arrays.asList(StringTool.substringBetween(sections.get(0), "<li>", "</ul>").split("<li>")));
											for(int episodeIndex = 0; episodeIndex < htmlItems.size(); episodeIndex++) {
												currentItem = new HashMap<>();
												currentItem.put("name", StringTool.substringBetween(htmlItems.get(episodeIndex), "class=\"copy_text\">", "<span")); 
												currentItem.put("url", StringTool.substringBetween(htmlItems.get(episodeIndex), "class=\"hidden-xs\">$", "</span>"));
												itemList.add(currentItem);
											}
											recyclerView.setAdapter(new VideoListAdapter(itemList));
											recyclerView.getAdapter().notifyDataSetChanged();
											// Parsing succeeded, so the progress bar is replaced
											// by the list.
											progressBar.setVisibility(View.GONE);
											recyclerView.setVisibility(View.VISIBLE);
										} catch (Exception e1) {
											progressBar.setVisibility(View.GONE);
											Toast.makeText(Ysxq1Activity.this, "读取失败", Toast.LENGTH_SHORT).show();
										}
									}
								};
							loader.start();
						}
					}
				});
			}
		};
		// Runs once after 500 ms and does not repeat.
		timer.schedule(loadTask, 500);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer drops the load if it has not fired yet.
		timer.cancel();
	}
	
	
	/**
	 * Shows one button per entry map, labelled with its "name"; it keeps a reference to the list
	 * it is given rather than a copy.
	 */
	public class VideoListAdapter extends RecyclerView.Adapter {
		
		public ArrayList<HashMap<String, Object>> items;
		public VideoListAdapter(ArrayList<HashMap<String, Object>> items) {
			this.items = items;
		}
		
		@Override
		public int getItemCount() {
			return items.size();
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			
			
			MaterialButton button = holder.itemView.findViewById(R.id.button1);
			
			button.setText((CharSequence) items.get(position).get("name"));
			// The click handler receives this adapter and the row position, not the entry map
			// itself.
			button.setOnClickListener(new ItemClickListener(this, position));
			
			
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflating with a null parent drops the row root's layout parameters, so full-width,
			// wrap-height parameters are set by hand.
			View _view = ((LayoutInflater) SystemServices.getSystemService(parent, Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_video1, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			_view.setLayoutParams(_lp);
			return new ItemViewHolder(_view);
		}
		
		/**
		 * Holds only the row view; onBindViewHolder looks up the button again on each bind.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			
			public ItemViewHolder(View v) {
				super(v);
			}
		}
	}
}
