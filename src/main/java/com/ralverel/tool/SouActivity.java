/*
 * Sets up a search screen with the same bar styling, toolbar, search field and result list as
 * Sou1Activity and Sou2Activity. onCreate wires the up arrow to onBackPressed, turns off the
 * field's error on each edit and passes this activity to SouSearchClickListener on the floating
 * button. The public fields are left for that listener and other outside code to fill; onCreate
 * sets no adapter. EpisodeVideoAdapter shows each result as an image loaded through Glide from the
 * activity's videoItems, a name, an episode line and an extra line. Clicks on the outer card go to
 * SouCardClickListener with the inner card and the position.
 */
package com.ralverel.tool;

import com.bumptech.glide.Glide;
import lib.statusbar.core.StatusBarHelper;
import app.ui.main.SouCardClickListener;
import app.ui.main.SouSearchClickListener;
import lib.util.system.service.lookup.AppUtils;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class SouActivity extends AppCompatActivity {

	/**
	 * Empty at construction; no code in this class fills it.
	 */
	public HashMap<String, Object> requestParams = new HashMap<>();
	public ArrayList<HashMap<String, Object>> videoItems = new ArrayList<>();

	public TextInputEditText searchEditText;
	

	
	public TextInputLayout searchInputLayout;

	public RecyclerView videoList;
	

	/**
	 * Created in the constructor, so callers never see it null.
	 */
	public ArrayList<String> searchHistory;
	
	/**
	 * Defaults to 0 and is not updated here.
	 */
	public int page;

	/**
	 * Initializers run first, so all collection fields exist before this body and before onCreate.
	 */
	public SouActivity() {
		new ArrayList<>();
		searchHistory = new ArrayList<>();
	}

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_sou);
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.setFitsSystemWindows(true);
		statusBar.setStatusBarColor(R.color.appbarColor);
		statusBar.setNavigationBarColor(R.color.backgroundColor);
		statusBar.setTransparentStatusBar(true);
		statusBar.setStatusBarDarkFont(true,0.2f);
		statusBar.init();

		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setTitle("影视搜索");
		setSupportActionBar(mToolbar);
		// Depends on the preceding setSupportActionBar call; before it, the action bar would be
		// null.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		CollapsingToolbarLayout toolbarLayout = findViewById(R.id.toolbar_layout);
		ExtendedFloatingActionButton fab = findViewById(R.id.fab);

		searchEditText = (TextInputEditText) findViewById(R.id.textInputEditText);
		searchInputLayout = (TextInputLayout) findViewById(R.id.textInputLayout);
		videoList = (RecyclerView) findViewById(R.id.rv);
		// Caches up to 9999 scrolled-off rows instead of recycling them, so rebinding is rare for
		// result lists below that size.
		videoList.setItemViewCacheSize(9999);

		SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl);

		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Fires before each text change and hides any error message the layout shows.
				searchInputLayout.setErrorEnabled(false);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The listener receives the activity and can reach its fields and views.
		fab.setOnClickListener(new SouSearchClickListener(this));
	}


	/**
	 * Inner class, so it keeps the enclosing activity alive and reads its videoItems; items is the
	 * caller's list, not a copy.
	 */
	public class EpisodeVideoAdapter extends RecyclerView.Adapter<EpisodeVideoAdapter.EpisodeVideoHolder> {

		public ArrayList<HashMap<String, Object>> items;

		public EpisodeVideoAdapter(ArrayList<HashMap<String, Object>> data) {
			items = data;
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public void onBindViewHolder(EpisodeVideoHolder holder, final int position) {
			View v = holder.itemView;
			final MaterialCardView cardview1 = (MaterialCardView) v.findViewById(R.id.cardview1);
			final MaterialCardView cardview2 = (MaterialCardView) v.findViewById(R.id.cardview2);
			final ImageView imageView1 = (ImageView) v.findViewById(R.id.imageview1);
			final TextView textView1 = (TextView) v.findViewById(R.id.textview1);
			final TextView textView2 = (TextView) v.findViewById(R.id.textview2);
			final TextView textView3 = (TextView) v.findViewById(R.id.textview3);

			// The image comes from the activity's videoItems at this position, while the texts
			// come from items. videoItems must be at least as long as items, or get throws
			// IndexOutOfBoundsException.
			Glide.with(SouActivity.this)
					.load(videoItems.get(position).get("img"))
					.into(imageView1);
			textView1.setText((CharSequence) items.get(position).get("name"));
			// "episode" and "other", like "name", must hold a CharSequence or be missing; other
			// types throw ClassCastException, and a missing key leaves the line empty.
			textView2.setText((CharSequence) items.get(position).get("episode"));
			textView3.setText((CharSequence) items.get(position).get("other"));
			// this refers to the adapter here; the listener also gets cardview2 and the position.
			cardview1.setOnClickListener(new SouCardClickListener(this,cardview2,position));
		}

		@Override
		public EpisodeVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = (LayoutInflater) AppUtils.getService(parent,
					Context.LAYOUT_INFLATER_SERVICE);
			View v;
			// Inflated with no parent, so the root layout params are lost and are replaced on the
			// next line.
			v = inflater.inflate(R.layout.item_video, null);
			v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			return new EpisodeVideoHolder(v);
		}

		/**
		 * Holds no view references; children are found again on each bind.
		 */
		public class EpisodeVideoHolder extends RecyclerView.ViewHolder {

			public EpisodeVideoHolder(View v) {
				super(v);
			}

		}

	}

}
