/*
 * Builds a text-conversion screen: it styles the system bars, sets the toolbar, and looks up the
 * input field, its layout, an output view, a card and two buttons into public fields. The encode,
 * decode, card and navigation actions are handled by separate listener classes, each constructed
 * with this activity. The activity's own logic only removes the input layout's error whenever the
 * text is about to change.
 */
package com.ralverel.tool;

import common.app.core.CardClickListener;
import common.app.core.DecodeClickListener;
import common.app.core.EncodeClickListener;
import common.app.core.NavigationClickListener;
import common.ui.bar.SystemBarStyler;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

public class Utf8Activity extends AppCompatActivity {
	
	
	public TextInputEditText inputEditText;
	public TextInputLayout inputLayout;
	public AutoCompleteTextView autoCompleteView;
	public MaterialCardView inputCard;
	public MaterialButton encodeButton;
	public MaterialButton decodeButton;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_utf8);
		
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
		toolbar.setTitle("UTF-8转码");
        setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
		// Navigation is handled by NavigationClickListener, built with this activity, rather than
		// by an inline onBackPressed call.
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
		
		// All views are looked up before any listener is attached, so these fields are already set
		// by the time a click or text change can reach the code that uses them.
		inputEditText = findViewById(R.id.textInputEditText);
		inputLayout = findViewById(R.id.textInputLayout);
		autoCompleteView = findViewById(R.id.textview);
		inputCard = findViewById(R.id.card1);
		encodeButton = findViewById(R.id.jia);
		decodeButton = findViewById(R.id.jie);
		
		inputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(final CharSequence _charSequence, final int _start, final int _before, final int _count) {
				
				}
			@Override
			public void beforeTextChanged(final CharSequence _charSequence, final int _start, final int _count, final int _after) {
				// Runs before each edit, so any error shown on the input layout disappears as soon
				// as the user starts changing the text.
				inputLayout.setErrorEnabled(false);
				}
			@Override
			public void afterTextChanged(final Editable _editable) {
				
				}
			});
		
		//转码为两个按钮的逻辑
		encodeButton.setOnClickListener(new EncodeClickListener(this));
		// Each listener receives the activity and can reach the public view fields above; the card
		// has its own listener, separate from the two buttons.
		decodeButton.setOnClickListener(new DecodeClickListener(this));
		inputCard.setOnClickListener(new CardClickListener(this));
		
		}
	
	}
