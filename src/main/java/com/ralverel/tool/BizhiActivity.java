/*
 * Shows a list of wallpaper categories fetched over HTTP. onCreate styles the status bar and
 * toolbar, then, depending on a ConnectionUtils check, shows a loading dialog and sends the
 * request. The callback dismisses that dialog, parses the JSON in stages into the activity's three
 * fields and gives the resulting list to WallpaperAdapter. The adapter binds each entry's "name"
 * text and its "cover" image into one card.
 */
package com.ralverel.tool;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.systembar.helper.StatusBarHelper;
import com.common.ui.util.ConnectionUtils;
import com.common.ui.ItemClickListener;
import com.network.http.HttpRequest;
import com.network.http.callback.ResultCallback;
import com.support.content.service.ContextServices;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.hongdenglong.appandroid.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BizhiActivity extends AppCompatActivity {
	

	public RecyclerView recyclerView;
	/**
	 * The three fields hold successive stages of the parsed response. Each is replaced outright by
	 * the callback, never merged.
	 */
	public HashMap<String, Object> resultMap = new HashMap<>();
	public HashMap<String, Object> resData = new HashMap<>();
	public ArrayList<HashMap<String, Object>> categories = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_bizhi);
		StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
		statusBarHelper.setLightStatusBar(true);
		statusBarHelper.setStatusBarColor(R.color.appbarColor);
		statusBarHelper.setNavigationBarColor(R.color.backgroundColor);
		statusBarHelper.setFitsSystemWindows(true);
		statusBarHelper.setStatusBarAlpha(true, 0.2F);
		statusBarHelper.init();
		androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("壁纸大全");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Makes the toolbar's up arrow act like the system back key.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		
		recyclerView = (RecyclerView) findViewById(R.id.rv);
		if (!ConnectionUtils.isConnected()) {
			// The callback reads ConnectionUtils.progressDialog to dismiss this loading UI, so
			// both calls rely on that shared static dialog.
			ConnectionUtils.showLoading(this);
			// Fetch the wallpaper categories and show them in the list
			HttpRequest request = HttpRequest.create(BizhiActivity.this, "http://service.picasso.adesk.com/v1/lightwp/category");
			request.addParam("Charset", "UTF-8");
			request.callback = new ResultCallback() {
				@Override
				public void onResult(String result, Exception e) {
					ConnectionUtils.progressDialog.dismiss();
					try {
						// Gson turns nested values into generic maps and lists, so each level is
						// written back to JSON and parsed again with a TypeToken. For example,
						// {"res":{"category":[{"name":"A","cover":"u"}]}} gives resultMap with key
						// "res", then resData with key "category", then a one-entry categories
						// list.
						resultMap = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
						resData = new Gson().fromJson(new Gson().toJson(resultMap.get("res")), new TypeToken<HashMap<String, Object>>(){}.getType());
						categories = new Gson().fromJson(new Gson().toJson(resData.get("category")), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
						// A new adapter is built for each response and holds the parsed list
						// itself.
						recyclerView.setAdapter(new WallpaperAdapter(categories));
						recyclerView.getAdapter().notifyDataSetChanged();
					} catch(Exception ex) {
					}
				}
			};
			request.execute();
		}
	}
	
	public class WallpaperAdapter extends RecyclerView.Adapter {

		
		public ArrayList<HashMap<String, Object>> items;

		public WallpaperAdapter(ArrayList<HashMap<String, Object>> items) {
			this.items = items;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater layoutInflater = (LayoutInflater) ContextServices.getSystemService(parent, Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the XML root's layout params, so full-width,
			// wrap-height params are set by hand.
			View view = layoutInflater.inflate(R.layout.item_bz, null);
			RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(layoutParams);
			return new ItemViewHolder(view);	
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			View view = holder.itemView;

			FrameLayout cardView = (MaterialCardView) view.findViewById(R.id.cardview1);
			TextView textView = (TextView) view.findViewById(R.id.txt1);
			ImageView imageView = (ImageView) view.findViewById(R.id.tp1);

			
			// The value is cast to CharSequence, so a "name" that Gson parsed as a number or
			// object would throw ClassCastException here.
			textView.setText((CharSequence) items.get(position).get("name"));
			// Glide loads the "cover" value asynchronously and cancels any earlier load on this
			// reused ImageView.
			Glide.with(BizhiActivity.this).load(items.get(position).get("cover")).into(imageView);
			cardView.setOnClickListener(new ItemClickListener(this, position));
		}

		@Override
		public int getItemCount() {
			// An empty list shows no rows.
			return items.size();
		}

		/**
		 * The holder stores no view references, so onBindViewHolder looks up its views again on
		 * every bind.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public ItemViewHolder(View itemView) {
				super(itemView);
			}
		}
	}
}
