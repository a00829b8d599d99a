/*
 * Displays one web page from a fixed URL in a WebView when the activity is created.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.hongdenglong.appandroid.R;

public class YsxyActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_ysxy);
		WebView webView = (WebView) findViewById(R.id.webView);
		// Loaded on each onCreate, so recreating the activity fetches the page again.
		webView.loadUrl("http://privacy.example:8090/policy.html");
	}
}
