/*
 * Lists video entries taken from the HTML of a site's category page and shows them as cards in a
 * RecyclerView. onCreate requests page 1 built from baseUrl and page, and the callback cuts the
 * page's list markup into one string per entry, extracts name, link, image and two caption fields
 * into a map per entry, and installs a new adapter over videoList. Filter chips and
 * pull-to-refresh or load-more are handed to external listeners that receive this activity, and
 * the public fields are the state they share. The options menu opens a search screen.
 */
package com.ralverel.tool;

import com.bumptech.glide.Glide;
import app.statusbar.core.StatusBarHelper;
import app.tool.ui.net.ConnectionUtils;
import app.http.request.HtmlLoader;
import app.http.request.callback.LoadCallback;
import app.compat.content.helper.AppUtils;
import app.tool.ui.ChipListener1;
import app.tool.ui.ChipListener2;
import app.tool.ui.ChipListener3;
import app.tool.ui.ChipListener4;
import app.tool.ui.RefreshListener;
import app.tool.ui.ItemClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.hongdenglong.appandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Mhys1Activity extends AppCompatActivity {
	
	public HashMap<String, Object> currentItem = new HashMap<>();
	public ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> cachedList = new ArrayList<>();
	public int page = 1;
	public RecyclerView recyclerView;
	public String baseUrl;
	public SmartRefreshLayout refreshLayout;
	public ArrayList<String> entries = new ArrayList<>();
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mhys1);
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
		
		recyclerView = (RecyclerView) findViewById(R.id.rv);
		// A very large view cache keeps bound item views around instead of rebinding them while
		// scrolling.
		recyclerView.setItemViewCacheSize(9999);
		refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl);
		// The first page is fetched only inside this branch, which runs when
		// ConnectionUtils.isNetworkAvailable() returns false.
		if (!ConnectionUtils.isNetworkAvailable()) {
			ConnectionUtils.showLoading(this);
			baseUrl = "https://www.chok8.com/vodtype/dongman-";
			// The page URL is baseUrl, then the page number, then .html, so page 1 ends in
			// "dongman-1.html".
			final HtmlLoader loader = HtmlLoader.create(this, baseUrl + String.valueOf(page) + ".html");
			loader.addParam("Charset", "UTF-8");
			loader.callback = new LoadCallback() {
				@Override
				public void onResult(String html, Exception exception) {
					// The dialog is dismissed before parsing, whether or not the load returned
					// usable HTML.
					ConnectionUtils.loadingDialog.dismiss();
					// Any exception while parsing is caught and ignored, so a failed load leaves
					// the lists as cleared here and the adapter unchanged.
					try {
						currentItem.clear();
						entries.clear();
						videoList.clear();
						// Takes the markup from the first list-item marker up to the closing ul
						// tag and splits it on that same marker, giving one string per entry.
						entries = new ArrayList<>(Arrays.asList(ConnectionUtils.extractBetween(html, "<li class=\"col-md-7 col-sm-4 col-xs-3\">", "</ul>").split("<li class=\"col-md-7 col-sm-4 col-xs-3\">")));
						int entryCount = entries.size();
						for (int index = 0; index < entryCount; index++) {
							// A new map is made for each entry; reusing one map would make every
							// row in videoList point at the same data.
							currentItem = new HashMap<>();
							currentItem.put("name", ConnectionUtils.extractBetween(entries.get(index), "title=\"", "\""));
							// The href is site-relative, so the site origin is prepended to make a
							// full link.
							currentItem.put("url", "https://www.chok8.com" + ConnectionUtils.extractBetween(entries.get(index), "<a href=\"", "\""));
							currentItem.put("img", ConnectionUtils.extractBetween(entries.get(index), "data-original=\"", "\""));
							currentItem.put("name1", ConnectionUtils.extractBetween(entries.get(index), "<span class=\"pic-text text-right\">", "</span>"));
							currentItem.put("name2", ConnectionUtils.extractBetween(entries.get(index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
							videoList.add(currentItem);
						}
						// The adapter wraps the videoList instance itself, so later changes to
						// videoList show after a notify call.
						recyclerView.setAdapter(new VideoAdapter(videoList));
						recyclerView.getAdapter().notifyDataSetChanged();
					} catch (Exception e) {
						
					}
				}
			};
			loader.execute();
		}
		
		final Chip chip1 = (Chip) findViewById(R.id.chip1);
		final Chip chip2 = (Chip) findViewById(R.id.chip2);
		final Chip chip3 = (Chip) findViewById(R.id.chip3);
		final Chip chip4 = (Chip) findViewById(R.id.chip4);
		// Each chip listener receives its own chip first, then the other three chips.
		chip1.setOnClickListener(new ChipListener1(this, chip1, chip2, chip3, chip4));
		chip2.setOnClickListener(new ChipListener2(this, chip2, chip1, chip3, chip4));
		chip3.setOnClickListener(new ChipListener3(this, chip3, chip2, chip1, chip4));
		chip4.setOnClickListener(new ChipListener4(this, chip4, chip2, chip3, chip1));
		// One listener object handles both refresh and load-more, and gets this activity to reach
		// page, baseUrl and the lists.
		refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_mhys, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The search item is matched by its title text rather than by its menu id.
		if (((String)item.getTitle()).equals("搜索")) {
			Intent intent = new Intent();
			intent.setClass(this, Sou2Activity.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
	
	public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
			
			public ArrayList<HashMap<String, Object>> items;
			
			/**
			 * Keeps a reference to the given list, not a copy.
			 */
			public VideoAdapter(ArrayList<HashMap<String, Object>> items) {
				this.items = items;
			}
			
			@Override
			public int getItemCount() {
				return items.size();
			}
			
			@Override
			public void onBindViewHolder(VideoViewHolder holder, final int position) {
				View view = holder.itemView;
				MaterialCardView cardview1 = (MaterialCardView)view.findViewById(R.id.cardview1);
				MaterialCardView cardview2 = (MaterialCardView)view.findViewById(R.id.cardview2);
				ImageView imageview = (ImageView)view.findViewById(R.id.imageview1);
				TextView textview1 = (TextView)view.findViewById(R.id.textview1);
				TextView textview2 = (TextView)view.findViewById(R.id.textview2);
				TextView textview3 = (TextView)view.findViewById(R.id.textview3);
				// The image comes from videoList while the texts come from items; here both are
				// the same list because the adapter is built with videoList.
				Glide.with(Mhys1Activity.this).load(videoList.get(position).get("img")).into(imageview);
				textview1.setText((CharSequence)items.get(position).get("name"));
				textview2.setText((CharSequence)items.get(position).get("name1"));
				textview3.setText((CharSequence)items.get(position).get("name2"));
				// The click listener receives this adapter, the second card and the bound
				// position.
				cardview1.setOnClickListener(new ItemClickListener(this, cardview2, position));
			}
			
			@Override
			public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				// Inflated without a parent, so layout params are set explicitly: full width,
				// wrapped height.
				LayoutInflater inflater = (LayoutInflater)AppUtils.getSystemService(parent, Context.LAYOUT_INFLATER_SERVICE);
				View view = inflater.inflate(R.layout.item_video, null);
				view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
				return new VideoViewHolder(view);
			}
			
			public class VideoViewHolder extends RecyclerView.ViewHolder {
				
				public VideoViewHolder(View view) {
					super(view);
				}
			}
		}
}
