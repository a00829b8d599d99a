/*
 * Shows TV channels as a list of buttons. When ToolUtils.isNetworkAvailable() returns false,
 * onCreate shows a loading dialog and fetches a JSON channel list asynchronously. The callback
 * rebuilds itemList from the "tvlist" array, giving each entry a display name and a URL built from
 * its url value, then installs a TvListAdapter over that list. The inner adapter inflates one
 * button per row and passes each click, with its row position, to TvItemClickListener.
 */
package com.ralverel.tool;

import common.app.core.TvItemClickListener;
import common.app.core.util.ToolUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import common.net.http.HtmlLoader;
import common.net.http.callback.HtmlCallback;
import common.ui.bar.SystemBarStyler;
import common.view.helper.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.hongdenglong.appandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class TvActivity extends AppCompatActivity {
	
	
	/**
	 * Scratch map for the entry being built; the loop replaces it with a fresh map for each
	 * channel, so after loading it refers to the last entry added.
	 */
	public HashMap<String, Object> currentItem = new HashMap<>();
	
	public ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();
	public ArrayList<String> pageNames = new ArrayList<>();
	
	public RecyclerView recyclerView;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_tv);
		
		//设置通知栏颜色
		SystemBarStyler statusBarFix = SystemBarStyler.create(this);
		statusBarFix.statusBarDarkFont(true);
		statusBarFix.statusBarColor(R.color.appbarColor);
		statusBarFix.navigationBarColor(R.color.backgroundColor);
		statusBarFix.fitsSystemWindows(true);
		statusBarFix.statusBarAlpha(true,0.2f);
		statusBarFix.init();
		
		//为这个页面初始化配置顶部个性化设置
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("电视直播");
        setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
		// The toolbar's up arrow behaves like the system back key.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
				}
			});
		
		recyclerView = findViewById(R.id.rv);
		// Caches up to 9999 off-screen row views, so rows scrolled away are reused without being
		// bound again.
		recyclerView.setItemViewCacheSize(9999);
		
		SmartRefreshLayout refreshLayout = findViewById(R.id.srl);
		
		// The list is requested only when this call returns false; otherwise no adapter is ever
		// set and the list stays empty.
		if (!ToolUtils.isNetworkAvailable()) {
			//加载对话框
			ToolUtils.showLoading(this);
			final HtmlLoader loader = HtmlLoader.create(TvActivity.this, "http://tv.example:9999/tv.php?m=list");
			loader.put("Charset", "UTF-8");
			loader.callback = new HtmlCallback() {
				@Override
				public void onResult(String html, Exception error) {
					//关闭加载对话框
					ToolUtils.loadingDialog.dismiss();
					try {
						currentItem.clear();
						pageNames.clear();
						itemList.clear();
						HashMap<String, Object> map = new Gson().fromJson(html, new TypeToken<HashMap<String,Object>>(){}.getType());
						// map.get("tvlist") is an untyped Gson object tree, so it is written back
						// to JSON and parsed again into a typed list of maps. Example:
						// {"tvlist":[{"name":"News","url":"5"}]} yields one entry with name "News"
						// and url value "5".
						ArrayList<HashMap<String, Object>> tvlist = new Gson().fromJson(new Gson().toJson(map.get("tvlist")), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						for(int i = 0; i < tvlist.size(); i++) {
							android.util.Log.e("tvlist", "http://tv.example:9999/tv.php?id="+tvlist.get(i).get("url").toString());
							// A new map is needed for each channel because itemList stores
							// references; reusing one map would make every row show the last
							// channel.
							currentItem = new HashMap<>();
							currentItem.put("name", tvlist.get(i).get("name").toString());
							// The stored URL is the fixed query prefix followed by the entry's url
							// value, which is the same string the log line above prints.
							currentItem.put("url", "http://tv.example:9999/tv.php?id="+tvlist.get(i).get("url").toString());
							itemList.add(currentItem);
							}
						recyclerView.setAdapter(new TvListAdapter(itemList));
						recyclerView.getAdapter().notifyDataSetChanged();
						
						} catch (Exception e) {
						}
					}
				};
			loader.execute();
			}
		
		}
	
	public class TvListAdapter extends RecyclerView.Adapter {
		public ArrayList<HashMap<String, Object>> items;
		public TvListAdapter(ArrayList<HashMap<String, Object>> items) {
			this.items = items;
			}
		@Override
		public int getItemCount() {
			return items.size();
			}
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			View itemView = holder.itemView;
			Button channelButton = itemView.findViewById(R.id.button1);
			channelButton.setText((CharSequence) items.get(position).get("name"));
			channelButton.setOnClickListener(new TvItemClickListener(this, position));
			}
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// With a null parent the row layout's own root layout params are not applied, so full
			// width and content height are set explicitly.
			View itemView = ((LayoutInflater)AppUtils.getSystemService(parent, Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_sc, null);
			itemView.setLayoutParams(new RecyclerView.LayoutParams(
			RecyclerView.LayoutParams.MATCH_PARENT,
			RecyclerView.LayoutParams.WRAP_CONTENT
			));
			return new TvItemViewHolder(itemView);
			}
		
		public class TvItemViewHolder extends RecyclerView.ViewHolder {
			public TvItemViewHolder(View itemView) {
				super(itemView);
				}
			}
		}
	
	}
