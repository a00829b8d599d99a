/*
 * Shows a grid or list of images scraped from a web page whose title and address arrive as the
 * intent extras "name" and "url". When ToolUtils.isNetworkAvailable() returns false, the page is
 * fetched asynchronously. The callback cuts out the block of list items, takes each item's
 * data-src value, prefixes it with "https:", and collects the results in itemList. A
 * TxxqImageAdapter then loads each image with Glide and passes card clicks, with their position,
 * to TxxqItemClickListener. The progress bar is hidden on both success and failure.
 */
package com.ralverel.tool;

import common.app.core.TxxqItemClickListener;
import common.app.core.util.ToolUtils;
import com.bumptech.glide.Glide;
import common.net.http.HtmlLoader;
import common.net.http.callback.HtmlCallback;
import common.ui.bar.SystemBarStyler;
import common.view.helper.AppUtils;

import android.content.Context;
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

import com.google.android.material.card.MaterialCardView;
import com.hongdenglong.appandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class TxxqActivity extends AppCompatActivity {
	
	
	/**
	 * Scratch map for the entry being built; replaced with a fresh map for each image so that
	 * itemList entries stay distinct.
	 */
	public HashMap<String, Object> itemMap = new HashMap<>();
	
	public ArrayList<String> htmlParts = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();
	
	public RecyclerView recyclerView;
	public int partIndex;
	public ProgressBar progressBar;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_txxq);
		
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
		// A missing "name" extra leaves the title null, and a missing "url" extra reaches
		// HtmlLoader.create below as null.
		toolbar.setTitle(getIntent().getStringExtra("name"));
        setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
				}
			});
		
		recyclerView = findViewById(R.id.rv);
		recyclerView.setItemViewCacheSize(9999);
		
		SmartRefreshLayout refreshLayout = findViewById(R.id.srl);
		progressBar = findViewById(R.id.progressbar);
		
		// The page is requested only when this call returns false; otherwise no request is made
		// and the views keep their layout state.
		if (!ToolUtils.isNetworkAvailable()) {
			final HtmlLoader loader = HtmlLoader.create(TxxqActivity.this, getIntent().getStringExtra("url"));
			loader.put("Charset", "UTF-8");
			loader.callback = new HtmlCallback() {
				@Override
				public void onResult(String html, Exception error) {
					try {
						itemMap.clear();
						htmlParts.clear();
						itemList.clear();
						// Takes the text that ToolUtils.substringBetween returns between the item
						// marker and "</ul>", then splits it on the same marker. String.split
						// reads the marker as a regex, and it has no special characters, so it
						// matches literally: "A<li class=\"tx-box size big\">B" gives ["A", "B"],
						// one part per list item.
						htmlParts = new ArrayList<>(Arrays.asList(ToolUtils.substringBetween(html, "<li class=\"tx-box size big\">", "</ul>").split("<li class=\"tx-box size big\">")));
						// partIndex is a field used as the loop counter. After the loop it equals
						// the number of parts.
						for(partIndex = 0; partIndex < htmlParts.size(); partIndex++) {
							itemMap = new HashMap<>();
							itemMap.put("img", "https:".concat(ToolUtils.substringBetween(htmlParts.get(partIndex), "data-src=\"", "\"")));
							itemList.add(itemMap);
							}
						recyclerView.setAdapter(new TxxqImageAdapter(itemList));
						recyclerView.getAdapter().notifyDataSetChanged();
						// The spinner is swapped for the list only after the adapter is set. If
						// parsing throws, the catch swaps it for a message.
						progressBar.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						
						} catch (Exception e) {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(TxxqActivity.this, "读取失败", Toast.LENGTH_SHORT).show();
						}
					}
				};
			loader.execute();
			}
		
		}
	
	public class TxxqImageAdapter extends RecyclerView.Adapter {
		public ArrayList<HashMap<String, Object>> items;
		public TxxqImageAdapter(ArrayList<HashMap<String, Object>> items) {
			this.items = items;
			}
		@Override
		public int getItemCount() {
			return items.size();
			}
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			View itemView = holder.itemView;
			MaterialCardView cardView = itemView.findViewById(R.id.cardview1);
			ImageView imageView = itemView.findViewById(R.id.tp1);
			// Glide.with(this activity) ties the request to the activity's lifecycle, so loads
			// stop when the screen is destroyed.
			Glide.with(TxxqActivity.this).load(items.get(position).get("img")).into(imageView);
			// The listener gets the adapter and the bound position, so it can look up the clicked
			// entry in items.
			cardView.setOnClickListener(new TxxqItemClickListener(this, position));
			}
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// With a null parent the root layout params from item_bza are not applied, so full
			// width and content height are set here.
			View itemView = ((LayoutInflater)AppUtils.getSystemService(parent, Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_bza, null);
			itemView.setLayoutParams(new RecyclerView.LayoutParams(
			RecyclerView.LayoutParams.MATCH_PARENT,
			RecyclerView.LayoutParams.WRAP_CONTENT
			));
			return new TxxqImageViewHolder(itemView);
			}
		
		public class TxxqImageViewHolder extends RecyclerView.ViewHolder {
			public TxxqImageViewHolder(View itemView) {
				super(itemView);
				}
			}
		}
	
}
