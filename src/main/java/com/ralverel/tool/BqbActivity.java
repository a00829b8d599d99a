/*
 * Searches for emoji images and lists them in a RecyclerView. SearchListener runs on the floating
 * button, and RefreshListener handles pull-to-refresh and load-more; both receive this activity
 * with its public fields. EmojiAdapter shows the listed entries, building each image URL from a
 * fixed host plus the entry's "path" value. getCachedFilePath blocks until an image has been
 * downloaded to a file and returns its path, copyFile copies bytes between two paths, and
 * onDestroy deletes whatever file tempPath names.
 */
package com.ralverel.tool;

import lib.imageloader.core.FileRequest;
import lib.imageloader.core.target.FutureTarget;
import lib.imageloader.core.executor.RequestExecutors;
import lib.imageloader.core.ImageLoader;
import lib.statusbar.core.StatusBar;
import lib.tool.listeners.RefreshListener;
import lib.tool.listeners.PreviewListener;
import lib.tool.listeners.SearchListener;
import lib.utils.common.DensityUtils;
import lib.app.common.utils.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class BqbActivity extends AppCompatActivity {
	public int page = 0;
	{
		new HashMap<String,Object>();
	}
	public String query,tempPath=null,currentPath=null;
	public ArrayList<HashMap<String,Object>> items = new ArrayList<>(),newItems = new ArrayList<>();
	public TextInputLayout inputLayout;
	public TextInputEditText inputEditText;
	public SmartRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_bqb);
		StatusBar bar = StatusBar.with(this);
		bar.setTransparent(true);
		bar.setStatusBarColor(R.color.appbarColor);
		bar.setNavigationBarColor(R.color.backgroundColor);
		bar.setFitsSystemWindows(true);
		bar.setDarkMode(true,0.2f);
		bar.apply();
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("表情包搜索");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});
		CollapsingToolbarLayout toolbarLayout = findViewById(R.id.toolbar_layout);
		ExtendedFloatingActionButton fab = findViewById(R.id.fab);
		inputEditText=findViewById(R.id.textInputEditText);
		inputLayout=findViewById(R.id.textInputLayout);
		refreshLayout = findViewById(R.id.srl);
		recyclerView = findViewById(R.id.rv);
		// Keeps up to 9999 off-screen item views in the cache instead of recycling them. Scrolling
		// back then reuses the bound views without binding them and loading their images again.
		recyclerView.setItemViewCacheSize(9999);
		
		inputEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence _charSeq,int _start,int _count,int _after){
					// Clears any error shown on the input as soon as the user starts editing.
					inputLayout.setErrorEnabled(false);
				}

				@Override
				public void onTextChanged(CharSequence _charSeq,int _start,int _before,int _count){
				}

				@Override
				public void afterTextChanged(Editable _text){
				}
			});
		refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(this));
		fab.setOnClickListener(new SearchListener(this));
	}
	
	/**
	 * Builds an ordinary load request for url, copies it into a FileRequest that produces a File
	 * with the download options, and runs it into a FutureTarget. target.get() then blocks the
	 * calling thread until the download finishes or fails.
	 */
	public static String getCachedFilePath(BqbActivity activity, String url) {
		FileRequest request = ImageLoader.with(activity).newRequest().load(url);
		Objects.requireNonNull(request);
		// copy the request into one that downloads to a file
		FileRequest fileRequest = new FileRequest(request.loader, request.manager, File.class, request.context);
		// The model fields carry the url. Without them the copied request would have nothing to
		// load.
		fileRequest.model = request.model;
		fileRequest.modelSet = request.modelSet;
		fileRequest.apply(request);
		FileRequest downloadRequest = fileRequest.apply(FileRequest.DOWNLOAD_OPTIONS);
		FutureTarget target = new FutureTarget(Integer.MIN_VALUE, Integer.MIN_VALUE);
		downloadRequest.intoTarget(target, target, downloadRequest, RequestExecutors.defaultExecutor);
		try {
			return ((File) target.get()).getAbsolutePath();
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// tempPath may be null. Any exception from the delete is swallowed so destruction still
		// completes.
		try{
			DensityUtils.deleteFile(tempPath);
		}catch(Exception e){
		}
	}
	
	/**
	 * Copies _fromFile to _toFile in 1444-byte chunks and prints the running total after each
	 * chunk. Any exception is caught and printed, never thrown.
	 */
	public void copyFile(final String _fromFile, final String _toFile) {
		try{
			int byteRead = 0; // total bytes copied
			// If the source file does not exist, nothing is copied and no target file is created.
			if (new File(_fromFile).exists()) {
				InputStream inStream = new FileInputStream(_fromFile);
				FileOutputStream fs = new FileOutputStream(_toFile);
				byte[] buffer = new byte[1444];
				int length;
				while ((length = inStream.read(buffer)) != -1) {
					byteRead += length; // counting bytes
					System.out.println(byteRead);
					fs.write(buffer, 0, length);
					
				}
				inStream.close();
				fs.close();
			}
			new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
					}
				});
			} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Binds each map in the list it was given to one card. getItemCount reads that list's size.
	 */
	public class EmojiAdapter extends RecyclerView.Adapter {               
		public ArrayList<HashMap<String,Object>> items;
		
		public EmojiAdapter (ArrayList<HashMap<String,Object>> items) {
			this.items = items;
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater layoutInflater = (LayoutInflater) AppUtils.getSystemService(parent,
																			 Context.LAYOUT_INFLATER_SERVICE);
			// The view is inflated without a parent, so layout params from the XML are not
			// applied. Setting them here makes each item fill the width and wrap its height.
			View view = layoutInflater.inflate(R.layout.item_bza, null);
			RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
																		 RecyclerView.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(lp);
			return new EmojiViewHolder(view);
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			View itemView = holder.itemView;
			FrameLayout card = (MaterialCardView) itemView.findViewById(R.id.cardview1);
			ImageView image = (ImageView) itemView.findViewById(R.id.tp1);
			ImageLoader.with(BqbActivity.this).load(
			AppUtils.urlBuilder("https://image.dbbqb.com/").append(
			items.get(position).get("path")).toString()).into(image);
			// Here this is the adapter, not the activity. PreviewListener gets the adapter, the
			// ImageView and the tapped position.
			card.setOnClickListener(new PreviewListener(this,image,position));
		}
		@Override
		public int getItemCount() {
			return items.size();
		}
		public class EmojiViewHolder extends RecyclerView.ViewHolder {
			public EmojiViewHolder(View v) {
				super(v);
			}
		}
	}
}
