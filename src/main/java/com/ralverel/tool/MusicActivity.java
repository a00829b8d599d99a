/*
 * Builds a song-search screen. The toolbar's search item opens a bottom-sheet dialog that takes a
 * song or singer name and requests JSON results from a remote search endpoint. The song entries
 * are then shown in a two-column grid through the inner adapter. Results go into the shared
 * searchResult map and songList, which are reassigned on each parsed response. A MediaPlayer,
 * lyric view and seek bar share a progress runnable that pushes the playback position to both; the
 * player and the runnable are torn down in onDestroy.
 */
package com.ralverel.tool;

import lib.statusbar.core.StatusBar;
import com.app.common.loading.ConnectionUtils;
import com.app.common.NavigationListener;
import com.app.common.SheetToggleListener;
import com.app.common.ItemClickListener;
import com.net.http.HtmlLoader;
import com.net.http.callback.Callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gauravk.audiovisualizer.visualizer.BarVisualizer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hongdenglong.appandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import me.wcy.lrcview.LrcView;

public class MusicActivity extends AppCompatActivity {
	
	/**
	 * The same constant is used when the menu entry is added and in the switch of
	 * onOptionsItemSelected, so both stay in step.
	 */
	public static final int MENU_SEARCH_ID = 0;
	public RecyclerView resultRecyclerView;
	public TextView songNameView, singerNameView;
	public ImageView coverImageView, playImageView;
	/**
	 * Holds the whole parsed response as a generic map and is replaced by a new map on every
	 * parsed response.
	 */
	public HashMap<String, Object> searchResult = new HashMap<>();
	/**
	 * Holds the entries of the response's "abslist" array, read by the adapter under the keys
	 * "SONGNAME" and "ARTIST". The list is reassigned rather than refilled, so each new adapter
	 * gets the current list object.
	 */
	public ArrayList<HashMap<String, Object>> songList = new ArrayList<>();
	public MaterialCardView songCard, singerCard;
	public LrcView lyricView;
	public BarVisualizer visualizer;
	public SeekBar progressSeekBar;
	/**
	 * Created with the activity and released in onDestroy, after which it must not be touched.
	 */
	public MediaPlayer mediaPlayer = new MediaPlayer();
	public LinearLayout sheetLayout, bottomLayout;
	public Handler progressHandler = new Handler();
	
