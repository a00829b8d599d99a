/*
 * Runs a keyword search and shows the hits as cards in a grid. The floating button checks that the
 * input is not empty, builds the request URL with the URL-encoded keyword, and hands it to an
 * HtmlLoader. The loader's callback cuts the posts array out of the response text and parses it
 * with Gson into a list of string-keyed maps. It then replaces both the activity's list field and
 * the RecyclerView's adapter with a fresh SearchAdapter over that list. SearchAdapter reads the
 * title and content keys of each map to fill one card per hit.
 */
package com.ralverel.tool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import lib.statusbar.core.StatusBar;
import lib.app.util.net.ConnectionUtils;
import lib.app.util.ItemClickListener;
import lib.http.core.HtmlLoader;
import lib.http.core.callback.ResultCallback;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public class GscActivity extends AppCompatActivity {
	
	/**
	 * Holds the latest parsed results; each successful search replaces this list rather than
	 * adding to it, and the adapter built at that moment reads the same list.
	 */
	public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	
	public TextInputEditText searchInput;
	public TextInputLayout searchInputLayout;
	public RecyclerView resultList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gsc);
		StatusBar.with(this)
		.transparentStatusBar(true)
		.statusBarColor(R.color.appbarColor)
		.navigationBarColor(R.color.backgroundColor)
		.fitsWindow(true)
		.statusBarAlpha(true, 0.2f)
		.init();
		final Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("古诗词查询");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Routes the toolbar's navigation click to onBackPressed, so the up arrow behaves like the
		// back key.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		
		CollapsingToolbarLayout toolbarLayout = findViewById(R.id.toolbar_layout);
		ExtendedFloatingActionButton fab = findViewById(R.id.fab);
		searchInput = findViewById(R.id.textInputEditText);
		searchInputLayout = findViewById(R.id.textInputLayout);
		resultList = findViewById(R.id.rv);
		resultList.setItemViewCacheSize(9999);
		
		searchInput.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					// Any edit clears the error set by an empty search, so the message goes away
					// as soon as the user starts typing.
					searchInputLayout.setErrorEnabled(false);
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					
				}
			});
		
		fab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty input only shows an error and sends nothing; input made only of
					// spaces is not empty and is still searched.
					if (searchInput.getText().toString().isEmpty()) {
						searchInputLayout.setError("请输入关键字");
						searchInputLayout.setErrorEnabled(true);
					} else {
						//开始请求网络
						if (!ConnectionUtils.isConnected()) {
							ConnectionUtils.showLoading(GscActivity.this);
							// The keyword is URL-encoded as UTF-8 and appended last, so spaces or
							// '&' in it cannot break the query string; for example "a b" is sent
							// as "a+b".
							HtmlLoader loader = HtmlLoader.create(GscActivity.this, "https://www.chuxincw.com/scWeapp/search/do?".concat("&a=YOUR_APP_KEY&t=1614065154&v=1.3&p=weapp&userCode=YOUR_USER_CODE&keyword=").concat(URLEncoder.encode(searchInput.getText().toString(), StandardCharsets.UTF_8)));
							loader.addHeader("Charset", "UTF-8");
							loader.resultCallback = new ResultCallback() {
								@Override
								public void onResult(String html, Exception exception) {
									// The loading dialog is dismissed before parsing, so it closes
									// even when the parsing below throws.
									ConnectionUtils.loadingDialog.dismiss();
									try {
										// Only the posts array is sliced from the raw body, and
										// ']' is added back to the text subString returns so Gson
										// reads a whole array, e.g. [{"title":"A","content":"B"}
										// plus ]. Gson turns each object into a HashMap with
										// String for string values and Double for numbers. If the
										// slice is not valid JSON, Gson throws before list or
										// adapter change, so the previous results stay on screen.
										list = new Gson().fromJson(ConnectionUtils.subString(html, "\"posts\":", "]").concat("]"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
										// A two-column vertical staggered grid lets cards with
										// texts of different lengths take different heights.
										resultList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
										resultList.setAdapter(new SearchAdapter(list));
										resultList.getAdapter().notifyDataSetChanged();
									} catch (Exception e) {
										
									}									
								}
							};
							loader.callback();
						}
					}
				}
			});
	}
	/**
	 * Binds one card per map. It keeps a reference to the list it was given, so getItemCount
	 * follows that list's current size.
	 */
	public class SearchAdapter extends RecyclerView.Adapter {
		
		public ArrayList<HashMap<String, Object>> _data;
		
		public SearchAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			MaterialCardView cardview1 = _view.findViewById(R.id.cardview1);
			TextView textview1 = _view.findViewById(R.id.textview1);
			TextView textview2 = _view.findViewById(R.id.textview2);
			
			// The cast holds because Gson yields String for JSON string values.
			textview1.setText((CharSequence) _data.get(_position).get("title"));
			// Newlines are removed so the content shows as one run of text, e.g. "ab\ncd" becomes
			// "abcd". A map without a content key would throw here, because toString is called on
			// the missing value.
			textview2.setText(_data.get(_position).get("content").toString().replace("\n", ""));
			// Each bind attaches a new listener with this adapter and the current position,
			// replacing the one left from the row the view showed before.
			cardview1.setOnClickListener(new ItemClickListener(this, _position));
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup _v, int _vt) {
			// Inflating with a null parent drops the layout attributes of the item's root, so
			// full-width, wrap-height params are set explicitly afterwards.
			View _view = ((LayoutInflater)_v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.item_gsc, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_view.setLayoutParams(_lp);
			return new SearchViewHolder(_view);
		}
		/**
		 * Keeps no view references; onBindViewHolder looks the card and text views up again on
		 * every bind.
		 */
		public class SearchViewHolder extends RecyclerView.ViewHolder {
			public SearchViewHolder(View v) {
				super(v);
			}
		}
	}
}
