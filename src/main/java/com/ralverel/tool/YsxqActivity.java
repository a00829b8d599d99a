/*
 * Shows a detail screen for one title whose name, image and page address arrive as Intent extras
 * "name", "img" and "url": a blurred header image, one tab per playlist section and a list of
 * episode buttons. Half a second after creation a one-shot timer task, posted back to the UI
 * thread, fetches the page, stores its playlist sections in `sections`, adds a tab for each and
 * fills `itemList` from the first section. Selecting a tab rebuilds `itemList` from that tab's
 * section. A second request reads a JSON config into `parsedUrl`. Each episode is a map with
 * "name" and "url" keys that LogAdapter renders as a button.
 */
package com.ralverel.tool;

import com.app.common.EpisodeClickListener;
import com.app.common.NavigationClickListener;
import com.app.common.util.ConnectionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ui.statusbar.StatusBarConfig;
import com.ui.statusbar.StatusBarParams;
import com.web.loader.HtmlLoader;
import com.web.loader.callback.Callback;

import jp.wasabeef.glide.transformations.BlurTransformation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class YsxqActivity extends AppCompatActivity {

	
	/**
	 * Carries the single delayed load and is cancelled in onDestroy.
	 */
	public Timer timer = new Timer();
	
	public TimerTask loadTask;
	
	public TabLayout tabLayout;
	public ProgressBar progressBar;
	public RecyclerView recyclerView;
	
	/**
	 * Raw HTML fragments, one per playlist, indexed in the same order as the tabs.
	 */
	public ArrayList<String> sections = new ArrayList<>();
	public ArrayList<String> episodes = new ArrayList<>();
	public HashMap<String, Object> currentItem = new HashMap<>();
	/**
	 * The same list object is handed to each new LogAdapter, so clearing it also empties the
	 * adapter that is still attached.
	 */
	public ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();
	
	public String parsedUrl;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		
		setContentView(R.layout.activity_ysxq);
		Toolbar _toolbar = (Toolbar) findViewById(R.id.toolbar);
		StatusBarConfig config = StatusBarConfig.get(this);
		// Use the toolbar as the title bar of the status bar config
		if (_toolbar != null) {
			// A fitMode of 0 is replaced with 1; any other mode is kept.
			if (config.fitMode == 0) {
				config.fitMode = 1;
			}
			StatusBarParams params = config.params;
			params.titleView = _toolbar;
			params.titleViewEnabled = true;
		}
        config.setBackgroundColor(R.color.backgroundColor);
        config.setLightMode(true);
        config.setStatusVisible(false, 0.2f);
        config.setNavigationVisible(true, 0.2f);
		config.apply();
		_toolbar.setTitle(getIntent().getStringExtra("name"));
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.getOverflowIcon().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
		_toolbar.getNavigationIcon().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
        _toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
		ImageView imageview = (ImageView) findViewById(R.id.imageview);
		// The image address comes from the "img" extra and is drawn with a blur of radius 25.
		Glide.with(this).asBitmap().load(getIntent().getStringExtra("img"))
				.apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
				.into(imageview);
		recyclerView = (RecyclerView) findViewById(R.id.rv);
		// Keeps up to 9999 off-screen item views cached instead of rebinding them while scrolling.
		recyclerView.setItemViewCacheSize(9999);
		SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
		CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor("#FFFFFF"));
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.parseColor("#FFFFFF"));
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				try {
					// The old episode data is cleared in place before the chosen tab's section is
					// parsed.
					currentItem.clear();
					episodes.clear();
					itemList.clear();
					// The tab position indexes `sections`, which works because the tabs were added
					// in the same order.
					String episodeList = ConnectionUtils.extract(sections.get(tab.getPosition()),"<li><a","</ul>");
					// Each piece after splitting on the anchor-start marker becomes one episode
					// entry.
					String[] splits = episodeList.split("<li><a");
					episodes = new ArrayList<>(Arrays.asList(splits));
					for(int episodeIndex = 0; episodeIndex < episodes.size(); episodeIndex++) {
						currentItem = new HashMap<>();
						currentItem.put("name", ConnectionUtils.extract(episodes.get(episodeIndex),"title='","'"));
						// The href value is appended to a fixed site prefix, so a path such as
						// "/play/1.html" becomes prefix + "/play/1.html".
						currentItem.put("url", "http://www.97kpz.com".concat(ConnectionUtils.extract(episodes.get(episodeIndex),"href='","'")));
						itemList.add(currentItem);
					}
					// A fresh adapter wraps the rebuilt list on every tab change.
					recyclerView.setAdapter(new LogAdapter(itemList));
					recyclerView.getAdapter().notifyDataSetChanged();
				}catch(Exception e){
				}
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// TimerTask runs on the Timer's background thread, so all view and loader work is posted
		// to the UI thread.
		loadTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
						// The page is fetched only when isConnectionBlocked returns false; the
						// config request below runs in either case.
						if (!ConnectionUtils.isConnectionBlocked()) {
							HtmlLoader pageLoader = HtmlLoader.get(YsxqActivity.this, getIntent().getStringExtra("url"));
							pageLoader.setParam("Charset","UTF-8");
							pageLoader.callback = new Callback() {

								@Override
								public void onResult(String result, Exception e) {
									try{
										// The playlist region is cut out first, then split on the
										// same container marker so each resulting piece holds one
										// playlist.
										String playlists = ConnectionUtils.extract(result,"<div class=\"stui-pannel stui-pannel-bg clearfix\" id=\"playlist\">","<!-- 播放列表-->");
										String[] splits = playlists.split("<div class=\"stui-pannel stui-pannel-bg clearfix\" id=\"playlist\">");
										// `sections` is assigned before tabs are added because
										// adding the first tab to an empty TabLayout selects it,
										// which runs onTabSelected against `sections`.
										sections = new ArrayList<>(Arrays.asList(splits));
										for(int sectionIndex = 0; sectionIndex < sections.size(); sectionIndex++) {
											// The tab title is the text between the icon image tag
											// and "</h3>", trimmed.
											tabLayout.addTab(tabLayout.newTab().setText(ConnectionUtils.extract(sections.get(sectionIndex),"<img src=\"/statics/icon/icon_30.png\"/>","</h3>").trim()));
										}
										currentItem.clear();
										episodes.clear();
										itemList.clear();
										// Split always yields at least one element, so index 0
										// exists; an exception from any parsing step goes to the
										// catch below.
										String episodeList = ConnectionUtils.extract(sections.get(0),"<li><a","</ul>");
										String[] splits2 = episodeList.split("<li><a");
										episodes = new ArrayList<>(Arrays.asList(splits2));
										for(int episodeIndex = 0; episodeIndex < episodes.size(); episodeIndex++) {
											currentItem = new HashMap<>();
											currentItem.put("name", ConnectionUtils.extract(episodes.get(episodeIndex),"title='","'"));
											currentItem.put("url", "http://www.97kpz.com".concat(ConnectionUtils.extract(episodes.get(episodeIndex),"href='","'")));
											itemList.add(currentItem);
										}
										recyclerView.setAdapter(new LogAdapter(itemList));
										recyclerView.getAdapter().notifyDataSetChanged();
										// The list replaces the progress bar only after a
										// successful parse. On failure a message does.
										progressBar.setVisibility(View.GONE);
										recyclerView.setVisibility(View.VISIBLE);
									}catch(Exception e1){
										// 错误
										progressBar.setVisibility(View.GONE);
										Toast.makeText(YsxqActivity.this, "读取失败", Toast.LENGTH_SHORT).show();
									}
								}
							};
							pageLoader.execute();
						}
						// The config address comes from a string resource.
						HtmlLoader configLoader = HtmlLoader.get(YsxqActivity.this, getString(R.string.配置链接));
						configLoader.setParam("Charset","UTF-8");
						configLoader.callback = new Callback() {

							@Override
							public void onResult(String result, Exception e) {
								try{
									// The response must be a JSON object; it is read into a map
									// keyed by its top-level names.
									HashMap<String, Object> config = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
									// The cast fails if that value is not a string, and the
									// exception leaves `parsedUrl` unchanged.
									parsedUrl = (String) config.get("解析地址");
								}catch(Exception e2){
									// 错误
								}
							}
						};
						configLoader.execute();
                    }
                });
            }
        };
        // Runs once, 500 milliseconds after onPostCreate.
        timer.schedule(loadTask, 500);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling discards the load task if it has not started yet.
		timer.cancel();
	}

	/**
	 * Decodes with Base64.DEFAULT and builds a string in the named charset, using UTF-8 when the
	 * name is null or empty. Malformed Base64 makes Base64.decode throw IllegalArgumentException.
	 * An unsupported charset is printed and "" is returned.
	 */
	public static String decodeBase64(YsxqActivity activity, String str, String charsetName) {
		String outStr = "";
		if (TextUtils.isEmpty(charsetName)) {
			charsetName = "UTF-8";
		}
		byte[] bytes = Base64.decode(str, Base64.DEFAULT);
		try {
			outStr = new String(bytes, charsetName);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return outStr;
	}

	/**
	 * Renders each map in the given list as one button labelled with its "name" value.
	 */
	public class LogAdapter extends RecyclerView.Adapter<LogAdapter.MyViewHolder> {

		public ArrayList<HashMap<String, Object>> _data;

		public LogAdapter(ArrayList<HashMap<String, Object>> _arr) {
			// Keeps the caller's list itself, so changes to that list show up here.
			_data = _arr;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = (LayoutInflater) _viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Without a parent the layout's root params are dropped, which is why explicit params
			// follow.
			View _v = _inflater.inflate(R.layout.item_video1, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new MyViewHolder(_v);
		}

		@Override 
		public void onBindViewHolder(MyViewHolder _holder, final int _position) {
			View _itemView = _holder.itemView;
			MaterialButton button1 = _itemView.findViewById(R.id.button1);
			button1.setText((CharSequence) _data.get(_position).get("name"));
			// The listener gets this adapter and the bound position so the click can be matched to
			// an entry in `_data`.
			button1.setOnClickListener(new EpisodeClickListener(this, _position));
		}

		@Override
		public int getItemCount() {
			return _data.size();
		}

		public class MyViewHolder extends RecyclerView.ViewHolder {
			public MyViewHolder(View v) {
				super(v);
			}
		}
	}

}
