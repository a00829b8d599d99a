/*
 * Shows the detail of one entry whose data URL comes from the launching intent's "url" extra.
 * After the views are bound, an HtmlLoader fetches that URL. Its callback slices three JSON
 * fragments out of the response: the info object, the authorInfo object and the aboutInfos array.
 * It parses each with Gson and writes them to the title, content and author views and to a
 * RecyclerView backed by AboutAdapter. All steps run in that order inside one try, so a failure at
 * an earlier fragment leaves every later view unfilled.
 */
package com.ralverel.tool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import lib.statusbar.core.StatusBar;
import lib.app.util.net.ConnectionUtils;
import lib.http.core.HtmlLoader;
import lib.http.core.callback.ResultCallback;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hongdenglong.appandroid.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GsxqActivity extends AppCompatActivity {
	
	/**
	 * Replaced by the parsed info object; its title and content keys feed the two top text views.
	 */
	public HashMap<String, Object> info = new HashMap<>();
	public HashMap<String, Object> authorInfo = new HashMap<>();
	public ArrayList<HashMap<String, Object>> aboutInfos = new ArrayList<>();
	
	public TextView titleView;
	public TextView authorView;
	public TextView contentView;
	public RecyclerView aboutList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gsxq);
		StatusBar.with(this)
		.transparentStatusBar(true)
		.statusBarColor(R.color.backgroundColor)
		.navigationBarColor(R.color.backgroundColor)
		.fitsWindow(true)
		.statusBarAlpha(true, 0.2f)
		.init();		
		titleView = findViewById(R.id.textview1);
		authorView = findViewById(R.id.textview2);
		contentView = findViewById(R.id.textview3);
		aboutList = findViewById(R.id.rv);
		aboutList.setItemViewCacheSize(9999);
		
		
		//开始加载网络
		if (!ConnectionUtils.isConnected()) {
			ConnectionUtils.showLoading(this);
			// The caller must put the request URL in the "url" extra of the intent that starts
			// this activity.
			HtmlLoader loader = HtmlLoader.create(this, getIntent().getStringExtra("url"));
			loader.addHeader("Charset", "UTF-8");
			loader.resultCallback = new ResultCallback() {
					@Override
					public void onResult(String html, Exception e) {
						// Dismissed before parsing, so the dialog closes even if a fragment below
						// fails to parse.
						ConnectionUtils.loadingDialog.dismiss();
						try {
							//Main数据
							info = new Gson().fromJson(ConnectionUtils.subString(html, "\"info\":", "}").concat("}"), new TypeToken<HashMap<String, Object>>(){}.getType());
							titleView.setText(info.get("title").toString());
							// The content value carries HTML markup; Html.fromHtml turns tags such
							// as <br> into styled text instead of showing them literally.
							contentView.setText(Html.fromHtml(info.get("content").toString()));
							//作者信息
							authorInfo = new Gson().fromJson(ConnectionUtils.subString(html, "\"authorInfo\":", "}").concat("}"), new TypeToken<HashMap<String, Object>>(){}.getType());
							// Only the author object's title key is shown.
							authorView.setText(authorInfo.get("title").toString());
							//相关信息
							aboutInfos = new Gson().fromJson(ConnectionUtils.subString(html, "\"aboutInfos\":", "]").concat("]"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							// The adapter is set only after info, author and related items have
							// all parsed, so any earlier failure leaves the list without an
							// adapter.
							aboutList.setAdapter(new AboutAdapter(aboutInfos));
							aboutList.getAdapter().notifyDataSetChanged();
						} catch (Exception error) {
							
						}
					}
				};
			loader.callback();
		}
	}
	/**
	 * Binds one row per related item, with both title and content rendered from HTML.
	 */
	public class AboutAdapter extends RecyclerView.Adapter {
		
		public ArrayList<HashMap<String, Object>> _data;
		
		public AboutAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			TextView aboutTitleView = _view.findViewById(R.id.textview1);
			TextView aboutContentView = _view.findViewById(R.id.textview2);
			
			// Both casts need string values, which Gson supplies for JSON strings; Html.fromHtml
			// then renders their markup.
			String aboutTitle = (String) _data.get(_position).get("title");
			String aboutContent = (String) _data.get(_position).get("content");
			aboutTitleView.setText(Html.fromHtml(aboutTitle));
			aboutContentView.setText(Html.fromHtml(aboutContent));
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup _v, int _vt) {
			// Inflates through the activity's base context. Because the parent is null, the root's
			// layout attributes are dropped, so full-width, wrap-height params are set explicitly.
			View _view = ((LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.item_gsxq, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_view.setLayoutParams(_lp);
			return new AboutInfoViewHolder(_view);
		}
		/**
		 * Keeps no view references; onBindViewHolder looks the text views up again on every bind.
		 */
		public class AboutInfoViewHolder extends RecyclerView.ViewHolder {
			public AboutInfoViewHolder(View v) {
				super(v);
			}
		}
	}
}
