/*
 * Builds a Base64 encode/decode screen. It styles the status and navigation bars, installs a
 * toolbar with an up arrow, looks up the input field, encoding selector, result card and two
 * buttons, and attaches listeners to them. The encode, decode, result-card and up-arrow actions
 * are each handled by a separate listener class that is given this activity. The views are kept in
 * public fields.
 */
package com.ralverel.tool;

import app.statusbar.main.StatusBarHelper;
import app.ui.main.EncodeClickListener;
import app.ui.main.Base64DecodeListener;
import app.ui.main.ResultCardClickListener;
import app.ui.main.NavigationClickListener;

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

public class Base64Activity extends AppCompatActivity {
    
	/**
	 * Public fields so that code handed this activity can reach the views; onCreate sets each of
	 * them after setContentView.
	 */
	public TextInputLayout inputLayout;
    public TextInputEditText inputEditText;
	public AutoCompleteTextView encodingSelector;

	public MaterialButton encodeButton;
	public MaterialButton decodeButton;

	public MaterialCardView resultCard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_base64);

		StatusBarHelper statusBarHelper =  StatusBarHelper.from(this);
		statusBarHelper.setTransparentStatusBar(true);
        statusBarHelper.setStatusBarColor(R.color.appbarColor);            // 状态栏颜色
        statusBarHelper.setNavigationBarColor(R.color.backgroundColor);    // 导航栏颜色
        statusBarHelper.setLightStatusBar(true);                          // 深色状态栏图标
        statusBarHelper.setDimOverlay(true, 0.2f);                        // 蒙层
        statusBarHelper.apply();
        
        // The title is set before setSupportActionBar so that it shows on the installed toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("Base64加解密");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));  

		// The lookups must follow setContentView, or they return null.
		inputEditText = findViewById(R.id.textInputEditText);
		inputLayout = findViewById(R.id.textInputLayout);
		encodingSelector = findViewById(R.id.textview);

		resultCard = findViewById(R.id.card1);
		
		encodeButton = findViewById(R.id.jia);
		decodeButton = findViewById(R.id.jie);

		inputEditText.addTextChangedListener(new TextWatcher(){

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
					// Runs before every edit, so an error shown on the input layout is cleared as
					// soon as the user changes the text.
					inputLayout.setErrorEnabled(false);
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
				}
			});

		// Each listener is constructed with this activity, and the encoding, decoding and
		// result-card work happens inside those classes.
		encodeButton.setOnClickListener(new EncodeClickListener(this));
		decodeButton.setOnClickListener(new Base64DecodeListener(this));
		resultCard.setOnClickListener(new ResultCardClickListener(this));
	}
}