	/**
	 * Reposts itself every 300 ms whether or not playback runs, until it is removed in onDestroy.
	 */
	public Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			//如果播放器处于播放状态，则更新进度条
			if (mediaPlayer.isPlaying()) {
				final long position = mediaPlayer.getCurrentPosition();
				lyricView.updateTime(position);
				// The int cast holds for positions below Integer.MAX_VALUE ms, about 24.8 days.
				// The seek bar progress is in milliseconds, so its max has to use the same unit.
				progressSeekBar.setProgress((int) position);
			}
			//延迟300ms在发
			progressHandler.postDelayed(this, 300);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music);
		
		//状态栏
		StatusBar statusBar = StatusBar.with(this);
		statusBar.setTransparent(true);
		statusBar.setStatusBarColor(R.color.appbarColor);
		statusBar.setNavigationBarColor(R.color.appbarColor);
		statusBar.setFitsSystemWindows(true);
		statusBar.setDarkMode(true, 0.2f);
		statusBar.apply();
		
		//找组件
		Toolbar toolbar = findViewById(R.id.toolbar);
		resultRecyclerView = findViewById(R.id.rv);
		SmartRefreshLayout smartRefreshLayout = findViewById(R.id.srl);
		songNameView = findViewById(R.id.name1);
		singerNameView = findViewById(R.id.name2);
		coverImageView = findViewById(R.id.img);
		playImageView = findViewById(R.id.play);
		songCard = findViewById(R.id.card1);
		singerCard = findViewById(R.id.card2);
		lyricView = findViewById(R.id.lrcview);
		visualizer = findViewById(R.id.bar);
		progressSeekBar = findViewById(R.id.seekBar);
		bottomLayout = findViewById(R.id.bottom);
		sheetLayout = findViewById(R.id.sheet);
		
		//初始化
		toolbar.setTitle("音乐搜索器");
		
		////可以不用更新布局，提升速度
		resultRecyclerView.setItemViewCacheSize(9999);
		
		//设置
		setSupportActionBar(toolbar);
		// getSupportActionBar only returns the toolbar's bar after setSupportActionBar on the
		// previous line, so this order is required.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		//点击返回键
		toolbar.setNavigationOnClickListener(new NavigationListener(this));
		
		// BottomSheetBehavior.from throws IllegalArgumentException unless sheetLayout's layout
		// params carry a BottomSheetBehavior.
		BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetLayout);
		bottomLayout.setOnClickListener(new SheetToggleListener(behavior));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// SHOW_AS_ACTION_ALWAYS keeps the search icon in the toolbar.
		menu.add(0, MENU_SEARCH_ID, 0, "搜索歌曲").setIcon(R.drawable.ic_twotone_search_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mediaPlayer.reset();
		mediaPlayer.release();
		// Without this, the runnable would keep reposting after release and call isPlaying on the
		// released player.
		progressHandler.removeCallbacks(progressRunnable);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case MENU_SEARCH_ID:
				//点击搜索歌曲
				final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
				View v = View.inflate(this, R.layout.dialog_music, null);
				dialog.setContentView(v);
				// design_bottom_sheet is the dialog's sheet container, so this swaps its default
				// background for R.drawable.bottomsheet.
				dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottomsheet);
				dialog.show();
				
				//状态栏
				StatusBar dialogStatusBar = StatusBar.withDialog(this, dialog);
				dialogStatusBar.setFitsSystemWindows(true);
				dialogStatusBar.setNavigationBarColor(R.color.backgroundColor);
				dialogStatusBar.setDarkMode(true, 0.2f);
				dialogStatusBar.apply();
				
				//找组件
				final TextInputLayout inputLayout = v.findViewById(R.id.textInputLayout);
				final TextInputEditText text = v.findViewById(R.id.textInputEditText);
				MaterialButton button1 = v.findViewById(R.id.button1);
				MaterialButton button2 = v.findViewById(R.id.button2);
				
				//输入时隐藏错误信息
				text.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						// Runs on any edit, deletions included, so the error from an empty submit
						// vanishes as soon as the text changes.
						inputLayout.setErrorEnabled(false);
					}
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					
					@Override
					public void afterTextChanged(Editable s) {
					}
				});
				
				//点击取消按钮
				button1.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				
				//点击确认按钮
				button2.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						// isEmpty is true for null or zero length; whitespace-only input such as "
						// " is not empty and gets searched.
						if (TextUtils.isEmpty(text.getText())) {
							
							//为空则提示错误信息
							inputLayout.setError("请输入歌名/歌手");
							inputLayout.setErrorEnabled(true);
						} else {
							
							//不为空则关闭弹窗
							dialog.dismiss();
							
							//没有正在加载时，显示加载框并加载搜索结果
							if (!ConnectionUtils.isLoading()) {
								ConnectionUtils.showLoading(MusicActivity.this);
								// The query is URL-encoded as UTF-8, so "a b" is sent as "a+b".
								HtmlLoader loadSearchResult = HtmlLoader.create(MusicActivity.this, new StringBuilder("https://search.kuwo.cn/r.s?pn=0&rn=30&all=").append(URLEncoder.encode(text.getText().toString(), StandardCharsets.UTF_8)).append("&ft=music&newsearch=1&alflac=1&itemset=web_2013&client=kt&cluster=0&vermerge=1&rformat=json&encoding=utf8&show_copyright_off=1&pcmp4=1&ver=mbox&plat=pc&vipver=MUSIC_9.1.1.2_BCS2&devid=38668888&newver=1&issubtitle=1&pcjson=1").toString());
								loadSearchResult.addHeader("Charset", "UTF-8");
								// The callback is set before start() so it is in place when the
								// response arrives.
								loadSearchResult.callback = new Callback() {
									@Override
									public void onResult(String result, Exception error) {
										//关闭进度条加载
										ConnectionUtils.loadingDialog.dismiss();
										try {
											
											//刷新搜索结果
											searchResult.clear();
											songList.clear();
											// If parsing throws, the catch ends the handler before
											// a new adapter is set.
											searchResult = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
											// The "abslist" value comes back from Gson as generic
											// nested objects. Re-serializing it and parsing again
											// turns it into a list of maps; numbers inside those
											// maps become Double.
											songList = new Gson().fromJson(new Gson().toJson(searchResult.get("abslist")), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
											//--将搜索结果显示到下方
											resultRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
											// A new layout manager and adapter are set on every
											// search, so the grid restarts from the top with the
											// new list.
											resultRecyclerView.setAdapter(new SongAdapter(songList));
											resultRecyclerView.getAdapter().notifyDataSetChanged();
											
										} catch (Exception e) {}
									}
								};
								loadSearchResult.start();
							}
						}
					}
				});
				
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Binds song name and artist from each map into item_music cards. It reads the list it was
	 * given in place, without copying it.
	 */
	public class SongAdapter extends RecyclerView.Adapter {
		
		public ArrayList<HashMap<String, Object>> songs;
		
		public SongAdapter(ArrayList<HashMap<String, Object>> songs) {
			this.songs = songs;
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			@SuppressLint("InflateParams") 
			View v = inflater.inflate(R.layout.item_music, null);
			// The view is inflated without a parent, so explicit params are set: full width of its
			// column, height wrapping the content.
			v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			return new SongViewHolder(v);
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			final View v = holder.itemView;
			final MaterialCardView card = v.findViewById(R.id.cardview1);
			TextView song = v.findViewById(R.id.song);
			TextView singer = v.findViewById(R.id.singer);
			
			//把对应参数设置好
			song.setText((CharSequence) songs.get(position).get("SONGNAME"));
			singer.setText((CharSequence) songs.get(position).get("ARTIST"));
			
			//点击事件
			card.setOnClickListener(new ItemClickListener(this, position));
		}
		
		@Override
		public int getItemCount() {
			return songs.size();
		}
		
		/**
		 * The holder keeps no view references, so onBindViewHolder looks the views up again on
		 * every bind.
		 */
		public class SongViewHolder extends RecyclerView.ViewHolder{
			
			public SongViewHolder(View v) {
				super(v);
			}
		}
	}
}
