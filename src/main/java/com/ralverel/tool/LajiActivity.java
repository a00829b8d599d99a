/*
 * Looks up how a piece of garbage is sorted. Tapping the floating button URL-encodes the typed
 * name and sends it as the kw query value to a web search endpoint. The JSON reply is cut down to
 * its data array, which Gson parses into a list of maps. That list is stored in results and handed
 * to a new GarbageAdapter, which shows each entry's name and picks an icon and card colour from
 * its category.
 */
package com.ralverel.tool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.statusbar.helper.StatusBarHelper;
import com.app.support.dialog.ConnectionUtils;
import com.app.support.ItemClickListener;
import com.shared.util.helper.AppUtils;
import com.net.http.HtmlLoader;
import com.net.http.listener.OnResponseListener;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class LajiActivity extends AppCompatActivity {

	public TextInputEditText nameEditText;
	public RecyclerView recyclerView;
	public TextInputLayout nameInputLayout;
	private HashMap<String, Object> search = new HashMap<>();

	/**
	 * Holds the last parsed reply, one map per match. The adapter reads the name and category keys
	 * from each map.
	 */
	public ArrayList<HashMap<String, Object>> results = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_laji);

		// Statusbar
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.statusBarDarkFont(true);
		statusBar.statusBarColor(R.color.appbarColor);
		statusBar.navigationBarColor(R.color.backgroundColor);
		statusBar.fitsSystemWindows(true);
		statusBar.statusBarDarkAlpha(true, 0.2f);
		statusBar.init();

		// Set Toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("垃圾分类查询");
		setSupportActionBar(toolbar);
		// These calls show the up arrow, and the listener below makes tapping it act like the back
		// button.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
		final ExtendedFloatingActionButton searchbutton = (ExtendedFloatingActionButton) findViewById(R.id.fab);
		nameEditText = (TextInputEditText) findViewById(R.id.textInputEditText);
		nameInputLayout = (TextInputLayout) findViewById(R.id.textInputLayout);
		recyclerView = (RecyclerView) findViewById(R.id.rv);
		recyclerView.setItemViewCacheSize(9999);
		nameEditText.addTextChangedListener(new TextWatcher(){
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
					// Any error shown after an empty submit is cleared as soon as the user edits
					// the field again.
					nameInputLayout.setErrorEnabled(false);
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{

				}

				@Override
				public void afterTextChanged(Editable editable)
				{

				}
			});
		searchbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty field only shows the inline error, and no request is sent.
					if (AppUtils.isEmpty(nameEditText)) {
						nameInputLayout.setError("请输入垃圾名称");
						nameInputLayout.setErrorEnabled(true);
					} else if (!ConnectionUtils.isNetworkAvailable()) {
						ConnectionUtils.showLoading(LajiActivity.this);
						// Encode the search term so it stays a single query value
						String keyword;
						try {
							// Encoding keeps the text as one query value, so "a b&c" becomes
							// "a+b%26c" instead of starting a second parameter at the ampersand.
							keyword = URLEncoder.encode(nameEditText.getText().toString(), "UTF-8");
						} catch (UnsupportedEncodingException e) {
							// If the charset name is rejected, the raw text is sent unencoded.
							keyword = nameEditText.getText().toString();
						}
						HtmlLoader loader = HtmlLoader.create(LajiActivity.this, AppUtils.newStringBuilder("https://garbage.hzb-it.com/garbage/index/search?kw=").append(keyword).toString());
						loader.addHeader("Charset","UTF-8");
						loader.onResponseListener = new OnResponseListener(){
								@Override
								public void onResponse(String responses, Exception error)
								{
									// The dialog opened by showLoading is closed before parsing,
									// so it goes away even when parsing fails.
									ConnectionUtils.progressDialog.dismiss();
									try{
										// If extractString returns the text between the two
										// markers, a reply like
										// {"data":[{"name":"x","category":"y"}]} yields
										// [{"name":"x","category":"y". Appending "}]" restores the
										// closing brace and bracket that the end marker cut off.
										// Any parse failure is swallowed by the catch, leaving the
										// previous list and adapter on screen.
										results = new Gson().fromJson(ConnectionUtils.extractString(responses,"data\":","}]}").concat("}]"),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
										recyclerView.setAdapter(new GarbageAdapter(results));
										recyclerView.getAdapter().notifyDataSetChanged();
									}catch(Exception e){}
								}};
						loader.execute();
					}
				}
			});
	}

	/**
	 * Binds each result map to an item_laji card. The list is taken by reference, so it reflects
	 * whatever results held when the adapter was built.
	 */
	public class GarbageAdapter extends RecyclerView.Adapter<GarbageAdapter.GarbageViewHolder> {

		public ArrayList<HashMap<String, Object>> items;

		public GarbageAdapter(ArrayList<HashMap<String, Object>> items) {
			this.items = items;
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public void onBindViewHolder(GarbageViewHolder holder, int pos) {
			View view = holder.itemView;
			final MaterialCardView cardview1 = view.findViewById(R.id.cardview1);
			final MaterialCardView cardview2 = view.findViewById(R.id.cardview2);
			final ImageView imageview1 = view.findViewById(R.id.tp1);
			final TextView textview1 = view.findViewById(R.id.textview1);


				// The cast holds when Gson read the name as a JSON string, since it maps strings
				// inside Object-valued maps to String.
				textview1.setText((CharSequence) items.get(pos).get("name"));
				try{
					// At most one of these four label checks can match. An unknown label leaves
					// the icon and card colour as they were, and a missing category throws inside
					// the try and is ignored.
					if(items.get(pos).get("category").toString().equals("湿垃圾")){
						imageview1.setImageResource(R.drawable.laji_1);
						cardview2.setCardBackgroundColor(0xff664035);
					}
					if(items.get(pos).get("category").toString().equals("干垃圾")){
						imageview1.setImageResource(R.drawable.laji_2);
						cardview2.setCardBackgroundColor(0xff2c2b27);
					}
					if(items.get(pos).get("category").toString().equals("可回收物")){
						imageview1.setImageResource(R.drawable.laji_4);
						cardview2.setCardBackgroundColor(0xff104883);
					}
					if(items.get(pos).get("category").toString().equals("有害垃圾")){
						imageview1.setImageResource(R.drawable.laji_3);
						cardview2.setCardBackgroundColor(0xffe53122);
					}
				}catch(Exception e){

				}
			
			// A new listener is attached on every bind, replacing the one from the view's previous
			// position.
			cardview1.setOnClickListener(new ItemClickListener(this));
		}

		@Override
		public GarbageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater layoutInflater = (LayoutInflater) AppUtils.getSystemService(parent, Context.LAYOUT_INFLATER_SERVICE);
			// Inflating without a parent drops the root layout params from the XML, so the next
			// lines set full width and content height by hand.
			View view = layoutInflater.inflate(R.layout.item_laji, null);
			RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(layoutParams);
			return new GarbageViewHolder(view);
		}

		/**
		 * Only carries itemView, so onBindViewHolder looks up the child views again on each bind.
		 */
		public class GarbageViewHolder extends RecyclerView.ViewHolder{

			public GarbageViewHolder(View v) {
				super(v);
			}
		}

	}
}
